/*
 * Turns one parsed server table (an element holding rows of cells) into a list of display rows
 * with per-cell text, colors, sizes, padding, widths and span merging. The expected order is:
 * construct, call setTableWidth, call transform, then read getRowList and getDisplayHeight, and
 * call clear to release everything. transform walks the source rows once: the first meta row
 * defines column metadata, every row's cells are styled by the apply helpers and passed to
 * mergeCell, and layoutRows then puts a title row (and goal rows for some types) first and folds
 * rows covered by a multi-row span into the row above. Shared state ties these steps together:
 * cellDataList holds every processed cell in row-major order for neighbour lookups, metaCellList
 * and totalCellWidth feed width and span defaults, and displayHeight accumulates row heights.
 * setTransformStop can end the work between rows.
 */
package com.dorbenor.internetcheckapp.result.common.table;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.result.common.table.model.TableCellData;
import com.dorbenor.internetcheckapp.result.common.table.model.TableCellRes;
import com.dorbenor.internetcheckapp.result.common.table.model.TableCellType;
import com.dorbenor.internetcheckapp.result.common.table.model.TableMetaData;
import com.dorbenor.internetcheckapp.result.common.table.model.TableRowData;
import com.dorbenor.internetcheckapp.result.common.table.model.TableSeparateCode;
import com.dorbenor.internetcheckapp.result.common.table.model.TableTitleData;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.model.GameGoalData;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.TableListElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TdListElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TrListElement;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.ArrayList;

/**
 * @brief TableData
 * Table data source built from a TableListElement
 */
public class TableData {
    /**
     * Used for resource lookups in toPixelWidth, applyColors, parseTextColor and the title row;
     * once clear sets it to null, toPixelWidth returns 0 and applyColors returns before assigning
     * anything.
     */
    private Context context;

    /**
     * Row type tags written to each filled row and cell; the helpers compare against them with
     * equals to choose header formatting or value formatting.
     */
    public static final String DATA_TYPE_MATA = "meta";
    public static final String DATA_TYPE_VALUE = "value";

    private String title;       /* print title */
    /**
     * Copied from the element in initialize; a null or empty type becomes "", which the many
     * mType.equals checks below rely on.
     */
    public String mType;
    public String mNocCode;
    public String mNocNm;
    /**
     * Table order as text; fillCellBasics parses it into every cell and uses 0 when it is not a
     * number.
     */
    private String order;
    public String mNoData;

    /**
     * Number of td entries in the first meta row; layoutRows copies it into every accepted data
     * row.
     */
    private int columnCount;

    /**
     * Both widths are read by applyCellWidth while cells are filled and copied into rows by
     * layoutRows, so setTableWidth has to run before transform.
     */
    private int verticalWidth;
    private int horizontalWidth;

    /**
     * Sum of the fixed pixel widths of the meta columns; resolveWidth subtracts it from the
     * available width to find the space left for percent columns.
     */
    private int totalCellWidth;

    /**
     * Set by the first meta row that has cells, so later meta rows are still filled as rows but
     * never replace the column metadata.
     */
    private boolean metaColumnsReady;
    /**
     * Becomes true the first time getRowHeightByType sees type M_0 and is never reset, so that row
     * and every cell filled after it carry the flag.
     */
    private boolean emptyMetaType;
    /**
     * True once any column of the first meta row has a row span above 1; applySpans then marks
     * every meta cell.
     */
    private boolean hasMetaRowSpan;

    /**
     * Checked by transform before each source row and again before layout.
     */
    private boolean transformStopped;

    /**
     * Indexed as row * cellsPerRow + column by mergeCell, so every processed cell is appended,
     * visible or absorbed, to keep later indices aligned.
     */
    private ArrayList<TableCellData> cellDataList;  /* total cell list */
    private ArrayList<TableRowData> rowList;        /* row list to show */
    private ArrayList<TableRowData> rawRowList;     /* parsed rows before layout */
    private ArrayList<TableMetaData> metaCellList;  /* meta cell list */

    /**
     * Source of all header fields and rows; null after clear, which makes a later transform do
     * nothing.
     */
    private TableListElement tableElement;

    /**
     * Running total of the title row, goal rows and every filled source row, including rows that
     * layoutRows later folds; nothing in this class resets it.
     */
    private int displayHeight;
    /**
     * Only used for s-type4 tables: set by the first cell of a row and carried to the following
     * cells and rows until another first cell changes it.
     */
    private boolean topLineActive;
    private TableListElement.TableInfo tableInfo;

    /**
     * Holds the row heights, paddings, text sizes and color resource ids used by every formatting
     * helper.
     */
    private TableCellRes cellRes;
    /**
     * Both lookups are created in initialize and cancelled in clear.
     */
    private NOCCmd nocCmd;          /* NOC Data */
    private AthleteCmd athleteCmd;  /* Athlete Data */

    /**
     * setTableWidth
     */
    public void setTableWidth(int verticalWidth, int horizontalWidth) {
        // No validation: zero widths make percent widths resolve to 0 and percentToPixels divide
        // by zero when it converts a fixed width back to a percentage.
        this.verticalWidth = verticalWidth;
        this.horizontalWidth = horizontalWidth;
    }

    /**
     * clear
     */
    public void clear() {
        // Dropping the context and element means a later transform does nothing and resource
        // lookups fall back to their defaults.
        context = null;
        tableElement = null;

        // Pending lookups are cancelled before the lists are released.
        if (athleteCmd != null) {
            athleteCmd.cancelCmd();
        }

        if (nocCmd != null) {
            nocCmd.cancelCmd();
        }

        // Each list is emptied and then nulled, so afterwards getRowList returns null and
        // getRowCount returns 0.
        if (metaCellList != null) {
            metaCellList.clear();
            metaCellList = null;
        }

        if (rawRowList != null) {
            rawRowList.clear();
            rawRowList = null;
        }

        if (rowList != null) {
            rowList.clear();
            rowList = null;
        }

        if (cellDataList != null) {
            cellDataList.clear();
            cellDataList = null;
        }
    }

    /**
     * constructor
     */
    public TableData(Context context, TableListElement element) {
        // Both fields must be set before initialize, which reads tableElement to copy the header
        // fields.
        this.context = context;
        this.tableElement = element;
        initialize(context);
    }

    /**
     * initialize
     * init TableData
     */
    private void initialize(Context context) {
        // cellRes is created first because getRowHeightByType, applyPadding and the text size
        // helpers read it for every cell.
        cellRes = new TableCellRes(context);
        rawRowList = new ArrayList<>();
        metaCellList = new ArrayList<>();
        cellDataList = new ArrayList<>();
        rowList = new ArrayList<>();

        // Each TableData owns its own lookup commands, used by applyNocInfo and findAthlete and
        // cancelled by clear.
        nocCmd = new NOCCmd();
        athleteCmd = new AthleteCmd();

        if (tableElement != null) {
            // Normalised so later string comparisons on mType never see null when an element was
            // given.
            mType = TextUtils.isEmpty(tableElement.type) ? "" : tableElement.type;

            mNocNm = tableElement.nocNm;
            title = tableElement.title;
            order = tableElement.order;
            mNocCode = tableElement.nocCode;
            tableInfo = tableElement.tableInfo;
            mNoData = tableElement.nodata;
        }
    }

    /**
     * setTransformStop
     */
    public void setTransformStop(boolean isTransformStop) {
        // transform reads this before each source row; once true it clears the partial cell grid
        // and raw rows, stops, and skips layout, leaving rowList as it was.
        transformStopped = isTransformStop;
    }

    /**
     * transform
     */
    public void transform() {
        // Source rows are handled in order and their array index i is the row position mergeCell
        // uses to find neighbours, so null rows still occupy an index.
        if ((tableElement != null) && (tableElement.tr != null)) {
            int length = tableElement.tr.length;

            for (int i = 0; i < length; i++) {
                if (!transformStopped) {
                    TrListElement t = tableElement.tr[i];
                    // A null source row adds neither a raw row nor any cells.
                    if (t == null) {
                        continue;
                    }

                    // Meta rows register column metadata before being filled, because fillRow does
                    // nothing while metaCellList is empty; value rows that come before any meta
                    // row are therefore left unfilled.
                    TableRowData rowData = new TableRowData();

                    /* meta row */
                    if (TrListElement.TrType.META.compareValue(t.type)) {
                        addMetaColumns(t);
                        fillRow(rowData, i, length, t, DATA_TYPE_MATA);
                    }

                    /* value row */
                    else {
                        fillRow(rowData, i, length, t, DATA_TYPE_VALUE);
                    }

                    // Unfilled rows are still added here; layoutRows drops them because it only
                    // accepts rows with a type and a positive height.
                    rawRowList.add(rowData);
                } else {
                    // On stop the partial grid and raw rows are discarded so no half-built table
                    // is laid out.
                    if (cellDataList != null) {
                        cellDataList.clear();
                    }

                    if (rawRowList != null) {
                        rawRowList.clear();
                    }

                    break;
                }
            }

            /* Layout make */
            if (!transformStopped) {
                // The source row count, null rows included, becomes the table row count on the
                // title row and the first data row.
                layoutRows(length);

                // After layout the cells live on in the rows' own column lists, so only the grid
                // used for neighbour lookups and the raw rows are released.
                if (cellDataList != null) {
                    cellDataList.clear();
                }

                if (rawRowList != null) {
                    rawRowList.clear();
                }
            }
        }
    }

