/*
 * Holds a weather response's date, time and list of item entries, each field null until assigned.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

public class GameWeatherElement extends BaseElement{

	public String weatherDate = null;
	public String weatherTime = null;
	
	public ArrayList<GameWeatherItemElement> weatherList = null;
}
