package unnamed;

import com.dorbenor.internetcheckapp.integration.translate.samsung.TranslateSubFragment;

/**
 * On a speech error the buttons are set exactly as at start. "top_tts_speaking" selects the top
 * button, and any other ID, null included, selects the bottom. A null button is skipped.
 */
class TtsErrorRunnable implements Runnable {
    final String utteranceId;
    final TtsProgressListener listener;

    TtsErrorRunnable(TtsProgressListener listener, String utteranceId) {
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
