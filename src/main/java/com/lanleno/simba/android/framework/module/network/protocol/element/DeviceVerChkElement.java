/*
 * Holds a device version check response: body wraps a DeviceVerChk that carries an app version, an
 * update type and an update URL, each null until filled.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

public class DeviceVerChkElement extends ResServerProtocolBase {

	public class ResBodyElement extends BaseElement {
		public DeviceVerChk deviceVerChk = null;
	}

	public static class DeviceVerChk extends BaseElement {
		public String app_ver = null;
		public String update_type = null;
		public String update_url = null;
	}

	public ResBodyElement body = null;
}
