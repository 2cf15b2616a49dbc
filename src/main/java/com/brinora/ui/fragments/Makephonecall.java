/*
 * Shows a borderless, content-sized dialog with a member's photo, name and primary phone number,
 * plus a secondary number when one is supplied, all read from the fragment's arguments bundle.
 * Each call icon passes the text shown in its number field to CommonUtilities.callPhoneIntent, so
 * the number dialled is the "+"-normalised string on screen. Opening the dialog and cancelling it
 * both reset the static ViewProfileFragment.vpBtnDblCliFlag to false.
 */
package com.brinora.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.CommonUtilities;

import unnamed.BaseDialogFragment;
import unnamed.ImageLoader;

public class Makephonecall extends BaseDialogFragment {
    private LinearLayout lsecondary_mobileno;

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling by back press or by a touch outside (enabled below by
        // setCanceledOnTouchOutside) clears the flag again, so it is false after a cancel as well
        // as after creation.
        super.onCancel(dialog);
        if (ViewProfileFragment.vpBtnDblCliFlag)
            ViewProfileFragment.vpBtnDblCliFlag = false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The arguments must carry photopath, contactNo and memberName. contactNo is dereferenced
        // by contains below, so it cannot be null, while secondarycontactNo may be absent.
        Bundle bundle = getArguments();
        if (ViewProfileFragment.vpBtnDblCliFlag)
            ViewProfileFragment.vpBtnDblCliFlag = false;

        LayoutInflater inflator = getActivity().getLayoutInflater();
        View view = inflator.inflate(R.layout.phone_makecall_popup, null);
        ImageView primaryCallNow = (ImageView) view.findViewById(R.id.primaryCallnow);
        ImageView secondaryCallNow = (ImageView) view.findViewById(R.id.secondaryCallnow);
        ImageView showProfileImage = (ImageView) view.findViewById(R.id.ivProfileImg);
        TextView tvMemberName = (TextView) view.findViewById(R.id.tvMemberName);
        TextView lblsecondarynumbet = (TextView) view.findViewById(R.id.lblsecondarymobileno);
        lsecondary_mobileno = (LinearLayout) view.findViewById(R.id.secondarymobileno_layout);
        final TextView tvPrimaryMobNo = (TextView) view.findViewById(R.id.tvPrimaryMobNo);
        final TextView tvSecMobNo = (TextView) view.findViewById(R.id.tvSecMobNo);
        ImageLoader.with(getActivity()).load(bundle.getString("photopath")).circleCrop().error(R.drawable.no_image).into(showProfileImage);

        String sPrime_Phone = bundle.getString("contactNo");
        // A "+" is prepended only when the number has none anywhere in it: "919876543210" becomes
        // "+919876543210", while "+91 98765" is kept as given.
        sPrime_Phone = (sPrime_Phone.contains("+")) ? bundle.getString("contactNo") : ("+" + bundle.getString("contactNo"));
        tvPrimaryMobNo.setText(sPrime_Phone);
        tvMemberName.setText(bundle.getString("memberName"));
        // A null, empty or whitespace-only secondary number leaves the label, the number and its
        // row at whatever visibility the layout gives them.
        if (bundle.getString("secondarycontactNo") != null && !(bundle.getString("secondarycontactNo").trim().isEmpty())) {
            tvSecMobNo.setVisibility(View.VISIBLE);
            lblsecondarynumbet.setVisibility(View.VISIBLE);
            lsecondary_mobileno.setVisibility(View.VISIBLE);
            String sSeco_Phone = bundle.getString("secondarycontactNo");
            sSeco_Phone = (sSeco_Phone.contains("+")) ? bundle.getString("secondarycontactNo") : ("+" + bundle.getString("secondarycontactNo"));
            tvSecMobNo.setText(sSeco_Phone);
        }
        primaryCallNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtilities.getInstance().callPhoneIntent(getActivity(), tvPrimaryMobNo.getText().toString());
            }
        });
        secondaryCallNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is attached whether or not a secondary number was shown, and it
                // dials whatever text tvSecMobNo holds when tapped.
                CommonUtilities.getInstance().callPhoneIntent(getActivity(), tvSecMobNo.getText().toString());
            }
        });

        dialog.setContentView(view);
        // The transparent window background lets only the inflated layout's own shapes show.
        // Copying the current attributes before forcing WRAP_CONTENT keeps the other window
        // settings while sizing the dialog to its content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        return dialog;
    }
}
