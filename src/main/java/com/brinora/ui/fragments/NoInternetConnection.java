/*
 * Shows a retry screen for lost connectivity. A tap on the layout checks the network: if it is
 * back, the host activity's mNoInternetConnection is called so the host can recover, and if not,
 * the network message is shown as a toast. onAttach casts the host to the nested interface and
 * throws ClassCastException when it does not implement it, so every host must implement it.
 */
package com.brinora.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.CommonUtilities;

import androidx.fragment.app.Fragment;

public class NoInternetConnection extends Fragment implements View.OnClickListener{
    private noInternetConnection nointernetConnection;
    private RelativeLayout connection_timeout_layout = null;
    private TextView connection_timeout;
    private View rootView;
    public interface noInternetConnection {
        void mNoInternetConnection();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            nointernetConnection = (noInternetConnection) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implemenet NoInternetConnection");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.connection_timeout, container, false);
        connection_timeout_layout =  (RelativeLayout) rootView.findViewById(R.id.connection_timeout_layout);
        connection_timeout = (TextView) rootView.findViewById(R.id.connection_timeout);
        // The same network message is reused here with a retry hint added at the end.
        connection_timeout.setText(getResources().getString(R.string.network_msg) + " - tap to retry");
        connection_timeout_layout.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connection_timeout_layout:
                // The host is notified only once connectivity is back, so taps while offline just
                // repeat the toast.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    nointernetConnection.mNoInternetConnection();
                } else {
                    CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                }
                break;
            default: {
            }
        }
    }

}
