package com.brinora.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brinora.CommunityApplication;
import com.brinora.data.model.LoginModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.HomeScreenActivity;

/**
 * Steps that several screens share: login checks, the way home, tracking and stored filters.
 */
public class CommonServiceCodes {

    /**
     * These are the results of checkNormalLoginValidity; the values are distinct so that callers
     * can switch on them.
     */
    public static final int LOGIN_INVALID = 1;
    public static final int LOGIN_SINGLE = 2;
    public static final int LOGIN_MULTIPLE = 3;
    public static final int LOGIN_MOBILE_NOT_VERIFIED = 4;
    public static final int LOGIN_SUSPENDED = 5;

    /**
     * One instance serves every screen, so the photo request fields below are shared too: the last
     * getRequiredDetailsForSendPhotoRequest call decides what the next photo request acts on.
     */
    private static final CommonServiceCodes INSTANCE = new CommonServiceCodes();

    public static CommonServiceCodes getInstance() {
        return INSTANCE;
    }

    /** Clears the stored refine and filter choices so that a new session starts without them. */
    public void resetFilterRefineData(Context context) {
        SharedPreferenceData.getInstance().removeFilterRefineData(context);
    }

    /**
     * Tracks a registration step: category "Registration " + os, action page, and a label of
     * referrer, label and value joined by spaces.
     */
    public void callRegTrackAPI(String os, String referrer, String page, String label, String value) {
        // String concatenation writes a null referrer, label or value as "null" in the label.
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(CommunityApplication.getAppContext(),
                "Registration " + os, page, referrer + " " + label + " " + value, 1L);
    }

    /**
     * What a login answer allows: LOGIN_SINGLE or LOGIN_MULTIPLE (one or several accounts behind
     * the login), LOGIN_MOBILE_NOT_VERIFIED, LOGIN_SUSPENDED, or LOGIN_INVALID for any other
     * answer; message is the text that the caller shows for it.
     */
    public int checkNormalLoginValidity(Context context, String message, int status, LoginModel loginModel) {
        // A switch on a null String throws, so a missing model or code becomes "" and falls to
        // LOGIN_INVALID.
        String code = loginModel == null || loginModel.RESPONSECODE == null ? "" : loginModel.RESPONSECODE;
        switch (code) {
            case "200":
                // The comparison ignores case; a null ACCOUNTTYPE counts as a single account.
                return "Multiple".equalsIgnoreCase(loginModel.ACCOUNTTYPE) ? LOGIN_MULTIPLE : LOGIN_SINGLE;
            case "614":
                return LOGIN_MOBILE_NOT_VERIFIED;
            case "611":
                return LOGIN_SUSPENDED;
            default:
                return LOGIN_INVALID;
        }
    }

