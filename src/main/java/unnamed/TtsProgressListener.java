/*
 * Bridges text-to-speech progress callbacks to the fragment's handler: start, done and error each
 * post a matching runnable that updates the top and bottom speech buttons. These callbacks may
 * arrive off the main thread, so view changes go through the handler; with no handler, the event
 * is dropped.
 */
package unnamed;

import android.speech.tts.UtteranceProgressListener;

import com.dorbenor.internetcheckapp.integration.translate.samsung.TranslateSubFragment;

public class TtsProgressListener extends UtteranceProgressListener {
       final TranslateSubFragment fragment;

    public TtsProgressListener(TranslateSubFragment fragment) {
             this.fragment = fragment;
    }

    @Override
    public void onStart(final String utteranceId) {
        if (TranslateSubFragment.getHandler(this.fragment) != null) {
            TranslateSubFragment.getHandler(this.fragment).post(new TtsStartRunnable(this, utteranceId));
        }
    }

    @Override
    public void onDone(String utteranceId) {
        if (TranslateSubFragment.getHandler(this.fragment) != null) {
            TranslateSubFragment.getHandler(this.fragment).post(new TtsDoneRunnable(this));
        }
    }

    @Override
    public void onError(final String utteranceId) {
        if (TranslateSubFragment.getHandler(this.fragment) != null) {
            TranslateSubFragment.getHandler(this.fragment).post(new TtsErrorRunnable(this, utteranceId));
        }
    }
}
