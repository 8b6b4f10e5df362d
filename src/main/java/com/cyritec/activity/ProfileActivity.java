/*
 * Shows the signed-in user's stored name and photo, hosts a banner ad, and offers logout and a
 * photo picker. onCreate inflates the views, loads the ad and attaches one shared click listener.
 * Each onStart recolours the toolbar, rebuilds the Google sign-in client and refills the profile
 * from preferences. doLogout reads the stored login type, signs out of the matching provider,
 * clears logged_in and opens LoginActivity. Permission request 101 opens an image chooser as
 * request 102, and any OK result loads the picked image into the profile view.
 */
package com.cyritec.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.cyritec.R;
import com.cyritec.ads.Banner;
import com.cyritec.ads.FacebookAudience;
import com.cyritec.constant.Constants;
import com.cyritec.main.BaseActivity;
import com.cyritec.shared.SharedPreferencesHelper;

public class ProfileActivity extends BaseActivity {

    @BindView(R.id.btn_logout)
    Button mBtnLogout;

    @BindView(R.id.user_name)
    TextView mTvUserName;

    @BindView(R.id.banner_container)
    LinearLayout adContainer;

    @BindView(R.id.profile_image)
    ImageView imgUserProfile;

    private FacebookAudience mBannerAds;

    private GoogleSignInClient mGoogleSignInClient;

    /**
     * One listener serves both the logout button and the profile image, telling them apart by the
     * clicked view.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.equals(mBtnLogout)) {
                doLogout();
            }

            if (v.equals(imgUserProfile)) {
                Intent photoPickerIntent = new Intent(ProfileActivity.this, ProfileImageSelect.class);
                startActivity(photoPickerIntent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int theme = (int) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        setTheme(Constants.GET_STYLE(theme));

        setContentView(R.layout.activity_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ButterKnife.bind(this);

        // The ad view is added to the container before load is called.
        mBannerAds = Banner.with(this).fbAudience("YOUR_PROFILE_BANNER_PLACEMENT_ID").listener();
        adContainer.addView(mBannerAds.getAdView());
        mBannerAds.load();

        mBtnLogout.setOnClickListener(mClickListener);

        imgUserProfile.setOnClickListener(mClickListener);

    }

    @Override
    protected void onStart() {
        super.onStart();
        int theme = (int) SharedPreferencesHelper.get(this, "pref_current_theme", 0);

        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(theme)));

        /**
         * Create a GoogleSignInOptions object with sign-in options specified by the parameters.
         * Call Builder.requestEmail() to include the email address in the basic profile.
         */
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // The client is rebuilt on every start. doLogout's Google sign-out uses it, so it
        // relies on onStart having run first.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);


        boolean logedin = (boolean) SharedPreferencesHelper.get(this, "logged_in", false);
        // The placeholder is a drawable resource id, which Glide loads and circle-crops the same
        // way as a photo URL.
        Integer placeholder = R.drawable.ic_user_profile;

        // When logged_in is not set, the name is cleared, the placeholder is shown and the logout
        // button is relabelled as login; doLogout then only opens LoginActivity.
        if (logedin) {
            String loginType = (String) SharedPreferencesHelper.get(this, "login_type_pref", "mine");
            // If no name is stored, "VAAT" is shown.
            String loginName = (String) SharedPreferencesHelper.get(this, "login_name_pref", "VAAT");
            String photoUrl = (String) SharedPreferencesHelper.get(this, "login_photo_pref", "");

            // An empty stored URL, which is also the default, falls back to the placeholder icon.
            if (!TextUtils.isEmpty(photoUrl)) {
                Glide.with(this).load(Uri.parse(photoUrl)).apply(RequestOptions.circleCropTransform()).into(imgUserProfile);
            } else {
                Glide.with(this).load(placeholder).apply(RequestOptions.circleCropTransform()).into(imgUserProfile);
            }
            mTvUserName.setText(loginName);

        } else {
            mTvUserName.setText("");
            Glide.with(this).load(placeholder).apply(RequestOptions.circleCropTransform()).into(imgUserProfile);
            mBtnLogout.setText(getResources().getString(R.string.label_login));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request 101 is handled. It opens the chooser with request code 102 whatever the
        // grant results are.
        if (requestCode == 101) {

            Intent intent = new Intent(Intent.ACTION_PICK);

            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_image)), 102);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so any OK result replaces the image on this screen
        // only; nothing is written to preferences.
        if (resultCode == RESULT_OK) {

            Glide.with(this).load(data.getData()).into(imgUserProfile);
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
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * Clears the logged_in flag and opens LoginActivity.
     */
    public void doLogout() {
        // Always false; it is the value written to logged_in in the "mine" and not-logged-in
        // paths.
        boolean loggedIn = false;
        if ((boolean) SharedPreferencesHelper.get(this, "logged_in", false)) {
            String loginType = (String) SharedPreferencesHelper.get(this, "login_type_pref", "mine");

            // Each case signs out of its provider ("mine" has none), writes logged_in false and
            // replaces this screen with LoginActivity. A type matching no case does nothing, so
            // the flag stays set and the screen stays open.
            switch (loginType) {
                case "google":
                    // Clears the account on this device at once; Google finishes its part in the
                    // background.
                    mGoogleSignInClient.signOut();
                    SharedPreferencesHelper.put(ProfileActivity.this, "logged_in", false);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                    break;
                case "facebook":
                    LoginManager.getInstance().logOut();
                    SharedPreferencesHelper.put(ProfileActivity.this, "logged_in", false);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                    break;
                case "mine":
                    SharedPreferencesHelper.put(ProfileActivity.this, "logged_in", loggedIn);

                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                    break;
            }


        } else {
            SharedPreferencesHelper.put(ProfileActivity.this, "logged_in", loggedIn);
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();

        }
    }
}
