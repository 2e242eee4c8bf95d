/*
 * Pairs an IRM code with its display text for one entry.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

public class GameIrmElement extends BaseElement {

	public String irm_code = null;
	public String irm_text = null;
}
