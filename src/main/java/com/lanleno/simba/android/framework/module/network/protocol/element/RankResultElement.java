/*
 * Ranking result that groups IRM entries, result tables and bracket medal information.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

public class RankResultElement extends BaseElement{
	public ArrayList<GameIrmElement> irmList;
	public ArrayList<TableListElement> tables;
	public RankBracketsMedalElement medalInfo;	// 브라켓메달 정보
}
