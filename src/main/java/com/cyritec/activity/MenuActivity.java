/*
 * Shows a menu of five text entries. Each entry opens another screen with a
 * slide-in-from-the-right transition, and back or up returns with the reverse slide. The saved
 * theme index is read in two places. onCreate reads it to choose the style before the layout
 * inflates. onStart reads it again to repaint the action bar, so the bar's colour follows a theme
 * saved while another screen was open.
 */
package com.cyritec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.cyritec.R;
import com.cyritec.constant.Constants;
import com.cyritec.shared.SharedPreferencesHelper;

public class MenuActivity extends AppCompatActivity {

    private TextView menu_profile, menu_settings, menu_about, menu_how, menu_share;
    /**
     * One listener serves all five entries and branches on the clicked view's id. An id missing
     * from the switch does nothing.
     */
    private View.OnClickListener mOnClickListener = (v) -> {
        switch (v.getId()) {
            case R.id.menu_profile:
                startActivity(new Intent(MenuActivity.this, ProfileActivity.class));
                // Called right after startActivity, so the new screen slides in from the right
                // while this one slides out to the left.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.menu_settings:
                startActivity(new Intent(MenuActivity.this, SettingsActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.menu_about_us:
                startActivity(new Intent(MenuActivity.this, AboutUsActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.menu_how_to:
                startActivity(new Intent(MenuActivity.this, HowToActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.menu_share:
                startActivity(new Intent(MenuActivity.this, ShareActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme index comes from shared preferences, with 0 passed as the fallback, and picks
        // both the style and the toolbar drawable.
        int current_theme = (int) SharedPreferencesHelper.get(MenuActivity.this, "pref_current_theme", 0);
        // setTheme must run before setContentView, because views take their styling when they are
        // inflated.
        setTheme(Constants.GET_STYLE(current_theme));
        setContentView(R.layout.activity_menu);
        // Assumes the applied style provides an action bar, since getSupportActionBar returns null
        // otherwise.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        menu_profile = findViewById(R.id.menu_profile);
        menu_about = findViewById(R.id.menu_about_us);
        menu_how = findViewById(R.id.menu_how_to);
        menu_settings = findViewById(R.id.menu_settings);
        menu_share = findViewById(R.id.menu_share);

        menu_profile.setOnClickListener(mOnClickListener);
        menu_about.setOnClickListener(mOnClickListener);
        menu_how.setOnClickListener(mOnClickListener);
        menu_settings.setOnClickListener(mOnClickListener);
        menu_share.setOnClickListener(mOnClickListener);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the up arrow through onBackPressed, so it closes with the same reverse slide as
        // the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverses the forward transition: this screen leaves to the right and the previous one
        // enters from the left.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onStart() {
        super.onStart();
        int current_theme = (int) SharedPreferencesHelper.get(MenuActivity.this, "pref_current_theme", 0);
        // Repeated on every start, so returning from another screen re-applies the current theme's
        // toolbar background.
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(current_theme)));
    }
}
