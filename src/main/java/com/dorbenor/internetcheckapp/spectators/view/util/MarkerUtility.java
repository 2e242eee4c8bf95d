package com.dorbenor.internetcheckapp.spectators.view.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import unnamed.VenueInfoWindowAdapter;

/**
 * This class helps Marker related functions used by Google Maps
 * at the Venues tab.
 */
public final class MarkerUtility {

    /**
     * Title used for text markers.
     */
    @NonNull
    public static final String MARKER_OPTION_TITLE = "text-marker";

    /**
     * Constructor for MarkerUtility
     */
    private MarkerUtility() {
        // Empty Constructor
    }

    /**
     * Method which inflates the venue_marker_layout.xml
     *
     * @param context to inflate the view
     * @return View which is inflated
     */
    public static View inflateView(@NonNull final Context context) {
        final LayoutInflater layoutInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Inflating with a null root drops the root's XML layout params. IconCreator supplies a
        // wrap_content container instead.
        return layoutInflater.inflate(R.layout.venue_marker_layout, null);
    }

    /**
     * Specifies state of marker to be displayed.
     *
     * @param rootView         view.
     * @param venueName        venue Name.
     * @param clusterSize      size of the cluster.
     * @param showName         flag to determine whether to show marker name.
     * @param showMarker       flag to determine whether to show the marker.
     * @param ifMarkerSelected flag to determine if the marker is selected.
     */
    public static void prepareMarkerLayout(@NonNull final View rootView, @Nullable final String venueName,
                                           final int clusterSize, final boolean showName, final boolean showMarker,
                                           final boolean ifMarkerSelected) {
        final TextView venueMarkerName = ((TextView) rootView.findViewById(R.id.pin_name));
        final ImageView clusterMarker = ((ImageView) rootView.findViewById(R.id.cluster_pin));
        final ImageView clusterSelectedMarker = ((ImageView) rootView.findViewById(R.id.highlighted_cluster_pin));
        final ImageView venueMarker = ((ImageView) rootView.findViewById(R.id.venue_pin));
        final ImageView venueSelectedMarker = ((ImageView) rootView.findViewById(R.id.highlighted_venue_pin));
        final TextView clusterVenues = ((TextView) rootView.findViewById(R.id.cluster_size));
        // Any clusterSize of 0 or below is drawn as a single venue pin.
        final boolean isCluster = clusterSize > 0;

        // When showMarker is true exactly one of the four pins is visible; otherwise none is.
        clusterSelectedMarker.setVisibility(showMarker && isCluster && ifMarkerSelected ? View.VISIBLE : View.GONE);
        clusterMarker.setVisibility(showMarker && isCluster && !ifMarkerSelected ? View.VISIBLE : View.GONE);
        venueSelectedMarker.setVisibility(showMarker && !isCluster && ifMarkerSelected ? View.VISIBLE : View.GONE);
        venueMarker.setVisibility(showMarker && !isCluster && !ifMarkerSelected ? View.VISIBLE : View.GONE);
        // Name visibility is independent of showMarker, so showName without showMarker gives a
        // text-only marker.
        venueMarkerName.setVisibility(showName ? View.VISIBLE : View.GONE);
        // Null or hidden names become "" so that no text from an earlier use of the layout
        // remains.
        venueMarkerName.setText((showName && venueName != null ? truncateTitle(venueName) : ""));
        // The count text is only shown for clusters.
        clusterVenues.setText((isCluster ? String.valueOf(clusterSize) : ""));
        clusterVenues.setVisibility(showMarker && isCluster ? View.VISIBLE : View.GONE);
    }

