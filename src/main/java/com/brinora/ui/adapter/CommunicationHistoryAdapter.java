package com.brinora.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommunicationHistoryModel;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.ui.activities.CommunicationHistoryDialog;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.DialogClickInterface;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.community.matrimony.R;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * The rows of CommunicationHistory: each interest or mail between the member and the other one, with
 * its direction, message, status and date. An interest received and not yet answered can be accepted
 * (request 306) or declined (307) here, after a CommunicationHistoryDialog asks; getCommAction then
 * tells the screen that the profile behind it has to refresh.
 */
public class CommunicationHistoryAdapter extends RecyclerView.Adapter<CommunicationHistoryAdapter.HistoryRow>
        implements DialogClickInterface, ApiRequestListener {

    private static final int ACCEPT = 306, DECLINE = 307;

    private final Context context;
    private final String oppMatriId, oppName, oppImage, oppPublish, oppPhoneProtected;
    private final ArrayList<CommunicationHistoryModel.DATAS> list;
    private final FragmentManager fragmentManager;
    private boolean commAction = false;
    /**
     * -1 until an accept or decline is tapped. onReceiveResult uses it only while it still indexes
     * the list.
     */
    private int actionPosition = -1;

    public CommunicationHistoryAdapter(Context context, String oppMatriId, String oppName, String oppImage, String oppPublish,
                                       String oppPhoneProtected, ArrayList<CommunicationHistoryModel.DATAS> list, FragmentManager fragmentManager) {
        this.context = context;
        this.oppMatriId = oppMatriId;
        this.oppName = oppName;
        this.oppImage = oppImage;
        this.oppPublish = oppPublish;
        this.oppPhoneProtected = oppPhoneProtected;
        this.list = list;
        this.fragmentManager = fragmentManager;
    }

    /** True once an interest was answered here. */
    public boolean getCommAction() {
        return commAction;
    }

    static class HistoryRow extends RecyclerView.ViewHolder {
        final TextView title, message, status, date, accept, decline;
        final View actions;

        HistoryRow(View view) {
            super(view);
            title = view.findViewById(R.id.tvCommHistTitle);
            message = view.findViewById(R.id.tvCommHistMessage);
            status = view.findViewById(R.id.tvCommHistStatus);
            date = view.findViewById(R.id.tvCommHistDate);
            actions = view.findViewById(R.id.llCommHistActions);
            accept = view.findViewById(R.id.btnCommHistAccept);
            decline = view.findViewById(R.id.btnCommHistDecline);
        }
    }

    @NonNull
    @Override
    public HistoryRow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryRow(LayoutInflater.from(context).inflate(R.layout.communication_history_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryRow row, int position) {
        CommunicationHistoryModel.DATAS item = list.get(position);
        // Any direction other than "Sent", including null, counts as received.
        boolean sent = "Sent".equalsIgnoreCase(item.SENTREC);
        row.title.setText(context.getString(sent ? R.string.comm_history_sent : R.string.comm_history_received, item.MSGTYPE));
        row.message.setText(item.MESSAGE);
        // A null or empty message takes no room in the row.
        row.message.setVisibility(item.MESSAGE == null || item.MESSAGE.isEmpty() ? View.GONE : View.VISIBLE);
        row.status.setText(statusText(item.STATUS));
        row.date.setText(item.DATE);
        // Only a received interest still at status "0" (pending) offers accept and decline. Mails
        // and answered interests never do.
        boolean answerable = !sent && "Interest".equalsIgnoreCase(item.MSGTYPE) && "0".equals(item.STATUS);
        row.actions.setVisibility(answerable ? View.VISIBLE : View.GONE);
        // The position is read when tapped, not when bound, so the button follows the row's
        // current place in the list.
        row.accept.setOnClickListener(v -> ask(row.getAdapterPosition(), ACCEPT));
        row.decline.setOnClickListener(v -> ask(row.getAdapterPosition(), DECLINE));
    }

    private String statusText(String status) {
        // Null maps to "" so the switch cannot throw. Any value other than 1, 2 or 3, "0"
        // included, reads as pending.
        switch (status == null ? "" : status) {
            case "1":
                return context.getString(R.string.comm_history_accepted);
            case "2":
                return context.getString(R.string.comm_history_replied);
            case "3":
                return context.getString(R.string.comm_history_declined);
            default:
                return context.getString(R.string.comm_history_pending);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void ask(int position, int action) {
        // Kept for onReceiveResult. Which action it was travels as the dialog's identifier.
        actionPosition = position;
        CommunicationHistoryDialog.getInstance().showConfirmDialog("",
                context.getString(action == ACCEPT ? R.string.comm_history_accept_ask : R.string.comm_history_decline_ask, oppName),
                context.getString(R.string.comm_history_yes), context.getString(R.string.comm_history_no), context, this, action);
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int dialogIdentifier) {
        dialog.dismiss();
        // Checked only after the member confirms, so the dialog closes either way.
        if (!CommonUtilities.getInstance().isNetAvailable(context)) {
            CommonUtilities.getInstance().displayToastMessage(context.getString(R.string.network_msg), context);
            return;
        }
        // The values are positional for getRetroFitParameters. Accept sends member, other member,
        // "2", "", publish status. Decline sends member, other member, "", publish status, "",
        // "2".
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(oppMatriId);
        if (dialogIdentifier == ACCEPT) {
            values.add("2");
            values.add("");
            values.add(Constants.PUBLISHSTATUS);
        } else {
            values.add("");
            values.add(Constants.PUBLISHSTATUS);
            values.add("");
            values.add("2");
        }
        // The dialog identifier picks the base URL, the request URL and the parameters, and comes
        // back as requestCode, so onReceiveResult can tell accept (306) from decline (307).
        RetrofitConnect.getInstance().AddToEnqueue(RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(dialogIdentifier))
                .doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(dialogIdentifier),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(values, dialogIdentifier)), this, dialogIdentifier);
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int dialogIdentifier) {
        dialog.dismiss();
    }

    @Override
    public void onReceiveResult(int requestCode, Response<?> response) {
        try {
            EI_PM_OperationModel model = RetrofitConnect.getInstance().dataConvertor(response, EI_PM_OperationModel.class);
            // Success counts only with code "200" and a position still inside the list. Otherwise
            // the server's ERRORDESC is shown.
            if ("200".equals(model.RESPONSECODE) && actionPosition >= 0 && actionPosition < list.size()) {
                commAction = true;
                // Sets the app-wide flag as well as this adapter's own, which getCommAction
                // reports.
                Constants.isCommunicationHappen = true;
                // The row changes locally to "1" (accepted) or "3" (declined), the codes
                // statusText reads. Since it is no longer "0", rebinding hides its buttons.
                list.get(actionPosition).STATUS = requestCode == ACCEPT ? "1" : "3";
                notifyItemChanged(actionPosition);
            } else {
                CommonUtilities.getInstance().displayToastMessage(model.ERRORDESC, context);
            }
        } catch (Exception e) {
            CommonUtilities.getInstance().displayToastMessage(context.getString(R.string.network_msg), context);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        CommonUtilities.getInstance().displayToastMessage(error, context);
    }
}
