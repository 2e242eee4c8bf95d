/*
 * Pairs an official's title with a name, both starting as null.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

public class GameOfficialTitleElement extends BaseElement {

	public String official_title = null;
	public String official_nm = null;
}
