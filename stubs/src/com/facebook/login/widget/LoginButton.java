// Stands in for the Facebook LoginButton: a click logs in through LoginManager and answers the registered callback.
package com.facebook.login.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) setText("Log in with Facebook");
        setOnClickListener(v -> {
            if (callback != null) LoginManager.getInstance().logIn(callback);
        });
    }

    public void setReadPermissions(List<String> permissions) {
    }

    /**
     * Ignores the CallbackManager, through which the SDK routes the login result; here a click
     * reaches the callback directly.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
