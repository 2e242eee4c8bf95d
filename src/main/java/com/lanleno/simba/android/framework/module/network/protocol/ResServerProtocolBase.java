/*
 * Response protocol carrying only a header, null until filled, plus a "00" success prefix
 * constant.
 */
package com.lanleno.simba.android.framework.module.network.protocol;

import com.lanleno.simba.android.framework.module.network.protocol.element.HeaderElement;

public class ResServerProtocolBase extends ProtocolBase {
	
	public static final String RES_SUCCESS_PREFIX  = "00";
	public HeaderElement header = null;
}
