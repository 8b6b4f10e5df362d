/*
 * Shows offline help entries in an expandable list. Each group is built from parallel resource
 * arrays of icons, titles and subtitles, and holds a single text child. onViewCreated finds the
 * list, fills how_to_groups through groupData, attaches HowToAdapter and registers this fragment
 * for group click, child click, expand and collapse. onGroupExpand tracks lastExpandedPosition, so
 * opening a group closes the one opened before it. onWindowFocusChanged places the group indicator
 * near the right edge, using GetPixelFromDips to turn dip offsets into pixels.
 */
package com.cyritec.fragment;

import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.cyritec.R;
import com.cyritec.adapter.HowToAdapter;
import com.cyritec.model.HowToChild;
import com.cyritec.model.HowToParent;

import java.util.ArrayList;

public class HowToOfflineFragment extends Fragment implements
        ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupExpandListener,
        ExpandableListView.OnGroupCollapseListener {

    private HowToAdapter adapter;
    /**
     * -1 means no group has been expanded yet. Otherwise it holds the index of the most recently
     * expanded group.
     */
    private int lastExpandedPosition = -1;
    private ExpandableListView expandable_lv_how_to;
    private ArrayList<HowToParent> how_to_groups = null;

    public HowToOfflineFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_how_to_offline, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        expandable_lv_how_to = view.findViewById(R.id.expandable_lv_how_to);
        how_to_groups = new ArrayList<>();
        how_to_groups = groupData(how_to_groups);
        adapter = new HowToAdapter(getActivity(), how_to_groups);
        expandable_lv_how_to.setAdapter(adapter);
        expandable_lv_how_to.setOnGroupClickListener(this);
        expandable_lv_how_to.setOnChildClickListener(this);
        expandable_lv_how_to.setOnGroupExpandListener(this);
        expandable_lv_how_to.setOnGroupCollapseListener(this);
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Example: with group 0 open, expanding group 2 collapses 0 and records 2. Re-expanding
        // the recorded group collapses nothing.
        if (lastExpandedPosition != -1
                && groupPosition != lastExpandedPosition) {
            expandable_lv_how_to.collapseGroup(lastExpandedPosition);
        }
        lastExpandedPosition = groupPosition;
    }

    /**
     * lastExpandedPosition is not reset here, so a group collapsed by hand still counts as the
     * last expanded one.
     */
    @Override
    public void onGroupCollapse(int groupPosition) {

    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view,
                                int groupPosition, long id) {
        // Returning false leaves the click unhandled, so the list does its own expand or collapse,
        // which then reaches onGroupExpand.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view,
                                int groupPosition, int childPosition, long id) {
        // Returning false means child clicks get no handling here.
        return false;
    }

    /*
     * Preparing the list data
     */

    private ArrayList<HowToParent> groupData(ArrayList<HowToParent> how_to_groups) {

        // All four arrays are read by the same index i, so entry i of each must describe the same
        // help item.
        TypedArray ic_how_to_parent_icons = getResources().obtainTypedArray(R.array.ic_how_to_parent_offline);
        TypedArray title_how_to_parent = getResources().obtainTypedArray(R.array.title_how_to_parent_offline);
        TypedArray sub_title_how_to_parent = getResources().obtainTypedArray(R.array.sub_title_how_to_parent_offline);
        TypedArray how_to_child_1 = getResources().obtainTypedArray(R.array.how_to_child_1_offline);

        if ((ic_how_to_parent_icons.length() == title_how_to_parent.length())
                == (ic_how_to_parent_icons.length() == sub_title_how_to_parent.length())) {

            // The loop length follows the icon array. Each group gets exactly one child: the
            // how_to_child_1 text at the same index.
            for (int i = 0; i < ic_how_to_parent_icons.length(); i++) {
                // Group
                HowToParent row = new HowToParent();
                row.setIconImage(ic_how_to_parent_icons.getResourceId(i, 0));
                row.setTitle(title_how_to_parent.getString(i));
                row.setSubtitle(sub_title_how_to_parent.getString(i));

                // Child
                ArrayList<HowToChild> how_to_children = new ArrayList<>();
                HowToChild child = new HowToChild();
                child.setText(how_to_child_1.getString(i));
                how_to_children.add(child);
                row.setChildsList(how_to_children);

                how_to_groups.add(row);
            }
        } else {
            // On this branch no groups are added, so the list passed in is returned unchanged and
            // the adapter shows it as it is.
            Toast.makeText(getActivity(), "Please check input data", Toast.LENGTH_SHORT).show();
        }
        return how_to_groups;
    }

    /**
     * Rounds to the nearest pixel. At density 2.0, 35 dips gives 70 + 0.5 = 70.5, which truncates
     * to 70.
     */
    public int GetPixelFromDips(float dips) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dips * scale + 0.5f);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        // setIndicatorBoundsRelative exists from API 18, so older devices use the absolute form.
        // Example: a width of 1080 at density 3.0 places the indicator between 975 and 1035
        // pixels.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            expandable_lv_how_to.setIndicatorBounds(width - GetPixelFromDips(35), width
                    - GetPixelFromDips(15));
        } else {
            expandable_lv_how_to.setIndicatorBoundsRelative(width - GetPixelFromDips(35), width
                    - GetPixelFromDips(15));
        }
    }

}
