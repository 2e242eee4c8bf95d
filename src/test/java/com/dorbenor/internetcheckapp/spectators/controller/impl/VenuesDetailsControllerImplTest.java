/*
 * Robolectric tests of the venue details controller. The controller receives a venue reply parsed
 * with Gson through a VenuesDetailsDataListener. setUp sets the application context, writes local
 * server settings and loads the venues-and-maps properties cache. It gives the controller a proxy
 * view that logs the name of every call in order and keeps the venue passed to any showVenueDetail
 * method. The tests check which calls were made, in what order, and what the shown venue holds.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.cache.VenuesAndMapsPropertiesCache;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.VenuesDetailsView;
import com.dorbenor.internetcheckapp.spectators.view.util.AssetsUtil;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.VenueDetailsElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalServer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.VenuesDetailsDataListener;

@RunWith(RobolectricTestRunner.class)
public class VenuesDetailsControllerImplTest {

    /**
     * The reply has two transports and two guides, and in each pair one entry has empty fields;
     * the tests count what is left after those are dropped.
     */
    private static final String REPLY = "{\"id\":\"BAR01\",\"name\":\"Olympic Arena\",\"cluster\":\"Barra\","
            + "\"latitude\":\"-22.975\",\"longitude\":\"-43.392\",\"description\":\"Indoor arena\",\"address\":\"Av. Embaixador\","
            + "\"whenToArrive\":\"60\",\"sportIds\":[],\"urlImagePhoto\":\"http://127.0.0.1/img/arena.png\","
            + "\"headerImages\":[{\"urlImage\":\"http://127.0.0.1/img/arena.png\"}],"
            + "\"transports\":[{\"type\":\"BRT\",\"descriptionHtml\":\"<b>BRT</b> station\"},{\"type\":\"\",\"descriptionHtml\":\"\"}],"
            + "\"guides\":[{\"title\":\"\",\"urlDownload\":\"\"},{\"title\":\"Guide\",\"urlDownload\":\"http://127.0.0.1/guides/arena.pdf\"}]}";

    private VenuesDetailsControllerImpl controller;
    /**
     * View method names in call order, so the tests can check both presence and sequence.
     */
    private final List<String> calls = new ArrayList<>();
    private Venue shown;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        // the settings that the database manager reads point at the local server
        LocalServer.writeConfig(app.getFilesDir());
        controller = new VenuesDetailsControllerImpl(null);
        // what onPostCreate does with the properties asset before the venue is requested
        VenuesAndMapsPropertiesCache.getInstance().init(AssetsUtil.getInstance()
                .readAsString(app, app.getString(R.string.venues_and_maps_property_json_path)));
        VenuesDetailsView view = (VenuesDetailsView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{VenuesDetailsView.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    // Both showVenueDetailsScreen and showVenueDetailEmptyScreen match this
                    // prefix; the venue is read from the first argument.
                    if (m.getName().startsWith("showVenueDetail")) {
                        shown = (Venue) a[0];
                    }
                    return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        controller.onCreate(view, null);
    }

    @Test
    public void venueReplyFillsTheDetailsScreen() {
        VenueDetailsElement reply = new Gson().fromJson(REPLY, VenueDetailsElement.class);
        // The listener is built for the id BAR01, the same id as in the reply.
        new VenuesDetailsDataListener(controller, "BAR01").onDataCompleted(new RequestDataBase(), reply);

        // Cached fragments must be cleared before the details screen is shown.
        assertTrue(calls.indexOf("clearCachedFragments") < calls.indexOf("showVenueDetailsScreen"));
        assertTrue(calls.contains("showShareMenu"));
        assertEquals("Olympic Arena", shown.getName());
        assertEquals("Indoor arena", shown.getDetails().getAbout());
        // The transport with an empty type and description is dropped, leaving the BRT one.
        assertEquals(1, shown.getDetails().getTransports().size());
        assertEquals("BRT", shown.getDetails().getTransports().get(0).getType());
        // Only the guide with a title and a download URL is kept.
        assertEquals(1, shown.getDetails().getGuides().size());
        // the file name counts the skipped guide too
        assertEquals("BAR01_2_http___127.0.0.1_guides_arena.pdf", shown.getDetails().getGuides().get(0).getFileName());
    }

    @Test
    public void replyWithoutVenueShowsTheEmptyScreen() {
        // A reply with a name but no id is treated as having no venue.
        VenueDetailsElement reply = new Gson().fromJson("{\"name\":\"No id\"}", VenueDetailsElement.class);
        new VenuesDetailsDataListener(controller, "BAR01").onDataCompleted(new RequestDataBase(), reply);

        assertTrue(calls.contains("showVenueDetailEmptyScreen"));
        assertTrue(calls.contains("hideShareMenu"));
        // The empty path leaves cached fragments alone.
        assertTrue(!calls.contains("clearCachedFragments"));
    }
}
