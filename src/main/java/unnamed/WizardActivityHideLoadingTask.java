/*
 * Runnable that, when run, calls WizardActivity.setTransitioning with false for the activity given
 * at construction.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardActivity;

public class WizardActivityHideLoadingTask implements Runnable {
    final WizardActivity activity;

    public WizardActivityHideLoadingTask(WizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WizardActivity.setTransitioning(activity, false);
    }
}
