/*
 * Shows the no-daily-matches layout with a single search action that logs an analytics event,
 * stores NoPhoto as 1 and replaces the task with HomeScreenActivity before finishing the host.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.GAAnalyticsOperations;

import androidx.fragment.app.Fragment;

public class DailynoMatchesFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity captured in onAttach; onClick uses it for resources and preferences.
     */
    private Activity context;
    private void initializeView(View view) {
        TextView searchprofile= (TextView) view.findViewById(R.id.search);

        // Only the search view is registered, which is why onClick handles just that id.
        searchprofile.setOnClickListener(this);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context=activity;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=null;
        try {
            view = inflater.inflate(R.layout.nodailymatches, container, false);

            initializeView(view);
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.search)
        {
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Daily_Matches),context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_No_Daily7_Matching_Search), 1);

            // Keys and values go in parallel arrays, here a single pair.
            SharedPreferenceData.getInstance().SaveDataInSharedPreferences(context, new String[]{"NoPhoto"}, new String[]{"1"});
            Intent intent = new Intent(getActivity(), HomeScreenActivity.class);
            // Clearing the task leaves HomeScreenActivity alone on the stack, so back does not
            // return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        }
    }
}
