/*
 * Posted by TtsProgressListener when an utterance finishes. On the handler's thread it deselects
 * both the top and bottom speech buttons, skipping any that is null, so neither shows as speaking.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.translate.samsung.TranslateSubFragment;

class TtsDoneRunnable implements Runnable {
    final TtsProgressListener listener;

    TtsDoneRunnable(TtsProgressListener listener) {
        this.listener = listener;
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
