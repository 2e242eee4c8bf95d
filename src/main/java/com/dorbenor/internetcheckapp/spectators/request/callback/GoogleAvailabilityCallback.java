/*
 * Receives the three outcomes of the Google availability check, one method each.
 */
package com.dorbenor.internetcheckapp.spectators.request.callback;

public interface GoogleAvailabilityCallback {

    void onGoogleAvailable();

    void onGoogleNotAvailable();

    void onGoogleRequestError();

}
