/*
 * Fills a venue detail header with a title, cluster location, sport pictograms and a carousel of
 * header images, and shares a place as text or as an image. The constructor binds the views once
 * and wires a collapsing toolbar only on smartphones; setHeaderTitle checks for it through
 * hasCollapsingToolbar. updateVenueDetailsHeader is the main entry point: it refills the shared
 * imageUrls list from the venue, then updates the carousel adapter, which is created once and kept
 * across calls. sharePlace and onActivityResult are linked through request code 10001. onDestroy
 * releases the adapter and the context, so no method that needs the context should be called after
 * it.
 */
package com.dorbenor.internetcheckapp.spectators.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.model.VenueImage;
import com.dorbenor.internetcheckapp.spectators.util.Gradient;
import com.dorbenor.internetcheckapp.spectators.util.ImageUtil;
import com.dorbenor.internetcheckapp.spectators.view.VenuesHeaderView;
import com.dorbenor.internetcheckapp.spectators.view.adapter.DefaultSpectatorsAdapterImpl;
import com.dorbenor.internetcheckapp.spectators.view.component.RobotoRegularTextView;
import com.dorbenor.internetcheckapp.spectators.view.component.SpectatorsCollapsingToolbarLayout;
import com.dorbenor.internetcheckapp.spectators.view.component.SportPictogramView;
import com.dorbenor.internetcheckapp.spectators.view.component.ViewPagerIndicator;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.ViewUtility;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.VenuesHeaderShareDownloadListener;

public class VenuesHeaderViewImpl implements VenuesHeaderView {

    /**
     * Cleared and refilled on each updateVenueDetailsHeader call with a non-null venue.
     */
    private final List<String> imageUrls = new ArrayList<>();

    /**
     * Set to null in onDestroy, after which contextOf returns null.
     */
    private Context context;
    /**
     * Created on the first carousel update that has images, and reused by later updates until
     * onDestroy.
     */
    private DefaultSpectatorsAdapterImpl carouselAdapter;
    private final ViewPagerIndicator imagePager;
    private final RobotoRegularTextView locationView;
    private final RobotoRegularTextView titleView;
    private final SportPictogramView pictogramView;
    /**
     * Both stay null on devices that are not smartphones, because the constructor looks them up
     * only there.
     */
    private RobotoRegularTextView collapseTitle;
    private SpectatorsCollapsingToolbarLayout collapsingToolbar;

    /**
     * Automatically generated accessor method that returns {@link #context}.
     *
     * @param receiver object instance
     *
     * @return {@link #context}
     */
    public static Context contextOf(VenuesHeaderViewImpl receiver) {
        return receiver.context;
    }

