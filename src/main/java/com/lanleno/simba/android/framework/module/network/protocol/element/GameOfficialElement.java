/*
 * Describes one official by name, position and NOC code, all nullable strings.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

public class GameOfficialElement extends BaseElement {

	public String official_nm = null;
	public String official_pos = null;
	public String official_noc_code = null;
}
