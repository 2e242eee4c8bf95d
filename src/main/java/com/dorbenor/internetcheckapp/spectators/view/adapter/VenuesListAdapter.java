/*
 * Binds a list of Venue objects to venue rows in a RecyclerView. Each row shows the venue name,
 * its cluster name as the location, a photo, a sport pictogram and an optional trace-route
 * control. A photo is read from the image cache when a readable cache file exists; otherwise it is
 * requested through ImageManager, with a language-dependent placeholder shown meanwhile. Taps on
 * the row and on the trace-route view go to listener objects built with this adapter and the row
 * position. The static accessors expose the venue list and both callbacks to those listeners.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.adapter.viewholder.VenuesListViewHolder;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;
import com.lanleno.simba.android.framework.module.imagemanager.CacheManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.VenueTraceRouteClickListener;
import unnamed.VenuesListImageListener;
import unnamed.VenuesListItemClickListener;

public class VenuesListAdapter extends GenericSpectatorsAdapter<VenuesListViewHolder> {

    /**
     * The constructor replaces this empty list with the list it is given and keeps that list by
     * reference. Changes made to the caller's list show up here once the adapter is notified.
     */
    private List<Venue> venues = new ArrayList<>();
    private VenuesListAdapter.OnVenuesListItemClickCallback itemClickCallback;
    private VenuesListAdapter.OnVenueTraceRouteCallback traceRouteCallback;
    /**
     * Fixed for the adapter's whole life, so every row takes the same trace-route branch in
     * onBindViewHolder.
     */
    private final boolean traceRouteEnabled;

    // Accessors used by the listener classes
    public static List getVenues(VenuesListAdapter adapter) {
        return adapter.venues;
    }

    public static VenuesListAdapter.OnVenuesListItemClickCallback getItemClickCallback(VenuesListAdapter adapter) {
        return adapter.itemClickCallback;
    }

    public static VenuesListAdapter.OnVenueTraceRouteCallback getTraceRouteCallback(VenuesListAdapter adapter) {
        return adapter.traceRouteCallback;
    }

    public VenuesListAdapter(List<Venue> venues,
                             VenuesListAdapter.OnVenuesListItemClickCallback itemClickCallback,
                             VenuesListAdapter.OnVenueTraceRouteCallback traceRouteCallback,
                             boolean traceRouteEnabled) {
        this.venues = venues;
        this.itemClickCallback = itemClickCallback;
        this.traceRouteCallback = traceRouteCallback;
        this.traceRouteEnabled = traceRouteEnabled;
        // Stable ids are turned on, but getItemId returns the position, so an id names a slot and
        // not a venue. For example, a venue moved from index 2 to index 0 gets id 0.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return venues.size();
    }

    @Override
    public VenuesListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.venues_list_item, parent, false);
        return new VenuesListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VenuesListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Venue venue = venues.get(position);
        String venueLocation = venue.getClusterName();

        holder.getVenueName().setText(venue.getName());
        holder.getVenueLocation().setText(venueLocation);
        if (venue.getImageURL() != null) {

            String strURL = venue.getImageURL();
            // The tag records which URL this recycled image view is now bound to. The no-image
            // branch resets it to null so that no earlier URL stays attached.
            holder.getVenueImg().setTag(strURL);

            // A cache file can exist and still fail to decode. That null bitmap falls through to
            // the same download path as a cache miss.
            if (CacheManager.isCacheFileExist(strURL)) {

                ImageRequest request = new ImageRequest();
                request.strURL = strURL;

                Bitmap bitmap = CacheManager.readFromCache(request);

                if (bitmap != null) {
                    // On a cache hit the real image replaces the placeholder at once, and no
                    // request is made.
                    holder.getVenueImgDefault().setVisibility(View.GONE);
                    holder.getVenueImg().setVisibility(View.VISIBLE);
                    holder.getVenueImg().setImageBitmap(bitmap);
                } else {

                    loadImage(strURL, holder.getVenueImg(), holder.getVenueImgDefault());

                }
            } else {

                loadImage(strURL, holder.getVenueImg(), holder.getVenueImgDefault());

            }
        } else {
            // With no URL, any bitmap and tag left from an earlier row are cleared, and only the
            // placeholder is shown.
            holder.getVenueImg().setTag(null);
            holder.getVenueImg().setImageDrawable(null);
            holder.getVenueImg().setVisibility(View.GONE);
            applyDefaultImage(holder.getVenueImgDefault());
            holder.getVenueImgDefault().setVisibility(View.VISIBLE);
        }
        // The listener captures the position at bind time, so it reports whatever venue held that
        // index when the row was bound.
        setItemClickListener(holder.getItemContainer(), position);

        int visible;
        // The click listener is attached only when trace routing is enabled. On smartphones the
        // trace-route view is made transparent in both branches: by drawable when enabled, by
        // color when disabled.
        if (traceRouteEnabled) {
            visible = View.VISIBLE;

            // Clickable trace route
            setTraceRouteClickListener(holder.getVenueTraceRoute(), position);

            if (DeviceUtil.getInstance(getContext()).isSmartPhone()) {
                // Remove background color of list item view
                holder.getVenueTraceRoute().setBackgroundResource(R.drawable.background_list_transparent);
            }
        } else {
            visible = View.GONE;
            if (DeviceUtil.getInstance(getContext()).isSmartPhone()) {
                holder.getVenueTraceRoute().setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            }
        }
        // Visibility is set on the inner LinearLayout even when getVenueTraceRoute returned the
        // outer container for the click listener.
        holder.getVenueViewTraceRoute().setVisibility(visible);
        // Hands the venue to the pictogram view and starts it on every bind, including rebinds of
        // recycled rows.
        holder.getSportPictogramView().setVenueInstance(venue).start();


    }

    /**
     * Shows the placeholder and hides the real image view before the download starts, so a
     * recycled row doesn't keep showing the previous venue's photo while it waits. The request has
     * animation and cropping turned off, names the target view, and carries a
     * VenuesListImageListener built with the adapter, the URL and both views.
     */
    private void loadImage(String strURL, final ImageView imgView, ImageView defaultImgView) {

        applyDefaultImage(defaultImgView);
        imgView.setVisibility(View.GONE);
        defaultImgView.setVisibility(View.VISIBLE);

        ImageManager imageManager = ImageManager.getInstance();
        ImageRequest request = new ImageRequest();
        request.strURL = strURL;
        request.isAnimation = false;
        request.isCrops = false;
        request.imageView = imgView;
        request.listener = new VenuesListImageListener(this, strURL, imgView, defaultImgView);
        imageManager.download(request);
    }

    /**
     * Does nothing when the placeholder view is null. The Olympic flag from the base adapter
     * selects one fixed placeholder; otherwise a language-specific one is chosen.
     */
    private void applyDefaultImage(ImageView defaultImgView) {
        if (defaultImgView != null) {
            int resource;
            if (isOlympicGame) {
                resource = R.drawable.rio_photo_small_default;
            } else {
                resource = getDefaultImageResource();
            }
            defaultImgView.setImageResource(resource);
        }
    }

    /**
     * Chooses the placeholder by app language. The POR, FRA and ESP codes each map to their own
     * drawable, while a null language object, an empty code or any other code keeps the English
     * one. For example, a code equal to LangCode.FRA.getCode() returns
     * rio_photo_small_default_p_fra.
     */
    private int getDefaultImageResource() {
        int defaultImage = R.drawable.rio_photo_small_default_p_eng;
        String langCode = null;
        if (RioBaseApplication.appLangCode != null) {
            langCode = RioBaseApplication.appLangCode.getCode();
        }

        if (!TextUtils.isEmpty(langCode)) {
            if (LangCode.POR.getCode().equals(langCode)) {
                defaultImage = R.drawable.rio_photo_small_default_p_por;
            } else if (LangCode.FRA.getCode().equals(langCode)) {
                defaultImage = R.drawable.rio_photo_small_default_p_fra;
            } else if (LangCode.ESP.getCode().equals(langCode)) {
                defaultImage = R.drawable.rio_photo_small_default_p_spa;
            }
        }
        return defaultImage;
    }

    private void setItemClickListener(View v, int position) {
        v.setOnClickListener(new VenuesListItemClickListener(this, position));
    }


    private void setTraceRouteClickListener(View v, int position) {
        v.setOnClickListener(new VenueTraceRouteClickListener(this, position));
    }

    /**
     * Receives the Venue of the tapped row.
     */
    public interface OnVenuesListItemClickCallback {
        void onItemClick(Venue venue);
    }

    /**
     * Receives the Venue whose trace-route view was tapped.
     */
    public interface OnVenueTraceRouteCallback {

        void onTraceRouteClick(Venue venue);
    }
}
