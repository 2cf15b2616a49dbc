/*
 * Shows a list of selectable buttons built from "key,label" strings and records the picked option
 * in static fields of Constants. Each button carries its key as its tag, its label as its text and
 * its list position as its id. A click writes the key and label into the fields that match the
 * hosting registration activity, tells the StoreListner, and calls notifyDataSetChanged. That
 * rebuild runs getView for every row, which compares each button's key with the stored key and
 * highlights only the match, so the stored static values decide which button looks selected.
 */
package com.brinora.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.ui.fragments.Registration_FirstPage_Home_FragmentActivity;
import com.brinora.ui.fragments.Registration_SecondPage_Home_FragmentActivity;
import com.brinora.ui.fragments.Registration_ThirdPage_Home_FragmentActivity;

import java.util.Arrays;

import unnamed.ColorHelper;

public class RegisterButtonAdapter extends BaseAdapter {
    /**
     * Each entry must hold a comma: the text before the first comma is the key and the text after
     * it is the label, e.g. "1,Middle Class" gives key "1" and label "Middle Class"; an entry with
     * no comma makes split(",")[1] throw.
     */
    String[] dataArrays = null;
    private Context mcontext;
    private LayoutInflater inflator = null;
    private StoreListner storevalueListner;
    /**
     * Only the four-argument constructor sets this, and clicks on the first registration page call
     * it, so that page needs that constructor.
     */
    private SmartSignInterface smartSignInterface;

    public RegisterButtonAdapter(String[] dataArrays, Context context, StoreListner storeListner) {
        this.dataArrays = dataArrays;
        this.mcontext = context;
        this.inflator = LayoutInflater.from(context);
        this.storevalueListner = storeListner;
    }

    public RegisterButtonAdapter(String[] dataArrays, Context context, StoreListner storeListner, SmartSignInterface smartSignInterface) {
        this.dataArrays = dataArrays;
        this.mcontext = context;
        this.inflator = LayoutInflater.from(context);
        this.storevalueListner = storeListner;
        this.smartSignInterface = smartSignInterface;
    }

