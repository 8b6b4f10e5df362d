/*
 * Referral screen. On create it fetches this device's install count and shared code, shows the
 * code, and lets the user copy or share it, read the terms or try to cash out. The count is kept
 * as text and parsed only when the cash-out view is tapped, and it uses the same 10-point
 * threshold as the settings screen. Clicks reach these methods through ButterKnife bindings made
 * after the layout is set.
 */
package com.cyritec.activity;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.toolbox.StringRequest;
import com.cyritec.R;
import com.cyritec.constant.Constants;
import com.cyritec.constant.URLs;
import com.cyritec.dialog.CustomDialog;
import com.cyritec.dialog.PaymentDialog;
import com.cyritec.main.BaseActivity;
import com.cyritec.shared.SharedPreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends BaseActivity {

    private static final String TAG = "ShareActivity";
    private ProgressDialog progressBar;
    /**
     * Raw device_count from the last successful fetch. It is null until the response arrives, so a
     * tap before then counts as 0 points.
     */
    private String count;

    @BindView(R.id.text_terms_condition)
    TextView textTermsCondition;
    @BindView(R.id.text_in_cash)
    TextView buttonWallet;
    @BindView(R.id.txt_referel_code)
    TextView txtReferralCode;
    @BindView(R.id.image_share)
    ImageView imgShareCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme = (int) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        setTheme(Constants.GET_STYLE(theme));
        setContentView(R.layout.activity_share);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ButterKnife.bind(this);
        // Fetched once per creation, unlike the settings screen, which fetches again on every
        // resume.
        getInstallCount();
    }

    public void getInstallCount() {
        // Kept in a field so both the success and error callbacks can dismiss it.
        progressBar = ProgressDialog.show(this, "", getResources().getString(R.string.page_loading));
        addStringRequest(new StringRequest(URLs.INSTALL_COUNTER(Constants.DEVICE_ID(this)), response -> {
            Log.d(TAG, response);
            progressBar.dismiss();
            try {
                final JSONObject jObj = new JSONObject(response);

                count = jObj.getString("device_count");
                String sharedCode = jObj.getString("shared_code");

                // Only the code is shown; the count is kept for openWalletActivity.
                txtReferralCode.setText(sharedCode);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            Log.d(TAG, error.toString());
            progressBar.dismiss();
        }));
    }

    @OnClick(R.id.text_in_cash)
    public void openWalletActivity() {

        // A null or non-numeric count fails to parse and leaves points at 0.
        int points = 0;

        try {
            points = Integer.parseInt(count);
        } catch (Exception e) {
        }

        // At 10 points or more, a confirmation showing the total comes before the payment dialog.
        // Otherwise the dialog asks for 10 - points more, e.g. 4 points asks for 6.
        if (points > 9) {

            final CustomDialog customDialog = new CustomDialog(ShareActivity.this, getString(R.string.congratulations),
                    getString(R.string.pay_amount, points));
            customDialog.setCancelable(true);
            customDialog.setOnPositiveClick(getString(R.string.yes_option), view -> {
                customDialog.dismiss();
                // The cash-out of these points is the payment dialog, as in the settings screen.
                PaymentDialog paymentDialog = new PaymentDialog(ShareActivity.this);
                paymentDialog.setAmount(count);
                paymentDialog.show();
            });
            customDialog.setOnNegativeClick(getString(R.string.no_option), view -> customDialog.dismiss());
            customDialog.show();

        } else {

            final CustomDialog customDialog = new CustomDialog(ShareActivity.this, getString(R.string.sorry),
                    getString(R.string.you_need_more_points, (10 - points)));
            customDialog.setCancelable(true);
            customDialog.setOnPositiveClick(getString(R.string.ok_option), view -> customDialog.dismiss());
            customDialog.show();

        }
    }

    @OnClick(R.id.text_terms_condition)
    public void openTermsCondition() {
        startActivity(new Intent(this, TermsActivity.class));
    }

    @OnClick(R.id.imgv_copy)
    public void copyReferalCode() {

        final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies whatever the code view shows, which is empty text before the fetch returns.
        clipboard.setText(txtReferralCode.getText().toString());

        vibrator.vibrate(40);

        Toast.makeText(this, getResources().getString(R.string.selected_copied), Toast.LENGTH_SHORT).show();

    }

    @OnClick(R.id.image_share)
    public void openShare() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");

            String desc = getString(R.string.suggest_to_friend) + "\n\n";
            // Same message format as the settings share preference. Any exception while building
            // or launching the chooser is caught and ignored.
            desc = desc + "મારો કોડ દાખલ કરો: " + txtReferralCode.getText().toString();

            intent.putExtra(Intent.EXTRA_TEXT, desc);
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception ex) {
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unlike the settings screen, this handler does not call finish itself and leaves closing
        // to the superclass.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The toolbar background is taken from the stored theme index each time the activity
        // starts.
        int theme = (int) SharedPreferencesHelper.get(ShareActivity.this, "pref_current_theme", 0);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(theme)));
    }
}
