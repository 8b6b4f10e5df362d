// Stands in for the Facebook Audience Network AdError; no ad is ever served, so every load reports "no fill".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    static void noFill(Ad ad, AdListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, NO_FILL));
    }
}
