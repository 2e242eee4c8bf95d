/*
 * Request protocol whose constructor sets the header to a fresh ReqHeader and the body to an empty
 * ReqBody.
 */
package com.lanleno.simba.android.framework.module.network.protocol;

import com.lanleno.simba.android.framework.module.network.protocol.element.ReqBodyElement;

public class ReqBaseBody extends ReqServerProtocolBase {
	
	class ReqBody extends ReqBodyElement{}
	
	public ReqBaseBody() {
		header = new ReqHeader();
		body = new ReqBody();
	}
}
