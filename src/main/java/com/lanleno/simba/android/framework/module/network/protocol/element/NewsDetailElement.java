package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

/**
 * 개별 뉴스 상세
 * 
 */
public class NewsDetailElement extends BaseElement{
	public String title = null; //제목
	public String datetime = null; //시간
	public String contents = null; //내용
	public String image_url = null; //대표 이미지 주소
	public ArrayList<DetailList> list = null; //하위 이미지 LIST
	
	
	/**
	 * One sub-image entry. It reuses the field names image_url and contents from the outer class
	 * but holds per-image values.
	 */
	public static class DetailList extends BaseElement{
		public String image_url = null; //대표 이미지 주소
		public String contents = null; //내용
	}
	
	
}
