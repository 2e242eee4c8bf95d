/*
 * Mutable holder for one table cell's position, spans, content and styling, exposed as public
 * fields with no logic of its own. TableRowData keeps a list of these for each row, and
 * TableExpandClickListener receives one.
 */
package com.dorbenor.internetcheckapp.result.common.table.model;

import java.util.ArrayList;

public class TableCellData {
	public int 		mColumnSpan;
	public int 		mRowSpan;
	public int 		mColumnPosition;
	public int 		mRowPosition;
	public int 		mColumnLength;
	public int 		mRowLength;
	public boolean 	mIsEmptyMeteType;
	public int 		mRowMergeCnt;
	public int 		mColumnMergeCnt;
	public String 	mAthletePhotoUrl;
	public String 	mSecAthleteCode;
	public String 	mSecAthleteName;
	public String 	mAthleteCode;
	public String 	mAthleteName;
	public boolean 	mIsAthleteCode;
	public boolean 	mIsSecAthleteCode;
	public String	mColor;
	public String 	mValue;
	public String 	mNocCode;
	public String 	mNocFullName;
	public String 	mDocumentCode;
	public String 	mRecordCode;
	public int 		mValueType;
	public String 	mColorType;
	public String 	mCompetitorCode;
	public String 	mCompetitorType;
	/**
	 * Starts null like every other object field, since the constructor sets nothing, so a list
	 * must be created here before any image entry is added.
	 */
	public ArrayList<String> mImageType;
	public ArrayList<String> mImageValue;
	public int 		mAlign;
	public String 	mHeightType;
	public String 	mRowType;
	public int 		mTableOrder;
	public boolean 	mIsAdded;
	public int 		mVerticalWidth;
	public int 		mHorizontalWidth;
	public int 		mTextSize;
	public int 		mTextSizeSec;
	public int 		mTextSizeThree;
	public int 		mTextColor;
	public int 		mTextColorSec;
	public int 		mAutoFitLine;
	public int      mCellHeight;
	public boolean 	mIsBold;
	
	public int 		mBgResID;
	public int 		mTextColorThree;
	
	public boolean mIsTopLine;
	public boolean mIsBottomLine;
	public boolean mIsCancelLine;
	
	public boolean mIsCurrent;
	public boolean mIsServe;
	public boolean mIsExpand;

	public boolean mIsMataRowSpan;
	public int mCellLeftPadding;
	public int mCellRightPadding;

	/**
	 * Leaves every int at 0, every boolean false and every reference null; callers fill in only
	 * what their cell needs.
	 */
	public TableCellData(){}
}
