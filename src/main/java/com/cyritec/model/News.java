/*
 * Holds one headline's title, link, sName and translated title, all as text, set and read with no
 * checks.
 */
package com.cyritec.model;

/**
 * One headline of the news service; guTitle is its Gujarati translation.
 */
public class News {

    private String title;
    private String url;
    private String sName;
    /**
     * Set separately from title, so it stays null until a translation is stored.
     */
    private String guTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getGuTitle() {
        return guTitle;
    }

    public void setGuTitle(String guTitle) {
        this.guTitle = guTitle;
    }
}
