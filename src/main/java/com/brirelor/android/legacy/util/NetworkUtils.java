/*
 * Reports the current connection type as a short lowercase label read from the active network:
 * "wifi", a mobile radio technology name, "unknown" for unlisted mobile subtypes, or an empty
 * string when no network is active or it is neither Wi-Fi nor mobile.
 */
package com.brirelor.android.legacy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {


    /**
     * Возвращает {@link NetworkInfo} для текущего активного соединения.
     */
    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        // The service is looked up on each call and nothing is cached, so the result reflects the
        // connection at call time.
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Android returns null here when no network is active; callers must handle that, as
        // getNetworkType does.
        return connectivityManager.getActiveNetworkInfo();
    }

    public static String getNetworkType(Context context) {
        final NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        // The empty string is the answer both for no connection and for types other than Wi-Fi and
        // mobile, such as Ethernet.
        String networkType = "";
        // нет активного соединения
        if (networkInfo == null) {
            return networkType;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            networkType = "wifi";
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // The subtype is read only for mobile networks; each listed radio constant maps to its
            // lowercase name, e.g. NETWORK_TYPE_LTE gives "lte".
            switch (networkInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    networkType = "1xrtt";
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    networkType = "cdma";
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    networkType = "edge";
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    networkType = "ehrpd";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    networkType = "evdo_0";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    networkType = "evdo_a";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    networkType = "evdo_b";
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    networkType = "gprs";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    networkType = "hsdpa";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    networkType = "hspa";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    networkType = "hspap";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    networkType = "hsupa";
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    networkType = "iden";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkType = "lte";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    networkType = "umts";
                    break;
                // Any mobile subtype not listed, including NETWORK_TYPE_UNKNOWN and newer radio
                // types, becomes "unknown" rather than empty.
                default:
                    networkType = "unknown";
                    break;
            }
        }
        return networkType;
    }
}
