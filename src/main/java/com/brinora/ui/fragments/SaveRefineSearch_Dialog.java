/*
 * Shows a full-screen dialog that asks for a name under which to save a search, and passes that
 * name to the SaveSearchListener supplied in the constructor. Both buttons send an analytics event
 * whose category depends on the filter type passed in. The save button checks for a non-blank name
 * and for HomeScreenActivity.profileInfo before it calls the listener and closes. When the system
 * rebuilds the dialog through the no-argument constructor, it has no listener and closes at once.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;

@SuppressLint("ValidFragment")
public class SaveRefineSearch_Dialog extends DialogFragment {
	/**
	 * "profile_search", compared case-insensitively, selects the search-result analytics category;
	 * any other value selects Search_ScreenData. It must be non-null once a button is clicked.
	 */
	private String filtertype;
	private EditText search_name_editText;
    private Dialog dialog;
    private SaveSearchListener saveListener;
	 private TextView error_textView;
    private CustomTextView save_refine_search_button,popup_close_btn;
	/**
	 * Leaves the listener and filter type null; onCreateDialog dismisses a dialog created this
	 * way.
	 */
	public SaveRefineSearch_Dialog() {
	}

    @SuppressLint("ValidFragment")
	public SaveRefineSearch_Dialog(SaveSearchListener saveListener, String filtertype) {
		 this.saveListener= saveListener;
		 this.filtertype =filtertype;
	 }
	
	private void hideKeyBoard(){
		// Asks for the soft keyboard to be hidden before the dialog is dismissed.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
		dialog = new Dialog(getActivity());
		dialog  = new Dialog(getActivity(), R.style.Custom_Dialog);
    	// requestFeature must come before setContentView, or the window rejects it.
    	dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.save_refine_search_dialog);
		dialog.show();
		error_textView = (TextView) dialog.findViewById(R.id.error_textView);
		// The error label stays hidden until a save is tried with a blank name.
		error_textView.setVisibility(TextView.GONE);
		save_refine_search_button 	= (CustomTextView) dialog.findViewById(R.id.save_refine_search_button);
		popup_close_btn				= (CustomTextView) dialog.findViewById(R.id.popup_close_btn);
		search_name_editText		= (EditText) dialog.findViewById(R.id.search_name_editText);

        // Save the search under the entered name
        save_refine_search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				if (filtertype.equalsIgnoreCase("profile_search")) {
					GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getResources().getString(R.string.category_search_result),
							getResources().getString(R.string.action_save_search), getResources().getString(R.string.lable_save_search), 1L);
				} else {
					GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getResources().getString(R.string.Search_ScreenData),
							getResources().getString(R.string.action_save_search), getResources().getString(R.string.lable_save_search), 1L);
				}
				// Trimming makes a whitespace-only name count as empty, so "   " shows the error.
				// A valid name is still passed untrimmed: "  My search " reaches the listener with
				// its spaces.
				if (search_name_editText.getText().toString().trim().length() == 0 && search_name_editText.getText().toString().trim().isEmpty()) {
					error_textView.setVisibility(TextView.VISIBLE);
					error_textView.setText(getResources().getText(R.string.pleaseentersearchname));
				} else {
					// When the static profile info is null, only a toast appears and the dialog
					// stays open so the user can retry or close it.
					if (HomeScreenActivity.profileInfo != null) {
						hideKeyBoard();
						saveListener.onSaveSearch(search_name_editText.getText().toString());
						dismiss();
					} else {
						CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.service_fail), getActivity());
					}
				}
			}
		});
		
		// Close the dialog
		popup_close_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the same category choice as the save button, but with the cancel label.
				if (filtertype.equalsIgnoreCase("profile_search")) {
					GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getResources().getString(R.string.category_search_result),
							getResources().getString(R.string.action_save_search), getResources().getString(R.string.lable_cancel_search), 1L);
				} else {
					GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getResources().getString(R.string.Search_ScreenData),
							getResources().getString(R.string.action_save_search), getResources().getString(R.string.lable_cancel_search), 1L);
				}
				dialog.dismiss();
			}
		});
		
		// A dialog rebuilt by the system has no listener or filter type, so it closes at once.
		if (saveListener == null)
			dismiss();
        return dialog;
    }
    /**
     * The callback receives the name exactly as typed, after the non-blank check.
     */
    public interface SaveSearchListener {
        public void onSaveSearch(String input);
    }
}
