/*
 * Gathers one game result: an IRM code, a list of tables, and lists of IRM entries, officials and
 * official titles that use the sibling element types.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

public class GameResultElement extends BaseElement {

	public String irm_code = null;
	public ArrayList<TableListElement> tables = null;
	public ArrayList<GameIrmElement> irmList = null;
	public ArrayList<GameOfficialElement> officialList = null;
	public ArrayList<GameOfficialTitleElement> officialTitleList = null;
}
