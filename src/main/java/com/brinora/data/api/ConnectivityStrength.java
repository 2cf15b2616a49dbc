/*
 * Keeps the latest telephony signal strength in two static fields shared by every instance; both
 * read 0 until the first callback arrives.
 */
package com.brinora.data.api;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

public class ConnectivityStrength extends PhoneStateListener {


    public static int SignalStrength_dBm = 0;
    public static int SignalStrength_ASU = 0;

    @Override
    public void onSignalStrengthsChanged(SignalStrength paramSignalStrength) {
        super.onSignalStrengthsChanged(paramSignalStrength);
        // GSM ASU 20 gives 20*2-113 = -73 dBm; the CDMA path sets only dBm, so ASU keeps its last
        // GSM value.
        if (paramSignalStrength.isGsm()) {
            SignalStrength_ASU = paramSignalStrength.getGsmSignalStrength();
            // convert GSM ASU to dBm
            SignalStrength_dBm = SignalStrength_ASU * 2 - 113;
        } else {
            SignalStrength_dBm = paramSignalStrength.getCdmaDbm();
        }
    }

}
