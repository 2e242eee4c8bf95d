/*
 * Holds the data for one row of a links list. Each constructor builds one kind of row: an image, a
 * linked image with a title, a header, a divider, a group of nested rows, a group of dynamically
 * created items, or a sponsor-layout marker. Any field a constructor does not set keeps its Java
 * default (0, false or null), so a reader tells the row kinds apart by the flags and by which
 * values are non-zero.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.links.adapter;

import android.text.TextUtils;

import java.util.ArrayList;

public class LinksItemData {
	public String url;
	public int titleResource;			
	public int imageResource; 
	public boolean isHeader;
	public boolean isBlackDivider;
	public boolean isDivider;
	public int width;
	public int height;
	public int marginTop;
	public boolean hasMarginTop;
	public int marginBottom;
	public boolean hasMarginBottom;
	public boolean hasDynamicView;
	/**
	 * Both lists start empty and are never null. The list constructors copy the caller's entries
	 * into them with addAll, so later changes to the caller's list do not reach this item,
	 * although the element objects are shared.
	 */
	public ArrayList<LinksItemData> multiLinksArray = new ArrayList<LinksItemData>();
	public ArrayList<LinksDynamicCreatedItemData> dynamicCreatedArray = new ArrayList<LinksDynamicCreatedItemData>();
	public boolean isParalympicSponsorLayout;
	public String pageName;

    public LinksItemData(int imageResource, int width, int height, int marginTop) {
        this.url = null;
        this.imageResource = imageResource;
        this.width = width;
        this.height = height;
        this.marginTop = marginTop;
    }

	/**
	 * The two int resources come in the order image then title here, but title then image in the
	 * seven-argument constructor, so check the argument order at each call site.
	 */
	public LinksItemData(String url, int imageResource, int titleResource, String pageName) {
		this.url = url;
		this.titleResource = titleResource;
		this.imageResource = imageResource;
		this.pageName = pageName;
	}

	public LinksItemData(String url, int titleResource, int imageResource, int width, int height, int marginTop, String pageName) {
		this.url = url;
		this.titleResource = titleResource;
		this.imageResource = imageResource;
		this.width = width;
		this.height = height;
		this.marginTop = marginTop;
		this.pageName = pageName;
	}
	/**
	 * Divider rows always get isDivider true; only the colour flag and width are stored.
	 */
	public LinksItemData(boolean isBlackDivider, int width) {
		this.isDivider = true;
		this.isBlackDivider = isBlackDivider;
		this.width = width;
	}
	/**
	 * Header rows always get isHeader true and carry no image resource.
	 */
	public LinksItemData(String url, int titleResource, boolean hasMarginTop, String pageName) {
		this.url = url;
		this.titleResource = titleResource;
		this.isHeader = true;
		this.hasMarginTop = hasMarginTop;
		this.pageName = pageName;
	}
	
	/**
	 * Passing a null list throws NullPointerException from ArrayList.addAll.
	 */
	public LinksItemData(ArrayList<LinksItemData> multiLinksArray, boolean hasMarginBottom, boolean hasDynamicView) {
		this.multiLinksArray.addAll(multiLinksArray);
		this.hasMarginBottom = hasMarginBottom;
		this.hasDynamicView = hasDynamicView;
	}
	
	public LinksItemData(ArrayList<LinksDynamicCreatedItemData> dynamicCreatedArray, int marginTop, int marginBottom) {
		this.dynamicCreatedArray.addAll(dynamicCreatedArray);
		this.marginTop = marginTop;
		this.marginBottom = marginBottom;
	}
	
	/**
	 * isParalympicSponsorLayout becomes true only when sponsorCode equals this exact code; every
	 * other field keeps its default.
	 */
	public LinksItemData(String sponsorCode) {
		if(!TextUtils.isEmpty(sponsorCode) && "PG2016".equals(sponsorCode)) {
			this.isParalympicSponsorLayout = true;
		}
	}
}
