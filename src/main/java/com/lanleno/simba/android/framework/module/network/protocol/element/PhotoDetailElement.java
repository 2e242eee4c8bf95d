/*
 * Photo gallery detail: an id, title and preview URL plus a list of PhotoImage entries, each with
 * URL, description, datetime and author.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class PhotoDetailElement extends ProtocolBase {
	
	public String id;
	public String title;
	public String previewUrl;
	public ArrayList<PhotoImage> photos;
	
	public static class PhotoImage extends BaseElement {
		public String url;
		public String description;
		public String datetime;
		public String author;
	}
}
