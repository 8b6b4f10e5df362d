/*
 * Holds one forecast entry as strings and returns them with fixed display labels; high and low
 * also get a degree sign and a unit suffix.
 */
package com.cyritec.model;

public class WForecast {

    String date;
    String text;
    String low;
    String high;
    String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        // A field that was never set is joined in as the text null.
        return "તારીખ:  " + date;
    }

    public String getText() {
        return "લખાણ:  " + text;
    }

    public String getHigh() {
        return "મહત્તમ:  " + high + "\u00B0 સે";
    }

    public String getLow() {
        return "લઘુત્તમ:  " + low + "\u00B0 સે";
    }

    private String convToCell(String temp) {
        // parseInt accepts only whole numbers, so "72.5" throws NumberFormatException; the
        // division then cuts toward zero.
        Integer fer = Integer.parseInt(temp);
        Integer cel = ((fer - 32) * 5) / 9;
        return String.valueOf(cel);
    }

}
