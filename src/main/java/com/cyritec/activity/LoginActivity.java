/*
 * Signs the user in with Google, with Facebook or as a guest, then registers the result with a
 * server through a GET request. Each path stores its profile details under the login_* preference
 * keys and calls sendLogin, which asks for confirmation when the referral code field is open but
 * empty, and otherwise goes straight to signIn. A server status of 1 or 2 saves the returned share
 * code and install counter and opens VaatActivity. Both Google and Facebook results come back
 * through onActivityResult.
 */
package com.cyritec.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.cyritec.R;
import com.cyritec.constant.Constants;
import com.cyritec.constant.URLs;
import com.cyritec.dialog.CustomDialog;
import com.cyritec.main.BaseActivity;
import com.cyritec.shared.SharedPreferencesHelper;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.signin_google)
    SignInButton mSignInGoogle;
    @BindView(R.id.til_input_code)
    TextInputLayout mTilCode;
    @BindView(R.id.edit_referral_code)
    EditText mEnterCode;
    @BindView(R.id.signin_facebook)
    LoginButton mSignInFacebook;
    @BindView(R.id.txt_have_a_code)
    TextView mTxtIsCode;
    @BindView(R.id.fb_click)
    Button mBtnFbClick;
    /**
     * Request code that marks the Google sign-in result in onActivityResult.
     */
    private static final int SIGN_IN = 1;
    private GoogleSignInOptions signInOptions;
    private GoogleSignInClient mGoogleSignInClient;
    private static final String TAG = "LoginActivity";

    private static final String EMAIL = "email";
    private CallbackManager callbackManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Requesting email is what makes account.getEmail available in handleSignInResult.
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, signInOptions);

        callbackManager = CallbackManager.Factory.create();
        // The Graph fields read in getUserProfile depend on these two read permissions.
        mSignInFacebook.setReadPermissions(Arrays.asList(EMAIL, "public_profile"));

        // An existing Facebook token signs the user in again at once, with no button press.
        boolean isLoggedOut = AccessToken.getCurrentAccessToken() == null;
        if (!isLoggedOut) {
            getUserProfile(AccessToken.getCurrentAccessToken());
        }

        // Cancel and error are ignored, so the screen stays as it was.
        mSignInFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                boolean isLoggedOut = AccessToken.getCurrentAccessToken() == null;
                if (!isLoggedOut) {
                    getUserProfile(loginResult.getAccessToken());
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick(R.id.signin_google)
    public void doSignGoogle() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, SIGN_IN);
    }


    @OnClick(R.id.txt_have_a_code)
    public void doEnterReferralCode() {
        // Swaps the prompt for the code field and opens the keyboard on it; from then on sendLogin
        // treats an empty field as needing confirmation.
        mTxtIsCode.setVisibility(View.GONE);
        mTilCode.setVisibility(View.VISIBLE);
        mEnterCode.setFocusable(true);
        mEnterCode.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEnterCode, 0);
    }

    @OnClick(R.id.fb_click)
    public void doSignFacebook() {
        // The visible button forwards the click to the SDK login button, so the callback
        // registered in onCreate handles the result.
        mSignInFacebook.performClick();
    }

    /**
     * Guest path: stores logged_in as false with type mine and blank photo and name, then
     * registers with type mine and empty details.
     */
    @OnClick(2131296333)
    public void doSkipLogin() {
        SharedPreferencesHelper.put(this, "logged_in", false);
        SharedPreferencesHelper.put(this, "login_type_pref", "mine");
        SharedPreferencesHelper.put(this, "login_photo_pref", "");
        SharedPreferencesHelper.put(this, "login_name_pref", "");
        sendLogin("mine", "", "", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook callback manager first, which is how the LoginButton
        // callback receives its login result; the Google branch below runs only for SIGN_IN.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when Google sign-in did not succeed; that case is only
            // logged and the user stays on this screen.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            SharedPreferencesHelper.put(this, "logged_in", true);
            SharedPreferencesHelper.put(this, "login_type_pref", "google");
            // A missing photo is stored and sent as an empty string.
            SharedPreferencesHelper.put(this, "login_photo_pref", account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString());
            SharedPreferencesHelper.put(this, "login_name_pref", account.getDisplayName());
            SharedPreferencesHelper.put(this, "login_email_pref", account.getEmail());
            sendLogin("google", account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString(), account.getDisplayName(), account.getEmail());

        } catch (ApiException e) {

            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    private void getUserProfile(AccessToken currentAccessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                currentAccessToken, (object, response) -> {
                    if (object == null) return;
                    Log.d("TAG", object.toString());
                    try {
                        String first_name = object.getString("first_name");
                        String last_name = object.getString("last_name");
                        // optString yields an empty string when email is absent, while a missing
                        // name or id throws JSONException and stops this login.
                        String email = object.optString("email");
                        String id = object.getString("id");
                        // The picture address is built from the user id rather than read from the
                        // response.
                        String image_url = "https://graph.facebook.com/" + id + "/picture?type=normal";
                        SharedPreferencesHelper.put(this, "logged_in", true);
                        SharedPreferencesHelper.put(this, "login_type_pref", "facebook");
                        SharedPreferencesHelper.put(this, "login_name_pref", first_name + " " + last_name);
                        SharedPreferencesHelper.put(this, "login_photo_pref", image_url);
                        SharedPreferencesHelper.put(this, "login_email_pref", TextUtils.isEmpty(email) ? "" : email);
                        sendLogin("facebook", image_url, first_name + " " + last_name, email);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
        Bundle parameters = new Bundle();
        // Only these four fields are requested, matching the keys read in the callback.
        parameters.putString("fields", "first_name,last_name,email,id");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onBackPressed() {
        // Back finishes every activity in the task and ends the process, so nothing opens beneath
        // the login screen.
        finishAffinity();
        System.exit(0);
    }

    public void sendLogin(String loginType, String photoUrl, String name, String email) {

        String enteredCode = mEnterCode.getText().toString();
        // Confirmation is needed only when the code field has been opened and left empty; while
        // the field is hidden, its text is sent as it is.
        if (mTilCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(enteredCode)) {

            CustomDialog customDialog = new CustomDialog(this, "ચેતવણી", "શું તમે રેફેરલ કોડ વગર આગળ વધવા માંગો છો?");
            customDialog.setCancelable(true);
            // Yes continues with an empty referral code; No closes the dialog and puts focus and
            // the keyboard back on the code field, after which another login action is needed.
            customDialog.setOnPositiveClick(getString(R.string.yes_option), v -> {

                signIn(loginType, photoUrl, name, email, "");
            });
            customDialog.setOnNegativeClick(getString(R.string.no_option), v -> {
                customDialog.cancel();
                mEnterCode.setFocusable(true);
                mEnterCode.requestFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEnterCode, 0);

            });
            customDialog.show();
        } else {
            signIn(loginType, photoUrl, name, email, enteredCode);
        }
    }

    public void signIn(String loginType, String photoUrl, String name, String email, String referralCode) {

        try {
            // The dialog cannot be cancelled, so the screen stays blocked until the response or
            // error handler dismisses it.
            ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.page_loading));

            progressDialog.setCancelable(false);

            // Null or empty values become empty strings before the address is built; referralCode
            // is passed through unchanged.
            String FG_URL = URLs.Registration_FG(Constants.DEVICE_ID(this),
                    TextUtils.isEmpty(loginType) ? "" : loginType,
                    TextUtils.isEmpty(photoUrl) ? "" : photoUrl,
                    TextUtils.isEmpty(name) ? "" : name,
                    TextUtils.isEmpty(email) ? "" : email,
                    Constants.FIREBASE_DATE(),
                    referralCode
            );

            Log.d(TAG, FG_URL);

            addStringRequest(new StringRequest(Request.Method.GET, FG_URL,
                    response -> {
                        Log.d(TAG, response);
                        progressDialog.cancel();
                        progressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            int status = obj.getInt("status");
                            // Statuses 1 and 2 both count as success; any other status shows the
                            // server's msg text and keeps the user here.
                            if (status == 1 || status == 2) {
                                SharedPreferencesHelper.put(this, "pref_user_share_code", obj.getString("code"));
                                SharedPreferencesHelper.put(this, "pref_code_installed_app", obj.getInt("installed_counter"));
                                // Calling finish after starting VaatActivity removes the login
                                // screen from the back stack.
                                startActivity(new Intent(LoginActivity.this, VaatActivity.class));
                                finish();

                            } else {
                                Toast.makeText(LoginActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        // A network error only closes the progress dialog; no message is shown.
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }) {
                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
