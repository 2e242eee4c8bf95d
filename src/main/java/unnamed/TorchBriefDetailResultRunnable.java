package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchBriefDetailFragment;

/**
 * The screen opened from here answered OK: the answer is passed on to the screen below and this
 * one closes.
 */
public class TorchBriefDetailResultRunnable implements Runnable {
    final TorchBriefDetailFragment fragment;
    final Intent data;

    public TorchBriefDetailResultRunnable(TorchBriefDetailFragment fragment, Intent data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        Activity activity = TorchBriefDetailFragment.getHostActivity(this.fragment);
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, this.data);
            activity.finish();
        }
    }
}
