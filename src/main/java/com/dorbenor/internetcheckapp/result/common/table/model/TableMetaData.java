/*
 * Plain holder of width, alignment, span and value settings with no logic; mWidth is a String
 * while mCellWidth is an int.
 */
package com.dorbenor.internetcheckapp.result.common.table.model;

public class TableMetaData {
	public String mWidth;
	public int 	mAlign;
	public int 	mColSpan;
	public int 	mRowSpan;
	public String mValue;
	public int 	mValueRowSpan;
	public int 	mValueColSpan;
	public int 	mValueAlign;

	public int      mCellWidth;
	
	public TableMetaData(){
		
	}
	
}
