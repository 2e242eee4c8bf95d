/*
 * One weather entry for a venue code, holding temperature, precipitation, pressure and a weather
 * code and name as strings, each null until set.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

public class GameWeatherItemElement extends BaseElement{

	public String venue_code = null;
	public String temperature = null;
	public String precipitation = null;
	public String pressure = null;
	public String weather_code = null;
	public String weather_nm = null;
}
