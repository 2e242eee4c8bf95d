/*
 * Runnable that tells the DetailsMapFragment's controller its timeout expired, via
 * onTimeoutExpired; the delay is set by whoever posts it.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;

public class TimeoutRunnable implements Runnable {
    final DetailsMapFragment fragment;

    public TimeoutRunnable(DetailsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        DetailsMapFragment.getDetailsMapController(fragment).onTimeoutExpired();
    }
}
