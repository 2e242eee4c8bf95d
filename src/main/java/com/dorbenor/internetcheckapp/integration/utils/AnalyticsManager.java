/*
 * Sends Google Analytics hits through the default Tracker held by the application object. Screen
 * views carry one of the pg.* names below, and events go under a fixed category with the name as
 * the action. Both methods cast the application context to RioBaseApplication, so they work only
 * when that is the running Application class.
 */
package com.dorbenor.internetcheckapp.integration.utils;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsManager {

	public static String HOME = "pg.home";
	public static String POSTDETAIL = "pg.post_detail";
	public static String PHOTODETAIL = "pg.photo_detail";
	public static String ROUTENTORCHBEARER = "pg.route";
	public static String ROUTENTPORCHBEARERDETAIL = "pg.route_detail";
	public static String CELEBRATION = "pg.celebration";
	public static String CELEBRATION_DETAIL = "pg.cele_detail";
	public static String ABOUT = "pg.about";
	public static String NEWS = "pg.news";
	public static String STORIES_DETAIL = "pg.stories_detail";
	public static String SPECTATOR = "pg.spectator";
	public static String OLYMPIC_SPORTS = "pg.olympic_spo";
	public static String OLYMPIC_SCHEDULE = "pg.olympic_sch";
	public static String PARALYMPIC_SPORTS = "pg.paralympic_spo";
	public static String PARALYMPIC_SCHEDULE = "pg.paralympic_sch";
	public static String VENUES = "pg.venues";
	public static String LINKS = "pg.links";
	public static String SETTING = "pg.setting";
	public static String BANNER_VISIBLE = "pg.banner.visible";
	public static String BANNER_TOUCH = "pg.banner.touch";
	public static String SEND = "pg.send";

	/**
	 * The screen name is set on the Tracker before sending so that the screen view hit carries it.
	 * The Tracker keeps that name for any later hits it sends.
	 */
	public static void sendScreenName(String name) {
		Tracker t = ((RioBaseApplication) RioBaseApplication.getContext()).getDefaultTracker();
		t.setScreenName(name);
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	/**
	 * Every event hit uses category Android and takes name as the action. For example,
	 * sendEventName(SEND) sends action pg.send.
	 */
	public static void sendEventName(String name) {
		Tracker t = ((RioBaseApplication) RioBaseApplication.getContext()).getDefaultTracker();
		t.send(new HitBuilders.EventBuilder()
				.setCategory("Android")
				.setAction(name)
				.build());
	}

}
