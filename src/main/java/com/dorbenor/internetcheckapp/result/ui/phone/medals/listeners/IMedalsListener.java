/*
 * Callback contract for country, medal and venue clicks, each identified only by a list position.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.medals.listeners;

public interface IMedalsListener {
	public void onCountryClick(int position);
	public void onMedalClick(int position);
	public void onVenueClick(int position);
}
