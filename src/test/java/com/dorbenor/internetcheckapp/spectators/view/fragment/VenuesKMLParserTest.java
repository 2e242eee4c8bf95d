/*
 * Runs VenuesKMLParser over KML text held in memory. A dynamic proxy stands in for the controller
 * and logs each call's method name and arguments; another proxy stands in for the map view and
 * answers only getGoogleMapAPI, returning this test's GoogleMap. Each test then reads the lines
 * and markers drawn on that map, the single success report with its bounds and width, and whether
 * the layers view was made visible. A truncated file must raise IOException and leave the map and
 * reports empty.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.controller.VenuesKMLMapController;
import com.dorbenor.internetcheckapp.spectators.view.DetailsMapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VenuesKMLParserTest {

    /**
     * A line placemark styled through a StyleMap whose normal pair points at the "route" style,
     * plus a point placemark using "route" directly. Coordinates are written longitude, latitude,
     * altitude.
     */
    private static final String KML = "<?xml version=\"1.0\"?><kml><Document>"
            + "<Style id=\"route\"><LineStyle><color>ff0000ff</color><width>4</width></LineStyle></Style>"
            + "<StyleMap id=\"routeMap\"><Pair><key>normal</key><styleUrl>#route</styleUrl></Pair></StyleMap>"
            + "<Folder><Placemark><name>Marathon</name><styleUrl>#routeMap</styleUrl>"
            + "<LineString><coordinates>-43.20,-22.90,0 -43.18,-22.91,0 -43.17,-22.95,0</coordinates></LineString></Placemark>"
            + "<Placemark><name>Start</name><styleUrl>#route</styleUrl>"
            + "<Point><coordinates>-43.20,-22.90,0</coordinates></Point></Placemark></Folder>"
            + "</Document></kml>";

    private final GoogleMap map = new GoogleMap();
    /**
     * One entry per controller call: the method name and its argument array.
     */
    private final List<Object[]> reports = new ArrayList<>();

    private void parse(String kml, View layers) throws Exception {
        VenuesKMLMapController presenter = (VenuesKMLMapController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{VenuesKMLMapController.class}, (p, m, a) -> {
                    reports.add(new Object[]{m.getName(), a});
                    return null;
                });
        DetailsMapView mapView = (DetailsMapView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DetailsMapView.class}, (p, m, a) -> "getGoogleMapAPI".equals(m.getName()) ? map : null);
        new VenuesKMLParser().parse(new ByteArrayInputStream(kml.getBytes(StandardCharsets.UTF_8)), presenter, layers, mapView);
    }

    @Test
    public void circuitFileBecomesStyledLineAndMarkerWithBounds() throws Exception {
        View layers = new View(RuntimeEnvironment.getApplication());
        // The view starts INVISIBLE, so seeing it VISIBLE at the end shows the parser switched it
        // on.
        layers.setVisibility(View.INVISIBLE);
        parse(KML, layers);

        List<Polyline> lines = map.getPolylines();
        assertEquals(1, lines.size());
        assertEquals(3, lines.get(0).getPoints().size());
        // KML's "-43.17,-22.95" becomes LatLng(-22.95, -43.17): latitude first.
        assertEquals(new LatLng(-22.95, -43.17), lines.get(0).getPoints().get(2));
        // aabbggrr ff0000ff is opaque red
        assertEquals(0xffff0000, lines.get(0).getColor());
        assertEquals(4f, lines.get(0).getWidth(), 0f);

        List<Marker> markers = map.getMarkers();
        assertEquals(1, markers.size());
        assertEquals(new LatLng(-22.90, -43.20), markers.get(0).getPosition());
        // The placemark's name lands in the marker's snippet.
        assertEquals("Start", markers.get(0).getSnippet());

        assertEquals(1, reports.size());
        assertEquals("onKMLLayerBuildingSuccess", reports.get(0)[0]);
        Object[] args = (Object[]) reports.get(0)[1];
        LatLngBounds bounds = (LatLngBounds) args[0];
        // The bounds span the line's points: the lowest latitude -22.95 with the lowest longitude
        // -43.20, and the highest latitude -22.90 with the highest longitude -43.17.
        assertEquals(new LatLng(-22.95, -43.20), bounds.southwest);
        assertEquals(new LatLng(-22.90, -43.17), bounds.northeast);
        // 4 is the style's line width.
        assertEquals(4, args[1]);
        assertEquals(View.VISIBLE, layers.getVisibility());
    }

    @Test
    public void coordinatesOnLinesOfTheirOwnAreEachAPointOfTheLine() throws Exception {
        // Points separated by newlines and tabs, with blank space at both ends, still yield
        // exactly three points.
        parse(KML.replace("-43.20,-22.90,0 -43.18,-22.91,0 -43.17,-22.95,0", "\n\t-43.20,-22.90,0\n\t-43.18,-22.91,0\n\t-43.17,-22.95,0\n"),
                new View(RuntimeEnvironment.getApplication()));
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        assertEquals(new LatLng(-22.95, -43.17), map.getPolylines().get(0).getPoints().get(2));
    }

    @Test
    public void aPointWithoutCoordinatesIsLeftOutAndTheRestIsDrawn() throws Exception {
        // A point whose coordinates are "finish" cannot be read. The other marker, the line and
        // the success report must still appear.
        parse(KML.replace("</Folder>", "<Placemark><name>Finish</name><styleUrl>#route</styleUrl><Point><coordinates>finish</coordinates></Point></Placemark></Folder>"),
                new View(RuntimeEnvironment.getApplication()));
        assertEquals(1, map.getPolylines().size());
        assertEquals(1, map.getMarkers().size());
        assertEquals("onKMLLayerBuildingSuccess", reports.get(0)[0]);
    }

    @Test(expected = java.io.IOException.class)
    public void brokenFileIsAnIoErrorAndDrawsNothing() throws Exception {
        try {
            // The XML stops after an open Placemark.
            parse("<kml><Document><Placemark>", new View(RuntimeEnvironment.getApplication()));
        } finally {
            // These checks run in finally, before the expected exception reaches JUnit, so a
            // broken file must also leave no line drawn and no success report.
            assertTrue(map.getPolylines().isEmpty());
            assertFalse(reports.stream().anyMatch(r -> "onKMLLayerBuildingSuccess".equals(r[0])));
        }
    }
}
