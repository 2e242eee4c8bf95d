/*
 * Marks which speech button is active when an utterance starts. The utterance id top_tts_speaking
 * selects the top button and deselects the bottom one, and any other id does the reverse. Null
 * buttons are skipped. It runs on the fragment's handler, posted there by TtsProgressListener.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.translate.samsung.TranslateSubFragment;

class TtsStartRunnable implements Runnable {
    final String utteranceId;
    final TtsProgressListener listener;

    TtsStartRunnable(TtsProgressListener listener, String utteranceId) {
        this.listener = listener;
        this.utteranceId = utteranceId;
    }

    @Override
    public void run() {
        if ("top_tts_speaking".equals(this.utteranceId)) {
            if (TranslateSubFragment.getTopTtsButton(this.listener.fragment) != null) {
                TranslateSubFragment.getTopTtsButton(this.listener.fragment).setSelected(true);
            }
            if (TranslateSubFragment.getBottomTtsButton(this.listener.fragment) != null) {
                TranslateSubFragment.getBottomTtsButton(this.listener.fragment).setSelected(false);
            }
        } else {
            if (TranslateSubFragment.getTopTtsButton(this.listener.fragment) != null) {
                TranslateSubFragment.getTopTtsButton(this.listener.fragment).setSelected(false);
            }
            if (TranslateSubFragment.getBottomTtsButton(this.listener.fragment) != null) {
                TranslateSubFragment.getBottomTtsButton(this.listener.fragment).setSelected(true);
            }
        }
    }
}