    /** Opens the home screen of the logged-in member; a login's answer is stored first, so that the next start logs in by itself. */
    public void callHomeMobileVerify(Context activity, LoginModel loginModel) {
        // Without a model nothing is stored, and the home screen still opens.
        if (loginModel != null) {
            CommonUtilities.getInstance().saveRetrofitLoginResponseInSP(loginModel, activity);
        }
        // CLEAR_TOP closes any screens that sit above an existing home screen in the task.
        activity.startActivity(new Intent(activity, HomeScreenActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** Tracks a step of the login: the page it came from, the page, the action and its details (the error shown, ...). */
    public void callLoginTrackAPI(String referrer, String page, String action, String... details) {
        // With no details the trim drops the trailing space: referrer "Home" gives label "Home";
        // with details "Error" and "OTP" it gives "Home Error OTP".
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(CommunityApplication.getAppContext(),
                "Login " + page, action, (referrer + " " + String.join(" ", details)).trim(), 1L);
    }

    /** The home screen, opened at the page a link names. */
    public Intent CommonLanding(Context context, String pageOption, String loggedInUser) {
        return new Intent(context, HomeScreenActivity.class).putExtra("pageOption", pageOption)
                .putExtra("loggedInUser", loggedInUser);
    }

    /** Tells the live-chat desk's campaign tracking that the member reached a payment step ("Payment", "Payment_CN"). */
    public void GamoogaApiCall(Context context, String event) {
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, "LiveChat", event, Constants.MATRIID, 1L);
    }

    /** Tracks a step of a payment (2 options shown, 3 option picked, 4 gateway opened) for the product and option. */
    public void callPaymentLeadAPI(String step, String productId, String payOption, String flag) {
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(CommunityApplication.getAppContext(),
                "Payment lead " + step, productId, payOption + " " + flag, 1L);
    }

    /** Tracks a payment page: where it came from, the page, the action and its details. */
    public void callPaymentTrackAPI(String referrer, String page, String action, String... details) {
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(CommunityApplication.getAppContext(),
                "Payment " + page, action, (referrer + " " + String.join(" ", details)).trim(), 1L);
    }

    /** Sends an analytics event whose category, action and label are string resources. */
    public void sendFATrack(Context context, int category, int action, int label) {
        // Each id must name a string resource; otherwise getString throws
        // Resources.NotFoundException.
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getString(category),
                context.getString(action), context.getString(label), 1L);
    }

    /** The request that a service page's "Get in touch" sends; the tree names no code for it. */
    public static final int SERVICE_INTEREST_REQUEST = 2062;

    /** The request that the number dialog's report screen sends (PhonecallReportAbuse); the tree names no code for it. */
    public static final int REPORT_ABUSE_REQUEST = 20190;

    /**
     * Tells the backend that the member wants the service that isStar and skey name (request
     * SERVICE_INTEREST_REQUEST); a refusal is shown as a message.
     */
    public void getBrandServiceInterest(String isStar, String skey, final Context context) {
        // The values carry no names, so their order alone ties each one to its field for
        // SERVICE_INTEREST_REQUEST.
        java.util.ArrayList<String> values = new java.util.ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(isStar);
        values.add(skey);
        retrofit2.Call<com.brinora.data.model.CommonParser> call = com.brinora.data.api.RetrofitConnect.getInstance()
                .retrofit(UrlGenerator.getRetrofitBaseUrl(SERVICE_INTEREST_REQUEST))
                .getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(SERVICE_INTEREST_REQUEST),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(values, SERVICE_INTEREST_REQUEST));
        com.brinora.data.api.RetrofitConnect.getInstance().AddToEnqueue(call, new com.brinora.ui.interfaces.ApiRequestListener() {
            @Override
            public void onReceiveResult(int requestCode, retrofit2.Response<?> response) {
                com.brinora.data.model.CommonParser reply = (com.brinora.data.model.CommonParser) response.body();
                // A success shows nothing; a refusal shows the server's ERRORDESC, or the network
                // message when there is no body or no text.
                if (reply == null || !"200".equals(reply.RESPONSECODE)) {
                    CommonUtilities.getInstance().displayToastMessage(reply == null || reply.ERRORDESC == null
                            ? context.getString(com.community.matrimony.R.string.network_msg) : reply.ERRORDESC, context);
                }
            }

            @Override
            public void onReceiveError(int requestCode, String error) {
                CommonUtilities.getInstance().displayToastMessage(context.getString(com.community.matrimony.R.string.network_msg), context);
            }
        }, SERVICE_INTEREST_REQUEST);
    }

    /**
     * The community's own names for a form's horoscope labels (star, raasi, gothra, dosham...);
     * none are held here, so null: the screens then use their bundled names.
     */
    public String[] getVernacularValue(Context context, int form, int field) {
        // This always returns null, so a caller that reads the array must fall back on its own
        // names.
        return null;
    }

