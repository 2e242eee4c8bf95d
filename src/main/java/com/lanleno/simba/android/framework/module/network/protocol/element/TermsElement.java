/*
 * Models an additional-terms response: body holds terms, and its termsList gives each term's type,
 * agreement id, name, text, required flag and order as strings. All three nested classes are inner
 * classes that keep the owning TermsElement passed to their constructors. body, terms and
 * termsList all start null.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

import java.util.ArrayList;

/**
 * 서웁 > 추가 약관 조회
 */
public class TermsElement extends ResServerProtocolBase {
	
	public ResBodyElement body = null;
	
	public class ResBodyElement extends BaseElement {
		/** 상위  */
		final TermsElement parent;
		public Terms terms = null;
		
		public ResBodyElement(TermsElement wrapper) {
			parent = wrapper;
		}	
	}
	
	public class Terms extends BaseElement {
		/** 상위  */
		final TermsElement parent;
		public ArrayList<TermsList> termsList = null;
		
		public Terms(TermsElement wrapper) {
			parent = wrapper;
		}	
	}
	
	public class TermsList extends BaseElement {
		/** 상위  */
		final TermsElement parent;
		public String terms_type;
		public String agree_id;
		public String agree_name;
		public String agree_text;
		public String required; 
		public String order;
		
		public TermsList(TermsElement wrapper) {
			parent = wrapper;
		}
	}
}
