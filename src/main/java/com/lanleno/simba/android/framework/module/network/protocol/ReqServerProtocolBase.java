/*
 * Request protocol with header and body parts; both stay null until a subclass such as ReqBaseBody
 * sets them.
 */
package com.lanleno.simba.android.framework.module.network.protocol;

import com.lanleno.simba.android.framework.module.network.protocol.element.HeaderElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.ReqBodyElement;

public class ReqServerProtocolBase extends ProtocolBase {
	
	public static final String RES_SUCCESS_PREFIX  = "00";
	public HeaderElement header = null;
	public ReqBodyElement body = null; 
}
