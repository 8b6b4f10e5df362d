/*
 * Mutable holder for one question and everything its answer may show: contacts, news, a one-line
 * reply, weather condition and forecast, a knowledge panel, a translation, a technical action, a
 * selfie Uri and text to speak. Callers set the fields they need and read the layout type to
 * choose how to present the answer. Nested objects and lists start as fresh empty instances, so
 * their getters return non-null until a setter stores null. Question, oneLineAns, date, time,
 * engSearch and selfieUri start null.
 */
package com.cyritec.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswer {
    private String question;
    /**
     * Read and written through getLayoutType and setLayoutType; it stays -1 until set.
     */
    private int layType = -1;
    private ArrayList<ContactsAnswer> conAnswerList = new ArrayList<>();
    private ArrayList<News> newsList = new ArrayList<>();
    private String oneLineAns;
    private WCondition wCondition = new WCondition();
    private KnowledgePanel knowledgePanel = new KnowledgePanel();
    private WForecast wForecast = new WForecast();
    private String date;
    private String time;
    /**
     * ttsSentance and actionTitle, like responseImage and textTts, start as empty strings rather
     * than null.
     */
    private String ttsSentance="";
    private Technical technical=new Technical();
    private String actionTitle="";
    private Uri selfieUri;
    private Translate translate=new Translate();
    private boolean readManual=false;
    private String engSearch;
    private boolean removeLoading = false;
    private String responseImage="";
    private String textTts="";

    public String getResponseImage() {
        return responseImage;
    }
    public void setResponseImage(String responseImage) {
        this.responseImage = responseImage;
    }

    public String getTextTts() {
        return textTts;
    }

    public void setTextTts(String textTts) {
        this.textTts = textTts;
    }
    /**
     * Returns the stored list itself, so items the caller adds become part of this answer.
     */
    public ArrayList<News> getNewsList() {
        return newsList;
    }

    public void setNewsList(ArrayList<News> newsList) {
        this.newsList = newsList;
    }

    public String getEngSearch() {
        return engSearch;
    }

    public void setEngSearch(String engSearch) {
        this.engSearch = engSearch;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getLayoutType() {
        return layType;
    }

    public void setLayoutType(int layoutType) {
        this.layType = layoutType;
    }

    /**
     * Declared as List but returns the stored ArrayList; the setter takes an ArrayList so that the
     * field type is kept.
     */
    public List<ContactsAnswer> getConAnswerList() {
        return conAnswerList;
    }

    public void setConAnswerList(ArrayList<ContactsAnswer> conAnswerList) {
        this.conAnswerList = conAnswerList;
    }

    public String getOneLineAns() {
        return oneLineAns;
    }
    public void setOneLineAns(String oneLineAns) {
        this.oneLineAns = oneLineAns;
    }


    public WCondition getWCondition() {
        return wCondition;
    }

    public void setWCondition(WCondition wCondition) {
        this.wCondition = wCondition;
    }


    public WForecast getWForecast() {
        return wForecast;
    }

    public void setWForecast(WForecast wForecast) {
        this.wForecast = wForecast;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTtsSentance() {
        return ttsSentance;
    }

    public void setTtsSentance(String ttsSentance) {
        this.ttsSentance = ttsSentance;
    }

    public Technical getTechnical() {
        return technical;
    }

    public void setTechnical(Technical technical) {
        this.technical = technical;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public Uri getSelfieUri() {
        return selfieUri;
    }

    public void setSelfieUri(Uri selfieUri) {
        this.selfieUri = selfieUri;
    }

    /**
     * Defaults to a KnowledgePanel from the no-argument constructor, whose fields stay null until
     * set.
     */
    public KnowledgePanel getKnowledgePanel() {
        return knowledgePanel;
    }

    public void setKnowledgePanel(KnowledgePanel knowledgePanel) {
        this.knowledgePanel = knowledgePanel;
    }

    public Translate getTranslate() {
        return translate;
    }

    public void setTranslate(Translate translate) {
        this.translate = translate;
    }

    public boolean isReadManual() {
        return readManual;
    }

    public void setReadManual(boolean readManual) {
        this.readManual = readManual;
    }

    public boolean isRemoveLoading() {
        return removeLoading;
    }

    public void setRemoveLoading(boolean removeLoading) {
        this.removeLoading = removeLoading;
    }
}
