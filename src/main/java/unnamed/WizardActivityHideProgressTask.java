/*
 * Runnable that clears the activity's transitioning flag by calling
 * WizardActivity.setTransitioning(activity, false) when run.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardActivity;

public class WizardActivityHideProgressTask implements Runnable {
    final WizardActivity activity;

    public WizardActivityHideProgressTask(WizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WizardActivity.setTransitioning(activity, false);
    }
}
