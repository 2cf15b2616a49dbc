/*
 * Shows a dialog that asks the user whether to reveal another member's mobile number, filled from
 * the fragment's argument bundle: name, viewed and left counts, and photo. Tapping view checks the
 * network and logs analytics. If the number is marked protected, it hands off to
 * ShortlistSendinterestDialog; otherwise it sends a request with code 300 behind a blocking
 * progress dialog. This fragment is its own ApiRequestListener, so the reply reaches
 * onReceiveResult. On RESPONSECODE "200" that method stores the new counts in shared preferences
 * and opens Makephonecall with the numbers; on any other code it shows the server's error text.
 * The static ViewProfileFragment.vpBtnDblCliFlag is reset when the dialog is built, cancelled or
 * closed with the later button.
 */
package com.brinora.ui.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.PhoneDetailModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Phonecallpopup extends DialogFragment implements ApiRequestListener {
    /**
     * Arguments bundle, read in onCreateDialog; the keys used are Name, phonenoviewed,
     * phonenoleft, photopath, phoneno, PHONE_PROTECTED and oppositematriid.
     */
    private Bundle phoneres;
    private Context context;
    /**
     * Stays null until doShowPhoneNo creates it, which is why both callbacks check for null before
     * dismissing.
     */
    private ProgressDialog progress=null;
    private ApiServices RetroApiCall = null;
    /**
     * Set to this fragment, so calls enqueued here report back to onReceiveResult and
     * onReceiveError.
     */
    private ApiRequestListener mListener;
    /**
     * doShowPhoneNo appends each call it enqueues to this list.
     */
    private List<Call> mCallList = new ArrayList<>();

    public Phonecallpopup() {
        // Builds the API service from base URL index 0 when the fragment is instantiated, before
        // any dialog exists.
        RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
        mListener = Phonecallpopup.this;
    }



    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling by back press or by an outside touch (enabled below) skips the later button,
        // so the flag is reset here as well.
        if(ViewProfileFragment.vpBtnDblCliFlag) ViewProfileFragment.vpBtnDblCliFlag=false;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog phoneDialog = new Dialog(getActivity());
        phoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The bundle must not be null, because the header text below reads from it without a
        // check.
        phoneres = getArguments();
        context  = getActivity();
        View phoneLayout  =  getActivity().getLayoutInflater().inflate(R.layout.phone_view_popup, null);
        ImageView profileImage  =  (ImageView) phoneLayout.findViewById(R.id.profileimage_mobile);
        TextView head  =  (TextView) phoneLayout.findViewById(R.id.calldescription);
        TextView viewCount  =  (TextView) phoneLayout.findViewById(R.id.mobileviewed);
        TextView leftCount  =  (TextView) phoneLayout.findViewById(R.id.countleft);
        Button viewBtn  =  (Button) phoneLayout.findViewById(R.id.view_btn);
        Button laterBtn= (Button) phoneLayout.findViewById(R.id.View_later);
        TextView tvRemianDays = (TextView) phoneLayout.findViewById(R.id.tvRemainDays);
        head.setText("Would you like to view " + phoneres.getString("Name") + " mobile number");
        viewCount.setText("Mobile Viewed - " + phoneres.getString("phonenoviewed"));
        leftCount.setText("Count left - " + phoneres.getString("phonenoleft"));
        // Constants.USER_GENDER "1" selects the female placeholder; any other value selects the
        // male one while the photo loads.
        if(Constants.USER_GENDER.equalsIgnoreCase("1")) {
            Glide.with(context).load(phoneres.getString("photopath")).asBitmap().placeholder(R.drawable.add_photo_female).into(profileImage);

        } else {
            Glide.with(context).load(phoneres.getString("photopath")).asBitmap().placeholder(R.drawable.add_photo_male).into(profileImage);
        }

        if(ViewProfileFragment.vpBtnDblCliFlag) ViewProfileFragment.vpBtnDblCliFlag=false;

        // Special privilege "9": monthly count, with refresh notice once exhausted
        if(SharedPreferenceData.getInstance().getDataInSharedPreferences(context,"UserSpecialPriv").equalsIgnoreCase("9")){
               // The comparison is on the string, so only an exact "0" counts as exhausted. The
               // photo is then hidden, and a refresh notice is built from the stored
               // TumRemainingDays value. For example, a stored "5" gives "*Count will be refreshed
               // in <5> day(s)", and the header becomes a greeting with User_Name.
               if(phoneres.getString("phonenoleft").equalsIgnoreCase("0")){
                   profileImage.setVisibility(View.GONE);
                   tvRemianDays.setVisibility(View.VISIBLE);
                   leftCount.setText("Monthly Count left* - " + phoneres.getString("phonenoleft"));
                   tvRemianDays.setText("*Count will be refreshed in <"+SharedPreferenceData.getInstance().getDataInSharedPreferences(context,"TumRemainingDays")+"> day(s)");
                   head.setText("Hi "+SharedPreferenceData.getInstance().getDataInSharedPreferences(context,"User_Name"));

               }else{
                   leftCount.setText("Monthly Count left - " + phoneres.getString("phonenoleft"));
               }

        }

        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Nothing is logged or requested without a network connection; a toast is
                    // shown instead.
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        // A phoneno value of "phoneno" logs the contact-number view event; any
                        // other value logs the phone-view click event. Both paths then send the
                        // screen data.
                        if(phoneres!=null&& phoneres.getString("phoneno").equalsIgnoreCase("phoneno")) {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_View_Profile), context.getResources().getString(R.string.action_contactnumber), context.getResources().getString(R.string.label_contact_view), 1L);
                        }else {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),context.getResources().getString(R.string.category_View_Profile), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Phone_View), 1L);
                        }
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile), getActivity());
                        doShowPhoneNo();
                    }else {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg),context);
                    }
                }catch(Exception e){
                    e.getMessage();
                }
            }
        });

        laterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The later button logs an event only in the "phoneno" case, then closes the
                // dialog.
                if (phoneres!=null&&phoneres.getString("phoneno").equalsIgnoreCase("phoneno")) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), context.getResources().getString(R.string.category_View_Profile), context.getResources().getString(R.string.action_contactnumber), context.getResources().getString(R.string.label_contact_ok), 1L);
                }
                    dismiss();
                if(ViewProfileFragment.vpBtnDblCliFlag) ViewProfileFragment.vpBtnDblCliFlag=false;

            }
        });
        phoneDialog.setContentView(phoneLayout);
        // The transparent window background lets only the inflated layout show, and the width and
        // height are set to wrap that layout.
        phoneDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window wind = phoneDialog.getWindow();
        lp.copyFrom(wind.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wind.setAttributes(lp);
        phoneDialog.setCanceledOnTouchOutside(true);
        phoneDialog.show();

        return phoneDialog;
    }

    private void doShowPhoneNo() {
        try{
            // A PHONE_PROTECTED value of "1" replaces the lookup with a protected-phone request
            // dialog, and the method returns before any progress dialog or network call.
            if(phoneres!=null&&phoneres.getString("PHONE_PROTECTED")!=null&&phoneres.getString("PHONE_PROTECTED").equalsIgnoreCase("1")){
                ShortlistSendinterestDialog shortlist = new ShortlistSendinterestDialog();
                Bundle bundle = new Bundle();
                bundle.putString("shortlistmatriid", phoneres.getString("oppositematriid"));
                bundle.putString("shortlistoperation", "ReqProtectedPhone");
                // The source label is "Communication History" when phoneno is "commHistory",
                // otherwise "View_Profile".
                bundle.putString("fromGA",phoneres!=null&&phoneres.getString("phoneno").equalsIgnoreCase("commHistory")?"Communication History":"View_Profile");
                shortlist.setArguments(bundle);
                shortlist.show(getActivity().getSupportFragmentManager(), "ReqProtectedPhone");
                // This popup closes so that only the request dialog remains on screen.
                dismiss();
                return;
            }
            progress=new ProgressDialog(getActivity());
            // The spinner cannot be cancelled by the user; only onReceiveResult or onReceiveError
            // closes it.
            progress.setCancelable(false);
            progress.setIndeterminate(true);
            progress.setMessage("Processing...");
            progress.show();
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, 0);
            // The four values go to getRetroFitParameters in this order: own id, other member's
            // id, gender and publish status. A preference key that is absent adds an empty string.
            ArrayList<String> localphonedetails = new ArrayList<>();
            localphonedetails.add(sharedPreferences.getString("UserMatriId", ""));
            localphonedetails.add(phoneres.getString("oppositematriid"));
            localphonedetails.add(sharedPreferences.getString("Gender", ""));
            localphonedetails.add(sharedPreferences.getString("publish_status", ""));
            Call<PhoneDetailModel> getphn = RetroApiCall.getPhoneno(UrlGenerator.getRetrofitRequestUrlForPost(300), WebServiceUrlParameters.getInstance().getRetroFitParameters(localphonedetails, 300));
            mCallList.add(getphn);
            // Request code 300 is what onReceiveResult switches on to recognise this reply.
            RetrofitConnect.getInstance().AddToEnqueue(getphn, mListener, 300);
              }
        catch (Exception e) {
            e.getMessage();
        }

  }



    @Override
    public void onReceiveResult(int requestCode, Response response) {
        // Only code 300 is handled; other codes fall through, and the spinner is left alone.
        switch (requestCode) {
            case 300:
                try {
                    if (response != null) {
                PhoneDetailModel phonedetail = RetrofitConnect.getInstance().dataConvertor(response, PhoneDetailModel.class);
                // If the body cannot be parsed into the model, the exception is caught below, and
                // the finally block still closes the spinner.
                if (phonedetail.RESPONSECODE.equalsIgnoreCase("200")) {

                    Makephonecall makephnecall = new Makephonecall();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // The fragment manager is taken from the activity before this popup is
                    // dismissed, then used to show the next dialog.
                    dismiss();
                    Bundle bundle = new Bundle();
                    // The server's updated viewed and left counts are saved, so later reads of
                    // these preferences reflect this view.
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "total_phone_viewed", phonedetail.PHONEDETAIL.PHNUMBERSVIEWED);
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "phone_count_left",  phonedetail.PHONEDETAIL.PHNUMBERSLEFT);
                    bundle.putString("contactNo", phonedetail.PHONEDETAIL.CONTACTNUM);
                    bundle.putString("secondarycontactNo", phonedetail.PHONEDETAIL.PARENTCONTACTNUM);
                    bundle.putString("memberName", phonedetail.OPPMEMERNAME);
                    // The photo path is forwarded from this popup's own arguments, not from the
                    // response.
                    bundle.putString("photopath", phoneres.getString("photopath"));
                    makephnecall.setArguments(bundle);
                    makephnecall.show(fm, "makecallpopup");
                } else {
                    // Any code other than "200" shows the server's ERRORDESC, and this popup stays
                    // open.
                    CommonUtilities.getInstance().displayToastMessageLong(phonedetail.ERRORDESC, getActivity());
                }
                        } } catch (Exception e) {
                    e.getMessage();
                } finally {
                    // Runs whether parsing succeeded or threw, so the non-cancellable spinner
                    // never stays on screen.
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                }
                break;

        }
    }

    @Override
    public void onReceiveError(int code, String message) {
        // On a transport error only the spinner is closed; the popup stays open, so the user can
        // tap view again.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
