/*
 * Starts the outdoor sports details screen with the extras the marathon entry uses, and points its
 * circuit at a KML file on the local server. After the mini map fragment appears and its circuit
 * polyline is drawn, the test checks the sport's header, the polyline's points and the camera's
 * centre. A tap on the map must start SubActivity. Built from that intent, SubActivity shows the
 * same four-point circuit full screen under the discipline name.
 */
package com.dorbenor.internetcheckapp.spectators.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesKMLMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.LocalServer;

/** An outdoor sport's details draw its circuit from the server's KML; a tap on the mini map opens it full screen. */
@RunWith(RobolectricTestRunner.class)
public class OutdoorSportsDetailsActivityTest {

    /**
     * Shared by the mini map and the full-screen fragment. The short-circuit order waits in turn
     * for the map view, then its GoogleMap, then at least one polyline, so no step dereferences a
     * null.
     */
    private static GoogleMap circuitMap(VenuesKMLMapFragment kml) throws InterruptedException {
        DetailScreens.await(() -> VenuesKMLMapFragment.getMapView(kml) != null && VenuesKMLMapFragment.getMapView(kml).getGoogleMapAPI() != null
                && !VenuesKMLMapFragment.getMapView(kml).getGoogleMapAPI().getPolylines().isEmpty());
        return VenuesKMLMapFragment.getMapView(kml).getGoogleMapAPI();
    }

    @Test
    public void circuitIsDrawnFromItsKmlAndOpensFullScreen() throws Exception {
        // Called before any screen is built, as in the other detail screen tests.
        DetailScreens.start();
        // as the free entrance list starts it for the marathon
        Intent intent = new Intent("spectators.view.activity.OUTDOOR_SPORTS").putExtra("request_type", 1002)
                .putExtra("discipline_code", "AT").putExtra("events_codes", new String[]{"AT002"})
                .putExtra("circuit_map", LocalServer.start() + "/contents/kml/at_og2016.kml").putExtra("discipline_name", "Marathon");
        intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        OutdoorSportsDetailsActivity activity = Robolectric.buildActivity(OutdoorSportsDetailsActivity.class, intent).setup().get();
        // the map is added once the sport's modality is looked up and the Google API checked
        DetailScreens.await(() -> activity.getSupportFragmentManager().findFragmentByTag("VENUES_KML_MAP_FRAG") != null);
        VenuesKMLMapFragment mini = (VenuesKMLMapFragment) activity.getSupportFragmentManager().findFragmentByTag("VENUES_KML_MAP_FRAG");
        GoogleMap map = circuitMap(mini);

        // The header shows the sport, "Athletics", not the "Marathon" given as discipline_name.
        assertEquals("Athletics", ((TextView) activity.findViewById(R.id.txv_sport_item_name)).getText().toString());
        // The first and last points are equal, so the KML circuit is a closed loop of three
        // distinct points.
        assertEquals(Arrays.asList(new LatLng(-22.911, -43.196), new LatLng(-22.903, -43.178), new LatLng(-22.92, -43.17),
                new LatLng(-22.911, -43.196)), map.getPolylines().get(0).getPoints());
        // the camera frames the circuit
        assertEquals(-22.9115, map.getCameraPosition().target.latitude, 1e-3);
        assertEquals(-43.183, map.getCameraPosition().target.longitude, 1e-3);

        // This point lies inside the circuit's bounds.
        map.performClick(new LatLng(-22.91, -43.18));
        // getNextStartedActivity removes the intent it returns, so it is read only once here.
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), full.getComponent().getClassName());
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, full).setup().get();
        VenuesKMLMapFragment fullScreen = (VenuesKMLMapFragment) sub.getSupportFragmentManager().getFragments().get(0);
        // The full-screen map draws the same four-point polyline as the mini map.
        assertEquals(4, circuitMap(fullScreen).getPolylines().get(0).getPoints().size());
        // The full-screen title is discipline_name in upper case: "Marathon" becomes "MARATHON".
        assertEquals("MARATHON", fullScreen.getToolbar().getTitle().getText().toString());
    }
}
