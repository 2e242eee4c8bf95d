/*
 * Callback contract that reports three kinds of click, each identified by an int position.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.medals.listeners;

public interface IMedalsListener {
    void onMedalClick(int position);
    void onCountryClick(int position);
    void onVenueClick(int position);
}
