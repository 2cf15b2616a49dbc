/*
 * Shows one of many small popups for actions on another member's profile and sends the network
 * request each action needs. The actions are shortlist, interest, mail, reply, accept, decline,
 * protected-detail request, rate-us and the autostart prompt. onCreateDialog reads the operation
 * and member details from the arguments into mostly static fields, inflates the layout for that
 * operation and wires its buttons to onClick. onClick sends analytics events and enqueues Retrofit
 * calls through RetrofitConnect with this dialog as listener, tagging each call with a request
 * code. onReceiveResult switches on that code, parses the reply, reports an outcome code and list
 * row to the static Listener, and often opens another instance of this dialog or an
 * UndoPopupFragment as the follow-up. The member fields, operation, callFrom and the Listener are
 * static, so every instance shares them and the instance that set them last wins.
 */
package com.brinora.ui.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.ProfileActionModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.CircleTransform;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.DailymatchesMainActivity;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.ui.activities.RatebarActivity;
import com.brinora.ui.adapter.SearchProfileAdapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.collection.ArrayMap;
import com.bumptech.glide.Glide;
import app.viewprofile.UndoPopupFragment;

/**
 * <li>Dialog used to send interest, shortlist profiles, send and reply mails, send another message,
 * decline interests, show ignored or blocked profiles, request protected details and more.
 * <p/>
 * <li>
 * Based on the operation name the matching popup is inflated into the dialog box
 * </li>
 */
public class ShortlistSendinterestDialog extends DialogFragment implements View.OnClickListener, ApiRequestListener {

    private ImageView profileimage;
    private TextView shortlist_name, shortlist_message;
    private CustomButton btn_send_interest;
    /**
     * Receives outcome codes and list rows from this dialog. It is static, so setListener on any
     * instance replaces it for every instance. The undo handlers in onReceiveResult set it to null
     * after reporting, and from then on every returnData call is skipped until a caller sets a
     * listener again.
     */
    public static Listener mListener;
    private ImageView headericon, tumclosebtn;
    /**
     * sendmailreply is reused by several operations: the reply link of reply_mail, the confirm
     * link of communi_happened_once and the send link of the mail screen. The click id of the view
     * it holds, not the field, decides what onClick does.
     */
    private TextView confirmmailsend, sendmailreply, sendmail, send_interest, nameofperson_mail, nameofperson;
    /**
     * Text box shared by the mail, reply and paid popups; the sendmail and replymail clicks read
     * its text, so those ids must only appear in layouts that also set this field.
     */
    private EditText mailcontent;
    private LinearLayout ignore, remindmelater, rateusnow;
    /**
     * oppositematriid, personname and the other static member fields below are filled in
     * onCreateDialog from the arguments or the saved state. Being static, they hold the values of
     * whichever instance ran onCreateDialog last, and the follow-up dialogs built in
     * onReceiveResult copy them into their own arguments before showing.
     */
    private static String oppositematriid;
    private static String personname;
    /**
     * Scratch string for the daily interest counter: first today's date as dd-MM-yyyy, then the
     * stored InterestCount read back. onStart compares it with "5" to choose the bottom, undimmed
     * placement, so it is set in onCreateDialog before onStart reads it; for other operations it
     * stays empty.
     */
    private String buf = "";
    private FragmentActivity activity;
    /**
     * Operation name that picks the popup layout in onCreateDialog and the request sent by the
     * undo controls in onClick. Although static, onStart re-reads it from this instance's own
     * arguments, so each instance restores its value when it starts.
     */
    private static String operation;
    /**
     * Confirmation popup shown after a mail is sent, a reply is sent, or a shortlist or interest
     * is undone; its "msgval" argument names which message it shows.
     */
    private UndoPopupFragment undodialog;
    private TextView statuscont;

    private TextView paid_shortlist_contentdescription;
    private LinearLayout undointerest;
    private CustomButton vp_free_accept, sendanothermail, vp_free_decline, declineaccept_btn, Tum_pay, declinereply_btn;
    private TextView tvReqContent, btnRequest, btnCancel, ei_message, mail_received_message, undotext;
    private TextView mail_send_message;
    private String mail_received_msg, mail_send_msg;
    /**
     * Set after a successful undo of an interest; the sendinterest branch of onCreateDialog skips
     * moving on to the next profile while it is true.
     */
    private boolean isUndoInterest = false;
    private Context context;
    private static String memberphoto;
    /**
     * Set when showContexualPaymentPromo takes over the dialog; the last block of onCreateDialog
     * then skips setting a content view and showing, so the promo's own content stays.
     */
    private boolean isPaymentPromo = false;
    /**
     * Own contact number shown by the selfmobileview popup; a "+" is added in front when it has
     * none.
     */
    private static String self_contactno;
    /**
     * Message id sent with the undo-interest, reply, accept and decline requests, and copied into
     * the reply_mail follow-up as "msgids".
     */
    private static String msgid;
    /**
     * Message type from the arguments: "2" gives interest wording and the 307 decline URL, any
     * other value gives message wording and the 310 URL. Several branches call equalsIgnoreCase on
     * it, so those operations need it set.
     */
    private static String vp_msgtype;

    /**
     * Source label from "fromGA". Besides naming analytics categories it picks branches:
     * "View_Profile" moves on to the next profile, a fixed set of sources with status "1" shows
     * the upgrade promo, and "SP" changes that promo. It is defaulted to "" when absent.
     */
    private static String GATrack;
    /**
     * Kept only when the arguments give one of six accepted values, and reset to "" by onDismiss.
     * It selects the post-shortlist analytics form, the decline analytics category and, for
     * "Dashboard", the shortlist layout that closes itself.
     */
    private static String callFrom = "";
    /**
     * List row the dialog was opened for; it goes back to the Listener with every outcome code and
     * is forwarded to follow-up dialogs and UndoPopupFragment.
     */
    private int itemAdapterPos;
    /**
     * True only when the arguments carry it as true; it switches reply and decline analytics to
     * the action_IntermediateQr action.
     */
    private boolean LoginIntermediate = false;

    /**
     * Prefilled mail text from the arguments; HTML tags are stripped before it is put in the text
     * box. It is read only from the arguments, not from the saved state.
     */
    private String autofillcontent = "";
    private Bundle bundleArgs = null;
    private FragmentManager fragmentManager = null;
    private View popupView = null;
    private ProgressDialog progress = null;
    /**
     * Ordered request values handed to WebServiceUrlParameters with a parameter key; the builder
     * reads them by position, so changing the order changes the request.
     */
    private ArrayList<String> paramValues = null;
    private JSONObject sendinterestmsgres = null;
    /**
     * Holder for a follow-up instance of this dialog; most paths clear it right after show, so
     * each follow-up is a fresh instance with its own arguments.
     */
    private ShortlistSendinterestDialog shortlistSendinterestDialog = null;
    /**
     * ViewProfileFragment used only to call vpGotoNextProfile with a message, a delay in
     * milliseconds and the context; it is created on first use.
     */
    private ViewProfileFragment objGotoNextProfile = null;
    private CheckBox chk_save_interestsend, chk_save, chk_save_second;
    private CustomButton btnDeclineCancel, btnDeclineConfirm;
    /**
     * "0" or "1", sent as the last value of the new-mail request. The chk_save,
     * chk_save_interestsend and chk_save_second boxes set it to "1" when checked and "0" when
     * cleared; an untouched box leaves "0".
     */
    private String SaveMsg = "0";
    /**
     * Filled at runtime with one RadioButton per stored decline reason, each id being the numeric
     * reason key; its checked id is the reason sent by declineInterest and the one named in the
     * decline analytics.
     */
    private RadioGroup rgDeclineOption;
    /**
     * Set when SendInterestPopup builds the shortlist popup and cleared in the finally of the undo
     * click.
     */
    private boolean IsFromShortpopup = false;

    /**
     * Retrofit service bound at construction to base URL index 0. Each request here uses it with a
     * path from UrlGenerator.getRetrofitRequestUrlForPost and parameters from
     * WebServiceUrlParameters.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * This dialog as ApiRequestListener. It is passed to AddToEnqueue so each reply comes back to
     * onReceiveResult, or onReceiveError on failure, with the code given when it was enqueued.
     */
    private ApiRequestListener mListener1 = this;
    /**
     * Each Call this instance enqueues is also added here.
     */
    private List<Call> mCallList = new ArrayList<>();

    /**
     * Public no-argument constructor, needed because the fragment framework recreates a
     * DialogFragment through it after a configuration change; all input arrives through
     * setArguments.
     */
    public ShortlistSendinterestDialog() {
    }

    /**
     * @param errorCode  Generated error code while making the web calls
     * @param strMessage Generated error message will be sent from the webservice
     */
    @Override
    public void onReceiveError(int errorCode, String strMessage) {
        // The spinner is hidden only when it exists and is showing. The error code and server
        // message are not shown: the toast always uses the common 600 string, and the popup is not
        // dismissed here.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.vp_commom_error_600), context);
    }

