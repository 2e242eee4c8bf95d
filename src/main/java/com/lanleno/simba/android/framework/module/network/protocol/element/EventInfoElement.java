/*
 * Carries details for one event: start and update times, schedule status and its display name,
 * venue code and location name, plus a list of Records entries and one Weather entry. Records and
 * Weather are inner, non-static classes, so an instance of either needs an enclosing
 * EventInfoElement. Every field starts as null, so readers must check each one, including both
 * nested objects, before use.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

public class EventInfoElement extends BaseElement {

	public String start_datetime = null;
	public String update_datetime = null;
	public String schedule_status = null;
	public String start_text = null;
	public String hide_start_date_yn = null;
	public String schedule_status_nm = null;
	public String venue_code = null;
	public String location_nm = null;

	public ArrayList<Records> records = null;
	public Weather weather = null;

	public class Records extends BaseElement {
		public String record_value = null;
		public String record_year = null;
		public String record_title = null;
		public String record_type_code = null;
		public String competitor_code = null;
		public String rd_place = null;
		public String noc_code = null;
		public String competitor_type = null;
	}

	public class Weather extends BaseElement {
		public String temperature = null;
		public String temperature_c = null;
		public String temperature_f = null;
		public String weather_code = null;
		public String wind_way = null;
		public String weather_nm = null;
		public String wind_speed = null;

		public String humidity = null;
		public String precipitation = null;
		public String pressure = null;
		public String water_t = null;
		public String start_t = null;
		public String end_t = null;
		public String sand_t = null;
	}
}
