package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

/**
 * 최근 뉴스리스트
 * 
 */
public class NewsListElement extends BaseElement{
	/**
	 * Each section is a separate field with no initializer beyond null, so any section the
	 * response lacks stays null and must be checked before use.
	 */
	public LatestNewsList news = null; //Latest news
	public SpecialNewsList special = null; //News Highlights
	public StoryList story = null; //Sotries in Rio
	public PhotoList photos = null; //Photos
	public VideoList videos = null; //Videos
	public LiveblogList liveblog = null; //Liveblog
	public IOCList iocList = null; //IOC 관련 뉴스
	public NewsCommonInfo news_info = null; //News 메인정보
	
	public static class NewsCommonInfo extends BaseElement{
		public String imageUrl = null;
		public String imageDesc = null;
		public String subTitle = null;
		public ArrayList<HighLightsInfo> highLights = null;
	}
	
	public static class HighLightsInfo extends BaseElement{
		public String highLightName = null;
		public String highLightType = null;
		public String highLightCode = null;
	}
	
	/**
	 * LatestNews and SpecialNews have identical fields but are distinct types, so a list of one
	 * cannot be passed where the other is expected.
	 */
	public static class LatestNewsList extends BaseElement{
		public ArrayList<LatestNews> list = null;
		public String next_id = null; //다음 데이터가 없는 경우 Null
	}
	
	public static class LatestNews extends BaseElement{
		public String media_seq = null; //고유 id값
		public String title = null; //제목
		public String datetime = null; //시간
		public String image_url = null; //대표 이미지 주소
	}
	
	public static class SpecialNewsList extends BaseElement{
		public ArrayList<SpecialNews> list = null;
		public String next_id = null; //다음 데이터가 없는 경우 Null
	}
	
	public static class SpecialNews extends BaseElement{
		public String media_seq = null; //고유 id값
		public String title = null; //제목
		public String datetime = null; //시간
		public String image_url = null; //대표 이미지 주소
	}
	
	/**
	 * StoryList and PhotoList use items and carry no next_id, so unlike the list/next_id sections
	 * they have no paging cursor.
	 */
	public static class StoryList extends BaseElement{
		public ArrayList<Story> items = null;
	}
	
	public static class Story extends BaseElement{
		public String id = null; //스프트비데오 ID
		public String title = null; //제목
		public String datetime = null; //시간
		public String previewUrl = null; //썸네일 이미지
		public String videoId = null; //스프트비데오 ID
	}
	
	public static class PhotoList extends BaseElement{
		public ArrayList<Photo> items = null;
	}
	
	public static class Photo extends BaseElement{
		public String id = null; // 고유 ID
		public String title = null; //제목
		public String previewUrl = null; //썸네일 이미지
		public String count = null; //이미지 개수
	}
	
	/**
	 * Every field is a list of plain strings, so values for one photo are tied together only by
	 * their position across the lists.
	 */
	public static class Photos extends BaseElement{
		public ArrayList<String> media_category_code = null;
		public ArrayList<String> media_seq = null;
		public ArrayList<String> image_url = null; //대표 이미지 주소
		public ArrayList<String> datetime = null; //시간
	}
	
	public static class VideoList extends BaseElement{
		public ArrayList<Video> list = null;
		public String next_id = null; //다음 데이터가 없는 경우 Null
	}
	
	public static class Video extends BaseElement{
		public String media_category_code = null;
		public String media_seq = null; //고유 id값
		public String title = null; //제목
		public String image_url = null; //대표 이미지 주소
		public String datetime = null; //시간
	}
	
	public static class LiveblogList extends BaseElement{
		public ArrayList<Liveblog> list = null;
		public String next_id = null; //다음 데이터가 없는 경우 Null
	}
	
	public static class Liveblog extends BaseElement{
		public String media_seq = null; //고유 id값
		public String title = null; //제목
		public String contents = null; //내용
		public String datetime = null; //시간
		public String image_url = null; //대표 이미지 주소
		public String type = null;
		public String snsName = null;
		public String snsAccount = null;
		public String snsProfileUrl = null;
		public String snsContents = null;
	}
	/**
	 * IOCList follows the list/next_id pattern, but IOC entries carry only a title and a datetime,
	 * with no media_seq to open a detail view.
	 */
	public static class IOCList extends BaseElement{
		public ArrayList<IOC> list = null;
		public String next_id = null;
	}
	public static class IOC extends BaseElement{
		public String title = null;
		public String datetime = null;
	}
}
