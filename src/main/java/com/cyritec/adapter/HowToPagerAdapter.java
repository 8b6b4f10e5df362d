/*
 * Backs a two-page pager in which position 0 builds the online how-to fragment, position 1 builds
 * the offline one and any other position gets null. getItem stores each fragment it builds, and
 * currentFragment returns the one built last, which is null until getItem has first built a
 * fragment.
 */
package com.cyritec.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyritec.fragment.HowToOfflineFragment;
import com.cyritec.fragment.HowToOnlineFragment;

public class HowToPagerAdapter extends FragmentPagerAdapter {

    Fragment fragment;
    int tabcount;

    public HowToPagerAdapter(FragmentManager fm, int tabcount) {
        super(fm);
        this.tabcount = tabcount;
    }


    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                fragment = new HowToOnlineFragment();
                break;

            case 1:
                fragment = new HowToOfflineFragment();
                break;

            default:
                return null;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabcount;
    }

    public Fragment currentFragment() {
        return fragment;
    }

}
