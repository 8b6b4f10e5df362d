/*
 * Holds both sides of a translation as six text fields: each side's words, language and speech
 * text, paired by their from/to prefixes, with no checks.
 */
package com.cyritec.model;

/**
 * A phrase and its translation, each with its language and the text to speak.
 */
public class Translate {

    private String fromWord;
    private String toWord;
    private String fromLanguage;
    private String toLanguage;
    /**
     * The speech text is kept apart from the shown words, so what is spoken can differ from what
     * is displayed; each field stays null until set.
     */
    private String fromTTS;
    private String toTTS;

    public String getFromWord() {
        return fromWord;
    }

    public void setFromWord(String fromWord) {
        this.fromWord = fromWord;
    }

    public String getToWord() {
        return toWord;
    }

    public void setToWord(String toWord) {
        this.toWord = toWord;
    }

    public String getFromLanguage() {
        return fromLanguage;
    }

    public void setFromLanguage(String fromLanguage) {
        this.fromLanguage = fromLanguage;
    }

    public String getToLanguage() {
        return toLanguage;
    }

    public void setToLanguage(String toLanguage) {
        this.toLanguage = toLanguage;
    }

    public String getFromTTS() {
        return fromTTS;
    }

    public void setFromTTS(String fromTTS) {
        this.fromTTS = fromTTS;
    }

    public String getToTTS() {
        return toTTS;
    }

    public void setToTTS(String toTTS) {
        this.toTTS = toTTS;
    }
}
