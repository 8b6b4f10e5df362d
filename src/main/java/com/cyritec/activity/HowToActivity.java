/*
 * Shows a two-tab screen, ONLINE and OFFLINE, whose pages come from HowToPagerAdapter in a
 * ViewPager, with a banner ad below. Tabs and pages stay in step both ways: swiping the pager
 * moves the tab indicator through TabLayoutOnPageChangeListener, and tapping a tab moves the pager
 * through onTabSelected. The theme index saved under pref_current_theme picks the activity style
 * and the tab and action bar backgrounds. Window focus changes are passed on to the page fragment
 * the adapter reports as current.
 */
package com.cyritec.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyritec.R;
import com.cyritec.adapter.HowToPagerAdapter;
import com.cyritec.ads.Banner;
import com.cyritec.ads.FacebookAudience;
import com.cyritec.constant.Constants;
import com.cyritec.fragment.HowToOfflineFragment;
import com.cyritec.fragment.HowToOnlineFragment;
import com.cyritec.main.BaseActivity;
import com.cyritec.shared.SharedPreferencesHelper;

public class HowToActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.banner_container)
    LinearLayout adContainer;

    private FacebookAudience mBannerAds;

    HowToPagerAdapter pagerAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the inflated views take its attributes; 0
        // is used when no theme has been saved.
        int theme = (int) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        setTheme(Constants.GET_STYLE(theme));
        setContentView(R.layout.activity_how_to);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Binding must follow setContentView because the @BindView fields are looked up in the
        // inflated layout; they are null before this line.
        ButterKnife.bind(this);
        tabLayout.setBackground(getResources().getDrawable(Constants.GET_TOOLBAR(theme)));
        tabLayout.addTab(tabLayout.newTab().setText("ONLINE"));
        tabLayout.addTab(tabLayout.newTab().setText("OFFLINE"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabTextColors(ContextCompat.getColorStateList(this, R.color.colorWhite));

        // The page count comes from the tab count, so the two tabs added above give the adapter
        // two pages.
        pagerAdapter = new HowToPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(this);

        mBannerAds = Banner.with(this).fbAudience("YOUR_FB_BANNER_PLACEMENT_ID").listener();

        // The ad view is placed in the container before load is called, so the banner appears
        // there once it arrives.
        adContainer.addView(mBannerAds.getAdView());
        mBannerAds.load();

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
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The toolbar background is applied again on every start, so a theme changed elsewhere
        // while this screen was stopped shows when it returns.
        int theme = (int) SharedPreferencesHelper.get(this, "pref_current_theme", 0);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(Constants.GET_TOOLBAR(theme)));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Calling the onWindowFocusChanged in fragment;
        Fragment fragment = pagerAdapter.currentFragment();
        if (fragment instanceof HowToOnlineFragment) {
            ((HowToOnlineFragment) fragment).onWindowFocusChanged(hasFocus);
        } else if (fragment instanceof HowToOfflineFragment) {
            ((HowToOfflineFragment) fragment).onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // Tab index and page index share the same numbering, so tab 1 (OFFLINE) scrolls the pager
        // to page 1.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
