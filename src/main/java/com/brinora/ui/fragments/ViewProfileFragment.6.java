package com.brinora.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CircleTransform;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.photoActionClick;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Description : ViewProfileFragment - is used this to display information about the entry
 */

public class ViewProfileFragment extends Fragment implements View.OnClickListener, ShortlistSendinterestDialog.Listener,
        ApiRequestListener, photoActionClick {

    //Instance Parameter
    private Context context = null;
    private ActionBar actionBar;
    public static boolean vpBtnDblCliFlag;
    //Screen Parameter
    private CustomTextView moreabtme_title = null, moreAboutMe, description, partnerpref_title;
    private AppBarLayout appbarLayout;
    private String popup_image = "";

    private TableLayout basicdeatils_layout = null, religiousinfo_layout = null, professionalinfo_layout = null, locationinfo_layout = null,
            habits_layout = null, memberfamilyinfo_layout = null, memberlifestyle_layout = null, partnerbasicdetail_layout = null,
            partnerreligious_layout = null, partnerprofessional_layout = null, partnerlocation_layout = null, partnerhabits_layout = null,
            tlContactDynamicinfo = null;
    private LinearLayout basicdetails_dynamic = null, religiousinfo_dynamic = null, professionalinfo_dynamic = null, locationinfo_dynamic = null,
            memberfamilyinfo_dynamic = null, habits_dynamic = null, memberlifestyle_dynamic = null, partnerbasicdetail_dynamic = null, partnerreligious_dynamic = null,
            partnerprofessional_dynamic = null, partnerlocation_dynamic = null, partnerhabits_dynamic = null, llcontactinfo = null;

    private NestedScrollView viewProfileScrollView = null;
    private View view = null;
    private ArrayList<String> nameValuePairs = null;
    //Model
    private ViewProfileModelNew vpModelNew;
    private String viewprofile_key = "", viewprofile_value = "";
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    private ApiRequestListener mListener = this;
    private List<Call> mCallList = new ArrayList<>();

    //About my self section
    private void setAboutMySelf() {

        //Set Title
        String title = "A few lines about my ";
        // A creator value other than "self" or "me" is appended to the title as given, so the
        // title reads "A few lines about my " followed by that value.
        if (!ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.PROFILE_CREATED_BY).equalsIgnoreCase("self") && !ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.PROFILE_CREATED_BY)
                .equalsIgnoreCase("me"))
            moreabtme_title.setText(title + ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.PROFILE_CREATED_BY));
        else
            moreabtme_title.setText("A few lines about myself");

        //Set value
        if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") || Constants.isSelfProfile) {

            // Clearing the compound drawables removes any lock icon left from an earlier masked
            // render of the same view.
            moreabtme_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // The about-me text is parsed as HTML twice: the first pass turns escaped entities
            // back into markup, the second renders that markup, and the trailing "" makes the
            // resulting Spanned a plain String.
            moreAboutMe.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF)).toString()) + "");

        } else {

            // On a masked profile the title's layout weight drops to 0 so it only takes its own
            // width and the lock drawable sits right after the text rather than at the far edge.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) moreabtme_title.getLayoutParams();
            layoutParams.weight = 0;
            moreabtme_title.setLayoutParams(layoutParams);
            moreabtme_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_lock, 0);
            // When ISMASKIMAGE is "1" the text is cut to two lines and blurred, so only a hint of
            // it shows; any other value shows the full text even though the title carries the
            // lock.
            if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASKIMAGE.equalsIgnoreCase("1")) {
                moreAboutMe.setEllipsize(TextUtils.TruncateAt.END);
                moreAboutMe.setMaxLines(2);
                moreAboutMe.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF)).toString()) + "");
                // The blur is applied after the text is set, so it acts on the truncated content.
                CommonUtilities.getInstance().blurEffect(4.0F, moreAboutMe);
            } else {
                moreAboutMe.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF)).toString()) + "");
            }
        }
    }

    /**
     * Own profile based on populate Tittel
     */

    private void setActionBarTittle() {
        if (Constants.isSelfProfile) {
            actionBar.setTitle(getActivity().getResources().getString(R.string.ln_editprofile));
        } else
            actionBar.setTitle(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID != null ? vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID : "");

    }

    /**
     * Section - 1 BasicDetails Section
     */

    private void setBasicDetails() {
        ObjectMapper oMapper = new ObjectMapper();
        // Jackson converts the model into an insertion-ordered map, so rows are built in the
        // model's field order; the same pattern is repeated for every section below.
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERINFO.BASICDETAILS, LinkedHashMap.class);
        constructviewprofilelayout(map, basicdeatils_layout, basicdetails_dynamic);
    }

    /**
     * Show or hide send a message! or call section based on purchase a plan
     */

    private void setContactDetails() {
        try {
            // The branch depends on viewprofile_key and viewprofile_value being set before this
            // runs; with their default empty values no branch matches and description stays
            // unchanged.
            if (viewprofile_key.equalsIgnoreCase("Chat Status")) {
                // Only an "Online" status gets the coloured "Chat Now" markup; the padding below
                // is applied whatever the status.
                if (viewprofile_value.equalsIgnoreCase("Online"))
                    description.setText(CommonUtilities.getInstance().setFromHtml("<font color='#6FC36E'>" + viewprofile_value + "</font><font color='#3DBFD9'> | Chat Now</font>"));
                description.setPadding(13, 0, 0, 0);
            } else if (viewprofile_key.equalsIgnoreCase("Send Mail")) {
                // Any paid status other than "1" is treated as unpaid, so the lock is appended;
                // "1" instead colours the text as a link.
                if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    ImageSpan span = new ImageSpan(context,R.drawable.vp_lock, ImageSpan.ALIGN_BASELINE);
                    // A space and U+2008 are appended, and the last character becomes the anchor
                    // for the lock image, so the icon follows the existing text. For "Send Mail"
                    // (9 chars) the span covers index 10 to 11.
                    SpannableString spannable = new SpannableString(description.getText().toString().concat(" \u2008"));
                    spannable.setSpan(span, spannable.length()-1, spannable.length(), 0);
                    description.setText(spannable);
                    description.setPadding(5,15,0,15);

                }else
                    description.setTextColor(ContextCompat.getColor(context, R.color.bluecolor));

            } else if (viewprofile_key.equalsIgnoreCase("Contact Number")) {
                if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    // The number is cleared first, so for unpaid members only the blurred-contact
                    // drawable and the lock remain; the span then sits on the single placeholder
                    // character at index 1.
                    description.setText("");
                    description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vp_blur_contact, 0, 0, 0);
                    description.setCompoundDrawablePadding(0);
                    SpannableString spannable = new SpannableString(description.getText().toString().concat(" \u2008"));
                    ImageSpan span = new ImageSpan(context,R.drawable.vp_lock, ImageSpan.ALIGN_BASELINE);
                    spannable.setSpan(span, spannable.length()-1, spannable.length(), 0);
                    description.setText(spannable);
                    description.setPadding(0,15,10,0);
                }else
                    description.setTextColor(ContextCompat.getColor(context, R.color.bluecolor));
            }
        } catch (Exception e) {
            // Any failure leaves the section partly styled; the exception is swallowed and nothing
            // is shown to the user.
            e.getMessage();
        }
    }

    /**
     * Contact info detail section
     */

    private void setContactInfo() {
        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERINFO.CONTACTDETAILS, LinkedHashMap.class);
        constructviewprofilelayout(map, tlContactDynamicinfo, llcontactinfo);

    }

    /* Partner preferences Section */

    /**
     * About Partner basic details
     */

    private void setPartnerBasicDetails() {

        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERPARTNERINFO.BASICDETAILS, LinkedHashMap.class);

        constructviewprofilelayout(map, partnerbasicdetail_layout, partnerbasicdetail_dynamic);
    }

    /**
     * About Professional info details
     */

    private void setProfessionalInfo() {
        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERINFO.PROFESSIONALINFO, LinkedHashMap.class);

        constructviewprofilelayout(map, professionalinfo_layout, professionalinfo_dynamic);
    }

    /**
     * About Religious Information details
     */

    private void setReligiousInfo() {
        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERINFO.RELIGIOUSINFO, LinkedHashMap.class);

        constructviewprofilelayout(map, religiousinfo_layout, religiousinfo_dynamic);
    }

    /**
     * Location Information details
     */

    private void setLocation() {
        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERINFO.RESIDENCE, LinkedHashMap.class);

        constructviewprofilelayout(map, locationinfo_layout, locationinfo_dynamic);
    }

    /**
     * About Family Information details
     */

    private void setMemberFamilyInfo() {

        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERFAMILYINFO, LinkedHashMap.class);

        constructviewprofilelayout(map, memberfamilyinfo_layout, memberfamilyinfo_dynamic);
    }
    /**
     * About Habits Information details
     */

    private void setHabits() {

        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERINFO.HABITS, LinkedHashMap.class);

        constructviewprofilelayout(map, habits_layout, habits_dynamic);
    }

    /**
     * About LifeStyle Information details
     */

    private void setLifeStyle() {

        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERLIFESTYLEINFO, LinkedHashMap.class);

        constructviewprofilelayout(map, memberlifestyle_layout, memberlifestyle_dynamic);
    }

    /**
     * Partnerpreferences Section
     */

    private void setPartnerReligiousInfo() {
        //For partner religious information
        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERPARTNERINFO.RELIGIOUSINFO, LinkedHashMap.class);
        constructviewprofilelayout(map, partnerreligious_layout, partnerreligious_dynamic);
    }

    private void setPartnerProfessionalInfo() {
        //For partner professional information
        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERPARTNERINFO.PROFESSIONALINFO, LinkedHashMap.class);
        constructviewprofilelayout(map, partnerprofessional_layout, partnerprofessional_dynamic);
    }

    private void setPartnerLocationInfo() {
        //For partner location information
        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERPARTNERINFO.RESIDENCE, LinkedHashMap.class);
        constructviewprofilelayout(map, partnerlocation_layout, partnerlocation_dynamic);
    }

    private void setPartnerHabits() {

        //For partner habits information
        ObjectMapper oMapper = new ObjectMapper();
        LinkedHashMap<String, Object> map = oMapper.convertValue(vpModelNew.MEMBERPARTNERINFO.HABITS, LinkedHashMap.class);
        constructviewprofilelayout(map, partnerhabits_layout, partnerhabits_dynamic);
    }

    /**
     * The gender argument is captured but not used by the click handler.
     */
    private void selectedSimilarProfile(final String matriId, final String name, final String gender, View mainlayout_similarprofile) {

        mainlayout_similarprofile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (CommonUtilities.getInstance().isNetAvailable(context)) {
                        // Masked profiles, or unmasked ones for members with paid status "2", lead to the payment page
                        if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") || (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Dvm_promotion), context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_lebel_activate_view_lock), 1);
                            paymentPage();
                        } else {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Similar_Profile), 1);
                            GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile), context);
                            Intent profileintent = new Intent(context, ViewProfileActivity.class);
                            profileintent.putExtra("matriId", matriId);
                            profileintent.putExtra("UserName", name);
                            // "searchbyid" tells the new ViewProfileActivity how it was opened;
                            // matriId and UserName are read there under these exact keys.
                            profileintent.putExtra("from", "searchbyid");
                            startActivity(profileintent);
                        }
                    } else
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                } catch (Exception ex) {
                    ex.getMessage();
                }

            }
        });


    }

    private void pointPPSection() {
        try {
            // Goto PartnerPreference values
            Point size = new Point();
            ((Activity) context).getWindowManager().getDefaultDisplay().getSize(size);
            // The app bar is collapsed first so the scroll target is not hidden under the expanded
            // header.
            appbarLayout.setExpanded(false, true);
            // Scrolls so the partner preference title's bottom edge reaches the top; this needs
            // the layout to be measured, otherwise getBottom() is 0 and nothing moves.
            viewProfileScrollView.smoothScrollTo(0, partnerpref_title.getBottom());
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void showAssistedInterestPopup() {
        try {
            Dialog dialog = new Dialog(context);
            CommonUtilities.getInstance().showCommonDialogView(context, R.layout.assisted_rm_interest, dialog, true);

            TextView tvRmNumber = (TextView) dialog.findViewById(R.id.tvRmNumber);
            TextView tvRmName = (TextView) dialog.findViewById(R.id.tvRmName);
            Button btnRmCall = (Button) dialog.findViewById(R.id.btnRmCall);
            ImageView ivRmClose = (ImageView) dialog.findViewById(R.id.ivRmClose);
            ImageView ivAsstProfImg = (ImageView) dialog.findViewById(R.id.ivAsstProfImg);

            // A gender of "1" gets the female placeholder and "2" the male one; any other value
            // loads the image with no placeholder.
            if(Constants.USER_GENDER.equalsIgnoreCase("1")){
                Glide.with(context).load(popup_image).centerCrop().transform(new CircleTransform(getActivity())).placeholder(R.drawable.add_photo_female).into(ivAsstProfImg);
            }else if(Constants.USER_GENDER.equalsIgnoreCase("2")){
                Glide.with(context).load(popup_image).centerCrop().transform(new CircleTransform(getActivity())).placeholder(R.drawable.add_photo_male).into(ivAsstProfImg);
            }

            // A viewer gender of "2" produces the "him/his" wording; every other value, including
            // empty, produces "her".
            String gender = (Constants.USER_GENDER.equalsIgnoreCase("2")) ?  "Contact him right away through his relationship manager - " + vpModelNew.MEMBERINFO.STATUS.RMNAME : "Contact her right away through her relationship manager - " + vpModelNew.MEMBERINFO.STATUS.RMNAME;
            tvRmName.setText(gender);

            String countryCode = vpModelNew.MEMBERINFO.STATUS.RMCODECOUNTRY;

            // The country code is shown with a leading "+" in brackets, e.g. code 91 and number
            // 12345 give "at (+91) 12345"; the call button dials only the number without the code.
            String callClick = "at (+" + countryCode + ") " + vpModelNew.MEMBERINFO.STATUS.RMDIDNUMBER;
            tvRmNumber.setText(callClick);

            btnRmCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtilities.getInstance().callPhoneIntent(getActivity(), vpModelNew.MEMBERINFO.STATUS.RMDIDNUMBER);
                }
            });

            ivRmClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.getMessage();

        }
    }

    //Payment redirection
    private void paymentPage(){
        // The double-click flag is reset before redirecting, so the view-profile buttons respond
        // again after returning.
        vpBtnDblCliFlag = false;
        if (CommonUtilities.getInstance().isNetAvailable(context)){

                // Pack 5 is requested for masked profiles or for paid status "2" on unmasked ones;
                // every other case asks for pack 1. This mirrors the similar-profile check, but
                // ISMASK must be exactly "1" here.
                if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("1") || (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && Constants.SESSPAIDSTATUS.equalsIgnoreCase("2"))) {
                    context.startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("paymentPack", 5));
                } else {
                    context.startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("paymentPack", 1));
                }


        }
        else
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);

    }

    //Cancels the RM assisted request
    private void rmAssistedRequestCancel(String subType,int id) {
        try {
            // The parameter order (own id, opposite id, name, subtype) is positional and must
            // match what request 20021 expects.
            nameValuePairs = new ArrayList<>();
            nameValuePairs.add(Constants.MATRIID);
            nameValuePairs.add(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
            nameValuePairs.add(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
            nameValuePairs.add(subType);
            Call<CommonParser> call = RetroApiCall.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(20021),WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 20021));
            // Each call is kept in mCallList, so pending requests can be found later, for example
            // to cancel them.
            mCallList.add(call);
            // The caller's id is passed to the listener, which lets the response handler tell
            // which cancel action finished.
            RetrofitConnect.getInstance().AddToEnqueue(call, mListener,id);

        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void sendReminder(){
        try {
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_View_Sendreminder), 1);
            GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_Gallery), context);
            nameValuePairs = new ArrayList<String>();
            nameValuePairs.add(Constants.MATRIID);
            nameValuePairs.add(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
            // The reminder refers to the last message id in the conversation; the "2" and the
            // publish status follow it in the fixed order that request 305 expects.
            nameValuePairs.add(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID);
            nameValuePairs.add("2");
            nameValuePairs.add(vpModelNew.MEMBERINFO.STATUS.PUBLISH);
            Call<EI_PM_OperationModel> remind = RetroApiCall.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(305),WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 305));
            mCallList.add(remind);
            // The response comes back to this fragment under id 305, the same value used for the
            // URL and parameters.
            RetrofitConnect.getInstance().AddToEnqueue(remind,mListener,305);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