    @Override
    public int getCount() {
        // One button per array entry; a null array throws here.
        return dataArrays.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the passed-in view is not reused, so each
        // notifyDataSetChanged rebuilds every button with a fresh listener.
        View convertView = inflator.inflate(R.layout.lay_register_adapter_button, null);
        Button selectionButton = (Button) convertView.findViewById(R.id.Common_btn);
        // The position doubles as the view id so the click handler can find its entry again
        // through view.getId().
        selectionButton.setId(position);
        selectionButton.setTag(dataArrays[position].split(",")[0]);
        selectionButton.setText(dataArrays[position].split(",")[1]);
        selectionButton.setBackgroundColor(ColorHelper.getColor(mcontext, R.color.white));
        // The border drawable replaces the white color set just before, giving the unselected
        // look.
        selectionButton.setBackgroundResource(R.drawable.rounded_border_edittext);
        selectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type of the host activity picks which pair of Constants fields receives the
                // choice.
                if (mcontext instanceof Registration_FirstPage_Home_FragmentActivity) {
                    Constants.regProfileCreatedByKey = view.getTag() + "";
                    Constants.regProfileCreatedBy = dataArrays[view.getId()].split(",")[1];
                    // On the first page the choice is stored first, and then the smart signup
                    // callback runs.
                    smartSignInterface.callSmartSignup();

                } else if (mcontext instanceof Registration_SecondPage_Home_FragmentActivity) {
                    Constants.regMaritalStatusKey = view.getTag() + "";
                    Constants.regMaritalStatus = dataArrays[view.getId()].split(",")[1];
                    // A new marital status clears any previously entered children data
                        Constants.regNoofChildrens = "";
                        Constants.regNoofChildrensKey = "";
                        Constants.regChildrenLivingStatus = "";
                        Constants.regChildrenLivingStatusKey = "";
                } else if (mcontext instanceof Registration_ThirdPage_Home_FragmentActivity) {
                    // The list shown is identified by one of its known entries
                    if(Arrays.asList(dataArrays).contains("0,Normal")){
                        Constants.regPhysicalStatusKey = view.getTag() + "";
                        Constants.regPhysicalStatus = dataArrays[view.getId()].split(",")[1];
                    }else if(Arrays.asList(dataArrays).contains("1,Middle Class")){
                        Constants.regFamilyStatusKey = view.getTag() + "";
                        Constants.regFamilyStatus = dataArrays[view.getId()].split(",")[1];
                    }else if(Arrays.asList(dataArrays).contains("1,Joint family")){
                        Constants.regFamilyTypeKey = view.getTag() + "";
                        Constants.regFamilyType = dataArrays[view.getId()].split(",")[1];
                    }else if(Arrays.asList(dataArrays).contains("1,Orthodox")){
                        Constants.regFamilyValuesKey = view.getTag() + "";
                        Constants.regFamilyValues = dataArrays[view.getId()].split(",")[1];
                    }
                }
                storevalueListner.storeValues();
                // This highlight lasts only until notifyDataSetChanged rebuilds the rows; the
                // lasting highlight comes from the key match further down.
                view.setBackgroundResource(R.drawable.rounded_selected_button);
                notifyDataSetChanged();
            }
        });

        // A button whose tag equals the stored key, ignoring case, gets the selected look, and its
        // label is copied back into Constants so the stored label follows the current array; e.g.
        // a stored regMaritalStatusKey of "2" matches the row whose entry starts with "2,".
        if (mcontext instanceof Registration_FirstPage_Home_FragmentActivity
                && selectionButton.getTag().toString().equalsIgnoreCase(Constants.regProfileCreatedByKey)) {
            Constants.regProfileCreatedBy = dataArrays[selectionButton.getId()].split(",")[1];
        }else if (mcontext instanceof Registration_SecondPage_Home_FragmentActivity
                && selectionButton.getTag().toString().equalsIgnoreCase(Constants.regMaritalStatusKey)) {
            Constants.regMaritalStatus = dataArrays[selectionButton.getId()].split(",")[1];
        }else if (mcontext instanceof Registration_ThirdPage_Home_FragmentActivity) {
            if(Arrays.asList(dataArrays).contains("0,Normal")
                    && selectionButton.getTag().toString().equalsIgnoreCase(Constants.regPhysicalStatusKey)) {
                Constants.regPhysicalStatus = dataArrays[selectionButton.getId()].split(",")[1];
            }else if(Arrays.asList(dataArrays).contains("1,Middle Class")
                    && selectionButton.getTag().toString().equalsIgnoreCase(Constants.regFamilyStatusKey)){
                Constants.regFamilyStatus = dataArrays[selectionButton.getId()].split(",")[1];
            }else if(Arrays.asList(dataArrays).contains("1,Joint family")
                    && selectionButton.getTag().toString().equalsIgnoreCase(Constants.regFamilyTypeKey)) {
                Constants.regFamilyType = dataArrays[selectionButton.getId()].split(",")[1];
            }else if(Arrays.asList(dataArrays).contains("1,Orthodox")
                    && selectionButton.getTag().toString().equalsIgnoreCase(Constants.regFamilyValuesKey)) {
                Constants.regFamilyValues = dataArrays[selectionButton.getId()].split(",")[1];
            }else {
                return convertView;
            }
        }else {
            // Rows on other hosts, or rows whose key differs from the stored one, are returned
            // without the highlight.
            return convertView;
        }
        selectionButton.setBackgroundResource(R.drawable.rounded_selected_button);
        selectionButton.setTextColor(ColorHelper.getColor(mcontext, R.color.black));
        return convertView;
    }


    /**
     * Called after each click has written its value to Constants and before the rows are rebuilt.
     */
    public interface StoreListner {
        void storeValues();
    }

    public interface SmartSignInterface {
        void callSmartSignup();
    }

}