    /**
     * layoutRows
     */
    private void layoutRows(int rowCount) {
        // Builds rowList from rawRowList: title row, optional goal rows, then data rows, with rows
        // inside a multi-row span merged into their parent.
        if (rawRowList != null) {
            /* title print */
            addTitleRow(rowCount);

            // Data rows are numbered from 1 because the title row takes position 0.
            int position = 1;
            // Counts how many following rows have already been folded into the current parent row.
            int prepareSpanCnt = 0;
            // The title row and any goal rows come first, so the first data row lands at index
            // rowList.size(). The parent is read back at currentParentIndex - 1.
            int currentParentIndex = (rowList != null) ? rowList.size() : 1;
            // Row span of the last row appended to rowList; it decides how many following rows
            // fold into that row.
            int preRowSpanValue = 0;

            for (TableRowData rd : rawRowList) {
                // Rows with an empty type or zero height are skipped and do not advance position,
                // so unfilled rows and rows whose type maps to no height never reach rowList.
                if (rowList != null) {
                    /* Set RowData Data.*/
                    if (!TextUtils.isEmpty(rd.type) && (rd.mHeight > 0)) {
                        rd.mPosition = position;
                        rd.mColumnCount = columnCount;
                        rd.mOrder = order;
                        rd.mVerticalWidth = verticalWidth;
                        rd.mHorizontalWidth = horizontalWidth;

                        /* first row */
                        if (position == 1) {
                            // The first accepted data row is always added and starts a span group.
                            preRowSpanValue = rd.mRowSpan;
                            rd.mTableRowCount = rowCount;
                            rowList.add(rd);

                            currentParentIndex = currentParentIndex + 1;
                            prepareSpanCnt = 0;
                        } else {
                            /* multi row merge layout insert */
                            if ((preRowSpanValue > 1) && ((prepareSpanCnt + 1) != preRowSpanValue)) {

                                // currentParentIndex is one past the last row appended to rowList,
                                // so this reads the current parent.
                                TableRowData referenceRD = rowList.get(currentParentIndex - 1);
                                ArrayList<TableCellData> columnDataList = rd.mColumnDataList;

                                if (referenceRD.mColumnDataList != null) {
                                    // The folded row's visible cells join the parent's column list
                                    // and the folded row itself is not added, so the parent
                                    // carries the cells of every row in its span.
                                    referenceRD.mColumnDataList.addAll(columnDataList);
                                    prepareSpanCnt = prepareSpanCnt + 1;
                                }

                                /* normally row */
                            } else {
                                // A normal row starts a new span group with its own span.
                                preRowSpanValue = rd.mRowSpan;
                                rowList.add(rd);

                                currentParentIndex = currentParentIndex + 1;
                                prepareSpanCnt = 0;
                            }
                        }

                        // Position also advances for folded rows, so it counts accepted source
                        // rows rather than entries in rowList.
                        position = position + 1;
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * addMetaColumns
     */
    private void addMetaColumns(TrListElement t) {
        // Only the first meta row with cells is read; each of its columns becomes a TableMetaData
        // entry in metaCellList.
        TdListElement tdElement = null;
        TableMetaData metaData = null;

        if (t.td != null) {
            int count = t.td.length;
            String width = null;

            // Later meta rows leave columnCount, totalCellWidth and the metadata untouched.
            if (!metaColumnsReady) {
                // The column count is the cell count of this row, whatever spans its cells
                // declare.
                columnCount = count;
                metaColumnsReady = true;

                for (int i = 0; i < count; i++) {
                    tdElement = t.td[i];

                    /* UI Tab Cell */
                    metaData = new TableMetaData();
                    // Header-level span and align values are kept next to the V-prefixed values,
                    // which applyAlign and applySpans use as defaults for value cells in the same
                    // column.
                    metaData.mValue = tdElement.value;
                    metaData.mWidth = tdElement.a_width;
                    metaData.mAlign = tdElement.getAlign();
                    metaData.mColSpan = tdElement.getColSpan();
                    metaData.mRowSpan = tdElement.getRowSpan();

                    metaData.mValueAlign = tdElement.getVAlign();
                    width = tdElement.a_width;
                    // toPixelWidth gives 0 for percent or empty widths, so only fixed widths add
                    // to totalCellWidth.
                    metaData.mCellWidth = toPixelWidth(width);

                    metaData.mValueColSpan = tdElement.getVColSpan();
                    metaData.mValueRowSpan = tdElement.getVRowSpan();

                    // The running sum lets resolveWidth share out only what the fixed columns
                    // leave free.
                    totalCellWidth = totalCellWidth + metaData.mCellWidth;

                    // Any spanning header column marks the whole header as row-spanning.
                    if (metaData.mRowSpan > 1) {
                        hasMetaRowSpan = true;
                    }

                    metaCellList.add(metaData);
                }
            }
        }
    }

    /**
     * fillRow
     */
    private void fillRow(TableRowData rowData, int curRow, int length, TrListElement t, String rowType) {
        // Fills one row's cells in order, formatting each one and merging it by span; without meta
        // columns the row stays unfilled and layoutRows later drops it.
        if ((t.td != null) && (metaCellList != null) && (metaCellList.size() > 0)) {
            int count = t.td.length;
            /* Set Row Position */
            int rowPosition = curRow;
            // The full source length, not the number of filled rows, is passed on as the table row
            // count.
            int tableRowCount = length;
            int metaCount = metaCellList.size();

            /* Table Cell Level */
            TdListElement tdElement = null;
            /* Table Meta Level */
            TableMetaData metaData = null;

            rowData.type = rowType;

            /* height 설정  */
            int height = getRowHeightByType(t.tr_type);
            // The height comes from the row's tr_type and is added to displayHeight once per
            // filled row, before any cell is processed.
            rowData.mHeight = height;
            displayHeight = displayHeight + height;

            // The step order matters: spans must exist before padding, which finds the last column
            // from the span; sizes strip the size markers before applyValueMarkers and applyColors
            // parse the value; athlete and NOC parsing sees the edited value; mergeCell comes last
            // because it reads the spans and appends to the grid used by later cells.
            for (int tdIdx = 0; tdIdx < count; tdIdx++) {
                // 1. Cell data Init
                TableCellData cellData = new TableCellData();
                // A null cell is skipped after its TableCellData is created, so it never reaches
                // mergeCell and adds nothing to the grid.
                tdElement = t.td[tdIdx];

                cellData.mRowType = rowType;

                if (tdElement == null) {
                    continue;
                }

                // 2. filling basic cell data
                fillCellBasics(cellData, t, tdElement, rowPosition, tableRowCount, tdIdx, count);

                // 3. meta data
                if (metaCount > tdIdx) {
                    // metaData is declared outside the loop, so a cell beyond the last meta column
                    // keeps the metadata of the last column seen.
                    metaData = metaCellList.get(tdIdx);
                }

                // Everything below uses metaData for defaults: align, spans and width.
                if (metaData == null) {
                    continue;
                }

                // 4. start get data
                // ---------------------------------------------------------
                // Get Align
                applyAlign(tdElement, metaData, cellData);

                // 5. Span Set
                applySpans(tdElement, metaData, cellData, rowType);

                // 6. Cell width Set
                applyCellWidth(tdElement, metaData, cellData);

                // 7. Height Set
                cellData.mCellHeight = height;

                // 8. padding Set
                applyPadding(cellData, tdIdx, count);

                // 9. font size Set
                applyTextSizes(cellData, rowType, tableRowCount);

                // 10. value markers
                applyValueMarkers(cellData);

                // 11. Text Color Set
                applyColors(cellData, rowType);

                // 12. top line
                setTopLineState(cellData, tdIdx);

                // 13. image
                applyImages(cellData);

                // 14. if meta.type is M_0
                cellData.mIsEmptyMeteType = emptyMetaType;

                // 15. if athlete or noc, parsing
                if (TableSeparateCode.isAthleteCode(cellData.mValue)) {
                    // A value recognised as an athlete code is never also checked for a NOC code.
                    applyAthleteInfo(cellData);
                } else if (TableSeparateCode.isNocCode(cellData.mValue)) {
                    applyNocInfo(cellData);
                }

                // 16. add table
                mergeCell(curRow, tdIdx, count, cellData, rowData);
            }
        }

    }

    /**
     * Copies the raw cell attributes and position into cellData; mValue set here is what every
     * later helper edits.
     */
    private void fillCellBasics(TableCellData cellData, TrListElement t, TdListElement tdElement, int rowPosition, int tableRowCount, int tdIdx, int count) {
        try {
            // Parsing a null or non-numeric order throws NumberFormatException, which becomes
            // order 0.
            cellData.mTableOrder = Integer.parseInt(order);
        } catch (NumberFormatException e) {
            cellData.mTableOrder = 0;
        }

        cellData.mValue = tdElement.value;
        cellData.mColor = tdElement.color;

        cellData.mRowPosition = rowPosition;
        cellData.mRowLength = tableRowCount;
        cellData.mColumnPosition = tdIdx;
        cellData.mColumnLength = count;

        cellData.mHeightType = TextUtils.isEmpty(t.tr_type) ? "" : t.tr_type;
        cellData.mColorType = tdElement.colorType;
        cellData.mDocumentCode = tdElement.documentCode;
        cellData.mCompetitorType = tdElement.competitorType;
        cellData.mCompetitorCode = tdElement.competitorCode;
        cellData.mAutoFitLine = tdElement.getAutoFitLine();

        // The current flag is only ever set, never cleared, and either the row or the cell can
        // turn it on.
        if ((t.getIsCurrent() || tdElement.isCurrent())) {
            cellData.mIsCurrent = true;
        }

        // The value type drives most branches in padding, sizes, colors, markers, images and
        // athlete parsing.
        cellData.mValueType = TableCellType.getCellType(tdElement.value, mType);

    }

    /**
     * Converts a fixed width such as "100" or "100dp" to pixels through a dimen resource; percent
     * widths, empty widths or a missing context give 0.
     */
    private int toPixelWidth(String width) {
        int actualWidth = 0;

        // After clear there is no context, so every fixed width reads as 0.
        if (context == null) {
            return actualWidth;
        }

        // Percent widths are resolved later against the table width by resolveWidth and
        // percentToPixels.
        if (!TextUtils.isEmpty(width) && width.contains("%")) {
            return actualWidth;
        }

        if (!TextUtils.isEmpty(width)) {
            // A "dp" suffix is dropped so the remaining number can name the resource.
            width = width.replace("dp", "");
        }

        if (!TextUtils.isEmpty(width)) {
            // Tablets scale the number by 0.48 and truncate: "100" becomes 48.0, so the resource
            // name is "_48px"; on phones "100" gives "_100px".
            if (BuildConst.IS_TABLET) {
                double temp = Integer.parseInt(width) * 0.48;
                String transWidth = String.valueOf((int) temp);
                width = "_" + transWidth + "px";
            } else {
                width = "_" + width + "px";
            }

            // dimen resource named like "_<width>px"
            int displayresid = context.getResources().getIdentifier(width, "dimen", context.getPackageName());

            // The name is resolved with getIdentifier, so the matching dimen resource must exist
            // in the application package for a pixel size to be read.
            actualWidth = context.getResources().getDimensionPixelSize(displayresid);
        }

        return actualWidth;
    }

    /**
     * applyRowSpan
     * @param cellData
     * @param left_cell
     * @param rowData
     */
    private void applyRowSpan(TableCellData cellData, TableCellData left_cell, TableRowData rowData) {
        // Keeps the larger of this cell's span and its left neighbour's as the row span; with
        // equal spans the row keeps its earlier value. Example: left span 1, this cell span 3, so
        // the row span becomes 3.
        if (left_cell == null) {
            rowData.mRowSpan = cellData.mRowSpan;
        } else if (left_cell.mRowSpan > cellData.mRowSpan) {
            rowData.mRowSpan = left_cell.mRowSpan;
        } else if (left_cell.mRowSpan < cellData.mRowSpan) {
            rowData.mRowSpan = cellData.mRowSpan;
        }
    }

    /**
     * mergeCell
     * @param curRow
     * @param tdIdx
     * @param tdLength
     * @param cellData
     * @param rowData
     */
    private void mergeCell(int curRow, int tdIdx, int tdLength, TableCellData cellData, TableRowData rowData) {

        // Decides whether cellData becomes a visible column of rowData (mIsAdded true) or is
        // absorbed by a neighbour whose column or row span covers it; mColumnMergeCnt and
        // mRowMergeCnt count how far into that span the cell lies.
        if ((cellDataList == null) || (rowData.mColumnDataList == null)) {
            return;
        }

        // The grid only holds cells of earlier positions, so size bounds which neighbours exist
        // yet.
        int cellListSize = cellDataList.size();

        int topIdx = 0;
        int leftCellIndex = 0;
        TableCellData leftCell = null;
        TableCellData topCell = null;

        // Row-major indexing: with 4 cells per row, the cell at row 2, column 1 has its left
        // neighbour at 2*4+0 = 8 and its top neighbour at 1*4+1 = 5.
        if (tdIdx > 0 && cellListSize > 0) {
            leftCellIndex = curRow * tdLength + tdIdx - 1;
            if (leftCellIndex < cellListSize) {
                leftCell = cellDataList.get(leftCellIndex);
            }
        }

        if (curRow > 0 && cellListSize > 0) {
            // The top neighbour is the same column of the previous source row.
            topIdx = (curRow - 1) * tdLength + tdIdx;
            if (topIdx < cellListSize) {
                topCell = cellDataList.get(topIdx);
            }
        }

        // The row span is settled before merging, since the merge steps below can still change
        // cellData.mRowSpan.
        applyRowSpan(cellData, leftCell, rowData);

        if (leftCell != null) {
            int leftColumnSpan = leftCell.mColumnSpan;

            // The cell continues the left cell's column span when that span is above 1, the spans
            // or row types match, and the left cell is visible or still inside its span. Example:
            // a visible left cell with span 3 and count 0 absorbs this cell at count 1; the next
            // cell sees count 1, 1+1 != 3, and becomes count 2; the cell after sees 2+1 == 3 and
            // is not absorbed.
            if (leftColumnSpan != 1
                    && (cellData.mColumnSpan != 1 || leftCell.mRowType.equals(cellData.mRowType))
                    && (leftCell.mIsAdded || leftColumnSpan != leftCell.mColumnMergeCnt + 1)) {
                /* cell continues the column span of the left cell */
                cellData.mIsAdded = false;
                // Absorbed cells count their distance from the visible start cell.
                cellData.mColumnMergeCnt = leftCell.mColumnMergeCnt + 1;
                cellData.mColumnSpan = leftColumnSpan;

                if (cellListSize > 0) {
                    // leftCellIndex minus the left cell's count points back at the start of the
                    // span. Example: start at 8, absorbed cells at 9 (count 1) and 10; for cell 10
                    // this gives 9 - 1 = 8, and the start cell's widths grow so it is drawn across
                    // every spanned column.
                    int widthIndex = leftCellIndex - leftCell.mColumnMergeCnt;
                    TableCellData tempCellData = cellDataList.get(widthIndex);
                    if (tempCellData != null) {
                        tempCellData.mVerticalWidth += cellData.mVerticalWidth;
                        tempCellData.mHorizontalWidth += cellData.mHorizontalWidth;
                    }
                }

                // An absorbed cell takes its top neighbour's row span when the two rows have the
                // same type.
                if (topCell != null && topCell.mRowType.equals(cellData.mRowType)) {
                    cellData.mRowSpan = topCell.mRowSpan;
                }
            } else if (!cellData.mIsAdded && ((topCell == null) || (topCell.mRowSpan == topCell.mRowMergeCnt + 1))) {
                // A cell not covered from the left becomes visible only if no cell above is still
                // spanning down into it.
                cellData.mIsAdded = true;
                cellData.mColumnMergeCnt = 0;
                rowData.mColumnDataList.add(cellData);
            }
        } else if (cellData.mRowSpan <= 1) {
            // In the first column or in a row with no earlier cells, a cell covered by a top span
            // that has not ended is absorbed instead of added.
            if (topCell != null && topCell.mRowSpan != topCell.mRowMergeCnt + 1) {
                if (topCell != null) {
                    cellData.mIsAdded = false;
                    cellData.mColumnMergeCnt = topCell.mColumnMergeCnt + 1;
                    cellData.mRowSpan = topCell.mRowSpan;
                }
            } else {
                // First-column cells not covered from above are added as visible columns.
                cellData.mIsAdded = true;
                rowData.mColumnDataList.add(cellData);
            }
        }

        if (topCell != null) {
            // The vertical check mirrors the horizontal one and can override its result.
            int topRowSpan = topCell.mRowSpan;

            // Example: a visible top cell with row span 2 and count 0 absorbs this cell at count
            // 1; in the next row the top cell has count 1, 1+1 == 2, so that cell is not absorbed.
            if (topRowSpan != 1
                    && (cellData.mRowSpan != 1 || topCell.mRowType.equals(cellData.mRowType))
                    && (topCell.mIsAdded || topRowSpan != topCell.mRowMergeCnt + 1)) {
                /* cell continues the row span of the top cell */
                cellData.mIsAdded = false;
                // Absorbed cells count their distance from the visible cell at the top of the
                // span.
                cellData.mRowMergeCnt = topCell.mRowMergeCnt + 1;
                cellData.mRowSpan = topRowSpan;

                if (leftCell != null && leftCell.mRowType.equals(cellData.mRowType)) {
                    cellData.mColumnSpan = leftCell.mColumnSpan;
                }
            } else if (!cellData.mIsAdded && ((leftCell == null) || (leftCell.mColumnSpan == leftCell.mColumnMergeCnt + 1))) {
                // A cell not covered from above becomes visible only if no left span still covers
                // it, and only once.
                cellData.mIsAdded = true;
                cellData.mRowMergeCnt = 0;
                rowData.mColumnDataList.add(cellData);
            }
        } else if (cellData.mColumnSpan <= 1 && !cellData.mIsAdded) {
            // In the first source row only single-column cells not added yet become visible here.
            cellData.mIsAdded = true;
            rowData.mColumnDataList.add(cellData);
        }

        // Every processed cell is stored, visible or absorbed, so the index arithmetic above stays
        // valid for later rows.
        cellDataList.add(cellData);
    }

    /**
     * applyCellWidth
     * @param tdElement
     * @param metaData
     * @param cellData
     */
    private void applyCellWidth(TdListElement tdElement, TableMetaData metaData, TableCellData cellData) {
        // Computes two widths per cell, one for each of the two table widths given to
        // setTableWidth.
        if ((tdElement == null) || (metaData == null) || (cellData == null)) {
            return;
        }

        // Meta cells and cells without their own width take the column's width; other value cells
        // resolve their own width.
        if (TextUtils.isEmpty(tdElement.a_width) || DATA_TYPE_MATA.equals(cellData.mRowType)) {
            cellData.mVerticalWidth = resolveWidth(metaData.mCellWidth, metaData.mWidth, verticalWidth);
            cellData.mHorizontalWidth = resolveWidth(metaData.mCellWidth, metaData.mWidth, horizontalWidth);
        } else {
            // A cell's own width is resolved against the full table width, ignoring
            // totalCellWidth.
            cellData.mVerticalWidth = percentToPixels(tdElement.a_width, verticalWidth);
            cellData.mHorizontalWidth = percentToPixels(tdElement.a_width, horizontalWidth);
        }

    }

    /**
     * resolveWidth
     * @param gapWidth
     * @param widthValue
     * @param width
     * @return
     */
    private int resolveWidth(int gapWidth, String widthValue, int width) {
        // Returns the column's fixed pixel width when it has one; otherwise a percent value takes
        // its share of the space fixed columns leave free.
        int gapValue = gapWidth;

        // Without a fixed cell width, a percent value takes its share of the width left over by fixed cells.
        if ((gapWidth == 0) && (!TextUtils.isEmpty(widthValue))) {
            // Example: width 1000 and fixed columns totalling 400 leave 600; a "50%" column gets
            // 0.5 * 600 = 300.
            gapValue = width - totalCellWidth;

            if (widthValue.contains("%") && gapValue != 0) {
                float temp = Integer.parseInt(widthValue.replace("%", ""));
                // 100% returns the whole leftover without going through float multiplication.
                if (temp != 100) {
                    gapValue = (int) (temp / 100 * gapValue);
                }
            }
        }
        return gapValue;
    }

    /**
     * percentToPixels
     * @param percentValue
     * @param width
     * @return
     */
    private int percentToPixels(String percentValue, int width) {
        // Resolves a cell's own width: a fixed width becomes pixels through toPixelWidth, anything
        // that gives 0 there is read as a percent number.
        int gapValue;
        float temp;

        int pixel = toPixelWidth(percentValue);

        // A value that is neither a resolvable fixed width nor a number makes parseInt throw
        // NumberFormatException.
        if (pixel == 0) {
            if (percentValue.contains("%")) {
                percentValue = percentValue.replace("%", "");
            }
            temp = Integer.parseInt(percentValue);
        } else {
            // A fixed width is turned into a percentage of the given width and back. Example: 120
            // px against 800 gives 15, then 15 / 100 * 800 = 120.
            temp = ((float) pixel / width) * 100;
        }

        // Example: "25%" with width 800 gives 200; exactly 100 returns the full width.
        if (temp == 100) {
            gapValue = width;
        } else {
            gapValue = (int) (temp / 100 * width);
        }

        return gapValue;
    }

    /**
     * applyAlign
     * @param tdElement
     * @param metaData
     * @param cellData
     */
    private void applyAlign(TdListElement tdElement, TableMetaData metaData, TableCellData cellData) {
        // The cell's own align wins; otherwise the meta column's value align applies.
        if (TextUtils.isEmpty(tdElement.align)) {
            cellData.mAlign = metaData.mValueAlign;
        } else {
            cellData.mAlign = tdElement.getAlign();
        }
    }

    /**
     * getRowHeightByType
     * @param type
     * @return
     */
    private int getRowHeightByType(String type) {
        // Maps a row type to a height from cellRes; an empty type uses the M_0 height, and an
        // unknown type gives 0, which later makes layoutRows skip the row.
        int rowHeight = 0;
        if (TextUtils.isEmpty(type)) {
            rowHeight = cellRes.mRowHeight0;
        } else {
            switch (type) {
                case "M_57":
                    rowHeight = cellRes.mRowHeight57;
                    break;

                case "M_114":
                case "A_114":
                case "A1_114":
                    rowHeight = cellRes.mRowHeight114;
                    break;

                case "A_168":
                    rowHeight = cellRes.mRowHeight168;
                    break;

                case "A_200":
                    rowHeight = cellRes.mRowHeight200;
                    break;

                case "A_216":
                    rowHeight = cellRes.mRowHeight216;
                    break;

                case "A_66":
                    rowHeight = cellRes.mRowHeight66;
                    break;

                case "A_69":
                    rowHeight = cellRes.mRowHeight69;
                    break;

                case "A_99":
                case "A1_99":
                    rowHeight = cellRes.mRowHeight99;
                    break;

                case "A1_112":
                    rowHeight = cellRes.mRowHeight112;
                    break;

                // Besides the height, M_0 turns on emptyMetaType for this row and all later cells.
                case "M_0":
                    rowHeight = cellRes.mRowHeight0;
                    emptyMetaType = true;
                    break;

                default:
                    break;
            }
        }

        return rowHeight;
    }

    /**
     * applyPadding
     * @param cellData
     * @param tdIdx
     * @param tdCount
     */
    private void applyPadding(TableCellData cellData, int tdIdx, int tdCount) {
        // Padding depends on whether the cell is the first column, the last visible column or a
        // middle column; within each group the first matching check wins, so value type 1 takes
        // precedence over the table-type rules.
        if (tdIdx == 0) {
            // Value type 1 in the first column pads only one side: right for A1_99 rows, left
            // otherwise.
            if (cellData.mValueType == 1) {
                if (cellData.mHeightType.equals("A1_99")) {
                    cellData.mCellRightPadding = cellRes.mPadding45;
                } else {
                    cellData.mCellLeftPadding = cellRes.mPadding72;
                }
            } else if ((mType.equals("default_l")) && cellData.mHeightType.equals("A_216")) {
                cellData.mCellLeftPadding = cellRes.mPadding45;
                cellData.mCellRightPadding = cellRes.mPadding27;
            } else if ((mType.equals("b-type2")) && cellData.mHeightType.equals("A_66")) {
                cellData.mCellLeftPadding = cellRes.mPadding45;
                cellData.mCellRightPadding = cellRes.mPadding27;
            } else if (cellData.mHeightType.equals("A1_99")) {
                cellData.mCellLeftPadding = cellRes.mPadding45;
                cellData.mCellRightPadding = cellRes.mPadding45;
            } else if ((mType.equals("p-type6"))) {
                cellData.mCellLeftPadding = cellRes.mPadding45;
                cellData.mCellRightPadding = cellRes.mPadding27;
            } else {
                cellData.mCellLeftPadding = cellRes.mPadding45;
                cellData.mCellRightPadding = cellRes.mPadding7;
            }
        } else if ((tdCount - cellData.mColumnSpan) == tdIdx) {
            // The last visible column is where tdCount - span equals the index. Example: 5 cells
            // with a span of 2 starting at index 3 gives 5 - 2 = 3. For p-type1 and r-type7 tables
            // that cell gets the small padding on both sides regardless of value type.
            if (mType.equals("p-type1") || mType.equals("r-type7")) {
                cellData.mCellRightPadding = cellRes.mPadding7;
                cellData.mCellLeftPadding = cellRes.mPadding7;
            } else if (cellData.mValueType == 1) {
                cellData.mCellRightPadding = cellRes.mPadding72;
                if (cellData.mHeightType.equals("A1_99")) {
                    cellData.mCellLeftPadding = cellRes.mPadding45;
                }
            } else if ((mType.equals("default_l")) && cellData.mHeightType.equals("A_216")) {
                cellData.mCellRightPadding = cellRes.mPadding45;
                cellData.mCellLeftPadding = cellRes.mPadding27;
            } else if ((mType.equals("b-type2")) && cellData.mHeightType.equals("A_66")) {
                cellData.mCellLeftPadding = cellRes.mPadding27;
                cellData.mCellRightPadding = cellRes.mPadding45;
            } else if (cellData.mHeightType.equals("A1_99")) {
                cellData.mCellLeftPadding = cellRes.mPadding45;
                cellData.mCellRightPadding = cellRes.mPadding45;
            } else if ((mType.equals("p-type6"))) {
                cellData.mCellLeftPadding = cellRes.mPadding27;
                cellData.mCellRightPadding = cellRes.mPadding45;
            } else {
                cellData.mCellRightPadding = cellRes.mPadding45;
                cellData.mCellLeftPadding = cellRes.mPadding7;
            }
        } else {
            // Middle columns of value type 1 that match no earlier rule get no padding assigned
            // here.
            if (mType.equals("p-type2") || mType.equals("p-type6")) {
                cellData.mCellLeftPadding = cellRes.mPadding27;
                cellData.mCellRightPadding = cellRes.mPadding27;
            } else if ((mType.equals("default_l")) && cellData.mHeightType.equals("A_216")) {
                cellData.mCellRightPadding = cellRes.mPadding27;
                cellData.mCellLeftPadding = cellRes.mPadding27;
            } else if ((mType.equals("b-type2")) && cellData.mHeightType.equals("A_66")) {
                cellData.mCellLeftPadding = cellRes.mPadding27;
                cellData.mCellRightPadding = cellRes.mPadding27;
            } else if (cellData.mHeightType.equals("A1_99")) {
                cellData.mCellLeftPadding = cellRes.mPadding45;
                cellData.mCellRightPadding = cellRes.mPadding45;
            } else {
                if (cellData.mValueType != 1) {
                    cellData.mCellLeftPadding = cellRes.mPadding7;
                    cellData.mCellRightPadding = cellRes.mPadding7;
                }
            }
        }
    }

    /**
     * applySpans
     * @param tdElement
     * @param metaData
     * @param cellData
     * @param rowType
     */
    private void applySpans(TdListElement tdElement, TableMetaData metaData, TableCellData cellData, String rowType) {
        // Meta cells use their own spans, with anything at or below 1 clamped to 1.
        if (rowType.equals(DATA_TYPE_MATA)) {
            int colSpan = tdElement.getColSpan();

            if (colSpan <= 1) {
                cellData.mColumnSpan = 1;
            } else {
                cellData.mColumnSpan = colSpan;
            }
            int rowSpan = tdElement.getRowSpan();
            if (rowSpan <= 1) {
                cellData.mRowSpan = 1;
            } else {
                cellData.mRowSpan = rowSpan;
            }
            // hasMetaRowSpan is set by addMetaColumns before this meta row is filled, so once any
            // header column spans rows every meta cell is marked.
            if (hasMetaRowSpan) {
                cellData.mIsMataRowSpan = true;
            }
        } else {
            // Value cells keep their own span when it is above 0, so an explicit 1 overrides the
            // column default; 0 or below falls back to the meta column's value span, clamped to 1.
            int colSpan = tdElement.getColSpan();
            if (colSpan <= 0) {
                if (metaData.mValueColSpan <= 1) {
                    cellData.mColumnSpan = 1;
                } else {
                    cellData.mColumnSpan = metaData.mValueColSpan;
                }
            } else {
                cellData.mColumnSpan = colSpan;
            }

            int rowSpan = tdElement.getRowSpan();
            if (rowSpan <= 0) {
                if (metaData.mValueRowSpan <= 1) {
                    cellData.mRowSpan = 1;
                } else {
                    cellData.mRowSpan = metaData.mValueRowSpan;
                }
            } else {
                cellData.mRowSpan = rowSpan;
            }
        }

    }

    /**
     * applyColors
     * @param cellData
     * @param rowType
     */
    private void applyColors(TableCellData cellData, String rowType) {
        // Sets text colors first and the background second; a current cell always ends with the
        // current background.
        String colorType = cellData.mColorType;
        String color = cellData.mColor;
        String firstValue = null;
        String lastValue = null;

        // Without a context neither text nor background colors are assigned.
        if (context == null) {
            return;
        }

        // Header cells use the title text color in all three slots.
        if (rowType.equals(DATA_TYPE_MATA)) {
            cellData.mTextColor = context.getResources().getColor(cellRes.TITLE_TEXT_COLOR);
            cellData.mTextColorSec = cellData.mTextColor;
            cellData.mTextColorThree = cellData.mTextColor;
        }
        else {
            // A_69 rows take a fixed color whatever markers the value holds; only the first slot
            // is set.
            if (cellData.mHeightType.equals("A_69")) {
                cellData.mTextColor = context.getResources().getColor(TableCellRes.COLOR_TYPE_9A9A9A);
            } else if (!TextUtils.isEmpty(cellData.mValue) && cellData.mValue.contains("[#")) {

                // Types 6, 4 and 18 hold two parts; each part's own color marker sets the first or
                // second slot, and parseTextColor removes the marker from the whole value.
                if ((cellData.mValueType == 6) ||
                        (cellData.mValueType == 4) ||
                        (cellData.mValueType == 18)) {

                    String originData = cellData.mValue;
                    firstValue = TableSeparateCode.getValueSeparate(originData, 0);
                    lastValue = TableSeparateCode.getValueSeparate(originData, 1);
                    cellData.mTextColor = parseTextColor(firstValue, cellData);
                    cellData.mTextColorSec = parseTextColor(lastValue, cellData);
                } else if (cellData.mValueType == 24) {
                    // Type 24 only searches after the first "[$]". Example: "A[$]B[#FF0000]"
                    // leaves "B[#FF0000]", reads the seven characters "#FF0000", removes
                    // "[#FF0000]" from the value and parses the color. A type 24 value without
                    // "[$]" gets no text color here.
                    if (cellData.mValue.contains("[$]")) {
                        int splitIndex = cellData.mValue.indexOf("[$]");
                        String searchString = cellData.mValue.substring(splitIndex + 3);

                        if (searchString.contains("[#")) {
                            int index = searchString.indexOf("[#");
                            String firstArgument = searchString.substring(index, index + 3);
                            // A bare "[#]" asks for the default data color rather than a parsed
                            // one.
                            if (!firstArgument.equals("[#]")) {
                                int startIndex = index + 1;
                                int endIndex = startIndex + 7;
                                String color8 = searchString.substring(startIndex, endIndex);
                                String postfix = "[" + color8 + "]";
                                String originString = cellData.mValue;
                                String destValue = originString.replace(postfix, "");
                                cellData.mValue = destValue;
                                cellData.mTextColor = Color.parseColor(color8);
                            } else {
                                if (!BuildConst.IS_TABLET) {
                                    cellData.mTextColor = context.getResources().getColor(TableCellRes.DATA_TEXT_COLOR);
                                } else {
                                    cellData.mTextColor = context.getResources().getColor(TableCellRes.COLOR_TYPE_737373);
                                }
                            }
                        } else {
                            if (BuildConst.IS_TABLET) {
                                cellData.mTextColor = context.getResources().getColor(TableCellRes.COLOR_TYPE_737373);
                            } else {
                                cellData.mTextColor = context.getResources().getColor(TableCellRes.DATA_TEXT_COLOR);
                            }
                        }
                    }
                } else {
                    cellData.mTextColor = parseTextColor(cellData.mValue, cellData);
                }
            } else {
                if (BuildConst.IS_TABLET) {
                    cellData.mTextColor = context.getResources().getColor(TableCellRes.COLOR_TYPE_737373);
                    cellData.mTextColorSec = context.getResources().getColor(TableCellRes.COLOR_TYPE_737373);
                    cellData.mTextColorThree = context.getResources().getColor(TableCellRes.COLOR_TYPE_737373);
                } else {
                    cellData.mTextColor = context.getResources().getColor(TableCellRes.DATA_TEXT_COLOR);
                    cellData.mTextColorSec = context.getResources().getColor(TableCellRes.DATA_TEXT_COLOR);
                    cellData.mTextColorThree = context.getResources().getColor(TableCellRes.DATA_TEXT_COLOR);
                }
            }
        }

        // Background: only color type "B" with a color name uses the named palette; any other
        // color type or an empty one gets the row type's default background.
        if (!TextUtils.isEmpty(colorType)) {
            if ("B".equals(colorType) && !TextUtils.isEmpty(color)) {
                // Stays -1 for unknown names, which the second switch turns into the white
                // background.
                int colorCode = -1;

                // The name is first mapped to an index and the index then to a resource id, so
                // adding a color means extending both switches.
                switch (color) {

                    case "W_GRAY":
                        colorCode = 0;
                        break;

                    case "BLUE":
                        colorCode = 1;
                        break;

                    case "W_GREEN":
                        colorCode = 2;
                        break;

                    case "EAGLE":
                        colorCode = 3;
                        break;

                    case "BIRDIE":
                        colorCode = 4;
                        break;

                    case "PAR":
                        colorCode = 5;
                        break;

                    case "BOGEY":
                        colorCode = 6;
                        break;

                    case "DOUBLE":
                        colorCode = 7;
                        break;

                    case "RED":
                        colorCode = 8;
                        break;

                    case "GREEN":
                        colorCode = 9;
                        break;

                    case "YELLOW":
                        colorCode = 10;
                        break;

                    default:
                        break;
                }

                switch (colorCode) {
                    case 0:
                        cellData.mBgResID = TableCellRes.COLOR_TYPE_05000000;
                        break;
                    case 1:
                        cellData.mBgResID = TableCellRes.COLOR_TYPE_WIN;
                        break;
                    case 2:
                        cellData.mBgResID = TableCellRes.COLOR_TYPE_CURRENT;
                        break;
                    case 3:
                        cellData.mBgResID = TableCellRes.COLOR_TYPE_EAGLE;
                        break;
                    case 4:
                        cellData.mBgResID = TableCellRes.COLOR_TYPE_BIRDIE;
                        break;
                    case 5:
                        cellData.mBgResID = TableCellRes.COLOR_TYPE_PAR;
                        break;
                    case 6:
                        cellData.mBgResID = TableCellRes.COLOR_TYPE_BOGEY;
                        break;
                    case 7:
                        cellData.mBgResID = TableCellRes.COLOR_TYPE_DOUBLE_BOGEY;
                        break;
                    case 8:
                        cellData.mBgResID = TableCellRes.COLOR_TYPE_RED;
                        break;
                    case 9:
                        cellData.mBgResID = TableCellRes.COLOR_TYPE_GREEN;
                        break;
                    case 10:
                        cellData.mBgResID = TableCellRes.COLOR_TYPE_YELLOW;
                        break;
                    default:
                        cellData.mBgResID = TableCellRes.COLOR_TYPE_WHITE;
                        break;
                }
            } else {
                if (rowType.equals(DATA_TYPE_MATA)) {
                    cellData.mBgResID = TableCellRes.TITLE_BG_DRAWABLE;
                } else if (rowType.equals(DATA_TYPE_VALUE)) {
                    cellData.mBgResID = TableCellRes.DATA_BG_DRAWABLE;
                }
            }
        } else {
            if (rowType.equals(DATA_TYPE_MATA)) {
                cellData.mBgResID = TableCellRes.TITLE_BG_DRAWABLE;
            } else if (rowType.equals(DATA_TYPE_VALUE)) {
                cellData.mBgResID = TableCellRes.DATA_BG_DRAWABLE;
            }
        }

        /* a current cell gets the current background whatever its color type */
        if (cellData.mIsCurrent) {
            cellData.mBgResID = TableCellRes.COLOR_TYPE_CURRENT;
        }
    }

    /**
     * applyTextSizes
     * @param cellData
     * @param rowType
     * @param tableRowCount
     */
    private void applyTextSizes(TableCellData cellData, String rowType, int tableRowCount) {
        // Empty values keep whatever sizes the cell starts with.
        if (TextUtils.isEmpty(cellData.mValue)) {
            return;
        }

        // Header cells always use size 33 in all three slots.
        if (rowType.equals(DATA_TYPE_MATA)) {
            cellData.mTextSize = cellRes.mTextSize33;
            cellData.mTextSizeSec = cellRes.mTextSize33;
            cellData.mTextSizeThree = cellRes.mTextSize33;
        }
        else {
            // Values with "[SIZE" markers are sized per part according to the value type.
            if (cellData.mValue.contains("[SIZE")) {

                // Two-part types size each part separately; a part without a marker gets size 39
                // from textSizeFor.
                if ((cellData.mValueType == 6) || (cellData.mValueType == 4)) {
                    String originData = cellData.mValue;
                    String firstValue = TableSeparateCode.getValueSeparate(originData, 0);
                    String lastValue = TableSeparateCode.getValueSeparate(originData, 1);

                    cellData.mTextSize = textSizeFor(firstValue);
                    cellData.mTextSizeSec = textSizeFor(lastValue);
                } else if (cellData.mValueType == 19) {
                    ArrayList<String> splitList = TableSeparateCode.getValueSeparate(cellData.mValue);
                    String firstValue = "";
                    String secValue = "";
                    String thrValue = "";

                    // Up to three parts are sized; missing parts are passed as "" and get size 39.
                    if (splitList.size() > 2) {
                        firstValue = splitList.get(0);
                        secValue = splitList.get(1);
                        thrValue = splitList.get(2);
                    } else if (splitList.size() > 1) {
                        firstValue = splitList.get(0);
                        secValue = splitList.get(1);
                    } else {
                        firstValue = splitList.get(0);
                    }

                    cellData.mTextSize = textSizeFor(firstValue);
                    cellData.mTextSizeSec = textSizeFor(secValue);
                    cellData.mTextSizeThree = textSizeFor(thrValue);
                } else {
                    cellData.mTextSizeSec = textSizeFor(cellData.mValue);
                    cellData.mTextSize = cellData.mTextSizeSec;
                }

                // Only the [SIZE33] and [SIZE45] markers are removed from the value; other "[SIZE"
                // text stays in it.
                cellData.mValue = cellData.mValue.replace("[SIZE33]", "");
                cellData.mValue = cellData.mValue.replace("[SIZE45]", "");

            } else if (cellData.mValueType == 23) {
                cellData.mTextSize = cellRes.mTextSize33;
                cellData.mTextSizeSec = cellRes.mTextSize33;
            } else {
                if (mType.equals("p-type1") || mType.equals("r-type7")) {
                    // The last source row is index tableRowCount - 1, the index from transform.
                    // Example: with 10 source rows, row 9 of type M_114 or A1_114 uses size 33 and
                    // other rows use 39.
                    if (cellData.mRowPosition == (tableRowCount - 1) &&
                            (cellData.mHeightType.equals("M_114") ||
                                    cellData.mHeightType.equals("A1_114"))) {
                        cellData.mTextSize = cellRes.mTextSize33;
                        cellData.mTextSizeSec = cellRes.mTextSize33;
                    } else {
                        cellData.mTextSize = cellRes.mTextSize39;
                        cellData.mTextSizeSec = cellRes.mTextSize39;
                    }
                } else if (cellData.mHeightType.contains("A_66") ||
                        cellData.mHeightType.equals("A1_99") ||
                        cellData.mHeightType.contains("A1_114")) {
                    cellData.mTextSize = cellRes.mTextSize33;
                    cellData.mTextSizeSec = cellRes.mTextSize33;

                } else if (cellData.mValueType == 1) {

                    // On phones value type 1 uses a larger first line than second line; tablets
                    // use 39 for both.
                    if (BuildConst.IS_TABLET) {
                        cellData.mTextSize = cellRes.mTextSize39;
                        cellData.mTextSizeSec = cellRes.mTextSize39;
                    } else {
                        cellData.mTextSize = cellRes.mTextSize45;
                        cellData.mTextSizeSec = cellRes.mTextSize39;
                    }
                } else {
                    cellData.mTextSize = cellRes.mTextSize39;
                    cellData.mTextSizeSec = cellRes.mTextSize39;
                    cellData.mTextSizeThree = cellRes.mTextSize39;
                }
            }
        }
    }

    /**
     * applyValueMarkers
     * @param cellData
     */
    private void applyValueMarkers(TableCellData cellData) {
        // Strips inline markers from the value and turns them into flags; the checks run in a
        // fixed order and each works on the result of the previous one.
        if (TextUtils.isEmpty(cellData.mValue)) {
            return;
        }

        // Removing "[@]306" also removes every "[#]" in the value.
        if (cellData.mValue.contains("[@]306")) {
            String originValue = cellData.mValue;
            String replaceValue = "";

            replaceValue = originValue.replace("[#]", "");
            replaceValue = replaceValue.replace("[@]306", "");
            cellData.mValue = replaceValue;
        }

        // The record code follows "[REC]". Example: "9.58[REC]WR" has the marker at 4; 4+8 = 12 is
        // not below the length 11, so the code is everything after the marker, "WR".
        if (cellData.mValue.contains("[REC]")) {

            String recordCode = "";
            int lastIndex = cellData.mValue.indexOf("[REC]");

            // Longer values skip three characters after the marker and drop every "[" from what
            // remains.
            if ((lastIndex + 8) >= cellData.mValue.length()) {
                recordCode = cellData.mValue.substring(lastIndex + 5);
            } else {
                recordCode = cellData.mValue.substring(lastIndex + 8);
                if (recordCode.contains("[")) {
                    recordCode = recordCode.replace("[", "");
                }
            }

            cellData.mRecordCode = recordCode;

            String originValue = cellData.mValue;
            String replaceValue = "";

            // Removal also takes a "[$]" or "[#]" directly in front of the marker, so no separator
            // is left behind.
            if (cellData.mValue.contains("[$][REC]")) {
                replaceValue = originValue.replace("[$][REC]" + recordCode, "");
            } else if (cellData.mValue.contains("[#][REC]")) {
                replaceValue = originValue.replace("[#][REC]" + recordCode, "");
            } else {
                replaceValue = originValue.replace("[REC]" + recordCode, "");
            }

            cellData.mValue = replaceValue;
        }

        // With "[BOLD]" none of the other markers below are checked, and those are exclusive among
        // themselves in the order written.
        if (cellData.mValue.contains("[BOLD]")) {
            cellData.mIsBold = true;

            String originData = cellData.mValue;
            String replaceData = originData.replace("[BOLD]", "");
            cellData.mValue = replaceData;
        } else {
            // In header cells "[$]" becomes a line break and the value type resets to 0, except
            // for type 19.
            if (DATA_TYPE_MATA.equals(cellData.mRowType) && cellData.mValue.contains("[$]")) {
                if (cellData.mValueType != 19) {

                    String originValue = cellData.mValue;
                    String replaceValue = originValue.replace("[$]", "\n");

                    cellData.mValue = replaceValue;
                    cellData.mValueType = 0;
                }
            } else if (cellData.mValue.contains("[CAN]")) {
                String originValue = cellData.mValue;
                String replaceValue = originValue.replace("[CAN]", "");

                cellData.mValue = replaceValue;
                cellData.mIsCancelLine = true;
            }
            /* if serve ball */
            else if (cellData.mValue.contains("[@]307")) {
                cellData.mIsServe = true;

                String originValue = cellData.mValue;
                String replaceValue = originValue.replace("[@]307", "");

                cellData.mValue = replaceValue;
            }
        }
    }



    /**
     * setTopLineState
     * @param cellData
     * @param tdIdx
     */
    public void setTopLineState(TableCellData cellData, int tdIdx) {
        // Runs after the value markers were removed, so the emptiness test sees the cleaned value.
        if (mType.equals("s-type4")) {
            // Only the first column decides: a non-empty first cell turns top lines on and an
            // empty one turns them off for that cell and the following ones; a skipped null first
            // cell leaves the previous state in force.
            if (tdIdx == 0 && !TextUtils.isEmpty(cellData.mValue)) {
                topLineActive = true;
            } else if (tdIdx == 0 && TextUtils.isEmpty(cellData.mValue)) {
                topLineActive = false;
            }

            if (topLineActive) {
                cellData.mIsTopLine = true;
            }
        } else if (mType.equals("s-type1") || mType.equals("s-type2")) {
            // s-type1 and s-type2 tables mark top lines by row height type alone.
            if (cellData.mHeightType.equals("A_168") ||
                    cellData.mHeightType.equals("A_114")) {
                cellData.mIsTopLine = true;
            }
        }
        return;
    }

    /**
     * getDisplayHeight
     * @return
     */
    public int getDisplayHeight() {
        // Includes the heights of rows that layoutRows later folds or skips, since fillRow adds
        // them before layout.
        return displayHeight;
    }

    /**
     * getRowCount
     * @return
     */
    public int getRowCount() {
        // Counts the title row and any goal rows as well as the data rows.
        return (rowList != null) ? rowList.size() : 0;
    }

    /**
     * getRowList
     * @return
     */
    public ArrayList<TableRowData> getRowList() {
        // Returns the live list held by this object; it is null after clear.
        return rowList;
    }

    /**
     * extractTrailingCode
     * @param value
     * @return
     */
    private String extractTrailingCode(String value) {
        // Takes the three characters after the last "]". Example: "[N]ABC" gives "ABC"; fewer than
        // three characters after the bracket throws and yields null.
        String code = null;
        if (!TextUtils.isEmpty(value)) {
            // Without any "]" the index is -1, so the first three characters are taken.
            int lastIndex = value.lastIndexOf("]");
            try {
                code = value.substring(lastIndex + 1, lastIndex + 4);
            } catch (IndexOutOfBoundsException e) {
                code = null;
            }
        }
        return code;
    }

    /**
     * applyNocInfo
     * @param cellData
     */
    private void applyNocInfo(TableCellData cellData) {
        // Uses only the first part of the value; no code or no lookup command leaves the NOC
        // fields unset.
        String code = null;
        String firstValue = TableSeparateCode.getValueSeparate(cellData.mValue, 0);
        code = extractTrailingCode(firstValue);

        if ((TextUtils.isEmpty(code)) || (nocCmd == null)) {
            return;
        }

        // A found record gives the stored code and the short name in the current language;
        // otherwise only the extracted code is kept.
        NOCTable nocData = nocCmd.getNOCData(code);
        if (nocData != null) {
            cellData.mNocCode = nocData.nocCode;
            cellData.mNocFullName = nocData.getNocShortCurrentLanguageName();
        } else {
            cellData.mNocCode = code;
        }
    }

    /**
     * applyAthleteInfo
     * @param cellData
     */
    private void applyAthleteInfo(TableCellData cellData) {
        // Fills one or two athlete slots depending on the value type: 0 and 1 use the whole value,
        // 4 and 6 use two parts, 17 reads the code after its type marker, and any other type scans
        // all parts.
        String firstValue = null;
        String lastValue = null;
        String strValue = cellData.mValue;

        if (TextUtils.isEmpty(strValue)) {
            return;
        }

        int valueType = cellData.mValueType;

        switch (valueType) {
            case 0:
            case 1: {
                cellData.mIsAthleteCode = true;

                // The code flag is set before the lookup, so it stays set even when no record is
                // found.
                AthleteTable data = findAthlete(strValue);

                if (data == null) {
                    break;
                }

                cellData.mAthleteCode = data.athlete_code;
                cellData.mAthleteName = formatAthleteName(strValue, data);
                cellData.mAthletePhotoUrl = ServerApiConst.makeAthleteImageUrl(data.athlete_url);
                break;
            }

            case 4:
            case 6: {
                AthleteTable data_t = null;

                firstValue = TableSeparateCode.getValueSeparate(strValue, 0);
                lastValue = TableSeparateCode.getValueSeparate(strValue, 1);

                // The first part fills the first slot; the second part goes to the second slot
                // only when the first part was an athlete code, and otherwise fills the first
                // slot.
                if (TableSeparateCode.isAthleteCode(firstValue)) {
                    cellData.mIsAthleteCode = true;
                    data_t = findAthlete(firstValue);
                    if (data_t != null) {
                        cellData.mAthleteCode = data_t.athlete_code;
                        cellData.mAthleteName = formatAthleteName(firstValue, data_t);
                    }
                }

                if (TableSeparateCode.isAthleteCode(lastValue)) {
                    if (cellData.mIsAthleteCode) {
                        cellData.mIsSecAthleteCode = true;
                    } else {
                        cellData.mIsAthleteCode = true;
                    }
                    data_t = findAthlete(lastValue);

                    // Without a record for the second part the flags stay set but no code or name
                    // is stored.
                    if (data_t == null) {
                        break;
                    }

                    if (cellData.mIsSecAthleteCode) {
                        cellData.mSecAthleteCode = data_t.athlete_code;
                        cellData.mSecAthleteName = formatAthleteName(lastValue, data_t);
                    } else {
                        cellData.mAthleteCode = data_t.athlete_code;
                        cellData.mAthleteName = formatAthleteName(lastValue, data_t);
                    }
                }
                break;
            }

            case 17: {
                cellData.mIsAthleteCode = true;
                // The code runs from the type marker up to the first "[$]", or to the end when
                // there is none or it sits at index 0.
                String type = TableSeparateCode.getAthleteType(cellData.mValue);

                if (!TextUtils.isEmpty(type)) {
                    int startIdx = strValue.indexOf(type);
                    String value = "";

                    int endIdex = strValue.indexOf("[$]");

                    if (endIdex <= 0) {
                        value = strValue.substring(startIdx);
                    } else {
                        value = strValue.substring(startIdx, endIdex);
                    }

                    AthleteTable data_m = findAthlete(value);
                    if (data_m != null) {
                        cellData.mAthleteCode = data_m.athlete_code;
                        cellData.mAthleteName = formatAthleteName(value, data_m);
                    }
                }
                break;
            }

            default: {
                // athlete separate
                ArrayList<String> list = TableSeparateCode.getValueSeparate(strValue);
                int size = 0;

                // No parts means no athlete data at all.
                if (list == null || list.size() <= 0) {
                    break;
                }

                AthleteTable data_m = null;

                size = list.size();

                for (int i = 0; size > i; i++) {
                    strValue = list.get(i);
                    if (TableSeparateCode.isAthleteCode(strValue)) {
                        String code = TableSeparateCode.getAthleteType(strValue);

                        // The marker is removed before lookup and passed on its own to
                        // formatAthleteName, so the marker alone selects the name format.
                        data_m = findAthlete(strValue.replace(code, ""));

                        if (data_m != null) {
                            // Only the first two found athletes are stored; any further ones are
                            // ignored.
                            if (!cellData.mIsAthleteCode) {
                                cellData.mIsAthleteCode = true;
                                cellData.mAthleteCode = data_m.athlete_code;
                                cellData.mAthleteName = formatAthleteName(code, data_m);
                            } else {
                                if (!cellData.mIsSecAthleteCode) {
                                    cellData.mIsSecAthleteCode = true;
                                    cellData.mSecAthleteCode = data_m.athlete_code;
                                    cellData.mSecAthleteName = formatAthleteName(code, data_m);
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * findAthlete
     * @param code
     * @return
     */
    private AthleteTable findAthlete(String code) {
        // Drops everything up to the first "]" before the lookup. Example: "[X]123" looks up
        // "123"; a value without "]" is looked up whole.
        AthleteTable data = null;

        if (!TextUtils.isEmpty(code)) {
            String findCode = "";
            int index = code.indexOf("]");
            findCode = code.substring(index + 1);
            if (!TextUtils.isEmpty(findCode) && (athleteCmd != null)) {
                data = athleteCmd.getAthleteData(findCode);
            }
        }

        return data;
    }

    /**
     * Returns the color named by the first "[#" marker in value, or the default data color, which
     * differs on tablets; no context gives 0.
     */
    private int parseTextColor(String value, TableCellData cellData) {
        int intColor = 0;

        if (context == null) {
            return intColor;
        }

        if (!TextUtils.isEmpty(value) && value.contains("[#")) {
            int index = value.indexOf("[#");
            // The three characters from "[#" tell a bare "[#]" apart from a color marker.
            String nextValue = value.substring(index, index + 3);

            if (!nextValue.equals("[#]")) {
                int startIndex = index + 1;
                int endIndex = startIndex + 7;
                String color8 = value.substring(startIndex, endIndex);
                // The marker is "[" plus seven characters plus "]" and is removed from the whole
                // cell value, not only from the part passed in.
                String postfix = "[" + color8 + "]";
                String originValue = cellData.mValue;
                String destValue = originValue.replace(postfix, "");
                cellData.mValue = destValue;
                intColor = Color.parseColor(color8);
            } else {
                // A bare "[#]" falls back to the same default as a value with no marker.
                if (BuildConst.IS_TABLET) {
                    intColor = context.getResources().getColor(cellRes.COLOR_TYPE_737373);
                } else {
                    intColor = context.getResources().getColor(cellRes.DATA_TEXT_COLOR);
                }
            }
        } else {
            if (BuildConst.IS_TABLET) {
                intColor = context.getResources().getColor(cellRes.COLOR_TYPE_737373);
            } else {
                intColor = context.getResources().getColor(cellRes.DATA_TEXT_COLOR);
            }
        }
        return intColor;
    }

    /**
     * textSizeFor
     * @param value
     * @return
     */
    private int textSizeFor(String value) {
        // Maps a part's size marker to a size: [SIZE33] gives 33, [SIZE45] gives 45, any other or
        // no marker gives 39; without cellRes it returns 0.
        int textSize = 0;

        if (cellRes == null) {
            return textSize;
        }

        if (!TextUtils.isEmpty(value) && value.contains("[SIZE")) {

            if (value.contains("[SIZE33]")) {
                textSize = cellRes.mTextSize33;
            } else if (value.contains("[SIZE45]")) {
                textSize = cellRes.mTextSize45;
            } else {
                textSize = cellRes.mTextSize39;
            }

        } else {
            textSize = cellRes.mTextSize39;
        }
        return textSize;
    }

    /**
     * Extracts image markers: type 12 values become parallel lists of text and marker codes, types
     * 17 and 11 get one marker removed from the value.
     */
    private void applyImages(TableCellData cellData) {
        if (TextUtils.isEmpty(cellData.mValue)) {
            return;
        }

        String imgValue = cellData.mValue;

        if (cellData.mValueType == 12) {

            // IMAGE LIST
            cellData.mImageType = new ArrayList<>();
            cellData.mImageValue = new ArrayList<>();
            imgValue = imgValue.replace("[$]", "");

            // Each marker is "[@]" plus three characters. Example: "a[@]123b[@]456" gives texts
            // "a" and "b" with codes "[@]123" and "[@]456"; for this type the cell value itself is
            // left unchanged.
            int count = SBString.getMatcherCount("[@]", imgValue);
            int index;
            String tempValue = imgValue;

            for (int i = 0; count > i; i++) {
                index = tempValue.indexOf("[@]");
                if (index > -1) {
                    String value = tempValue.substring(0, index);
                    String imgCode = "";

                    if (!TextUtils.isEmpty(tempValue) && tempValue.contains("[@]")) {

                        imgCode = tempValue.substring(index, index + 6);

                        if (!TextUtils.isEmpty(imgCode)) {
                            cellData.mImageValue.add(value);
                            cellData.mImageType.add(imgCode);
                            // The consumed text and marker are removed so the next indexOf finds
                            // the following marker.
                            tempValue = tempValue.replace(value + imgCode, "");
                        }
                    }
                }
            }
        } else if ((cellData.mValueType == 17) ||
                (cellData.mValueType == 11)) {
            if (imgValue.contains("[@]")) {
                int index = imgValue.indexOf("[@]");
                String value = imgValue.substring(index, index + 6);
                cellData.mImageType = new ArrayList<>();

                if (imgValue.contains("[@]")) {
                    cellData.mImageType.add(value);
                    // A "[#]" directly before or after the marker is removed together with it.
                    if (imgValue.contains("[#]" + value)) {
                        cellData.mValue = imgValue.replace("[#]" + value, "");
                    } else if (imgValue.contains(value + "[#]")) {
                        cellData.mValue = imgValue.replace(value + "[#]", "");
                    } else {
                        cellData.mValue = imgValue.replace(value, "");
                    }
                }
            }
        }
    }

    /**
     * addTitleRow
     */
    private void addTitleRow(int rowCount) {
        // The title row always sits at index 0 of rowList with position 0 and is added directly,
        // so the type and height filter in layoutRows never applies to it.
        if (rowList != null) {
            TableRowData rowData = new TableRowData();
            TableTitleData titleData = new TableTitleData(context);

            titleData.title = title;
            titleData.nocCode = mNocCode;
            titleData.noData = mNoData;

            // Table types with an empty title keep the row but clear its type, title and NOC
            // fields.
            if (titleData.isEmptyTitle(mType)) {
                titleData.type = null;
                titleData.title = null;
                titleData.nocCode = null;
                titleData.nocNm = null;
            } else {
                titleData.type = mType;
                titleData.nocNm = mNocNm;

                // For p-type2 and p-type5 tables the table info is only passed on when it has a
                // home or away NOC code.
                if ((mType.equals("p-type2")) ||
                        (mType.equals("p-type5"))) {
                    if ((tableInfo == null) ||
                            (TextUtils.isEmpty(tableInfo.home_noc_code) && TextUtils.isEmpty(tableInfo.away_noc_code))) {
                        titleData.tableInfo = null;
                    } else {
                        titleData.tableInfo = tableInfo;
                    }
                } else {
                    titleData.tableInfo = tableInfo;
                }
            }

            // The title height counts toward displayHeight like any other row.
            int height = titleData.getTitleHeight(mType);
            displayHeight = displayHeight + height;

            rowData.type = mType;
            rowData.mOrder = order;
            rowData.mTitleData = titleData;
            rowData.mTableRowCount = rowCount;
            rowData.mHeight = height;
            rowData.mPosition = 0;

            rowList.add(rowData);

            // Goal rows go straight after the title, before any data row, which is why layoutRows
            // starts its parent index at the current rowList size.
            if (mType.equals("r-type1") || mType.equals("r-type14")) {
                addGoalRows(tableInfo);
            }
        }
    }

    /**
     * addGoalRows
     * @param tableInfo
     */
    private void addGoalRows(TableListElement.TableInfo tableInfo) {
        // Adds one row per goal index, as many as the longer of the home and away lists. Example:
        // 3 home goals and 1 away goal give 3 rows, with away data only in the first.
        if ((tableInfo == null) || (rowList == null)) {
            return;
        }

        ArrayList<TableListElement.GoalInfo> homeGoalList = tableInfo.homeGoalList;
        ArrayList<TableListElement.GoalInfo> awayGoalList = tableInfo.awayGoalList;

        TableListElement.GoalInfo goalInfo = null;

        int homeSize = 0;
        int awaySize = 0;
        int maxSize = 0;

        homeSize = (homeGoalList != null) ? homeGoalList.size() : 0;
        awaySize = (awayGoalList != null) ? awayGoalList.size() : 0;
        // A missing list counts as 0 goals, and no rows are added when both are empty.
        maxSize = (homeSize > awaySize) ? homeSize : awaySize;

        for (int i = 0; maxSize > i; i++) {
            TableRowData rowData = new TableRowData();
            GameGoalData goalData = new GameGoalData();

            if (homeSize > i) {
                goalInfo = homeGoalList.get(i);
                goalData.homeAthleteCode = goalInfo.athlete_code;
                goalData.homeGoalTime = goalInfo.goal_time;
            }

            if (awaySize > i) {
                goalInfo = awayGoalList.get(i);
                goalData.awayAthleteCode = goalInfo.athlete_code;
                goalData.awayGoalTime = goalInfo.goal_time;
            }

            // Only the last goal row carries the last-position flag and the left title.
            if ((maxSize - 1) == i) {
                goalData.isLastPosition = true;
                goalData.title = tableInfo.left_title;
            }

            rowData.mGoalInfo = goalData;
            rowData.mOrder = order;
            rowData.type = "goalList";
            rowData.mHeight = cellRes.mRowHeight85;

            rowList.add(rowData);
        }
        // All goal rows share one height, so the total is that height times the row count.
        displayHeight = displayHeight + (cellRes.mRowHeight85 * maxSize);
    }

    /**
     * formatAthleteName
     * @param value
     * @param data
     * @return
     */
    private String formatAthleteName(String value, AthleteTable data) {
        // Picks which record field becomes the displayed name by the first marker matched in the
        // order written; an empty value or a null record gives "".
        String strValue = "";

        if (TextUtils.isEmpty(value) || (data == null)) {
            return strValue;
        }

        if (value.contains("[ANF]") || value.contains("[ANT]")) {
            strValue = data.tv_name;
        } else if (value.contains("[ANG]") || value.contains("[ANTI]")) {
            strValue = data.tv_initial_name;
        } else if (value.contains("[ANA]")) {
            strValue = data.tv_name + " " + data.tv_initial_name;
        } else if (value.contains("[ANP]")) {
            strValue = data.print_name;
        } else if (value.contains("[ANI]")) {
            strValue = data.print_initial_name;
        }
        /* Gender */
        else if (value.contains("[AG]")) {
            strValue = data.gender_code;
        } else {
            // Without a known marker the value itself is returned, marker text included.
            strValue = value;
        }

        return strValue;
    }
}
