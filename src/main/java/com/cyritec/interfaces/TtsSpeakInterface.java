package com.cyritec.interfaces;

/**
 * Speaks a chat row's sentence aloud.
 */
public interface TtsSpeakInterface {
    void speak(String toSay);
}
