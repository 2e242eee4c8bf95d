/*
 * Runnable that makes the intro activity's progress view invisible, keeping its layout space, and
 * does nothing when the view is absent.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.IntroActivity;

public class IntroHideViewRunnable implements Runnable {
    final IntroActivity activity;

    public IntroHideViewRunnable(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (IntroActivity.getProgressView(activity) != null) {
            IntroActivity.getProgressView(activity).setVisibility(View.INVISIBLE);
        }
    }
}
