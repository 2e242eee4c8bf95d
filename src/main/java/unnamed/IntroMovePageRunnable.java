/*
 * Runnable that leaves the intro screen for the next one. With no stored wizard finish status it
 * starts the setup wizard; otherwise it starts the main screen with the intro's extras copied
 * over. In both cases it then finishes the intro activity.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.IntroActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardActivity;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class IntroMovePageRunnable implements Runnable {
    final IntroActivity activity;

    public IntroMovePageRunnable(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Any non-empty stored status counts as finished, whatever page it names.
        boolean wizardFinished = !TextUtils.isEmpty(PreferenceHelper.getInstance().getWizardFinishStatus());

        SBDebugLog.d(IntroActivity.getTag(), "movePage(" + wizardFinished + ")");

        if (!wizardFinished) {
            Intent intent = new Intent(activity, WizardActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = IntroActivity.getMainIntent(activity, activity);
            // With a null main intent no screen is started and the auto refresh reset is skipped,
            // but finish below still runs.
            if (intent != null) {
                IntroActivity.copyIntentExtras(activity, intent);
                activity.startActivity(intent);

                IntroActivity.resetAutoRefreshFrequency(activity);
            }
        }
        activity.finish();
    }
}
