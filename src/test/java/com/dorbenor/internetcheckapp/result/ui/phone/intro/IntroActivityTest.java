/*
 * Starts IntroActivity and polls the application for the first activity it launches. On a first
 * run it must open the wizard and leave the master DB version moved on by the patch. Once the
 * wizard's finish status is stored, it must open the main screen instead.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: splash, broadcaster and version check, master DB patch, DB init, then the next screen. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Sets up IntroActivity, then runs up to 600 rounds. Each round advances the main looper by
     * 100 ms, which is 60 seconds of looper time in all, and sleeps 10 ms so that background work
     * can post back. It returns the first intent started, or null, on which the caller's
     * getComponent throws.
     */
    private static Intent next() throws InterruptedException {
        Robolectric.buildActivity(IntroActivity.class).setup();
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void firstRunPatchesTheMasterDbAndOpensTheWizard() throws Exception {
        assertEquals(WizardActivity.class.getName(), next().getComponent().getClassName());
        // the local server's patch list moves the bundled master DB on to its version
        assertEquals("20160802", PreferenceHelper.getInstance().getMasterDBVersion());
    }

    @Test
    public void afterTheWizardOpensMain() throws Exception {
        // The stored status must be set before the activity starts, since the choice of next
        // screen reads it.
        PreferenceHelper.getInstance().setWizardFinishStatus("wizard_finish");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }
}
