package com.lanleno.simba.android.framework.module.network.protocol.element;

import android.webkit.URLUtil;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.ArrayList;

/**
 * CMS "places" reply: the places of one kind and the "what is this" text with its images. Lists
 * start empty, never null.
 */
public class PlacesElement extends ProtocolBase {

	public ArrayList<PlaceItemElement> items;
	public WhatIsThis whatIsThis;

	public PlacesElement() {
		items = new ArrayList<PlaceItemElement>();
	}

	public static class PlaceItemElement extends BaseElement {
		public String id;
		public String name;
		public String address;
		public String openingSchedule;
		public String latitude;
		public String longitude;
		public String externalLink;
		public String internalLink;

		/**
		 * id and name must be non-empty and both coordinates non-zero numbers, as for a venue.
		 */
		public boolean isValid() {
			return !SBString.isEmpty(id) && !SBString.isEmpty(name)
					&& SBString.stringToDouble(latitude, 0.0) != 0.0d
					&& SBString.stringToDouble(longitude, 0.0) != 0.0d;
		}
	}

	public static class WhatIsThis extends BaseElement {
		public String descriptionHTML;
		public ArrayList<Image> images;

		public WhatIsThis() {
			images = new ArrayList<Image>();
		}

		public boolean isValid() {
			return !SBString.isEmpty(descriptionHTML) && images != null;
		}
	}

	public static class Image extends BaseElement {
		public String urlImage;

		public boolean isValid() {
			return urlImage != null && URLUtil.isValidUrl(urlImage);
		}
	}
}
