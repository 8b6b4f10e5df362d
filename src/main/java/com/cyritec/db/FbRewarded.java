/*
 * Plain data holder for one record: a date string, three integer counters and four boolean flags,
 * each read and written through a getter and setter that does no checking or conversion.
 */
package com.cyritec.db;

public class FbRewarded {

    /**
     * Fields are package-private, so other classes in this package can read or write them directly
     * without going through the accessors.
     */
    String date;
    int amount;
    int adSeen;
    int adClick;
    boolean isWallpaper;
    boolean isTts;
    boolean isTheme;
    boolean isOffline;

    /**
     * Leaves every field at its Java default: date is null, all three ints are 0 and all four
     * flags are false, until the setters fill them in.
     */
    public FbRewarded() {
    }

    public FbRewarded(String date, int amount, int adSeen, int adClick,
                      boolean isWallpaper, boolean isTts, boolean isTheme,
                      boolean isOffline) {
        this.date = date;
        this.amount = amount;
        this.adSeen = adSeen;
        this.adClick = adClick;
        this.isWallpaper = isWallpaper;
        this.isTts = isTts;
        this.isTheme = isTheme;
        this.isOffline = isOffline;
    }

    /**
     * Accessors for the isX fields drop the prefix on the setter, e.g. isWallpaper() and
     * setWallpaper(boolean) both act on isWallpaper.
     */
    public boolean isWallpaper() {
        return isWallpaper;
    }

    public void setWallpaper(boolean wallpaper) {
        isWallpaper = wallpaper;
    }

    public boolean isTts() {
        return isTts;
    }

    public void setTts(boolean tts) {
        isTts = tts;
    }

    public boolean isTheme() {
        return isTheme;
    }

    public void setTheme(boolean theme) {
        isTheme = theme;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAdSeen() {
        return adSeen;
    }

    public void setAdSeen(int adSeen) {
        this.adSeen = adSeen;
    }

    public int getAdClick() {
        return adClick;
    }

    public void setAdClick(int adClick) {
        this.adClick = adClick;
    }
}
