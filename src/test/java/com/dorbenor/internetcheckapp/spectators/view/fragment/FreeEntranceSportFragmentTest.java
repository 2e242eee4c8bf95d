package com.dorbenor.internetcheckapp.spectators.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.service.DownloadKMLService;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import server.LocalServer;

/**
 * The hub's free entrance lists the server's circuits; a circuit opens its outdoor details, and the
 * list hands the circuits' KML files to DownloadKMLService, after which a circuit opens its stored file
 * with the circuit's events.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeEntranceSportFragmentTest {

    /** The shown views with this id, once laid out (a list makes its rows then). */
    private static List<View> shown(Activity main, int id) {
        View root = main.getWindow().getDecorView();
        DetailScreens.layOut(root, 4000);
        return PlacesFragmentTest.find(root, id);
    }

    private static View tapCircuit(MainActivity main, int index) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = (View) shown(main, R.id.txv_sport_item_name).get(index).getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return row;
    }

    @Test
    public void circuitsOpenTheirDetailsAndTheirKmlIsStored() throws Exception {
        DetailScreens.start();
        Field last = ClickEventChecker.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(ClickEventChecker.getInstance(), -1L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectItem(205);
        // the home screen's requests come back first (a reply goes to the listener of the latest request)
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shown(main, R.id.rll_home_list).get(0).performClick();
        for (int i = 0; i < 100 && shown(main, R.id.txv_sport_item_name).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals("[Marathon, Open water]", PlacesFragmentTest.texts(shown(main, R.id.txv_sport_item_name)).toString());
        // the schedule tab beside it lists the free units under its header
        DetailScreens.await(() -> !shown(main, R.id.schedule_item_sports_desc_title).isEmpty());
        assertEquals("[Women's Marathon, Women's Marathon Final]", PlacesFragmentTest.texts(shown(main, R.id.schedule_item_sports_desc_title)).toString());

        String kmlUrl = LocalServer.start() + "/contents/kml/at_og2016.kml";
        tapCircuit(main, 0);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals("spectators.view.activity.OUTDOOR_SPORTS", details.getAction());
        assertEquals("AT", details.getStringExtra("discipline_code"));
        assertEquals(kmlUrl, details.getStringExtra("circuit_map"));

        // the KML service, started with the list's circuits, keeps each circuit's file
        Intent download = shadowOf(main.getApplication()).getNextStartedService();
        while (download.getAction() == null) { // the push token requests that the main screen started
            download = shadowOf(main.getApplication()).getNextStartedService();
        }
        assertEquals("spectators.kml.action.DOWNLOAD_ADD", download.getAction());
        Robolectric.buildIntentService(DownloadKMLService.class, download).create().startCommand(0, 1);
        File stored = new File(main.getFilesDir(), "at_og2016.kml");
        DetailScreens.await(() -> stored.length() > 0);
        String kml = new String(Files.readAllBytes(stored.toPath()), "UTF-8");
        assertTrue(kml, kml.contains("<name>Marathon</name>") && kml.contains("<LineString><coordinates>-43.196"));

        // with the file there, the circuit opens the schedule screen with the file's bytes: its title, its map
        // drawn from the bytes and its events
        tapCircuit(main, 0);
        Intent schedule = shadowOf(main).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals(ResultServiceFactory.getInstance().getScheduleClassName(), schedule.getStringExtra("fragmentName"));
        assertEquals("AT", schedule.getStringExtra("discipline_code"));
        assertArrayEquals(Files.readAllBytes(stored.toPath()), schedule.getByteArrayExtra("byte_array_sports_detail"));
        SubActivity events = Robolectric.buildActivity(SubActivity.class, schedule).setup().get();
        DetailScreens.await(() -> !shown(events, R.id.schedule_item_sports_name_title).isEmpty());
        assertEquals("[Women's Marathon, Women's Marathon Final]", PlacesFragmentTest.texts(shown(events, R.id.schedule_item_sports_name_title)).toString());
        assertEquals("Athletics", events.getToolbar().getTitle().getText().toString());
        Fragment schedulePage = events.getSupportFragmentManager().getFragments().get(0);
        VenuesKMLMapFragment map = (VenuesKMLMapFragment) schedulePage.getChildFragmentManager().findFragmentById(R.id.kml_map_fragment_container);
        DetailScreens.await(() -> VenuesKMLMapFragment.isMapLoaded(map));
        assertEquals(4, VenuesKMLMapFragment.getMapView(map).getGoogleMapAPI().getPolylines().get(0).getPoints().size());

        // the swimming circuit names an event 002 of its own: its list keeps to swimming, which has no free entrance,
        // and says so
        tapCircuit(main, 1);
        SubActivity swimming = Robolectric.buildActivity(SubActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        DetailScreens.await(() -> PlacesFragmentTest.texts(shown(swimming, R.id.base_empty_view_text)).toString().equals("[No free entrance events.]"));
        assertEquals("[]", PlacesFragmentTest.texts(shown(swimming, R.id.schedule_item_sports_name_title)).toString());
        assertEquals("[No free entrance events.]", PlacesFragmentTest.texts(shown(swimming, R.id.base_empty_view_text)).toString());
    }
}
