/*
 * Holds one story's detail: id, title, two text variants, time, main image with its copy, video
 * id, a single shared image, and a list of titled image URLs.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

/**
 * 소통하기 상세보기
 */
public class StoriesDetailElement extends ProtocolBase {
	
	public String id = null;
	public String title = null;
	/** 내부장치용  */
	public String text1 = null;
	/** 외부보기용  */
	public String text2 = null;
	public String datetime = null;
	public String mainImageUrl = null;
	public String mainImageCopy = null;
	public String videoId = null;
	/** Image shared with the story (torch relay). */
	public String image = null;
	/**
	 * Starts null; each entry pairs a URL with its title.
	 */
	public ArrayList<StoriesImage> images = null;

	public static class StoriesImage extends BaseElement {
		public String url = null;
		public String title = null;
	}
}
