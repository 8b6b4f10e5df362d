/*
 * Connects PaymentDialog's bound fields and submit handler to views found under a source view, and
 * clears them again on unbind. The one-argument constructor uses the dialog window's decor view as
 * the source, so it must run after the content view is set.
 */
package com.cyritec.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritec.R;

public class PaymentDialog_ViewBinding implements Unbinder {
  private PaymentDialog target;

  private View btnSubmitView;

  @UiThread
  public PaymentDialog_ViewBinding(PaymentDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentDialog_ViewBinding(final PaymentDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent. The description string only names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'btnSubmit' and method 'payAmount'");
    target.btnSubmit = Utils.castView(view, R.id.button_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Clicks go through a debouncing listener that forwards to payAmount, so rapid repeated taps
    // collapse into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payAmount();
      }
    });
    target.et_payTm = Utils.findRequiredViewAsType(source, R.id.et_paytm_no, "field 'et_payTm'", EditText.class);
    target.imgPayment = Utils.findRequiredViewAsType(source, R.id.payment_image, "field 'imgPayment'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDialog target = this.target;
    // A second unbind is rejected. The first call nulls target, the three fields and the click
    // listener, so the views no longer reach the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.et_payTm = null;
    target.imgPayment = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
