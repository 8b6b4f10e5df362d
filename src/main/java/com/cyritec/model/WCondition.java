/*
 * Holds one current-weather reading parsed from JSON and formats it for display. Getters for text,
 * date and temperature detail add fixed labels. The temperature is stored as a Fahrenheit string
 * that convToCell turns into whole Celsius degrees.
 */
package com.cyritec.model;

import android.text.TextUtils;

public class WCondition {

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    String desc;
    String icon;
    String title;
    String text;
    String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getText() {
        return "લખાણ: " + text;
    }

    public void setText(String text) {
        this.text = text;
    }

    String temp;

    public String getDate() {
        return "તારીખ: " + date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTempInCelcius() {
        return convToCell(temp);
    }

    /**
     * Returns the stored string as it is, or "0" when it is null or empty, without conversion.
     */
    public String getTemp() {
        return TextUtils.isEmpty(temp) ? String.valueOf(0) : temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTempDetail() {
        return "તાપમાન: " + convToCell(temp) + "\u00B0 C";
    }

    public String getTempDetailInCelcius() {
        // Unlike getTempDetail, this writes the raw stored value (or 0) before the degree sign
        // without converting it.
        return (TextUtils.isEmpty(temp) ? 0 : temp) + "\u00B0 C";
    }

    /**
     * The result is cut toward zero: "100" gives 340/9 = 37 and "0" gives -160/9 = -17. A null or
     * empty temp counts as 0, as in getTemp, and a decimal reading such as "72.5" is taken as it is.
     */
    private String convToCell(String temp) {
        // A value that is not a number, such as "n/a", makes parseDouble throw
        // NumberFormatException, and nothing here catches it.
        Double fer = Double.parseDouble(TextUtils.isEmpty(temp) ? "0" : temp);
        Integer cel = (int) (((fer - 32) * 5) / 9);
        return String.valueOf(cel);
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
