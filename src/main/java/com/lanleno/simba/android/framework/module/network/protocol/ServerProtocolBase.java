/*
 * Protocol pairing a header with a BodyElement body; both are null until set, and "00" is the
 * success prefix constant.
 */
package com.lanleno.simba.android.framework.module.network.protocol;

import com.lanleno.simba.android.framework.module.network.protocol.element.BodyElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.HeaderElement;

public class ServerProtocolBase extends ProtocolBase {
	
	public static final String RES_SUCCESS_PREFIX  = "00";
	public HeaderElement header = null;
	public BodyElement body = null;
}
