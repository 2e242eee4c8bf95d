/*
 * Callback through which a chosen continent is handed to whoever listens for continent taps.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.countries.listeners;

import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil.Continent;

public interface ContinentClickListener {

    void onClickContinent(Continent continent);
}
