package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchSportsFragment;

/**
 * The screen opened from here answered OK: the answer is passed on to the screen below and this
 * one closes.
 */
public class ActivityResultPoster implements Runnable {
    final TorchSportsFragment fragment;
    final Intent data;

    public ActivityResultPoster(TorchSportsFragment fragment, Intent data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        Activity activity = TorchSportsFragment.getHostActivity(this.fragment);
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, this.data);
            activity.finish();
        }
    }
}
