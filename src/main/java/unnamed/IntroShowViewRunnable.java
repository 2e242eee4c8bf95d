/*
 * Runnable that makes the intro activity's progress view visible, the counterpart of the hide
 * runnable, and does nothing when the view is absent.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.IntroActivity;

public class IntroShowViewRunnable implements Runnable {
    final IntroActivity activity;

    public IntroShowViewRunnable(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (IntroActivity.getProgressView(activity) != null) {
            IntroActivity.getProgressView(activity).setVisibility(View.VISIBLE);
        }
    }
}
