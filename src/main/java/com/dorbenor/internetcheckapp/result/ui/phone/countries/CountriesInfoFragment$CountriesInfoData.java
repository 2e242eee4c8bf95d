package com.dorbenor.internetcheckapp.result.ui.phone.countries;

import com.lanleno.simba.android.framework.module.network.protocol.element.CountriesInfoElement;

/**
 * Holds the received detail element. viewType starts at the same value that setData assigns.
 */
public class CountriesInfoFragment$CountriesInfoData
{
	public int viewType			= -2147483646;
	public CountriesInfoElement detailElement;
}
