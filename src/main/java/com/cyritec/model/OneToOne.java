/*
 * Holds one question, its fixed answer and its row id, stored as given.
 */
package com.cyritec.model;

/**
 * One ONE_TO_ONE row: a question and its fixed answer.
 */
public class OneToOne {

    /**
     * Stays 0 until setId runs.
     */
    private int id;
    private String question;
    private String answer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
