package com.brinora.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.photoActionClick;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.UrlGenerator;
import java.util.UUID;

/**
 * Each page in the ViewPager of profiles is one instance of this fragment; selectedPosition is its
 * index into the shared lists in Constants, so every global flag check below compares against it
 * before touching this page's views.
 */
public class ViewProfileFragment extends Fragment implements View.OnClickListener, ShortlistSendinterestDialog.Listener, ApiRequestListener, photoActionClick {
    private ViewProfileModelNew vpModelNew;
    private ImageView ivContentPopup;
    private AppBarLayout appbarLayout;
    private static Handler handler;
    private ViewPager viewPager;
    private ActionBar actionBar;
    private LayoutInflater minflate = null;
    private Context context = null;
    private int selectedPosition = 0;
    private LinearLayout vp_intermediate_commu_tab = null;
    private TextView shortlist = null;
    private TextView sendpersonalmessage = null;
    private CustomTextView communicationtext = null;
    private String vp_interest_send = null;
    private String from;
    private String oppositeMatriId = "";
    private LinearLayout vp_comm_btn = null;
    private LinearLayout vp_comm_btn_right = null;
    private TextView vp_comm_text = null;
    private View vp_comm_happened = null;
    private CustomButton vp_vomm_btnActivateResponse;
    private View vp_communication_bottomsection = null;
    private NestedScrollView viewProfileScrollView = null;
    private boolean showstickybanner = true;

