package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchBriefFragment;

/**
 * The screen opened from here answered OK: the answer is passed on to the screen below and this
 * one closes.
 */
public class TorchBriefResultRunnable implements Runnable {
    final TorchBriefFragment fragment;
    final Intent data;

    public TorchBriefResultRunnable(TorchBriefFragment fragment, Intent data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        Activity activity = TorchBriefFragment.getHostActivity(this.fragment);
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, this.data);
            activity.finish();
        }
    }
}
