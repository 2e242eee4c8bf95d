/*
 * Called by TableDataTask after each parsing pass with the result it parsed and the built rows;
 * either argument may be null.
 */
package com.dorbenor.internetcheckapp.result.common.table.listener;

import com.dorbenor.internetcheckapp.result.common.table.model.TableRowData;
import com.lanleno.simba.android.framework.module.network.protocol.element.GameResultElement;

import java.util.ArrayList;

public interface onTransformListener {
	public void onComplete(GameResultElement gameResultElement, ArrayList<TableRowData> rowList);
}
