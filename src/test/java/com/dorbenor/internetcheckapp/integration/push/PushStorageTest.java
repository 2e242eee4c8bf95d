/*
 * Checks that a stored push registration id is returned only while the app's version code is the
 * one it was stored under. The version code is bumped through Robolectric's package manager, after
 * which an empty string is expected.
 */
package com.dorbenor.internetcheckapp.integration.push;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PushStorageTest {

    @Test
    public void registrationIdHoldsOnlyForTheAppVersionItWasSavedWith() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PushStorage.storeRegistrationId(context, "token-1");
        assertEquals("token-1", PushStorage.getRegistrationId(context));

        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // Reinstalling the package with its versionCode plus one, say 1 becoming 2, makes the app
        // look upgraded.
        info.versionCode = info.versionCode + 1;
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);
        assertEquals("", PushStorage.getRegistrationId(context));
    }
}
