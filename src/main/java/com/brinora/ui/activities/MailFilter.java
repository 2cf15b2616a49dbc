package com.brinora.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.community.matrimony.R;

import java.util.HashMap;

/**
 * The mailbox's filter: which kinds of received (or sent) communication the list shows (all,
 * interests, mails, requests). It opens with the list's "SelectedFrom" (0 received, 1 sent) and
 * its "CheckedItems", and answers the box ("from") and the kinds checked ("CheckedId").
 */
public class MailFilter extends BaseScreenActivity implements View.OnClickListener {

    private static final int[] BOXES = {R.id.cbFilterAll, R.id.cbFilterInterest, R.id.cbFilterMessage, R.id.cbFilterRequest};
    private static final String[] RECEIVED = {"ALL", "INTEREST RECEIVED", "MESSAGE RECEIVED", "REQUEST RECEIVED"};
    private static final String[] SENT = {"ALL", "INTEREST SENT", "MESSAGE SENT", "REQUEST SENT"};
    private String[] values;
    private int selectedFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_filter);
        Bundle args = getIntent().getExtras();
        selectedFrom = args == null ? 0 : args.getInt("SelectedFrom");
        values = selectedFrom == 0 ? RECEIVED : SENT;
        HashMap<?, ?> checked = args == null ? null : (HashMap<?, ?>) args.getSerializable("CheckedItems");
        for (int i = 0; i < BOXES.length; i++) {
            CheckBox box = findViewById(BOXES[i]);
            box.setText(values[i]);
            box.setChecked(checked == null ? i == 0 : checked.containsValue(values[i]));
        }
        findViewById(R.id.btnFilterApply).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        HashMap<Integer, String> checked = new HashMap<>();
        for (int i = 0; i < BOXES.length; i++) {
            if (((CheckBox) findViewById(BOXES[i])).isChecked()) {
                checked.put(i, values[i]);
            }
        }
        if (checked.isEmpty()) {
            checked.put(0, values[0]);
        }
        setResult(RESULT_OK, new Intent().putExtra("from", selectedFrom == 0 ? "Comm_Receive" : "Comm_Sent")
                .putExtra("CheckedId", checked));
        finish();
    }
}
