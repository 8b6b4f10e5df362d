/*
 * Hosts the suggestion tabs: a view pager whose pages come from the inner pager adapter, and a
 * scrollable tab strip that shows one icon per page and no titles. onViewCreated builds the pager,
 * links the tab strip to it, then puts an icon from ICONS on each tab. The current page index is
 * saved in a static field on pause and restored on resume, so it carries over to a new instance of
 * this fragment within the same process.
 */
package com.cyritec.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyritec.R;

/**
 * A fragment showing the suggestion categories as icon tabs.
 */
public class SuggestionsFragment extends Fragment {

    public SuggestionsFragment() {
    }

    private SimpleFragmentPagerAdapter adapter = null;

    /**
     * One drawable per tab, in page order. getCount returns this array's length, so the page
     * count, the icon loop and the cases in getItem all follow it.
     */
    final int[] ICONS = new int[]{
            R.drawable.ic_location_services,
            R.drawable.ic_music_search,
            R.drawable.ic_contact_services,
            R.drawable.ic_open_close,
            R.drawable.ic_dialog_services,
            R.drawable.ic_information,
            R.drawable.ic_internal_settings,
            R.drawable.ic_job,
            R.drawable.ic_market,
            R.drawable.ic_stock_market
    };
    /**
     * Set in onViewCreated; onResume checks it for null before restoring the page.
     */
    private ViewPager viewPager = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_suggestions, container, false);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(R.id.viewpager);
        // Uses the child fragment manager because the pages live inside this fragment, so their
        // lifecycle follows it.
        adapter = new SuggestionsFragment.SimpleFragmentPagerAdapter(getActivity(), getChildFragmentManager());
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = view.findViewById(R.id.sliding_tabs);
        tabLayout
                .setSelectedTabIndicatorColor(getResources().getColor(R.color.colorGreen));
        tabLayout.setTabTextColors(
                Color.parseColor("#727272"),
                getResources().getColor(R.color.colorGreen));
        // setupWithViewPager builds one tab per adapter page, so icons can only be applied after
        // this call. getPageTitle returns null, which leaves the tabs with icons only.
        tabLayout.setupWithViewPager(viewPager);
        // Scrollable, so the ten tabs need not fit the screen width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < ICONS.length; i++) {
            // getTabAt(i) exists for each i because the tab count equals getCount, which is
            // ICONS.length.
            tabLayout.getTabAt(i).setIcon(ICONS[i]);
        }
    }

    /**
     * Restore the saved tab position if the view pager exists
     */
    @Override
    public void onResume() {
        super.onResume();
        //Null value will cause the app to force close for user
        if (viewPager != null)
            viewPager.setCurrentItem(viewCurrPosition);

    }

    /**
     * Static, so the value outlives this fragment instance and is shared by every instance in the
     * process.
     */
    private static int viewCurrPosition;

    /**
     * Save the current tab position so when user re-opens the app from background it
     * will be on the right view pager position
     */
    @Override
    public void onPause() {
        // Read before super.onPause. viewPager is set by onViewCreated, which runs before the
        // fragment can pause.
        viewCurrPosition = viewPager.getCurrentItem();
        super.onPause();
    }

    /**
     * Inner rather than static, so getCount can read the outer ICONS array.
     */
    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        private Context mContext;

        public SimpleFragmentPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            mContext = context;
        }

        // This determines the fragment for each tab
        @Override
        public Fragment getItem(int position) {
            // Maps a position to a new page fragment. FragmentPagerAdapter calls getItem only when
            // it has no fragment stored for that position, then reuses the one it has.
            if (position == 0) {
                return new LocationsBasedQuery();
            } else if (position == 1) {
                return new SongsQuery();
            } else if (position == 2) {
                return new ContactSugggestionFragment();
            } else if (position == 3) {
                return new StartStopQuery();
            } else if (position == 4) {
                return new DialogSuggestionFragment();
            } else if (position == 5) {
                return new WebSearch();
            } else if (position == 6) {
                return new InternalSettingsFragment();
            } else if (position == 7) {
                return new JobsFragment();
            } else if (position == 8) {
                return new APMCMarketFragment();
            } else if (position == 9) {
                return new StockMarket();
            } else {
                return new TrendingFeeds();
            }
        }

        // This determines the number of tabs
        @Override
        public int getCount() {
            // Ten, one per icon.
            return ICONS.length;
        }

        // This determines the title for each tab
        @Override
        public CharSequence getPageTitle(int position) {
            // No titles; the tabs show only the icons set in onViewCreated.
            return null;
        }

    }
}
