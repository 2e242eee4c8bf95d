/*
 * Requests the medal table as a GET through the RequestHelper singleton and checks the parsed
 * reply. The static context, language and current competition OG2016 are set first, since the uuid
 * built from them carries the competition code. The listener keeps the reply in a one-slot array,
 * and the test idles the main looper until that slot is filled.
 */
package com.lanleno.simba.android.framework.module.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.CDNApi;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalListElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import server.LocalServer;

/** A CDN file: its uuid is built by CDNApi and its reply parsed by the CDN prefix, here from the local server. */
@RunWith(RobolectricTestRunner.class)
public class RequestHelperCdnTest {

    @Test
    public void medalTableFileRanksCountriesByTheirResults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the test application is not RioBaseApplication, so its context is set by hand
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        RioBaseApplication.appLangCode = LangCode.ENG;
        LocalServer.writeConfig(app.getFilesDir());
        PreferenceHelper.getInstance().setCurCompCode("OG2016");

        // A one-slot array lets the anonymous listener store the reply in a local that the test
        // reads afterwards.
        final ProtocolBase[] reply = new ProtocolBase[1];
        GetRequestData get = new GetRequestData();
        get.uuid = CDNApi.getCDNUuid(ServerApiConst.API_MEDAL_LIST);
        // A built and resumed activity is handed to the request, with the retry and disconnect
        // popups turned off.
        get.activity = Robolectric.buildActivity(Activity.class).setup().get();
        get.isHideTryAgain = true;
        get.isHideDisconnectPop = true;
        get.onDataListener = new OnDataListener() {
            @Override
            public void onDataCompleted(RequestDataBase reqData, ProtocolBase serverProtocol) {
                reply[0] = serverProtocol;
            }

            // Failure is ignored, so a failed request leaves reply[0] null. The loop then runs out
            // after about 10 s, and reading body below throws a NullPointerException.
            @Override
            public void onDataFailed(RequestDataBase reqData, ProtocolBase serverProtocol) {
            }
        };
        RequestHelper.getInstance().requestGetData(get);
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms let the worker thread
        // deliver the reply.
        for (int i = 0; i < 1000 && reply[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // The uuid is the file path CDNApi built from the medal list API and the OG2016 code.
        assertEquals("/json/medals/OG2016_medalsList.json", get.uuid);
        MedalListElement.Medal first = ((MedalListElement) reply[0]).body.medalRank.medalsList.get(0);
        // two golds (one shared) and a silver in the results put the United States first
        assertEquals("USA", first.noc_code);
        // Medal counts are held as strings, so they are compared as text.
        assertEquals("2", first.me_gold);
        assertEquals("1", first.me_silver);
        assertEquals("3", first.me_tot);
    }
}
