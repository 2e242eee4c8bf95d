/*
 * Models competition info: a code and a name, plus image and pre-medal lists. Every nested class
 * is an inner class that keeps a reference to the owning SportsGameInfoElement passed to its
 * constructor. Images and premedals are created with this object at construction, while their
 * lists start null. Each premedal item groups discipline items under a discipline name, and each
 * discipline item gives a medal type together with NOC and team data.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

/**
 * 종목정보
 */
/**
 * @Class : SportsGameInfoElement.java
 * @Description : 종목정보
 */
public class SportsGameInfoElement extends BaseElement {
	/** 대회 코드  */
	public String conpetition_code;
	/** 대회이름  */
	public String competition_nm;
	/** 이미지  */
	public Images images = new Images(this);
	/** 메달 정보 */
	public Premedals premedals = new Premedals(this);
	
	public class Images extends BaseElement {
		/** 상위  */
		final SportsGameInfoElement parent;
		public ArrayList<ImagesItem> list = null;	
		public Images(SportsGameInfoElement wrapper) {
			parent = wrapper;
		}		
	}
	
	public class ImagesItem extends BaseElement {
		/** 상위  */
		final SportsGameInfoElement parent;
		public String image_url;
		public String contents;
		
		public ImagesItem(SportsGameInfoElement wrapper) {
			parent = wrapper;
		}		
	}
	
	public class Premedals extends BaseElement {
		/** 상위  */
		final SportsGameInfoElement parent;
		public ArrayList<PremedalsItem> list = null;	
		public Premedals(SportsGameInfoElement wrapper) {
			parent = wrapper;
		}		
	}
	
	public class PremedalsItem extends BaseElement {
		/** 상위  */
		final SportsGameInfoElement parent;
		public String discipline_nm;
		public ArrayList<DisciplineItem> list = null;
		public PremedalsItem(SportsGameInfoElement wrapper) {
			parent = wrapper;
		}		
	}
	
	public class DisciplineItem extends BaseElement {
		/** 상위  */
		final SportsGameInfoElement parent;
		// medal_type  G = 금, S = 은 , B = 동 	 
		public String medal_type;
		public String noc_code;
		public String noc_nm;
		public String team_code;
		public String team_nm;
		public String team_type;
		public DisciplineItem(SportsGameInfoElement wrapper) {
			parent = wrapper;
		}		
	}
}
