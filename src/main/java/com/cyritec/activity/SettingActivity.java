/*
 * Settings screen that reads and writes user preferences through SharedPreferencesHelper: TTS on
 * or off, TTS language, search language, theme index and background image path. onCreate applies
 * the stored theme, binds views with ButterKnife, adds a banner ad and fills the views from stored
 * values, writing a default language when none is stored. Each settings row opens an AlertDialog
 * list, and the choice is written to preferences as soon as it is tapped. A theme change finishes
 * the activity and starts a new instance so that onCreate applies the new style. The background
 * row uses the permission-then-gallery pattern and stores the file path read from MediaStore.
 */
package com.cyritec.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyritec.R;
import com.cyritec.ads.Banner;
import com.cyritec.ads.FacebookAudience;
import com.cyritec.constant.Constants;
import com.cyritec.shared.SharedPreferencesHelper;

public class SettingActivity extends AppCompatActivity {
    /**
     * Request code for the background gallery pick, checked in onActivityResult; it is separate
     * from the permission request code 101.
     */
    private static final int RESULT_LOAD_IMG = 2;
    private static final String TAG = "SettingActivity";
    /**
     * These fields are filled by ButterKnife.bind through SettingActivity_ViewBinding, which
     * writes them directly, so they cannot be private.
     */
    @BindView(R.id.tts_lang)
    TextView mTvLanguage;

    @BindView(R.id.image_viewbg)
    ImageView mImgBg;

    @BindView(R.id.selected_tts_lng)
    TextView mTvTTSLang;

    @BindView(R.id.select_search_language)
    TextView mTvSearchLang;

    @BindView(R.id.select_theme)
    TextView mTvSelectTheme;

    @BindView(R.id.selected_theme)
    TextView mTvSelectedTheme;

    @BindView(R.id.rl_select_tts)
    RelativeLayout mRlSelectTtts;

    @BindView(R.id.rl_select_search_language)
    RelativeLayout mRlSelectSearchLan;

    @BindView(R.id.rl_select_theme)
    RelativeLayout mRlSelectTheme;

    @BindView(R.id.is_tts_on_off)
    Switch switchTTS;

    @BindView(R.id.banner_container)
    LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get Current Theme Value..
        int theme = (int) SharedPreferencesHelper.get(SettingActivity.this, "pref_current_theme", 0);
        setTheme(Constants.GET_STYLE(theme));
        // Set Current Layout...
        setContentView(R.layout.activity_setting);
        // Bind butterknife binding
        ButterKnife.bind(this);
        // Add Display arrow back to toolbar..
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Add Banner Ad
        FacebookAudience fbAudience = Banner.with(SettingActivity.this).fbAudience("YOUR_PLACEMENT_ID").listener();
        adContainer.addView(fbAudience.getAdView());
        fbAudience.load();


        // Get TTS state From shared Preference.
        boolean isTTS = (Boolean) SharedPreferencesHelper.get(SettingActivity.this, "tts_pref_enable", true);

