/*
 * Runnable that shows the intro activity's progress dialog, called with false and true, and does
 * nothing when the activity has no dialog.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.IntroActivity;

public class IntroShowDialogRunnable implements Runnable {
    final IntroActivity activity;

    public IntroShowDialogRunnable(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Use the given progress interface, if any
        if (IntroActivity.getProgressDialog(activity) != null) {
            IntroActivity.getProgressDialog(activity).show(false, true);
        }
    }
}
