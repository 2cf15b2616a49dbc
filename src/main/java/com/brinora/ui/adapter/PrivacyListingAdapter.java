/*
 * Lists the members who were given access to the user's phone number, photo or horoscope, and lets
 * the user revoke that access. Rows come from the static list Constants.communicationList, not
 * from the adapter, with a header at position 0 and a loading footer at the end. Revoking an
 * unmasked row sends request 20072. On a "200" reply the member is named in a dialog, removed from
 * the shared list and the list is refreshed, and the screen closes once the list is empty. Masked
 * rows open the payment offers screen instead.
 */
package com.brinora.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.helpers.CircleTransform;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import com.bumptech.glide.Glide;

public class PrivacyListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so shared by all instances. It holds the communicationList index of the last bound
     * row, is reset to the tapped row on each revoke click, and is read again when the reply
     * arrives.
     */
    private static int selected_pos;
    /**
     * View type of the header row; the footer uses 2 and member rows use 0.
     */
    private final int HEADER_VIEW = 15;
    /**
     * Read only when the footer is bound; showLoading sets it without notifying the list.
     */
    protected boolean showLoader;
    private Context ctxt;
    /**
     * Names the privacy item the list is for. The switches match "Phone", "Photo" and "Horoscope"
     * exactly, while binding compares case-insensitively.
     */
    private String from;
    private PrivacyHolder privacyHolder;
    private LoadingViewHolder loadingViewHolder;
    private HeaderHolder headerHolder;
    private ArrayList<String> paramValues;
    private ApiRequestListener mListener;
    /**
     * Created along with each instance, from the base URL for code 1000.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    /**
     * Each call that GotoRevoke enqueues is added here.
     */
    private List<Call> mCallList = new ArrayList<>();

    public PrivacyListingAdapter(Context ctxt, String from) {
        this.ctxt = ctxt;
        this.from = from;
    }

    /**
     * Runs only when the network is available and otherwise shows a toast. It logs an analytics
     * event for the item type, shows a progress dialog, then enqueues request 20072. The listener
     * closes the dialog on both a reply and an error.
     */
    private void GotoRevoke(String member) {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(ctxt)) {
                // A from value outside the three cases sends no analytics event.
                switch (from) {
                    case "Phone":
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(ctxt, ctxt.getResources().getString(R.string.privacy_ga_phone_number), ctxt.getResources().getString(R.string.privacy_ga_viewlist), ctxt.getResources().getString(R.string.privacy_ga_revoke), 1L);
                        break;
                    case "Photo":
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(ctxt, ctxt.getResources().getString(R.string.privacy_photo_title), ctxt.getResources().getString(R.string.privacy_ga_viewlist), ctxt.getResources().getString(R.string.privacy_ga_revoke), 1L);
                        break;
                    case "Horoscope":
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(ctxt, ctxt.getResources().getString(R.string.privacy_horo_title), ctxt.getResources().getString(R.string.privacy_ga_viewlist), ctxt.getResources().getString(R.string.privacy_ga_revoke), 1L);
                        break;
                }
                mListener = new ApiRequestListener() {
                    @Override
                    public void onReceiveResult(int requestCode, Response response) {
                        CommonUtilities.getInstance().cancelProgressDialog(ctxt);
                        // The body is read as a String because the call was built with
                        // getStringData.
                        String result = (String) response.body();
                        switch (requestCode) {
                            case 20072:
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String responseCode = jsonObject.getString("RESPONSECODE");
                                    // Only a RESPONSECODE of "200" changes anything; other codes
                                    // and parse errors leave the list as it was and show nothing.
                                    if (responseCode.equalsIgnoreCase("200")) {
                                        // The name is read before the row is removed, because
                                        // removal shifts later rows down one index. With rows A,
                                        // B, C and selected_pos 1, B is named and then removed,
                                        // which leaves A and C.
                                        Showdialog(Constants.communicationList.get(selected_pos).NAME);
                                        Constants.communicationList.remove(selected_pos);
                                        // The refresh runs 10 ms later through a Handler instead
                                        // of at once, and that Handler is bound to the looper of
                                        // the thread running this callback.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                notifyDataSetChanged();
                                            }
                                        }, 10L);
                                    }
                                } catch (Exception parse) {
                                    parse.getMessage();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onReceiveError(int requestCode, String errorMessage) {
                        CommonUtilities.getInstance().cancelProgressDialog(ctxt);
                        CommonUtilities.getInstance().displayToastMessage(ctxt.getResources().getString(R.string.vp_commom_error_600), ctxt);
                    }
                };
                CommonUtilities.getInstance().showProgressDialog(ctxt, ctxt.getResources().getString(R.string.loading_msg));
                // Stays empty when from is none of the three cases, and the empty string is then
                // sent as the type.
                String COMMUNICATION_TYPE = "";
                switch (from) {
                    case "Phone":
                        COMMUNICATION_TYPE = "4";
                        break;
                    case "Horoscope":
                        COMMUNICATION_TYPE = "6";
                        break;
                    case "Photo":
                        COMMUNICATION_TYPE = "2";
                        break;
                }
                // Seven values go, in this order, with request code 20072 to build the POST
                // parameters: the user's MATRIID, the member's id, the community id, the item type
                // code, then three fixed values.
                paramValues = new ArrayList<>();
                paramValues.add(Constants.MATRIID);
                paramValues.add(member);
                paramValues.add(Constants.COMMUNITYID);
                paramValues.add(COMMUNICATION_TYPE);
                paramValues.add("2");
                paramValues.add("Grant");
                paramValues.add("1");
                Call<String> callData = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(20072), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 20072));
                // The code 20072 passed to AddToEnqueue comes back as the requestCode the listener
                // switches on, so the two must match.
                mCallList.add(callData);
                RetrofitConnect.getInstance().AddToEnqueue(callData, mListener, 20072);
            } else {
                CommonUtilities.getInstance().displayToastMessage(ctxt.getResources().getString(R.string.network_msg), ctxt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a cancelable, untitled dialog on a transparent background saying that nAME can no
     * longer view the item. from is inserted as given, for example "Photo".
     */
    private void Showdialog(String nAME) {
        try {
            final Dialog dialog = new Dialog(ctxt);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            dialog.setContentView(R.layout.custom_toast_dialogue);
            TextView txtToastmsg = (TextView) dialog.findViewById(R.id.txtToastmsg);
            ImageButton close_btn = (ImageButton) dialog.findViewById(R.id.close_btn);
            txtToastmsg.setText(nAME + " won't be able to view your " + from + " now. Visit your Mailbox to grant access again.");
            close_btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    // Closing the dialog after the last row is revoked finishes the screen, and
                    // ctxt must be an Activity for this cast.
                    if (Constants.communicationList != null && Constants.communicationList.size() == 0) {
                        ((Activity) ctxt).finish();
                    }
                }
            });
            // Applies the same empty-list check to other ways of dismissing, such as cancelling
            // with back.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (Constants.communicationList != null && Constants.communicationList.size() == 0) {
                        ((Activity) ctxt).finish();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the payment offers screen with the extra paymentPack set to 5 when the network is
     * available, and otherwise shows the network toast.
     */
    private void paymentPage() {
        if (CommonUtilities.getInstance().isNetAvailable(ctxt)) {
            ctxt.startActivity(new Intent(ctxt, PaymentOffersActivity.class).putExtra("paymentPack", 5));
        } else {
            CommonUtilities.getInstance().displayToastMessage(ctxt.getResources().getString(R.string.network_msg), ctxt);
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows at all, not even the header. Otherwise two positions
        // are added: with 3 members the count is 5, where position 0 is the header, 1 to 3 are
        // members and 4 is the footer.
        if (Constants.communicationList == null || Constants.communicationList.size() == 0)
            return 0;
        return Constants.communicationList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            if (position == 0)
                return HEADER_VIEW;
            else if (position == getItemCount() - 1 && position != 0)
                return 2;
            else
                return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            switch (holder.getItemViewType()) {
                case HEADER_VIEW:
                    // Header wording: "Phone" becomes "phone number", "Photo" becomes "photos",
                    // and anything else is just lower-cased, for example "horoscope".
                    headerHolder = (HeaderHolder) holder;
                    String selected_from = from;
                    if (from.toLowerCase().equalsIgnoreCase("phone")) {
                        selected_from = "phone number";
                    } else if (from.toLowerCase().equalsIgnoreCase("photo")) {
                        selected_from = "photos";
                    }
                    headerHolder.header_view.setText("You have allowed these members to view your " + selected_from.toLowerCase() + ".");
                    break;
                case 2:
                    loadingViewHolder = (LoadingViewHolder) holder;
                    loadingViewHolder.layLoadmore.setVisibility(showLoader ? View.VISIBLE : View.GONE);
                    break;
                default:
                    privacyHolder = (PrivacyHolder) holder;
                    // Row positions are one past the list indices because of the header, so
                    // position 1 reads index 0.
                    selected_pos = position - 1;
                    privacyHolder.txt_user_matriid.setText(Constants.communicationList.get(selected_pos).MASKEDMATRIID);
                    privacyHolder.txt_user_name.setText(Constants.communicationList.get(selected_pos).NAME);
                    privacyHolder.txt_user_date.setText(Constants.communicationList.get(selected_pos).COMMUNICATION.DATE_REC);
                    String contant = from;
                    if (from.toLowerCase().equalsIgnoreCase("phone")) {
                        contant = "phone number";
                    }
                    // An ISMASK of "0" or blank marks an unmasked member, which hides the
                    // indicator and sends revoke straight to GotoRevoke. Any other value shows the
                    // indicator and sends revoke to the payment page.
                    if (Constants.communicationList.get(selected_pos).ISMASK.equalsIgnoreCase("0") || Constants.communicationList.get(selected_pos).ISMASK.trim().equalsIgnoreCase("")) {
                        privacyHolder.img_uer_activate_view.setVisibility(View.GONE);
                    } else {
                        privacyHolder.img_uer_activate_view.setVisibility(View.VISIBLE);
                    }
                    // USER_GENDER "1" selects the female placeholder and "her", and any other
                    // value the male placeholder and "him". Only "Phone" is reworded here, so a
                    // Photo row reads "...view your photo."
                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                        Glide.with(ctxt).load(Constants.communicationList.get(selected_pos).THUMBMEDIUM).centerCrop().transform(new CircleTransform(ctxt)).placeholder(R.drawable.add_photo_female).error(R.drawable.add_photo_female).into(privacyHolder.img_user_image);
                        privacyHolder.txt_user_content.setText("You have given her access to view your " + contant.toLowerCase() + ".");
                    } else {
                        Glide.with(ctxt).load(Constants.communicationList.get(selected_pos).THUMBMEDIUM).centerCrop().transform(new CircleTransform(ctxt)).placeholder(R.drawable.add_photo_male).error(R.drawable.add_photo_male).into(privacyHolder.img_user_image);
                        privacyHolder.txt_user_content.setText("You have given him access to view your " + contant.toLowerCase() + ".");

                    }
                    // The listener recomputes selected_pos from its own captured position, because
                    // binding other rows overwrites the shared static value between bind time and
                    // the tap.
                    privacyHolder.btn_revoke.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            selected_pos = position - 1;
                            if (Constants.communicationList.get(selected_pos).ISMASK.equalsIgnoreCase("0") || Constants.communicationList.get(selected_pos).ISMASK.trim().equalsIgnoreCase("")) {
                                GotoRevoke(Constants.communicationList.get(selected_pos).MATRIID);
                            } else {
                                paymentPage();
                            }
                        }
                    });
                    // Phone rows show no revoke button, so revoking from this list applies only to
                    // photo and horoscope rows.
                    if (from.toLowerCase().equalsIgnoreCase("phone")) {
                        privacyHolder.btn_revoke.setVisibility(View.GONE);
                    } else {
                        privacyHolder.btn_revoke.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout for each view type; if inflation throws, the exception is printed and
     * null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        RecyclerView.ViewHolder holder = null;
        try {
            View itemView;
            switch (viewType) {
                case HEADER_VIEW:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_header_view, parent, false);
                    holder = new HeaderHolder(itemView);
                    break;
                case 2:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loadmore, parent, false);
                    holder = new LoadingViewHolder(itemView);
                    break;
                default:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_listing_item, parent, false);
                    holder = new PrivacyHolder(itemView);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    /**
     * Takes effect only when the footer is next bound, so the caller must trigger that rebind.
     */
    public void showLoading(boolean status) {
        showLoader = status;
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        private CustomTextView header_view = null;

        public HeaderHolder(View itemView) {
            super(itemView);
            header_view = (CustomTextView) itemView.findViewById(R.id.header_view);
        }
    }

    /**
     * Views of one member row: masked id, name, access text, date, photo, revoke button and the
     * mask indicator.
     */
    public class PrivacyHolder extends RecyclerView.ViewHolder {
        CustomTextView txt_user_matriid, txt_user_name, txt_user_content, txt_user_date;
        ImageView img_user_image;
        CustomButton btn_revoke;
        ImageView img_uer_activate_view;


        public PrivacyHolder(View itemView) {
            super(itemView);
            txt_user_matriid = (CustomTextView) itemView.findViewById(R.id.txt_user_matriid);
            txt_user_name = (CustomTextView) itemView.findViewById(R.id.txt_user_name);
            txt_user_content = (CustomTextView) itemView.findViewById(R.id.txt_user_content);
            txt_user_date = (CustomTextView) itemView.findViewById(R.id.txt_user_date);
            img_user_image = (ImageView) itemView.findViewById(R.id.img_user_image);
            btn_revoke = (CustomButton) itemView.findViewById(R.id.btn_revoke);
            img_uer_activate_view = (ImageView) itemView.findViewById(R.id.img_uer_activate_view);
        }
    }

    /**
     * Holds the footer layout whose visibility follows showLoader.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layLoadmore = null;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            layLoadmore = (LinearLayout) itemView.findViewById(R.id.layLoadmore);
        }
    }

}
