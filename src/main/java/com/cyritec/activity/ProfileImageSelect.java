/*
 * Shows the user's current profile photo and lets them replace it with an image picked from the
 * gallery, saving the picked URI under "login_photo_pref". onCreate reads the theme index and
 * login flag through SharedPreferencesHelper and loads either the stored photo or a default
 * drawable with Glide. The select tap either opens an ACTION_PICK chooser right away or first asks
 * for READ_EXTERNAL_STORAGE with code 101, and onRequestPermissionsResult opens the same chooser
 * once access is granted. onActivityResult shows and stores the chosen image. The Done button and
 * toolbar up both leave through onBackPressed, which adds the slide-out animation.
 */
package com.cyritec.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyritec.R;
import com.cyritec.constant.Constants;
import com.cyritec.shared.SharedPreferencesHelper;

public class ProfileImageSelect extends AppCompatActivity {

    private ImageView imgUserProfile;
    private ImageView imgUserSelect;
    private ImageView imgUserDone;
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get Current Theme Value from shared preference..
        int theme = (int) SharedPreferencesHelper.get(ProfileImageSelect.this, "pref_current_theme",
                0);
        // setTheme has to run before setContentView so the inflated layout picks up the stored
        // style; 0 is the index used when no theme has been saved.
        setTheme(Constants.GET_STYLE(theme));
        // Set Current  Layout...
        setContentView(R.layout.activity_profile_image_select);
        // Display Backbutton to toolbar...
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        imgUserProfile = findViewById(R.id.profile_image);
        imgUserSelect = findViewById(R.id.select_photo);
        imgUserDone = findViewById(R.id.done_photo);

        // Set Current  User Profile pic to image view..
        boolean isLogin = (boolean) SharedPreferencesHelper.get(ProfileImageSelect.this, "logged_in", false);
        // The same drawable covers two cases, logged out and logged in with no stored photo, and
        // both get a circle crop; a stored photo is loaded with this drawable only as its
        // placeholder.
        Integer resourceId = R.drawable.ic_user_profile;
        if (isLogin) {
            String photo = (String) SharedPreferencesHelper.get(ProfileImageSelect.this, "login_photo_pref", "");
            // The empty-string default means a missing key and an empty stored value both fall
            // through to the default drawable.
            if (!TextUtils.isEmpty(photo)) {
                Glide.with(ProfileImageSelect.this).load(Uri.parse(photo)).apply(new RequestOptions().placeholder(R.drawable.ic_user_profile)).into(imgUserProfile);
            } else {
                Glide.with(ProfileImageSelect.this).load(resourceId).apply(RequestOptions.circleCropTransform()).into(imgUserProfile);
            }
        } else {
            Glide.with(ProfileImageSelect.this).load(resourceId).apply(RequestOptions.circleCropTransform()).into(imgUserProfile);
        }
        // OnClick listener For ChooseImage button..
        imgUserSelect.setOnClickListener(view -> {
            //check whether storage permission granted or not...
            if (ContextCompat.checkSelfPermission(ProfileImageSelect.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //invoke gallery intent
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // 102 is the request code for the picker; the result is handled in
                // onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "આમાંથી પસંદ કરો"), 102);

            } else { // permission not granted..
                // Code 101 is matched in onRequestPermissionsResult, which opens the same picker
                // once granted.
                ActivityCompat.requestPermissions(ProfileImageSelect.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
            }
        });

        // OnClick listener for Done button
        imgUserDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done saves nothing itself, because the photo was already written to preferences
                // when it was picked.
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Goes through onBackPressed so the up arrow gets the same slide animation as the back key
        // and the Done button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the closing transition uses these slide animations
        // instead of the default ones.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One permission is requested, so only the first result is checked; an empty array (a
        // cancelled prompt) or a denial leaves the screen as it was.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //invoke chooser intent...
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "આમાંથી પસંદ કરો"), 102);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked content URI is displayed at once and stored as a string, so the next onCreate
        // reloads it through Uri.parse.
        if (resultCode == RESULT_OK) {
            Glide.with(ProfileImageSelect.this).load(data.getData()).into(imgUserProfile);
            imageUri = data.getData();
            SharedPreferencesHelper.put(ProfileImageSelect.this, "login_photo_pref", imageUri.toString());
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        //set Theme for Toolbar..
        int theme = (int) SharedPreferencesHelper.get(ProfileImageSelect.this, "pref_current_theme",
                0);
        // The toolbar background is set again each time the activity becomes visible, from the
        // same theme index that onCreate used for setTheme.
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(theme)));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