    /**
     * <li>Handles the responses of the shortlist, interest, mail, reply, accept, decline and
     * protected request calls and shows the follow-up dialog or message.</li>
     *
     * @param mListenerCode
     * @param mResultObj
     */
    @Override
    public void onReceiveResult(int mListenerCode, Response mResultObj) {
        // Each case matches the request code given to AddToEnqueue: 25 new mail, 20089 and 20090
        // protected requests, 13 interest from the mail-or-interest popup, 12 and 304 undo, 309
        // reply, 306 accept, 307 decline. Exceptions are caught and dropped at every level, and
        // the finally blocks hide the spinner on every path.
        try {
            switch (mListenerCode) {
                case 25: {
                    try {
                        // Hides the spinner started by the sendmail click before any follow-up
                        // popup appears.
                        if (progress.isShowing()) {
                            progress.dismiss();
                        }
                        try {
                            // dataConvertor turns the Retrofit body into EI_PM_OperationModel;
                            // only a RESPONSECODE of "200", compared ignoring case, counts as
                            // success.
                            EI_PM_OperationModel sendMailModel = RetrofitConnect.getInstance().dataConvertor(mResultObj, EI_PM_OperationModel.class);
                            if (sendMailModel.RESPONSECODE.equalsIgnoreCase("200")) {
                                // Records in static Constants that a message was sent and stores
                                // itemAdapterPos as the selected row, before the outcome is
                                // reported.
                                Constants.isCommunicationHappen = true;
                                Constants.selected_list_item_position = itemAdapterPos;
                                Constants.isSendmessageHapp = true;
                                undodialog = new UndoPopupFragment();
                                bundleArgs = new Bundle();
                                bundleArgs.putString("msgval", "mailsentsuccessfully");
                                bundleArgs.putString("mailsendto", personname);
                                bundleArgs.putString("memberphoto", memberphoto);
                                // Outcome 905 with the row goes to the Listener before the
                                // confirmation appears.
                                if (mListener != null)
                                    mListener.returnData(905, itemAdapterPos);
                                // From a profile view the success is shown as a message and the
                                // view moves on after 1500 ms. From other screens an UndoPopupFragment
                                // with "mailsentsuccessfully" is shown instead.
                                if (GATrack.equalsIgnoreCase("View_Profile")) {
                                    // A fresh ViewProfileFragment is created here each time;
                                    // vpGotoNextProfile receives the message-sent text and a delay
                                    // of 1500 ms.
                                    objGotoNextProfile = null;
                                    objGotoNextProfile = objGotoNextProfile == null ? new ViewProfileFragment() : objGotoNextProfile;
                                    objGotoNextProfile.vpGotoNextProfile(context.getResources().getString(R.string.vp_commn_message_sent), 1500, context);
                                } else {
                                    // The activity and its fragment manager are read while this
                                    // dialog is still attached; dismiss comes after the undo popup
                                    // is shown.
                                    activity = getActivity();
                                    fragmentManager = activity.getSupportFragmentManager();
                                    undodialog.setArguments(bundleArgs);
                                    undodialog.show(fragmentManager, "mailsent");
                                }
                                // Only the "sendmail" source sends this extra contact event, on
                                // top of the analytics already sent when the button was tapped.
                                if (GATrack.equalsIgnoreCase("sendmail")) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_contact_pm),
                                            context.getResources().getString(R.string.action_pm), context.getResources().getString(R.string.label_contact_sendmail), (long) 1);

                                }
                                // The dialog closes after the follow-up is shown, then the rate
                                // prompt is scheduled through the stored context with
                                // RATE_EI_PM_COUNT, "4" and 3000.
                                dismiss();
                                CommonUtilities.getInstance().showRatePopup(context, "RATE_EI_PM_COUNT", "4", 3000);
                            } else {
                                // Any other code shows the server's ERRORDESC and closes the
                                // popup.
                                CommonUtilities.getInstance().displayToastMessage(sendMailModel.ERRORDESC, context);
                                dismiss();
                            }
                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    } catch (Exception ede) {
                        ede.getMessage();
                    } finally {
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                    }
                    break;
                }
                // Reply to sendProtectedRequest: phone requests arrive as 20089 and horoscope
                // requests as 20090, both parsed as ProfileActionModel and handled alike. Success
                // shows request_sent, anything else the server's ERRORDESC, and the popup closes
                // either way.
                case 20089:
                case 20090: {
                    try {
                        try {
                            ProfileActionModel shortlistModel = RetrofitConnect.getInstance().dataConvertor(mResultObj, ProfileActionModel.class);
                            if (shortlistModel.RESPONSECODE.equalsIgnoreCase("200")) {
                                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.request_sent), context);
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(shortlistModel.ERRORDESC, context);
                            }
                            dismiss();
                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    } catch (Exception ede) {
                        ede.getMessage();
                    } finally {
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                    }
                    break;
                }
                // Reply to the send_interest click in the mail-or-interest popup. That click
                // dismissed this dialog before sending, and getActivity can return null once the
                // fragment is removed, so the follow-ups below cast the stored context to
                // FragmentActivity instead.
                case 13: {
                    try {
                        try {
                            EI_PM_OperationModel eiPmOperationModel = RetrofitConnect.getInstance().dataConvertor(mResultObj, EI_PM_OperationModel.class);
                            if (eiPmOperationModel.RESPONSECODE.equalsIgnoreCase("200")) {
                                // Outcome 901 is reported, then the row of Constants.alllistdata
                                // at selected_list_item_position, not itemAdapterPos, is marked
                                // MSGINT "1". That list must hold that row, or the get throws and
                                // the catch ends the handling.
                                if (mListener != null)
                                    mListener.returnData(901, itemAdapterPos);
                                Constants.alllistdata.get(Constants.selected_list_item_position).MSGINT = "1";
                                // Hands on to sendMailAutoFill with operation
                                // paidmember_viewprofile, source sendmail, the member details and
                                // the static Listener.
                                CommonServiceCodes.getInstance().sendMailAutoFill(context, mListener, oppositematriid, "paidmember_viewprofile",
                                        "sendmail", GATrack, "", personname, memberphoto);
                                shortlistSendinterestDialog = null;
                                DailymatchesMainActivity.flag_daily_yes = true;
                            } else if (eiPmOperationModel.RESPONSECODE.equalsIgnoreCase("628")) {
                                if (shortlistSendinterestDialog == null)
                                    shortlistSendinterestDialog = new ShortlistSendinterestDialog();
                                bundleArgs = new Bundle();
                                bundleArgs.putString("shortlistmatriid", oppositematriid);
                                bundleArgs.putString("shortlistoperation", "exceedsendinterestlimit");
                                bundleArgs.putString("memberphoto", memberphoto);
                                activity = (FragmentActivity) context;
                                fragmentManager = activity.getSupportFragmentManager();
                                shortlistSendinterestDialog.setArguments(bundleArgs);
                                shortlistSendinterestDialog.show(fragmentManager, "exceedsendinterest");
                                shortlistSendinterestDialog = null;
                            } else if (eiPmOperationModel.RESPONSECODE.equalsIgnoreCase("637")) {
                                if (shortlistSendinterestDialog == null)
                                    shortlistSendinterestDialog = new ShortlistSendinterestDialog();
                                bundleArgs = new Bundle();
                                bundleArgs.putString("shortlistmatriid", oppositematriid);
                                bundleArgs.putString("shortlistoperation", "alreadyinterestsent");
                                bundleArgs.putString("memberphoto", memberphoto);
                                activity = (FragmentActivity) context;
                                fragmentManager = activity.getSupportFragmentManager();
                                shortlistSendinterestDialog.setArguments(bundleArgs);
                                shortlistSendinterestDialog.show(fragmentManager, "alreadyinterestsent");
                                shortlistSendinterestDialog = null;
                            } else if (eiPmOperationModel.RESPONSECODE.equalsIgnoreCase("631") || eiPmOperationModel.RESPONSECODE.equalsIgnoreCase("630")) {
                                if (shortlistSendinterestDialog == null)
                                    shortlistSendinterestDialog = new ShortlistSendinterestDialog();
                                bundleArgs = new Bundle();
                                bundleArgs.putString("shortlistmatriid", oppositematriid);
                                bundleArgs.putString("shortlistoperation", "ignoredprofile");
                                bundleArgs.putString("memberphoto", memberphoto);
                                activity = (FragmentActivity) context;
                                fragmentManager = activity.getSupportFragmentManager();
                                shortlistSendinterestDialog.setArguments(bundleArgs);
                                shortlistSendinterestDialog.show(fragmentManager, "ignoredprofile");
                                shortlistSendinterestDialog = null;
                            } else if (eiPmOperationModel.RESPONSECODE.equalsIgnoreCase("627")) {
                                // 627 and 616 show fixed strings from resources; any other code
                                // shows the server's ERRORDESC.
                                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.error_627), context);
                            } else if (eiPmOperationModel.RESPONSECODE.equalsIgnoreCase("616")) {
                                CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.error_616), context);
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(eiPmOperationModel.ERRORDESC, context);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } catch (Exception ede) {
                        ede.getMessage();
                    } finally {
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                    }
                    break;
                }
                // Undo of a shortlist or of a sent interest, told apart by the operation
                case 12:
                case 304: {
                    try {
                        try {
                            // operation is static and re-read in onStart, so it holds the
                            // operation of the most recently started instance. "makeshortlist"
                            // parses a ProfileActionModel, "sendinterest" an EI_PM_OperationModel,
                            // and any other value leaves the reply unhandled.
                            if (operation.equalsIgnoreCase("makeshortlist")) {
                                ProfileActionModel undoShortlistModel = RetrofitConnect.getInstance().dataConvertor(mResultObj, ProfileActionModel.class);
                                if (undoShortlistModel.RESPONSECODE.equalsIgnoreCase("200")) {
                                    // Success reports 3000 and failure 2000; the Listener is
                                    // cleared after either one, so later outcomes from any
                                    // instance are not reported until it is set again.
                                    if (mListener != null)
                                        mListener.returnData(3000, itemAdapterPos);
                                    undodialog = new UndoPopupFragment();
                                    bundleArgs = new Bundle();
                                    bundleArgs.putString("msgval", "undoshortlist");
                                    bundleArgs.putString("memberphoto", memberphoto);
                                    // The fragment manager is taken from the attached activity
                                    // before dismiss, and the undo popup with "undoshortlist" is
                                    // then shown through it.
                                    activity = getActivity();
                                    fragmentManager = activity.getSupportFragmentManager();
                                    undodialog.setArguments(bundleArgs);
                                    dismiss();
                                    undodialog.show(fragmentManager, "undointerest");
                                } else {
                                    dismiss();
                                    if (mListener != null)
                                        mListener.returnData(2000, itemAdapterPos);
                                }
                                mListener = null;
                            } else if (operation.equalsIgnoreCase("sendinterest")) {
                                EI_PM_OperationModel undoInterestModel = RetrofitConnect.getInstance().dataConvertor(mResultObj, EI_PM_OperationModel.class);
                                if (undoInterestModel.RESPONSECODE.equalsIgnoreCase("200")) {
                                    // On success 900 is reported and the static state is reset:
                                    // the daily-matches flag, the communication flag and the
                                    // interest-sent flag go false, and the selected row becomes
                                    // itemAdapterPos.
                                    if (mListener != null)
                                        mListener.returnData(900, itemAdapterPos);
                                    DailymatchesMainActivity.flag_daily_yes = false;
                                    Constants.isCommunicationHappen = false;
                                    Constants.selected_list_item_position = itemAdapterPos;
                                    Constants.isSendintHapp = false;
                                    undodialog = new UndoPopupFragment();
                                    bundleArgs = new Bundle();
                                    bundleArgs.putString("msgval", "undosendinterest");
                                    bundleArgs.putString("memberphoto", memberphoto);
                                    // The stored context is cast because this dialog may already
                                    // be detached when the reply arrives.
                                    activity = (FragmentActivity) context;
                                    fragmentManager = activity.getSupportFragmentManager();
                                    dismiss();
                                    // Marks this instance so its sendinterest branch does not move
                                    // on to the next profile.
                                    isUndoInterest = true;
                                    undodialog.setArguments(bundleArgs);
                                    undodialog.show(fragmentManager, "undointerest");
                                    mListener = null;
                                } else {
                                    // On failure the popup closes, the common 600 error is shown
                                    // and cancelProgressDialog is asked to hide any spinner on the
                                    // activity.
                                    dismiss();
                                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.vp_commom_error_600), context);
                                    CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                                }
                            }
                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    } catch (Exception ede) {
                        ede.getMessage();
                    } finally {
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                    }
                    break;
                }

                // Reply to sendReplyForMail. On "200" the confirmation gets the name, photo and
                // row, and Constants.isInboxActionDone is set, which makes
                // updateCommunicationFragment skip its refresh when this dialog closes.
                case 309: {
                    try {
                        try {
                            EI_PM_OperationModel operationModel = RetrofitConnect.getInstance().dataConvertor(mResultObj, EI_PM_OperationModel.class);
                            if (operationModel.RESPONSECODE.equalsIgnoreCase("200")) {
                                undodialog = new UndoPopupFragment();
                                bundleArgs = new Bundle();
                                bundleArgs.putString("msgval", "replymailsentsuccessfully");
                                bundleArgs.putString("mailsendto", personname);
                                bundleArgs.putString("memberphoto", memberphoto);
                                bundleArgs.putInt("itemAdapterPos", itemAdapterPos);
                                Constants.isInboxActionDone = true;
                                if (mListener != null)
                                    mListener.returnData(906, itemAdapterPos);
                                // The manager is read before dismiss while getActivity is still
                                // available; outcome 906 has already been reported.
                                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                                dismiss();
                                undodialog.setArguments(bundleArgs);
                                undodialog.show(supportFragmentManager, "mailreplied");
                                // After the confirmation the view moves to the next profile after
                                // 300 ms with no message, and the rate prompt is scheduled as for
                                // a new mail.
                                objGotoNextProfile = objGotoNextProfile == null ? new ViewProfileFragment() : objGotoNextProfile;
                                objGotoNextProfile.vpGotoNextProfile("", 300, context);
                                CommonUtilities.getInstance().showRatePopup(context, "RATE_EI_PM_COUNT", "4", 3000);
                            } else {
                                // A failed reply shows ERRORDESC as a long toast and leaves the
                                // popup open with the typed text.
                                CommonUtilities.getInstance().displayToastMessageLong(operationModel.ERRORDESC, context);
                            }
                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    } catch (Exception ede) {
                        ede.getMessage();
                    } finally {
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                    }
                    break;
                }

                // Code 306 is the reply to acceptInterest: the accepted popup opens and reports 902.
                case 306: {
                    try {
                        // On success a new instance opens with vp_acceptinterest_free, the name
                        // and the row; its onCreateDialog sets isInboxActionDone and moves to the
                        // next profile after 300 ms. On failure this popup stays open with
                        // ERRORDESC.
                        EI_PM_OperationModel acceptModel = RetrofitConnect.getInstance().dataConvertor(mResultObj, EI_PM_OperationModel.class);
                        if (acceptModel.RESPONSECODE.equalsIgnoreCase("200")) {
                            shortlistSendinterestDialog = new ShortlistSendinterestDialog();
                            bundleArgs = new Bundle();
                            bundleArgs.putString("shortlistmatriid", oppositematriid);
                            bundleArgs.putString("shortlistmatriidname", personname);
                            bundleArgs.putString("memberphoto", memberphoto);
                            bundleArgs.putString("shortlistoperation", "vp_acceptinterest_free");
                            bundleArgs.putInt("itemAdapterPos", itemAdapterPos);
                            shortlistSendinterestDialog.setArguments(bundleArgs);
                            fragmentManager = getActivity().getSupportFragmentManager();
                            dismiss();
                            shortlistSendinterestDialog.show(fragmentManager, "vp_acceptinterest_free");
                        } else {
                            CommonUtilities.getInstance().displayToastMessageLong(acceptModel.ERRORDESC, context);
                        }
                    } catch (Exception ex) {
                        ex.getMessage();
                    } finally {
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                    }
                    break;
                }

                case 307:
                case 310: {
                    try {
                        try {
                            // The decline call returns Call<String>, so the body is raw JSON text
                            // parsed with JSONObject; getString throws when a key is missing, and
                            // that exception is swallowed by the catch.
                            String declineInterstMsg = (String) mResultObj.body();
                            // Either paid status together with vp_msgtype "2" takes this branch,
                            // so only the message type decides. For example status "0" and type
                            // "2" opens the vp_declineinterest_free popup, while type "1" takes
                            // the else branch.
                            if ((!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1") && vp_msgtype.equalsIgnoreCase("2")) ||
                                    (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1") && vp_msgtype.equalsIgnoreCase("2"))) {
                                JSONObject JsonresObj = new JSONObject(declineInterstMsg);
                                if (JsonresObj.getString("RESPONSECODE").equalsIgnoreCase("200")) {
                                    shortlistSendinterestDialog = new ShortlistSendinterestDialog();
                                    bundleArgs = new Bundle();
                                    bundleArgs.putString("shortlistmatriid", oppositematriid);
                                    bundleArgs.putString("memberphoto", memberphoto);
                                    bundleArgs.putString("shortlistoperation", "vp_declineinterest_free");
                                    activity = getActivity();
                                    fragmentManager = activity.getSupportFragmentManager();
                                    shortlistSendinterestDialog.setArguments(bundleArgs);
                                    // The follow-up is given its arguments before this dialog
                                    // closes; isInboxActionDone is then set and 903 reported
                                    // before the follow-up is shown.
                                    dismiss();
                                    Constants.isInboxActionDone = true;
                                    if (mListener != null)
                                        mListener.returnData(903, itemAdapterPos);
                                    shortlistSendinterestDialog.show(fragmentManager, "vp_declineinterest_free");
                                } else {
                                    CommonUtilities.getInstance().displayToastMessageLong(JsonresObj.getString("ERRORDESC"), context);
                                    dismiss();
                                }

                            } else {
                                // Declining a message closes the popup, reports 903, shows the
                                // server's DECLINESTATUS text and moves to the next profile after
                                // 300 ms; isInboxActionDone is not set on this path.
                                JSONObject JsonresObj = new JSONObject(declineInterstMsg);
                                if (JsonresObj.getString("RESPONSECODE").equalsIgnoreCase("200")) {
                                    dismiss();
                                    if (mListener != null)
                                        mListener.returnData(903, itemAdapterPos);
                                    CommonUtilities.getInstance().displayToastMessage(JsonresObj.getString("DECLINESTATUS"), context);
                                    objGotoNextProfile = objGotoNextProfile == null ? new ViewProfileFragment() : objGotoNextProfile;
                                    objGotoNextProfile.vpGotoNextProfile("", 300, context);
                                } else {
                                    CommonUtilities.getInstance().displayToastMessageLong(JsonresObj.getString("ERRORDESC"), context);
                                }
                            }
                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    } catch (Exception ede) {
                        ede.getMessage();
                    } finally {
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                    }
                    break;
                }
            }
        } catch (Exception ede) {
            // The outer try and finally cover the switch itself, so the spinner is hidden even
            // when a case throws outside its own handlers.
            ede.getMessage();
        } finally {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }
    }


    /**
     * <li>Resets the double click flags and refreshes the communication list when needed
     *
     * @param dialog dialog variable
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Clears the static double-click flags of SearchProfileAdapter and ViewProfileFragment.
        // The framework calls onDismiss after onCancel when a dialog is cancelled, so on a cancel
        // updateCommunicationFragment runs twice, once here and once there.
        super.onCancel(dialog);
        if (SearchProfileAdapter.btnDoubleClickFlag) {
            SearchProfileAdapter.btnDoubleClickFlag = false;
        }
        if (SearchProfileAdapter.btnDoubleClickGridFlag) {
            SearchProfileAdapter.btnDoubleClickGridFlag = false;
        }
        if (ViewProfileFragment.vpBtnDblCliFlag) {
            ViewProfileFragment.vpBtnDblCliFlag = false;
        }
        updateCommunicationFragment();
    }

    /**
     * <li>
     * This method is to be called while dismissing the dialog
     * </li>
     *
     * @param dialog
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // callFrom goes back to "" after each dismissal, cancels included, so the next dialog
        // keeps the value only if its own arguments set it again.
        super.onDismiss(dialog);
        updateCommunicationFragment();
        callFrom = "";
    }

    /**
     * @param savedInstanceState
     * @return Dialog will be returned after inflating
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built by hand without a title. The rest of this method fills the fields,
        // picks a layout by operation and, when one was inflated and no promo took over, sizes and
        // shows it.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The host activity is kept as context because the result handlers and delayed runnables
        // use it after this fragment may already be dismissed.
        context = getActivity();
        bundleArgs = getArguments();

        // After recreation the saved bundle holds the arguments copied in onSaveInstanceState, so
        // the same keys are read. autofillcontent, LoginIntermediate and callFrom are read only in
        // the other branch and keep their current values here.
        if (savedInstanceState != null) {
            oppositematriid = savedInstanceState.getString("shortlistmatriid");
            operation = savedInstanceState.getString("shortlistoperation");
            // The name is passed through toCamelCase in both branches before it is shown or
            // forwarded.
            personname = CommonUtilities.getInstance().toCamelCase(savedInstanceState.getString("shortlistmatriidname"));
            mail_send_msg = savedInstanceState.getString("mailmessage");
            mail_received_msg = savedInstanceState.getString("repliedmessage");
            memberphoto = savedInstanceState.getString("memberphoto");
            self_contactno = savedInstanceState.getString("self_contactno");
            vp_msgtype = savedInstanceState.getString("vp_msgtype");
            msgid = savedInstanceState.getString("msgids");
            GATrack = savedInstanceState.getString("fromGA");
            itemAdapterPos = savedInstanceState.getInt("itemAdapterPos");
        } else {
            // bundleArgs must be set for a fresh dialog. Each key is optional: an absent string
            // reads as null and an absent itemAdapterPos as 0.
            oppositematriid = bundleArgs.getString("shortlistmatriid");
            operation = bundleArgs.getString("shortlistoperation");
            personname = CommonUtilities.getInstance().toCamelCase(bundleArgs.getString("shortlistmatriidname"));
            mail_send_msg = bundleArgs.getString("mailmessage");
            mail_received_msg = bundleArgs.getString("repliedmessage");
            memberphoto = bundleArgs.getString("memberphoto");
            self_contactno = bundleArgs.getString("self_contactno");
            vp_msgtype = bundleArgs.getString("vp_msgtype");
            msgid = bundleArgs.getString("msgids");
            GATrack = bundleArgs.getString("fromGA");
            itemAdapterPos = bundleArgs.getInt("itemAdapterPos");
            autofillcontent = bundleArgs.getString("autofillcontent");

            if (bundleArgs.containsKey("LoginIntermediate")) {
                LoginIntermediate = bundleArgs.getBoolean("LoginIntermediate");
            }
            // callFrom changes only for postShortlist, Dashboard, EI, PM, commEI or commPM,
            // ignoring case; any other value, or none, leaves the static field as it was, which is
            // "" after the last onDismiss.
            if (bundleArgs.getString("callFrom") != null && (bundleArgs.getString("callFrom").equalsIgnoreCase("postShortlist") || bundleArgs.getString("callFrom").equalsIgnoreCase("Dashboard") ||
                    bundleArgs.getString("callFrom").equalsIgnoreCase("EI") || bundleArgs.getString("callFrom").equalsIgnoreCase("PM")
                    || bundleArgs.getString("callFrom").equalsIgnoreCase("commEI") || bundleArgs.getString("callFrom").equalsIgnoreCase("commPM"))) {
                callFrom = bundleArgs.getString("callFrom");
            }
        }
        // An absent fromGA becomes "", so the many GATrack.equalsIgnoreCase calls below and in
        // onClick do not throw.
        if (GATrack == null)
            GATrack = "";

        // Close image shared by the branches that build popups with a close control; each branch
        // looks it up in its own layout.
        ImageView popup_close_btn;

        /*
        Based on the operation we are calling the particular popup window to the dialog
        * */
        if (operation != null && operation.equalsIgnoreCase("autostart")) {
            // The autostart prompt cannot be closed by back press or an outside tap; only its two
            // buttons close it, and both store AutoStart "1" in shared preferences.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            popupView = getActivity().getLayoutInflater().inflate(R.layout.autostart_notification_popup, null, false);
            CustomTextView tvNotifyContent = (CustomTextView) popupView.findViewById(R.id.tvNotifyContent);
            ImageView ivToggle = (ImageView) popupView.findViewById(R.id.ivToggle);
            CustomButton btnLater = (CustomButton) popupView.findViewById(R.id.btnLater);
            CustomButton btnAllow = (CustomButton) popupView.findViewById(R.id.btnAllow);
            // Glide plays the raw toggle GIF in the image view.
            Glide.with(context).asGif().load(R.raw.toggle).into(ivToggle);
            // The prompt text goes through setFromHtml with the app name from resources inserted.
            tvNotifyContent.setText(CommonUtilities.getInstance().setFromHtml("To recieve notifications from your matches\n please allow " + context.getResources().getString(R.string.app_name) + " to Autostart."));

            btnLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Later only stores the flag and sends an analytics event before closing.
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "AutoStart", "1");
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_autostart),
                            context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_autostart_later), (long) 1);
                    dismiss();
                }
            });
            btnAllow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Allow first calls autoStartApp with false, then stores the same flag, so
                    // either choice leaves AutoStart "1".
                    CommonUtilities.getInstance().autoStartApp(context, false);
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "AutoStart", "1");
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_autostart),
                            context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_autostart_apply), (long) 1);
                    dismiss();
                }
            });
        } else if (operation != null && operation.equalsIgnoreCase("makeshortlist")) {
            // makeshortlist first schedules the rate prompt with RATE_SHORTLIST_COUNT, "2" and
            // 3000 ms, then the path for sources other than Dashboard reads that same preference.
            CommonUtilities.getInstance().showRatePopup(context, "RATE_SHORTLIST_COUNT", "2", 3000);
            if (!callFrom.equalsIgnoreCase("Dashboard")) {
                // When the stored count equals "2" the window is made non-modal and undimmed and
                // the dialog is dismissed; popupView stays null, so no content is set at the end.
                // Otherwise the shortlist popup with a send-interest button is built.
                if (SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "RATE_SHORTLIST_COUNT").equalsIgnoreCase("2")) {
                    Window window = dialog.getWindow();
                    window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialog.dismiss();
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    // SendInterestPopup with flag true keeps the encouragement line and the
                    // send-interest button; the title names the member.
                    SendInterestPopup(dialog, null, "You have shortlisted " + personname, true);
                }
            } else {
                // From the Dashboard the popup cannot be cancelled, and the layout is chosen from
                // the SesPaid_Status preference rather than from Constants.SESSPAIDSTATUS.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                if (SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "SesPaid_Status").equalsIgnoreCase("0")) {
                    popupView = null;
                    // SesPaid_Status "0" gets the small ei layout with an undo link. Gender "1"
                    // uses the her text, "2" the him text, and any other value keeps the layout's
                    // own text.
                    popupView = getActivity().getLayoutInflater().inflate(R.layout.ei, null, false);
                    undointerest = (LinearLayout) popupView.findViewById(R.id.undointerest);
                    ei_message = (TextView) popupView.findViewById(R.id.ei_message);
                    undointerest.setOnClickListener(this);
                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        ei_message.setText(context.getResources().getString(R.string.ei_shortlisted_her));
                    } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        ei_message.setText(context.getResources().getString(R.string.ei_shortlisted_him));
                    }
                    // After 4500 ms the popup reports 902 with the row and closes itself; any
                    // exception from that dismiss is caught.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mListener != null)
                                    mListener.returnData(902, itemAdapterPos);
                                dismiss();
                            } catch (Exception ede) {
                                ede.getMessage();
                            }
                        }
                    }, 4500);
                } else {
                    // Other SesPaid_Status values get the paid shortlist layout with the member's
                    // name, photo, an undo link and a close button.
                    popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_member_shortlist_popup, null, false);
                    popup_close_btn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                    paid_shortlist_contentdescription = (TextView) popupView.findViewById(R.id.paid_shortlist_contentdescription);
                    paid_shortlist_contentdescription.setText(context.getResources().getString(R.string.shortlisted_member) + " " + personname);
                    headericon = (ImageView) popupView.findViewById(R.id.headericon);
                    headericon.setImageResource(R.drawable.shortlist_popup);
                    profileimage = (ImageView) popupView.findViewById(R.id.profileimage);
                    (Constants.USER_GENDER.equalsIgnoreCase("1") ? Glide.with(context)
                            .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_female) : Glide.with(context)
                            .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_male)).into(profileimage);
                    undotext = (TextView) popupView.findViewById(R.id.undotext);
                    undotext.setOnClickListener(this);
                    popup_close_btn.setOnClickListener(this);
                }
            }
        } else if (operation != null && operation.equalsIgnoreCase("alreadymakeshortlisted")) {
            // The check reads the SesPaid_Status preference. "0" hands the dialog to
            // showContexualPaymentPromo with a gender line and closes this fragment, while other
            // values show the shortlist popup without the send-interest button.
            if (SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "SesPaid_Status").equalsIgnoreCase("0")) {
                String strMsg = "";
                isPaymentPromo = true;
                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                    strMsg = "Already shortlisted this member. Become a premium member & contact her directly";
                } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                    strMsg = "Already shortlisted this member. Become a premium member & contact him directly";
                }
                // isPaymentPromo was set above, so the last block does not replace the promo's
                // content. A gender other than "1" or "2" passes an empty message.
                CommonServiceCodes.getInstance().showContexualPaymentPromo(context, strMsg, memberphoto, dialog,
                        GATrack, "", context.getResources().getString(R.string.label_contexual_promo) + " - " + context.getResources().getString(R.string.label_Shortlisted));
                dismiss();
            } else {
                SendInterestPopup(dialog, null, "You have already shortlisted this member", false);
            }

        } else if (operation != null && operation.equalsIgnoreCase("reply_mail")) {
            // Shows a reply box under the member's name; the link has id replymail, so onClick
            // sends it through sendReplyForMail after checking the text.
            dialog.setCanceledOnTouchOutside(true);
            popupView = getActivity().getLayoutInflater().inflate(R.layout.mail_reply_screen, null, false);
            sendmailreply = (TextView) popupView.findViewById(R.id.replymail);
            mailcontent = (EditText) popupView.findViewById(R.id.mailcontent);
            nameofperson = (TextView) popupView.findViewById(R.id.mailer_name);
            nameofperson.setText(personname);
            sendmailreply.setOnClickListener(this);
        } else if (operation != null && operation.equalsIgnoreCase("sendinterest")) {
            try {
                // This popup cannot be closed by back press; every step of this branch runs inside
                // a try whose catch drops exceptions.
                dialog.setCancelable(false);
                // Status "1" together with one of the listed sources shows the upgrade promo; any
                // other source or status falls to the plain ei popup in the else branch.
                if ((GATrack.equalsIgnoreCase("SP") || GATrack.equalsIgnoreCase(getString(R.string.label_Search)) || GATrack.equalsIgnoreCase("All") ||
                        GATrack.equalsIgnoreCase("LM") || GATrack.equalsIgnoreCase("VN") || GATrack.equalsIgnoreCase("CV") || GATrack.equalsIgnoreCase("VC")
                        || GATrack.equalsIgnoreCase("ExtMatchesinLatestMatches") || GATrack.equalsIgnoreCase("ExtMatchesinMatches") || GATrack.equalsIgnoreCase("ExtendedMatches_vp") ||
                        GATrack.equalsIgnoreCase("ExtendedLatestMatches_vp")) &&
                        Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                    dialog.setCanceledOnTouchOutside(false);
                    popupView = getActivity().getLayoutInflater().inflate(R.layout.payment_promo_tabs, null, false);
                    ImageView cancelDialog = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                    ImageView promoLogoImage = (ImageView) popupView.findViewById(R.id.ivPromoLogo);
                    CustomButton btnUndoInterest = (CustomButton) popupView.findViewById(R.id.undointerest);
                    CustomButton btnUpgrade = (CustomButton) popupView.findViewById(R.id.btnUpgrade);
                    cancelDialog.setOnClickListener(this);
                    btnUndoInterest.setOnClickListener(this);
                    // Outcome 0 with row 0 is reported as soon as the promo is built.
                    if (mListener != null)
                        mListener.returnData(0, 0);
                    // Upgrade sends a click event for the seven named sources and a screen event,
                    // closes the dialog, clears Constants.ADDON_SEPERATE and opens
                    // PaymentOffersActivity with extra activity=PaymentPromo.
                    btnUpgrade.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (GATrack.equalsIgnoreCase("SP")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.label_Shortlisted_Profiles),
                                        context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Upgrade_popup), (long) 1);
                            } else if (GATrack.equalsIgnoreCase(getString(R.string.label_Search))) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.label_Search),
                                        context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Upgrade_popup), (long) 1);
                            } else if (GATrack.equalsIgnoreCase("All")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_All_Matches),
                                        context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Upgrade_popup), (long) 1);

                            } else if (GATrack.equalsIgnoreCase("LM")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Latest_Matches),
                                        context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Upgrade_popup), (long) 1);

                            } else if (GATrack.equalsIgnoreCase("VN")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_ViewedNotContacted_Profiles),
                                        context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Upgrade_popup), (long) 1);

                            } else if (GATrack.equalsIgnoreCase("CV")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_contact_viewedbyme),
                                        context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Upgrade_popup), (long) 1);

                            } else if (GATrack.equalsIgnoreCase("VC")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_viewed_mycontact),
                                        context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_Upgrade_popup), (long) 1);
                            }
                            GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_Upgrade_popup), context);
                            dialog.dismiss();
                            Constants.ADDON_SEPERATE = false;
                            context.startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("activity", "PaymentPromo"));
                        }
                    });

                    // For the SP source the promo keeps its default text with the button
                    // relabelled PAY NOW, and the daily counter below is not touched.
                    if (GATrack.equalsIgnoreCase("SP")) {
                        btnUpgrade.setText("PAY NOW");
                        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                            Glide.with(context).load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_female).into(profileimage);
                        } else {
                            Glide.with(context).load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_male).into(profileimage);
                        }
                    } else {
                        // The day key is the current date as dd-MM-yyyy. When no date is stored or
                        // it differs from today, today is saved and InterestCount restarts at "1".
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        buf = dateFormat.format(new Date());
                        if (SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "InterestDate").trim().length() == 0 || !SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "InterestDate").equalsIgnoreCase(buf)) {
                            SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "InterestDate", buf);
                            SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "InterestCount", "1");
                        }

                        buf = SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "InterestCount");
                        // Only a count of exactly "5" shows the promo text, with the member photo
                        // as logo, the name in bold and the title hidden. Trace: the first
                        // interest of a day reads 1 and stores 2, the fifth reads 5, shows the
                        // promo and stores 6, and the sixth onward reads 6 or more and gets the
                        // plain popup.
                        if (buf.equalsIgnoreCase("5")) {
                            TextView tvPromoTitle = (TextView) popupView.findViewById(R.id.tvPromoTitle);
                            TextView tvPromoContent = (TextView) popupView.findViewById(R.id.tvPromoContent);
                            String strPromoDescription = "";
                            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                strPromoDescription = "Contact her directly with an upgraded plan!";
                                Glide.with(context).load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_female).error(R.drawable.add_photo_female).into(promoLogoImage);
                            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                strPromoDescription = "Contact him directly with an upgraded plan!";
                                Glide.with(context).load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_male).error(R.drawable.add_photo_male).into(promoLogoImage);
                            }
                            String promoDescription = "Interested in <b>" + personname + "'s</b> profile?\n" + strPromoDescription;
                            tvPromoTitle.setVisibility(View.GONE);
                            tvPromoContent.setText(CommonUtilities.getInstance().getHtmlTagRemover(promoDescription));
                        } else {
                            // For any other count the promo view inflated above is replaced by the
                            // plain ei layout, whose timer closes it after 4500 ms.
                            popupView = null;
                            popupView = getActivity().getLayoutInflater().inflate(R.layout.ei, null, false);
                            undointerest = (LinearLayout) popupView.findViewById(R.id.undointerest);
                            ei_message = (TextView) popupView.findViewById(R.id.ei_message);
                            undointerest.setOnClickListener(this);
                            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                ei_message.setText(context.getResources().getString(R.string.ei_message_her));
                            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                ei_message.setText(context.getResources().getString(R.string.ei_message_him));
                            }

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        dismiss();
                                    } catch (Exception ede) {
                                        ede.getMessage();
                                    }
                                }
                            }, 4500);
                        }
                        // Stores one more than the value just read; parseInt needs the stored
                        // InterestCount to be a whole number, or the catch ends this branch.
                        SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "InterestCount", String.valueOf((Integer.parseInt(buf) + 1)));
                    }
                } else {
                    // Other sources or status get the same plain ei popup, not cancellable,
                    // closing itself after 4500 ms.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    popupView = getActivity().getLayoutInflater().inflate(R.layout.ei, null, false);
                    undointerest = (LinearLayout) popupView.findViewById(R.id.undointerest);
                    ei_message = (TextView) popupView.findViewById(R.id.ei_message);
                    undointerest.setOnClickListener(this);
                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        ei_message.setText(context.getResources().getString(R.string.ei_message_her));
                    } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                        ei_message.setText(context.getResources().getString(R.string.ei_message_him));
                    }

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                dismiss();
                            } catch (Exception ede) {
                                ede.getMessage();
                            }
                        }
                    }, 4500);
                }

                // From View_Profile the view moves on to the next profile after 100 ms unless
                // isUndoInterest is set.
                if (GATrack.equalsIgnoreCase("View_Profile") && !isUndoInterest) {
                    objGotoNextProfile = objGotoNextProfile == null ? new ViewProfileFragment() : objGotoNextProfile;
                    objGotoNextProfile.vpGotoNextProfile("", 100, context);
                }
                // The rate prompt is scheduled with RATE_EI_PM_COUNT, "4" and 3000 ms whichever
                // layout was chosen above.
                CommonUtilities.getInstance().showRatePopup(context, "RATE_EI_PM_COUNT", "4", 3000);
            } catch (Exception ede) {
                ede.getMessage();
            }
        } else if (operation != null && operation.equalsIgnoreCase("removeshortlist")) {
            dialog.setCanceledOnTouchOutside(true);
            // Status other than "1" shows undopopup with the remove text and an upgrade button;
            // "1" shows paid_undo_popup without one. Both wire the close button after the if.
            if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                popupView = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null, false);
                popup_close_btn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                profileimage = (ImageView) popupView.findViewById(R.id.profileimage);
                (Constants.USER_GENDER.equalsIgnoreCase("1") ? Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_female) : Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_male)).into(profileimage);
                headericon = (ImageView) popupView.findViewById(R.id.headericon);
                headericon.setImageResource(R.drawable.shortlist_popup);
                statuscont = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                statuscont.setText(context.getResources().getString(R.string.shortlist_remove));
                CustomButton upgradenow = (CustomButton) popupView.findViewById(R.id.upgradenow);
                upgradenow.setOnClickListener(this);
            } else {
                popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null, false);
                popup_close_btn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                profileimage = (ImageView) popupView.findViewById(R.id.profileimage);
                (Constants.USER_GENDER.equalsIgnoreCase("1") ? Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_female) : Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_male)).into(profileimage);
                headericon = (ImageView) popupView.findViewById(R.id.headericon);
                headericon.setImageResource(R.drawable.shortlist_popup);
                statuscont = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                statuscont.setText(context.getResources().getString(R.string.shortlist_remove));
            }
            popup_close_btn.setOnClickListener(this);
        } else if (operation != null && operation.equalsIgnoreCase("alreadyinterestsent")) {
            // Status other than "1" hands over to the contextual payment promo with a gender line
            // and closes this fragment; "1" shows paid_undo_popup with the interest_send_already
            // text and only a close button.
            if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                String strMsg = "";
                isPaymentPromo = true;
                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                    strMsg = "Interest already sent. Become a premium member & contact her directly";
                } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                    strMsg = "Interest already sent. Become a premium member & contact him directly";
                }
                CommonServiceCodes.getInstance().showContexualPaymentPromo(context, strMsg, memberphoto,
                        dialog, GATrack, "", context.getResources().getString(R.string.label_contexual_promo) +
                                " - " + context.getResources().getString(R.string.label_Send_Express_Interest));
                dismiss();
            } else {
                popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null, false);
                popup_close_btn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                headericon = (ImageView) popupView.findViewById(R.id.headericon);
                headericon.setImageResource(R.drawable.interest_up);
                profileimage = (ImageView) popupView.findViewById(R.id.profileimage);
                (Constants.USER_GENDER.equalsIgnoreCase("1") ? Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_female) : Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_male)).into(profileimage);
                statuscont = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                statuscont.setText(context.getResources().getString(R.string.interest_send_already));
                popup_close_btn.setOnClickListener(this);
            }
        } else if (operation != null && operation.equalsIgnoreCase("exceedsendinterestlimit")) {
            dialog.setCanceledOnTouchOutside(true);
            // Uses the same two layouts as removeshortlist, with the interest icon and the
            // interst_limit text. onReceiveResult opens this operation for interest reply code
            // 628.
            if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                popupView = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null, false);
                popup_close_btn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                profileimage = (ImageView) popupView.findViewById(R.id.profileimage);
                (Constants.USER_GENDER.equalsIgnoreCase("1") ? Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_female) : Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_male)).into(profileimage);
                headericon = (ImageView) popupView.findViewById(R.id.headericon);
                headericon.setImageResource(R.drawable.interest_up);
                statuscont = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                statuscont.setText(context.getResources().getString(R.string.interst_limit));
                CustomButton upgradenow = (CustomButton) popupView.findViewById(R.id.upgradenow);
                upgradenow.setOnClickListener(this);
            } else {
                popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null, false);
                popup_close_btn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                profileimage = (ImageView) popupView.findViewById(R.id.profileimage);
                (Constants.USER_GENDER.equalsIgnoreCase("1") ? Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_female) : Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_male)).into(profileimage);
                headericon = (ImageView) popupView.findViewById(R.id.headericon);
                headericon.setImageResource(R.drawable.interest_up);
                statuscont = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                statuscont.setText(context.getResources().getString(R.string.interst_limit));
            }
            popup_close_btn.setOnClickListener(this);
        } else if (operation != null && operation.equalsIgnoreCase("ignoredprofile") || operation.equalsIgnoreCase("blockedprofile")) {
            dialog.setCanceledOnTouchOutside(true);
            // ignoredprofile and blockedprofile share this branch; the line says Ignored for
            // ignoredprofile and Blocked for anything else reaching here. onReceiveResult opens
            // ignoredprofile for codes 630 and 631.
            if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                popupView = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null, false);
                popup_close_btn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                CustomButton upgradenow = (CustomButton) popupView.findViewById(R.id.upgradenow);
                profileimage = (ImageView) popupView.findViewById(R.id.profileimage);
                (Constants.USER_GENDER.equalsIgnoreCase("1") ? Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_female) : Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_male)).into(profileimage);
                statuscont = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                if (operation.equalsIgnoreCase("ignoredprofile")) {
                    statuscont.setText("Cannot send interest to Ignored member");
                } else {
                    statuscont.setText("Cannot send interest to Blocked member");
                }
                popup_close_btn.setOnClickListener(this);
                upgradenow.setOnClickListener(this);
            } else {
                popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null, false);
                popup_close_btn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                profileimage = (ImageView) popupView.findViewById(R.id.profileimage);
                (Constants.USER_GENDER.equalsIgnoreCase("1") ? Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_female) : Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_male)).into(profileimage);
                statuscont = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                if (operation.equalsIgnoreCase("ignoredprofile")) {
                    statuscont.setText("Cannot send interest to Ignored member");
                } else {
                    statuscont.setText("Cannot send interest to Blocked member");
                }
                popup_close_btn.setOnClickListener(this);
            }
        } else if (operation != null && operation.equalsIgnoreCase("paidmember")) {
            dialog.setCanceledOnTouchOutside(true);
            // Mail-or-interest popup: send_interest sends an interest under code 13 and sendmail
            // sends the typed text under code 25, with the save box setting SaveMsg.
            popupView = getActivity().getLayoutInflater().inflate(R.layout.sendmail_or_sendinterest, null, false);
            sendmail = (TextView) popupView.findViewById(R.id.sendmail);
            send_interest = (TextView) popupView.findViewById(R.id.send_interest);
            mailcontent = (EditText) popupView.findViewById(R.id.mailcontent);
            nameofperson = (TextView) popupView.findViewById(R.id.nameofperson);
            chk_save = (CheckBox) popupView.findViewById(R.id.chk_save);
            String name = "";
            // Names of 16 or more characters are cut to their first 16 and followed by "...": a
            // 20-character name shows 16 characters plus dots, a 16-character one also gains the
            // dots, and a 15-character one is shown whole.
            if (personname.length() >= 16) {
                name = personname.substring(0, 16) + "...";
            } else {
                name = personname;
            }
            nameofperson.setText("Send Message to " + name);
            mailcontent.setText(CommonUtilities.getInstance().getHtmlTagRemover(autofillcontent));
            sendmail.setOnClickListener(this);
            send_interest.setOnClickListener(this);
            chk_save.setOnClickListener(this);
        } else if (operation != null && operation.equalsIgnoreCase("paidmember_viewprofile")) {
            dialog.setCanceledOnTouchOutside(true);
            // The header shows the name with the member id in parentheses, and the text box starts
            // with the tag-stripped autofill text; its sendmail id uses the code 25 mail path.
            popupView = getActivity().getLayoutInflater().inflate(R.layout.vp_paid_mem_yes_click, null, false);
            sendmail = (TextView) popupView.findViewById(R.id.sendmail);
            mailcontent = (EditText) popupView.findViewById(R.id.mailcontent);
            nameofperson_mail = (TextView) popupView.findViewById(R.id.nameofperson_mail);
            chk_save_interestsend = (CheckBox) popupView.findViewById(R.id.chk_save_interestsend);
            nameofperson_mail.setText(personname + "(" + oppositematriid + ")");
            mailcontent.setText(CommonUtilities.getInstance().getHtmlTagRemover(autofillcontent));
            sendmail.setOnClickListener(this);
            chk_save_interestsend.setOnClickListener(this);
        } else if (operation != null && operation.equalsIgnoreCase("sendanothermsg")) {
            dialog.setCanceledOnTouchOutside(true);
            // Shows both sides of the earlier exchange, with links made tappable by
            // LinkMovementMethod; the button passes on to sendMailAutoFill and closes this popup.
            popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_send_another_msg, null, false);
            mail_send_message = (TextView) popupView.findViewById(R.id.mailer_mine_cont);
            mail_received_message = (TextView) popupView.findViewById(R.id.mailer_members_cont);
            sendanothermail = (CustomButton) popupView.findViewById(R.id.send_another_mail);
            mail_send_message.setMovementMethod(LinkMovementMethod.getInstance());
            mail_received_message.setMovementMethod(LinkMovementMethod.getInstance());
            mail_send_message.setText(CommonUtilities.getInstance().getHtmlTagRemover(mail_send_msg));
            mail_received_message.setText(CommonUtilities.getInstance().getHtmlTagRemover(mail_received_msg));
            sendanothermail.setOnClickListener(this);
        } else if (operation != null && operation.equalsIgnoreCase("communi_happened_once")) {
            dialog.setCanceledOnTouchOutside(true);
            // A confirm-only popup: confirmmailsend and sendmailreply hold the same view, whose
            // sendreplymail id leads to sendMailAutoFill with communi_happened_once_mailscreen.
            popupView = getActivity().getLayoutInflater().inflate(R.layout.mail_send_confirm, null, false);
            confirmmailsend = (TextView) popupView.findViewById(R.id.sendreplymail);
            sendmailreply = confirmmailsend;
            sendmailreply.setOnClickListener(this);
        } else if (operation != null && operation.equalsIgnoreCase("communi_happened_once_mailscreen")) {
            dialog.setCanceledOnTouchOutside(true);
            // The send link has id sendmail, so it takes the same new-mail path as the other mail
            // popups, with chk_save_second setting SaveMsg.
            popupView = getActivity().getLayoutInflater().inflate(R.layout.mail_send_screen, null, false);
            sendmailreply = (TextView) popupView.findViewById(R.id.sendmail);
            mailcontent = (EditText) popupView.findViewById(R.id.mailcontent);
            nameofperson = (TextView) popupView.findViewById(R.id.mailer_name);
            chk_save_second = (CheckBox) popupView.findViewById(R.id.chk_save_second);
            nameofperson.setText(personname);
            mailcontent.setText(CommonUtilities.getInstance().getHtmlTagRemover(autofillcontent));
            sendmailreply.setOnClickListener(this);
            chk_save_second.setOnClickListener(this);
        } else if (operation != null && operation.equalsIgnoreCase("view_respond_free")) {
            dialog.setCanceledOnTouchOutside(true);
            // Received-interest popup with accept, decline and close; accept goes through
            // common_AsyncTask to acceptInterest.
            popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_member_ei, null, false);
            popup_close_btn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
            profileimage = (ImageView) popupView.findViewById(R.id.profileimage);
            (Constants.USER_GENDER.equalsIgnoreCase("1") ? Glide.with(context)
                    .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_female) : Glide.with(context)
                    .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_male)).into(profileimage);
            vp_free_accept = (CustomButton) popupView.findViewById(R.id.accept_btn);
            vp_free_decline = (CustomButton) popupView.findViewById(R.id.decline_btn);
            headericon = (ImageView) popupView.findViewById(R.id.headericon);
            headericon.setImageResource(R.drawable.interest_up);
            vp_free_accept.setOnClickListener(this);
            vp_free_decline.setOnClickListener(this);
            popup_close_btn.setOnClickListener(this);
        } else if (operation != null && operation.equalsIgnoreCase("view_respond_paid")) {
            dialog.setCanceledOnTouchOutside(true);
            // The close control is a CustomButton with id popup_close_btn kept in sendanothermail,
            // so its click runs the popup_close_btn case. The shown text is mail_send_msg,
            // scrollable through ScrollingMovementMethod, and replymail sends the reply.
            popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_member_mail, null);
            sendanothermail = (CustomButton) popupView.findViewById(R.id.popup_close_btn);
            CustomButton replyButton = (CustomButton) popupView.findViewById(R.id.replymail);
            mail_received_message = (TextView) popupView.findViewById(R.id.contentdescription);
            mail_received_message.setMovementMethod(new ScrollingMovementMethod());
            mail_received_message.setText(CommonUtilities.getInstance().getHtmlTagRemover(mail_send_msg));
            mailcontent = (EditText) popupView.findViewById(R.id.mailcontent);
            replyButton.setOnClickListener(this);
            sendanothermail.setOnClickListener(this);
        } else if (operation != null && operation.equalsIgnoreCase("paid_decline_message")) {
            // Cannot be closed by an outside tap. The reasons come from the DECLINEREASON map in
            // shared preferences, and Montserrat-Light from the assets is applied to each one.
            dialog.setCanceledOnTouchOutside(false);
            popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_decline_popup, null, false);
            TextView declinemsg = (TextView) popupView.findViewById(R.id.decline_msg);
            rgDeclineOption = (RadioGroup) popupView.findViewById(R.id.rgDeclineOption);
            btnDeclineConfirm = (CustomButton) popupView.findViewById(R.id.btnDeclineConfirm);
            btnDeclineCancel = (CustomButton) popupView.findViewById(R.id.btnDeclineCancel);
            btnDeclineConfirm.setOnClickListener(this);
            btnDeclineCancel.setOnClickListener(this);
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-Light.otf");
            // Type "2" names the member's interest; any other type names the member's message.
            if (vp_msgtype.equalsIgnoreCase("2")) {
                declinemsg.setText(context.getResources().getString(R.string.decline_msg) + personname + "'s Interest.");
            } else {
                declinemsg.setText(context.getResources().getString(R.string.decline_msg) + personname + "'s Message.");
            }
            ArrayMap<String, String> decline = SharedPreferenceData.getInstance().getArrayMapInSP(getActivity(), "DECLINEREASON");
            if (decline != null) {
                for (int i = 0; i < decline.size(); i++) {
                    RadioButton radioButton = new RadioButton(context);
                    radioButton.setTypeface(font);
                    // Each reason key becomes the RadioButton id through parseInt, so keys must be
                    // numeric; that id is read back as the reason by btnDeclineConfirm and
                    // declineInterest. Unit 0 in setTextSize is pixels, matching the pixel value
                    // getDimension returns.
                    radioButton.setId(Integer.parseInt(decline.keyAt(i)));
                    CommonUtilities.getInstance().setDeclineReason(context, 2, decline.keyAt(i), decline.valueAt(i), radioButton);
                    radioButton.setTextSize(0, getResources().getDimension(R.dimen.txt13));
                    rgDeclineOption.addView(radioButton);
                    // Key "8" is checked first; when the map lacks it nothing is checked and the
                    // group's checked id reads -1.
                    if (decline.keyAt(i).equalsIgnoreCase("8"))
                        radioButton.setChecked(true);
                }
            }
        } else if (operation != null && operation.equalsIgnoreCase("vp_acceptinterest_free")) {
            dialog.setCanceledOnTouchOutside(true);
            // Status other than "1" shows undopopup with the accepted text, the name and an
            // upgrade button; "1" shows paid_undo_popup with the same text and only a close
            // button.
            if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                popupView = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null, false);
                popup_close_btn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                CustomButton upgradenow = (CustomButton) popupView.findViewById(R.id.upgradenow);
                statuscont = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                profileimage = (ImageView) popupView.findViewById(R.id.profileimage);
                (Constants.USER_GENDER.equalsIgnoreCase("1") ? Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_female) : Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_male)).into(profileimage);
                statuscont.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.rm_accepted_pop)) + " " + personname);
                headericon = (ImageView) popupView.findViewById(R.id.headericon);
                headericon.setImageResource(R.drawable.interest_up);
                upgradenow.setOnClickListener(this);
            } else {
                popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null, false);
                popup_close_btn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                headericon = (ImageView) popupView.findViewById(R.id.headericon);
                headericon.setImageResource(R.drawable.interest_up);
                profileimage = (ImageView) popupView.findViewById(R.id.profileimage);
                (Constants.USER_GENDER.equalsIgnoreCase("1") ? Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_female) : Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_male)).into(profileimage);
                statuscont = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                statuscont.setText(context.getResources().getString(R.string.rm_accepted_pop) + " " + personname);
            }
            popup_close_btn.setOnClickListener(this);
            // Setting isInboxActionDone makes updateCommunicationFragment skip its refresh when
            // this popup closes; 902 is reported and the view moves to the next profile after 300
            // ms.
            Constants.isInboxActionDone = true;
            if (mListener != null)
                mListener.returnData(902, itemAdapterPos);
            objGotoNextProfile = objGotoNextProfile == null ? new ViewProfileFragment() : objGotoNextProfile;
            objGotoNextProfile.vpGotoNextProfile("", 300, context);
        } else if (operation != null && operation.equalsIgnoreCase("vp_declineinterest_free")) {
            dialog.setCanceledOnTouchOutside(true);
            // Opened by the 307 reply after an interest is declined; same two layouts as the
            // accept case with the interest_declined text, then the view moves to the next profile
            // after 300 ms.
            if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                popupView = getActivity().getLayoutInflater().inflate(R.layout.undopopup, null, false);
                popup_close_btn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                CustomButton upgradenow = (CustomButton) popupView.findViewById(R.id.upgradenow);
                statuscont = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                profileimage = (ImageView) popupView.findViewById(R.id.profileimage);
                (Constants.USER_GENDER.equalsIgnoreCase("1") ? Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_female) : Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_male)).into(profileimage);
                statuscont.setText(context.getResources().getString(R.string.interest_declined));
                headericon = (ImageView) popupView.findViewById(R.id.headericon);
                headericon.setImageResource(R.drawable.interest_up);
                upgradenow.setOnClickListener(this);
            } else {
                popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_undo_popup, null, false);
                popup_close_btn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                headericon = (ImageView) popupView.findViewById(R.id.headericon);
                headericon.setImageResource(R.drawable.interest_up);
                profileimage = (ImageView) popupView.findViewById(R.id.profileimage);
                (Constants.USER_GENDER.equalsIgnoreCase("1") ? Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_female) : Glide.with(context)
                        .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_male)).into(profileimage);
                statuscont = (TextView) popupView.findViewById(R.id.shortliststatusdesc);
                statuscont.setText(context.getResources().getString(R.string.interest_declined));
            }
            popup_close_btn.setOnClickListener(this);
            objGotoNextProfile = objGotoNextProfile == null ? new ViewProfileFragment() : objGotoNextProfile;
            objGotoNextProfile.vpGotoNextProfile("", 300, context);
        } else if (operation != null && operation.equalsIgnoreCase("changemind")) {
            dialog.setCanceledOnTouchOutside(true);
            // Both status paths build the same layouts. Type "2" shows declined_ei, whose
            // declineaccept_btn runs acceptInterest; any other type shows the declined message
            // with declinereply_btn, which opens a reply_mail instance.
            if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                if (vp_msgtype.equalsIgnoreCase("2")) {
                    popupView = getActivity().getLayoutInflater().inflate(R.layout.declined_ei, null, false);
                    popup_close_btn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                    statuscont = (TextView) popupView.findViewById(R.id.declinedescp);
                    statuscont.setText(context.getResources().getString(R.string.rm_declined_interest));
                    profileimage = (ImageView) popupView.findViewById(R.id.profileimage);
                    (Constants.USER_GENDER.equalsIgnoreCase("1") ? Glide.with(context)
                            .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_female) : Glide.with(context)
                            .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_male)).into(profileimage);
                    headericon = (ImageView) popupView.findViewById(R.id.headericon);
                    headericon.setImageResource(R.drawable.interest_up);
                    declineaccept_btn = (CustomButton) popupView.findViewById(R.id.declineaccept_btn);
                    declineaccept_btn.setOnClickListener(this);
                    popup_close_btn.setOnClickListener(this);
                } else {
                    popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_declined_message, null, false);
                    declinereply_btn = (CustomButton) popupView.findViewById(R.id.declinereply_btn);
                    TextView declinemessagecontent = (TextView) popupView.findViewById(R.id.messagedescp);
                    declinemessagecontent.setText(CommonUtilities.getInstance().getHtmlTagRemover(mail_send_msg));
                    declinereply_btn.setOnClickListener(this);
                }
            } else {
                if (vp_msgtype.equalsIgnoreCase("2")) {
                    popupView = getActivity().getLayoutInflater().inflate(R.layout.declined_ei, null, false);
                    popup_close_btn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
                    statuscont = (TextView) popupView.findViewById(R.id.declinedescp);
                    statuscont.setText(context.getResources().getString(R.string.rm_declined_interest));
                    profileimage = (ImageView) popupView.findViewById(R.id.profileimage);
                    (Constants.USER_GENDER.equalsIgnoreCase("1") ? Glide.with(context)
                            .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_female) : Glide.with(context)
                            .load(memberphoto).centerCrop().placeholder(R.drawable.add_photo_male)).into(profileimage);
                    headericon = (ImageView) popupView.findViewById(R.id.headericon);
                    headericon.setImageResource(R.drawable.interest_up);
                    declineaccept_btn = (CustomButton) popupView.findViewById(R.id.declineaccept_btn);
                    declineaccept_btn.setOnClickListener(this);
                    popup_close_btn.setOnClickListener(this);
                } else {
                    popupView = getActivity().getLayoutInflater().inflate(R.layout.paid_declined_message, null, false);
                    declinereply_btn = (CustomButton) popupView.findViewById(R.id.declinereply_btn);
                    TextView declinemessagecontent = (TextView) popupView.findViewById(R.id.messagedescp);
                    declinemessagecontent.setText(CommonUtilities.getInstance().getHtmlTagRemover(mail_send_msg));
                    declinereply_btn.setOnClickListener(this);
                }
            }
        } else if (operation != null && operation.equalsIgnoreCase("rateus")) {
            // Rate-us popup: rate now opens RatebarActivity through the fragment manager, remind
            // later only closes, and ignore stores Rate_Us_Enable "1" before closing.
            dialog.setCanceledOnTouchOutside(true);
            popupView = getActivity().getLayoutInflater().inflate(R.layout.rateus_popup, null, false);
            rateusnow = (LinearLayout) popupView.findViewById(R.id.rateusnow);
            remindmelater = (LinearLayout) popupView.findViewById(R.id.remindmelater);
            ignore = (LinearLayout) popupView.findViewById(R.id.ignore);
            rateusnow.setOnClickListener(this);
            remindmelater.setOnClickListener(this);
            ignore.setOnClickListener(this);
        } else if (operation != null && operation.equalsIgnoreCase("selfmobileview")) {
            dialog.setCanceledOnTouchOutside(true);
            popupView = getActivity().getLayoutInflater().inflate(R.layout.self_mobile_view, null, false);
            ImageView callImage = (ImageView) popupView.findViewById(R.id.profileimage_call);
            // The member photo loads only for gender "1" or "2", with no_image as placeholder.
            if (Constants.USER_GENDER.equalsIgnoreCase("1") || Constants.USER_GENDER.equalsIgnoreCase("2")) {
                Glide.with(context).load(memberphoto).centerCrop().placeholder(R.drawable.no_image).into(callImage);
            }
            TextView description = (TextView) popupView.findViewById(R.id.calldescription);
            description.setText(context.getResources().getString(R.string.self_mobile_text) + " " + personname);
            TextView contact = (TextView) popupView.findViewById(R.id.mobilenum);
            // A number without any "+" gets one added in front; a number containing "+" anywhere
            // is shown as it is.
            String contact_status = self_contactno.contains("+") ? self_contactno : "+" + self_contactno;
            contact.setText(contact_status);
        } else if (operation != null && operation.equalsIgnoreCase("upselling_membership_benefit")) {
            // Upselling popup whose pay and close controls both only close it.
            dialog.setCanceledOnTouchOutside(true);
            popupView = getActivity().getLayoutInflater().inflate(R.layout.activity_tum_activity, null, false);
            Tum_pay = (CustomButton) popupView.findViewById(R.id.Tum_pay);
            tumclosebtn = (ImageView) popupView.findViewById(R.id.tumclosebtn);
            Tum_pay.setOnClickListener(this);
            tumclosebtn.setOnClickListener(this);
        } else if (operation != null && operation.equalsIgnoreCase("ReqProtectedPhone")) {
            // Request popup for the protected phone number: request calls sendProtectedRequest
            // with 4 and code 20089, cancel sends an event and closes.
            dialog.setCanceledOnTouchOutside(true);
            popupView = getActivity().getLayoutInflater().inflate(R.layout.request_popup, null, false);
            tvReqContent = (CustomTextView) popupView.findViewById(R.id.tvReqContent);
            btnRequest = (CustomTextView) popupView.findViewById(R.id.btnRequest);
            btnCancel = (CustomTextView) popupView.findViewById(R.id.btnCancel);
            btnRequest.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            tvReqContent.setText(context.getResources().getString(R.string.request_phone_content));
        } else if (operation.equalsIgnoreCase("ReqProtectedHoro")) {
            // Same request popup for the horoscope, using 6 and code 20090.
            dialog.setCanceledOnTouchOutside(true);
            popupView = getActivity().getLayoutInflater().inflate(R.layout.request_popup, null, false);
            tvReqContent = (CustomTextView) popupView.findViewById(R.id.tvReqContent);
            btnRequest = (CustomTextView) popupView.findViewById(R.id.btnRequest);
            btnCancel = (CustomTextView) popupView.findViewById(R.id.btnCancel);
            btnRequest.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            tvReqContent.setText(context.getResources().getString(R.string.request_horo_content));
        }
        // Skipped when a payment promo took over or no layout was inflated, which happens for the
        // makeshortlist count "2" path and for unknown operations.
        if (!isPaymentPromo && popupView != null) {
            dialog.setContentView(popupView);
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Starts from the window's current attributes and changes only the size: full width,
            // height wrapping the content.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            dialog.show();
        }
        return dialog;
    }

    /**
     * <li>Whichever clicked button needs to do particular operations like undointerest,undoshortlist,
     * rateusnow,showing the popup according to the operation and it ll dismiss and close the dialog
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Every click first clears the three static double-click flags, whatever the button.
        if (SearchProfileAdapter.btnDoubleClickFlag) {
            SearchProfileAdapter.btnDoubleClickFlag = false;
        }
        if (SearchProfileAdapter.btnDoubleClickGridFlag) {
            SearchProfileAdapter.btnDoubleClickGridFlag = false;
        }
        if (ViewProfileFragment.vpBtnDblCliFlag) {
            ViewProfileFragment.vpBtnDblCliFlag = false;
        }
        switch (v.getId()) {
            // Both undo controls lead here, and the operation decides whether a shortlist or an
            // interest is undone. When offline only a toast appears and the popup stays.
            case R.id.undointerest:
            case R.id.undotext: {
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    // Non-cancellable spinner, hidden later by onReceiveResult or onReceiveError.
                    progress = new ProgressDialog(context);
                    progress.setCancelable(false);
                    progress.setIndeterminate(true);
                    progress.setMessage("processing...");
                    progress.show();
                    String gacategory = "";
                    String gaaction = "";
                    System.out.println("Checking " + IsFromShortpopup);
                    try {
                        if (operation.equalsIgnoreCase("makeshortlist")) {
                            // Maps the source to an analytics category; the four extended-match
                            // sources all use category_EI, and an unknown source leaves the
                            // category empty.
                            if (GATrack.equalsIgnoreCase(getString(R.string.label_Search))) {
                                gacategory = context.getResources().getString(R.string.label_Search);
                            } else if (GATrack.equalsIgnoreCase("All")) {
                                gacategory = context.getResources().getString(R.string.category_All_Matches);
                            } else if (GATrack.equalsIgnoreCase("LM")) {
                                gacategory = context.getResources().getString(R.string.category_Latest_Matches);
                            } else if (GATrack.equalsIgnoreCase("SP")) {
                                gacategory = context.getResources().getString(R.string.category_Shotlist_Profiles);
                            } else if (GATrack.equalsIgnoreCase("whoviewed")) {
                                gacategory = context.getResources().getString(R.string.category_Who_Viewed_My_Profile);
                            } else if (GATrack.equalsIgnoreCase("whoshortlisted")) {
                                gacategory = context.getResources().getString(R.string.category_Who_Shortlisted_Me);
                            } else if (GATrack.equalsIgnoreCase("today")) {
                                gacategory = context.getResources().getString(R.string.category_Today_Matches);
                            } else if (GATrack.equalsIgnoreCase("View_Profile")) {
                                gacategory = context.getResources().getString(R.string.category_View_Profile);
                            } else if (GATrack.equalsIgnoreCase("Gallery")) {
                                gacategory = context.getResources().getString(R.string.category_Gallery);
                            } else if (GATrack.equalsIgnoreCase("CV")) {
                                gacategory = context.getResources().getString(R.string.category_contact_viewedbyme);
                            } else if (GATrack.equalsIgnoreCase("VC")) {
                                gacategory = context.getResources().getString(R.string.category_viewed_mycontact);
                            } else if (GATrack.equalsIgnoreCase("VN")) {
                                gacategory = context.getResources().getString(R.string.category_ViewedNotContacted_Profiles);
                            } else if (GATrack.equalsIgnoreCase("ExtMatchesinMatches")) {
                                gacategory = context.getResources().getString(R.string.category_EI);
                            } else if (GATrack.equalsIgnoreCase("ExtMatchesinLatestMatches")) {
                                gacategory = context.getResources().getString(R.string.category_EI);
                            } else if (GATrack.equalsIgnoreCase("ExtendedLatestMatches_vp")) {
                                gacategory = context.getResources().getString(R.string.category_EI);
                            } else if (GATrack.equalsIgnoreCase("ExtendedMatches_vp")) {
                                gacategory = context.getResources().getString(R.string.category_EI);
                            }
                            String gaaction1 = context.getResources().getString(R.string.action_click);
                            // The label is the free form for any status other than "1" and the
                            // paid form for "1".
                            String galabel = !Constants.SESSPAIDSTATUS.equalsIgnoreCase("1") ? context.getResources().getString(R.string.label_Shortlist_Undo_Free)
                                    : context.getResources().getString(R.string.label_Shortlist_Undo_Paid);
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, gacategory, gaaction1, galabel, (long) 1);
                            GAAnalyticsOperations.getInstance().sendScreenData(gacategory, context);
                            // The unshortlist request carries the own member id, the other member
                            // id, the own gender and "favourite"; it is tagged 12 so its reply
                            // reaches the undo case of onReceiveResult.
                            paramValues = new ArrayList<>();
                            paramValues.add(Constants.MATRIID);
                            paramValues.add(oppositematriid);
                            paramValues.add(Constants.USER_GENDER);
                            paramValues.add("favourite");
                            Call<ProfileActionModel> unshortlist = RetroApiCall.doShortlist(UrlGenerator.getRetrofitRequestUrlForPost(12), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 30));
                            mCallList.add(unshortlist);
                            RetrofitConnect.getInstance().AddToEnqueue(unshortlist, mListener1, 12);
                        } else if (operation.equalsIgnoreCase("sendinterest")) {
                            // Each known source sets a category and an action. From postShortlist
                            // the category is category_EI and the action is category_PostShortlist
                            // followed by the source label; otherwise the source label and
                            // action_click. For example GATrack "LM" with callFrom "postShortlist"
                            // gives category_EI with category_PostShortlist plus
                            // category_Latest_Matches.
                            if (GATrack.equalsIgnoreCase(getString(R.string.label_Search))) {
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    gacategory = context.getResources().getString(R.string.category_EI);
                                } else {
                                    gacategory = context.getResources().getString(R.string.label_Search);
                                }
                                gaaction = callFrom.equalsIgnoreCase("postShortlist") ? context.getResources().getString(R.string.category_PostShortlist)
                                        + context.getResources().getString(R.string.label_Search) : context.getResources().getString(R.string.action_click);
                            } else if (GATrack.equalsIgnoreCase("All")) {
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    gacategory = context.getResources().getString(R.string.category_EI);
                                } else {
                                    gacategory = context.getResources().getString(R.string.category_All_Matches);
                                }
                                gaaction = callFrom.equalsIgnoreCase("postShortlist") ? context.getResources().getString(R.string.category_PostShortlist)
                                        + context.getResources().getString(R.string.category_All_Matches) : context.getResources().getString(R.string.action_click);
                            } else if (GATrack.equalsIgnoreCase("LM")) {
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    gacategory = context.getResources().getString(R.string.category_EI);
                                } else {
                                    gacategory = context.getResources().getString(R.string.category_Latest_Matches);
                                }
                                gaaction = callFrom.equalsIgnoreCase("postShortlist") ? context.getResources().getString(R.string.category_PostShortlist)
                                        + context.getResources().getString(R.string.category_Latest_Matches) : context.getResources().getString(R.string.action_click);
                            } else if (GATrack.equalsIgnoreCase("SP")) {
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    gacategory = context.getResources().getString(R.string.category_EI);
                                } else {
                                    gacategory = context.getResources().getString(R.string.category_Shotlist_Profiles);
                                }
                                gaaction = callFrom.equalsIgnoreCase("postShortlist") ? context.getResources().getString(R.string.category_PostShortlist)
                                        + context.getResources().getString(R.string.category_Shotlist_Profiles) : context.getResources().getString(R.string.action_click);
                            } else if (GATrack.equalsIgnoreCase("whoviewed")) {
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    gacategory = context.getResources().getString(R.string.category_EI);
                                } else {
                                    gacategory = context.getResources().getString(R.string.category_Who_Viewed_My_Profile);
                                }
                                gaaction = callFrom.equalsIgnoreCase("postShortlist") ? context.getResources().getString(R.string.category_PostShortlist)
                                        + context.getResources().getString(R.string.category_Who_Viewed_My_Profile) : context.getResources().getString(R.string.action_click);

                            } else if (GATrack.equalsIgnoreCase("whoshortlisted")) {
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    gacategory = context.getResources().getString(R.string.category_EI);
                                } else {
                                    gacategory = context.getResources().getString(R.string.category_Who_Shortlisted_Me);
                                }
                                gaaction = callFrom.equalsIgnoreCase("postShortlist") ? context.getResources().getString(R.string.category_PostShortlist)
                                        + context.getResources().getString(R.string.category_Who_Shortlisted_Me) : context.getResources().getString(R.string.action_click);
                            } else if (GATrack.equalsIgnoreCase("today")) {
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    gacategory = context.getResources().getString(R.string.category_EI);
                                } else {
                                    gacategory = context.getResources().getString(R.string.category_Today_Matches);
                                }
                                gaaction = callFrom.equalsIgnoreCase("postShortlist") ? context.getResources().getString(R.string.category_PostShortlist)
                                        + context.getResources().getString(R.string.category_Today_Matches) : context.getResources().getString(R.string.action_click);
                            } else if (GATrack.equalsIgnoreCase("View_Profile")) {
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    gacategory = context.getResources().getString(R.string.category_EI);
                                } else {
                                    gacategory = context.getResources().getString(R.string.category_View_Profile);
                                }
                                gaaction = callFrom.equalsIgnoreCase("postShortlist") ? context.getResources().getString(R.string.category_PostShortlist)
                                        + context.getResources().getString(R.string.category_View_Profile) : context.getResources().getString(R.string.action_click);
                            } else if (GATrack.equalsIgnoreCase("Gallery")) {
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    gacategory = context.getResources().getString(R.string.category_EI);
                                } else {
                                    gacategory = context.getResources().getString(R.string.category_Gallery);
                                }
                                gaaction = callFrom.equalsIgnoreCase("postShortlist") ? context.getResources().getString(R.string.category_PostShortlist)
                                        + context.getResources().getString(R.string.category_Gallery) : context.getResources().getString(R.string.action_click);
                            } else if (GATrack.equalsIgnoreCase("CV")) {
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    gacategory = context.getResources().getString(R.string.category_EI);
                                } else {
                                    gacategory = context.getResources().getString(R.string.category_contact_viewedbyme);
                                }
                                gaaction = callFrom.equalsIgnoreCase("postShortlist") ? context.getResources().getString(R.string.category_PostShortlist)
                                        + context.getResources().getString(R.string.category_contact_viewedbyme) : context.getResources().getString(R.string.action_click);
                            } else if (GATrack.equalsIgnoreCase("VC")) {
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    gacategory = context.getResources().getString(R.string.category_EI);
                                } else {
                                    gacategory = context.getResources().getString(R.string.category_viewed_mycontact);
                                }
                                gaaction = callFrom.equalsIgnoreCase("postShortlist") ? context.getResources().getString(R.string.category_PostShortlist)
                                        + context.getResources().getString(R.string.category_viewed_mycontact) : context.getResources().getString(R.string.action_click);
                            } else if (GATrack.equalsIgnoreCase("VN")) {
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    gacategory = context.getResources().getString(R.string.category_EI);
                                } else {
                                    gacategory = context.getResources().getString(R.string.category_ViewedNotContacted_Profiles);
                                }
                                gaaction = callFrom.equalsIgnoreCase("postShortlist") ? context.getResources().getString(R.string.category_PostShortlist)
                                        + context.getResources().getString(R.string.category_ViewedNotContacted_Profiles) : context.getResources().getString(R.string.action_click);
                            }
                            // The four extended-match sources and the two _vp variants send a
                            // category_EI event whose action names the extended screen, prefixed
                            // by category_PostShortlist from postShortlist; every other source
                            // sends the generic event built above.
                            String galabel = !Constants.SESSPAIDSTATUS.equalsIgnoreCase("1") ? context.getResources().getString(R.string.label_Ei_Undo_Free)
                                    : context.getResources().getString(R.string.label_Ei_Undo_Paid);
                            if (GATrack != null && GATrack.equalsIgnoreCase("ExtMatchesinMatches")) {
                                galabel = !Constants.SESSPAIDSTATUS.equalsIgnoreCase("1") ? context.getResources().getString(R.string.label_Ei_Undo_Free)
                                        : context.getResources().getString(R.string.label_Ei_Undo_Paid);
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                            context.getResources().getString(R.string.category_PostShortlist) + context.getResources().getString(R.string.action_Extended_Matches), galabel, (long) 1);
                                } else {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                            context.getResources().getString(R.string.action_Extended_Matches), galabel, (long) 1);
                                }
                            } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtMatchesinLatestMatches")) {
                                galabel = !Constants.SESSPAIDSTATUS.equalsIgnoreCase("1") ? context.getResources().getString(R.string.label_Ei_Undo_Free)
                                        : context.getResources().getString(R.string.label_Ei_Undo_Paid);
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                            context.getResources().getString(R.string.category_PostShortlist) + context.getResources().getString(R.string.action_Extended_LatestMatches), galabel, (long) 1);
                                } else {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                            context.getResources().getString(R.string.action_Extended_LatestMatches), galabel, (long) 1);
                                }
                            } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtendedLatestMatches_vp")) {
                                galabel = !Constants.SESSPAIDSTATUS.equalsIgnoreCase("1") ? context.getResources().getString(R.string.label_Ei_Undo_Free)
                                        : context.getResources().getString(R.string.label_Ei_Undo_Paid);
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                            context.getResources().getString(R.string.category_PostShortlist) + context.getResources().getString(R.string.Extendedmatches_Latest_Matches_ScreenData), galabel, (long) 1);
                                } else {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                            context.getResources().getString(R.string.Extendedmatches_Latest_Matches_ScreenData), galabel, (long) 1);
                                }
                            } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtendedMatches_vp")) {
                                galabel = !Constants.SESSPAIDSTATUS.equalsIgnoreCase("1") ? context.getResources().getString(R.string.label_Ei_Undo_Free)
                                        : context.getResources().getString(R.string.label_Ei_Undo_Paid);
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                            context.getResources().getString(R.string.category_PostShortlist) + context.getResources().getString(R.string.Extendedmatches_Matches_ScreenData), galabel, (long) 1);
                                } else {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                            context.getResources().getString(R.string.Extendedmatches_Matches_ScreenData), galabel, (long) 1);
                                }
                            } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtMatchesinLatestMatches_vp")) {
                                galabel = !Constants.SESSPAIDSTATUS.equalsIgnoreCase("1") ? context.getResources().getString(R.string.label_Ei_Undo_Free)
                                        : context.getResources().getString(R.string.label_Ei_Undo_Paid);
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                            context.getResources().getString(R.string.category_PostShortlist) + context.getResources().getString(R.string.Extendedmatches_Latest_Matches_ScreenData), galabel, (long) 1);
                                } else {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                            context.getResources().getString(R.string.Extendedmatches_Latest_Matches_ScreenData), galabel, (long) 1);
                                }
                            } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtMatchesinMatches_vp")) {
                                galabel = !Constants.SESSPAIDSTATUS.equalsIgnoreCase("1") ? context.getResources().getString(R.string.label_Ei_Undo_Free)
                                        : context.getResources().getString(R.string.label_Ei_Undo_Paid);
                                if (callFrom.equalsIgnoreCase("postShortlist")) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                            context.getResources().getString(R.string.category_PostShortlist) + context.getResources().getString(R.string.Extendedmatches_Matches_ScreenData), galabel, (long) 1);
                                } else {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                            context.getResources().getString(R.string.Extendedmatches_Matches_ScreenData), galabel, (long) 1);
                                }
                            } else {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, gacategory, gaaction, galabel, (long) 1);
                            }
                            // The undo-interest request sends own id, other id, msgid and "2",
                            // built with parameter key 304 and tagged 304.
                            paramValues = new ArrayList<>();
                            paramValues.add(Constants.MATRIID);
                            paramValues.add(oppositematriid);
                            paramValues.add(msgid);
                            paramValues.add("2");
                            Call<EI_PM_OperationModel> undInterest = RetroApiCall.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(14), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 304));
                            mCallList.add(undInterest);
                            RetrofitConnect.getInstance().AddToEnqueue(undInterest, mListener1, 304);
                        }
                    } catch (Exception ede) {
                        ede.printStackTrace();
                    } finally {
                        // Cleared whether or not the request was built.
                        IsFromShortpopup = false;
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), getActivity());
                }
                break;
            }
            // Cancel on the request popup sends a send_request event with GATrack as action, then
            // closes.
            case R.id.btnCancel: {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.send_request),
                        GATrack, context.getResources().getString(R.string.cancel), (long) 1);
                dismiss();
                break;
            }
            case R.id.btnRequest: {
                // The operation chooses the request kind and the code its reply arrives under; any
                // other operation does nothing.
                if (operation.equalsIgnoreCase("ReqProtectedPhone")) {
                    sendProtectedRequest(4, 20089);
                } else if (operation.equalsIgnoreCase("ReqProtectedHoro")) {
                    sendProtectedRequest(6, 20090);
                }
                break;
            }
            // Send-interest button of the shortlist popup; this dialog closes first and the
            // interest goes through CommonServiceCodes for the row at
            // Constants.selected_list_item_position.
            case R.id.btn_send_interest: {
                dismiss();
                // With ISMASK "0" the second half reduces to the status not being "2". For example
                // ISMASK "0" with status "1" sends the interest, while status "2" or any other
                // ISMASK opens the payment page.
                if (Constants.alllistdata.get(Constants.selected_list_item_position).ISMASK.equalsIgnoreCase("0")
                        && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2")
                        || !Constants.alllistdata.get(Constants.selected_list_item_position).ISMASK.equalsIgnoreCase("0"))) {
                    // "postShortlist" and the PostShortlist action are passed on so this
                    // interest's analytics use the post-shortlist form.
                    CommonServiceCodes.getInstance().sendinterestListOrGrid("", context, Constants.selected_list_item_position,
                            Constants.alllistdata.get(Constants.selected_list_item_position).THUMBNAME, GATrack,
                            Constants.alllistdata.get(Constants.selected_list_item_position).MATRIID, mListener,
                            context.getResources().getString(R.string.category_EI),
                            context.getResources().getString(R.string.category_PostShortlist), "Send Interest", "postShortlist");
                } else {
                    paymentPage();
                }
                break;
            }
            // Pay and close in the upselling popup both only close it.
            case R.id.Tum_pay: {
                dismiss();
                break;
            }
            case R.id.tumclosebtn: {
                dismiss();
                break;
            }
            case R.id.sendreplymail: {
                // The confirm link passes on to sendMailAutoFill with
                // communi_happened_once_mailscreen when online, and shows a toast otherwise.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    CommonServiceCodes.getInstance().sendMailAutoFill(getActivity(), mListener, oppositematriid, "communi_happened_once_mailscreen",
                            "vp_sendmailreply", GATrack, "", personname, memberphoto);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), getActivity());
                }
                break;
            }
            case R.id.decline_btn:
                break;
            // Accept from view_respond_free and from changemind both run acceptInterest after the
            // network check.
            case R.id.accept_btn:
            case R.id.declineaccept_btn: {
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    common_AsyncTask(v.getId());
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), getActivity());
                }
                break;
            }
            case R.id.send_interest: {
                try {
                    // The popup closes before the request, so the code 13 reply is handled by this
                    // detached instance through the stored context.
                    dismiss();
                    progress = new ProgressDialog(context);
                    progress.setCancelable(false);
                    progress.setIndeterminate(true);
                    progress.setMessage("Sending Interest...");
                    if (!progress.isShowing())
                        progress.show();
                    // A click event plus a screen event is sent for the standard sources, and only
                    // an event for the extended ones; other sources send none.
                    if (GATrack.equalsIgnoreCase(getString(R.string.label_Search))) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.label_Search),
                                context.getResources().getString(R.string.action_click),
                                context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_Search), context);
                    } else if (GATrack.equalsIgnoreCase("All")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_All_Matches),
                                context.getResources().getString(R.string.action_click),
                                context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_All_Matches), context);
                    } else if (GATrack.equalsIgnoreCase("LM")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Latest_Matches),
                                context.getResources().getString(R.string.action_click),
                                context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_Latest_Matches), context);
                    } else if (GATrack.equalsIgnoreCase("SP")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Shotlist_Profiles),
                                context.getResources().getString(R.string.action_click),
                                context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_Shotlist_Profiles), context);
                    } else if (GATrack.equalsIgnoreCase("whoviewed")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Who_Viewed_My_Profile),
                                context.getResources().getString(R.string.action_click),
                                context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_Who_Viewed_My_Profile), context);
                    } else if (GATrack.equalsIgnoreCase("whoshortlisted")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Who_Shortlisted_Me),
                                context.getResources().getString(R.string.action_click),
                                context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_Who_Shortlisted_Me), context);
                    } else if (GATrack.equalsIgnoreCase("today")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Today_Matches),
                                context.getResources().getString(R.string.action_click),
                                context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_Today_Matches), context);
                    } else if (GATrack.equalsIgnoreCase("View_Profile")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile),
                                context.getResources().getString(R.string.action_click),
                                context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile), context);
                    } else if (GATrack.equalsIgnoreCase("Gallery")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Gallery),
                                context.getResources().getString(R.string.action_click),
                                context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_Gallery), context);
                    } else if (GATrack.equalsIgnoreCase("CV")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_contact_viewedbyme),
                                context.getResources().getString(R.string.action_click),
                                context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_contact_viewedbyme), context);
                    } else if (GATrack.equalsIgnoreCase("VC")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_viewed_mycontact),
                                context.getResources().getString(R.string.action_click),
                                context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                        GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_viewed_mycontact), context);
                    } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtendedLatestMatches_vp")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                context.getResources().getString(R.string.Extendedmatches_Latest_Matches_ScreenData),
                                context.getResources().getString(R.string.label_Extended_Send_Intrest), (long) 1);
                    } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtendedMatches_vp")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                context.getResources().getString(R.string.Extendedmatches_Matches_ScreenData),
                                context.getResources().getString(R.string.label_Extended_Send_Intrest), (long) 1);
                    } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtMatchesinMatches")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                context.getResources().getString(R.string.action_Extended_Matches),
                                context.getResources().getString(R.string.label_Extended_Send_Intrest), (long) 1);
                    } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtMatchesinLatestMatches")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EI),
                                context.getResources().getString(R.string.action_Extended_LatestMatches),
                                context.getResources().getString(R.string.label_Extended_Send_Intrest), (long) 1);
                    }
                    // The interest request sends own id, other id, "single", "1" and "1" with
                    // parameter key 302, tagged 13.
                    paramValues = new ArrayList<>();
                    paramValues.add(Constants.MATRIID);
                    paramValues.add(oppositematriid);
                    paramValues.add("single");
                    paramValues.add("1");
                    paramValues.add("1");
                    Call<EI_PM_OperationModel> expInterest = RetroApiCall.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(13), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 302));
                    mCallList.add(expInterest);
                    RetrofitConnect.getInstance().AddToEnqueue(expInterest, mListener1, 13);
                } catch (Exception ede) {
                    ede.printStackTrace();
                }
                break;
            }
            case R.id.declinereply_btn: {
                // Opens a reply_mail instance for the same member with the name and msgids, then
                // closes this one.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    shortlistSendinterestDialog = new ShortlistSendinterestDialog();
                    bundleArgs = new Bundle();
                    bundleArgs.putString("shortlistmatriid", oppositematriid);
                    bundleArgs.putString("shortlistmatriidname", personname);
                    bundleArgs.putString("mailreplied", "mailreplied");
                    bundleArgs.putString("shortlistoperation", "reply_mail");
                    bundleArgs.putString("msgids", msgid);
                    fragmentManager = getActivity().getSupportFragmentManager();
                    dismiss();
                    shortlistSendinterestDialog.setArguments(bundleArgs);
                    shortlistSendinterestDialog.show(fragmentManager, "sendmail");
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), getActivity());
                }
                break;
            }
            // Passes on to sendMailAutoFill for a new mail screen, then closes this popup.
            case R.id.send_another_mail: {
                CommonServiceCodes.getInstance().sendMailAutoFill(getActivity(), mListener,
                        oppositematriid, "communi_happened_once_mailscreen", "vp_sendmailreply", GATrack, "", personname, memberphoto);
                dismiss();
                break;
            }
            case R.id.sendmail: {
                // Blank or whitespace-only text shows a toast and keeps the popup open; the trim
                // is only for this check, and the text is sent untrimmed.
                if (mailcontent.getText().toString().trim().isEmpty())
                    CommonUtilities.getInstance().displayToastMessage("Enter mail content", getActivity());
                else {
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        try {
                            progress = new ProgressDialog(context);
                            progress.setCancelable(false);
                            progress.setIndeterminate(true);
                            progress.setMessage("Sending Mail...");
                            progress.show();
                            if (GATrack.equalsIgnoreCase(getString(R.string.label_Search))) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.label_Search),
                                        getResources().getString(R.string.action_click),
                                        getResources().getString(R.string.label_Send_Mail), (long) 1);
                                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_Search), context);
                            } else if (GATrack.equalsIgnoreCase("All")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_All_Matches),
                                        getResources().getString(R.string.action_click),
                                        getResources().getString(R.string.label_Send_Mail), (long) 1);
                                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_All_Matches), context);
                            } else if (GATrack.equalsIgnoreCase("LM")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Latest_Matches),
                                        context.getResources().getString(R.string.action_click),
                                        context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_Latest_Matches), context);
                            } else if (GATrack.equalsIgnoreCase("SP")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Shotlist_Profiles),
                                        context.getResources().getString(R.string.action_click),
                                        context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_Shotlist_Profiles), context);
                            } else if (GATrack.equalsIgnoreCase("whoviewed")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Who_Viewed_My_Profile),
                                        context.getResources().getString(R.string.action_click),
                                        context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_Who_Viewed_My_Profile), context);
                            } else if (GATrack.equalsIgnoreCase("whoshortlisted")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Who_Shortlisted_Me),
                                        context.getResources().getString(R.string.action_click),
                                        context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_Who_Shortlisted_Me), context);
                            } else if (GATrack.equalsIgnoreCase("today")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Today_Matches),
                                        context.getResources().getString(R.string.action_click),
                                        context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_Today_Matches), context);
                            } else if (GATrack.equalsIgnoreCase("View Profile")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_View_Profile),
                                        context.getResources().getString(R.string.action_click),
                                        context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_View_Profile), context);
                            } else if (GATrack.equalsIgnoreCase("Gallery")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Gallery),
                                        context.getResources().getString(R.string.action_click),
                                        context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_Gallery), context);
                            } else if (GATrack.equalsIgnoreCase("CV")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_contact_viewedbyme),
                                        context.getResources().getString(R.string.action_click),
                                        context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_contact_viewedbyme), context);
                            } else if (GATrack.equalsIgnoreCase("VC")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_viewed_mycontact),
                                        context.getResources().getString(R.string.action_click),
                                        context.getResources().getString(R.string.label_Send_Mail), (long) 1);
                                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_viewed_mycontact), context);
                            } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtendedLatestMatches_vp")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Extended_PM),
                                        context.getResources().getString(R.string.Extendedmatches_Latest_Matches_ScreenData),
                                        context.getResources().getString(R.string.label_Extended_Send), (long) 1);
                            } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtendedMatches_vp")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Extended_PM),
                                        context.getResources().getString(R.string.Extendedmatches_Matches_ScreenData),
                                        context.getResources().getString(R.string.label_Extended_Send), (long) 1);
                            } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtMatchesinMatches")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Extended_PM),
                                        context.getResources().getString(R.string.action_Extended_Matches),
                                        context.getResources().getString(R.string.label_Extended_Send), (long) 1);
                            } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtMatchesinLatestMatches")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Extended_PM),
                                        context.getResources().getString(R.string.action_Extended_LatestMatches),
                                        context.getResources().getString(R.string.label_Extended_Send), (long) 1);
                            } else if (GATrack != null && GATrack.equalsIgnoreCase("commHistory")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Extended_PM),
                                        context.getResources().getString(R.string.comm_history),
                                        context.getResources().getString(R.string.label_contact_sendmail), (long) 1);
                            }
                            // The new-mail request sends own id, other id, the typed text, "New",
                            // "single" and SaveMsg, tagged 25.
                            paramValues = new ArrayList<>();
                            paramValues.add(Constants.MATRIID);
                            paramValues.add(oppositematriid);
                            paramValues.add(mailcontent.getText().toString());
                            paramValues.add("New");
                            paramValues.add("single");
                            paramValues.add(SaveMsg);
                            Call<EI_PM_OperationModel> sendMessage = RetroApiCall.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(25), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 25));
                            mCallList.add(sendMessage);
                            RetrofitConnect.getInstance().AddToEnqueue(sendMessage, mListener1, 25);
                        } catch (Exception ede) {
                            ede.printStackTrace();
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), getActivity());
                    }
                }
                break;
            }
            case R.id.replymail: {
                // The network is checked before the text here, while sendmail checks the text
                // first.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    if (mailcontent.getText().toString().trim().isEmpty())
                        CommonUtilities.getInstance().displayToastMessage("Enter mail content", getActivity());
                    else {
                        // With LoginIntermediate the event uses the replied category and
                        // action_IntermediateQr; otherwise GATrack is the category. GATrack also
                        // names the screen event in both cases.
                        if (LoginIntermediate) {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_PmReplied),
                                    context.getResources().getString(R.string.action_IntermediateQr),
                                    context.getResources().getString(R.string.label_Repiled),
                                    (long) 1);
                        } else {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, GATrack, context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.label_PM_viewreply_inbox_list), (long) 1);

                        }
                        GAAnalyticsOperations.getInstance().sendScreenData(GATrack, context);
                        common_AsyncTask(v.getId());
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), getActivity());
                }
                break;
            }
            case R.id.upgradenow: {
                // Offline, the tap does nothing and the popup stays.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    dismiss();
                    Constants.ADDON_SEPERATE = false;
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Upgrade_Now),
                            context.getResources().getString(R.string.action_click),
                            context.getResources().getString(R.string.label_Upgrade_Now), (long) 1);
                    GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.label_Upgrade_Now), getActivity());
                    Intent intent = new Intent(getActivity(), PaymentOffersActivity.class);
                    intent.putExtra("activity", "Upgrade_Popup");
                    startActivity(intent);
                }
                break;
            }
            case R.id.rateusnow: {
                // Opens RatebarActivity in the activity's fragment manager before closing this
                // popup.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    RatebarActivity ratebar = new RatebarActivity();
                    activity = getActivity();
                    fragmentManager = activity.getSupportFragmentManager();
                    ratebar.show(fragmentManager, "Rating");
                    dismiss();
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), getActivity());
                }
                break;
            }
            case R.id.remindmelater: {
                dismiss();
                break;
            }
            case R.id.popup_close_btn: {
                // Clears the same three flags again before closing.
                if (SearchProfileAdapter.btnDoubleClickFlag) {
                    SearchProfileAdapter.btnDoubleClickFlag = false;
                }
                if (SearchProfileAdapter.btnDoubleClickGridFlag) {
                    SearchProfileAdapter.btnDoubleClickGridFlag = false;
                }
                if (ViewProfileFragment.vpBtnDblCliFlag) {
                    ViewProfileFragment.vpBtnDblCliFlag = false;
                }
                dismiss();
                break;
            }
            case R.id.ignore: {
                // Ignore stores Rate_Us_Enable "1" through the quick-tour preference helper, then
                // closes.
                SharedPreferenceData.getInstance().updateDataInSharedPreferencesForQuickTour(getActivity(), "Rate_Us_Enable", "1");
                dismiss();
                break;
            }
            case R.id.chk_save: {
                // Checking sends a save event only for the four extended-match sources, and sets
                // SaveMsg to "1"; unchecking sets "0".
                if (chk_save.isChecked()) {
                    if (GATrack != null && GATrack.equalsIgnoreCase("ExtendedLatestMatches_vp")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Extended_PM),
                                context.getResources().getString(R.string.Extendedmatches_Latest_Matches_ScreenData),
                                context.getResources().getString(R.string.lable_save), (long) 1);
                    } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtendedMatches_vp")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Extended_PM),
                                context.getResources().getString(R.string.Extendedmatches_Matches_ScreenData),
                                context.getResources().getString(R.string.lable_save), (long) 1);
                    } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtMatchesinMatches")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Extended_PM),
                                context.getResources().getString(R.string.action_Extended_Matches),
                                context.getResources().getString(R.string.lable_save), (long) 1);
                    } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtMatchesinLatestMatches")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Extended_PM),
                                context.getResources().getString(R.string.action_Extended_LatestMatches),
                                context.getResources().getString(R.string.lable_save), (long) 1);
                    }
                    SaveMsg = "1";
                } else {
                    SaveMsg = "0";
                }
                break;
            }
            case R.id.chk_save_interestsend: {
                // Same rule as chk_save, for the box in the paidmember_viewprofile popup.
                if (chk_save_interestsend.isChecked()) {
                    if (GATrack != null && GATrack.equalsIgnoreCase("ExtendedLatestMatches_vp")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Extended_PM),
                                context.getResources().getString(R.string.Extendedmatches_Latest_Matches_ScreenData),
                                context.getResources().getString(R.string.lable_save), (long) 1);
                    } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtendedMatches_vp")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Extended_PM),
                                context.getResources().getString(R.string.Extendedmatches_Matches_ScreenData),
                                context.getResources().getString(R.string.lable_save), (long) 1);
                    } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtMatchesinMatches")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Extended_PM),
                                context.getResources().getString(R.string.action_Extended_Matches),
                                context.getResources().getString(R.string.lable_save), (long) 1);
                    } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtMatchesinLatestMatches")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Extended_PM),
                                context.getResources().getString(R.string.action_Extended_LatestMatches),
                                context.getResources().getString(R.string.lable_save), (long) 1);
                    }
                    SaveMsg = "1";
                } else {
                    SaveMsg = "0";
                }
                break;
            }
            case R.id.chk_save_second: {
                // Same rule as chk_save, for the box in the mail screen.
                if (chk_save_second.isChecked()) {
                    if (GATrack != null && GATrack.equalsIgnoreCase("ExtendedLatestMatches_vp")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Extended_PM),
                                context.getResources().getString(R.string.Extendedmatches_Latest_Matches_ScreenData),
                                context.getResources().getString(R.string.lable_save), (long) 1);
                    } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtendedMatches_vp")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Extended_PM),
                                context.getResources().getString(R.string.Extendedmatches_Matches_ScreenData),
                                context.getResources().getString(R.string.lable_save), (long) 1);
                    } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtMatchesinMatches")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Extended_PM),
                                context.getResources().getString(R.string.action_Extended_Matches),
                                context.getResources().getString(R.string.lable_save), (long) 1);
                    } else if (GATrack != null && GATrack.equalsIgnoreCase("ExtMatchesinLatestMatches")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Extended_PM),
                                context.getResources().getString(R.string.action_Extended_LatestMatches),
                                context.getResources().getString(R.string.lable_save), (long) 1);
                    }
                    SaveMsg = "1";
                } else {
                    SaveMsg = "0";
                }
                break;
            }
            case R.id.btnDeclineCancel: {
                // Sends the decline analytics with the cancel label, then closes.
                setDeclineGATrack(context.getResources().getString(R.string.cancel));
                dismiss();
                break;
            }
            case R.id.btnDeclineConfirm: {
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    HashMap<String, String> DeclineText = new HashMap<>();
                    DeclineText.put("4", "Profiles");
                    DeclineText.put("5", "Location");
                    DeclineText.put("6", "Profession");
                    DeclineText.put("7", "Horoscopes");
                    DeclineText.put("8", "NotSpecified");
                    // The checked radio id, as text, picks the label: id 5 gives "Location -
                    // confirm", and an id of 8 gives "NotSpecified - confirm". An id outside 4 to
                    // 8, or -1 when nothing is checked, gives plain "confirm".
                    String Text = DeclineText.get(rgDeclineOption.getCheckedRadioButtonId() + "");
                    if (Text == null || Text.length() == 0)
                        Text = "confirm";
                    else
                        Text = Text + " - confirm";
                    setDeclineGATrack(Text);
                    common_AsyncTask(v.getId());
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), getActivity());
                    // Offline, a toast appears and the popup closes without declining.
                    dismiss();
                }
                break;
            }
        }
    }

    /**
     * <li>Shows a progress dialog and starts the decline or reply request for the clicked button</li>
     *
     * @param v id of the clicked view
     */
    private void common_AsyncTask(int v) {
        try {
            // A non-cancellable "Processing..." spinner is shown before the request;
            // onReceiveResult or onReceiveError hides it.
            progress = new ProgressDialog(context);
            progress.setCancelable(false);
            progress.setIndeterminate(true);
            progress.setMessage("Processing...");
            progress.show();

            // Only the decline confirm, accept and mail reply buttons lead here; any other id shows
            // the spinner without sending a request.
            if (v == R.id.btnDeclineConfirm) {
                // declineInterest reads rgDeclineOption, so this id only works from the
                // paid_decline_message popup that built it.
                declineInterest();
            } else if (v == R.id.accept_btn || v == R.id.declineaccept_btn) {
                acceptInterest();
            } else if (v == R.id.replymail) {
                sendReplyForMail();
            }

        } catch (Exception ede) {
            ede.getMessage();
        }
    }

    /**
     * <li>Sends the typed reply for the received mail</li>
     */
    private void sendReplyForMail() {
        try {
            // The reply request sends own id, other id, the typed text, "Reply", "single" and
            // msgid, built and tagged with 309.
            paramValues = new ArrayList<>();
            paramValues.add(Constants.MATRIID);
            paramValues.add(oppositematriid);
            paramValues.add(mailcontent.getText().toString());
            paramValues.add("Reply");
            paramValues.add("single");
            paramValues.add(msgid);
            Call<EI_PM_OperationModel> sendMail = RetroApiCall.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(309), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 309));
            mCallList.add(sendMail);
            RetrofitConnect.getInstance().AddToEnqueue(sendMail, mListener1, 309);
        } catch (Exception ede) {
            ede.getMessage();
        }
    }

    /**
     * <li>Accepts the received interest, as the profile's accept sends it (306)</li>
     */
    private void acceptInterest() {
        try {
            // A local list is used here instead of the field.
            ArrayList<String> paramValues = new ArrayList<>();
            paramValues.add(Constants.MATRIID);
            paramValues.add(oppositematriid);
            // Sends own id, other id, "2", msgid and Constants.PUBLISHSTATUS; built and tagged 306
            // so the reply opens the accepted popup.
            paramValues.add("2");
            paramValues.add(msgid);
            paramValues.add(Constants.PUBLISHSTATUS);
            Call<EI_PM_OperationModel> accept = RetroApiCall.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(306), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 306));
            mCallList.add(accept);
            RetrofitConnect.getInstance().AddToEnqueue(accept, mListener1, 306);
        } catch (Exception ede) {
            ede.getMessage();
        }
    }

    /**
     * <li>Declines the received interest or message with the selected reason</li>
     */
    private void declineInterest() {
        try {
            ArrayList<String> paramValues = new ArrayList<>();
            paramValues.add(Constants.MATRIID);
            paramValues.add(oppositematriid);
            paramValues.add(msgid);
            paramValues.add(Constants.PUBLISHSTATUS);
            // The checked radio id, as text, is the decline reason; the reason key from
            // DECLINEREASON is that id.
            paramValues.add(rgDeclineOption.getCheckedRadioButtonId() + "");

            int param;
            // Both status cases with vp_msgtype "2" choose the 307 URL with "2" appended; any
            // other type chooses the 310 URL with "1". For example type "1" posts to the 310 path
            // ending in "1".
            if ((!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1") && vp_msgtype.equalsIgnoreCase("2"))
                    || ((Constants.SESSPAIDSTATUS.equalsIgnoreCase("1") && vp_msgtype.equalsIgnoreCase("2")))) {
                param = 307;
                paramValues.add("2");
            } else {
                param = 310;
                paramValues.add("1");
            }
            // Only the URL varies: the parameters are always built with key 307 and the call is
            // always tagged 307, so both declines reach the 307 case of onReceiveResult.
            Call<String> sendMail = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(param), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 307));
            mCallList.add(sendMail);
            RetrofitConnect.getInstance().AddToEnqueue(sendMail, mListener1, 307);
        } catch (Exception ede) {
            ede.getMessage();
        }
    }


    /**
     * <li>Opens the payment offers screen, or shows the network message when offline</li>
     */
    private void paymentPage() {
        if (CommonUtilities.getInstance().isNetAvailable(context)) {
            // Opens PaymentOffersActivity with extra paymentPack 5; offline only a toast appears.
            context.startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("paymentPack", 5));
        } else {
            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);

        }

    }

    /**
     * <li>Sends a request to view the member's protected phone number or horoscope</li>
     *
     * @param profile  4 for the protected phone number, 6 for the protected horoscope
     * @param statusID request code passed back to onReceiveResult
     */
    private void sendProtectedRequest(int profile, int statusID) {
        try {
            progress = new ProgressDialog(context);
            progress.setCancelable(false);
            progress.setIndeterminate(true);
            progress.setMessage("Requesting...");
            progress.show();
            // An analytics event is sent only for 4 or 6; any other value still sends the request.
            if (profile == 4) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.send_request),
                        GATrack, context.getResources().getString(R.string.request_protect_phone), (long) 1);
            } else if (profile == 6) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.send_request),
                        GATrack, context.getResources().getString(R.string.request_protect_Horoscope), (long) 1);
            }
            // Sends own id, other id, Constants.COMMUNITYID, the kind, "Request" and "1", built
            // with parameter key 2025 for both kinds.
            ArrayList<String> paramValues = new ArrayList<>();
            paramValues.add(Constants.MATRIID);
            paramValues.add(oppositematriid);
            paramValues.add(Constants.COMMUNITYID);
            paramValues.add(String.valueOf(profile));
            paramValues.add("Request");
            paramValues.add("1");
            Call<ProfileActionModel> request = RetroApiCall.doShortlist(UrlGenerator.getRetrofitRequestUrlForPost(2025), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 2025));
            mCallList.add(request);
            // statusID is the enqueue tag, so the reply reaches the 20089 or 20090 case rather
            // than 2025.
            RetrofitConnect.getInstance().AddToEnqueue(request, mListener1, statusID);
        } catch (Exception ede) {
            ede.getMessage();
        }
    }

    /**
     * <li>Sends the GA event for a decline action depending on where the dialog was opened from</li>
     *
     * @param text label of the decline action
     */
    private void setDeclineGATrack(String text) {
        try {
            // At most one event is sent. EI and PM get their own decline categories, with
            // action_IntermediateQr under LoginIntermediate and GATrack otherwise. commEI and
            // commPM both use the EI decline category with the comm_history action, and other
            // values send nothing.
            if (LoginIntermediate) {
                if (callFrom.equalsIgnoreCase("EI")) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EiDecline),
                            context.getResources().getString(R.string.action_IntermediateQr), text, (long) 1);
                } else if (callFrom.equalsIgnoreCase("PM")) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_PmDecline),
                            context.getResources().getString(R.string.action_IntermediateQr), text, (long) 1);
                }
            } else {
                if (callFrom.equalsIgnoreCase("EI")) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EiDecline), GATrack, text, (long) 1);
                } else if (callFrom.equalsIgnoreCase("PM")) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_PmDecline), GATrack, text, (long) 1);
                }
            }
            if (callFrom.equalsIgnoreCase("commEI")) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EiDecline),
                        context.getResources().getString(R.string.comm_history), text, (long) 1);
            } else if (callFrom.equalsIgnoreCase("commPM")) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_EiDecline),
                        context.getResources().getString(R.string.comm_history), text, (long) 1);
            }

        } catch (Exception ede) {
            ede.getMessage();
        }

    }

    /**
     * Interface definition of a callback to be invoked after process some activities in particuar
     * dialog.
     */
    public interface Listener {

        /**
         * operation is an outcome code chosen by this class, such as 0, 900, 901, 902, 903, 905,
         * 906, 2000 or 3000, and position is the list row the dialog was opened for.
         */
        public void returnData(int operation, int position);

    }

    /**
     * <li>Refreshes the visible communication fragment after a view-and-respond popup when no
     * inbox action was done</li>
     */
    private void updateCommunicationFragment() {
        try {
            // Runs only while no reply, accept or decline has set isInboxActionDone and the
            // operation is a view-and-respond popup. The fragment at R.id.mViewpager is cast to
            // CommunicationFragment and refreshed for the row when visible; a failed cast or a
            // missing activity is caught.
            if (!Constants.isInboxActionDone && (operation.equalsIgnoreCase("view_respond_free") ||
                    operation.equalsIgnoreCase("view_respond_paid"))) {
                CommunicationFragment mFragment = (CommunicationFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.mViewpager);
                if (mFragment != null && mFragment.isVisible()) {
                    mFragment.updateFragment(itemAdapterPos);
                }
            }
        } catch (Exception ede) {
            ede.printStackTrace();
        }
    }

    /**
     * <li>Here temporarily we are storing the shortlistmatriid,shortlistoperation etc.,</li>
     *
     * @param outState bundle holds all the values operation and matriids and so on
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the arguments into the saved state so onCreateDialog's restore branch can read
        // the same keys after recreation.
        outState.putAll(getArguments());
    }

    /**
     * <li>Moves the dialog to the bottom without dimming for the interest and dashboard popups
     * </li>
     */
    @Override
    public void onStart() {
        try {
            super.onStart();
            // context, bundleArgs and the static operation are set again from this instance, so a
            // dialog that comes back to the front restores its own operation.
            context = getActivity();
            bundleArgs = getArguments();
            operation = bundleArgs.getString("shortlistoperation");
            // The bottom placement applies to sendinterest when buf is not "5", to a "5" count
            // from the SP source, and to Dashboard popups with SesPaid_Status "0" and buf not "5".
            // && binds tighter than ||, so these are three separate cases.
            if (operation.equalsIgnoreCase("sendinterest") && !buf.equalsIgnoreCase("5") ||
                    buf.equalsIgnoreCase("5") && GATrack.equalsIgnoreCase("SP") ||
                    (callFrom.equalsIgnoreCase("Dashboard") && !buf.equalsIgnoreCase("5") && SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "SesPaid_Status").equalsIgnoreCase("0"))) {
                Window window = getDialog().getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Dim amount 0 keeps the dim flag set with no visible dimming; the window sits at
                // the bottom, raised 100 pixels.
                layoutParams.dimAmount = 0.0f;
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.y = 100;
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(layoutParams);
            }
        } catch (Exception ede) {
            ede.printStackTrace();
        }

    }

    /**
     * <li>A public method you call from your fragment to when your event occurs. Pass a reference
     * to the object your want to have updated
     * </li>
     *
     * @param mListener listener for the operationcode and position
     */
    public void setListener(Listener mListener) {
        // Assigns the static listener, so it replaces the listener for every instance, including
        // dialogs already showing.
        ShortlistSendinterestDialog.mListener = mListener;
    }

    /**
     * <li>Shows the shortlist popup with the member's photo and, when flag is set, the
     * send interest button</li>
     *
     * @param dialog
     * @param container
     * @param msg
     * @param flag
     */
    private void SendInterestPopup(Dialog dialog, ViewGroup container, String msg, boolean flag) {
        try {
            dialog.setCanceledOnTouchOutside(true);
            // Inflates the shortlist layout without attaching it; the passed container only
            // supplies layout parameters.
            popupView = null;
            popupView = getActivity().getLayoutInflater().inflate(R.layout.shortlist_undo_popup, container, false);
            shortlist_name = (TextView) popupView.findViewById(R.id.shortlist_name);
            shortlist_message = (TextView) popupView.findViewById(R.id.shortlist_message);
            profileimage = (ImageView) popupView.findViewById(R.id.profileimage);
            btn_send_interest = (CustomButton) popupView.findViewById(R.id.btn_send_interest);
            ImageView popup_close_btn = (ImageView) popupView.findViewById(R.id.popup_close_btn);
            // Marks that the shortlist popup built this view, before the undo click clears it.
            IsFromShortpopup = true;
            shortlist_name.setText(msg);
            // Gender "1" gets the her line, any other value the him line.
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                shortlist_message.setText("Why wait? Go ahead and express your interest to her.");
            } else {
                shortlist_message.setText("Why wait? Go ahead and express your interest to him.");
            }
            // The photo is cropped to a circle with CircleTransform, with a matching placeholder
            // and error image; it loads only for gender "1" or "2".
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                Glide.with(context).load(memberphoto).centerCrop().transform(new CircleTransform(context)).placeholder(R.drawable.add_photo_female).
                        error(R.drawable.add_photo_female).into(profileimage);
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                Glide.with(context).load(memberphoto).centerCrop().transform(new CircleTransform(context)).placeholder(R.drawable.add_photo_male).
                        error(R.drawable.add_photo_male).into(profileimage);
            }
            // With flag false, used for an already shortlisted member, the encouragement line and
            // the send-interest button are hidden, leaving the title, photo and close button.
            if (!flag) {
                shortlist_message.setVisibility(View.GONE);
                btn_send_interest.setVisibility(View.GONE);
            }
            btn_send_interest.setOnClickListener(this);
            popup_close_btn.setOnClickListener(this);
        } catch (Exception ede) {
            ede.printStackTrace();
        }
    }

}