    /** Tracks a step of a form: its page and the field or action done. */
    public void trackNavigationDrawer(Context context, int page, int action) {
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, "Registration page " + page, "Step", String.valueOf(action), 1L);
    }

    /** Tracks that a registration page was opened. */
    public void GATracking(Context context) {
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, "Registration", "Open", "Registration", 1L);
    }

    /** Where the install came from (the stored install referrer), else the default source given. */
    public String getRefferrerName(String defaultSource, Context context) {
        String referrer = com.brinora.database.SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "InstallSrcTrack");
        // An empty stored referrer counts as none, so the default is used.
        return referrer == null || referrer.isEmpty() ? defaultSource : referrer;
    }

    /**
     * The promo that asks an unpaid member to upgrade: the member's photo, the message and an
     * upgrade button to the payment screen, shown in dialog (a new one when null). title names what
     * the member tried; gaCategory and gaLabel go to analytics.
     */
    public void showContexualPaymentPromo(final Context context, String message, String photo, android.app.Dialog dialog,
                                          String title, final String gaCategory, final String gaLabel) {
        // A given dialog is reused: setContentView below replaces whatever it showed before.
        final android.app.Dialog promo = dialog != null ? dialog : new android.app.Dialog(context);
        // The view is inflated without a parent, so the layout's root layout parameters are not
        // applied.
        android.view.View view = android.view.LayoutInflater.from(context).inflate(com.community.matrimony.R.layout.payment_promo_tabs, null, false);
        ((android.widget.TextView) view.findViewById(com.community.matrimony.R.id.tvPromoTitle)).setText(title);
        ((android.widget.TextView) view.findViewById(com.community.matrimony.R.id.tvPromoContent)).setText(message);
        // The placeholder follows the member's own gender: "1" shows the female add-photo image,
        // and any other value the male one.
        CommonUtilities.getInstance().loadGlideImage(context, photo, (android.widget.ImageView) view.findViewById(com.community.matrimony.R.id.ivPromoLogo),
                -1, "1".equals(Constants.USER_GENDER) ? com.community.matrimony.R.drawable.add_photo_female : com.community.matrimony.R.drawable.add_photo_male, 1, false, true);
        // The promo offers no undo, so the layout's undo button is hidden.
        view.findViewById(com.community.matrimony.R.id.undointerest).setVisibility(android.view.View.GONE);
        view.findViewById(com.community.matrimony.R.id.popup_close_btn).setOnClickListener(v -> promo.dismiss());
        view.findViewById(com.community.matrimony.R.id.btnUpgrade).setOnClickListener(v -> {
            // The promo is dismissed before the payment screen starts, so it is not still open
            // when the member comes back.
            promo.dismiss();
            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, gaCategory, "Click", gaLabel, 1L);
            context.startActivity(new Intent(context, com.brinora.ui.activities.PaymentOffersActivity.class).putExtra("activity", "PaymentPromo"));
        });
        promo.setContentView(view);
        promo.show();
    }

    /** Opens a page of the web app (Constants.WEBVIEWURL + the page, e.g. "privacy") in the browser. */
    public void callWebAppPage(android.app.Activity activity, String page) {
        try {
            // With no app to open the link, the failure is only logged and the member sees
            // nothing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(Constants.WEBVIEWURL + page)));
        } catch (android.content.ActivityNotFoundException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /** The member and the photo request that the next photo action or request is about. */
    private String photoRequestMatriId = "", photoRequestType = "", photoRequestName = "";

    /** Keeps the member (and its name) and the photo request (its MSG_DET) that sendPhotoRequest and sendPhotoActionRequest act on. */
    public void getRequiredDetailsForSendPhotoRequest(Context context, int position, String matriId, String photoRequest, String name) {
        // Null arguments are kept as "", so the three fields are never null.
        photoRequestMatriId = matriId == null ? "" : matriId;
        photoRequestType = photoRequest == null ? "" : photoRequest;
        photoRequestName = name == null ? "" : name;
    }

    /** Asks the kept member to add a photo (a request, code 2025, of type "1"). */
    public void sendPhotoRequest(final Context context) {
        // The fields are positional: own id, the kept member, the community, then the request's
        // type and flags. With no details kept, the member id is "".
        sendRequest(context, new String[]{Constants.MATRIID, photoRequestMatriId, Constants.COMMUNITYID, "1", "Request", "1", "1"},
                context.getString(com.community.matrimony.R.string.request_sent), null);
    }

    /**
     * Answers the kept member's photo request: action 1 grants it, 2 and 3 decline it (code 2025 of
     * type "Photo"); on success listener hears it for the row at position.
     */
    public void sendPhotoActionRequest(final Context context, final int action, String flagFrom,
                                       final com.brinora.ui.interfaces.photoActionClick listener, final int position) {
        // The id is read now, so the listener names the member this request was for even if
        // another row's details are kept before the reply.
        final String matriId = photoRequestMatriId;
        // Any action but 1 declines; the last field is flagFrom, or the kept MSG_DET when flagFrom
        // is null or empty.
        sendRequest(context, new String[]{Constants.MATRIID, matriId, Constants.COMMUNITYID, "Photo", action == 1 ? "Grant" : "Decline",
                        String.valueOf(action), flagFrom == null || flagFrom.isEmpty() ? photoRequestType : flagFrom},
                null, () -> {
                    if (listener != null) {
                        listener.returnPhotoAction(matriId, action, position);
                    }
                });
    }

    /** The name of a requested detail (a request's MSG_DET): 1, 2 photo; 3, 4 phone number; 5, 6 horoscope. */
    public String getRequestName(Context context, String msgDet) {
        // Null is mapped to "" so that the switch cannot throw; an unknown MSG_DET reads as
        // "details".
        switch (msgDet == null ? "" : msgDet) {
            case "1":
            case "2":
                return "photo";
            case "3":
            case "4":
                return "phone number";
            case "5":
            case "6":
                return "horoscope";
            default:
                return "details";
        }
    }

    /**
     * Blocks ("block", url of code 35), ignores ("ignore", 34) or marks as viewed ("markasviewed",
     * 36) the member oppId; on success shows message when showMessage. The row's position and the
     * analytics labels go with it.
     */
    public void common_Ignore_Block_MarkasViewed(String action, String url, final Context context, String oppId, int position, int type,
                                                 final String message, final boolean showMessage, String gaCategory, String gaLabel) {
        java.util.ArrayList<String> values = new java.util.ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(oppId);
        values.add(action);
        // The request code is the url's last path segment: ".../35" gives 35. A segment that is
        // not a number throws NumberFormatException here, before anything is sent.
        int code = Integer.parseInt(url.substring(url.lastIndexOf('/') + 1));
        com.brinora.data.api.RetrofitConnect.getInstance().AddToEnqueue(
                com.brinora.data.api.RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
                        .getCommonAPI(url, WebServiceUrlParameters.getInstance().getRetroFitParameters(values, code)),
                new com.brinora.ui.interfaces.ApiRequestListener() {
                    @Override
                    public void onReceiveResult(int requestCode, retrofit2.Response<?> response) {
                        com.brinora.data.model.CommonParser reply = (com.brinora.data.model.CommonParser) response.body();
                        // Failures and network errors are silent; only a "200" reply can show the
                        // message.
                        if (reply == null || !"200".equals(reply.RESPONSECODE)) {
                            return;
                        }
                        if (showMessage && message != null && !message.isEmpty()) {
                            CommonUtilities.getInstance().displayToastMessage(message, context);
                        }
                    }

                    @Override
                    public void onReceiveError(int requestCode, String error) {
                    }
                }, code);
        // This event is sent as the request is queued, so it counts taps, not stored actions.
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, gaLabel + action, "Click", gaCategory, 1L);
    }

    /** Sends a request between members (code 2025); on success shows message and runs then. */
    private void sendRequest(final Context context, String[] fields, final String message, final Runnable then) {
        // Arrays.asList is only a fixed-size view of fields; the copy is a growable ArrayList of
        // its own.
        java.util.ArrayList<String> values = new java.util.ArrayList<>(java.util.Arrays.asList(fields));
        com.brinora.data.api.RetrofitConnect.getInstance().AddToEnqueue(
                com.brinora.data.api.RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
                        .doShortlist(UrlGenerator.getRetrofitRequestUrlForPost(2025), WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 2025)),
                new com.brinora.ui.interfaces.ApiRequestListener() {
                    @Override
                    public void onReceiveResult(int requestCode, retrofit2.Response<?> response) {
                        com.brinora.data.model.ProfileActionModel model = (com.brinora.data.model.ProfileActionModel) response.body();
                        // A missing body shows nothing; a refusal shows ERRORDESC and skips both
                        // message and then.
                        if (model != null && "200".equals(model.RESPONSECODE)) {
                            if (message != null) {
                                CommonUtilities.getInstance().displayToastMessage(message, context);
                            }
                            if (then != null) {
                                then.run();
                            }
                        } else if (model != null) {
                            CommonUtilities.getInstance().displayToastMessage(model.ERRORDESC, context);
                        }
                    }

                    @Override
                    public void onReceiveError(int requestCode, String error) {
                        CommonUtilities.getInstance().displayToastMessage(error, context);
                    }
                }, 2025);
    }

    /**
     * Ends the member's session on the device after the account ended (type 2: the member deleted
     * it; 1: the server refused the session): the stored login is cleared and the login screen
     * opens in a new task.
     */
    public void onAccountDelete(Activity activity, int type) {
        // The stored login is cleared and the globals are emptied before the login screen opens,
        // so nothing of the old session is left for it.
        SharedPreferenceData.getInstance().removeAllSharedPreferences(activity);
        Constants.MATRIID = "";
        Constants.TOKENID = "";
        CommonUtilities.getInstance().launchLoginScreen(activity);
    }

    /**
     * The search criteria of Constants.filterRefineMap as one string, to be stored with a saved
     * search: "MAINKEY=keys" pairs joined by "&amp;", each URL-encoded, and the search type as
     * "SEARCHTYPE".
     */
    public String frameEncodePP(String searchType) {
        StringBuilder criteria = new StringBuilder();
        // A TreeMap sorts the keys, so the same criteria always give the same string: {GENDER=2}
        // with type "1" gives "GENDER=2&SEARCHTYPE=1".
        java.util.Map<String, String> fields = new java.util.TreeMap<>();
        if (Constants.filterRefineMap != null) {
            fields.putAll(Constants.filterRefineMap);
        }
        // This is put after the map's entries, so it replaces any SEARCHTYPE key that
        // filterRefineMap holds.
        fields.put("SEARCHTYPE", searchType == null ? "" : searchType);
        try {
            for (java.util.Map.Entry<String, String> field : fields.entrySet()) {
                if (criteria.length() > 0) {
                    criteria.append('&');
                }
                // URLEncoder turns a space into "+" and escapes "&" and "=", so a value cannot
                // split the pairs; a null value is written as empty.
                criteria.append(java.net.URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(java.net.URLEncoder.encode(field.getValue() == null ? "" : field.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to run.
            throw new IllegalStateException(e);
        }
        return criteria.toString();
    }

    /** Keeps the member's phone numbers left (profile info) for the phone popup ("phone_count_left"). */
    public void getPhoneCount(Context context) {
        // If any part of the profile info is missing, the stored count is left as it was.
        if (HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null
                && HomeScreenActivity.profileInfo.COOKIEINFO.NUMBERSLEFT != null) {
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(context, "phone_count_left",
                    HomeScreenActivity.profileInfo.COOKIEINFO.NUMBERSLEFT);
        }
    }


    /**
     * Opens the mail or interest dialog for a member (operation, e.g. "paidmember" with type
     * "sendmail" or "sendinterest", the button it came from); listener hears its result. msgId is the
     * message answered, if any.
     */
    public void sendMailAutoFill(Context context, com.brinora.ui.fragments.ShortlistSendinterestDialog.Listener listener,
                                 String matriId, String operation, String type, String fromGA, String msgId,
                                 String name, String photo) {
        openInterestDialog(context, null, listener, operation, matriId, name, photo, msgId, null, fromGA, 0, null);
    }



    /**
     * Sends an interest to the member of a list row (code 13, fields of 302) and, once it is
     * stored, shows the interest dialog (undo, upgrade); an error reply is shown as a message.
     */
    public void sendinterestListOrGrid(String from, final Context context, final int position, final String photo, final String gaTrack,
                                       final String matriId, final com.brinora.ui.fragments.ShortlistSendinterestDialog.Listener listener,
                                       String gaCategory, String gaAction, String gaLabel, final String callFrom) {
        // This is tracked before the request, so it counts taps whatever the reply.
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, gaCategory, gaAction, gaLabel, 1L);
        java.util.ArrayList<String> values = new java.util.ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(matriId);
        values.add("single");
        values.add("1");
        values.add("1");
        com.brinora.data.api.ApiServices api = com.brinora.data.api.RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
        // The call uses the path of code 13 and fields built under code 302, and the reply is
        // handled as request 13.
        sendRowAction(api.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(13), WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 302)),
                13, context, () -> {
                    // The flag is set only once the interest is stored, just before its dialog
                    // opens.
                    Constants.isSendintHapp = true;
                    openInterestDialog(context, null, listener, "sendinterest", matriId, null, photo, null, null, gaTrack,
                            position, callFrom);
                });
    }

    /**
     * Sends a list row's action (interest, shortlist) and, once it is stored ("200"), runs stored; an
     * error reply is shown as a message.
     */
    private void sendRowAction(retrofit2.Call<?> call, int requestCode, final Context context, final Runnable stored) {
        com.brinora.data.api.RetrofitConnect.getInstance().AddToEnqueue(call, new com.brinora.ui.interfaces.ApiRequestListener() {
            @Override
            public void onReceiveResult(int requestCode, retrofit2.Response<?> response) {
                try {
                    com.brinora.data.model.ProfileActionModel model = com.brinora.data.api.RetrofitConnect.getInstance()
                            .dataConvertor(response, com.brinora.data.model.ProfileActionModel.class);
                    // Only a "200" reply runs stored; a refusal, or an IOException from the
                    // conversion, shows its text instead.
                    if (!"200".equals(model.RESPONSECODE)) {
                        CommonUtilities.getInstance().displayToastMessage(model.ERRORDESC, context);
                        return;
                    }
                    stored.run();
                } catch (java.io.IOException e) {
                    CommonUtilities.getInstance().displayToastMessage(e.getMessage(), context);
                }
            }

            @Override
            public void onReceiveError(int requestCode, String error) {
                CommonUtilities.getInstance().displayToastMessage(error, context);
            }
        }, requestCode);
    }



    /** The profile's menu at anchor: block or ignore the member. */
    public void showContentPopUp(com.brinora.ui.fragments.ShortlistSendinterestDialog.Listener listener, android.view.View anchor, final Context context,
                                 final String matriId, final String maskedMatriId, final int position, final int type, String gaCategory, final String gaLabel) {
        android.widget.PopupMenu menu = new android.widget.PopupMenu(context, anchor);
        // The item ids are also request codes: 35 and 34 pick both the action word and the url,
        // whose last segment gives the request code.
        menu.getMenu().add(0, 35, 0, "Block");
        menu.getMenu().add(0, 34, 1, "Ignore");
        menu.setOnMenuItemClickListener(item -> {
            String action = item.getItemId() == 35 ? "block" : "ignore";
            common_Ignore_Block_MarkasViewed(action, UrlGenerator.getRetrofitRequestUrlForPost(item.getItemId()), context, matriId, position, type,
                    maskedMatriId + (item.getItemId() == 35 ? " is blocked" : " is ignored"), true, "", gaLabel + " - ");
            return true;
        });
        menu.show();
    }


    /**
     * The drawer's quick response: asks for the interests that await the member's reply (request
     * 20025) and shows them one at a time in a QuickResponseDialog; with none, says so.
     */
    public void callQuickResponse(final androidx.fragment.app.FragmentActivity activity, final androidx.fragment.app.FragmentManager fm,
                                  final boolean fromNotification) {
        java.util.ArrayList<String> values = new java.util.ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(Constants.USER_GENDER);
        values.add("1");
        com.brinora.data.api.ApiServices api = com.brinora.data.api.RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20025));
        com.brinora.data.api.RetrofitConnect.getInstance().AddToEnqueue(
                api.getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(20025), WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 20025)),
                new com.brinora.ui.interfaces.ApiRequestListener() {
                    @Override
                    public void onReceiveResult(int requestCode, retrofit2.Response<?> response) {
                        try {
                            com.brinora.data.model.CommunicationModel model = com.brinora.data.api.RetrofitConnect.getInstance()
                                    .dataConvertor(response, com.brinora.data.model.CommunicationModel.class);
                            // Showing a DialogFragment after its manager has saved state throws,
                            // so in that case no dialog is shown and the "none" message appears
                            // instead.
                            if ("200".equals(model.RESPONSECODE) && model.PROFILEDETAILS != null && !model.PROFILEDETAILS.isEmpty() && !fm.isStateSaved()) {
                                // Without TOTALRESULTS the list size is the total; a non-numeric
                                // total throws and is caught below, where it is only logged.
                                int total = model.TOTALRESULTS == null ? model.PROFILEDETAILS.size() : Integer.parseInt(model.TOTALRESULTS);
                                new com.brinora.ui.fragments.QuickResponseDialog(total, model.PROFILEDETAILS, fromNotification).show(fm, "quick_response");
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(activity.getString(com.community.matrimony.R.string.quick_response_none), activity);
                            }
                        } catch (Exception e) {
                            ExceptionTrack.getInstance().TrackLog(e);
                        }
                    }

                    @Override
                    public void onReceiveError(int requestCode, String error) {
                        CommonUtilities.getInstance().displayToastMessage(error, activity);
                    }
                }, 20025);
    }


    /** Opens the interest dialog on one operation for a member of a list (the dialog sends its request). */
    private void openInterestDialog(Context context, androidx.fragment.app.FragmentManager fm,
                                    com.brinora.ui.fragments.ShortlistSendinterestDialog.Listener listener, String operation,
                                    String matriId, String name, String photo, String msgId, String message, String gaTrack,
                                    int position, String callFrom) {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("shortlistmatriid", matriId);
        args.putString("shortlistoperation", operation);
        args.putString("shortlistmatriidname", name);
        args.putString("memberphoto", photo);
        args.putString("msgids", msgId);
        args.putString("mailmessage", message);
        args.putString("fromGA", gaTrack);
        args.putInt("itemAdapterPos", position);
        args.putString("callFrom", callFrom);
        com.brinora.ui.fragments.ShortlistSendinterestDialog dialog = new com.brinora.ui.fragments.ShortlistSendinterestDialog();
        dialog.setListener(listener);
        dialog.setArguments(args);
        // With no manager given, context must be a FragmentActivity; any other context fails the
        // cast.
        dialog.show(fm != null ? fm : ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager(), operation);
    }

    /**
     * Shortlists the member of a list's row (path 11, fields of 303), or takes it off the shortlist
     * when it is on it (path 12, fields of 30), and once that is stored shows the dialog of it
     * ("new_home": the dashboard's top cards, else the match list); an error reply is shown as a message.
     */
    public void shortlistListOrGrid(final String flag, final com.brinora.ui.fragments.ShortlistSendinterestDialog.Listener listener,
                                    final Activity context, final int position, final String from, final String matriId, final String gaTrack) {
        // position indexes communicationList for "new_home" and alllistdata otherwise; it must be
        // within that list.
        String shortlisted = "new_home".equalsIgnoreCase(flag) ? Constants.communicationList.get(position).PROFILESHORTLISTED
                : Constants.alllistdata.get(position).PROFILESHORTLISTED;
        Constants.selected_list_item_position = position;
        // A "Y" flag means the row is already on the shortlist, so this call removes it.
        final boolean remove = "Y".equalsIgnoreCase(shortlisted);
        java.util.ArrayList<String> values = new java.util.ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(matriId);
        // The removal fields (code 30) carry the member's gender between the member id and
        // "favourite"; the fields for adding (code 303) do not.
        if (remove) {
            values.add(Constants.USER_GENDER);
        }
        values.add("favourite");
        com.brinora.data.api.ApiServices api = com.brinora.data.api.RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
        sendRowAction(api.doShortlist(UrlGenerator.getRetrofitRequestUrlForPost(remove ? 12 : 11), WebServiceUrlParameters.getInstance().getRetroFitParameters(values, remove ? 30 : 303)),
                remove ? 12 : 11, context, () -> {
                    if ("new_home".equalsIgnoreCase(flag)) {
                        // The row's flag is flipped only after the server has stored the change,
                        // so the list shows what the server holds.
                        Constants.communicationList.get(position).PROFILESHORTLISTED = remove ? "N" : "Y";
                    } else {
                        Constants.alllistdata.get(position).PROFILESHORTLISTED = remove ? "N" : "Y";
                    }
                    openInterestDialog(context, null, listener, remove ? "removeshortlist" : "makeshortlist",
                            matriId, null, null, null, null, gaTrack + from, position, "Dashboard");
                });
    }

    /** Accepting a member's interest: the dialog that confirms it. */
    public void showIntrestAcceptDialog(Activity context, androidx.fragment.app.FragmentManager fm, String gaTrack,
                                        com.brinora.ui.fragments.ShortlistSendinterestDialog.Listener listener, int position,
                                        String matriId, String name, String msgId, String photo, boolean paid) {
        openInterestDialog(context, fm, listener, "vp_acceptinterest_free", matriId, name, photo, msgId, null, gaTrack, position,
                "Dashboard");
    }

    /** Declining a member's interest or mail: the dialog that asks why and sends it. */
    public void showIntrestDeclineDialog(Activity context, androidx.fragment.app.FragmentManager fm, String gaTrack,
                                         com.brinora.ui.fragments.ShortlistSendinterestDialog.Listener listener, String matriId,
                                         String name, String photo, String msgType, String msgId, String message, int position,
                                         String gaCategory, boolean paid) {
        // paid picks the operation, and with it which decline dialog opens.
        openInterestDialog(context, fm, listener, paid ? "paid_decline_message" : "vp_declineinterest_free", matriId, name,
                photo, msgId, message, gaTrack, position, "Dashboard");
    }

    /** A member's reply (mail or interest) to view and answer. */
    public void showViewRespondDialog(Activity context, androidx.fragment.app.FragmentManager fm, String gaTrack,
                                      com.brinora.ui.fragments.ShortlistSendinterestDialog.Listener listener, String msgType,
                                      String matriId, String name, String photo, String replyDate, String msgId, String message,
                                      String readStatus, int position, boolean paid) {
        openInterestDialog(context, fm, listener, paid ? "view_respond_paid" : "view_respond_free", matriId, name, photo, msgId,
                message, gaTrack, position, "Dashboard");
    }

    /** A tap on a match's photo: the member's profile, opened at that row of the match list. */
    public void profileImageListOrGrid(Activity context, int position, String from, String gaTrack) {
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, gaTrack + from, "Click", "Profile Image", 1L);
        // Only the row position and the "listorgrid" source reach the profile screen; from and
        // gaTrack go only to analytics.
        context.startActivity(new Intent(context, com.brinora.ui.activities.ViewProfileActivity.class)
                .putExtra("selecteditem", position).putExtra("from", "listorgrid"));
    }


}
