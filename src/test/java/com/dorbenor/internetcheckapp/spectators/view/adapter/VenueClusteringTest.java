/*
 * Checks the app's venue clustering under Robolectric using the maps utility library's
 * ClusterManager. The manager is wired to the app's algorithm and renderer adapter, and a listener
 * records what gets rendered. Clustered groups are recorded by unique name with their size; lone
 * venues are recorded by name. clusterAt loads the venue properties from the app's JSON asset into
 * the shared cache, places the camera at a given zoom, adds three venues and clusters them. It
 * then pumps the main looper until the expected renders arrive. At zoom 10 the two Barra venues
 * form one cluster; at zoom 13 every venue is its own marker.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.cache.VenuesAndMapsPropertiesCache;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueCluster;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueClusterItem;
import com.dorbenor.internetcheckapp.spectators.view.util.AssetsUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class VenueClusteringTest {

    /**
     * Unique cluster name to item count. Each test runs on a new instance, so this starts empty.
     */
    private final Map<String, Integer> clusters = new TreeMap<>();
    /**
     * Names of venues rendered alone, sorted so toString is stable.
     */
    private final TreeSet<String> items = new TreeSet<>();

    /**
     * Only the two "rendered" callbacks record anything; the "before" callbacks are ignored.
     */
    private final VenueClusterRendererAdapter.OnClusterRenderingListener listener =
            new VenueClusterRendererAdapter.OnClusterRenderingListener() {
                @Override public void onBeforeClusterRendered(String name, String uniqueName) { }
                @Override public void onBeforeClusterItemRendered(VenueClusterItem item) { }
                @Override public void onClusterRendered(Cluster<VenueClusterItem> cluster, Marker marker) {
                    clusters.put(((VenueCluster) cluster).getUniqueName(), cluster.getSize());
                }
                @Override public void onClusterItemRendered(VenueClusterItem item, Marker marker) {
                    items.add(item.getVenueName());
                }
            };

    private GoogleMap clusterAt(float zoom) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The JSON path comes from a string resource. The cache is filled before any venue is
        // added or clustered.
        VenuesAndMapsPropertiesCache.getInstance().init(AssetsUtil.getInstance()
                .readAsString(context, context.getString(R.string.venues_and_maps_property_json_path)));
        GoogleMap map = new GoogleMap();
        // Clustering is judged at this camera zoom, which is the only thing that differs between
        // the two tests.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-22.94, -43.30), zoom));
        ClusterManager<VenueClusterItem> manager = new ClusterManager<>(context, map);
        manager.setAlgorithm(new VenueClusteringAlgorithm());
        // The renderer is handed a main-looper Handler, so its results arrive as posts that only
        // run when the looper is idled.
        manager.setRenderer(new VenueClusterRendererAdapter(context, new Handler(Looper.getMainLooper()), map, manager, listener));
        manager.addItem(new VenueClusterItem("CA2", "Carioca Arena 2", "Barra", "Barra", "Rio", -22.9733, -43.3890));
        manager.addItem(new VenueClusterItem("AQS", "Olympic Aquatics Stadium", "Barra", "Barra", "Rio", -22.9746, -43.3925));
        manager.addItem(new VenueClusterItem("OLS", "Olympic Stadium", "Maracana", "Maracana", "Rio", -22.8936, -43.2922));
        manager.cluster();
        // Below zoom 13 two renders are expected (the Barra cluster and Olympic Stadium); at 13 or
        // above, three single venues. The loop is capped at 250 passes, about 5 s of sleeping,
        // because clustering runs in the background.
        for (int i = 0; i < 250 && clusters.size() + items.size() < (zoom < 13 ? 2 : 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs any posts that arrived after the counts were reached.
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    @Test
    public void belowTheClusterZoomVenuesGroupByLocationAtItsCentre() throws Exception {
        GoogleMap map = clusterAt(10);
        assertEquals(1, clusters.size());
        assertEquals(Integer.valueOf(2), clusters.get("Barra"));
        assertEquals("[Olympic Stadium]", items.toString());
        boolean barraMarker = false;
        for (Marker m : map.getMarkers()) {
            // The expected spot (-22.9770, -43.3950) is not the two venues' mean, which would be
            // (-22.97395, -43.39075). The Barra marker is therefore not placed at the average of
            // its items.
            barraMarker |= m.getPosition().equals(new LatLng(-22.9770, -43.3950));
        }
        assertTrue(barraMarker);
    }

    @Test
    public void atTheClusterZoomEachVenueIsItsOwnMarker() throws Exception {
        GoogleMap map = clusterAt(13);
        assertTrue(clusters.isEmpty());
        assertEquals("[Carioca Arena 2, Olympic Aquatics Stadium, Olympic Stadium]", items.toString());
        // At least three markers are required, not exactly three.
        assertTrue(map.getMarkers().size() >= 3);
    }
}
