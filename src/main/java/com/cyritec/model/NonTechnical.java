/*
 * Holds one matched answer row: its id, three filter texts and the answer, set and read with no
 * checks.
 */
package com.cyritec.model;

/**
 * One NTPQUERY, NTUQUERY or NTFEQL row: the answer and the filters that found it.
 */
public class NonTechnical {

    private int id;
    /**
     * The three filters are independent; an unset one stays null, because nothing here fills in
     * defaults.
     */
    private String filter1;
    private String filter2;
    private String filter3;
    private String answer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilter1() {
        return filter1;
    }

    public void setFilter1(String filter1) {
        this.filter1 = filter1;
    }

    public String getFilter2() {
        return filter2;
    }

    public void setFilter2(String filter2) {
        this.filter2 = filter2;
    }

    public String getFilter3() {
        return filter3;
    }

    public void setFilter3(String filter3) {
        this.filter3 = filter3;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
