/*
 * Downloads images from the local server through the ImageManager singleton and checks that each
 * one reaches its listener. serve sets the application context, loads device info and starts the
 * CacheManager before any download. It also writes the server config, whose base address every URL
 * starts from.
 */
package com.lanleno.simba.android.framework.module.imagemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ImageManagerTest {

    /**
     * Base address of the local server, as returned by writeConfig.
     */
    private String base;

    @Before
    public void serve() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        SBDeviceInfo.loadDeviceInfo(app);
        CacheManager.init(app);
        base = LocalServer.writeConfig(app.getFilesDir());
    }

    @Test
    public void downloadReachesItsListenerAndAMissingImageFails() throws Exception {
        final Map<String, ImageRequest> heard = new HashMap<>();
        // Heard outcomes are keyed complete or fail, so a size of 2 means one of each; a second
        // result of the same kind would overwrite the first.
        OnImageListener listener = new OnImageListener() {
            public void onDownloadComplete(ImageRequest request) { heard.put("complete", request); }
            public void onDownloadFail(ImageRequest request) { heard.put("fail", request); }
            public void onDownloadCancel(ImageRequest request) { }
        };
        ImageManager.getInstance().download(base + "/contents/img/test_M.png", listener);
        ImageManager.getInstance().download(base + "/contents/none.png", listener);
        DetailScreens.await(() -> heard.size() == 2); // behind the image requests that earlier screens queued

        // The completed request is the existing test_M.png, and it carries a decoded bitmap.
        assertNotNull(heard.get("complete").getBitmap());
        assertEquals(2, heard.size());
    }

    @Test
    public void anImageWhosePathHasASpaceComesFromTheServersPort() throws Exception {
        final Map<String, ImageRequest> heard = new HashMap<>();
        // The space is left raw in the URL passed to download.
        ImageManager.getInstance().download(base + "/contents/img/test two_M.png", new OnImageListener() {
            public void onDownloadComplete(ImageRequest request) { heard.put("complete", request); }
            public void onDownloadFail(ImageRequest request) { heard.put("fail", request); }
            public void onDownloadCancel(ImageRequest request) { }
        });
        // Waits for the one outcome; only a complete entry passes the assert below.
        DetailScreens.await(() -> heard.size() == 1);

        assertNotNull(heard.get("complete").getBitmap());
    }
}
