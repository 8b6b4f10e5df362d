/*
 * Finds LoginActivity's sign-in views in a view tree, stores them in the activity's fields, and
 * links four click targets to the activity's handler methods. unbind undoes both steps. The
 * one-argument constructor searches the window's decor view, so the activity's content view must
 * already be set. Each clickable view is also kept in a private field here, so unbind can remove
 * its listener after the activity's fields are nulled. A binding can be unbound only once; a
 * second call throws.
 */
package com.cyritec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.cyritec.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private LoginActivity target;

  private View mSignInGoogleView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Passes the decor view on, so every lookup below searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string when the id is absent, so each id used
    // here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.signin_google, "field 'mSignInGoogle' and method 'doSignGoogle'");
    target.mSignInGoogle = Utils.castView(view, R.id.signin_google, "field 'mSignInGoogle'", SignInButton.class);
    mSignInGoogleView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap starts only one
    // sign-in call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSignGoogle();
      }
    });
    // The Facebook LoginButton is only looked up and gets no listener here. Taps reach
    // doSignFacebook through the separate fb_click button.
    target.mSignInFacebook = Utils.findRequiredViewAsType(source, R.id.signin_facebook, "field 'mSignInFacebook'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.fb_click, "field 'mBtnFbClick' and method 'doSignFacebook'");
    target.mBtnFbClick = Utils.castView(view, R.id.fb_click, "field 'mBtnFbClick'", Button.class);
    mBtnFbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSignFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_have_a_code, "field 'mTxtIsCode' and method 'doEnterReferralCode'");
    target.mTxtIsCode = Utils.castView(view, R.id.txt_have_a_code, "field 'mTxtIsCode'", TextView.class);
    mTxtIsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doEnterReferralCode();
      }
    });
    target.mTilCode = Utils.findRequiredViewAsType(source, R.id.til_input_code, "field 'mTilCode'", TextInputLayout.class);
    target.mEnterCode = Utils.findRequiredViewAsType(source, R.id.edit_referral_code, "field 'mEnterCode'", EditText.class);
    // The skip button has a handler but no activity field, so its view is held only in
    // mButtonSkipView.
    view = Utils.findRequiredView(source, R.id.button_skip, "method 'doSkipLogin'");
    mButtonSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSkipLogin();
      }
    });
  }

  private View mBtnFbClickView;

  private View mTxtIsCodeView;

  private View mButtonSkipView;

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call throws even if this one stops partway through.
    this.target = null;

    target.mSignInGoogle = null;
    target.mSignInFacebook = null;
    target.mBtnFbClick = null;
    target.mTxtIsCode = null;
    target.mTilCode = null;
    target.mEnterCode = null;

    // Removing each listener drops its captured reference to the activity.
    mSignInGoogleView.setOnClickListener(null);
    mSignInGoogleView = null;
    mBtnFbClickView.setOnClickListener(null);
    mBtnFbClickView = null;
    mTxtIsCodeView.setOnClickListener(null);
    mTxtIsCodeView = null;
    mButtonSkipView.setOnClickListener(null);
    mButtonSkipView = null;
  }
}
