// Stand-in for the vendor speech recogniser SDK (com.samsung.vsf, not on Maven): the callbacks the
// app's voice-input screen implements.
package com.samsung.vsf;

import android.os.Bundle;

import java.util.Properties;

public interface RecognitionListener {
    void onReadyForSpeech(Bundle params);

    void onBeginningOfSpeech();

    void onRmsChanged(float rmsdB);

    void onEndOfSpeech();

    void onBufferReceived(short[] buffer);

    void onPartialResults(Properties results);

    /** The recognised text is under "utterance". */
    void onResults(Properties results);

    void onError(String error);

    void onErrorString(String error);
}
