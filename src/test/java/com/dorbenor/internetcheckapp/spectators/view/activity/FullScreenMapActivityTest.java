package com.dorbenor.internetcheckapp.spectators.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** The full-screen venue map, opened by its action: the venue's marker at its indoor zoom, and street view. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenMapActivityTest {

    @Test
    public void venueMapShowsTheVenueAndSwitchesToStreetView() throws Exception {
        DetailScreens.start();
        Venue venue = new Venue("CA2", "Carioca Arena 2", "Barra", "Barra", -22.9733, -43.389, null, null);
        Intent intent = new Intent("spectators.view.activity.FULL_SCREEN_MAP").putExtra("VENUE", venue);
        intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        FullScreenMapActivity activity = (FullScreenMapActivity) Robolectric.buildActivity(FullScreenMapActivity.class, intent).setup().get();
        DetailsMapFragment details = (DetailsMapFragment) FullScreenMapActivity.getMapFragment(activity);
        DetailScreens.await(() -> DetailsMapFragment.getGoogleMap(details) != null && !DetailsMapFragment.getGoogleMap(details).getMarkers().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        GoogleMap map = DetailsMapFragment.getGoogleMap(details);
        assertEquals("CARIOCA ARENA 2", activity.getToolbar().getTitle().getText().toString());
        assertEquals(1, map.getMarkers().size());
        assertEquals(new LatLng(-22.9733, -43.389), map.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(-22.9733, -43.389), map.getCameraPosition().target);
        assertEquals(17.5f, map.getCameraPosition().zoom, 0f);
        assertEquals(1f, FullScreenMapActivity.getMapContainer(activity).getAlpha(), 0f);

        // the toolbar's right icon swaps the map for the street view panorama at the venue, and back
        activity.getToolbar().getRightIcon().performClick();
        View root = details.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.container_street_view).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.details_street_view).getVisibility());
        assertEquals(0f, root.findViewById(R.id.container_map).getAlpha(), 0f);
        assertEquals(new LatLng(-22.9733, -43.389), streetView(details).getLocation().position);
        activity.getToolbar().getRightIcon().performClick();
        assertEquals(View.INVISIBLE, root.findViewById(R.id.container_street_view).getVisibility());
        assertEquals(1f, root.findViewById(R.id.container_map).getAlpha(), 0f);
    }

    private static StreetViewPanorama streetView(DetailsMapFragment details) throws Exception {
        Field panorama = DetailsMapFragment.class.getDeclaredField("streetViewPanorama");
        panorama.setAccessible(true);
        return (StreetViewPanorama) panorama.get(details);
    }
}
