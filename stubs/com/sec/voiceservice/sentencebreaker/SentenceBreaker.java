// Stand-in for the vendor sentence breaker SDK (not on Maven). It splits a text at sentence ends
// (java.text.BreakIterator for the locale) and hands on pieces of whole sentences no longer than
// the maximum length; a longer sentence is cut at that length.
package com.sec.voiceservice.sentencebreaker;

import java.text.BreakIterator;
import java.util.Locale;

public class SentenceBreaker {
    private int maxLength = Integer.MAX_VALUE;
    private SentenceListener listener;

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setSentenceListener(SentenceListener listener) {
        this.listener = listener;
    }

    public void breakSentences(Locale locale, String text) {
        BreakIterator it = BreakIterator.getSentenceInstance(locale);
        it.setText(text);
        StringBuilder piece = new StringBuilder();
        for (int start = it.first(), end = it.next(); end != BreakIterator.DONE; start = end, end = it.next()) {
            String sentence = text.substring(start, end);
            if (piece.length() > 0 && piece.length() + sentence.length() > maxLength) {
                emit(piece.toString());
                piece.setLength(0);
            }
            while (sentence.length() > maxLength) {
                emit(sentence.substring(0, maxLength));
                sentence = sentence.substring(maxLength);
            }
            piece.append(sentence);
        }
        if (piece.length() > 0) emit(piece.toString());
    }

    private void emit(String piece) {
        if (listener != null) listener.onSentence(piece);
    }
}
