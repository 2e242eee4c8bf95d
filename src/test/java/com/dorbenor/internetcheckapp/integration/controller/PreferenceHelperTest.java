/*
 * Checks that preference writes queued on one PreferenceHelper reach storage, so that a second
 * helper made afterwards reads them back. The application's static context and language are set
 * first. Three writes are then queued, and the test waits on the callback of the last one before
 * reading back through a new instance.
 */
package com.dorbenor.internetcheckapp.integration.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void aFreshHelperReadsWhatTheQueuedWriterWrote() throws Exception {
        // appContext is set by reflection to the Robolectric application, so that code reading
        // RioBaseApplication's context gets the test's application. appLangCode is fixed to
        // English before any helper is made.
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        RioBaseApplication.appLangCode = LangCode.ENG;

        PreferenceHelper helper = PreferenceHelper.getNewInstance();
        helper.setCountrySearchHistory(new ArrayList<>(Arrays.asList("Brazil", "Kenya")));
        helper.setWizardEmail("fan@example.com");
        CountDownLatch written = new CountDownLatch(1);
        // the writer takes requests in order: once this one is done, so are the two above
        helper.setLanguageInfo("POR", written::countDown);
        // await returns false after 10 s with no callback, which fails the test instead of letting
        // it hang.
        assertTrue(written.await(10, TimeUnit.SECONDS));

        // A second instance, not the first, so the three values are read back through a helper
        // that did none of the writing.
        PreferenceHelper reloaded = PreferenceHelper.getNewInstance();
        assertEquals("POR", reloaded.getLanguageInfo());
        assertEquals("fan@example.com", reloaded.getWizardEmail());
        assertEquals(Arrays.asList("Brazil", "Kenya"), reloaded.getCountrySearchHistory());
    }
}
