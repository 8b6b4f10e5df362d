package com.cyritec.listener;

import android.content.Context;
import android.content.Intent;

import com.cyritec.constant.Constants;

/**
 * A spoken contact name, asked for after a call or message request without one. action is
 * Constants.BROAD_CALL_ACTION or BROAD_MSG_ACTION.
 */
public class ContactRecognitionListener extends SpeechResultListener {

    private final String action;

    public ContactRecognitionListener(Context context, String action) {
        super(context);
        this.action = action;
    }

    @Override
    Intent resultIntent(String heard) {
        return new Intent(action).putExtra(Constants.CONTACTS_EVENT, heard);
    }
}
