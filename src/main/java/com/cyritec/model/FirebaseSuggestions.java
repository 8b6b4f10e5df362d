package com.cyritec.model;

/**
 * One suggestion chip as stored under suggestions/<node>: its text, icon and, for web chips, a link.
 */
public class FirebaseSuggestions {

    private String text;
    private String image;
    private String url;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
