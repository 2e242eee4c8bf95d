/*
 * Runnable that sets the captured view to VISIBLE each time it runs; running it again just
 * reapplies the same visibility.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.SpectatorsInfoFragment;

public class DetailRevealRunnable implements Runnable {
    final SpectatorsInfoFragment fragment;
    final View view;

    public DetailRevealRunnable(final SpectatorsInfoFragment fragment, final View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
