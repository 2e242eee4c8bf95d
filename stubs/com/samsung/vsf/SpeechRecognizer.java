// Stand-in for the vendor speech recogniser SDK (com.samsung.vsf, not on Maven). It hands the work
// to the platform's android.speech.SpeechRecognizer with the configured locale and passes its
// callbacks on; the best result comes back under "utterance". Of the Config settings only the
// locale and the partial-results flag are used; the vendor server, dumps and models are not.
package com.samsung.vsf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Wraps one platform recogniser, built in the constructor, for its whole life; only the first
 * platform hypothesis is kept, and callbacks that arrive while no listener is set are dropped.
 */
public class SpeechRecognizer {

    public static class Config {
        String locale;
        boolean partialResults;

        public Config setLocale(String locale) { this.locale = locale; return this; }
        public Config setIsPartialResultsRequired(boolean required) { partialResults = required; return this; }
        public Config setIsRMSRequired(boolean required) { return this; }
        public Config setIsRecordingRequired(boolean required) { return this; }
        public Config setUsePLM(boolean use) { return this; }
        public Config setTOSAccepted(boolean accepted, boolean dataAccepted) { return this; }
        public Config setIsPCMDumpRequired(boolean required) { return this; }
        public Config setIsSPXDumpRequired(boolean required) { return this; }
        public Config setASRDictationModel(String model) { return this; }
        public Config setSamplingRate(int rate) { return this; }
        public Config setIsNoiseSeparationRequired(boolean required) { return this; }
        public Config setIsEncodingRequired(boolean required) { return this; }
        public Config setIsSpeechDetectionNotificationRequired(boolean required) { return this; }
        public Config setIsSpeechDetectionRequired(boolean required) { return this; }
        public Config setServerDetails(String host, int port, boolean tls, String certPath) { return this; }
        public Config setEPDThresholdDuration(int millis) { return this; }
    }

    private final android.speech.SpeechRecognizer recognizer;
    private final Config config;
    private RecognitionListener listener;

    private SpeechRecognizer(Context context, Config config) {
        this.config = config;
        this.recognizer = android.speech.SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(new Relay());
    }

    public static SpeechRecognizer createSpeechRecognizer(Context context, Config config) {
        return new SpeechRecognizer(context, config);
    }

    public void setListener(RecognitionListener listener) {
        this.listener = listener;
    }

    public void startListening() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (config.locale != null) intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, config.locale);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, config.partialResults);
        recognizer.startListening(intent);
    }

    public void stopListening() {
        recognizer.stopListening();
    }

    public void cancelRecognition() {
        recognizer.cancel();
    }

    public void destroy() {
        recognizer.destroy();
    }

    private static Properties toProperties(Bundle results) {
        Properties properties = new Properties();
        ArrayList<String> texts = results == null ? null
                : results.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION);
        if (texts != null && !texts.isEmpty() && texts.get(0) != null) {
            properties.setProperty("utterance", texts.get(0));
        }
        return properties;
    }

    private class Relay implements android.speech.RecognitionListener {
        @Override public void onReadyForSpeech(Bundle params) { if (listener != null) listener.onReadyForSpeech(params); }
        @Override public void onBeginningOfSpeech() { if (listener != null) listener.onBeginningOfSpeech(); }
        @Override public void onRmsChanged(float rmsdB) { if (listener != null) listener.onRmsChanged(rmsdB); }
        @Override public void onEndOfSpeech() { if (listener != null) listener.onEndOfSpeech(); }
        @Override public void onEvent(int eventType, Bundle params) { }

        @Override
        public void onBufferReceived(byte[] buffer) {
            if (listener == null) return;
            // Each pair of bytes is read low byte first into one 16-bit sample, so bytes 0x34,
            // 0x12 give 0x1234, and an odd trailing byte is dropped.
            short[] samples = new short[buffer.length / 2];
            for (int i = 0; i < samples.length; i++) {
                samples[i] = (short) ((buffer[2 * i] & 0xff) | (buffer[2 * i + 1] << 8));
            }
            listener.onBufferReceived(samples);
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            if (listener != null) listener.onPartialResults(toProperties(partialResults));
        }

        @Override
        public void onResults(Bundle results) {
            if (listener != null) listener.onResults(toProperties(results));
        }

        @Override
        public void onError(int error) {
            if (listener == null) return;
            listener.onErrorString("speech recognition error " + error);
            listener.onError(String.valueOf(error));
        }
    }
}
