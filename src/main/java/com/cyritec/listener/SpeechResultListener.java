/*
 * Turns Android speech-recogniser callbacks into chat-screen updates and one local broadcast. End
 * of speech and errors both call stopRecord, and errors and results both call recorded. Only the
 * top result is sent, wrapped by the subclass's resultIntent. setQuesAnswer must be called before
 * the recogniser delivers any callback, because every handler calls quesAnswer without a null
 * check.
 */
package com.cyritec.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.support.v4.content.LocalBroadcastManager;

import com.cyritec.interfaces.QuesAnswer;

import java.util.ArrayList;

/**
 * Android recogniser callbacks shared by the three listeners: the microphone state goes to the
 * QuesAnswer, and the words heard go out as the local broadcast each listener builds.
 */
abstract class SpeechResultListener implements RecognitionListener {

    private final Context context;
    private QuesAnswer quesAnswer;

    SpeechResultListener(Context context) {
        this.context = context;
    }

    public void setQuesAnswer(QuesAnswer quesAnswer) {
        this.quesAnswer = quesAnswer;
    }

    abstract Intent resultIntent(String heard);

    @Override
    public void onEndOfSpeech() {
        quesAnswer.stopRecord();
    }

    @Override
    public void onError(int error) {
        quesAnswer.stopRecord();
        quesAnswer.recorded();
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> heard = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // recorded runs before the broadcast and even when nothing was heard, so an empty result
        // does not hold up the next utterance.
        quesAnswer.recorded();
        if (heard != null && !heard.isEmpty()) {
            // Index 0 is the recogniser's most confident guess.
            LocalBroadcastManager.getInstance(context).sendBroadcast(resultIntent(heard.get(0)));
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