    protected VenuesHeaderViewImpl(Context context, View view) {

        this.context = context;

        DeviceUtil deviceUtil = DeviceUtil.getInstance(context);

        int statusBarColor;
        int normalColor = ContextCompat.getColor(context, R.color.orange_spectator_info);
        int transparency = ContextCompat.getColor(context, R.color.transparency);

        // On smartphones the collapsing toolbar gets the separate collapsed title view, the
        // status-bar color for its status bar scrim, the normal orange for its content scrim, and
        // the transparency color for its expanded title.
        if (deviceUtil.isSmartPhone()) {

            statusBarColor = ContextCompat.getColor(context, R.color.orange_spectator_info_status_bar);

            collapseTitle = (RobotoRegularTextView) view.findViewById(R.id.collapse_title);

            collapsingToolbar = (SpectatorsCollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
            collapsingToolbar.setCollapsedTitle(collapseTitle);
            collapsingToolbar.setStatusBarScrimColor(statusBarColor);
            collapsingToolbar.setContentScrimColor(normalColor);
            collapsingToolbar.setExpandedTitleColor(transparency);
        }

        titleView = (RobotoRegularTextView) view.findViewById(R.id.txv_venues_header_title);

        locationView = (RobotoRegularTextView) view.findViewById(R.id.txv_venue_location);
        imagePager = (ViewPagerIndicator) view.findViewById(R.id.vp_venues_detail_header_background_images);

        pictogramView = (SportPictogramView) view.findViewById(R.id.sport_pictogram_view_modalities);

        if (deviceUtil.isTabletLandscape()) {
            // in tablet landscape mode hide sport hint
            pictogramView.disableSportHint();
        }
    }

    /**
     * Add image if different of {@code null}
     *
     * @param image value to be added
     */

    private void addImageUrl(String image) {
        // Null URLs are dropped, so imageUrls never holds null entries.
        if (image != null) {
            imageUrls.add(image);
        }
    }

    @Override
    public void shouldStopAnimation() {
        // Stopping also disables manual scrolling, and shouldStartAnimation reverses both steps; a
        // missing pager makes both calls no-ops.
        if (imagePager != null) {
            imagePager.disabledScroll();
            imagePager.stopAnimation();
        }
    }

    @Override
    public void shouldStartAnimation() {
        if (imagePager != null) {
            imagePager.enabledScroll();
            imagePager.startAnimation();
        }
    }

    @Override
    public void sharePlace(FragmentActivity fragmentActivity, String placeName, String imageUrl) {
        // Returns without sharing when ClickEventChecker rejects the click for its 500 ms window,
        // or when ViewUtility already flags a share request.
        if (!ClickEventChecker.getInstance().notSimultaneousClickEvent(500L) || ViewUtility.isShareRequest()) {
            return;
        }

        // Set share request to true
        ViewUtility.setShareRequest(true);

        // The share_message pattern is formatted with placeName as argument {0}.
        MessageFormat messageFormat = new MessageFormat(context.getString(R.string.share_message));
        Object[] messageArguments = {placeName};
        String shareMessage = messageFormat.format(messageArguments);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);

        // Without an image, the chooser opens only if no dialog is on top, and the share flag is
        // cleared right after whether or not the chooser opened.
        if (imageUrl == null) {
            if (ViewUtility.hasNoDialog() && ViewUtility.isShareRequest()) {
                ViewUtility.setDialogOnTop(ViewUtility.DialogType.SHARE_PLACE);
                intent.setType("text/plain");
                // Started for result with request code 10001, which onActivityResult checks for.
                fragmentActivity.startActivityForResult(Intent.createChooser(intent,
                        context.getString(R.string.choose_application_route)), 10001);

            }
            ViewUtility.setShareRequest(false);
        } else {
            ImageUtil imageUtil = ImageUtil.getInstance();
            //share with URI
            intent.setType("image/*");
            if (imageUtil != null) {
                imageUtil.getUriFromUrl(context, imageUrl, new VenuesHeaderShareDownloadListener(this,
                        intent, fragmentActivity));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode) {
        // The dialog marker is cleared for every request code, but the temporary image is deleted
        // only for 10001.
        ViewUtility.clearDialog();
        if (requestCode == 10001) {
            ImageUtil.getInstance().deleteTempImage(context);
        }
    }

    /**
     * {@inheritDoc}
     */

    @Override
    public void updateVenueDetailsHeader(Venue venue) {
        // A null venue leaves the whole header untouched.
        if (venue != null) {

            // A null or empty name keeps the previous title, but showTitle still makes the title
            // view visible.
            if (!TextUtils.isEmpty(venue.getName())) {
                setHeaderTitle(venue.getName());
            }

            showTitle();
            setLocation(venue.getClusterName());
            showPictograms(venue);
            // Clearing before the refill stops the previous venue's images from carrying over; if
            // the venue has no details, the list stays empty and the carousel is hidden.
            imageUrls.clear();
            if (venue.getDetails() != null) {
                addHeaderImages(venue.getDetails().getHeaderImages());
            }
            updateImageCarousel();
        }
    }

    /**
     * Sets the title in the Collapsing ToolBar, if it is initialised, and in the header title view.
     *
     * @param title value to be set as title
     */

    private void setHeaderTitle(String title) {
        if (title != null) {
            if (hasCollapsingToolbar()) {
                // The toolbar's own title is set to a newline while the name goes to the separate
                // collapsed view; for example, "Arena" becomes "ARENA" there (default locale) but
                // stays "Arena" in titleView.
                collapsingToolbar.setTitle("\n");
                collapseTitle.setText(title.toUpperCase(Locale.getDefault()));
            }
            titleView.setText(title);
        }
    }

    /**
     * @return true if the collapsing toolbar is initialised or false otherwise
     */

    private boolean hasCollapsingToolbar() {
        return collapsingToolbar != null;
    }

    /**
     * Shows title on the view.
     */

    private void showTitle() {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the name of the Cluster where the venue is located.
     *
     * @param clusterName name of the Cluster.
     */

    private void setLocation(String clusterName) {
        locationView.setText(clusterName);
    }

    /**
     * Shows the sports pictograms on the view.
     *
     * @param venue instance that carries data to be been drawn
     */

    private void showPictograms(Venue venue) {
        if (venue != null) {
            pictogramView
                    .setVenueInstance(venue)
                    .setInHeader()
                    .start();
        }
    }

    /**
     * Method responsible for adding the images to the ArrayList of images
     *
     * @param headerImages values to be added in the ArrayList
     */

    private void addHeaderImages(List<VenueImage> headerImages) {
        // getHeaderImages must not return null here, because the list is iterated directly.
        for (VenueImage image : headerImages) {
            addImageUrl(image.getUrlImage());
        }
    }

    /**
     * Updates the image carousel with the collected image urls.
     */

    private void updateImageCarousel() {
        // With no URLs the pager is hidden and the method returns before the adapter is created or
        // changed.
        if (imageUrls == null || imageUrls.size() == 0) {
            imagePager.setVisibility(View.GONE);
            return;
        }

        if (carouselAdapter == null) {
            carouselAdapter = new DefaultSpectatorsAdapterImpl(context, true, Gradient.HORIZONTAL);
        }

        // If there is only one picture, leave it without carousel.
        if (imageUrls.size() == 1) {
            carouselAdapter.disableCarousel();
        } else {
            // With two or more images the adapter switches to carousel mode and the pager is told
            // to animate.
            carouselAdapter.enableCarousel();
            imagePager.shouldAnimate();
        }

        // When scrolling is enabled, the pager jumps to page index 1 without smooth scrolling
        // before the new images are set.
        if (imagePager.isEnabledScroll()) {
            imagePager.setPagerPosition(1, false);
        }

        // Hide the pager while its images are updated.
        imagePager.setVisibility(View.GONE);

        // Smartphones get only the orange placeholder color; other devices get a default photo
        // drawable plus the color_e9e9e9 color.
        boolean smartPhoneDevice = DeviceUtil.getInstance(context).isSmartPhone();
        if (smartPhoneDevice) {
            carouselAdapter.setDynamicImages(imageUrls, R.color.orange_spectator_info);
        } else {
            // If the current competition code equals "OG2016", the generic default photo is used;
            // any other code gets a language-specific photo from getDefaultPhotoRes.
            int defaultRes = PreferenceHelper.getInstance().getCurCompCode().equals("OG2016")
                    ? R.drawable.rio_photo_big_default : getDefaultPhotoRes();
            carouselAdapter.setDynamicImages(imageUrls, defaultRes, R.color.color_e9e9e9);
        }
        // The pager stays hidden from the earlier GONE until the adapter is attached, and is then
        // shown.
        imagePager.setAdapter(carouselAdapter);

        // Show the view after finishing the logic of the components to avoid some
        // unexpected visual impact.
        imagePager.setVisibility(View.VISIBLE);
    }

    private int getDefaultPhotoRes() {
        // The _p_eng drawable is the fallback when appLangCode is null, its code is empty, or it
        // matches none of LangCode.POR, FRA or ESP; for example, a null appLangCode returns the
        // English resource.
        int resId = R.drawable.rio_photo_big_default_p_eng;
        String langCode = null;

        if (RioBaseApplication.appLangCode != null) {
            langCode = RioBaseApplication.appLangCode.getCode();
        }
        if (!TextUtils.isEmpty(langCode)) {
            if (LangCode.POR.getCode().equals(langCode)) {
                resId = R.drawable.rio_photo_big_default_p_por;
            } else if (LangCode.FRA.getCode().equals(langCode)) {
                resId = R.drawable.rio_photo_big_default_p_fra;
            } else if (LangCode.ESP.getCode().equals(langCode)) {
                resId = R.drawable.rio_photo_big_default_p_spa;
            }
        }
        return resId;
    }

    @Override
    public void onDestroy() {
        // The adapter is destroyed and set to null, so a later carousel update would build a new
        // one.
        if (carouselAdapter != null) {
            carouselAdapter.onDestroy();
            carouselAdapter = null;
        }

        context = null;
    }
}
