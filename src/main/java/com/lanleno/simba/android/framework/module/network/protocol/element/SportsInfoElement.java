/*
 * Models a discipline info response made of a description, photo URLs and venue code-name pairs.
 * Each list item is an inner class that holds the owning SportsInfoElement given to its
 * constructor.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

/**
 * 종목정보 리스트
 */
public class SportsInfoElement extends ProtocolBase {
	
	public String description = null;
	public ArrayList<ImageUrl> photos = null;
	/**
	 * Starts null, like photos, and stays null until assigned.
	 */
	public ArrayList<VenuesItem> venues = null;
	
    public class VenuesItem extends BaseElement {
    	
		public VenuesItem(SportsInfoElement venuesElement) {
			parent = venuesElement;
		}	
		
		/** 상위  */
		final SportsInfoElement parent;	
		public String code = null;
		public String name = null;

	}
    
    public class ImageUrl extends BaseElement {
    	
		public ImageUrl(SportsInfoElement imageUrlElement) {
			parent = imageUrlElement;
		}	
		
		/** 상위  */
		final SportsInfoElement parent;	
		public String imageUrl = null;
	}

}
