/*
 * Runnable that hides the intro activity's progress dialog; it does nothing when the activity has
 * no dialog.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.IntroActivity;

public class IntroHideDialogRunnable implements Runnable {
    final IntroActivity activity;

    public IntroHideDialogRunnable(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Use the given progress interface, if any
        if (IntroActivity.getProgressDialog(activity) != null) {
            IntroActivity.getProgressDialog(activity).hide();
        }
    }
}
