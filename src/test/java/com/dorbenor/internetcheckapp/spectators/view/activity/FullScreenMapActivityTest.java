/*
 * Fetches the server's venue list and opens each venue's full-screen map through its implicit
 * action. For each venue it waits until the details map fragment has a marker, then checks the
 * title, the single marker, the camera target and zoom, and the map container's alpha. The
 * activity, fragment and position from the last venue outlive the loop, and the Route button and
 * street view checks run on them. So the server must list at least one item.
 */
package com.dorbenor.internetcheckapp.spectators.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;

import server.LocalServer;

/** The full-screen map of each venue the server lists, opened by its action: the venue's marker at its indoor zoom, and street view. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenMapActivityTest {

    @Test
    public void eachVenueOfTheServerShowsAtItsIndoorZoomAndSwitchesToStreetView() throws Exception {
        // Called before any screen is built, as in the other detail screen tests.
        DetailScreens.start();
        FullScreenMapActivity activity = null;
        DetailsMapFragment details = null;
        LatLng at = null;
        try (InputStreamReader in = new InputStreamReader(new URL(LocalServer.start() + "/v1/en/olympic/venues").openStream(), "UTF-8")) {
            for (JsonElement item : new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("items")) {
                JsonObject v = item.getAsJsonObject();
                String name = v.get("name").getAsString();
                at = new LatLng(v.get("latitude").getAsDouble(), v.get("longitude").getAsDouble());
                Venue venue = new Venue(v.get("id").getAsString(), name, v.get("cluster").getAsString(), v.get("cluster").getAsString(), at.latitude, at.longitude, null, null);
                Intent intent = new Intent("spectators.view.activity.FULL_SCREEN_MAP").putExtra("VENUE", venue);
                // The component comes from the package manager's match for the action, as a system
                // launch would resolve it.
                intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
                activity = (FullScreenMapActivity) Robolectric.buildActivity(FullScreenMapActivity.class, intent).setup().get();
                DetailsMapFragment shown = (DetailsMapFragment) FullScreenMapActivity.getMapFragment(activity);
                // Markers arrive only after the map is ready, so the test waits until the
                // fragment's GoogleMap exists and holds at least one marker.
                DetailScreens.await(() -> DetailsMapFragment.getGoogleMap(shown) != null && !DetailsMapFragment.getGoogleMap(shown).getMarkers().isEmpty());
                // Advancing the main looper's clock 500 ms runs posted work before the camera
                // position is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                details = shown;

                GoogleMap map = DetailsMapFragment.getGoogleMap(details);
                // The title is the venue name in upper case under the default locale, e.g.
                // "Olympic Aquatics Stadium" becomes "OLYMPIC AQUATICS STADIUM".
                assertEquals(name.toUpperCase(), activity.getToolbar().getTitle().getText().toString());
                assertEquals(1, map.getMarkers().size());
                assertEquals(at, map.getMarkers().get(0).getPosition());
                assertEquals(at, map.getCameraPosition().target);
                // The venue name is the failure message, so a failing zoom below 17 points to its
                // venue.
                assertTrue(name, map.getCameraPosition().zoom >= 17f);
                // An alpha of 1 means the map container is fully shown before any street view
                // toggle.
                assertEquals(1f, FullScreenMapActivity.getMapContainer(activity).getAlpha(), 0f);
            }
        }

        // the Route button reads on its white
        View root = details.getView();
        TextView route = (TextView) root.findViewById(R.id.btn_trace_route);
        // isShown needs the button and every ancestor visible. The contrast of 4.5 is the WCAG AA
        // minimum for normal text.
        assertTrue(route.isShown() && ColorUtils.calculateContrast(route.getCurrentTextColor(), Color.WHITE) >= 4.5);

        // the toolbar's right icon swaps the map for the street view panorama at the venue, and back
        activity.getToolbar().getRightIcon().performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.container_street_view).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.details_street_view).getVisibility());
        // In street view the map stays laid out but fully transparent, while both street view
        // views are VISIBLE.
        assertEquals(0f, root.findViewById(R.id.container_map).getAlpha(), 0f);
        // The panorama must sit at the last venue's coordinates, the same LatLng its marker used.
        assertEquals(at, streetView(details).getLocation().position);
        activity.getToolbar().getRightIcon().performClick();
        // The way back hides the street view container as INVISIBLE, not GONE, and restores the
        // map's alpha to 1.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.container_street_view).getVisibility());
        assertEquals(1f, root.findViewById(R.id.container_map).getAlpha(), 0f);
    }

    /**
     * Reads the fragment's private panorama by reflection. getDeclaredField throws
     * NoSuchFieldException if that field's name changes.
     */
    private static StreetViewPanorama streetView(DetailsMapFragment details) throws Exception {
        Field panorama = DetailsMapFragment.class.getDeclaredField("streetViewPanorama");
        panorama.setAccessible(true);
        return (StreetViewPanorama) panorama.get(details);
    }
}
