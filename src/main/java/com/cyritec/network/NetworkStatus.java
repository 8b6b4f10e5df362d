/*
 * Checks connectivity once per call and keeps the answer in a static flag, which other code can
 * read without a Context.
 */
package com.cyritec.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is online, as last checked.
 */
public class NetworkStatus {

    public static boolean isInternetActive;

    public static boolean check(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null info, which counts as offline.
        isInternetActive = info != null && info.isConnected();
        return isInternetActive;
    }
}
