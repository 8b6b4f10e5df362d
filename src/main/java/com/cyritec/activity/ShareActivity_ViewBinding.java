/*
 * Connects four views in a ShareActivity layout to that activity's fields and sends each view's
 * clicks to one activity method, then undoes both on unbind. The constructor looks up each view by
 * id, casts it into the target field, keeps it in a private field here, and installs a debouncing
 * click listener. unbind may run once afterwards and clears the same four fields and listeners.
 */
package com.cyritec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritec.R;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; setting it to null there marks the binding as cleared, so a second
   * unbind throws.
   */
  private ShareActivity target;

  /**
   * Each of these keeps a bound view so unbind can still detach its listener after the target's
   * fields have been set to null.
   */
  private View walletView;
  private View referralView;
  private View shareView;
  private View termsView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // With no explicit root, lookups search the whole window decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.text_in_cash, "field 'buttonWallet' and method 'openWalletActivity'");
    target.buttonWallet = Utils.castView(view, R.id.text_in_cash, "field 'buttonWallet'", TextView.class);
    walletView = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // fast double tap calls openWalletActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWalletActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_referel_code, "field 'txtReferralCode' and method 'copyReferalCode'");
    target.txtReferralCode = Utils.castView(view, R.id.txt_referel_code, "field 'txtReferralCode'", TextView.class);
    referralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyReferalCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_share, "field 'imgShareCode' and method 'openShare'");
    target.imgShareCode = Utils.castView(view, R.id.image_share, "field 'imgShareCode'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_terms_condition, "field 'textTermsCondition' and method 'openTermsCondition'");
    target.textTermsCondition = Utils.castView(view, R.id.text_terms_condition, "field 'textTermsCondition'", TextView.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTermsCondition();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // Reading the field into a local first lets the guard and the clearing work on one value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonWallet = null;
    target.txtReferralCode = null;
    target.imgShareCode = null;
    target.textTermsCondition = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // into the activity.
    walletView.setOnClickListener(null);
    walletView = null;
    referralView.setOnClickListener(null);
    referralView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    termsView.setOnClickListener(null);
    termsView = null;
  }
}