    public void onRefresh() {
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (Constants.isSelfProfile) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getActivity().getResources().getString(R.string.ln_editprofile));
            } else if (vpModelNew != null && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID != null) {
                setActionBarTittle();
            }

            // Flags such as isShortlistHapp are set on the shared Constants by another screen and
            // consumed here; only the page whose position matches selected_list_item_position
            // clears the flag, so neighbouring pages in the pager leave it alone.
            if (Constants.isShortlistHapp && (selectedPosition == Constants.selected_list_item_position)) {
                Constants.isShortlistHapp = false;
                shortlist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vp_shortlisted, 0, 0);
                shortlist.setText("Shortlisted");
                ivContentPopup.setVisibility(View.GONE);
                if (vpModelNew != null)
                    vpModelNew.MEMBERINFO.STATUS.SHORTLISTED_STATUS = "1";
            }
            if (Constants.isSendintHapp && (selectedPosition == Constants.selected_list_item_position)) {
                Constants.isSendintHapp = false;
                if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    vp_comm_btn_right.setVisibility(View.GONE);
                    vp_comm_happened.setVisibility(View.VISIBLE);
                    vp_communication_bottomsection.setVisibility(View.GONE);
                    vp_intermediate_commu_tab.setVisibility(View.GONE);
                    showstickybanner = true;
                    // The string resource is worded for one gender and is flipped with a plain
                    // substring replace, which also hits any other word containing "her" or "him".
                    vp_interest_send = (Constants.USER_GENDER.equalsIgnoreCase("2")) ? context.getResources().getString(R.string.sm_yetto_respond).replace("her", "him") : context.getResources().getString(R.string.sm_yetto_respond).replace("him", "her");
                    communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                    communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                    vp_comm_text.setText("Send Mail");
                    if (vpModelNew != null)
                        vpModelNew.MEMBERINFO.STATUS.INTERESTFLAGS = "1";
                } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    vp_comm_happened.setVisibility(View.VISIBLE);
                    vp_communication_bottomsection.setVisibility(View.GONE);
                    vp_intermediate_commu_tab.setVisibility(View.GONE);
                    showstickybanner = true;
                    // This first assignment is kept only when USER_GENDER is not "2"; for "2" it
                    // is replaced by the sm_yetto_respond_paid text rather than a gender-swapped
                    // copy of the same string.
                    vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid);
                    if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond_paid).replace("her", "him");

                    }

                    communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                    communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                    vp_comm_text.setText("Send Mail");
                }
            }

            // Unlike the shortlist and interest flags, isSendmessageHapp is not reset here, so
            // this block runs again on every resume while the position still matches.
            if (Constants.isSendmessageHapp && (selectedPosition == Constants.selected_list_item_position)) {
                vp_interest_send = context.getResources().getString(R.string.sm_yetto_reply);
                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                    vp_interest_send = context.getResources().getString(R.string.sm_yetto_reply).replace("her", "him");

                }
                communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                vp_comm_text.setText("Send Mail");
                sendpersonalmessage.setVisibility(View.GONE);
                if (!Constants.isSelfProfile)
                    vp_comm_happened.setVisibility(View.VISIBLE);
                vp_communication_bottomsection.setVisibility(View.GONE);
                vp_intermediate_commu_tab.setVisibility(View.GONE);
                showstickybanner = false;
                // Scrolling to the top and expanding the app bar brings the updated communication
                // banner into view after the bottom section is hidden.
                viewProfileScrollView.scrollTo(0, 0);
                appbarLayout.setExpanded(true, true, true);
            }


            // A new 10-character tracking id is taken from a UUID with its dashes removed on every
            // resume; 32 hex characters minus the dashes always leaves enough for substring(0,
            // 10).
            Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            // The referrer is only overwritten when arriving from a different module, so resuming
            // within view profile keeps the original referrer instead of recording itself.
            if (!Constants.trkModule.equalsIgnoreCase(getResources().getString(R.string.trkViewprofile))) {
                Constants.trkReferrer = Constants.trkModule;
                Constants.trkModule = getResources().getString(R.string.trkViewprofile);
            }
            if (Constants.trkUniqId.isEmpty())
                Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            if (minflate == null)
                minflate = LayoutInflater.from(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for the shortlist and send-interest dialog and for API results; requestCode selects
     * the action that just finished: 3000 removes a shortlist, and 900 to 906 are communication
     * results handled below.
     */
    @Override
    public void returnData(int requestCode, int resultCode) {
        try {
            if (requestCode == 3000) {
                if (oppositeMatriId != null && Constants.alllistdata != null && Constants.alllistdata.size() > 0) {
                    // The shared list entry is only updated when its MATRIID still matches this
                    // profile, which guards against the list having shifted since the pager was
                    // built.
                    if (oppositeMatriId.equalsIgnoreCase(Constants.alllistdata.get(selectedPosition).MATRIID)) {
                        Constants.alllistdata.get(selectedPosition).PROFILESHORTLISTED = "N";
                    }
                }
                vpModelNew.MEMBERINFO.STATUS.SHORTLISTED_STATUS = "0";
                Constants.selected_list_item_position = selectedPosition;
                Constants.isCommunicationHappen = true;
                shortlist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vp_shortlist, 0, 0);
                shortlist.setText("Shortlist");

                // from must be set before this runs, otherwise equalsIgnoreCase throws and the
                // catch below swallows the rest of the update.
                if (from.equalsIgnoreCase("DailyMatches")) {
                    ivContentPopup.setVisibility(View.GONE);
                } else {
                    ivContentPopup.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 900) {
                // Only response code "621" rolls the interest state back to not sent; for any
                // other code only the banner and adapter refresh below take effect.
                if (vpModelNew.LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("621")) {
                    if (oppositeMatriId != null && Constants.alllistdata != null && Constants.alllistdata.size() > 0) {
                        if (oppositeMatriId.equalsIgnoreCase(Constants.alllistdata.get(selectedPosition).MATRIID)) {
                            Constants.alllistdata.get(selectedPosition).MSGINT = "0";
                        }
                    }
                    vpModelNew.MEMBERINFO.STATUS.INTERESTFLAGS = "0";
                    Constants.selected_list_item_position = selectedPosition;
                    Constants.isCommunicationHappen = true;
                    vp_intermediate_commu_tab.setVisibility(View.VISIBLE);
                    showstickybanner = true;

                }

                // The bottom banner is shown only when the communication-happened strip is hidden,
                // so the two never appear together.
                if (vp_comm_happened.getVisibility() != View.VISIBLE) {
                    showBottomEIBanner();
                }
                // Notifying the adapter makes the other pages rebuild against the changed shared
                // list state.
                viewPager.getAdapter().notifyDataSetChanged();
            } else if (requestCode == 901) {
                vp_comm_happened.setVisibility(View.VISIBLE);
                communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                vp_comm_text.setText("Send Mail");
                vp_communication_bottomsection.setVisibility(View.GONE);
                vp_intermediate_commu_tab.setVisibility(View.GONE);
                vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                showstickybanner = false;
                viewProfileScrollView.scrollTo(0, 0);
                appbarLayout.setExpanded(true, true, true);

            } else if (requestCode == 902) {
                Constants.isInboxActionDone = true;
                ViewProfileActivity.QuickCheckProcess = true;
                vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.rm_accepted)));
                    vp_comm_text.setText("Send Mail");

                } else {
                    communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.rm_accepted)));
                    vp_comm_text.setText("Upgrade now");
                    vp_comm_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.payment_arrow_w, 0);
                }

            } else if (requestCode == 903) {
                Constants.isInboxActionDone = true;
                ViewProfileActivity.QuickCheckProcess = true;
                vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                // MSG_TYPE "2" leads to the declined-interest wording with an Accept action; any
                // other type is treated as a declined message with View & Reply.
                if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")) {
                    vp_comm_btn_right.setVisibility(View.GONE);
                    // The gender test is the reverse of the ones above: the unchanged text is used
                    // for "1", and every other value swaps "her" for "his".
                    communicationtext.setText((Constants.USER_GENDER.equalsIgnoreCase("1")) ? context.getResources().getString(R.string.rm_declined_interest) : context.getResources().getString(R.string.rm_declined_interest).replace("her", "his"));
                    vp_comm_text.setText("Accept");
                } else {
                    vp_comm_btn.setVisibility(View.VISIBLE);
                    vp_comm_btn_right.setVisibility(View.GONE);
                    vp_comm_text.setText("View & Reply ");
                    communicationtext.setText((Constants.USER_GENDER.equalsIgnoreCase("1")) ? context.getResources().getString(R.string.rm_declined_message) : context.getResources().getString(R.string.rm_declined_message).replace("her", "his"));

                }
            } else if (requestCode == 905) {
                ViewProfileActivity.QuickCheckProcess = true;
                vp_interest_send = context.getResources().getString(R.string.sm_yetto_reply);
                if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                    vp_interest_send = context.getResources().getString(R.string.sm_yetto_reply).replace("her", "him");

                }
                communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                vp_comm_text.setText("Send Mail");
                sendpersonalmessage.setVisibility(View.GONE);
                vp_comm_happened.setVisibility(View.VISIBLE);
                vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                vp_communication_bottomsection.setVisibility(View.GONE);
                vp_intermediate_commu_tab.setVisibility(View.GONE);
                showstickybanner = false;
                viewProfileScrollView.scrollTo(0, 0);
                appbarLayout.setExpanded(true, true, true);
            } else if (requestCode == 906) {
                Constants.isInboxActionDone = true;
                vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    vp_comm_btn_right.setVisibility(View.GONE);
                    vp_interest_send = context.getResources().getString(R.string.rm_replied_paid);
                    if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        // For paid users of gender "2" this uses the rm_replied text, not
                        // rm_replied_paid, so the paid wording applies only to other genders.
                        vp_interest_send = context.getResources().getString(R.string.rm_replied).replace("her", "him");

                    }
                    communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                    communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                    vp_comm_text.setText("Send Mail");
                } else {
                    vp_comm_btn_right.setVisibility(View.GONE);
                    vp_interest_send = context.getResources().getString(R.string.rm_replied);
                    if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        vp_interest_send = context.getResources().getString(R.string.rm_replied).replace("her", "him");

                    }
                    communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                    communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                    vp_comm_text.setText("Send Mail");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the page currently shown in the pager reacts; the last-communication fields are blanked
     * so that later checks treat this profile as having no recent exchange.
     */
    @Override
    public void returnPhotoAction(String s, int i, int i1) {
        if (viewPager.getCurrentItem() == selectedPosition) {
            vp_comm_happened.setVisibility(View.GONE);
            vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.REQSENTREC = "";
            vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET = "";
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            // setUserVisibleHint can fire before the fragment is attached, so context being null
            // skips the call; own profile is never marked as viewed.
            if (isVisibleToUser && context != null && !Constants.isSelfProfile) {
                CommonServiceCodes.getInstance().common_Ignore_Block_MarkasViewed("markasviewed", UrlGenerator.getRetrofitRequestUrlForPost(36), context, oppositeMatriId, selectedPosition, 2, "", false, "","View Profile - ");
                // The local list entry is flagged right away instead of waiting for the service
                // reply, and an empty alllistdata throws here into the catch.
                Constants.alllistdata.get(selectedPosition).MARKASVIEWED = "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances the pager by one page after NextProfileDelay milliseconds, unless this page is the
     * last entry of the list the pager is built from. An empty msg skips the toast, and with no
     * network nothing moves; only the network message is shown.
     */
    public void vpGotoNextProfile(String msg, int NextProfileDelay, Context context) {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(context)) {
                // Pages opened from the communication screen are bounded by communicationList; all
                // other sources are bounded by alllistdata.
                if (ViewProfileActivity.from.equalsIgnoreCase("communication")
                        && Constants.communicationList != null && Constants.communicationList.size() > 0) {
                    if (selectedPosition != (Constants.communicationList.size() - 1)) {
                        if (!msg.trim().isEmpty())
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        // handler is static and must already be created before this is called,
                        // otherwise the post fails and the exception is swallowed below.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // The delayed run may fire after the view is torn down, so the
                                // pager is re-checked, and it moves from the current item rather
                                // than selectedPosition in case the user has already swiped.
                                if (viewPager != null)
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                            }
                        }, NextProfileDelay);
                    }
                } else if (Constants.alllistdata != null && Constants.alllistdata.size() > 0
                        && selectedPosition != (Constants.alllistdata.size() - 1)) {
                    if (!msg.trim().isEmpty())
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (viewPager != null)
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        }
                    }, NextProfileDelay);
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
            }
        } catch (Resources.NotFoundException e) {
            e.getMessage();
        } catch (Exception e) {
            e.getMessage();
        }

    }

}
