package com.brinora.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit deeper than its children (in table rows, in item layouts):
 * checking one unchecks the others anywhere below it, and the listener hears the checked id.
 */
public class RecursiveRadioGroup extends LinearLayout {

    public interface OnGroupCheckedListener {
        void onGroupChecked(RecursiveRadioGroup group, int checkedId);
    }

    private OnGroupCheckedListener listener;
    private int checkedId = View.NO_ID;
    /**
     * True while check() walks the tree, so the button changes it makes don't call check() again.
     */
    private boolean checking;
    private final CompoundButton.OnCheckedChangeListener buttonListener = (button, isChecked) -> {
        // Unchecking is ignored. Only a button becoming checked selects it.
        if (isChecked && !checking) {
            check(button.getId());
        }
    };

    public RecursiveRadioGroup(Context context) {
        super(context);
        watchAddedViews();
    }

    public RecursiveRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchAddedViews();
    }

    public void setOnCheckedChangeListener(OnGroupCheckedListener listener) {
        this.listener = listener;
    }

    /** The id of the checked button, or View.NO_ID. */
    public int getCheckedItemId() {
        return checkedId;
    }

    /** Checks the button with the id and unchecks the others. */
    public void check(int id) {
        // The listener hears every call, even for the id already checked or an id no button has
        // (then every button ends unchecked).
        checking = true;
        setChecked(this, id);
        checking = false;
        checkedId = id;
        if (listener != null) {
            listener.onGroupChecked(this, id);
        }
    }

    private void setChecked(View view, int id) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(view.getId() == id);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setChecked(((ViewGroup) view).getChildAt(i), id);
            }
        }
    }

    /**
     * A button already checked when added sets checkedId without calling the listener. The last
     * checked one found wins.
     */
    private void watch(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(buttonListener);
            if (((RadioButton) view).isChecked()) {
                checkedId = view.getId();
            }
        } else if (view instanceof ViewGroup) {
            // watch() recurses into the existing children of an added subtree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                watch(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).setOnHierarchyChangeListener(hierarchyListener);
        }
    }

    private final OnHierarchyChangeListener hierarchyListener = new OnHierarchyChangeListener() {
        @Override
        public void onChildViewAdded(View parent, View child) {
            watch(child);
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }
    };

    private void watchAddedViews() {
        // Children inflated from XML arrive through addView and are watched as they are added.
        setOnHierarchyChangeListener(hierarchyListener);
    }
}
