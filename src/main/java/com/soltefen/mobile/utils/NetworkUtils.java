/*
 * Classifies the device's active network from ConnectivityManager's active NetworkInfo:
 * getNetworkType returns a coarse NetworkType and getMobileGeneration maps a connected mobile
 * network's subtype to a generation label. Both do nothing unless the static enabled flag is true,
 * returning Unknown or null respectively while it is false. The static initializer only creates a
 * logger and keeps no reference to it.
 */
package com.soltefen.mobile.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.soltefen.mobile.logging.LoggerFactory;

public final class NetworkUtils {

    static {
        LoggerFactory.getLogger(NetworkUtils.class);
    }

    /**
     * Defaults to false, so both queries stay inert until a caller sets it.
     */
    public static boolean enabled;


    /**
     * Each constant carries the label returned by toString, so NotConnected prints as Offline.
     */
    public enum NetworkType {
        Unknown("Unknown"),
        NotConnected("Offline"),
        Wifi("Wifi"),
        Mobile("Mobile"),
        Ethernet("Ethernet");

        /**
         * Returns a new array on each call, in declaration order, so one caller changing it does
         * not affect another.
         */
        public static NetworkType[] all() {
            return new NetworkType[]{
                    Unknown,
                    NotConnected,
                    Wifi,
                    Mobile,
                    Ethernet
            };
        }

        public String label;

        NetworkType(String type) {
            label = type;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public static String getMobileGeneration(Context context) {
        String mobileGen = null;
        if(enabled) {
            ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conman.getActiveNetworkInfo();
            // Only a non-null, connected network of mobile type passes; anything else leaves the
            // result null.
            if (!(networkInfo == null || !networkInfo.isConnected() || networkInfo.getType() != ConnectivityManager.TYPE_MOBILE)) {
                conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = conman.getActiveNetworkInfo();
                int type = networkInfo.getSubtype();
                // Subtypes are TelephonyManager network types grouped into 2G, 3G, 4G and 5G
                // labels; NETWORK_TYPE_LTE, for example, yields Mobile_4G.
                switch (type) {
                    //2G
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        mobileGen = "Mobile_2G";
                        break;
                    //3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        mobileGen = "Mobile_3G";
                        break;
                    //4G
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                    case 19:
                        mobileGen = "Mobile_4G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        mobileGen = "Mobile_5G";
                        break;
                    // Unlisted subtypes, including unknown ones, give null.
                    default:
                        mobileGen = null;
                }
            }
        }
        return mobileGen;
    }


    public static NetworkType getNetworkType(Context context) {
        NetworkType netType = NetworkType.Unknown;
        if(enabled) {
            ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conman.getActiveNetworkInfo();
            // A missing or disconnected active network maps to NotConnected, which prints as
            // Offline.
            if (networkInfo == null || !networkInfo.isConnected()) {
                netType = NetworkType.NotConnected;
            } else if ((networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()) != null && networkInfo.isConnected() && ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                netType = NetworkType.Wifi;
            } else if ((networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()) != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                netType = NetworkType.Mobile;
            } else if ((networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()) != null && networkInfo.isConnected() && ConnectivityManager.TYPE_ETHERNET == networkInfo.getType()) {
                netType = NetworkType.Ethernet;
            }
        }
        // A connected network of any other type keeps the initial Unknown.
        return netType;
    }

}
