package unnamed;

import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchScheduleDetailFragment;

/**
 * Once the tabs are set up, asks for the day's itinerary, posts and photos.
 */
public class DelayedTabSetupRunnable implements Runnable {
    final TorchScheduleDetailFragment fragment;

    public DelayedTabSetupRunnable(TorchScheduleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.isAdded()) {
            this.fragment.requestItineraryDetail();
            this.fragment.requestPostDetail();
            this.fragment.requestImageDetail();
        }
    }
}
