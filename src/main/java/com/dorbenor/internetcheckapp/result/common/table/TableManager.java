/*
 * Turns a list of TableListElement objects into TableData tables and one flat list of their rows,
 * then draws any single row into a GridLayout of cell views. The same code rebinds those views
 * when the row changes. Call setTableWidth before transform, and transform before drawTableRow,
 * because each row finds its table through the 1-based order that transform writes into every
 * element. drawTableRow reuses a row view whose previous row has the same shape and otherwise
 * rebuilds it cell by cell, choosing the content layout and binder from each cell's value type.
 * Cell taps reach the static bridges, which open athlete or record detail screens with the codes
 * and positions set on the manager.
 */
package com.dorbenor.internetcheckapp.result.common.table;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.common.table.listener.TableExpandClickListener;
import com.dorbenor.internetcheckapp.result.common.table.model.TableCellData;
import com.dorbenor.internetcheckapp.result.common.table.model.TableCellRes;
import com.dorbenor.internetcheckapp.result.common.table.model.TableRowData;
import com.dorbenor.internetcheckapp.result.common.table.model.TableSeparateCode;
import com.dorbenor.internetcheckapp.result.common.table.view.TableCellLayout;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailRecordFragment;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.MedalView;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.results.ResultsDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TableListElement;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.ArrayList;

import unnamed.TableExpandClickListener2;
import unnamed.TableFilterClickListener;
import unnamed.TableItemClickListener;
import unnamed.TableSortClickListener;

/**
 * Holds the state for one table screen: the built tables, their rows, the activity and the values
 * handed to detail screens. Row views given to drawTableRow must already have layout params, and
 * clearTables ends the manager's useful life.
 */
public class TableManager {
	
	public static final String TAG = TableManager.class.getSimpleName();
	
	/**
	 * Used to inflate cells, read dimensions and colors, and start detail screens. clearTables
	 * sets it to null, which is why most binders and the navigation methods return early when it
	 * is null.
	 */
	private FragmentActivity activity;
	/**
	 * When true, setAthleteClick removes listeners instead of installing them, so no name in the
	 * table can be tapped.
	 */
	private boolean clickDisabled;
	
	/**
	 * Tables from the last successful transform; the table at index i carries order i + 1.
	 * clearTables sets it to null and nothing recreates it.
	 */
	private ArrayList<TableData> tables;
	/**
	 * Rows of every table concatenated in table order, exposed by getRowList and searched by
	 * getRowPosition. clearTables also sets it to null.
	 */
	private ArrayList<TableRowData> rowList;
	
	/**
	 * Widths for landscape and portrait, copied into each TableData during transform; rows and
	 * cells then carry their own width for both orientations.
	 */
	private int tableHorizontalWidth;
	private int tableVerticalWidth;
	
	/**
	 * Sum of the display heights added up by the last non-empty transform.
	 */
	private int tableHeight;
	
	/**
	 * Forwarded to each TableData, and also makes transform stop after its first table.
	 */
	private boolean transformStop;
	
	/**
	 * Both listeners are passed to the record dialog that showRecordDialog builds on tablets.
	 */
	private DialogInterface.OnDismissListener dismissListener;
	DialogInterface.OnShowListener showListener;
	/**
	 * Read by the click listeners through getDocumentCode; the cell binders use the codes stored
	 * on each cell instead.
	 */
	private String documentCode;
	/**
	 * These three values are copied into the extras or arguments of every record detail screen
	 * opened from a cell.
	 */
	private boolean overall;
	private int pagePosition;
	private int scrollTabPosition;
	
	/**
	 * Expand icons are only drawn and wired when this is set; see bindExpandImage.
	 */
	private TableExpandClickListener expandClickListener;
	
	// Accessors used by the click listeners.
	public static String getDocumentCode(TableManager manager) {
		return manager.documentCode;
	}
	
	/**
	 * Static bridge that lets code outside this class reach the private openAthleteDetail of a
	 * given manager.
	 */
	public static void requestAthleteDetail(TableManager manager, String athleteCode) {
		manager.openAthleteDetail(athleteCode);
	}
	
	/**
	 * Forwards exactly like openRecordDetailOf at the end of the class; the argument order
	 * matters, see openRecordDetail.
	 */
	public static void requestRecordDetail(TableManager manager, String athleteCode, String competitorCode) {
		manager.openRecordDetail(athleteCode, competitorCode);
	}
	
	public static TableExpandClickListener getExpandClickListener(TableManager manager) {
		return manager.expandClickListener;
	}
	
	/**
	 * Both lists start empty rather than null, so transform and the getters can fill and read them
	 * straight away.
	 */
	public TableManager(FragmentActivity activity, boolean clickDisabled) {
		this.activity = activity;
		this.clickDisabled = clickDisabled;
		this.tables = new ArrayList<>();
		this.rowList = new ArrayList<>();
	}
	
	// Horizontal and vertical table widths
	public void setTableWidth(int tableHorizontalWidth, int tableVerticalWidth) {
		// Must be set before transform; tables that are already built keep the widths they were
		// given.
		this.tableHorizontalWidth = tableHorizontalWidth;
		this.tableVerticalWidth = tableVerticalWidth;
	}
	
	public int getTableCount() {
		// Zero both when there are no tables and after clearTables has set the list to null.
		return tables == null ? 0 : tables.size();
	}
	
	public ArrayList<TableRowData> getRowList() {
		return rowList;
	}
	
	/**
	 * Maps a row back to its table by parsing the row's order as a 1-based position: an order of
	 * "3" returns tables.get(2). A null row, a null list or an empty order gives null, and so does
	 * an order past the end of the list. An order that is not a number makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	public TableData getTableData(TableRowData rowData) {
		TableData data = null;
		
		if (tables != null && rowData != null) {
			String order = rowData.mOrder;
			if (!TextUtils.isEmpty(order)) {
				int index = Integer.parseInt(order);
				if(index <= tables.size()) {
					data = tables.get(index-1);
				}
			}
		}
		return data;
	}
	
	public TableData getTableData(int index) {
		// Zero-based, unlike the row order; an index out of range or a cleared manager gives null.
		return tables != null && index < tables.size() && index >= 0 ? tables.get(index) : null;
	}
	
	/**
	 * Returns indexOf, so a row that is not in the list gives -1, while a cleared manager gives 0.
	 */
	public int getRowPosition(TableRowData rowData) {
		int position = 0;
		if (rowList != null) {
			position = rowList.indexOf(rowData);
		}
		return position;
	}
	
	public int getTableHeight() {
		return tableHeight;
	}
	
	/**
	 * Only the next transform reads this; tables that are already built are not touched.
	 */
	public void setTransformStop(boolean transformStop) {
		this.transformStop = transformStop;
	}
	
	/**
	 * Builds the new tables and rows into local lists and swaps them into the fields only at the
	 * end, so the old contents stay in place while each TableData is transformed. Returns true for
	 * any non-empty input. Null or empty input returns false, empties both lists and leaves
	 * tableHeight as it was.
	 */
	public boolean transform(ArrayList<TableListElement> tableList) {
		boolean addComplete = false;
		
		if (tableList != null && tableList.size() != 0) {
			ArrayList<TableRowData> curRowList = new ArrayList<TableRowData>();
			ArrayList<TableData> curTables = new ArrayList<TableData>();
			TableData data = null;
			TableListElement e = null;
			
			int height = 0;
			int size = tableList.size();
			for (int i = 0; i < size; i++) {
				e = tableList.get(i);
				// Overwrites each input element's order with its 1-based position, so three
				// elements get "1", "2" and "3". getTableData relies on this numbering to find a
				// row's table.
				e.order = String.valueOf(i + 1);
				data = new TableData(activity, e);
				// Widths and the stop flag have to be on the TableData before its own transform
				// runs.
				data.setTableWidth(tableHorizontalWidth, tableVerticalWidth);
				data.setTransformStop(transformStop);
				data.transform();
				
				// Height is added before the stop check, so with transformStop set the first
				// table's height is counted even though the table itself is not stored.
				height += data.getDisplayHeight();
				// With transformStop set the loop ends after the first table, and neither that
				// table nor its rows are added, so both fields end up empty.
				if(transformStop) {
					break;
				}else {
					curRowList.addAll(data.getRowList());
					curTables.add(data);
				}
			}
			
			// After clearTables the fields are null. Nothing is stored then, but tableHeight is
			// still updated and true is still returned.
			if (tables != null) {
				tables.clear();
				tables.addAll(curTables);
			}
			if (rowList != null) {
				rowList.clear();
				rowList.addAll(curRowList);
			}
			this.tableHeight = height;
			
			addComplete = true;
			
		} else {
			if (tables != null) {
				tables.clear();
			}
			if (rowList != null) {
				rowList.clear();
			}
			
			addComplete = false;
		}
		
		return addComplete;
	}
	
	/**
	 * Draws rowData into rowView. The row data last drawn into the view is kept as a tag under
	 * R.id.id_table_row_data. When the new row has the same shape, the existing cells are rebound
	 * in place; otherwise the view is emptied and rebuilt. A null view, a null row or a row whose
	 * table cannot be found leaves the view unchanged.
	 */
	public void drawTableRow(GridLayout rowView, final TableRowData rowData) {
		if (rowView == null || rowData == null) {
			return;
		}
		
		ArrayList<TableCellData> cellList = rowData.mColumnDataList;
		
		// The table's type steers the outlines and padding cells; without a table the row is not
		// drawn at all.
		final TableData table = getTableData(rowData);

		String type;
		if (table != null) {
			type = table.mType;
		} else {
			return;
		}
		
		// Rows and cells carry one width per orientation, and the current display orientation
		// chooses which one applies.
		boolean isLandscape = SBDeviceInfo.isDisplayLandscape();
		
		if(isLandscape){
			rowView.getLayoutParams().width = rowData.mHorizontalWidth;
		}else{
			rowView.getLayoutParams().width = rowData.mVerticalWidth;
		}
		rowView.setMinimumHeight(rowData.mHeight);
		
		if (cellList != null) {
			int size = cellList.size();
			int toRowSpan = rowData.mRowSpan;
			int toColumnCount = rowData.mColumnCount;
			
			boolean isEquals = false;
			
			int fromRowSpan = 0;
			int fromColumnCount = 0;
			
			// Starting at -1 stops an untagged view from matching, even against a row with no
			// cells.
			int fromSize = -1;
			
			// An empty type avoids a null receiver in the equals below when the view has no tag
			// yet; a row whose own type is null then never matches.
			String fromType = "";
			
			ArrayList<TableCellData> fromCellList = null;
			
			TableCellData fCellData = null;
			TableCellData tCellData = null;
			
			TableRowData fromRowData = (TableRowData) rowView.getTag(R.id.id_table_row_data);
			if (fromRowData != null) {
				fromType = fromRowData.type;
				fromRowSpan = fromRowData.mRowSpan;
				fromColumnCount = fromRowData.mColumnCount;
				fromCellList = fromRowData.mColumnDataList;
				if (fromCellList != null) {
					fromSize = fromCellList.size();
				}
			}
			
			// Reuse needs the same cell count, column count, row span and type, plus the same
			// value type in every position (checked in the loop), because each value type has its
			// own inflated layout.
			if (size == fromSize && toColumnCount == fromColumnCount && toRowSpan == fromRowSpan && fromType.equals(rowData.type)) {
				isEquals = true;
				// Cells are rebound as the loop goes, so a mismatch at position i leaves the
				// earlier cells updated just before the whole row is rebuilt. On this path the tag
				// keeps the earlier row data, whose shape equals the new row's.
				for (int i = 0; i < fromSize; i++) {
					fCellData = cellList.get(i);
					tCellData = fromCellList.get(i);
					if (fCellData != null) {
						if (fCellData.mValueType != tCellData.mValueType) {
							isEquals = false;
							break;
						} else {
							// updateCell finds the view by child index, so it relies on the
							// children being in the same order as the cells.
							updateCell(type, i, rowView, fCellData);
						}
					}
				}
			}
			
			if (!isEquals) {
				// Rebuilding tags the view with the new row, so the next call compares against it.
				rowView.removeAllViews();
				rowView.setColumnCount(toColumnCount);
				rowView.setTag(R.id.id_table_row_data, rowData);
				
				for (int i = 0; i < size; i++) {
					fCellData = cellList.get(i);
					if (fCellData != null) {
						addCell(type, rowView, fCellData);
					}
				}
			}
		}
	}
	
