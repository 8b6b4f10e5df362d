/*
 * Hosts a preference screen for theme, search language, voice, wallpaper, referral code, points
 * cash-out, sharing and login or logout, below a header that shows the signed-in user's photo and
 * name. The activity builds a SettingsFragment in onCreate and attaches it in onPostCreate. On
 * every onResume it fetches this device's install count and shared code from the server, stores
 * them in static fields and pushes them into the fragment's summaries. The fragment sends every
 * preference click through one listener that branches on the preference key, and it reads and
 * writes login state, theme index and other values through SharedPreferencesHelper.
 */
package com.cyritec.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.cyritec.R;
import com.cyritec.constant.Constants;
import com.cyritec.constant.URLs;
import com.cyritec.dialog.CustomDialog;
import com.cyritec.dialog.PaymentDialog;
import com.cyritec.main.BaseActivity;
import com.cyritec.shared.SharedPreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends BaseActivity {

    /**
     * Request code for the gallery pick; onActivityResult stores a picked image only when the
     * result carries this code.
     */
    private static final int RESULT_LOAD_IMG = 2;
    /**
     * Last shared code from the server, static and so shared by every instance; it starts as the
     * same placeholder setSharedCode shows for an empty code.
     */
    private static String sharedCode = "xxxxxxxx";
    /**
     * Last device_count from the server, kept as text; the cash-out click parses it, and text that
     * is not a number counts as 0 points.
     */
    private static String count = "0";

    @BindView(R.id.profile_image)
    ImageView imgUserProfile;
    @BindView(R.id.user_name)
    TextView mTvUserName;
    @BindView(R.id.top_rl)
    RelativeLayout mRlTopHeading;

    /**
     * Created in onCreate but attached only in onPostCreate; getInstallCount writes into it when
     * the server response arrives.
     */
    private SettingsFragment settingsFragment;

    /**
     * Preference screen inflated from setting_screen. onCreate looks up the earn-points and
     * referral preferences, and setInstalledCount and setSharedCode then fill their summaries.
     */
    public static class SettingsFragment extends PreferenceFragment {
        private Preference earnPoints;
        /**
         * Its summary holds the shared code, which the copy and share clicks read back.
         */
        private Preference referral;

        GoogleSignInClient mGoogleSignInClient;
        GoogleSignInOptions gso;

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();

            // doLogout signs out of Google through this client, so a logout needs the view to
            // have been created first.
            mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
        }

        /**
         * When logged in, signs out of the provider named by login_type_pref (default "mine"),
         * clears logged_in, opens LoginActivity and finishes the host. A stored type other than
         * the three cases matches nothing, so nothing happens. When not logged in, it goes
         * straight to LoginActivity in the same way, and that is how the login preference leads to
         * the login screen.
         */
        public void doLogout() {

            if ((boolean) SharedPreferencesHelper.get(getActivity(), "logged_in", false)) {

                String loginType = (String) SharedPreferencesHelper.get(getActivity(), "login_type_pref", "mine");

                switch (loginType) {
                    case "google":
                        // Clears the account on this device at once; Google finishes its part in the
                        // background.
                        mGoogleSignInClient.signOut();
                        SharedPreferencesHelper.put(getActivity(), "logged_in", false);
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        break;
                    case "facebook":
                        LoginManager.getInstance().logOut();
                        SharedPreferencesHelper.put(getActivity(), "logged_in", false);
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        break;
                    case "mine":
                        SharedPreferencesHelper.put(getActivity(), "logged_in", false);
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                        break;
                }

            } else {
                SharedPreferencesHelper.put(getActivity(), "logged_in", false);
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
            }
        }

        /**
         * Keeps a preference's summary in step with its value and copies two list settings into
         * the app's own store. For a ListPreference the summary becomes the entry label for the
         * value, or null if the value is not in the list. The theme key stores the index, e.g. 2
         * for the third entry and -1 for an unknown value, and the search-language key stores the
         * label. Returning true lets the new value be saved.
         */
        private Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object value) {
                String stringValue = value.toString();
                if (preference instanceof ListPreference) {
                    ListPreference listPreference = (ListPreference) preference;
                    int prefIndex = listPreference.findIndexOfValue(stringValue);

                    // Set the summary to reflect the new value.
                    preference.setSummary(prefIndex >= 0 ? listPreference.getEntries()[prefIndex] : null);

                    if (preference.getKey().equals(getString(R.string.key_theme))) {
                        SharedPreferencesHelper.put(getActivity(), "pref_current_theme", prefIndex);
                    } else if (preference.getKey().equals(getString(R.string.key_search_lang))) {
                        SharedPreferencesHelper.put(getActivity(), "pref_search_language", preference.getSummary());
                    }

                } else {
                    // For other preferences, set the summary to the value's simple string representation.
                    preference.setSummary(stringValue);
                }
                return true;
            }
        };
        /**
         * Compares the clicked key with each string resource in turn and acts on the first match.
         * It always returns true, so the click counts as handled.
         */
        Preference.OnPreferenceClickListener mPreferenceClickListener = new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                // Both keys lead to doLogout, because onCreate gives this one preference the key
                // label_login when nobody is logged in.
                if (preference.getKey().equals(getString(R.string.log_out)) || preference.getKey().equals(getString(R.string.label_login))) {

                    doLogout();

                } else if (preference.getKey().equals(getString(R.string.terms_money_erns))) {

                    startActivity(new Intent(getActivity(), TermsActivity.class));

                } else if (preference.getKey().equals(getString(R.string.key_cash_money))) {

                    // Points start at 0, so a count that is missing or not a number falls through
                    // to the "need more points" dialog.
                    int points = 0;

                    try {
                        points = Integer.parseInt(count);
                    } catch (Exception e) {
                    }

                    // At 10 points or more the payment dialog opens with the raw count. Otherwise
                    // the dialog asks for 10 - points more, e.g. a count of "7" asks for 3.
                    if (points > 9) {

                        PaymentDialog paymentDialog = new PaymentDialog(getActivity());
                        paymentDialog.setAmount(count);
                        paymentDialog.show();

                    } else {

                        CustomDialog customDialog = new CustomDialog(getActivity(), getString(R.string.sorry),
                                getString(R.string.you_need_more_points, (10 - points)));
                        customDialog.setCancelable(true);
                        customDialog.setOnPositiveClick(getString(R.string.ok_option), view -> customDialog.dismiss());
                        customDialog.show();

                    }

                } else if (preference.getKey().equals(getString(R.string.key_referral))) {

                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the referral summary, which is the server code or the placeholder set
                    // by setSharedCode.
                    clipboard.setText(preference.getSummary().toString());

                    vibrator.vibrate(40);

                    Toast.makeText(getActivity(), getResources().getString(R.string.selected_copied), Toast.LENGTH_SHORT).show();

                } else if (preference.getKey().equals(getString(R.string.pref_title_share_app))) {

                    try {

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");

                        String desc = getString(R.string.suggest_to_friend) + "\n\n";
                        // The message is the suggestion text, a blank line, a fixed prefix and the
                        // current referral code. Any exception while building or launching the
                        // chooser is caught and ignored.
                        desc = desc + "મારો કોડ દાખલ કરો: " + referral.getSummary().toString();

                        intent.putExtra(Intent.EXTRA_TEXT, desc);
                        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        startActivity(Intent.createChooser(intent, "choose one"));

                    } catch (Exception e) {
                    }

                } else if (preference.getKey().equals(getString(R.string.key_wallpaper))) {

                    // With storage read permission the gallery opens at once. Otherwise permission
                    // is requested with code 101, and onRequestPermissionsResult opens the gallery
                    // once it is granted.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(galleryIntent, RESULT_LOAD_IMG);

                    } else {
                        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                    }

                } else if (preference.getKey().equals(getString(R.string.key_voice))) {
                    CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
                    // The checkbox has already toggled when this click listener runs, so isChecked
                    // is the new state stored under tts_pref_enable.
                    SharedPreferencesHelper.put(getActivity(), "tts_pref_enable", checkBoxPreference.isChecked());

                } else if (preference.getKey().equals(getString(R.string.pref_howto))) {
                    startActivity(new Intent(getActivity(), HowToActivity.class));
                } else if (preference.getKey().equals(getString(R.string.pref_about_us))) {
                    startActivity(new Intent(getActivity(), AboutUsActivity.class));
                }

                return true;
            }
        };

        /**
         * Attaches the summary listener and calls it once with the stored string, or an empty
         * string if none is stored. This sets the summary and the copied values when the screen
         * opens, not only after a change.
         */
        private void bindPreferenceSummaryToValue(Preference preference) {
            preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);
            sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                    PreferenceManager.getDefaultSharedPreferences(preference.getContext())
                            .getString(preference.getKey(), ""));
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Must come before the findPreference calls below, which expect each listed key to
            // exist in setting_screen.
            addPreferencesFromResource(R.xml.setting_screen);

            findPreference(getString(R.string.key_voice)).setOnPreferenceClickListener(mPreferenceClickListener);
            bindPreferenceSummaryToValue(findPreference(getString(R.string.key_theme)));

            findPreference(getString(R.string.key_wallpaper)).setOnPreferenceClickListener(mPreferenceClickListener);

            bindPreferenceSummaryToValue(findPreference(getString(R.string.key_search_lang)));

            referral = findPreference(getString(R.string.key_referral));
            referral.setOnPreferenceClickListener(mPreferenceClickListener);

            findPreference(getString(R.string.pref_title_share_app)).setOnPreferenceClickListener(mPreferenceClickListener);

            earnPoints = findPreference(getString(R.string.key_earn_points));
            findPreference(getString(R.string.key_cash_money)).setOnPreferenceClickListener(mPreferenceClickListener);
            findPreference(getString(R.string.terms_money_erns)).setOnPreferenceClickListener(mPreferenceClickListener);
            findPreference(getString(R.string.pref_howto)).setOnPreferenceClickListener(mPreferenceClickListener);
            findPreference(getString(R.string.pref_about_us)).setOnPreferenceClickListener(mPreferenceClickListener);

            Preference preference = findPreference(getString(R.string.log_out));
            // Read once when the fragment is created, so this one preference acts as logout or as
            // login for the life of the screen.
            boolean logged_in = (boolean) SharedPreferencesHelper.get(getActivity(), "logged_in", false);

            if (!logged_in) {
                // When logged out, the key and title become label_login instead of log_out.
                preference.setKey(getString(R.string.label_login));
                preference.setTitle(R.string.label_login);
            }

            preference.setOnPreferenceClickListener(mPreferenceClickListener);
        }

        public void setInstalledCount(String installedCount) {
            // An empty count or the literal text "null" shows "0"; the activity's network callback
            // calls this.
            earnPoints.setSummary((TextUtils.isEmpty(installedCount) || installedCount.equals("null")) ? "0" : installedCount);
        }

        public void setSharedCode(String code) {
            // An empty code or "null" shows the placeholder, which matches the activity's starting
            // sharedCode.
            referral.setSummary((TextUtils.isEmpty(code) || code.equals("null")) ? "xxxxxxxx" : code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // The picker opens only for code 101 with the first permission granted; a denial
            // leaves the screen as it was, with no message.
            if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Cursor cursor = null;
            try {
                // A cancelled pick or any other request code shows the "not picked" toast.
                if (requestCode == RESULT_LOAD_IMG && resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();

                    // Turns the picked content URI into a file path through the DATA column and
                    // stores that path as pref_current_background. Any exception in the lookup
                    // shows "Something went wrong" and stores nothing.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String imagePath = cursor.getString(columnIndex);
                    Log.d("path", imagePath);
                    cursor.close();

                    SharedPreferencesHelper.put(getActivity(), "pref_current_background", imagePath);

                } else {
                    Toast.makeText(getActivity(), "You haven't picked Image",
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with the chosen style; the
        // stored index defaults to 0.
        int theme = (int) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        setTheme(Constants.GET_STYLE(theme));
        setContentView(R.layout.activity_settings);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Binding needs the views that setContentView has just inflated.
        ButterKnife.bind(this);
        settingsFragment = new SettingsFragment();
    }

    @OnClick(R.id.profile_image)
    public void selectProfile() {
        startActivity(new Intent(this, ProfileImageSelect.class));
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // replace puts this activity's fragment in the frame in place of any fragment already
        // there, such as one restored after recreation.
        getFragmentManager().beginTransaction().replace(R.id.settings_frame_layout, settingsFragment).commit();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Toolbar and header backgrounds are taken from the stored theme index each time the
        // activity starts.
        int theme = (int) SharedPreferencesHelper.get(this, "pref_current_theme", 0);

        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(theme)));
        mRlTopHeading.setBackground(getResources().getDrawable(Constants.GET_TOOLBAR(theme)));

        boolean loggedIn = (boolean) SharedPreferencesHelper.get(SettingsActivity.this, "logged_in", false);
        Integer placeholder = R.drawable.ic_user_profile;

        // Logged in, the header shows the photo URI from login_photo_pref, or the placeholder
        // drawable if none is stored, and the name defaults to "VAAT". Logged out, the name is
        // cleared and the placeholder shown. Both images are circle-cropped.
        if (loggedIn) {
            String loginType = (String) SharedPreferencesHelper.get(SettingsActivity.this, "login_type_pref", "mine");
            String loginName = (String) SharedPreferencesHelper.get(SettingsActivity.this, "login_name_pref", "VAAT");
            String profile_photo = (String) SharedPreferencesHelper.get(SettingsActivity.this, "login_photo_pref", "");

            if (!TextUtils.isEmpty(profile_photo)) {

                Glide.with(this)
                        .load(Uri.parse(profile_photo))
                        .apply(RequestOptions.circleCropTransform())
                        .into(imgUserProfile);

            } else {

                Glide.with(this)
                        .load(placeholder)
                        .apply(RequestOptions.circleCropTransform())
                        .into(imgUserProfile);

            }

            mTvUserName.setText(loginName);

        } else {

            mTvUserName.setText("");

            Glide.with(this)
                    .load(placeholder)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imgUserProfile);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched again on every resume, so the summaries and the static count follow the server
        // each time the screen returns to the front.
        getInstallCount();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed already finishes the screen with the slide animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    public void getInstallCount() {
        // The progress dialog is dismissed on both success and error. On success, device_count and
        // then shared_code go into the static fields and the fragment. A JSONException, such as a
        // missing key, stops at that point and is only printed, so values not yet assigned keep
        // their earlier contents.
        final ProgressDialog progressBar = ProgressDialog.show(this, "", getString(R.string.page_loading));
        addStringRequest(new StringRequest(URLs.INSTALL_COUNTER(Constants.DEVICE_ID(this)), response -> {
            progressBar.dismiss();
            try {
                final JSONObject jObj = new JSONObject(response);
                count = jObj.getString("device_count");
                sharedCode = jObj.getString("shared_code");
                settingsFragment.setInstalledCount(count);
                settingsFragment.setSharedCode(sharedCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> progressBar.dismiss()));
    }
}
