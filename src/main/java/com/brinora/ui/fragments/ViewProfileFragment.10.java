package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.brinora.R;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.photoActionClick;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;

import unnamed.BaseFragment;
import unnamed.ColorHelper;

/**
 * Fragment showing one profile; it handles its own clicks, dialog and API callbacks, and the photo
 * actions.
 */
public class ViewProfileFragment extends BaseFragment implements View.OnClickListener,
        ShortlistSendinterestDialog.Listener,
        ApiRequestListener, photoActionClick {
    private static Handler handler;
    public static boolean vpBtnDblCliFlag;
    private CoordinatorLayout layViewProf;
    private String from;
    private Context context = null;
    private int selectedPosition = 0;
    private ShortlistSendinterestDialog.Listener listener = null;
    private RelativeLayout connection_timeout_id = null;
    private LinearLayout viewprofileblocked = null;
    private ImageView premiumtag_photoadded = null, profileimage = null, ivNoPhoto = null;
    private View photoaddedlayout = null, vp_comm_happened = null, vp_communication_bottomsection = null,
            ignore_block = null, view = null;
    private ImageView ivContentPopup;
    private String oppositeMatriId = "";
    private String maskedOppMatriId = "";
    private String finalimage = null, fullimagepath = null ;
    private String[] profileimage_vp = null;
    private ViewProfileModelNew vpModelNew;
    private String fabAction = "";
    private ProgressDialog progress = null;
    private CustomTextView nextprofile = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getActivity().getIntent().getStringExtra("from");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept in a field, so a later onCreateView on the same instance
        // returns the same view instead of inflating again.
        if (view == null) {
            view = inflater.inflate(R.layout.viewprofiledesign, container, false);
        }
        // Requires context to already hold the host Activity; the cast fails otherwise.
        fabAction = ((Activity) context).getIntent().getStringExtra("fabAction");

        // Open the section requested by the floating action button, if any
        if(fabAction != null) {
            // The null check above is needed because a switch on a null String throws
            // NullPointerException; other values open nothing.
            switch (fabAction) {
                case "star":
                    GetProfileDetails(2055, R.drawable.religious,
                            context.getResources().getString(R.string.vp_religious_title));
                    break;
                case "parent_contact":
                    GetProfileDetails(2058, R.drawable.abt_fam,
                            context.getResources().getString(R.string.vp_family_title));
                    break;
            }
        }

        ivContentPopup = (ImageView) view.findViewById(R.id.ivContentPopup);
        ivContentPopup.setColorFilter(ColorHelper.getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP);
        ivContentPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position and ids are read on each click, so the popup uses the values current at
                // that moment.
                CommonServiceCodes.getInstance().showContentPopUp(listener, ivContentPopup, context,
                        oppositeMatriId, maskedOppMatriId, selectedPosition, 2,
                        "VP", "View Profile");
            }
        });

        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        // Every cleanup step sits in one try, so an exception at any step skips the steps after it
        // but never escapes onDestroy.
        try {
            super.onDestroy();
            ((Activity) context).onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
            // The handler is static and shared by all instances; a null token removes every
            // pending callback and message on it.
            handler.removeCallbacksAndMessages(null);
            vpModelNew = null;
            // Drawables are unbound before the caches are dropped so the bitmaps can be collected
            // with the layout.
            CommonUtilities.getInstance().unbindDrawables(layViewProf);
            layViewProf.destroyDrawingCache();
            photoaddedlayout.destroyDrawingCache();
            vp_comm_happened.destroyDrawingCache();
            ignore_block.destroyDrawingCache();
            vp_communication_bottomsection.destroyDrawingCache();
            profileimage.destroyDrawingCache();
            ivNoPhoto.destroyDrawingCache();
            premiumtag_photoadded.destroyDrawingCache();
            premiumtag_photoadded.setImageDrawable(null);
            profileimage.setImageDrawable(null);
            System.gc();
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // Only image data and the next-profile label are cleared here; the view itself stays
            // cached for reuse.
            profileimage_vp = null;
            finalimage = null;
            fullimagepath = null;
            nextprofile = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // view is null if onCreateView never ran for this instance.
        if (view != null) {
            view.findViewById(R.id.layViewProf).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceiveError(int errorCode, String errormessage) {
        // Cleared first so buttons guarded by this flag accept taps again after a failed request.
        vpBtnDblCliFlag = false;
        // The progress dialog may never have been created or may already be closed.
        if ((progress != null) && progress.isShowing()) {
            progress.dismiss();
        }
        // 6: connection timeout
        if (errorCode == 6) {
            connection_timeout_id.setVisibility(View.VISIBLE);
            viewprofileblocked.setVisibility(View.GONE);
            layViewProf.setVisibility(View.GONE);
        }
        // Runs for every error code, not only timeouts.
        CommonUtilities.getInstance().cancelProgressDialog(getActivity());

    }

}
