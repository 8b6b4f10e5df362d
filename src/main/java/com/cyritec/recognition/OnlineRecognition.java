/*
 * Wraps the platform SpeechRecognizer for recognition that runs through the system recognition
 * service. startListening builds the recognizer and the recognition intent on first use, and
 * rebuilds both when the new listener's class differs from the current one; it then starts
 * listening. setListener passes the QuesAnswer into whichever of the three listener classes is in
 * use, and results reach that listener directly. The language is applied only at build time.
 */
package com.cyritec.recognition;

import android.content.Context;
import android.content.Intent;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.cyritec.interfaces.QuesAnswer;
import com.cyritec.listener.ContactRecognitionListener;
import com.cyritec.listener.MainRecognitionListener;
import com.cyritec.listener.TranslateRecognitionListener;

@SuppressWarnings("FieldCanBeLocal")
public class OnlineRecognition {

    private static final String EnglishModel = "en-IN";
    private static final String GujaratiModel = "gu-IN";
    private SpeechRecognizer speechRecognizer = null;
    private Context context = null;
    private Intent recognizerIntent = null;
    private String TAG = OnlineRecognition.class.getSimpleName();
    private RecognitionListener mRecognitionListener = null;

    public OnlineRecognition(Context context) {
        this.context = context;
    }

    /**
     * The listener must be set before this runs, because it is attached when the recognizer is
     * created. Asks for one free-form result in the given language tag, such as GujaratiModel.
     */
    private void buildRecognition(String Language) {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
        speechRecognizer.setRecognitionListener(getRecognitionListener());
        recognizerIntent = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Language);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
    }

    private RecognitionListener getRecognitionListener() {
        return mRecognitionListener;
    }

    private void setRecognitionListener(RecognitionListener recognitionListener) {
        this.mRecognitionListener = recognitionListener;
    }

    /**
     * Stops audio capture; the platform still delivers results for the speech heard so far to the
     * listener.
     */
    public void stopListening() {
        if (speechRecognizer != null || recognizerIntent != null) {
            speechRecognizer.stopListening();
        }
    }

    // Sets Listener According to Your Activity
    private void setListener(RecognitionListener recognitionListener, QuesAnswer quesAnswer) {
        setRecognitionListener(recognitionListener);
        if (recognitionListener instanceof MainRecognitionListener) {
            ((MainRecognitionListener) getRecognitionListener()).setQuesAnswer(quesAnswer);
        } else if (recognitionListener instanceof ContactRecognitionListener) {
            ((ContactRecognitionListener) getRecognitionListener()).setQuesAnswer(quesAnswer);
        } else if (recognitionListener instanceof TranslateRecognitionListener) {
            ((TranslateRecognitionListener) getRecognitionListener()).setQuesAnswer(quesAnswer);
        }
    }

    public void onDestroy() {
        if (speechRecognizer != null)
            speechRecognizer.destroy();
    }

    public void startListening(String Language, RecognitionListener recognitionListener, QuesAnswer quesAnswer) {
        if (speechRecognizer == null || recognizerIntent == null) {
            setListener(recognitionListener, quesAnswer);
            buildRecognition(Language);
        }
        // Rebuild only when the listener type changes
        if (!((mRecognitionListener instanceof MainRecognitionListener && recognitionListener instanceof MainRecognitionListener)
                || (mRecognitionListener instanceof ContactRecognitionListener && recognitionListener instanceof ContactRecognitionListener)
                || (mRecognitionListener instanceof TranslateRecognitionListener && recognitionListener instanceof TranslateRecognitionListener))) {
            speechRecognizer.destroy();
            setListener(recognitionListener, quesAnswer);
            buildRecognition(Language);
        }

        try {
            if (speechRecognizer != null && recognizerIntent != null) {
                // Only the main listener starts recording in the sink.
                if (recognitionListener instanceof MainRecognitionListener) {
                    quesAnswer.startRecord();
                }
                speechRecognizer.startListening(recognizerIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
