/*
 * Wraps one TextToSpeech engine, which is created in the constructor and set to Hindi (India) once
 * it reports ready. Each speak call converts the text and replaces anything still being spoken.
 * onStop halts speech, and onDestroy frees the engine, after which it can no longer speak.
 */
package com.cyritec.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.cyritec.convert.GujToHin;
import com.cyritec.shared.SharedPreferencesHelper;

import java.util.Locale;

/**
 * Speaks the app's Gujarati sentences through a Hindi voice, written in Devanagari by GujToHin,
 * unless voice is switched off in the settings (tts_pref_enable).
 */
public class TTS implements TextToSpeech.OnInitListener {

    private final Context context;
    private final TextToSpeech textToSpeech;

    public TTS(Context context) {
        this.context = context;
        textToSpeech = new TextToSpeech(context, this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // If initialisation fails the locale is never set, yet speak still passes text to the
            // engine.
            textToSpeech.setLanguage(new Locale("hi", "IN"));
        }
    }

    public void speak(String toSay) {
        // The preference is read on every call, so switching it takes effect at once; the default
        // of true keeps speech on until it is turned off.
        if (TextUtils.isEmpty(toSay) || !(boolean) SharedPreferencesHelper.get(context, "tts_pref_enable", true)) {
            return;
        }
        // QUEUE_FLUSH drops any queued speech, so only the newest sentence plays.
        textToSpeech.speak(new GujToHin().getHindiText(toSay), TextToSpeech.QUEUE_FLUSH, null);
    }

    public void onStop() {
        textToSpeech.stop();
    }

    public void onDestroy() {
        textToSpeech.shutdown();
    }
}
