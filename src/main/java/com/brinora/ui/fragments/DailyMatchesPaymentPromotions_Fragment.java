/*
 * Reads the stored photo paths once in onCreateView, chooses singular or plural, gendered captions
 * from Constants.USER_GENDER and the count, and loads the photos with Glide into one large image
 * or into rows of thumbnails. The upgrade button clears Constants.ADDON_SEPERATE, logs an
 * analytics event and opens PaymentOffersActivity with activity=registration before finishing the
 * host. dBHelper is created in onCreateView and used again in onDetach to delete the paths.
 */
package com.brinora.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.database.DatabaseConnectionHelper;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.utils.GAAnalyticsOperations;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;

/**
 * Upsell shown with the photos of liked profiles read from the database, laid out differently by
 * count; the stored paths are deleted when the fragment detaches outside a configuration change.
 */
public class DailyMatchesPaymentPromotions_Fragment extends Fragment {

    private TextView youliked_txt, liketoknow_txt;
    private CustomButton upgrade_btn;
    private ImageView photo_img;
    private LinearLayout images_layout, images_more_layout;
    /**
     * A single square LayoutParams sized from image_height, shared by every thumbnail created
     * below, so each setMargins call changes the margins of all of them.
     */
    private LinearLayout.LayoutParams viewParams;
    /**
     * Host captured in onAttach; the click handler and onDetach use it.
     */
    private Activity activity;
    private DatabaseConnectionHelper dBHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=null;
        try {
            view = inflater.inflate(R.layout.fragment_dailymatchs_paymentpromotions, container, false);
            youliked_txt = (TextView) view.findViewById(R.id.youliked_txt);
            liketoknow_txt = (TextView) view.findViewById(R.id.liketoknow_txt);
            upgrade_btn = (CustomButton) view.findViewById(R.id.upgrade_btn);
            photo_img = (ImageView) view.findViewById(R.id.photo_img);
            images_layout = (LinearLayout) view.findViewById(R.id.images_layout);
            images_more_layout = (LinearLayout) view.findViewById(R.id.images_more_layout);
            viewParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.image_height), (int) getResources().getDimension(R.dimen.image_height));
            dBHelper = new DatabaseConnectionHelper(getActivity());
            // Every later branch depends only on the size of this list.
            ArrayList<String> photoList = dBHelper.getPhotoPaths();

            // Gender "1" gets her or them wording, any other value him or them; only a count of
            // exactly 1 uses the singular, so an empty list gets plural text.
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                if (photoList.size() == 1) {
                    liketoknow_txt.setText(getActivity().getResources().getString(R.string.liketoknowherbetter));
                    youliked_txt.setText(getActivity().getResources().getString(R.string.youlikedher));
                } else {
                    liketoknow_txt.setText(getActivity().getResources().getString(R.string.liketoknowthembetter));
                    youliked_txt.setText(getActivity().getResources().getString(R.string.youlikedthem));
                }
            } else {
                if (photoList.size() == 1) {
                    liketoknow_txt.setText(getActivity().getResources().getString(R.string.liketoknowhimbetter));
                    youliked_txt.setText(getActivity().getResources().getString(R.string.youlikedhim));
                } else {
                    liketoknow_txt.setText(getActivity().getResources().getString(R.string.liketoknowthembetter));
                    youliked_txt.setText(getActivity().getResources().getString(R.string.youlikedthem));
                }
            }

            upgrade_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constants.ADDON_SEPERATE = false;
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, activity.getResources().getString(R.string.category_Daily_Matches),activity.getResources().getString(R.string.action_click), activity.getResources().getString(R.string.label_Upgrade_Now), 1);
                    Intent payMentIntent=new Intent(getActivity(), PaymentOffersActivity.class);
                    payMentIntent.putExtra("activity","registration");
                    startActivity(payMentIntent);
                    // The host finishes right after the payment screen starts, so back from there
                    // does not return here.
                    getActivity().finish();
                }
            });

            // Layout by count: 1 shows the large image; 0 to 4 fill a single row of thumbnails; 5
            // to 7 put four in the first row and the rest in the second; more than 7 show the
            // large image with only the placeholder drawable.
            if (photoList.size() == 1) {
                photo_img.setVisibility(View.VISIBLE);
                images_more_layout.setVisibility(View.GONE);
                images_layout.setVisibility(View.GONE);
                Glide.with(getActivity()).load(photoList.get(0)).centerCrop().placeholder(R.drawable.no_image).into(photo_img);

            } else if (photoList.size()<=4){
                photo_img.setVisibility(View.GONE);
                images_more_layout.setVisibility(View.GONE);
                for (int i = 0; i < photoList.size(); i++) {
                    ImageView photohist2 = new ImageView(getActivity());
                    viewParams.setMargins(7, 0, 7, 0);
                    photohist2.setLayoutParams(viewParams);
                    Glide.with(getActivity()).load(photoList.get(i)).centerCrop().placeholder(R.drawable.no_image).into(photohist2);

                    images_layout.addView(photohist2);
                }
            }else{
                // Above seven, no photo is loaded, and the early return skips the visibility
                // changes below, so both rows keep the visibility set in the layout.
                if(photoList.size()>7){
                    photo_img.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT < 16) {
                        photo_img.setBackgroundDrawable(getResources().getDrawable(R.drawable.no_image));
                    } else {
                        photo_img.setBackgroundDrawable(getResources().getDrawable(R.drawable.no_image));
                    }
                    return view;
                }
                images_more_layout.setVisibility(View.VISIBLE);
                images_layout.setVisibility(View.VISIBLE);
                photo_img.setVisibility(View.GONE);
                // Exactly four go in the first row; index 4 onward fills the second, so 6 photos
                // split 4 and 2.
                for (int i = 0; i < 4; i++) {
                    ImageView photohist1 = new ImageView(getActivity());
                    viewParams.setMargins(5, 0, 5, 0);
                    photohist1.setLayoutParams(viewParams);
                    Glide.with(getActivity()).load(photoList.get(i)).centerCrop().placeholder(R.drawable.no_image).into(photohist1);
                    images_layout.addView(photohist1);
                }
                for (int i = 4; i < photoList.size(); i++) {
                    ImageView photohist2 = new ImageView(getActivity());
                    viewParams.setMargins(5, 0, 5, 0);
                    photohist2.setLayoutParams(viewParams);
                    Glide.with(getActivity()).load(photoList.get(i)).centerCrop().placeholder(R.drawable.no_image).into(photohist2);
                    images_more_layout.addView(photohist2);
                }
            }
        }catch (Exception e){
            // Any failure is logged, and the view is returned as built so far, or null if
            // inflation failed.
            e.printStackTrace();
        }
        return view;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Skipped while the activity is changing configurations, so the recreated fragment can read
        // the photo paths again. If onCreateView failed before setting dBHelper, this throws.
        if (!activity.isChangingConfigurations()) {
            dBHelper.deletePhotoPahts();
        }
    }
}
