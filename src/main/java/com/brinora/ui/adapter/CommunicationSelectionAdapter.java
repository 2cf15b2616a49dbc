package com.brinora.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.fragments.CommunicationFragment;
import com.brinora.ui.fragments.ShortlistSendinterestDialog;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.community.matrimony.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The rows of one mailbox tab: each member with the mail, interest or request between the two,
 * and a loading row (type 4) at the end while the next page loads. A long press selects rows for
 * the action mode; a pending received row offers accept (request 306), decline and reply (the
 * ShortlistSendinterestDialog's decline and reply popups), and reports a done action to the list
 * page through ShortlistSendinterestDialog.Listener (902 accepted, 903 declined, 906 replied).
 */
public class CommunicationSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ApiRequestListener {

    private static final int TYPE_ROW = 0, TYPE_LOADING = 4;
    private Activity context;
    private ArrayList<CommunicationModel.PROFILEDETAIL> list;
    private String from, msg;
    private final int tabPos;
    /**
     * Keyed by adapter position, so a selection belongs to a position, not a profile. refresh does
     * not clear it.
     */
    private final SparseBooleanArray selected = new SparseBooleanArray();
    private boolean loading;
    private FragmentManager fm;
    private ShortlistSendinterestDialog.Listener listener;
    /**
     * The row of the accept in flight, reported back with 902 once the server answers.
     */
    private int acceptPos = -1;
    /**
     * Built once per adapter with base URL 0. accept posts request 306 through it.
     */
    private final ApiServices retroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));

    public CommunicationSelectionAdapter(Activity context, ArrayList<CommunicationModel.PROFILEDETAIL> list, String from, String msg,
                                         int tabPos, CommunicationFragment fragment) {
        this.context = context;
        this.list = list;
        this.from = from;
        this.msg = msg;
        this.tabPos = tabPos;
    }

    public void setFM(FragmentManager fm, ShortlistSendinterestDialog.Listener listener) {
        this.fm = fm;
        this.listener = listener;
    }

    /**
     * Swaps the rows without notifying, so the caller has to refresh the list. The context
     * argument is not kept.
     */
    public void refresh(Context context, String from, String msg, ArrayList<CommunicationModel.PROFILEDETAIL> list) {
        this.from = from;
        this.msg = msg;
        this.list = list;
    }

    public CommunicationModel.PROFILEDETAIL getItem(int position) {
        return list.get(position);
    }

    /** The list index of an adapter position (the rows before the loading row are the list). */
    public int getRealPosition(int position) {
        return position;
    }

    /**
     * Notifies the whole list so that the loading row appears or disappears.
     */
    public void showLoading(boolean show) {
        loading = show;
        notifyDataSetChanged();
    }

    /**
     * A deselected position is deleted rather than stored as false, so getSelectedCount counts
     * only selected rows.
     */
    public void toggleSelection(int position) {
        if (selected.get(position)) {
            selected.delete(position);
        } else {
            selected.put(position, true);
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public SparseBooleanArray getSelectedIds() {
        return selected;
    }

    public void clearSelections() {
        selected.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row while loading. For example, 10 profiles give 11 rows, and position 10 is
        // the loading row.
        return list.size() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < list.size() ? TYPE_ROW : TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.communication_loading, parent, false)) {
            };
        }
        return new RowHolder(inflater.inflate(R.layout.communication_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to bind.
        if (!(holder instanceof RowHolder)) {
            return;
        }
        final RowHolder row = (RowHolder) holder;
        final CommunicationModel.PROFILEDETAIL item = list.get(position);
        // The activated state gives a selected row its marked look when it is rebound or recycled.
        row.itemView.setActivated(selected.get(position));
        row.tvName.setText(item.NAME + " (" + item.MATRIID + ")");
        row.tvDetails.setText(item.AGE + " yrs, " + item.HEIGHT + ", " + item.CITY);
        // a mail shows its text, a request ("3", its type in MSG_DET) what is asked, an interest its message
        row.tvMessage.setText("1".equals(item.COMMUNICATION.MSG_TYPE) ? item.COMMUNICATION.MSG_DET : "3".equals(item.COMMUNICATION.MSG_TYPE)
                ? "Request for " + CommonServiceCodes.getInstance().getRequestName(context, item.COMMUNICATION.MSG_DET) : item.COMMUNICATION.INT_DET);
        // Sent boxes (from ending in "Sent") show the send date. Every other box shows the receive
        // date.
        row.tvDate.setText(from.endsWith("Sent") ? item.COMMUNICATION.DATE_SENT : item.COMMUNICATION.DATE_REC);
        // Only a pending (tab 0, status 0) received mail, interest or request can be answered here.
        boolean answerable = ("Comm_Receive".equalsIgnoreCase(from) || "Comm_Req_Receive".equalsIgnoreCase(from)) && tabPos == 0 && "0".equals(item.COMMUNICATION.STATUS);
        row.llActions.setVisibility(answerable ? View.VISIBLE : View.GONE);
        // Reply is offered only for a mail (type "1"), and only inside the answer row shown above.
        row.btnReply.setVisibility("1".equals(item.COMMUNICATION.MSG_TYPE) ? View.VISIBLE : View.GONE);
        // Positions are read when tapped, so recycled holders act on their current row.
        row.btnAccept.setOnClickListener(v -> accept(row.getAdapterPosition()));
        row.btnDecline.setOnClickListener(v -> showDialog("paid_decline_message", row.getAdapterPosition()));
        row.btnReply.setOnClickListener(v -> showDialog("reply_mail", row.getAdapterPosition()));
        // Opens the profile by its id, captured at bind time.
        row.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, ViewProfileActivity.class)
                .putExtra("matriId", item.MATRIID).putExtra("from", "searchbyid")));
    }

    /** Accepts the mail or interest at the position (request 306, as the profile's accept sends it). */
    private void accept(int position) {
        // Without a network nothing is sent and acceptPos keeps its last value.
        if (!CommonUtilities.getInstance().isNetAvailable(context)) {
            CommonUtilities.getInstance().displayToastMessage(context.getString(R.string.network_msg), context);
            return;
        }
        // Remembered so that a success can report which row was accepted.
        acceptPos = position;
        CommunicationModel.PROFILEDETAIL item = list.get(position);
        // Positional for request 306: member, other member, "2", the message id, publish status.
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(item.MATRIID);
        values.add("2");
        values.add(item.COMMUNICATION.MSGID);
        values.add(Constants.PUBLISHSTATUS);
        Call<EI_PM_OperationModel> call = retroApiCall.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(306),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 306));
        RetrofitConnect.getInstance().AddToEnqueue(call, this, 306);
    }

    private void showDialog(String operation, int position) {
        CommunicationModel.PROFILEDETAIL item = list.get(position);
        Bundle args = new Bundle();
        args.putString("shortlistmatriid", item.MATRIID);
        args.putString("shortlistmatriidname", item.NAME);
        args.putString("shortlistoperation", operation);
        args.putString("msgids", item.COMMUNICATION.MSGID);
        args.putString("vp_msgtype", item.COMMUNICATION.MSG_TYPE);
        args.putString("memberphoto", item.THUMBNAME);
        // A mail (type "1") goes to the dialog as a personal message (commPM). Anything else goes
        // as an interest (commEI).
        args.putString("callFrom", "1".equals(item.COMMUNICATION.MSG_TYPE) ? "commPM" : "commEI");
        // Lets the dialog's listener tell the list page which row was answered.
        args.putInt("itemAdapterPos", position);
        ShortlistSendinterestDialog dialog = new ShortlistSendinterestDialog();
        dialog.setArguments(args);
        dialog.setListener(listener);
        // The operation doubles as the fragment tag.
        dialog.show(fm, operation);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        try {
            EI_PM_OperationModel model = RetrofitConnect.getInstance().dataConvertor(response, EI_PM_OperationModel.class);
            // On success the row is not changed here. The list page gets 902 with the position and
            // updates the row itself.
            if ("200".equals(model.RESPONSECODE)) {
                if (listener != null) {
                    listener.returnData(902, acceptPos);
                }
            } else {
                CommonUtilities.getInstance().displayToastMessage(model.ERRORDESC, context);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        // The error text from the call is not shown, only the fixed timeout message.
        CommonUtilities.getInstance().displayToastMessage(context.getString(R.string.connection_timeout), context);
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final TextView tvName, tvDetails, tvMessage, tvDate, btnAccept, btnDecline, btnReply;
        final View llActions;

        RowHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvCommName);
            tvDetails = view.findViewById(R.id.tvCommDetails);
            tvMessage = view.findViewById(R.id.tvCommMessage);
            tvDate = view.findViewById(R.id.tvCommDate);
            llActions = view.findViewById(R.id.llCommActions);
            btnAccept = view.findViewById(R.id.btnCommAccept);
            btnDecline = view.findViewById(R.id.btnCommDecline);
            btnReply = view.findViewById(R.id.btnCommReply);
        }
    }
}
