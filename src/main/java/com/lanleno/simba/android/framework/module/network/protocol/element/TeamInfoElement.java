/*
 * Wraps team info in a single info object holding sports code, description, team name, photo URLs,
 * and athletes identified by athlete code.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

/**
 * 팀 정보 조회
 */
public class TeamInfoElement extends ProtocolBase {
	
	/**
	 * Null until assigned; every team field sits under this object rather than on the outer
	 * element.
	 */
	public TeamInfo info = null;
	
	public static class TeamInfo extends BaseElement {
		public String sportsCode = null;
		public String description = null;
		public String teamName = null;
		public ArrayList<Photo> photos = null;
		public ArrayList<Athlete> athletes = null;
	}
	
	public static class Photo extends BaseElement {
		public String imageUrl = null;
	}
	
	public static class Athlete extends BaseElement {
		public String athleteCode = null;
	}

}
