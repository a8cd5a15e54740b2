/*
 * Static checks of device state. Three methods read the active network from ConnectivityManager,
 * and one asks LocationManager whether the GPS provider is enabled. The three network checks
 * return false when the service or the active network is missing.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

/**
 * Description: 网络工具类
 */
public class NetUtil {


    /***
     * 检查网络是否可用
     *
     * @return true可用
     */
    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            // Any active network counts as available. Only its existence is checked, not whether
            // it is connected.
            NetworkInfo networkinfo = manager.getActiveNetworkInfo();
            if (networkinfo != null) {
                return true;
            }
        }
        return false;
    }

    /***
     * 检查Wifi是否可用
     *
     * @return true可用
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo mWiFiNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (mWiFiNetworkInfo != null) {
                // Only the active network's type is compared, so Wi-Fi that is on but not active
                // gives false.
                if (mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                }
            }
        }
        return false;
    }

    /***
     * 检查mobile是否可用
     *
     * @return true可用
     */
    public static boolean is3gConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo mWiFiNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (mWiFiNetworkInfo != null) {
                // TYPE_MOBILE covers any cellular connection. An active network of another type,
                // such as Ethernet, makes both this method and isWifiConnected return false.
                if (mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return true;
                }
            }
        }
        return false;
    }

    /***
     * 检查Gps是否可用
     *
     * @return true可用
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = ((LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE));
        // getProviders(true) lists only enabled providers, so the result is true whenever the
        // provider named "gps" is switched on, whether or not it has a fix.
        List<String> accessibleProviders = locationManager.getProviders(true);
        for (String provider : accessibleProviders) {
            if ("gps".equals(provider)) {
                return true;
            }
        }
        return false;
    }


}
