/*
 * Holds a list of home media items along with next_id and next_count values. Each HomeNews entry
 * carries a type, frame size, category, sequence, title, description, a video URL, a timestamp and
 * a list of NewsImage entries, each holding one image URL.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

public class HomeNewsListElement extends BaseElement {

	public String next_id = null;
	public String next_count = null;
	
	public ArrayList<HomeNews> mediaList = null;
	
	public static class HomeNews extends BaseElement {
		public String media_type = null;
		public String media_frame_size = null;
		public String media_category_code = null;
		public String media_seq = null;
		public String media_title = null;
		public String media_desc = null;
		public ArrayList<NewsImage> imageList = null;
		public String video_url = null;
		public String datetime = null;
		
		public static class NewsImage extends BaseElement {
			public String image_url = null;
		}
	}
}
