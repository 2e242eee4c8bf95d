/*
 * Walks the venues map screen under Robolectric in one fixed sequence: clusters, venue markers,
 * the venue card and its details intent, my location, then the map and list toggle. Each step
 * builds on the state the last one left. The map fragment is reached as a child of the screen
 * selected on the main activity. await moves the main looper's clock on and lays the window out
 * again until a condition holds. tap imitates a finger by touching the fragment's view before the
 * map reports the marker click.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.graphics.ColorUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

/** Menu 210 opens on the map: the server's venues as clustered markers, a venue card, my location, the list toggle. */
@RunWith(RobolectricTestRunner.class)
public class VenuesMapFragmentTest {
    private MainActivity main;

    /**
     * Polls the condition up to 100 times. Each round moves the main looper's clock on by 100 ms,
     * sleeps 10 ms of real time for work on other threads, and lays the decor view out again at
     * 1920 through DetailScreens.layOut. It returns without failing when the rounds run out, so a
     * timeout shows up as the caller's next assertion failing.
     */
    private void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            View root = main.getWindow().getDecorView();
            DetailScreens.layOut(root, 1920);
        }
    }

    /** A finger on the marker's icon: the fragment's touch listener records it, then the map reports the marker. */
    private static void tap(VenuesMapFragment map, Marker marker) {
        Point p = VenuesMapFragment.getGoogleMap(map).getProjection().toScreenLocation(marker.getPosition());
        // A bare ACTION_DOWN with down time 0 and no meta state, 5 pixels above the projected
        // point. It goes to the fragment's view so its touch listener sees it before the marker
        // click below.
        map.getView().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        VenuesMapFragment.getGoogleMap(map).performClick(marker.getPosition());
    }

    @Test
    public void venuesAreClusteredOnTheMapAndAVenueOpensItsCard() throws Exception {
        DetailScreens.start();
        // the click checker outlives a test while the clock starts again
        Field last = ClickEventChecker.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // -1 is written straight into the singleton's field, so this test's first click is not
        // compared with a time left by an earlier test.
        last.set(ClickEventChecker.getInstance(), -1L);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectItem(210);
        await(() -> main.getCurrentFragment().isAdded());
        VenuesAndMapsFragment screen = (VenuesAndMapsFragment) main.getCurrentFragment();
        VenuesMapFragment f = (VenuesMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.map_fragment_container);
        // Two cluster markers is the state the start zoom settles into, so the asserts below may
        // read the map only after this.
        await(() -> VenuesMapFragment.getClusterMarkers(f).size() == 2);
        GoogleMap map = VenuesMapFragment.getGoogleMap(f);

        // at the start zoom the four venues stand in two clusters, drawn at their places' centres
        assertEquals("[Barra, Maracana]", new TreeSet<>(VenuesMapFragment.getClusterMarkers(f).keySet()).toString());
        assertEquals(new LatLng(-22.977, -43.395), VenuesMapFragment.getClusterMarkers(f).get("Barra").getPosition());
        // The cluster marker held by the fragment is also one of the markers on the map itself.
        assertTrue(map.getMarkers().contains(VenuesMapFragment.getClusterMarkers(f).get("Barra")));

        // a cluster zooms in to its venues, each then its own marker
        tap(f, VenuesMapFragment.getClusterMarkers(f).get("Barra"));
        await(() -> VenuesMapFragment.getVenueMarkers(f).size() == 4);
        // Tapping the Barra cluster moved the camera to zoom 13, where the four venues split
        // apart.
        assertEquals(13f, map.getCameraPosition().zoom, 0f);
        assertEquals(new LatLng(-22.9733, -43.389), VenuesMapFragment.getVenueMarkers(f).get("CA2").getPosition());

        // a venue opens its card, the card the venue's details
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The looper clock was moved on 2 s before this second tap, as it is before each later
        // click, putting time between it and the cluster tap.
        tap(f, VenuesMapFragment.getVenueMarkers(f).get("CA2"));
        await(() -> f.getView().findViewById(R.id.venue_card).getVisibility() == View.VISIBLE);
        assertEquals("Carioca Arena 2", ((TextView) f.getView().findViewById(R.id.venue_name)).getText().toString());
        // its Route reads on the card's white
        TextView route = (TextView) f.getView().findViewById(R.id.txv_card_trace_route);
        // isShown needs the view and all its ancestors visible; 4.5 is the WCAG contrast ratio for
        // normal text, here measured against white.
        assertTrue(route.isShown() && ColorUtils.calculateContrast(route.getCurrentTextColor(), Color.WHITE) >= 4.5);
        f.getView().findViewById(R.id.venue_card_item).performClick();
        // The card click opens no real screen under Robolectric. The shadow records the intent,
        // which carries the details action and the venue code as an extra.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals("spectators.view.activity.VENUES_DETAILS", details.getAction());
        assertEquals("CA2", details.getStringExtra("venue_code"));

        // my location: with the permission, the map goes to where the device is
        Location here = new Location("gps");
        here.setLatitude(-22.95);
        here.setLongitude(-43.21);
        map.setMyLocation(here);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        View myLocation = f.getView().findViewById(R.id.imv_my_location);
        assertTrue(myLocation.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        myLocation.performClick();
        await(() -> map.getCameraPosition().target.equals(new LatLng(-22.95, -43.21)));
        assertEquals(new LatLng(-22.95, -43.21), map.getCameraPosition().target);

        // the toolbar icon swaps map and list, and back
        View list = screen.getChildFragmentManager().findFragmentById(R.id.list_fragment_container).getView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.getToolbar().getRightIcon().performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // Showing the list hides the venue card as INVISIBLE, while the list itself goes back to
        // GONE on the second press.
        assertEquals(View.INVISIBLE, f.getView().findViewById(R.id.venue_card).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.getToolbar().getRightIcon().performClick();
        assertEquals(View.GONE, list.getVisibility());
    }
}