    /**
     * Truncates too long venue names because of the limited area of a marker;
     * names longer than 60 characters are cut and followed by "...".
     *
     * @param venueName to truncate.
     * @return truncated venue name.
     */
    @NonNull
    private static String truncateTitle(@NonNull final String venueName) {
        String truncatedTitle = venueName;
        // Names of exactly 60 characters are unchanged. For example, a 75-character name becomes
        // its first 60 characters plus "...", 63 in all.
        if (truncatedTitle.length() > 60) {
            truncatedTitle = truncatedTitle.substring(0, 60).concat("...");
        }
        return truncatedTitle;
    }

    /**
     * Creates a Marker Bitmap Description.
     *
     * @param bitmap of the newly modified icon.
     * @return BitmapDescriptor instance.
     */
    public static BitmapDescriptor buildIconDescriptorInstance(@NonNull final Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Builds Marker Bitmap with application context.
     *
     * @param context       application context.
     * @param venueName     venue Name.
     * @param clusterSize   size of the cluster.
     * @param showName      flag to determine whether to show marker name.
     * @param showMarker    flag to determine whether to show the marker.
     * @param ifciconchange flag to determine if the marker is selected.
     * @return BitmapDescriptor instance.
     */
    public static BitmapDescriptor buildMarkerBitmapDescriptor(@NonNull final Context context, @Nullable final String venueName,
                                                               final int clusterSize, final boolean showName,
                                                               final boolean showMarker, final boolean ifciconchange) {
        // Inflates and draws with the application context, not the caller's.
        final View customView = inflateView(context.getApplicationContext());
        prepareMarkerLayout(customView, venueName, clusterSize, showName, showMarker, ifciconchange);

        final Bitmap bitmap = new IconCreator(context.getApplicationContext(), customView).makeIcon();
        final BitmapDescriptor descriptor = buildIconDescriptorInstance(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        // The descriptor holds its own copy; the original bitmap is recycled right after, so it must
        // not be used after this call.
        bitmap.recycle();

        return descriptor;
    }

    /**
     * Builds the Marker options from the position and the icon.
     *
     * @param location   venue latitude and longitude.
     * @param descriptor to modify the current view container for the Marker.
     * @return MarkerOptions.
     */
    public static MarkerOptions buildDefaultMarkerOptions(@NonNull final LatLng location,
                                                          @NonNull final BitmapDescriptor descriptor) {
        // The title tells marker kinds apart for code that matches on it, so it must not change.
        return new MarkerOptions()
                .position(location)
                .title("default-marker")
                .icon(descriptor);
    }

    /**
     * Builds the Marker options from the position and the icon, to be represented alone as a simple text.
     *
     * @param location   venue latitude and longitude.
     * @param descriptor to modify the current view container for the Marker.
     * @return MarkerOptions.
     */
    public static MarkerOptions buildDefaultTextMarkerOptions(@NonNull final LatLng location,
                                                              @NonNull final BitmapDescriptor descriptor) {
        return new MarkerOptions()
                .position(location)
                .anchor(0.5f, 0.0f)
                .title("default-text-marker")
                .icon(descriptor);
    }

    /**
     * Provides customized layout rendering for the Marker as a Bubble style.
     *
     * @param context    application context.
     * @param googleMap  map instance.
     */
    public static void prepareMapAPIForMarkerLayoutProcessing(@NonNull final Context context,
                                                              @NonNull final GoogleMap googleMap) {
        final LayoutInflater layoutInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Replaces any adapter already set on this map.
        googleMap.setInfoWindowAdapter(new VenueInfoWindowAdapter(layoutInflater));
    }

    /**
     * Enables the Marker by the InfoWindows and Bubble style of Markers.
     *
     * @param marker of instance.
     */
    public static void bringMarkerToFront(@NonNull final Marker marker) {
        // Only opens the info window. The marker's drawing order is not changed here.
        marker.showInfoWindow();
    }

    /**
     * Disables the marker from InfoWindows and Bubble style of markers.
     *
     * @param marker of instance.
     */
    public static void sendMarkerToBack(@NonNull final Marker marker) {
        // Only closes the info window.
        marker.hideInfoWindow();
    }
}
