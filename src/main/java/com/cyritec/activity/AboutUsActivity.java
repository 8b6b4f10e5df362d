/*
 * Shows the about screen with a banner ad inserted into banner_container. The theme index stored
 * under "pref_current_theme" (default 0) picks the window style in onCreate, through
 * Constants.GET_STYLE, and the toolbar drawable in onStart, through Constants.GET_TOOLBAR. Both
 * back and up leave with a slide animation.
 */
package com.cyritec.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyritec.R;
import com.cyritec.ads.Banner;
import com.cyritec.ads.FacebookAudience;
import com.cyritec.constant.Constants;
import com.cyritec.shared.SharedPreferencesHelper;

public class AboutUsActivity extends AppCompatActivity {


    private FacebookAudience mBannerAds;

    @BindView(R.id.banner_container)
    LinearLayout adContainer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView so the inflated views pick it up.
        setTheme(Constants.GET_STYLE((Integer) SharedPreferencesHelper.get(this, "pref_current_theme", 0)));
        setContentView(R.layout.activity_about_us);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Binding after setContentView lets adContainer resolve to the inflated view.
        ButterKnife.bind(this);


        mBannerAds = Banner.with(this)
                .fbAudience(
                        "YOUR_FB_BANNER_PLACEMENT_ID"
                )
                .listener();

        // The ad view is placed into the container first, and the load request follows.
        adContainer.addView(mBannerAds.getAdView());
        mBannerAds.load();



    }


    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed already finishes the activity. The super call only supplies the return
        // value.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    protected void onStart() {
        super.onStart();
        int theme = (Integer) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        // Re-read on every start, so a theme changed on another screen shows here when the user
        // returns.
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(theme)));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
