/*
 * Shows a swipeable set of assisted-service testimonials with a row of dot indicators and a
 * subscribe button. onCreateView fills the static AssisDataArray from two string arrays and a
 * fixed image array. Only after that does it attach SamplePagerAdapter, whose page count is the
 * list size and whose pages (AssistedServicePager) read their entry from that same list by index.
 * One dot is added per page and kept in step with the pager by a page-change listener. Tapping
 * subscribe sends analytics and opens PaymentOffersActivity.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brinora.R;
import com.brinora.data.parser.AssistedData;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.utils.GAAnalyticsOperations;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AssistedServiceFragment extends Fragment implements View.OnClickListener{
    private Context context;
    private LinearLayout llDots;
    private SamplePagerAdapter madapter;
    private final int[] images = new int[]{R.drawable.assisted_slide_img1, R.drawable.assisted_slide_img2, R.drawable.assisted_slide_img3};
    /**
     * The list is static and shared with AssistedServicePager, which reads the entry at its page
     * position, so it outlives any one fragment instance.
     */
    public static ArrayList<AssistedData> AssisDataArray = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is used for the dot buttons, for analytics and for the payment
        // Intent.
        context = getActivity().getApplication();
        View x = null;
        try {
            x = inflater.inflate(R.layout.assisted_service, container, false);
            String[] mReason = getResources().getStringArray(R.array.AssistedReason);
            String[] mCouplename = getResources().getStringArray(R.array.AssistedCoupleName);
            int i = 0;
            ViewPager vPager = (ViewPager) x.findViewById(R.id.assviewPager);
            CustomButton subscribe = (CustomButton) x.findViewById(R.id.assisted_subscribe);
            llDots = (LinearLayout) x.findViewById(R.id.llDots);
            madapter = new SamplePagerAdapter(getChildFragmentManager());
            // Each name is paired with the reason and image at the same index, so AssistedReason
            // needs at least as many entries as AssistedCoupleName, and images holds three.
            for (String String : mCouplename) {
                AssistedData data = new AssistedData();
                data.setAssisted_img(images[i]);
                data.setName(String);
                data.setReason(mReason[i]);
                // The list is cleared once it reaches three entries so that recreating the view
                // does not grow it. On first creation it is empty and gets three entries. On a
                // later creation the first iteration finds three, clears the list and refills it
                // to three.
                if (AssisDataArray.size() == 3) {
                    AssisDataArray.clear();
                }
                AssisDataArray.add(data);
                i++;
            }
            // The adapter is attached only after the list is filled, because getCount reads the
            // list size.
            vPager.setAdapter(madapter);
            // One dot is added per page. Its Integer tag is the page index that findViewWithTag
            // looks up in the listener, and the first dot starts selected.
            for (int i1 = 0; i1 < madapter.getCount(); i1++) {
                ImageButton imageButton = new ImageButton(context);
                imageButton.setTag(i1);
                imageButton.setImageResource(R.drawable.dot_selector);
                imageButton.setBackgroundResource(0);
                imageButton.setPadding(15, 0, 15, 0);
                imageButton.setLayoutParams(new LinearLayout.LayoutParams(30, 30));
                if (i1 == 0) {
                    imageButton.setSelected(true);
                }

                llDots.addView(imageButton);
            }
            vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                @SuppressLint("ResourceAsColor")
                public void onPageSelected(int position) {
                    // Every other dot is deselected first, then the new page's dot is selected, so
                    // exactly one dot stays highlighted.
                    for (int i = 0; i < madapter.getCount(); i++) {
                        if (i != position) {
                            llDots.findViewWithTag(i).setSelected(false);
                        }

                    }
                    llDots.findViewWithTag(position).setSelected(true);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            subscribe.setOnClickListener(this);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return x;
    }


    public class SamplePagerAdapter extends FragmentPagerAdapter {


        public SamplePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {


            // The page count follows the shared list, so it is zero until onCreateView has filled
            // it.
            return AssisDataArray.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The page index travels in the arguments bundle and is read back in
            // AssistedServicePager.onCreate.
            Bundle args = new Bundle();
            AssistedServicePager asp = new AssistedServicePager();
            args.putInt("mposition", position);
            asp.setArguments(args);
            return asp;

        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.assisted_subscribe:
                // An analytics event and a screen view are recorded before the payment screen
                // opens with the "activity" extra set to "RmAssistedPopup".
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, getResources().getString(R.string.label_Assisted_Service), getResources().getString(R.string.action_click), getResources().getString(R.string.label_Upgrade_to_premium_membersh), 1L);
                GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.label_Upgrade_to_premium_membersh), context);
                startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("activity", "RmAssistedPopup"));
                break;
        }
    }

}
