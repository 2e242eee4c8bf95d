/*
 * Runnable that calls ContinentsFragment.sendResultAndFinishOf on the held fragment when it runs,
 * so that step can be posted or deferred.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.countries.ContinentsFragment;

public class ContinentsUpdateRunnable implements Runnable {
    final ContinentsFragment fragment;

    public ContinentsUpdateRunnable(ContinentsFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        ContinentsFragment.sendResultAndFinishOf(this.fragment);
    }
}
