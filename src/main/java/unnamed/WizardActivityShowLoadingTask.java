/*
 * Runnable that, when run, passes false to WizardActivity.setExitPending for the activity given at
 * construction.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardActivity;

public class WizardActivityShowLoadingTask implements Runnable {
    final WizardActivity activity;

    public WizardActivityShowLoadingTask(WizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WizardActivity.setExitPending(activity, false);
    }
}
