/*
 * Builds QuestionAnswer entries, one static factory per kind of entry. Each call creates a fresh
 * QuestionAnswer and, in all but TTS, stamps a Constants layout type on it. It then fills only the
 * fields that layout uses and leaves the rest at QuestionAnswer's own defaults. No state is shared
 * between calls, so the factories can be called in any order and each returns a new object.
 * Several factories share a name and differ only in their parameters, so the argument list decides
 * which fields get set. Speech text comes either from a string argument or from a Technical or
 * Translate object, and that object must then be non-null.
 */
package com.cyritec.helper;

import android.net.Uri;
import android.text.TextUtils;

import com.cyritec.constant.Constants;
import com.cyritec.model.ContactsAnswer;
import com.cyritec.model.KnowledgePanel;
import com.cyritec.model.News;
import com.cyritec.model.QuestionAnswer;
import com.cyritec.model.Technical;
import com.cyritec.model.Translate;
import com.cyritec.model.WCondition;
import com.cyritec.model.WForecast;

import java.util.ArrayList;

public class AddQuestAnswer {

    /**
     * The user's own utterance: it is stored as the question under the request layout, with no
     * answer text, speech text or image.
     */
    public static QuestionAnswer REQUEST(String req) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_REQUEST);
        q.setQuestion(req);
        return q;
    }


    /**
     * Plain one-line answer: only the display text is set, with no speech text, action title or
     * image.
     */
    public static QuestionAnswer RESPONSE_1_LINER(String res) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_RESPONSE_1LINER);
        q.setOneLineAns(res);
        return q;
    }

    /**
     * Differs from the single-argument form only by also setting an action title.
     */
    public static QuestionAnswer RESPONSE_1_LINER(String res, String actionTitle) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_RESPONSE_1LINER);
        q.setOneLineAns(res);
        q.setActionTitle(actionTitle);
        return q;
    }

    /**
     * Only this factory sets the read-manual flag to true; every other one here never calls
     * setReadManual.
     */
    public static QuestionAnswer RESPONSE_1_LINER_MANUAL(String res) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_RESPONSE_1LINER);
        q.setOneLineAns(res);
        q.setReadManual(true);
        return q;
    }

    /**
     * The same string is used for display and for speech, so what is shown is exactly what is
     * spoken.
     */
    public static QuestionAnswer RESPONSE_1_LINER_TTS(String res) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_RESPONSE_1LINER);
        q.setOneLineAns(res);
        q.setTtsSentance(res);
        return q;
    }

    /**
     * Display and speech text are passed separately here, e.g. res "Done" shown while tts "It is
     * done" is spoken. The image goes through only when TextUtils.isEmpty(image) is false, so a
     * null or zero-length image leaves the response image untouched. The other image-taking
     * factories pass the image on unconditionally.
     */
    public static QuestionAnswer RESPONSE_1_LINER_TTS(String res, String image, String tts) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_RESPONSE_1LINER);
        q.setOneLineAns(res);
        q.setTtsSentance(tts);
        if (!TextUtils.isEmpty(image)) {

            q.setResponseImage(image);
        }
        return q;
    }

    /**
     * Placeholder entry that carries only the loading layout type, with no text or data.
     */
    public static QuestionAnswer LOADING() {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_LOADING);
        return q;
    }

    /**
     * Keeps the question next to the panel data; unlike the three-argument form, no speech text is
     * set.
     */
    public static QuestionAnswer KNOWLEDGE_PANEL(KnowledgePanel gData, String question) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_KNOWLEDGE_PANEL);
        q.setKnowledgePanel(gData);
        q.setQuestion(question);
        return q;
    }

    public static QuestionAnswer KNOWLEDGE_PANEL(KnowledgePanel gData, String question, String tts) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_KNOWLEDGE_PANEL);
        q.setKnowledgePanel(gData);
        q.setQuestion(question);
        q.setTtsSentance(tts);
        return q;
    }

    /**
     * Speech text and image are read from technical rather than msg, so msg is shown while
     * technical.getTxtTTS() is spoken. A null technical throws NullPointerException at that first
     * getter, before anything is returned.
     */
    public static QuestionAnswer RESPONSE_1_LINER_TTS(String msg, String actionTitle, Technical technical) {
        QuestionAnswer ques = new QuestionAnswer();
        ques.setLayoutType(Constants.LAYOUT_RESPONSE_1LINER);
        ques.setOneLineAns(msg);
        ques.setTtsSentance(technical.getTxtTTS());
        ques.setActionTitle(actionTitle);
        ques.setTechnical(technical);
        ques.setResponseImage(technical.getImage());

        return ques;

    }

    /**
     * Works like the Technical form above, but the question string fills both the stored question
     * and the action title.
     */
    public static QuestionAnswer RESPONSE_1_LINER_TTS_QAT(String msg, String question, Technical technical) {
        QuestionAnswer ques = new QuestionAnswer();
        ques.setLayoutType(Constants.LAYOUT_RESPONSE_1LINER);
        ques.setOneLineAns(msg);
        ques.setQuestion(question);
        ques.setTtsSentance(technical.getTxtTTS());
        ques.setActionTitle(question);
        ques.setTechnical(technical);
        ques.setResponseImage(technical.getImage());

        return ques;

    }

    /**
     * Same as the three-argument Technical form, minus the action title.
     */
    public static QuestionAnswer RESPONSE_1_LINER_TTS_T(String msg, Technical technical) {
        QuestionAnswer ques = new QuestionAnswer();
        ques.setLayoutType(Constants.LAYOUT_RESPONSE_1LINER);
        ques.setOneLineAns(msg);
        ques.setTtsSentance(technical.getTxtTTS());
        ques.setTechnical(technical);
        ques.setResponseImage(technical.getImage());

        return ques;

    }

    /**
     * Sets only the speech text. No layout type is assigned, so the entry keeps whatever layout
     * value QuestionAnswer starts with.
     */
    public static QuestionAnswer TTS(String txtTTS) {
        QuestionAnswer ques = new QuestionAnswer();
        ques.setTtsSentance(txtTTS);
        return ques;

    }


    /**
     * Carries only the contact list; unlike CALLING_DIALER, no speech text is set.
     */
    public static QuestionAnswer WHATSAPP(ArrayList<ContactsAnswer> conAnswerList) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_WHATSAPP);
        q.setConAnswerList(conAnswerList);
        return q;
    }

    public static QuestionAnswer CALLING_DIALER(ArrayList<ContactsAnswer> conAnswerList, String txtTTS) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_CALLING_DIALER);
        q.setConAnswerList(conAnswerList);
        q.setTtsSentance(txtTTS);
        return q;
    }


    /**
     * The news list is handed to the setter as given, together with the sentence to speak.
     */
    public static QuestionAnswer NEWS(ArrayList<News> newsList, String tts) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_NEWS);
        q.setNewsList(newsList);
        q.setTtsSentance(tts);
        return q;
    }

    /**
     * From here through TRAIN_TICKET, the two-argument factories differ only in their layout
     * constant. Speech text and image are both passed to the setters unconditionally, even when
     * image is null or empty.
     */
    public static QuestionAnswer CRICKET(String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_CRICKET);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);

        return q;
    }

    public static QuestionAnswer PRICE(String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_PRICE);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);

        return q;
    }

    public static QuestionAnswer HOROSCOPE(String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_HOROSCOPE);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);
        return q;
    }

    public static QuestionAnswer RECHARGE(String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_MOBILE_RECHARGE);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);
        return q;
    }

    public static QuestionAnswer FOOD_ORDER(String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_FOOD_ORDER);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);
        return q;
    }

    public static QuestionAnswer MONEY_TRANSFER(String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_MONEY_TRANSFER);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);
        return q;
    }

    public static QuestionAnswer ELECTRICITY_BILL_PAYMENT(String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_ELECTRICITY_BILL_PAYMENT);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);
        return q;
    }

    public static QuestionAnswer MOVIE_TICKET(String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_MOVIE_TICKET);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);
        return q;
    }

    public static QuestionAnswer BUS_TICKET(String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_BUS_TICKET);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);
        return q;
    }

    public static QuestionAnswer AIR_TICKET(String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_AIR_TICKET);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);
        return q;
    }

    public static QuestionAnswer CAB_BOOK(String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_CAB_BOOK);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);
        return q;
    }

    public static QuestionAnswer DTH_RECHARGE(String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_DTH_RECHARGE);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);
        return q;
    }

    public static QuestionAnswer GAS_BILL_PAYMENT(String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_GAS_BILL_PAYMENT);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);
        return q;
    }

    public static QuestionAnswer HOTEL_BOOK(String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_BOOK_HOTEL);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);
        return q;
    }

    /**
     * Adds a date string on top of the shared speech-and-image pattern; TIME does the same with a
     * time string.
     */
    public static QuestionAnswer DATE(String date, String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_DATE);
        q.setDate(date);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);
        return q;
    }

    public static QuestionAnswer TRAIN_TICKET(String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_TRAIN_TICKET);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);
        return q;
    }

    public static QuestionAnswer TIME(String time, String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_TIME);
        q.setTime(time);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);
        return q;
    }

    /**
     * Attaches the condition model plus speech text and image; WFORECAST below does the same with
     * a forecast model.
     */
    public static QuestionAnswer WCONDITION(WCondition wCondition, String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_WCONDITION);
        q.setWCondition(wCondition);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);
        return q;
    }

    public static QuestionAnswer WFORECAST(WForecast wForecast, String txtTTS, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_WFORECAST);
        q.setWForecast(wForecast);
        q.setTtsSentance(txtTTS);
        q.setResponseImage(image);
        return q;
    }

    /**
     * Holds only the Uri of the image, with no speech text or response image.
     */
    public static QuestionAnswer SELFIE(Uri imageUri) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_SELFIE);
        q.setSelfieUri(imageUri);
        return q;
    }

    /**
     * Sets the search string and image but no speech text, so nothing is spoken for this entry.
     */
    public static QuestionAnswer SEARCH_SUGG(String engSearch, String image) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_SEARCH_SUGG);
        q.setEngSearch(engSearch);
        q.setResponseImage(image);

        return q;
    }

    /**
     * Speech text is read from translate.getToTTS(), so a null translate throws
     * NullPointerException; the translate object itself is stored as given.
     */
    public static QuestionAnswer TRANSLATION(Translate translate) {
        QuestionAnswer q = new QuestionAnswer();
        q.setLayoutType(Constants.LAYOUT_TRANSLATAION);
        q.setTranslate(translate);

        q.setTtsSentance(translate.getToTTS());

        return q;
    }

}
