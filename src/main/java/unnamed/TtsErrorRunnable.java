package unnamed;

import com.dorbenor.internetcheckapp.integration.translate.samsung.TranslateSubFragment;

/**
 * On a speech error both buttons are deselected, whichever one was speaking. A null button is
 * skipped.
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
        if (TranslateSubFragment.getTopTtsButton(this.listener.fragment) != null) {
            TranslateSubFragment.getTopTtsButton(this.listener.fragment).setSelected(false);
        }
        if (TranslateSubFragment.getBottomTtsButton(this.listener.fragment) != null) {
            TranslateSubFragment.getBottomTtsButton(this.listener.fragment).setSelected(false);
        }
    }
}
