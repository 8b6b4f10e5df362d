/*
 * Sends each heard phrase out as a BROAD_TRANSLATE_ACTION broadcast that carries the phrase and
 * the target language fixed when the listener was built.
 */
package com.cyritec.listener;

import android.content.Context;
import android.content.Intent;

import com.cyritec.constant.Constants;

/**
 * A spoken phrase to translate into language.
 */
public class TranslateRecognitionListener extends SpeechResultListener {

    private final String language;

    public TranslateRecognitionListener(Context context, String language) {
        super(context);
        // Set only once; a different target language needs a new listener.
        this.language = language;
    }

    @Override
    Intent resultIntent(String heard) {
        return new Intent(Constants.BROAD_TRANSLATE_ACTION).putExtra(Constants.QUESTION_EVENT, heard)
                .putExtra(Constants.TRANSLATE_LANGUAGE, language);
    }
}
