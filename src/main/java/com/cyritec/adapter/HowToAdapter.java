/*
 * Feeds an expandable list of how-to topics: each group is a parent with icon, title and subtitle,
 * and each child is a line of text from that parent's child list. Counts and items are read
 * straight from the groups list on every call, and group and child ids are their positions. Views
 * handed back by the list are reused when present, so every text, image and padding is set again
 * on each call. Data set observers are not kept, so nothing here signals the list when groups
 * change.
 */
package com.cyritec.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyritec.R;
import com.cyritec.model.HowToChild;
import com.cyritec.model.HowToParent;

import java.util.ArrayList;

public class HowToAdapter implements ExpandableListAdapter {

    private Context context = null;
    private ArrayList<HowToParent> groups = new ArrayList<>();

    public HowToAdapter(Context context, ArrayList<HowToParent> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Calls size on the parent's child list, so that list must not be null; an empty list
        // gives a group with 0 children.
        return groups.get(groupPosition).getChildsList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; getCombinedChildId adds the group id to keep them apart.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View guiView, ViewGroup parent) {
        HowToParent group = groups.get(groupPosition);

        if (guiView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            guiView = inflater.inflate(R.layout.how_to_parent_layout, parent, false);
        }

        ImageView img_how_to_guide = guiView.findViewById(R.id.image_how_to_guide);
        ImageView img_up_down_errow = guiView.findViewById(R.id.image_up_down_errow);
        TextView txt_how_to_guide_title = guiView.findViewById(R.id.txt_how_to_guide_title);
        TextView txt_how_to_guide_sub_title = guiView.findViewById(R.id.txt_how_to_guide_sub_title);

        img_how_to_guide.setImageResource(group.getIconImage());
        txt_how_to_guide_title.setText(group.getTitle());
        txt_how_to_guide_sub_title.setText(group.getSubtitle());

        // Padding is in pixels and is set in both branches because a reused view may still hold
        // the other state's padding: expanded rows have no bottom padding and collapsed rows have
        // 4 pixels, with the arrow pointing up or down to match.
        if (isExpanded) {
            guiView.setPadding(20, 0, 20, 0);
            img_up_down_errow.setImageResource(R.drawable.ic_action_up_errow);
        } else {
            guiView.setPadding(20, 0, 20, 4);
            img_up_down_errow.setImageResource(R.drawable.ic_action_down_errow);
        }

        return guiView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View guiView, ViewGroup parent) {
        HowToChild child = groups.get(groupPosition).getChildsList().get(childPosition);

        if (guiView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            guiView = inflater.inflate(R.layout.how_to_child_layout, parent, false);
        }

        TextView txt_how_to_child = guiView.findViewById(R.id.txt_how_to_child);
        txt_how_to_child.setText(child.getText());
        // Only the last child of a group gets 30-pixel side insets; the else branch clears them on
        // reused views that were last children before.
        if (isLastChild) {
            guiView.setPadding(30, 0, 30, 0);
        } else {
            guiView.setPadding(0, 0, 0, 0);
        }

        return guiView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    /**
     * Packs the group id into the high half and the child id into the low half, with the top bit
     * set, so no child shares a combined id with another child or with a group.
     */
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Example: group 2 with child 5 gives 0x8000000200000005.
        return 0x8000000000000000L | ((groupId & 0x7FFFFFFF) << 32) | (childId & 0xFFFFFFFFL);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        // Example: group 2 gives 0x0000000200000000; its top bit stays clear, so it never equals a
        // combined child id.
        return (groupId & 0x7FFFFFFF) << 32;
    }

    @Override
    public boolean isEmpty() {
        return (groups.size() == 0);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }
}
