/*
 * Lists story summaries, each with an id, title, time, preview URL and video id. items has no
 * initializer, so it is null until assigned.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

/**
 * 소통하기 리스트 조회 
 */
public class StoriesListElement extends ProtocolBase {
	
	public ArrayList<StoriesItem> items;	
	
	public static class StoriesItem extends BaseElement {
		public String id;
		public String title;
		public String datetime;
		public String previewUrl;
		public String videoId;
	}
}
