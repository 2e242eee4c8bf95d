package com.dorbenor.internetcheckapp.result.ui.tablet.countries;

import com.lanleno.simba.android.framework.module.network.protocol.element.CountriesInfoElement;

/**
 * Holds the loaded country detail. viewType starts as the adapter's detail item type.
 */
public class TabletCountriesInfoFragment$CountriesInfoData {
    public CountriesInfoElement detailElement;
    final TabletCountriesInfoFragment owner;
    public int viewType;

    public TabletCountriesInfoFragment$CountriesInfoData(TabletCountriesInfoFragment owner) {
        this.owner = owner;
        viewType = -2147483646;
    }
}
