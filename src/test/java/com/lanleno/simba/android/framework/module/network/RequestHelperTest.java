/*
 * Sends GET and POST requests through the RequestHelper singleton to the local server and checks
 * how replies are parsed, refused or taken from the cache. setUp sets static application state and
 * builds one activity. request fills in the uuid, the activity, a fresh Outcome listener and
 * hidden popups, and await idles the main looper until that listener hears a result. The tests
 * cover the element class chosen by the uuid, the failure path for a refused result code or an
 * unknown page, and the CMS reply cache.
 */
package com.lanleno.simba.android.framework.module.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.CommonNewsListElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.DeviceVerChkElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.PushSettingElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {

    private Activity activity;

    /** What the listener heard: completed or failed, with the parsed protocol. */
    static class Outcome implements OnDataListener {
        /**
         * Null until the listener is called, which is what await polls; true on completion, false
         * on failure.
         */
        Boolean completed;
        ProtocolBase protocol;

        @Override
        public void onDataCompleted(RequestDataBase reqData, ProtocolBase serverProtocol) {
            protocol = serverProtocol;
            completed = true;
        }

        @Override
        public void onDataFailed(RequestDataBase reqData, ProtocolBase serverProtocol) {
            protocol = serverProtocol;
            completed = false;
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the test application is not RioBaseApplication, so its context is set by hand
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        RioBaseApplication.appLangCode = LangCode.ENG;
        LocalServer.writeConfig(app.getFilesDir());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns the same object it was given, so a call can fill a GetRequestData or PostRequestData
     * and keep its type.
     */
    private <T extends RequestDataBase> T request(T data, String uuid) {
        data.uuid = uuid;
        data.activity = activity;
        data.onDataListener = new Outcome();
        data.isHideTryAgain = true;
        data.isHideDisconnectPop = true;
        return data;
    }

    /**
     * Up to 1000 rounds of idling the main looper and sleeping 10 ms, about 10 s. On timeout,
     * completed stays null and the caller's assertEquals fails.
     */
    private static Outcome await(RequestDataBase data) throws InterruptedException {
        Outcome outcome = (Outcome) data.onDataListener;
        for (int i = 0; i < 1000 && outcome.completed == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return outcome;
    }

    @Test
    public void getIsParsedIntoTheElementOfItsUuid() throws Exception {
        GetRequestData get = request(new GetRequestData(), "/intro/deviceVerChk");
        get.param = "appver=0.1&tablet=N";
        RequestHelper.getInstance().requestGetData(get);

        Outcome outcome = await(get);
        assertEquals(Boolean.TRUE, outcome.completed);
        DeviceVerChkElement element = (DeviceVerChkElement) outcome.protocol;
        // 200000 is the result code of a successful reply, the same code the refused case below
        // must not have.
        assertEquals("200000", element.header.result_code);
        // an app version under the minimum is told to update
        assertEquals("001003", element.body.deviceVerChk.update_type);
    }

    @Test
    public void postSendsItsBodyAndIsParsedIntoTheElementOfItsUuid() throws Exception {
        PostRequestData post = request(new PostRequestData(), "/favorites/pushSetting");
        post.body = "{\"header\":{\"device_id\":\"test\"},\"body\":{\"push_yn\":\"Y\",\"country_medal_yn\":\"Y\"}}";
        RequestHelper.getInstance().requestPostData(post);

        Outcome outcome = await(post);
        assertEquals(Boolean.TRUE, outcome.completed);
        PushSettingElement.PushSetting setting = ((PushSettingElement) outcome.protocol).body.pushSetting;
        assertEquals("Y", setting.push_yn);
        assertEquals("Y", setting.country_medal_yn);
        // The posted body sets only push_yn and country_medal_yn, and athlete_medal_yn comes back
        // N.
        assertEquals("N", setting.athlete_medal_yn);
    }

    @Test
    public void otherResultCodeAndNotFoundFail() throws Exception {
        PostRequestData post = request(new PostRequestData(), "/intro/emailReg");
        // The email value is not an address, and the server refuses it with a result code other
        // than 200000, which counts as a failure.
        post.body = "{\"body\":{\"email\":\"not an address\"}}";
        RequestHelper.getInstance().requestPostData(post);
        Outcome refused = await(post);
        assertEquals(Boolean.FALSE, refused.completed);
        assertNotEquals("200000", RequestHelper.getInstance().getResultCode(refused.protocol));

        GetRequestData get = request(new GetRequestData(), "/intro/noSuchPage");
        RequestHelper.getInstance().requestGetData(get);
        assertEquals(Boolean.FALSE, await(get).completed);
        // An unknown path fails too, with the not found error recorded on the request itself.
        assertEquals(RequestDataBase.ERR_HTTP_NOT_FOUND, get.errLocalMsg);
    }

    @Test
    public void cmsReplyIsServedFromTheCacheWithinItsMaxAge() throws Exception {
        // The uuid of the home news list is taken from CMSApi by the enum's ordinal.
        String uuid = CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.HomeNews.ordinal());
        GetRequestData first = request(new GetRequestData(), uuid);
        first.param = "?page=1&pagesize=2";
        RequestHelper.getInstance().requestGetDataFromCMS(first);
        Outcome fromServer = await(first);
        assertEquals(Boolean.TRUE, fromServer.completed);
        assertTrue(((CommonNewsListElement) fromServer.protocol).items.size() > 0);

        // the cached copy is changed, so a reply from the cache can be told from the server's
        File cached = new File(activity.getCacheDir(), "json" + first.maxAgeKey + ".json");
        // the worker thread writes the cache file after it has handed over the reply
        for (int i = 0; i < 500 && cached.length() == 0; i++) {
            Thread.sleep(10);
        }
        // The file, named from first.maxAgeKey in the activity's cache directory, must have
        // content before it is overwritten.
        assertTrue(cached.length() > 0);
        // It is replaced by one item titled cached, so only a reply read from the file can show
        // that title.
        try (FileWriter writer = new FileWriter(cached)) {
            writer.write("{\"items\":[{\"title\":\"cached\"}]}");
        }
        GetRequestData second = request(new GetRequestData(), uuid);
        second.param = "?page=1&pagesize=2";
        RequestHelper.getInstance().requestGetDataFromCMS(second);
        // The same uuid and params within the max age are answered from the file, not from the
        // server.
        Outcome fromCache = await(second);
        assertEquals(Boolean.TRUE, fromCache.completed);
        assertEquals("cached", ((CommonNewsListElement) fromCache.protocol).items.get(0).title);
    }
}
