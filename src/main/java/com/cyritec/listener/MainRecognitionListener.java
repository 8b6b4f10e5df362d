package com.cyritec.listener;

import android.content.Context;
import android.content.Intent;

import com.cyritec.constant.Constants;

/**
 * A spoken question: it is asked like a tapped suggestion.
 */
public class MainRecognitionListener extends SpeechResultListener {

    public MainRecognitionListener(Context context) {
        super(context);
    }

    @Override
    Intent resultIntent(String heard) {
        return new Intent(Constants.BROAD_BOTTOM_QUERIES).putExtra(Constants.QUESTION_EVENT, heard);
    }
}
