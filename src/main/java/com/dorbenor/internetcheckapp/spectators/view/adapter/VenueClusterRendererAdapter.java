/*
 * Draws venue markers on a Google map through the clustering library's renderer, showing any group
 * of two or more venues as one cluster marker. Before a marker is added, its icon is drawn from
 * one shared inflated layout, filled with the venue name or with the cluster's distinct names and
 * its size, and the icon size is passed to the VenueMarkerManager. After the marker is shown, the
 * manager is asked to show a text marker; when it reports one, the overlap check runs against the
 * map's current projection. Each step then reports to the OnClusterRenderingListener, and
 * terminate cancels the manager's overlap checking.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.model.VenueCluster;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueClusterItem;
import com.dorbenor.internetcheckapp.spectators.view.util.IconCreator;
import com.dorbenor.internetcheckapp.spectators.view.util.MarkerUtility;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.Collections;
import java.util.List;

import unnamed.VenueClusterNameComparator;
import unnamed.VenueOverlapListener;

public class VenueClusterRendererAdapter
        extends DefaultClusterRenderer<VenueClusterItem> {
    private final Handler handler;
    private final GoogleMap map;
    private final OnClusterRenderingListener renderingListener;
    private final VenueMarkerManager textMarkerManager;
    /**
     * One layout is reused for every icon; each render refills it with prepareMarkerLayout before
     * makeIcon draws it, so every icon depends on that call order.
     */
    private final View inflatedView;
    private final IconCreator iconCreator;
    private BitmapDescriptor iconDescriptor;

    public VenueClusterRendererAdapter(Context context, Handler handler, GoogleMap map, ClusterManager<VenueClusterItem> clusterManager,
                                       OnClusterRenderingListener renderingListener) {
        super(context, map, clusterManager);

        this.handler = handler;
        this.map = map;
        this.renderingListener = renderingListener;
        this.inflatedView = MarkerUtility.inflateView(context);
        this.iconCreator = new IconCreator(context, inflatedView);

        this.textMarkerManager = new VenueMarkerManager(map, handler, inflatedView, iconCreator);
    }

    public void terminate() {
        textMarkerManager.cancelOverlapChecking();
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster cluster) {
        // Two or more items make a cluster marker, and a single venue is drawn as an item marker.
        // For example, a cluster of size 1 goes through onBeforeClusterItemRendered rather than
        // onBeforeClusterRendered.
        return cluster.getItems().size() > 1;
    }

    @Override
    protected void onBeforeClusterItemRendered(VenueClusterItem clusterItem, MarkerOptions markerOptions) {
        // A count of 0 is passed for a single venue; clusters pass their size here instead.
        MarkerUtility.prepareMarkerLayout(inflatedView, clusterItem.getVenueName(), 0, false, true, false);
        Bitmap bitmapMarker = iconCreator.makeIcon();
        // The manager gets the size of the icon just drawn, so it holds the size of the latest
        // marker rendered.
        textMarkerManager.setIconWidth(bitmapMarker.getWidth());
        textMarkerManager.setIconHeight(bitmapMarker.getHeight());
        iconDescriptor = MarkerUtility.buildIconDescriptorInstance(bitmapMarker.copy(Bitmap.Config.ARGB_8888, false));
        // The descriptor holds its own copy; width and height are read before the bitmap is recycled.
        bitmapMarker.recycle();
        markerOptions.icon(iconDescriptor);
        markerOptions.title("text-marker");

        renderingListener.onBeforeClusterItemRendered(clusterItem);
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<VenueClusterItem> cluster, MarkerOptions markerOptions) {
        // joinClusterNames also sorts the cluster's items in place, so later passes over this
        // cluster see that order.
        MarkerUtility.prepareMarkerLayout(inflatedView, joinClusterNames(cluster), cluster.getSize(), false, true, false);
        Bitmap bitmap = iconCreator.makeIcon();
        textMarkerManager.setIconWidth(bitmap.getWidth());
        textMarkerManager.setIconHeight(bitmap.getHeight());
        markerOptions.icon(MarkerUtility.buildIconDescriptorInstance(bitmap.copy(Bitmap.Config.ARGB_8888, false)));
        markerOptions.title("text-marker");
        // Recycled only after the size has been read and the copy taken for the descriptor;
        // recycling earlier would leave nothing to copy.
        bitmap.recycle();

        // The casts need every cluster handed to this renderer to be a VenueCluster, as those
        // built by VenueClusteringAlgorithm are.
        renderingListener.onBeforeClusterRendered(((VenueCluster) cluster).getName(), ((VenueCluster) cluster).getUniqueName());
    }

    @Override
    protected void onClusterItemRendered(VenueClusterItem clusterItem, Marker marker) {
        super.onClusterItemRendered(clusterItem, marker);
        // The overlap check runs only when the manager reports that it showed a text marker, so
        // renders that add none skip it.
        if (textMarkerManager.showClusterItemTextMarker(clusterItem.getId(), clusterItem.getVenueName(), clusterItem.getPosition())) {
            checkMarkerOverlapping();
        }
        renderingListener.onClusterItemRendered(clusterItem, marker);
    }

    @Override
    protected void onClusterRendered(Cluster<VenueClusterItem> cluster, Marker marker) {
        super.onClusterRendered(cluster, marker);
        if (textMarkerManager.showClusterTextMarker(cluster, joinItemIds(cluster), joinClusterNames(cluster), cluster.getPosition())) {
            checkMarkerOverlapping();
        }
        renderingListener.onClusterRendered(cluster, marker);
    }

    /**
     * Joins item ids with ", " and then cuts the last separator: ids a and b give "a, b", and a
     * cluster with no items gives an empty string.
     */
    private String joinItemIds(Cluster<VenueClusterItem> cluster) {
        StringBuilder idsStringBuilder = new StringBuilder();
        for (VenueClusterItem clusterItem : cluster.getItems()) {
            idsStringBuilder.append(clusterItem.getId())
                    .append(", ");
        }
        if (idsStringBuilder.length() > 0) {
            idsStringBuilder.setLength(idsStringBuilder.length() - ", ".length());
        }
        return idsStringBuilder.toString();
    }

    /**
     * Appends a cluster name only when it differs from the one before it, so after sorting, names
     * A, A, B give "A, B"; duplicates are dropped only where they end up next to each other.
     */
    private String joinClusterNames(Cluster<VenueClusterItem> cluster) {
        sortItems(cluster);
        StringBuilder clusterNamesStringBuilder = new StringBuilder();
        String previousClusterName = null;
        for (VenueClusterItem clusterItem : cluster.getItems()) {
            if (previousClusterName != null) {
                if (!clusterItem.getClusterName().equals(previousClusterName)) {
                    clusterNamesStringBuilder.append(clusterItem.getClusterName())
                            .append(", ");
                    previousClusterName = clusterItem.getClusterName();
                }
            } else {
                clusterNamesStringBuilder.append(clusterItem.getClusterName())
                        .append(", ");
                previousClusterName = clusterItem.getClusterName();
            }
        }
        // Trims the trailing separator; with no items the length stays 0.
        clusterNamesStringBuilder.setLength(clusterNamesStringBuilder.length() > 0 ? clusterNamesStringBuilder.length() - ", ".length() : 0);
        return clusterNamesStringBuilder.toString();
    }

    private void sortItems(Cluster cluster) {
        // The cast needs the cluster's items to be a mutable List, since Collections.sort reorders
        // it in place.
        List<VenueClusterItem> items = (List<VenueClusterItem>) cluster.getItems();
        Collections.sort(items, new VenueClusterNameComparator(this));
    }

    public void checkMarkerOverlapping() {
        VenueOverlapListener overlapListener = new VenueOverlapListener(this);
        // Takes the projection of the map's camera at the moment of the call, so the check uses
        // what is on screen then.
        textMarkerManager.checkMarkerOverlapping(map.getProjection(), overlapListener);
    }

    public VenueMarkerManager getTextMarkerManager() {
        return textMarkerManager;
    }

    public interface OnClusterRenderingListener {

        void onBeforeClusterRendered(String clusterName, String clusterUniqueName);

        void onBeforeClusterItemRendered(VenueClusterItem clusterItem);

        void onClusterRendered(Cluster<VenueClusterItem> cluster, Marker marker);

        void onClusterItemRendered(VenueClusterItem clusterItem, Marker marker);
    }
}
