/*
 * Venue details header that updates from a Venue, starts and stops its animation, shares a place
 * through a FragmentActivity, and takes activity request codes and destruction from its owner.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import android.support.v4.app.FragmentActivity;
import com.dorbenor.internetcheckapp.spectators.model.Venue;

/**
 * View contract of VenuesHeaderViewImpl, called by its controller.
 */
public interface VenuesHeaderView {

    void shouldStopAnimation();

    void shouldStartAnimation();

    void sharePlace(FragmentActivity fragmentActivity, String placeName, String imageUrl);

    void onActivityResult(int requestCode);

    void updateVenueDetailsHeader(Venue venue);

    void onDestroy();
}
