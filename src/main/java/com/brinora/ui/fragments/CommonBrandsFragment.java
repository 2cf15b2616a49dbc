/*
 * Shows one page of a brand-services pager: it reads its page index from the arguments, loads a
 * font from assets, inflates the layout and styles its views, and on page 2 of a five-title pager
 * swaps in the assisted-service images and heading. When the network is up, the get-in-touch
 * button logs an analytics event, sends an interest request and switches the layout to its
 * interest-sent state. The know-more link logs an event and opens ServicesKnowmore with the page
 * index. A static flag carries the page-1 interest across instances so onResume can restore that
 * state, and onDestroy and onStop release images and views.
 */
package com.brinora.ui.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.ui.activities.ServicesKnowmore;
import com.brinora.ui.adapter.ServicesPagerAdapter;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;

import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;

public class CommonBrandsFragment extends Fragment {

    /**
     * Page index, 0 until onCreate reads it from the "Page" argument. It decides the branding, the
     * analytics labels and which interest request is sent.
     */
    private int page = 0;
    private ImageView ivBrandLogo, ivBrandSplash;
    private LinearLayout layInterestSent, layContact, layCommonBrands;
    private TextView tvContent;
    /**
     * Kept across view recreation, so the asset font is loaded only once per fragment instance.
     */
    private Typeface typeFace = null;

    public CommonBrandsFragment() {
    }

    /**
     * The page goes into the arguments Bundle rather than a field, so it is still there when the
     * framework recreates the fragment through the empty constructor.
     */
    public static CommonBrandsFragment newInstance(int page) {
        CommonBrandsFragment fragment = new CommonBrandsFragment();
        Bundle args = new Bundle();
        args.putInt("Page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to have been built by newInstance, because getArguments is
        // dereferenced directly; if the key is absent, the current value of 0 is kept.
        page = getArguments().getInt("Page", page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            // Only the first onCreateView for this instance reads the font from assets.
            if (typeFace == null)
                typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-Light.otf");
            view = inflater.inflate(R.layout.fragment_common_brands, container, false);
            commonBrandScreens(view);

        } catch (Exception e) {
            e.getMessage();
        }
        return view;
    }

    private void commonBrandScreens(View view) {
        try {
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            TextView tvKnowMore = (TextView) view.findViewById(R.id.tvKnowMore);
            TextView tvThankHead1 = (TextView) view.findViewById(R.id.tvThankHead1);
            TextView tvThankHead2 = (TextView) view.findViewById(R.id.tvThankHead2);
            Button btnGetTouch = (Button) view.findViewById(R.id.btnGetTouch);
            ivBrandSplash = (ImageView) view.findViewById(R.id.ivBrandSplash);
            ivBrandLogo = (ImageView) view.findViewById(R.id.ivBrandLogo);
            layInterestSent = (LinearLayout) view.findViewById(R.id.layInterestSent);
            layContact = (LinearLayout) view.findViewById(R.id.layContact);
            layCommonBrands = (LinearLayout) view.findViewById(R.id.layCommonBrands);

            tvContent.setTypeface(typeFace, Typeface.BOLD);
            tvKnowMore.setTypeface(typeFace, Typeface.BOLD);
            btnGetTouch.setTypeface(typeFace, Typeface.BOLD);
            tvThankHead1.setTypeface(typeFace, Typeface.BOLD);
            tvThankHead2.setTypeface(typeFace);
            btnGetTouch.setBackgroundResource(R.drawable.rounded_btn_services);
            // Assisted branding applies only when the pager has exactly five titles and this is
            // page 2. Every other page keeps the images and text the layout defines.
            if (ServicesPagerAdapter.TITLES.length == 5 && page == 2) {
                Glide.with(this).load(R.drawable.img_assisted).into(ivBrandSplash);
                Glide.with(this).load(R.drawable.logo_assisted).into(ivBrandLogo);
                tvContent.setText("PERSONALIZED " + "\n" + "MATCHMAKING SERVICE");
                btnGetTouch.setText(getResources().getString(R.string.i_am_intersted));
            }
            btnGetTouch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offline taps only show a toast and leave the layout as it is.
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        if (page == 1) {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getResources().getString(R.string.services_Elite), getResources().getString(R.string.action_click), getResources().getString(R.string.services_Get_in_Touch), 1);
                            // The page-1 request also sets the static EliteInterest flag, which
                            // lets any later page-1 instance show the sent state in onResume.
                            CommonServiceCodes.getInstance().getBrandServiceInterest("2", "61", getActivity());
                            EliteInterest = true;
                        } else if (ServicesPagerAdapter.TITLES.length == 5 && page == 2) {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getResources().getString(R.string.services_Assisted), getResources().getString(R.string.action_click), getResources().getString(R.string.services_Get_in_Touch), 1);
                            CommonServiceCodes.getInstance().getBrandServiceInterest("1", "171", getActivity());
                        }

                        // Runs after the branch above and hides the contact area and heading
                        // behind the interest-sent panel.
                        layInterestSent.setVisibility(View.VISIBLE);
                        layContact.setVisibility(View.GONE);
                        tvContent.setVisibility(View.GONE);
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                    }
                }
            });

            tvKnowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Picks the analytics category: page 1 is Elite, page 2 with five titles is
                    // Assisted, and page 3 with five titles or page 2 with four titles is
                    // Tambulya. With four titles, page 2 logs Tambulya. The activity below starts
                    // whichever branch ran.
                    if (page == 1) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getResources().getString(R.string.services_Elite), getResources().getString(R.string.action_click), getResources().getString(R.string.services_Known_More), 1);
                    } else if (ServicesPagerAdapter.TITLES.length == 5 && page == 2) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getResources().getString(R.string.services_Assisted), getResources().getString(R.string.action_click), getResources().getString(R.string.services_Known_More), 1);
                    } else if ((ServicesPagerAdapter.TITLES.length == 5 && page == 3) || (ServicesPagerAdapter.TITLES.length == 4 && page == 2)) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getResources().getString(R.string.Services_Tambulya), getResources().getString(R.string.action_click), getResources().getString(R.string.services_Known_More), 1);
                    }
                    Intent serviceKnowmore = new Intent(getActivity(), ServicesKnowmore.class);
                    // ServicesKnowmore receives the same "Page" key this fragment was created
                    // with.
                    serviceKnowmore.putExtra("Page", page);
                    startActivity(serviceKnowmore);
                }
            });

        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both image views stay null if the view was never set up, so they are cleared only once
        // commonBrandScreens has assigned them.
        if (ivBrandSplash != null && ivBrandLogo != null) {
            ivBrandSplash.setImageDrawable(null);
            ivBrandLogo.setImageDrawable(null);
        }
        CommonUtilities.getInstance().unbindDrawables(layCommonBrands);
        // Both calls only request a collection from the runtime; neither forces one.
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Static, so it is shared by every instance for the life of the process. Only the page-1
     * button sets it, and nothing here resets it.
     */
    public static boolean EliteInterest = false;

    @Override
    public void onResume() {
        super.onResume();
        // Views are assigned only in commonBrandScreens, hence the null checks before restoring
        // the sent state.
        if (page == 1 && EliteInterest) {
            if (layInterestSent != null && layContact != null && tvContent != null) {
                layInterestSent.setVisibility(View.VISIBLE);
                layContact.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Looks the layout up through the activity's whole view hierarchy, so it gets the first
        // view with this id there rather than necessarily this fragment's own.
        View viewCleared = getActivity().findViewById(R.id.layCommonBrands);
        CommonUtilities.getInstance().releaseViewMemory(viewCleared);
    }
}
