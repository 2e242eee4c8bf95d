/*
 * Photo list: items holds PhotoImage entries, each with id, title, preview URL and count.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class PhotoListElement extends ProtocolBase {
	
	public ArrayList<PhotoImage> items = null;

	/**
	 * Non-static, so instances need an enclosing PhotoListElement.
	 */
	public class PhotoImage extends BaseElement {
		public String id = null;
		public String title = null;
		public String previewUrl = null;
		public String count = null;
	}

}
