// Stands in for the Facebook login LoginManager and the sign-in service behind it: a run hands it the account with setAccount.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static JSONObject account;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The account that signs in at the next login, as its Graph "me" profile (needs "id"); null
     * makes the user cancel.
     */
    public static void setAccount(JSONObject me) {
        account = me;
    }

    public static JSONObject getAccount() {
        return account;
    }

    public void logIn(FacebookCallback<LoginResult> callback) {
        JSONObject me = account;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (me == null) {
                callback.onCancel();
                return;
            }
            AccessToken token = new AccessToken(me.optString("id"));
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
