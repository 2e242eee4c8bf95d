/*
 * Push message history response: body wraps pushList, whose entries each carry a message id and
 * content, document and competition codes, and a registration date, all as strings.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

import java.util.ArrayList;

public class PushListElement extends ResServerProtocolBase{

	public ResBodyElement body = null;
	
	public class ResBodyElement extends BaseElement{
		public ArrayList<PushList> pushList = null;
	}
	
	public class PushList extends BaseElement {
		public String message_id;
		public String message_content;
		public String document_code;
		public String competition_code;
		public String reg_dt;
	}
}
