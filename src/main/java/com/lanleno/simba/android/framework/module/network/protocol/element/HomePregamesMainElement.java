/*
 * Models a home screen payload in six parts: featured news, video and photo items, each with an
 * image URL, text and a media sequence, and three lists of tags, sports and community posts. Each
 * list sits inside a wrapper class with a field named list, so readers go through two levels, for
 * example sports.list, and either level may be null.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

public class HomePregamesMainElement extends BaseElement {

	public MainNews main_news = null;
	public MainVideos main_videos = null;
	public MainPhotos main_photos = null;
	public Tags tags = null;
	public Sports sports = null;
	public Community community = null;
	
	public static class MainNews extends BaseElement {
		public String image_url = null;
		public String contents = null;
		public String media_seq = null;
	}
	
	public static class MainVideos extends BaseElement {
		public String image_url = null;
		public String video_url = null;
		public String contents = null;
		public String media_seq = null;
	}
	
	public static class MainPhotos extends BaseElement {
		public String image_url = null;
		public String contents = null;
		public String media_seq = null;
	}
	
	public static class Tags extends BaseElement {
		public ArrayList<Tag> list = null;
	}
	
	public static class Tag extends BaseElement {
		public String tag = null;
	}
	
	public static class Sports extends BaseElement {
		public ArrayList<Sport> list = null;
	}
	
	/**
	 * One sport row: discipline code and name, with medals held as a single string.
	 */
	public static class Sport extends BaseElement {
		public String discipline_code = null;
		public String discipline_nm = null;
		public String medals = null;
	}
	
	public static class Community extends BaseElement {
		public ArrayList<Commu> list = null;
	}
	
	/**
	 * One community post: author id, name, image and NOC code, a time, text, reply and like counts
	 * as strings, an attached image, a tag and a link.
	 */
	public static class Commu extends BaseElement {
		public String community_seq = null;
		public String member_image_url = null;
		public String member_id = null;
		public String member_nm = null;
		public String noc_code = null;
		public String datetime = null;
		public String contents = null;
		public String reply_cnt = null;
		public String like_cnt = null;
		public String image_url = null;
		public String tag = null;
		public String link_url = null;
	}
}