        // Check Switch if enable and click event on it
        switchTTS.setChecked(isTTS);
        // The listener is attached after setChecked, so restoring the stored state does not
        // trigger a write; only user toggles save a value.
        switchTTS.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SharedPreferencesHelper.put(SettingActivity.this, "tts_pref_enable", isChecked);
        });

        // Pre select default language.
        String tts_language = (String) SharedPreferencesHelper.get(SettingActivity.this, "pref_tts_language", "");
        String search_language = (String) SharedPreferencesHelper.get(SettingActivity.this, "pref_search_language", "");
        // With no stored language, the first list entry is both saved and shown, so later reads
        // and the dialogs see a real value instead of empty.
        if (TextUtils.isEmpty(tts_language)) {
            SharedPreferencesHelper.put(SettingActivity.this, "pref_tts_language", "ગુજરાતી");
            mTvTTSLang.setText("ગુજરાતી");
        } else {
            mTvTTSLang.setText(tts_language);
        }
        if (TextUtils.isEmpty(search_language)) {
            SharedPreferencesHelper.put(SettingActivity.this, "pref_search_language", "ગુજરાતી");
            mTvSearchLang.setText("ગુજરાતી");
        } else {
            mTvSearchLang.setText(search_language);
        }
        // Set the theme level.. text to selected theme
        mTvSelectedTheme.setText((theme == 0) ? "ડિફોલ્ટ" : "થીમ " + theme);
    }

    @Override
    protected void onStart() {
        super.onStart();

        //set toolbar theme...
        int theme = (int) SharedPreferencesHelper.get(SettingActivity.this, "pref_current_theme",
                0);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(theme)));
    }

    /**
     * Method to change the language of TTS
     */
    @OnClick(R.id.rl_select_tts)
    public void changeLanguage() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle("ભાષા ની પસંદગી કરો");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(SettingActivity.this, android.R.layout.simple_list_item_1);
        arrayAdapter.add("ગુજરાતી");
        arrayAdapter.add("हिंदी");
        arrayAdapter.add("বাংলা (BANGLA)");
        arrayAdapter.add("தமிழ் (TAMIL)");
        arrayAdapter.add("తెలుగు (TELUGU)");
        arrayAdapter.add("ಕನ್ನಡ (KANNAD)");
        // Only index 0 is saved. Any other choice shows a toast and leaves the stored TTS language
        // and the label unchanged.
        builder.setAdapter(arrayAdapter, (dialogInterface, i) -> {
            if (i != 0) {
                Toast.makeText(SettingActivity.this, "આ સુવિધા ટૂંક સમયમાં ઉપલબ્ધ થશે", Toast.LENGTH_SHORT).show();
            } else {
                SharedPreferencesHelper.put(SettingActivity.this, "pref_tts_language", arrayAdapter.getItem(i));
                mTvTTSLang.setText(arrayAdapter.getItem(i));
            }
        });
        builder.show();
    }

    /**
     * Method to change the language of search
     */
    @OnClick(R.id.rl_select_search_language)
    public void changeSearchLanguage() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle("ભાષા ની પસંદગી કરો");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(SettingActivity.this, android.R.layout.simple_list_item_1);
        arrayAdapter.add("ગુજરાતી");
        arrayAdapter.add("English");
        // Both entries are accepted; the chosen text is stored as it appears, and the label is
        // updated to match.
        builder.setAdapter(arrayAdapter, (dialogInterface, i) -> {
            SharedPreferencesHelper.put(SettingActivity.this, "pref_search_language", arrayAdapter.getItem(i));
            mTvSearchLang.setText(arrayAdapter.getItem(i));
        });
        builder.show();
    }

    /**
     * Method to Select theme
     */
    @OnClick(R.id.rl_select_theme)
    public void selectTheme() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle("થીમ ની પસંદગી કરો");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(SettingActivity.this, android.R.layout.simple_list_item_1);
        arrayAdapter.add("ડિફોલ્ટ");
        arrayAdapter.add("થીમ 1");
        arrayAdapter.add("થીમ 2");
        arrayAdapter.add("થીમ 3");
        // The current theme is read once when the dialog is built, and the list index doubles as
        // the stored theme index.
        int currentTheme = (int) SharedPreferencesHelper.get(SettingActivity.this, "pref_current_theme", 0);
        builder.setAdapter(arrayAdapter, (dialogInterface, i) -> {
            // For example, with current theme 0 and a tap on index 2, the code stores 2, finishes
            // and starts a new SettingActivity whose onCreate calls
            // setTheme(Constants.GET_STYLE(2)); tapping index 0 again does nothing.
            if (i != currentTheme) {
                // Set the selected theme to shared preference
                SharedPreferencesHelper.put(SettingActivity.this, "pref_current_theme", i);
                //Finish Current Activity and Create new
                finish();
                // A fresh instance is needed because setTheme only takes effect before the layout
                // is inflated in onCreate.
                startActivity(new Intent(SettingActivity.this, SettingActivity.class));
            }
        });
        builder.show();
    }

    @OnClick(R.id.rl_select_background)
    public void selectBackground() {
        if (ContextCompat.checkSelfPermission(SettingActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // Permission is already held, so the picker opens straight on the MediaStore external
            // images URI.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMG);
        } else {
            // Code 101 is matched in onRequestPermissionsResult, which opens the same picker once
            // access is granted.
            ActivityCompat.requestPermissions(SettingActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked because a single permission is requested; a
        // denial or an empty result does nothing.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //invoke gallery intent
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMG);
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
        finish();
        // The slide animations replace the default transition for this activity's exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, an OK result and non-null data are all required, so a cancelled pick
        // or an unrelated result is ignored.
        if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK && data != null) {
            Cursor cursor = null;
            try {
                Uri pickedImage = data.getData();
                // Let's read picked image path using content resolver
                String[] filePath = {MediaStore.Images.Media.DATA};
                cursor = getContentResolver().query(pickedImage, filePath, null, null, null);
                cursor.moveToFirst();
                String imagePath = cursor.getString(cursor.getColumnIndex(filePath[0]));
                //ImagePath to log
                Log.d("path", imagePath);
                // On the success path the cursor is closed here, and the catch block closes it if
                // reading fails partway.
                cursor.close();
                //put the imagepath in shared preference..
                SharedPreferencesHelper.put(SettingActivity.this, "pref_current_background", imagePath);
            } catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
                Toast.makeText(SettingActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }
}
