package unnamed;

import com.dorbenor.internetcheckapp.torchrelay.TorchMainActivity;

/**
 * Ends the back-press exit window, so the next back press warns again.
 */
public class ResetExitPendingRunnable implements Runnable {
    final TorchMainActivity activity;

    public ResetExitPendingRunnable(TorchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TorchMainActivity.setExitPending(this.activity, false);
    }
}