	/**
	 * Rebinds one existing cell in place. It rewrites the grid layout params, background, gravity,
	 * padding and outline, then rebinds the content view without inflating anything. A child that
	 * is missing, or is not the LinearLayout built by addCell, is left alone.
	 */
	private void updateCell(String type, int index, GridLayout rowView, TableCellData cellData) {
		if (rowView.getChildAt(index) == null || !(rowView.getChildAt(index) instanceof LinearLayout)) {
			return;
		}
		
		LinearLayout paddingLayout = (LinearLayout) rowView.getChildAt(index);
		
		GridLayout.LayoutParams paddingParams = (GridLayout.LayoutParams) paddingLayout.getLayoutParams(); 
		
		boolean isLandscape = SBDeviceInfo.isDisplayLandscape();
		if (isLandscape) {
			paddingParams.width = cellData.mHorizontalWidth;
		} else {
			paddingParams.width = cellData.mVerticalWidth;
		}
		
		// A cell that spans rows is as tall as all of them: a cell height of 40 with a row span of
		// 2 gives 80.
		paddingParams.height = cellData.mCellHeight * cellData.mRowSpan;
		// UNDEFINED lets GridLayout place the cell at the next free position, spanning mRowSpan
		// rows and mColumnSpan columns.
		paddingParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, cellData.mRowSpan);
		paddingParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, cellData.mColumnSpan);
		paddingParams.setGravity(Gravity.FILL);
		
		// The TableCellLayout is child 0 of the padding layout; a padding cell, when present, is
		// child 1.
		if (paddingLayout.getChildAt(0) instanceof TableCellLayout) {
			TableCellLayout cellLayout = (TableCellLayout) paddingLayout.getChildAt(0);
			cellLayout.setBackgroundResource(cellData.mBgResID);
			cellLayout.setGravity(getAlignGravity(cellData.mAlign));
			cellLayout.setPadding(cellData.mCellLeftPadding, 0, cellData.mCellRightPadding, 0);

			setCellOutline(type, cellLayout, cellData);

			updateCellContent(cellLayout, cellData);
			
			// Runs after the content is rebound because it resizes the cell view and replaces any
			// padding cell at index 1.
			addPaddingCell(paddingLayout, cellLayout, type, cellData);

			// Setting the changed params back makes the grid lay the cell out again.
			paddingLayout.setLayoutParams(paddingParams);
		}
		
	}
	
	/**
	 * Builds the view tree for a new cell: a white LinearLayout placed in the grid, holding a
	 * TableCellLayout with the content view and, for last columns of some types, a padding cell.
	 * The cell data is tagged on the TableCellLayout.
	 */
	private void addCell(String type, GridLayout rowView, TableCellData cellData) {
		GridLayout.LayoutParams params = new GridLayout.LayoutParams();
		boolean isLandscape = SBDeviceInfo.isDisplayLandscape();
		if (isLandscape) {
			params.width = cellData.mHorizontalWidth;
		} else {
			params.width = cellData.mVerticalWidth;
		}
		
		params.height = cellData.mCellHeight * cellData.mRowSpan;
		params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, cellData.mRowSpan);
		params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, cellData.mColumnSpan);
		params.setGravity(Gravity.FILL);
		
		LinearLayout paddingLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams paddingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Keeps pressed and other drawable states of the row from being copied into the cell.
		paddingLayout.setDuplicateParentStateEnabled(false);
		paddingLayout.setBackgroundResource(R.color.white);
		paddingLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		TableCellLayout cellLayout = new TableCellLayout(activity);
		cellLayout.setDuplicateParentStateEnabled(false);
		cellLayout.setGravity(getAlignGravity(cellData.mAlign));
		cellLayout.setTag(R.id.id_table_cell_data, cellData);
		cellLayout.setBackgroundResource(cellData.mBgResID);
		cellLayout.setPadding(cellData.mCellLeftPadding, 0, cellData.mCellRightPadding, 0);
		
		// Outline and content go in first. addPaddingCell expects cellLayout to be child 0 of
		// paddingLayout and appends the padding cell after it, so this order must hold.
		setCellOutline(type, cellLayout, cellData);

		addCellContent(cellLayout, cellData);

		paddingLayout.addView(cellLayout, paddingParams);

		addPaddingCell(paddingLayout, cellLayout, type, cellData);

		rowView.addView(paddingLayout, params);
	}
	
	/**
	 * Picks an outline code from the table type, the row type (meta or not), the height type and
	 * the cell's row and column position. An empty type sets nothing, so the cell keeps whatever
	 * outline it had. The height-type branches call equals on mHeightType, so it must be non-null
	 * when they are reached.
	 */
	private void setCellOutline(String type, TableCellLayout cellLayout, TableCellData cellData) {
		if (TextUtils.isEmpty(type)) {
			return;
		}
		
		// In these two types a meta row gets 13. An A1_114 cell gets 19, or 14 in the last column.
		// Other cells get 10 in column 0 and 6 elsewhere.
		if (type.equals("p-type1") || type.equals("r-type7")) {
			if ("meta".equals(cellData.mRowType)) {
				cellLayout.setOutline(13);
			} else if (cellData.mHeightType.equals("A1_114")) {
				if (cellData.mColumnPosition != cellData.mColumnLength - 1) {
					cellLayout.setOutline(19);
				} else {
					cellLayout.setOutline(14);
				}
			} else {
				if (cellData.mColumnPosition == 0) {
					cellLayout.setOutline(10);
				} else {
					cellLayout.setOutline(6);
				}
			}
		} else if (type.equals("s-type1") || type.equals("s-type2")) {
			if ("meta".equals(cellData.mRowType)) {
				cellLayout.setOutline(17);
			} else if (cellData.mIsTopLine) {
				cellLayout.setOutline(18);
			} else {
				if (cellData.mRowPosition + 1 == cellData.mRowLength) {
					cellLayout.setOutline(10);
				} else {
					cellLayout.setOutline(0);
				}
			}
		} else if (type.equals("s-type4")) {
			if ("meta".equals(cellData.mRowType)) {
				cellLayout.setOutline(17);
			} else if (cellData.mIsTopLine) {
				cellLayout.setOutline(18);
			} else {
				if (cellData.mRowPosition + 1 == cellData.mRowLength) {
					cellLayout.setOutline(10);
				} else {
					cellLayout.setOutline(0);
				}
			}
		} else if (type.equals("r-type21")) {
			if ("meta".equals(cellData.mRowType)) {
				cellLayout.setOutline(13);
			} else if (cellData.mHeightType.equals("A_99")) {
				cellLayout.setOutline(6);
			} else {
				cellLayout.setOutline(14);
			}
		} else if (type.equals("r-type23")) {
			if ("meta".equals(cellData.mRowType)) {
				cellLayout.setOutline(13);
			} else {
				if (cellData.mRowPosition + 1 == cellData.mRowLength) {
					cellLayout.setOutline(10);
				} else {
					cellLayout.setOutline(6);
				}
			}
		} else if (type.equals("b-type2")) {
			if ("meta".equals(cellData.mRowType)) {
				cellLayout.setOutline(13);
			} else if (cellData.mHeightType.equals("A_66")) {
				if (cellData.mIsBottomLine) {
					if (cellData.mColumnPosition + cellData.mColumnSpan >= cellData.mColumnLength) {
						cellLayout.setOutline(10);
					} else {
						cellLayout.setOutline(6);
					}
				} else {
					if (cellData.mColumnPosition + cellData.mColumnSpan >= cellData.mColumnLength) {
						cellLayout.setOutline(0);
					} else {
						cellLayout.setOutline(11);
					}
				}
			} else {
				if (cellData.mColumnPosition + cellData.mColumnSpan >= cellData.mColumnLength) {
					cellLayout.setOutline(10);
				} else {
					cellLayout.setOutline(6);
				}
			}
		} else {
			// Remaining types. Meta rows inside a spanning meta header get 13 when they span at
			// least two rows and are marked added; otherwise they get 17 on row 0 and 14 below it.
			// Other meta rows get 13.
			if ("meta".equals(cellData.mRowType)) {
				if (cellData.mIsMataRowSpan) {
					if (cellData.mRowSpan >= 2 && cellData.mIsAdded) {
						cellLayout.setOutline(13);
					} else {
						if (cellData.mRowPosition == 0) {
							cellLayout.setOutline(17);
						} else {
							cellLayout.setOutline(14);
						}
					}
				} else {
					cellLayout.setOutline(13);
				}
			} else if (cellData.mHeightType.equals("A1_99") || cellData.mHeightType.equals("A1_112")
					|| cellData.mHeightType.equals("A1_114")) {
				if (cellData.mIsEmptyMeteType && cellData.mRowPosition == 1) {
					if (cellData.mColumnPosition != cellData.mColumnLength - 1) {
						cellLayout.setOutline(9);
					} else {
						cellLayout.setOutline(13);
					}
				} else {
					if (cellData.mColumnPosition != cellData.mColumnLength - 1) {
						cellLayout.setOutline(19);
					} else {
						cellLayout.setOutline(14);
					}
				}
			} else if (type.equals("default") || type.equals("p-type4") || type.equals("s-type3") || type.equals("s-type5") || type.equals("s-type6") || type.equals("r-type15")
					|| type.equals("b-type1")) {
				if (cellData.mIsEmptyMeteType && cellData.mRowPosition == 1) {
					cellLayout.setOutline(13);
				} else {
					cellLayout.setOutline(14);
				}
			} else {
				if (cellData.mIsEmptyMeteType && cellData.mRowPosition == 1) {
					if (cellData.mColumnPosition + cellData.mColumnSpan >= cellData.mColumnLength) {
						cellLayout.setOutline(8);
					} else {
						cellLayout.setOutline(5);
					}
				} else {
					if (cellData.mColumnPosition + cellData.mColumnSpan >= cellData.mColumnLength) {
						cellLayout.setOutline(10);
					} else {
						cellLayout.setOutline(6);
					}
				}
			}
		}
	}
	
	/**
	 * Inflates the content view that matches the cell's value type and binds it before adding it
	 * to cellLayout. Inflating against cellLayout without attaching gives the view layout params
	 * from that parent. Value types with no case add nothing and leave the cell empty, and type 14
	 * adds an image without binding any data.
	 */
	private void addCellContent(TableCellLayout cellLayout, TableCellData cellData) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		
		if (cellLayout != null) {
			AutofitTextView textCell;
			ProfileImageView photoCell;
			View view = null;
			
			switch(cellData.mValueType) {
				// Meta rows use the title layout and data rows the data layout; both are bound the
				// same way.
				case 0:
					if ("meta".equals(cellData.mRowType)) {
						textCell = (AutofitTextView) inflater.inflate(TableCellRes.TITLE_TEXT_LAYOUT, cellLayout, false);
						if (textCell != null) {
							bindTextCell(textCell, cellData);
							cellLayout.addView(textCell);
						}
					} else {
						textCell = (AutofitTextView) inflater.inflate(TableCellRes.DATA_TEXT_LAYOUT, cellLayout, false);
						if (textCell != null) {
							bindTextCell(textCell, cellData);
							cellLayout.addView(textCell);
						}
					}
					break;
				case 1:
					photoCell = (ProfileImageView) inflater.inflate(TableCellRes.DATA_PHOTO_LAYOUT, cellLayout, false);
					if (photoCell != null) {
						bindProfilePhoto(photoCell, cellData);
						cellLayout.addView(photoCell);
					}
					break;
				case 18:
					view = inflater.inflate(TableCellRes.DATA_TEXT_TWO_VERTICAL_ARROW_LAYOUT, cellLayout, false);
					if (view != null) {
						bindTwoVerticalArrow(view, cellData);
						cellLayout.addView(view);
					}
					break;
				case 4:
					view = inflater.inflate(TableCellRes.DATA_TEXT_TWO_HORIZONTAL_LAYOUT, cellLayout, false);
					if (view != null) {
						bindTwoHorizontalText(view, cellData);
						cellLayout.addView(view);
					}
					break;
				case 24:
					view = inflater.inflate(TableCellRes.DATA_TEXT_THREE_HORIZONTAL_VERTICAL_LAYOUT, cellLayout, false);
					if (view != null) {
						bindThreeHorizontalVertical(view, cellData);
						cellLayout.addView(view);
					}
					break;
				case 6:
					view = inflater.inflate(TableCellRes.DATA_TEXT_TWO_VERTICAL_LAYOUT, cellLayout, false);
					if (view != null) {
						bindTwoVerticalText(view, cellData);
						cellLayout.addView(view);
					}
					break;
				case 19:
					view = inflater.inflate(TableCellRes.DATA_TEXT_THREE_VERTICAL_LAYOUT, cellLayout, false);
					if (view != null) {
						bindThreeVerticalText(view, cellData);
						cellLayout.addView(view);
					}
					break;
				case 23:
					view = inflater.inflate(TableCellRes.DATA_ATHLETE_SERVE_LAYOUT, cellLayout, false);
					if (view != null) {
						bindAthleteServe(view, cellData);
						cellLayout.addView(view);
					}
					break;
				// Types 8 and 5 use different layouts but share one binder; bindCountryText works
				// when the serve image is absent.
				case 8:
					view = inflater.inflate(TableCellRes.DATA_COUNTRY_TEXT_VERTICAL_LAYOUT, cellLayout, false);
					if (view != null) {
						bindCountryText(view, cellData);
						cellLayout.addView(view);
					}
					break;
				case 5:
					view = inflater.inflate(TableCellRes.DATA_COUNTRY_SERVE_LAYOUT, cellLayout, false);
					if (view != null) {
						bindCountryText(view, cellData);
						cellLayout.addView(view);
					}
					break;
				case 16:
					view = inflater.inflate(TableCellRes.DATA_MEDAL_IMAGE_LAYOUT, cellLayout, false);
					if (view != null) {
						bindMedal((MedalView) view, cellData);
						cellLayout.addView(view);
					}
					break;
				case 12:
					view = inflater.inflate(TableCellRes.DATA_RECORD_TEXT_IMAGE_LAYOUT, cellLayout, false);
					if (view != null) {
						bindRecordImages(cellLayout, view, cellData);
						cellLayout.addView(view);
					}
					break;
				case 21:
					view = inflater.inflate(TableCellRes.DATA_SHOOTING_IMAGE_LAYOUT, cellLayout, false);
					if (view != null) {
						bindShootingCards(view, cellData);
						cellLayout.addView(view);
					}
					break;
				case 14:
					ImageView imagePanel = (ImageView) inflater.inflate(TableCellRes.DATA_HYPHEN_IMAGE_LAYOUT, cellLayout, false);
					if (imagePanel != null) {
						cellLayout.addView(imagePanel);
					}
					break;
				case 10:
					view = inflater.inflate(TableCellRes.DATA_TEAM_COLOR_LAYOUT, cellLayout, false);
					if (view != null) {
						bindTeamColor(view, cellData);
						cellLayout.addView(view);
					}
					break;
				case 11:
					ImageView penaltyCell = (ImageView) inflater.inflate(TableCellRes.DATA_PENALTY_COLOR_LAYOUT, cellLayout, false);
					if (penaltyCell != null) {
						bindPenaltyColor(penaltyCell, cellData);
						cellLayout.addView(penaltyCell);
					}
					break;
				case 17:
					view = inflater.inflate(TableCellRes.DATA_TEXT_BIB_HORIZONTAL_LAYOUT, cellLayout, false);
					if (view != null) {
						bindTwoHorizontalBib(view, cellData);
						cellLayout.addView(view);
					}
					break;
				case 22:
					view = inflater.inflate(TableCellRes.DATA_EXPAND_IMAGE_LAYOUT, cellLayout, false);
					if (view != null) {
						bindExpandImage(view, cellData);
						cellLayout.addView(view);
					}
					break;
				case 20:
					view = inflater.inflate(TableCellRes.DATA_TEXT_VERTICAL_RECORD_LAYOUT, cellLayout, false);
					if (view != null) {
						bindRecordText(view, cellData);
						cellLayout.addView(view);
					}
					break;
			}
		}
	}
	
	/**
	 * Rebinds child 0 in place. It relies on drawTableRow having matched the value type, so the
	 * child is the view inflated for that type. Only types 0 and 1 check the view's class first,
	 * and type 14 has nothing to rebind.
	 */
	private void updateCellContent(TableCellLayout cellLayout, TableCellData cellData) {
		
		View cell = cellLayout.getChildAt(0);
		if (cell == null) {
			return;
		}
		
		switch(cellData.mValueType) {
			case 0:
				if (cell instanceof AutofitTextView) {
					bindTextCell((AutofitTextView) cell, cellData);
				}
				break;
			case 1:
				if (cell instanceof ProfileImageView) {
					bindProfilePhoto((ProfileImageView) cell, cellData);
				}
				break;
			case 18:
				bindTwoVerticalArrow(cell, cellData);
				break;
			case 4:
				bindTwoHorizontalText(cell, cellData);
				break;
			case 24:
				bindThreeHorizontalVertical(cell, cellData);
				break;
			case 6:
				bindTwoVerticalText(cell, cellData);
				break;
			case 19:
				bindThreeVerticalText(cell, cellData);
				break;
			case 23:
				bindAthleteServe(cell, cellData);
				break;
			case 8:
				bindCountryText(cell, cellData);
				break;
			case 5:
				bindCountryText(cell, cellData);
				break;
			case 16:
				bindMedal((MedalView) cell, cellData);
				break;
			case 12:
				bindRecordImages(cellLayout, cell, cellData);
				break;
			case 21:
				bindShootingCards(cell, cellData);
				break;
			case 10:
				bindTeamColor(cell, cellData);
				break;
			case 11:
				bindPenaltyColor((ImageView) cell, cellData);
				break;
			case 17:
				bindTwoHorizontalBib(cell, cellData);
				break;
			case 22:
				bindExpandImage(cell, cellData);
				break;
			case 20:
				bindRecordText(cell, cellData);
				break;
		}
	}
	
	/**
	 * Turns an exact LEFT or RIGHT into that side, centered vertically. Any other value, including
	 * combined gravities such as LEFT | TOP, centers both ways.
	 */
	private int getAlignGravity(int align) {
		int gravity = Gravity.CENTER;
		switch(align) {
			case Gravity.LEFT:
				gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
				break;
			case Gravity.RIGHT:
				gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
				break;
		}
		return gravity;
	}
	
	/**
	 * Binds a single text, chosen in this order. An empty value gives blank text; an athlete code
	 * gives the athlete name with a listener for that code; a value containing "[NN]" gives the
	 * full NOC name; anything else shows the raw value. Every branch sets or clears the listener,
	 * so a reused view never keeps one from an earlier row.
	 */
	private void bindTextCell(AutofitTextView cell, TableCellData cellData) {
		cell.setGravity(cellData.mAlign);
		cell.setTextColor(cellData.mTextColor);
		cell.setBoldText(cellData.mIsBold);
		cell.setCancelLine(cellData.mIsCancelLine);
		
		// Autofit starts from the cell's text size in pixels and is enabled.
		setAutoFitText(cell, cellData.mTextSize, true);
		
		if (!TextUtils.isEmpty(cellData.mValue)) {
			if (cellData.mIsAthleteCode) {
				cell.setText(cellData.mAthleteName);
				setAthleteClick(cell, cellData.mAthleteCode);
			} else {
				if (cellData.mValue.contains("[NN]")) {
					String noc = cellData.mNocFullName;

					cell.setText(noc);
					setAthleteClick(cell, null);
				} else {
					cell.setText(cellData.mValue);
					setAthleteClick(cell, null);
				}

			}
			
		} else {
			cell.setText("");
			setAthleteClick(cell, null);
		}
		
		// The line limit is applied after the text is set.
		cell.setMaxLines(cellData.mAutoFitLine);
	}
	
	/**
	 * Top text comes from part 0 and bottom text from part 1 of the separated value, unless the
	 * first or second athlete flag supplies a name and listener instead. Each line takes its own
	 * color and size.
	 */
	private void bindTwoVerticalText(View cell, TableCellData cellData) {
		AutofitTextView topText = (AutofitTextView) cell.findViewById(R.id.table_data_text_two_vertical_top);
		AutofitTextView bottomText = (AutofitTextView) cell.findViewById(R.id.table_data_text_two_vertical_bottom);
		
		topText.setGravity(cellData.mAlign);
		topText.setTextColor(cellData.mTextColor);
		
		bottomText.setGravity(cellData.mAlign);
		bottomText.setTextColor(cellData.mTextColorSec);
		
		if (cellData.mIsAthleteCode) {
			topText.setText(cellData.mAthleteName);
			setAthleteClick(topText, cellData.mAthleteCode);
		} else {
			topText.setText(TableSeparateCode.getValueSeparate(cellData.mValue, 0));
			setAthleteClick(topText, null);
		}
		
		if (cellData.mIsSecAthleteCode) {
			bottomText.setText(cellData.mSecAthleteName);
			setAthleteClick(bottomText, cellData.mSecAthleteCode);
		} else {
			bottomText.setText(TableSeparateCode.getValueSeparate(cellData.mValue, 1));
			setAthleteClick(bottomText, null);
		}

		// For two-athlete cells, both lines get a minimum height of the text size plus a
		// device-dependent gap and are centered vertically, overriding the alignment set above.
		// Otherwise the minimum height is just the text size.
		Context context = topText.getContext();
		int dimenHeight = 0;
		if (BuildConst.IS_TABLET) {
			dimenHeight = context.getResources().getDimensionPixelSize(R.dimen._10px) + cellData.mTextSize;
		} else {
			dimenHeight = context.getResources().getDimensionPixelSize(R.dimen._22px) + cellData.mTextSize;
		}
		
		setAutoFitText(topText, cellData.mTextSize, true);
		setAutoFitText(bottomText, cellData.mTextSizeSec, true);
		
		if (cellData.mIsSecAthleteCode) {
			topText.setMinHeight(dimenHeight);
			bottomText.setMinHeight(dimenHeight);
			topText.setGravity(Gravity.CENTER_VERTICAL);
			bottomText.setGravity(Gravity.CENTER_VERTICAL);
		} else {
			topText.setMinHeight(cellData.mTextSize);
			bottomText.setMinHeight(cellData.mTextSize);
		}
	}
	
	/**
	 * Binds a single record value through bindRecordTexts; only the top text takes the cell's
	 * color here.
	 */
	private void bindRecordText(View cell, TableCellData cellData){
		
		LinearLayout rootLayout = (LinearLayout) cell.findViewById(R.id.table_data_text_two_vertical_root);
		CustomTextView recordText = (CustomTextView) cell.findViewById(R.id.table_data_text_two_vertical_top);
		CustomTextView recordQCode = (CustomTextView) cell.findViewById(R.id.table_data_record_text_image_gap);
		CustomTextView recordQText = (CustomTextView) cell.findViewById(R.id.table_data_record_text_q_code);
		AutofitTextView recordYearText = (AutofitTextView) cell.findViewById(R.id.table_data_record_text_image_record_code);
		
		rootLayout.setGravity(cellData.mAlign);
		recordText.setTextColor(cellData.mTextColor);
		
		bindRecordTexts(cellData.mValue, cellData.mRecordCode, recordText, recordQCode, recordQText, recordYearText);
		
		
	}
	
	/**
	 * Splits the value and shows up to three parts from top to bottom, each with its own color. A
	 * text size of zero keeps the size from the layout.
	 */
	private void bindThreeVerticalText(View cell, TableCellData cellData){
		LinearLayout rootLayout = (LinearLayout) cell.findViewById(R.id.table_data_text_three_vertical_root);
		CustomTextView recordText = (CustomTextView) cell.findViewById(R.id.table_data_text_three_vertical_top);
		CustomTextView recordQCode = (CustomTextView) cell.findViewById(R.id.table_data_text_three_vertical_middle);
		CustomTextView recordQText = (CustomTextView) cell.findViewById(R.id.table_data_text_three_vertical_bottom);
		
		rootLayout.setGravity(cellData.mAlign);
		recordText.setTextColor(cellData.mTextColor);
		recordQCode.setTextColor(cellData.mTextColorSec);
		recordQText.setTextColor(cellData.mTextColorThree);
		if(cellData.mTextSize != 0)
			recordText.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellData.mTextSize);
		if(cellData.mTextSizeSec != 0)
			recordQCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellData.mTextSizeSec);
		if(cellData.mTextSizeThree != 0)
			recordQText.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellData.mTextSizeThree);
		
		
		
		String value = cellData.mValue;
		String bindTopStr = "";
		String bindMiddleStr = "";
		String bindBottomStr = "";
		
		ArrayList<String> list = TableSeparateCode.getValueSeparate(value);
		
		// One part fills only the top, two fill top and middle, and three or more fill all three
		// with extra parts ignored. No parts leave all three blank.
		if(list != null && list.size() > 0){
			
			switch(list.size()){
			case 1 :
				bindTopStr = list.get(0);
				break;
			case 2 :
				bindTopStr = list.get(0);
				bindMiddleStr = list.get(1);
				break;
			default :
				bindTopStr = list.get(0);
				bindMiddleStr = list.get(1);
				bindBottomStr = list.get(2);
				break;
			}
		}
		recordText.setText(bindTopStr);
		recordQCode.setText(bindMiddleStr);
		recordQText.setText(bindBottomStr);
	}
	
	/**
	 * Paints the team color swatch with rounded corners; with no activity nothing changes.
	 */
	private void bindTeamColor(View cell, TableCellData cellData) {
		if (activity != null) {
			ImageView teamColor = (ImageView) cell.findViewById(R.id.table_data_team_color);
			
			float radius = 0;
			float borderRadius = 0;
			if (BuildConst.IS_TABLET) {
				radius = activity.getResources().getDimensionPixelSize(R.dimen._2px);
				borderRadius = activity.getResources().getDimensionPixelSize(R.dimen._1px);
			} else {
				radius = activity.getResources().getDimensionPixelSize(R.dimen._6px);
				borderRadius = activity.getResources().getDimensionPixelSize(R.dimen._2px);
			}

			// Values with "[@]101" get a bordered drawable with a grey outline, other known colors a
			// plain fill, and values with no known color no background. The corner radius and
			// border width differ between tablet and phone.
			int colorRes = getTeamColor(cellData.mValue);
			if (colorRes == 0) {
				teamColor.setBackground(null);
			} else if (!TextUtils.isEmpty(cellData.mValue) && cellData.mValue.contains("[@]101")) {
				teamColor.setBackground(RoundRectDrawableUtil.makeRoundColorDrawableLine(activity.getResources().getColorStateList(getTeamColor(cellData.mValue)),
						activity.getResources().getColorStateList(R.color.color_cccccc),  radius, radius, borderRadius));
			} else {
				teamColor.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(activity.getResources().getColorStateList(getTeamColor(cellData.mValue)),
						radius, radius));
			}
		}
	}
	
	/**
	 * The first matching marker wins, checked in the order shown. An empty value, or one without
	 * any of these markers, leaves the medal view's type unchanged, so a reused view keeps its
	 * previous medal.
	 */
	private void bindMedal(MedalView medal, TableCellData cellData) {
		if (!TextUtils.isEmpty(cellData.mValue)) {
			if (cellData.mValue.contains("[@]310")) {
				medal.setMedalType(CommonConsts.MedalStatus.GOLD.getStatus());
			} else if (cellData.mValue.contains("[@]311")) {
				medal.setMedalType(CommonConsts.MedalStatus.SILVER.getStatus());
			} else if (cellData.mValue.contains("[@]312")) {
				medal.setMedalType(CommonConsts.MedalStatus.BRONZE.getStatus());
			}
		}
	}
	
	/**
	 * The left text is the first athlete or part 0 of the value. The right side is the second
	 * athlete, a card image for four marker values, or part 1 as text. Afterwards exactly one of
	 * the card image and the right text is visible.
	 */
	private void bindTwoHorizontalText(View cell, TableCellData cellData) {
		CustomTextView leftText = (CustomTextView) cell.findViewById(R.id.table_data_text_two_horizontal_left);
		CustomTextView rightText = (CustomTextView) cell.findViewById(R.id.table_data_text_two_horizontal_right);
		ImageView cardImage = (ImageView) cell.findViewById(R.id.table_data_text_two_horizontal_right_card_image);
		
		leftText.setTextColor(cellData.mTextColor);
		rightText.setTextColor(cellData.mTextColorSec);
		
		if(cellData.mTextSize != 0)
			leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellData.mTextSize);
		if(cellData.mTextSizeSec != 0)
			rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellData.mTextSizeSec);
        
		if(cellData.mIsAthleteCode){
			leftText.setText(cellData.mAthleteName);
			setAthleteClick(leftText, cellData.mAthleteCode);
		} else {
			leftText.setText(TableSeparateCode.getValueSeparate(cellData.mValue, 0));
			setAthleteClick(leftText, null);
		}
		
		// A second athlete always shows as text, so the card image is hidden here.
		if(cellData.mIsSecAthleteCode){
			cardImage.setVisibility(View.GONE);
			rightText.setVisibility(View.VISIBLE);
			rightText.setText(cellData.mSecAthleteName);
			setAthleteClick(rightText, cellData.mSecAthleteCode);
		} else {
			String secValue = TableSeparateCode.getValueSeparate(cellData.mValue, 1);
			boolean isCardImage = false;
			
			// Corner radius for the card drawables, smaller on tablets.
			float secDimen = 0;
			if (BuildConst.IS_TABLET) {
				secDimen = activity.getResources().getDimensionPixelSize(R.dimen._2px);
			} else {
				secDimen = activity.getResources().getDimensionPixelSize(R.dimen._6px);
			}
			
			// Exact match on part 1: "[@]301" gives a yellow swatch, "[@]302" a single card,
			// "[@]322" the double card and "[@]323" a blue swatch. Anything else is shown as text
			// with no listener.
			switch(secValue){
				case "[@]301" :
					setYellowBackground(cardImage, secDimen);
					isCardImage = true;
					break;
				case "[@]302" :
					setCardImage(cardImage, false, secDimen);
					isCardImage = true;
					break;
				case "[@]322" :
					setCardImage(cardImage, true, secDimen);
					isCardImage = true;
					break;
				case "[@]323" :
					setBlueBackground(cardImage, secDimen);
					isCardImage = true;
					break;
				default :
					rightText.setText(secValue);
					setAthleteClick(rightText, null);
					break;
			}
			
			if(isCardImage){
				cardImage.setVisibility(View.VISIBLE);
				rightText.setVisibility(View.GONE);
			} else {
				cardImage.setVisibility(View.GONE);
				rightText.setVisibility(View.VISIBLE);
			}
			
		}
	}
	
	/**
	 * Shows the NOC code as text and as a flag. The serve image exists only in the serve layout,
	 * so it is null-checked; INVISIBLE rather than GONE keeps the space it takes.
	 */
	private void bindCountryText(View cell,final TableCellData cellData) {
		ImageView serverImage = (ImageView) cell.findViewById(R.id.table_data_country_text_serve_image);
		FlagImageView nocImage = (FlagImageView) cell.findViewById(R.id.table_data_country_text_nocimage);
		CustomTextView nocText = (CustomTextView) cell.findViewById(R.id.table_data_country_text_nocname);
		
		if (serverImage != null) {
			if (cellData.mIsServe) {
				serverImage.setVisibility(View.VISIBLE);
			} else {
				serverImage.setVisibility(View.INVISIBLE);
			}
		}
		
		String noc = cellData.mNocCode;
		
		nocText.setText(noc);

		nocImage.setFlagImage(noc);
	}

	
	
	/**
	 * Shows up to two athlete names with a serve marker. A missing first athlete leaves a blank
	 * line, while a missing second athlete is removed from the layout with GONE.
	 */
	private void bindAthleteServe(View cell, TableCellData cellData) {
		AutofitTextView topAtheleteText = (AutofitTextView) cell.findViewById(R.id.table_data_athlete_text_serve_first_athlete);
		AutofitTextView bottomAthleteText = (AutofitTextView) cell.findViewById(R.id.table_data_athlete_text_serve_two_athlete);
		ImageView serverImage = (ImageView) cell.findViewById(R.id.table_data_athlete_text_serve_image);
		
		if (cellData.mIsServe) {
			serverImage.setVisibility(View.VISIBLE);
		} else {
			serverImage.setVisibility(View.INVISIBLE);
		}

		Context context = serverImage.getContext();
		if (context != null) {
			setAutoFitText(topAtheleteText, cellData.mTextSize, true);
			setAutoFitText(bottomAthleteText, cellData.mTextSize, true);

			if (cellData.mIsAthleteCode) {
				topAtheleteText.setText(cellData.mAthleteName);
				setAthleteClick(topAtheleteText, cellData.mAthleteCode);
			} else {
				topAtheleteText.setText("");

				setAthleteClick(topAtheleteText, null);
			}

			if (cellData.mIsSecAthleteCode) {
				bottomAthleteText.setText(cellData.mSecAthleteName);
				setAthleteClick(bottomAthleteText, cellData.mSecAthleteCode);
				bottomAthleteText.setVisibility(View.VISIBLE);
			} else {
				bottomAthleteText.setText("");
				setAthleteClick(bottomAthleteText, null);
				bottomAthleteText.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Only the first image type is used. Codes other than the three handled here leave the image's
	 * background as it was.
	 */
	private void bindPenaltyColor(ImageView masterImage, TableCellData cellData) {
		if(activity == null){
			return;
		}
		float secDimen = 0;
		if (BuildConst.IS_TABLET) {
			secDimen = activity.getResources().getDimensionPixelSize(R.dimen._2px);
		} else {
			secDimen = activity.getResources().getDimensionPixelSize(R.dimen._6px);
		}
		
		if (cellData.mImageType != null && cellData.mImageType.size() > 0) {
			String secValue = cellData.mImageType.get(0);
			if (secValue.equals("[@]301")) {
				setYellowBackground(masterImage, secDimen);
			} else if (secValue.equals("[@]302")) {
				setCardImage(masterImage, false, secDimen);
			} else if (secValue.equals("[@]323")) {
				setBlueBackground(masterImage, secDimen);
			}
		}
	}
	
	/**
	 * Shows either up to three card or in/out icons with their times, or the record text when the
	 * cell has no image types. Every slot is hidden first, so a reused view does not keep icons
	 * from an earlier row. A tap anywhere on the cell goes to a filter listener built from the
	 * cell's own document and competitor codes.
	 */
	private void bindRecordImages(TableCellLayout cellLayout, View cell, TableCellData cellData) {
		if(activity == null){
			return;
		}
		
		LinearLayout textLayout = (LinearLayout) cell.findViewById(R.id.table_data_record_text_record_root);
		CustomTextView recordText = (CustomTextView) cell.findViewById(R.id.table_data_record_text_image_record);
		CustomTextView recordQCode = (CustomTextView) cell.findViewById(R.id.table_data_record_text_image_gap);
		CustomTextView recordQText = (CustomTextView) cell.findViewById(R.id.table_data_record_text_image_code);
		AutofitTextView recordYearText = (AutofitTextView) cell.findViewById(R.id.table_data_record_text_image_record_code);
		
		LinearLayout rootCardLayout = (LinearLayout) cell.findViewById(R.id.table_data_record_text_image_root);
		LinearLayout firstViewCard = (LinearLayout) cell.findViewById(R.id.table_data_record_text_first_card_image_root);
		LinearLayout middleViewCard = (LinearLayout) cell.findViewById(R.id.table_data_record_text_middle_card_image_root);
		LinearLayout endViewCard = (LinearLayout) cell.findViewById(R.id.table_data_record_text_end_card_image_root);
		
		CustomTextView firstCardTime = (CustomTextView) cell.findViewById(R.id.table_data_record_text_first_card_time);
		CustomTextView middleCardTime = (CustomTextView) cell.findViewById(R.id.table_data_record_text_middle_card_time);
		CustomTextView endCardTime = (CustomTextView) cell.findViewById(R.id.table_data_record_text_end_card_time);
		
		ImageView firstCardImage = (ImageView) cell.findViewById(R.id.table_data_record_text_first_card_image);
		ImageView middleCardImage = (ImageView) cell.findViewById(R.id.table_data_record_text_middle_card_image);
		ImageView endCardImage = (ImageView) cell.findViewById(R.id.table_data_record_text_end_card_image);
		
		ImageView targetView = null;
		
		String matchCode = cellData.mCompetitorCode;
		String documentCode = cellData.mDocumentCode;
		
		if (cellData.mImageType != null && cellData.mImageType.size() > 0) {
			int count = cellData.mImageType.size();
			
			textLayout.setVisibility(View.GONE);
			
			if (count > 0) {
				rootCardLayout.setVisibility(View.VISIBLE);
				rootCardLayout.setGravity(cellData.mAlign);
			} else {
				rootCardLayout.setVisibility(View.GONE);
			}
			
			firstViewCard.setVisibility(View.GONE);
			middleViewCard.setVisibility(View.GONE);
			endViewCard.setVisibility(View.GONE);
			
			firstCardTime.setVisibility(View.GONE);
			middleCardTime.setVisibility(View.GONE);
			endCardTime.setVisibility(View.GONE);
			
			firstCardImage.setVisibility(View.GONE);
			middleCardImage.setVisibility(View.GONE);
			endCardImage.setVisibility(View.GONE);
			
			int bigWidth = 0;
			int bigHeight = 0;
			int smallWidth = 0;
			int smallHeight = 0;
			
			// Card codes use the big size and the in and out icons use the small one; both sizes
			// depend on the device type.
			if (BuildConst.IS_TABLET) {
				bigWidth = activity.getResources().getDimensionPixelSize(R.dimen._36px);
				bigHeight = activity.getResources().getDimensionPixelSize(R.dimen._26px);
				smallWidth = activity.getResources().getDimensionPixelSize(R.dimen._15px);
				smallHeight = activity.getResources().getDimensionPixelSize(R.dimen._20px);
			} else {
				bigWidth = activity.getResources().getDimensionPixelSize(R.dimen._63px);
				bigHeight = activity.getResources().getDimensionPixelSize(R.dimen._45px);
				smallWidth = activity.getResources().getDimensionPixelSize(R.dimen._24px);
				smallHeight = activity.getResources().getDimensionPixelSize(R.dimen._42px);
			}
			
			float radius = 0;
			if (BuildConst.IS_TABLET) {
				radius = activity.getResources().getDimensionPixelSize(R.dimen._2px);
			} else {
				radius = activity.getResources().getDimensionPixelSize(R.dimen._6px);
			}
			
			LinearLayout.LayoutParams params = null;
			
			// mImageValue is read at the same index, so it must have at least as many entries as
			// mImageType. Entries with an empty type are skipped and their slot stays hidden.
			// Example: types "[@]301", "" and "[@]303" show a big yellow card in the first slot,
			// nothing in the second and a small in icon in the third.
			for (int i = 0; i < count; i++) {
				String imageType = cellData.mImageType.get(i);
				String timeValue = cellData.mImageValue.get(i);
				if (TextUtils.isEmpty(imageType)) {
					continue;
				}
			
				switch(i) {
					case 0:
						targetView = firstCardImage;
						params = (LinearLayout.LayoutParams) targetView.getLayoutParams(); 
						firstViewCard.setVisibility(View.VISIBLE);
						firstCardImage.setVisibility(View.VISIBLE);
						firstCardTime.setVisibility(View.VISIBLE);
						firstCardTime.setText(timeValue);
						break;
					case 1:
						targetView = middleCardImage;
						params = (LinearLayout.LayoutParams) targetView.getLayoutParams(); 
						middleViewCard.setVisibility(View.VISIBLE);
						middleCardImage.setVisibility(View.VISIBLE);
						middleCardTime.setVisibility(View.VISIBLE);
						middleCardTime.setText(timeValue);
						break;
					case 2:
						targetView = endCardImage;
						params = (LinearLayout.LayoutParams) targetView.getLayoutParams(); 
						endViewCard.setVisibility(View.VISIBLE);
						endCardImage.setVisibility(View.VISIBLE);
						endCardTime.setVisibility(View.VISIBLE);
						endCardTime.setText(timeValue);
						break;
					// Only three slots exist, so a fourth entry and any later ones are ignored.
					default:
						continue;
						
				}
				
				// An unknown code leaves the slot visible with its time, but without changing its
				// size or background.
				switch(imageType) {
					case "[@]301":
						params.width = bigWidth;
						params.height = bigHeight;
						targetView.setLayoutParams(params);
						setYellowBackground(targetView, radius);
						break;
					case "[@]302":
						params.width = bigWidth;
						params.height = bigHeight;
						targetView.setLayoutParams(params);
						setCardImage(targetView, false, radius);
						break;
					case "[@]322":
						params.width = bigWidth;
						params.height = bigHeight;
						targetView.setLayoutParams(params);
						setCardImage(targetView, true, radius);
						break;
					case "[@]323":
						params.width = bigWidth;
						params.height = bigHeight;
						targetView.setLayoutParams(params);
						setBlueBackground(targetView, radius);
						break;
					case "[@]303":
						params.width = smallWidth;
						params.height = smallHeight;
						targetView.setLayoutParams(params);
						targetView.setBackgroundResource(R.drawable.rio_result_ic_in);
						break;
					case "[@]304":
						params.width = smallWidth;
						params.height = smallHeight;
						targetView.setLayoutParams(params);
						targetView.setBackgroundResource(R.drawable.rio_result_ic_out);
						break;
				}
			}
			
		} else {
			// Without image types the card row is hidden and the text layout is shown in its
			// place.
			rootCardLayout.setVisibility(View.GONE);
			
			textLayout.setVisibility(View.VISIBLE);
			
			textLayout.setGravity(cellData.mAlign);
			
			bindRecordTexts(cellData.mValue, cellData.mRecordCode, recordText, recordQCode, recordQText, recordYearText);
		}
		
		cellLayout.setOnClickListener(new TableFilterClickListener(TableManager.this, documentCode, matchCode));
	}
	
	/**
	 * Binds two stacked texts: athlete names where the flags say so, otherwise parts 0 and 1 of
	 * the value. It then makes the whole cell a sort control for the cell's document and
	 * competitor codes.
	 */
	private void bindTwoVerticalArrow(View cell, TableCellData cellData) {
		AutofitTextView topText = (AutofitTextView) cell.findViewById(R.id.table_data_text_two_vertical_arrow_view_arrow_top);
		AutofitTextView bottomText = (AutofitTextView) cell.findViewById(R.id.table_data_text_two_vertical_arrow_view_arrow_bottom);
		
		String documentCode = cellData.mDocumentCode;
		String competitorCode = cellData.mCompetitorCode;
		
		setAutoFitText(topText, cellData.mTextSize, true);
		setAutoFitText(bottomText, cellData.mTextSize, true);
		
		if (cellData.mIsAthleteCode) {
			topText.setText(cellData.mAthleteName);
			setAthleteClick(cell, cellData.mAthleteCode);
		} else {
			topText.setText(TableSeparateCode.getValueSeparate(cellData.mValue, 0));
			setAthleteClick(cell, null);
		}
		
		if (cellData.mIsSecAthleteCode) {
			bottomText.setText(cellData.mSecAthleteName);
			setAthleteClick(cell, cellData.mSecAthleteCode);
		} else {
			bottomText.setText(TableSeparateCode.getValueSeparate(cellData.mValue, 1));
			setAthleteClick(cell, null);
		}
		
		cell.setOnClickListener(new TableSortClickListener(TableManager.this, documentCode, competitorCode));
	}
	
	/**
	 * Passes the row position to the profile image view along with the URL.
	 */
	private void bindProfilePhoto(ProfileImageView photoCell, TableCellData cellData) {
		photoCell.setProFileImage(cellData.mAthletePhotoUrl, cellData.mRowPosition);
	}
	
	/**
	 * Binds a bib cell with one optional icon from the first image type, a short number or a name
	 * on one line, and an optional time underneath. All six icons are hidden first, so reused
	 * views drop icons from earlier rows.
	 */
	private void bindTwoHorizontalBib(View cell, TableCellData cellData) {
		if (activity == null) {
			return;
		}
		CustomTextView leftText = (CustomTextView) cell.findViewById(R.id.table_data_text_two_horizontal_left);
		CustomTextView rightText = (CustomTextView) cell.findViewById(R.id.table_data_text_two_horizontal_right);
		AutofitTextView bottomText = (AutofitTextView) cell.findViewById(R.id.table_data_text_two_horizontal_bottom);
		
		LinearLayout bibRootLayout = (LinearLayout) cell.findViewById(R.id.table_data_text_two_horizontal_bib_root);
		
		ImageView leftGoalImage = (ImageView) cell.findViewById(R.id.table_data_text_two_horizontal_bib_left_goal_image);
		ImageView leftCardImage = (ImageView) cell.findViewById(R.id.table_data_text_two_horizontal_bib_left_card_image);
		ImageView leftInAndOutImage = (ImageView) cell.findViewById(R.id.table_data_text_two_horizontal_bib_left_in_n_out_image);
		ImageView rightGoalImage = (ImageView) cell.findViewById(R.id.table_data_text_two_horizontal_bib_right_goal_image);
		ImageView rightCardImage = (ImageView) cell.findViewById(R.id.table_data_text_two_horizontal_bib_right_card_image);
		ImageView rightInAndOutImage = (ImageView) cell.findViewById(R.id.table_data_text_two_horizontal_bib_right_in_n_out_image);
		
		leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellData.mTextSize);
		rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellData.mTextSizeSec);
		
		bibRootLayout.setGravity(cellData.mAlign);
		
		leftGoalImage.setVisibility(View.GONE);
		leftCardImage.setVisibility(View.GONE);
		leftInAndOutImage.setVisibility(View.GONE);
		
		rightGoalImage.setVisibility(View.GONE);
		rightCardImage.setVisibility(View.GONE);
		rightInAndOutImage.setVisibility(View.GONE);
		
		float radius = 0;
		if (BuildConst.IS_TABLET) {
			radius = activity.getResources().getDimensionPixelSize(R.dimen._2px);
		} else {
			radius = activity.getResources().getDimensionPixelSize(R.dimen._6px);
		}
		
		if (cellData.mImageType != null && cellData.mImageType.size() > 0) {
			String imageType = cellData.mImageType.get(0);
			Drawable background = null;
			// LEFT alignment places the icon in the right-hand slot, and any other alignment in
			// the left-hand slot. Codes without a case show no icon.
			switch(imageType) {
				case "[@]301":
					background = RoundRectDrawableUtil.makeRoundColorDrawable(activity.getResources().getColorStateList(R.color.color_ffe400), radius, radius);
					if (cellData.mAlign == Gravity.LEFT) {
						rightCardImage.setVisibility(View.VISIBLE);
						rightCardImage.setBackground(background);
					} else {
						leftCardImage.setVisibility(View.VISIBLE);
						leftCardImage.setBackground(background);
					}
					break;
				case "[@]302":
					if (cellData.mAlign == Gravity.LEFT) {
						rightCardImage.setVisibility(View.VISIBLE);
						setCardImage(rightCardImage, false, radius);
					} else {
						leftCardImage.setVisibility(View.VISIBLE);
						setCardImage(leftCardImage, false, radius);
					}
					break;
				case "[@]322":
					if (cellData.mAlign == Gravity.LEFT) {
						rightCardImage.setVisibility(View.VISIBLE);
						setCardImage(rightCardImage, true, radius);
					} else {
						leftCardImage.setVisibility(View.VISIBLE);
						setCardImage(leftCardImage, true, radius);
					}
					break;
				case "[@]323":
					if (cellData.mAlign == Gravity.LEFT) {
						rightCardImage.setVisibility(View.VISIBLE);
						setBlueBackground(rightCardImage, radius);
					} else {
						leftCardImage.setVisibility(View.VISIBLE);
						setBlueBackground(leftCardImage, radius);
					}
					break;
				case "[@]303":
					if (cellData.mAlign == Gravity.LEFT) {
						rightInAndOutImage.setVisibility(View.VISIBLE);
						rightInAndOutImage.setBackgroundResource(R.drawable.rio_result_ic_in);
					} else {
						leftInAndOutImage.setVisibility(View.VISIBLE);
						leftInAndOutImage.setBackgroundResource(R.drawable.rio_result_ic_in);
					}
					break;
				case "[@]304":
					if (cellData.mAlign == Gravity.LEFT) {
						rightInAndOutImage.setVisibility(View.VISIBLE);
						rightInAndOutImage.setBackgroundResource(R.drawable.rio_result_ic_out);
					} else {
						leftInAndOutImage.setVisibility(View.VISIBLE);
						leftInAndOutImage.setBackgroundResource(R.drawable.rio_result_ic_out);
					}
					break;
				case "[@]315":
					if (cellData.mAlign == Gravity.LEFT) {
						rightGoalImage.setVisibility(View.VISIBLE);
						rightGoalImage.setBackgroundResource(R.drawable.rio_ic_hockey);
					} else {
						leftGoalImage.setVisibility(View.VISIBLE);
						leftGoalImage.setBackgroundResource(R.drawable.rio_ic_hockey);
					}
					break;
				case "[@]316":
					if (cellData.mAlign == Gravity.LEFT) {
						rightGoalImage.setVisibility(View.VISIBLE);
						rightGoalImage.setBackgroundResource(R.drawable.rio_ic_football);
					} else {
						leftGoalImage.setVisibility(View.VISIBLE);
						leftGoalImage.setBackgroundResource(R.drawable.rio_ic_football);
					}
					break;
				case "[@]314":
					if (cellData.mAlign == Gravity.LEFT) {
						rightCardImage.setVisibility(View.VISIBLE);
						rightCardImage.setBackgroundResource(R.drawable.rio_ho_green_card);
					} else {
						leftCardImage.setVisibility(View.VISIBLE);
						leftCardImage.setBackgroundResource(R.drawable.rio_ho_green_card);
					}
					break;
			}
		}
		
		// An empty value clears all three texts and the listener; the bottom text keeps whatever
		// visibility it had.
		if (TextUtils.isEmpty(cellData.mValue)) {
			setAthleteClick(cell, null);
			leftText.setText("");
			rightText.setText("");
			bottomText.setText("");
		} else {
			// A first part of one to three characters is treated as a number and goes to the left
			// text, so "12" shows on the left. A longer first part goes to the right text unless
			// an athlete name takes that place.
			String value = TableSeparateCode.getValueSeparate(cellData.mValue, 0);
			boolean onlyNumber = false;
			if (!TextUtils.isEmpty(value) && value.length() <= 3) {
				onlyNumber = true;
				leftText.setText(value);
			} else {
				leftText.setText("");
			}
			
			if (cellData.mIsAthleteCode) {
				rightText.setText(cellData.mAthleteName);
				setAthleteClick(cell, cellData.mAthleteCode);
			} else {
				if (onlyNumber) {
					rightText.setText("");
					setAthleteClick(cell, null);
				} else {
					rightText.setText(value);
					setAthleteClick(cell, null);
				}
				
			}
			
			leftText.setGravity(Gravity.LEFT);
			
			leftText.setTextColor(cellData.mTextColor);
			rightText.setTextColor(cellData.mTextColor);
			
			setAutoFitText(bottomText, cellData.mTextSize, true);
			
			// The time is whatever follows "[$]" up to the next "[": "A[$]12:30[Q]" gives "12:30".
			// Without the marker, the bottom text is emptied and hidden.
			if (cellData.mValue.contains("[$]")) {
				int timeIndex = cellData.mValue.indexOf("[$]");
				String timeValue = cellData.mValue.substring(timeIndex + 3);
				if (timeValue.contains("[")) {
					timeIndex = timeValue.indexOf("[");
					timeValue = timeValue.substring(0, timeIndex);
				}
				bottomText.setText(timeValue);
				bottomText.setGravity(cellData.mAlign);
				bottomText.setVisibility(View.VISIBLE);
			} else {
				bottomText.setText("");
				bottomText.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Spreads a separated value over top, middle and bottom texts plus a bottom-left time. The
	 * number of "[#]" matches decides the split: one puts part 1 in the middle, more than one
	 * splits part 1 again into middle and bottom, and none leaves both blank.
	 */
	private void bindThreeHorizontalVertical(View cell, TableCellData cellData) {
		LinearLayout root = (LinearLayout) cell.findViewById(R.id.table_data_text_three_horizontal_vertical_root);
		CustomTextView topText = (CustomTextView) cell.findViewById(R.id.table_data_text_three_horizontal_vertical_first);
		AutofitTextView middleText = (AutofitTextView) cell.findViewById(R.id.table_data_text_three_horizontal_vertical_middle);
		CustomTextView bottomText = (CustomTextView) cell.findViewById(R.id.table_data_text_three_horizontal_vertical_end);
		CustomTextView bottomLeftText = (CustomTextView) cell.findViewById(R.id.table_data_text_three_horizontal_vertical_bottom);
		
		String value = cellData.mValue;
		String topValue = TableSeparateCode.getValueSeparate(value, 0);
		
		// Counted before the time is cut off, and topValue is also taken from the full value.
		int count = SBString.getMatcherCount("[#]", value);
		
		// The time after "[$]" goes to the bottom-left text and is removed from value before the
		// middle and bottom parts are taken.
		if (value.contains("[$]")) {
			int timeIndex = cellData.mValue.indexOf("[$]");
			String timeValue = value.substring(timeIndex + 3);
			bottomLeftText.setTextColor(cellData.mTextColor);
			bottomLeftText.setText(timeValue);
			value = value.substring(0, timeIndex);
		} else {
			bottomLeftText.setText("");
		}
		
		String bindMiddleStr;
		String bindBottomStr;
		if (count == 1) {
			bindMiddleStr = TableSeparateCode.getValueSeparate(value, 1);
			bindBottomStr = "";
		} else if (count > 1) {
			String bottomTotal = TableSeparateCode.getValueSeparate(value, 1);
			bindMiddleStr = TableSeparateCode.getValueSeparate(bottomTotal, 0);
			bindBottomStr = TableSeparateCode.getValueSeparate(bottomTotal, 1);
		} else {
			bindBottomStr = "";
			bindMiddleStr = "";
		}
		
		// Set when the first value is an athlete shown in the middle text; later values shift right
		boolean isTopCodeContain = false;
		// Clears any listener left from an earlier row before the athlete checks below may set
		// one.
		setAthleteClick(cell, null);
		// When the top part is an athlete code, the top text is hidden and the name goes into the
		// middle text. With isTopCodeContain set, the middle part then moves down into the bottom
		// text.
		if (TableSeparateCode.isAthleteCode(topValue)) {
			if (cellData.mIsAthleteCode) {
				isTopCodeContain = true;
				middleText.setText(cellData.mAthleteName);
				setAthleteClick(cell, cellData.mAthleteCode);
			} else {
				middleText.setText("");
			}
			topText.setVisibility(View.GONE);
		} else {
			topText.setText(topValue);
			topText.setVisibility(View.VISIBLE);
		}
		
		// An athlete code in the middle part shows the athlete name there instead of the raw part.
		if (TableSeparateCode.isAthleteCode(bindMiddleStr)) {
			if (cellData.mIsAthleteCode) {
				middleText.setText(cellData.mAthleteName);
				setAthleteClick(cell, cellData.mAthleteCode);
			} else {
				middleText.setText("");
			}
		} else if (isTopCodeContain) {
			bottomText.setText(bindMiddleStr);
		} else {
			middleText.setText(bindMiddleStr);
		}
		
		
		// The bottom text follows the same rule: athlete name for a code, otherwise the part
		// chosen above.
		if (TableSeparateCode.isAthleteCode(bindBottomStr)) {
			if (cellData.mIsAthleteCode) {
				bottomText.setText(cellData.mAthleteName);
				setAthleteClick(cell, cellData.mAthleteCode);
			} else {
				bottomText.setText("");
			}
		} else if (isTopCodeContain) {
			bottomText.setText(bindMiddleStr);
		} else {
			bottomText.setText(bindBottomStr);
		}
	}
	
	/**
	 * Shows one card image per separated part, up to five; further parts are ignored. An unknown
	 * code gives resource 0, which removes that slot's background while leaving it visible.
	 */
	private void bindShootingCards(View cell, TableCellData cellData) {
		if (cell == null) {
			return;
		}
		
		ImageView first = (ImageView) cell.findViewById(R.id.table_data_shooting_image_card_1);
		ImageView second = (ImageView) cell.findViewById(R.id.table_data_shooting_image_card_2);
		ImageView third = (ImageView) cell.findViewById(R.id.table_data_shooting_image_card_3);
		ImageView fourth = (ImageView) cell.findViewById(R.id.table_data_shooting_image_card_4);
		ImageView fifth = (ImageView) cell.findViewById(R.id.table_data_shooting_image_card_5);
		
		first.setVisibility(View.GONE);
		second.setVisibility(View.GONE);
		third.setVisibility(View.GONE);
		fourth.setVisibility(View.GONE);
		fifth.setVisibility(View.GONE);
		
		ArrayList<String> secList = TableSeparateCode.getValueSeparate(cellData.mValue);
		if (secList != null && secList.size() > 0) {
			int count = secList.size();
			if (count > 0) {
				first.setBackgroundResource(getCardDrawable(secList.get(0)));
				first.setVisibility(View.VISIBLE);
			} 
			if (count > 1) {
				second.setBackgroundResource(getCardDrawable(secList.get(1)));
				second.setVisibility(View.VISIBLE);
			} 
			if (count > 2) {
				third.setBackgroundResource(getCardDrawable(secList.get(2)));
				third.setVisibility(View.VISIBLE);
			} 
			if (count > 3) {
				fourth.setBackgroundResource(getCardDrawable(secList.get(3)));
				fourth.setVisibility(View.VISIBLE);
			} 
			if (count > 4) {
				fifth.setBackgroundResource(getCardDrawable(secList.get(4)));
				fifth.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Binds a record value with its qualification marker and record code.
	 */
	private void bindRecordTexts(final String value, final String qualCode, final CustomTextView record, final CustomTextView qualText, final CustomTextView qualCodeView, final AutofitTextView recordMode) {
		
		// An empty value blanks the record text and hides both qualifier views.
		if (TextUtils.isEmpty(value)) {
			record.setText("");
			qualText.setVisibility(View.GONE);
			qualCodeView.setVisibility(View.GONE);
		} else {
			String bindTopStr = "";
			String bindMiddleStr = "";
			String bindBottomStr = "";
			// Takes up to three parts and puts the first part containing "[Q]" (checked top,
			// middle, bottom) in qualCodeView with the marker removed. Example: parts "10.5" and
			// "x[Q]" show "10.5" in record and "x" in qualCodeView, with qualText hidden. With no
			// marker, the middle part goes to qualText, which is hidden when empty.
			ArrayList<String> list = TableSeparateCode.getValueSeparate(value);
			
			if (list != null && list.size() > 0) {
				
				switch(list.size()){
					case 1 :
						bindTopStr = list.get(0);
						break;
					case 2 :
						bindTopStr = list.get(0);
						bindMiddleStr = list.get(1);
						break;
					default :
						bindTopStr = list.get(0);
						bindMiddleStr = list.get(1);
						bindBottomStr = list.get(2);
						break;
				}
				
				// A marker in the top part leaves the record text blank.
				if (bindTopStr.contains("[Q]")) {
					record.setText("");
					qualCodeView.setText(bindTopStr.replace("[Q]", ""));
					qualText.setVisibility(View.GONE);
					qualCodeView.setVisibility(View.VISIBLE);
				} else if (bindMiddleStr.contains("[Q]")) {
					record.setText(bindTopStr);
					qualCodeView.setText(bindMiddleStr.replace("[Q]", ""));
					qualText.setVisibility(View.GONE);
					qualCodeView.setVisibility(View.VISIBLE);
				} else if (bindBottomStr.contains("[Q]")) {
					record.setText(bindTopStr);
					qualText.setText(bindMiddleStr);
					qualCodeView.setText(bindBottomStr.replace("[Q]", ""));
					qualText.setVisibility(View.VISIBLE);
					qualCodeView.setVisibility(View.VISIBLE);
				} else {
					record.setText(bindTopStr);
					qualText.setText(bindMiddleStr);
					if (TextUtils.isEmpty(bindMiddleStr)) {
						qualText.setVisibility(View.GONE);
					} else {
						qualText.setVisibility(View.VISIBLE);
					}
					qualCodeView.setVisibility(View.GONE);
				}
				
			} else {
				record.setText("");
				qualText.setVisibility(View.GONE);
				qualCodeView.setVisibility(View.GONE);
			}

		}
		
		// qualCode drives recordMode: shown with autofit at its current size when present, hidden
		// with autofit off when empty.
		if (TextUtils.isEmpty(qualCode)) {
			setAutoFitText(recordMode, (int)recordMode.getTextSize(), false);
			recordMode.setVisibility(View.GONE);
			recordMode.setText("");
		} else {
			setAutoFitText(recordMode, (int)recordMode.getTextSize(), true);
			recordMode.setVisibility(View.VISIBLE);
			recordMode.setText(qualCode);
		}
	}
	
	/**
	 * Adds a right padding cell to the last column of p-type1 and r-type7 tables.
	 */
	private void addPaddingCell(LinearLayout paddingLayout, TableCellLayout cellLayout, String type, TableCellData cellData) {
		// Without an activity the padding width cannot be read, so the cell is left as it is.
		if (activity == null) {
			return;
		}
		
		if (!TextUtils.isEmpty(type)) {
			if (type.equals("p-type1") || type.equals("r-type7")) {
				if (cellData.mColumnPosition == cellData.mColumnLength - 1) {
					// Removes a padding cell from an earlier bind, so repeated updates never stack
					// a second one.
					if (paddingLayout.getChildCount() >= 2) {
						paddingLayout.removeViewAt(1);
					}
					int padding = 0;
					if(BuildConst.IS_TABLET){
						padding = activity.getResources().getDimensionPixelSize(R.dimen._18px);
					} else {
						padding = activity.getResources().getDimensionPixelSize(R.dimen._45px);
					}

					LinearLayout.LayoutParams paddingParams = new LinearLayout.LayoutParams(padding, LinearLayout.LayoutParams.MATCH_PARENT);
					
					TableCellLayout paddingCellLayout = new TableCellLayout(activity);
					paddingCellLayout.setDuplicateParentStateEnabled(false);
					paddingCellLayout.setGravity(cellData.mAlign);
					// Meta rows give the padding cell the title background and outline 13; data
					// rows give it white with outline 10.
					if("meta".equals(cellData.mRowType)){
						paddingCellLayout.setOutline(13);
						paddingCellLayout.setBackgroundResource(TableCellRes.TITLE_BG_DRAWABLE);
					} else {
						paddingCellLayout.setOutline(10);
						paddingCellLayout.setBackgroundResource(R.color.white);
					}

					paddingCellLayout.invalidate();
					
					
					// The cell view shrinks by the padding width so the pair still fills the
					// cell's full width: a 300-pixel cell with P pixels of padding leaves 300 - P
					// for the content.
					if(SBDeviceInfo.isDisplayLandscape()){
						cellLayout.setLayoutParams(new LinearLayout.LayoutParams((cellData.mHorizontalWidth - padding), LinearLayout.LayoutParams.MATCH_PARENT));
					}else{
						cellLayout.setLayoutParams(new LinearLayout.LayoutParams((cellData.mVerticalWidth - padding), LinearLayout.LayoutParams.MATCH_PARENT));
					}
					paddingLayout.addView(paddingCellLayout, paddingParams);
				}

			}
		}
		
	}
	
	/**
	 * Without an expand listener the image gets no background and no click. Otherwise the icon
	 * shows the close state for an expanded row and the open state for a collapsed one, and the
	 * click handler receives this manager, the cell data and the image.
	 */
	private void bindExpandImage(View cell, TableCellData cellData) {
		if (cell != null) {
			ImageView view = (ImageView) cell.findViewById(R.id.table_data_expand_image);
			
			if (expandClickListener != null) {
				if (cellData.mIsExpand) {
					view.setBackgroundResource(R.drawable.rio_ic_table_close_selector);
				} else {
					view.setBackgroundResource(R.drawable.rio_ic_table_open_selector);
				}
				cell.setOnClickListener(new TableExpandClickListener2(TableManager.this, cellData, view));
			}
		}
		
	}
	
	/**
	 * Sets a card image's width for a single or double card and leaves its height to the layout
	 * params. The params are cast to LinearLayout.LayoutParams, so the image must sit in a
	 * LinearLayout, and activity must not be null.
	 */
	private void setCardImage(ImageView cardImage, 
			boolean isDouble, 
			float defaultRadius) {
		
		if(cardImage != null){
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardImage.getLayoutParams();
			// A double card uses a drawable resource; a single card uses a rounded fill in
			// color_ed5565.
			if (isDouble) {
				if(BuildConst.IS_TABLET){
					params.width = activity.getResources().getDimensionPixelSize(R.dimen._26px);
				} else {
					params.width = activity.getResources().getDimensionPixelSize(R.dimen._45px);
				}
				cardImage.setLayoutParams(params);
				cardImage.setBackgroundResource(R.drawable.sports_hockey_redcard_bg);
			} else {
				if(BuildConst.IS_TABLET){
					params.width = activity.getResources().getDimensionPixelSize(R.dimen._36px);
				} else {
					params.width = activity.getResources().getDimensionPixelSize(R.dimen._63px);
				}
				cardImage.setLayoutParams(params);
				cardImage.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(activity.getResources().getColorStateList(R.color.color_ed5565), defaultRadius, defaultRadius));
			}
		}
	}
	
	/**
	 * Rounded color fill with equal x and y radius; needs a non-null activity.
	 */
	private void setYellowBackground(ImageView imageView, float defaultRadius) {
		imageView.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(activity.getResources().getColorStateList(R.color.color_ffe400), defaultRadius, defaultRadius));
	}
	
	/**
	 * Same as the yellow fill but in color_0071bc.
	 */
	private void setBlueBackground(ImageView imageView, float defaultRadius) {
		imageView.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(activity.getResources().getColorStateList(R.color.color_0071bc), defaultRadius, defaultRadius));
	}
	
	/**
	 * Clears every TableData, then sets both lists and the activity to null. The lists are not
	 * recreated, so afterwards getTableCount is 0, drawTableRow draws nothing and transform stores
	 * only a height.
	 */
	public void clearTables() {

		if (tables != null) {
			int size = tables.size();
			TableData data = null;
			for (int i = 0; i < size; i++) {
				data = tables.get(i);
				if(data != null) {
					data.clear();
				}
			}
			tables.clear();
			tables = null;
		}
		if (rowList != null) {
			rowList.clear();
			rowList = null;
		}
		activity = null;
	}
	
	public void setExpandClickListener(TableExpandClickListener listener) {
		this.expandClickListener = listener;
	}
	
	/**
	 * Returns a color resource for the first team marker found, checked in the order 100, 101,
	 * 200, or 0 when none is present. Matching uses contains, so "x[@]200" gives color_0071bc.
	 */
	public int getTeamColor(String value) {
		if (!TextUtils.isEmpty(value)) {
			if(value.contains("[@]100")) {
				return R.color.color_ed5565;
			} else if(value.contains("[@]101")) {
				return R.color.color_f5f7fa;
			} else if(value.contains("[@]200")) {
				return R.color.color_0071bc;
			}
		}
		return 0;
	}
	
	/**
	 * Unlike getTeamColor this needs an exact match; anything else returns 0.
	 */
	private int getCardDrawable(String card) {
		if (!TextUtils.isEmpty(card)) {
			if (card.equals("[@]317")) {
				return R.drawable.rio_detail_popup_card_01;
			} else if (card.equals("[@]318")) {
				return R.drawable.rio_detail_popup_card_02;
			} else if (card.equals("[@]319")) {
				return R.drawable.rio_detail_popup_card_03;
			} else if (card.equals("[@]320")) {
				return R.drawable.rio_detail_popup_card_04;
			}
		}
		return 0;
	}
	
	/**
	 * The given size becomes both the starting and the maximum text size, in pixels, and the text
	 * is centered vertically.
	 */
	private void setAutoFitText(AutofitTextView view, int defaultTextSize, boolean isUseAutofit) {
		if (view != null) {
			view.setCenterVertical(true);
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
			view.setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
			view.setAutoFitEnable(isUseAutofit);
		}
	}
	
	/**
	 * Tablets show the record detail in a dialog and phones in SubActivity. The extras are filled
	 * as written: "document_code" takes competitorCode and "competitor_code" takes athleteCode, so
	 * callers must pass their codes in that order. overall and the two positions travel with both
	 * routes.
	 */
	private void openRecordDetail(String athleteCode, String competitorCode){
		if (activity==null) {
			return;
		}
		
		if (BuildConst.IS_TABLET) {
			showRecordDialog(athleteCode, competitorCode);
		} else {
			Intent intent = new Intent(activity, SubActivity.class);
			intent.putExtra("fragmentName", SubMenuConsts.SPORTS_RESULT_DETAIL_RECORD);
			intent.putExtra("document_code", competitorCode);
			intent.putExtra("competitor_code", athleteCode);
			intent.putExtra("overall", overall);
			intent.putExtra("page_pos", pagePosition);
			intent.putExtra("scroll_tab_pos", scrollTabPosition);
			activity.startActivity(intent);

		}
		
	}
	
	private void showRecordDialog(String athleteCode, String competitorCode) {
		if (activity != null) {
			// The arguments use the same keys and the same mapping as the phone intent.
			ResultsDetailRecordFragment resultsDetailRecordFragment = new ResultsDetailRecordFragment();
			Bundle bundle = new Bundle();
			bundle.putString("document_code", competitorCode);
			bundle.putString("competitor_code", athleteCode);
			bundle.putBoolean("overall", overall);
			bundle.putInt("page_pos", pagePosition);
			bundle.putInt("scroll_tab_pos", scrollTabPosition);
			resultsDetailRecordFragment.setArguments(bundle);

			CustomDialogFragment dialog = new CustomDialogFragment();
			dialog.setContentsFragment(resultsDetailRecordFragment);

			// Dialog width and top and bottom padding are given separately for landscape and
			// portrait.
			dialog.setHorizontalDialogWidth(activity.getResources().getDimensionPixelSize(R.dimen._730px));
			dialog.setHorizontalTopBottomPadding(activity.getResources().getDimensionPixelSize(R.dimen._40px));
			dialog.setVerticalDialogWidth(activity.getResources().getDimensionPixelSize(R.dimen._730px));
			dialog.setVerticalTopBottomPadding(activity.getResources().getDimensionPixelSize(R.dimen._110px));

			// Passes the listeners stored by setDialogListener; both are null if it was never
			// called.
			dialog.setDialogListener(showListener);
			dialog.setDialogListener(dismissListener);

			// The dialog is shown with the results fragment's manager; if no results fragment is
			// found by tag, nothing is shown.
			Fragment fragment = getResultsFragment();
			if (fragment != null) {
				dialog.show(fragment.getFragmentManager(), ResultsDetailRecordFragment.class.getSimpleName());
			}
		}
	}
	
	/**
	 * Opens the athlete detail screen in SubActivity, with the fragment name chosen by device
	 * type.
	 */
	private void openAthleteDetail(String athleteCode) {
		if (activity != null) {
			Intent intent = new Intent(activity, SubActivity.class);
			intent.putExtra("athletecode", athleteCode);
			
			if(BuildConst.IS_TABLET){
				intent.putExtra("fragmentName", SubMenuConsts.TABLET_ATHLETES_DETAIL);
			}else{
				intent.putExtra("fragmentName", SubMenuConsts.ATHLETES_DETAIL);
			}
			activity.startActivity(intent);
		}
	}
	
	/**
	 * Installs a click listener for the athlete code, or removes any listener when clicks are
	 * disabled or the code is empty. Removing matters because cell views are reused across rows.
	 */
	private void setAthleteClick(View view, String athleteCode) {
		if (view != null) {
			if (!clickDisabled && !TextUtils.isEmpty(athleteCode))  {
				view.setOnClickListener(new TableItemClickListener(TableManager.this, athleteCode));
			} else {
				view.setOnClickListener(null);
			}
		}
		
	}
	
	/**
	 * Finds the results screen fragment by its tag, using the tablet or phone class. Returns null
	 * when the activity is gone or the fragment is not added.
	 */
	private Fragment getResultsFragment() {
		Fragment fragment = null;
		if (activity != null) {
			FragmentManager fm = activity.getSupportFragmentManager();
			if (fm != null) {
				if(BuildConst.IS_TABLET){
					fragment = fm.findFragmentByTag(TabletResultsDetailFragment.TAG);
				}else{
					fragment = fm.findFragmentByTag(ResultsDetailFragment.TAG);
				}
			}
		}
		return fragment;
	}
	
	public void setDocumentCode(String code) {
		this.documentCode = code;
	}

	public void setOverall(boolean overall) {
		this.overall = overall;
	}
	
	/**
	 * Stored as pagePosition and sent as "page_pos".
	 */
	public void setPagePotion(int position) {
		this.pagePosition = position;
	}
	
	/**
	 * Sent as "scroll_tab_pos" with record details.
	 */
	public void setScrollTabPotion(int position) {
		this.scrollTabPosition = position;
	}
	
	/**
	 * Used only when a record dialog is shown on tablets.
	 */
	public void setDialogListener(DialogInterface.OnDismissListener dismissListener, DialogInterface.OnShowListener showListener) {
		this.dismissListener = dismissListener;
		this.showListener = showListener;
	}

    /**
     * Same forwarding as requestRecordDetail.
     */
    public static void openRecordDetailOf(TableManager manager, String athleteCode, String competitorCode) {
        manager.openRecordDetail(athleteCode, competitorCode);
    }
}
