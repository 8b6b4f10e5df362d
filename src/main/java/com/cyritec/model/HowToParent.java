/*
 * Holds one group of a how-to list: a title, a subtitle, an icon value and its child entries.
 */
package com.cyritec.model;

import java.util.ArrayList;

public class HowToParent {

    /**
     * Strings start empty and the child list starts as an empty ArrayList, so getters return
     * non-null values unless a setter passes null; iconImage stays 0 until set.
     */
    private String title="";
    private String subtitle="";

    private ArrayList<HowToChild> childsList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private int iconImage;

    public ArrayList<HowToChild> getChildsList() {
        return childsList;
    }

    public void setChildsList(ArrayList<HowToChild> childsList) {
        this.childsList = childsList;
    }

    public int getIconImage() {
        return iconImage;
    }

    public void setIconImage(int iconImage) {
        this.iconImage = iconImage;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
