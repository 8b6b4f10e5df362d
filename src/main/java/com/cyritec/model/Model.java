/*
 * Plain holder for four text fields of a boarding point, set and read with no checks or
 * conversion.
 */
package com.cyritec.model;

/**
 * One boarding point of a bus found by the bus search.
 */
public class Model {

    private String name;
    private String landmark;
    /**
     * The time is text, kept as the source gave it rather than parsed.
     */
    private String time;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
