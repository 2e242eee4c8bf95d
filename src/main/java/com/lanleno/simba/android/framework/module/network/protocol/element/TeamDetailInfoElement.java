/*
 * Holds team detail: event count, description, sports code, team name, athletes as plain strings
 * and photos as image URL objects, all null until assigned.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

/**
 * 팀 상세조회
 */
public class TeamDetailInfoElement extends ProtocolBase {
	
	public String eventsCount = null;
	public String description = null;
	public String sportsCode = null;
	public String teamName = null;
	public ArrayList<String> athletes = null;
	public ArrayList<Photo> photos = null;
	
	public static class Photo extends BaseElement {
		public String imageUrl = null;
	}
}
