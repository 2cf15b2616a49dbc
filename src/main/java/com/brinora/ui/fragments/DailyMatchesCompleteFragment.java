/*
 * Counts down from an HH:mm:ss string passed in the arguments, showing the remaining time as text
 * and on a progress bar scaled to one day, and offers two buttons that go to the home screen.
 * onCreateView parses the string once into milliseconds in difference, then starts a CounterClass
 * whose onTick updates the label and the bar every second; onDestroyView cancels it. The saved
 * state keeps the string, not the time left, so a recreated view counts down from the original
 * value again. Either button sets NoPhoto to 1, logs an analytics event and replaces the task with
 * HomeScreenActivity.
 */
package com.brinora.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.Fragment;

public class DailyMatchesCompleteFragment extends Fragment implements View.OnClickListener {

    /**
     * hour shows the formatted remaining time; searchprofile is the second way to the home screen,
     * next to the matches button.
     */
    private TextView hour,searchprofile;
    private ProgressBar _progressBar;
    private CustomButton matches;
    /**
     * Host activity captured in onAttach; onClick reads analytics strings through it.
     */
    private Activity context;
    /**
     * HH:mm:ss string from the arguments or saved state; it is never changed, so it can be saved
     * again as it came in.
     */
    private String timervalue;
    /**
     * Countdown length in milliseconds derived from timervalue.
     */
    private long difference;
    private CounterClass timer;

    private void initializeView(View view) {
        hour= (TextView) view.findViewById(R.id.progress);
        _progressBar=(ProgressBar)view.findViewById(R.id.circularProgressBar);
        searchprofile= (TextView) view.findViewById(R.id.search);
        matches= (CustomButton)view.findViewById(R.id.matchingprofilebutton);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context=activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=null;
        try {
            view = inflater.inflate(R.layout.dailymatcheslast, container, false);
            initializeView(view);
            // Saved state wins over arguments; on first creation the arguments must hold
            // "timervalue", otherwise the failure is caught by the outer handler.
            if (savedInstanceState != null)
                timervalue = savedInstanceState.getString("timervalue");
            else
                timervalue = getArguments().getString("timervalue");

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            Date date1 = null, date2 = null;

            try{
                // Both strings parse onto the same epoch day in the same time zone, so the
                // subtraction leaves only the time of day: "05:30:00" gives 19,800,000 ms.
                date1 = simpleDateFormat.parse(timervalue);
                date2 = simpleDateFormat.parse("00:00:00");
                difference = date1.getTime() - date2.getTime();
                // The maximum is the number of seconds in a day, matching onTick, which sets
                // progress in seconds.
                _progressBar.setMax((int) (86400));
            } catch (Exception e){
                e.printStackTrace();
            }
            timer = new CounterClass(difference, 1000);
            timer.start();
            matches.setOnClickListener(this);
            searchprofile.setOnClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only these two ids are registered with this listener, and both paths fall through to the
        // same navigation below.
        int id=view.getId();
        if(id==R.id.matchingprofilebutton)
        {
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(getActivity(), "NoPhoto", "1");
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_Daily_Matches), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_End_Profile_Matching_Profiles), 1);
                    GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_End_Profile_Matching_Profiles), getActivity());
        }
        else if(id==R.id.search)
        {
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(getActivity(), "NoPhoto", "1");
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_Daily_Matches), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_End_Profile_Search), 1);
                    GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_End_Profile_Search), getActivity());

        }
        // These flags clear the whole task, so HomeScreenActivity is left as its only activity and
        // back does not return here.
        Intent intent = new Intent(getActivity(), HomeScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        Constants.selectedTabName = getResources().getString(R.string.allMatches);
        getActivity().finish();
    }

    /**
     * Writes into the outer fragment's views on every tick, so it must not outlive them;
     * onDestroyView cancels it.
     */
    public class CounterClass extends CountDownTimer {

        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millis) {
            try {

                // Progress is in whole seconds: 19,800,499 ms rounds to 19800 of 86400.
                _progressBar.setProgress((int) Math.round(millis / 1000.0));

                // Hours, then minutes and seconds with the larger units taken out: 3,723,000 ms
                // formats as 01:02:03.
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

                hour.setText(hms);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * Leaves the text and progress from the last tick as they are.
         */
        @Override
        public void onFinish() {
        }
    }
    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying this fragment also finishes the host activity.
        getActivity().finish();
        CommonUtilities.getInstance().releaseBgMemory(getActivity());
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the original string, which the next onCreateView reads ahead of the arguments.
        outState.putString("timervalue", timervalue);
    }
}
