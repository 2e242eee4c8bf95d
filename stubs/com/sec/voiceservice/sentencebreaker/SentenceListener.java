// Stand-in for the vendor sentence breaker SDK (not on Maven): receives each piece of text.
package com.sec.voiceservice.sentencebreaker;

public interface SentenceListener {
    void onSentence(String sentence);
}
