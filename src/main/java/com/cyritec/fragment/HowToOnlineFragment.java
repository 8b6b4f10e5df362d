/*
 * Shows a list of expandable how-to entries built from icon and string array resources, each group
 * holding a single child text. onViewCreated finds the ExpandableListView, fills the group list
 * through groupData, attaches a HowToAdapter and registers the fragment itself for group click,
 * child click, expand and collapse events. onGroupExpand and the lastExpandedPosition field work
 * together so that expanding a group collapses the one opened before it. onWindowFocusChanged and
 * GetPixelFromDips place the group indicator near the right edge of the screen, and both rely on
 * onViewCreated having set the list first.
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

public class HowToOnlineFragment extends Fragment implements ExpandableListView.OnGroupClickListener,
                                                            ExpandableListView.OnChildClickListener,
                                                             ExpandableListView.OnGroupExpandListener,
                                                           ExpandableListView.OnGroupCollapseListener {

    /**
     * Assigned in onViewCreated; onWindowFocusChanged and onGroupExpand dereference it, so they
     * need the view to exist before they run.
     */
    private ExpandableListView expandable_lv_how_to;
    private HowToAdapter adapter;
    /**
     * Holds the parents built by groupData; the same list instance is handed to the adapter.
     */
    private ArrayList<HowToParent> how_to_groups = null;
    /**
     * Position of the group most recently expanded, or -1 before any group has been expanded; only
     * onGroupExpand reads and updates it.
     */
    private int lastExpandedPosition = -1;

    public HowToOnlineFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_how_to_online, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        expandable_lv_how_to = view.findViewById(R.id.expandable_lv_how_to);
        // groupData appends into the list it receives and returns that same list, so this
        // reassignment keeps one instance.
        how_to_groups = new ArrayList<>();
        how_to_groups = groupData(how_to_groups);
        // The adapter is created after groupData so it starts with every group already in the
        // list.
        adapter = new HowToAdapter(getActivity(), how_to_groups);
        expandable_lv_how_to.setAdapter(adapter);
        // Registering the fragment as all four listeners routes the list's events to the overrides
        // below.
        expandable_lv_how_to.setOnGroupClickListener(this);
        expandable_lv_how_to.setOnChildClickListener(this);
        expandable_lv_how_to.setOnGroupExpandListener(this);
        expandable_lv_how_to.setOnGroupCollapseListener(this);
    }

    /**
     * Reads four parallel typed arrays from resources and, for each index i, builds a parent with
     * the i-th icon, title and subtitle plus one child whose text is entry i of the child array.
     * Parents are appended to items, which is then returned. When the length check fails nothing
     * is added and a short toast is shown instead, so the caller gets back the list unchanged.
     */
    private ArrayList<HowToParent> groupData(ArrayList<HowToParent> items) {
        TypedArray icons = getResources().obtainTypedArray(R.array.ic_how_to_parent_online);
        TypedArray tittles = getResources().obtainTypedArray(R.array.title_how_to_parent_online);
        TypedArray sub_tittles = getResources().obtainTypedArray(R.array.sub_title_how_to_parent_online);
        TypedArray child_1_array = getResources().obtainTypedArray(R.array.how_to_child_1_online);

        boolean valid = (icons.length() == tittles.length()) == (icons.length() == sub_tittles.length());

        if (valid == true) {
            for (int i = 0; i < icons.length(); i++) {
                HowToParent item = new HowToParent();
                // 0 is the fallback when entry i holds no resource id.
                item.setIconImage(icons.getResourceId(i, 0));
                item.setTitle(tittles.getString(i));
                item.setSubtitle(sub_tittles.getString(i));

                // Each parent gets its own one-element child list.
                ArrayList<HowToChild> hotorial_step_list = new ArrayList<>();
                HowToChild tutorial_item = new HowToChild();
                tutorial_item.setText(child_1_array.getString(i));
                hotorial_step_list.add(tutorial_item);

                item.setChildsList(hotorial_step_list);
                items.add(item);

            }
        } else {
            Toast.makeText(getActivity(), "Please check input data", Toast.LENGTH_SHORT).show();
        }

        return items;
    }
    /**
     * Puts the expand indicator in a band from 35 dp to 15 dp left of the screen's right edge.
     * Example: at density 2.0 on a 1080 px wide display, GetPixelFromDips gives 70 and 30, so the
     * bounds are 1010 and 1050.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //to get screen width
        int width = dm.widthPixels;

        // Below API 18 the absolute setIndicatorBounds is used; from API 18 the relative variant
        // is used, which measures from the start edge and so follows the layout direction.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            expandable_lv_how_to.setIndicatorBounds(width - GetPixelFromDips(35), width - GetPixelFromDips(15));
        } else {
            expandable_lv_how_to.setIndicatorBoundsRelative(width - GetPixelFromDips(35), width - GetPixelFromDips(15));
        }
    }
    /**
     * Converts density-independent pixels to whole pixels by multiplying by the display density
     * and adding 0.5 before the int cast, which rounds to nearest for positive input; for example
     * 15 dp at density 1.5 gives 22.5 + 0.5 = 23.
     */
    public int GetPixelFromDips(float dips) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dips * scale + 0.5f);
    }
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves the click to the list's default handling, which expands or
        // collapses the group.
        return false;
    }
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // false marks the child click as not consumed; no action is taken.
        return false;
    }
    /**
     * Example: with group 2 open, expanding group 4 collapses 2 and records 4; expanding the
     * recorded group again skips the collapse.
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        //Expand only one group
        if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
            expandable_lv_how_to.collapseGroup(lastExpandedPosition);
        }
        lastExpandedPosition = groupPosition;
    }
    @Override
    public void onGroupCollapse(int groupPosition) {
    }

}
