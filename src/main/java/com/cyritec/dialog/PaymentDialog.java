/*
 * Takes a mobile number, asks the user to confirm it, then sends a payment request over HTTP and
 * reports the server's answer in follow-up dialogs. onCreate inflates the layout, binds the views
 * and asks for the keyboard on the number field. A submit click runs payAmount, which checks the
 * input and shows a yes/no CustomDialog. Choosing yes calls payRequest, which builds a Volley GET
 * from the device id, the type, the number, the stored amount and a date.
 */
package com.cyritec.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cyritec.R;
import com.cyritec.constant.Constants;
import com.cyritec.constant.URLs;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentDialog extends Dialog {
    private static final String TAG = "PaymentDialog";
    Context mContext;
    @BindView(R.id.button_submit)
    Button btnSubmit;
    @BindView(R.id.et_paytm_no)
    EditText et_payTm;
    @BindView(R.id.payment_image)
    ImageView imgPayment;
    /**
     * The amount is passed unparsed to URLs.PAYMENT, so no numeric check happens here. It stays
     * "0" unless setAmount runs before the user confirms.
     */
    private String amount = "0";

    public PaymentDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.payment_dialog);
        // Binding must follow setContentView so the bound views can be found in the inflated
        // layout. Before this line btnSubmit, et_payTm and imgPayment are null.
        ButterKnife.bind(this, this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        et_payTm.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_payTm, InputMethodManager.SHOW_IMPLICIT);

        final Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.bounce);
        imgPayment.startAnimation(myAnim);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @OnClick(R.id.button_submit)
    void payAmount() {
        String mobile =
                et_payTm.getText().toString();
        // Input passes only if it is non-empty, exactly ten characters long and matched by
        // Patterns.PHONE. For example, "98765" fails on length, so an error is set on the field
        // and the keyboard is requested again instead of sending anything.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 10 || !Patterns.PHONE.matcher(mobile).matches()) {
            et_payTm.setFocusable(true);
            et_payTm.setError(mContext.getString(R.string.enter_valid_mobile_number));
            et_payTm.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et_payTm, InputMethodManager.SHOW_IMPLICIT);
        } else {
            CustomDialog customDialog = new CustomDialog(mContext,
                    "ચેતવણી",
                    "તમારા દ્વારા દાખલ કરેલ મોબાઈલ છે- " + mobile + ". આગળ વધવા માંગો છો?");
            customDialog.setCancelable(true);
            // Confirming sends the checked number with type 1. Declining returns focus to the
            // field so the user can correct it.
            customDialog.setOnPositiveClick(mContext.getString(R.string.yes_option), v -> {
                payRequest(1, mobile);
                customDialog.cancel();
            });
            customDialog.setOnNegativeClick(mContext.getString(R.string.no_option), v -> {
                et_payTm.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_payTm, InputMethodManager.SHOW_IMPLICIT);
                customDialog.cancel();
            });
            customDialog.show();
        }
    }

    private void payRequest(int type, String number) {
        // Both the success and the error callbacks dismiss this progress dialog first, so it
        // closes whatever the outcome.
        final ProgressDialog mDialog = ProgressDialog.show(mContext, "",
                mContext.getResources().getString(R.string.page_loading));

        StringRequest dataRequest = new StringRequest(Request.Method.GET,
                URLs.PAYMENT(Constants.DEVICE_ID(mContext), type, number, amount, Constants.FIREBASE_DATE()), response -> {
            mDialog.dismiss();
            Log.d(TAG, response);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response);
                // If success equals 1, a non-cancelable dialog opens whose close icon dismisses it
                // and this dialog together. Any other value shows the server's message field. A
                // missing key or a non-JSON body throws JSONException, which is only printed, and
                // the user gets no dialog.
                if (jsonObject.getInt("success") == 1) {
                    Dialog dialog = new Dialog(mContext);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.payment_success_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(false);
                    ImageView imgSuccess = dialog.findViewById(R.id.img_success_dialog);
                    ImageView imgCancel = dialog.findViewById(R.id.img_cancel);
                    final Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.bounce);
                    imgSuccess.startAnimation(myAnim);
                    imgCancel.setOnClickListener(v -> {
                        dialog.dismiss();
                        PaymentDialog.this.dismiss();
                    });
                    dialog.setOnCancelListener(dialog1 -> PaymentDialog.this.cancel());
                    dialog.show();
                } else {
                    CustomDialog customDialog = new CustomDialog(mContext,
                            mContext.getString(R.string.sorry), jsonObject.getString("message"));
                    customDialog.setCancelable(true);
                    customDialog.setOnPositiveClick(mContext.getString(R.string.ok_option), v -> {
                        customDialog.dismiss();
                        // Once the message is acknowledged, onBackPressed closes this payment
                        // dialog through the standard back handling, since the dialog is
                        // cancelable by default.
                        onBackPressed();
                    });
                    customDialog.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            mDialog.dismiss();
            Log.d(TAG, error.toString());
            Toast.makeText(mContext, R.string.no_answer, Toast.LENGTH_LONG).show();
        });
        // Each call creates a new request queue from the context and adds one request. Volley
        // delivers both callbacks on the main thread.
        Volley.newRequestQueue(mContext).add(dataRequest);
    }
}
