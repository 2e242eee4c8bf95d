/*
 * Mutable holder for one table row: its position, spans, type, title, height, background, optional
 * goal info and the TableCellData list it lays out.
 */
package com.dorbenor.internetcheckapp.result.common.table.model;

import com.dorbenor.internetcheckapp.result.ui.common.sports.results.model.GameGoalData;

import java.util.ArrayList;

public class TableRowData {
	public int 		mPosition;
	public int 		mRowSpan;
	public int 		mColumnCount;
	public String 	type;
	public String 	mOrder;
	public TableTitleData mTitleData;
	public ArrayList<TableCellData> mColumnDataList = new ArrayList<TableCellData>();
    public int  mTableRowCount;
	public int mRowMergeCnt;

	public int mHeight;
	public int mBgResID;

	public GameGoalData mGoalInfo;
	
	public int mVerticalWidth;
	public int mHorizontalWidth;

	public TableRowData() {

	}

	/**
	 * Empties and then drops the cell list, so afterwards mColumnDataList is null and any later
	 * use must recreate it; a second call does nothing.
	 */
	public void clear(){
		if(mColumnDataList != null){
			mColumnDataList.clear();
			mColumnDataList = null;
		}
	}
}
