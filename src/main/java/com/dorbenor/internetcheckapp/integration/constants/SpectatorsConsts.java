/*
 * Integer request codes for venue filtering, venue details and map location resolution, numbered
 * consecutively from 2008 to 2010.
 */
package com.dorbenor.internetcheckapp.integration.constants;

/**
 *  공통 Spectators Consts
 * 
 */
public class SpectatorsConsts {
	// Request Codes
	public final static int VENUE_FILTERING_VIEW_REQUEST_CODE = 2008;
	public final static int VENUE_DETAILS_VIEW_REQUEST_CODE = 2009;
	public final static int VENUE_MAP_RESOLUTION_LOCATION = 2010;
}
