/*
 * Holds one torch celebration event: title, post, city id and name, info text, preview URL and
 * time, all as plain strings.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

/**
 * 성화봉송행사 상세
 */
public class TorchCelebrationDetailElement extends ProtocolBase {
	
	public String title;
	public String post;
	public String cityId;
	public String cityName;
	public String infoText;
	public String previewUrl;
	public String datetime;

}
