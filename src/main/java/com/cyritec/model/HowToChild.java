/*
 * Holds one text string, set and read with no checks.
 */
package com.cyritec.model;

public class HowToChild {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
