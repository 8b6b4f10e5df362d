// Stands in for PocketSphinx's SpeechRecognizer (a microphone and decoder): a run hands it the words heard with hear().
package edu.cmu.pocketsphinx;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SpeechRecognizer {
    private static SpeechRecognizer listening;
    private final List<RecognitionListener> listeners = new ArrayList<>();
    private Hypothesis heard;

    SpeechRecognizer() {
    }

    /**
     * Speaks words to the recogniser that is listening, on the main thread: its listeners get
     * onBeginningOfSpeech, onPartialResult and, unless they restarted the search, onEndOfSpeech.
     * The final result reaches onResult when stop() is called. Returns false when none listens.
     */
    public static boolean hear(String words) {
        SpeechRecognizer r = listening;
        if (r == null) return false;
        Hypothesis h = r.heard = new Hypothesis(words);
        for (RecognitionListener l : new ArrayList<>(r.listeners)) l.onBeginningOfSpeech();
        for (RecognitionListener l : new ArrayList<>(r.listeners)) l.onPartialResult(h);
        if (listening == r && r.heard == h)
            for (RecognitionListener l : new ArrayList<>(r.listeners)) l.onEndOfSpeech();
        return true;
    }

    public void addListener(RecognitionListener listener) {
        listeners.add(listener);
    }

    public void addKeyphraseSearch(String name, String phrase) {
    }

    public void addGrammarSearch(String name, File file) {
    }

    public boolean startListening(String searchName) {
        if (listening == this) return false;
        heard = null;
        listening = this;
        return true;
    }

    public boolean stop() {
        if (listening != this) return false;
        listening = null;
        Hypothesis h = heard;
        heard = null;
        for (RecognitionListener l : new ArrayList<>(listeners)) l.onResult(h);
        return true;
    }

    public boolean cancel() {
        if (listening != this) return false;
        listening = null;
        heard = null;
        return true;
    }

    public void shutdown() {
        cancel();
    }
}
