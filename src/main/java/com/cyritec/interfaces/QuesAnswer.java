package com.cyritec.interfaces;

import com.cyritec.model.QuestionAnswer;

/**
 * The chat screen as the recognisers see it: rows are added to its chat, and it follows the
 * microphone's state.
 */
public interface QuesAnswer {

    void add(QuestionAnswer questionAnswer);

    /** Listening has started. */
    void startRecord();

    /** Speech has ended, or listening failed. */
    void stopRecord();

    /** The utterance is handled; the next one may start. */
    void recorded();
}
