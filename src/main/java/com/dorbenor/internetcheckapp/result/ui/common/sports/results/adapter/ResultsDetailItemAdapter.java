package com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.common.table.TableData;
import com.dorbenor.internetcheckapp.result.common.table.TableManager;
import com.dorbenor.internetcheckapp.result.common.table.model.TableRowData;
import com.dorbenor.internetcheckapp.result.common.table.model.TableTitleData;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.model.GameIrmData;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.model.GameOfficialData;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.model.GameOfficialTitleData;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.ScrollTab;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.GameIrmElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.GameOfficialElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.GameOfficialTitleElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.GameResultElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TableListElement;

import java.util.ArrayList;

import unnamed.ItemContextClickListener;
import unnamed.ScrollTabItemClickListener;
import unnamed.TabTypeClickListener;

public class ResultsDetailItemAdapter extends BaseHeaderRecyclerAdapter<ResultsDetailItemViewHolder> {

    /**
     * View type of the tab row at position 0. resolveViewType returns it and
     * onCreateBaseViewHolder checks it twice: once to build the ScrollTab and once to wrap it in a
     * holder.
     */
    public static final int SCROLL_TAB_TYPE = 823;

    /**
     * When true, position 0 is the tab row and every other section moves down by one. setData also
     * adds a tab height to listHeight.
     */
    private boolean scrollTabEnabled;
    public int mTabType;

    /**
     * Kept only so the listener classes can reach it through getFragmentActivity.
     */
    private FragmentActivity mFragment;
    /**
     * clickNocName reads this. Its listed codes decide whether country names become clickable.
     */
    private String disciplineCode;

    /**
     * Passed to the ScrollTab only when the tab view is created, so later changes reach an
     * existing tab only through a new holder.
     */
    private String[] scrollTabTitles;

    /**
     * Read when the tab is created to highlight the selected title. changeScrollTabPos updates it
     * without notifying the adapter.
     */
    private int scrollTabPosition;

    /**
     * Adds one leaderboard row between the table section and the officials section.
     */
    private boolean leaderBoard;

    private TableManager tableManager;
    /**
     * Every table row in table order, hidden ones included. expandTable and expandTables copy rows
     * back from here when a title is reopened, so its indices must line up with the table
     * manager's row positions.
     */
    private ArrayList<TableRowData> rowList;
    /**
     * Working copy of the rows currently shown. Collapsing removes ranges from it and reopening
     * inserts rows back into it, so its indices match adapter rows after the tab offset.
     */
    private ArrayList<TableRowData> allRows;
    /**
     * Refilled from allRows after every collapse or reopen. The adapter reads positions from this
     * list only.
     */
    private ArrayList<TableRowData> displayRows;

    // Table Area 제외
    private ArrayList<GameOfficialData> officialDataList;
    /**
     * When this list has entries it replaces officialDataList as the officials section in
     * counting, view types and binding.
     */
    private ArrayList<GameOfficialTitleData> officialTitleDataList;
    /**
     * Holds a divider, then a legend entry, then one entry per IRM element that has both text and
     * code.
     */
    private ArrayList<GameIrmData> irmDataList;

    /**
     * When true, a single placeholder row stands in for the table. That row is bound with
     * resultText.
     */
    private boolean noTableData;
    /**
     * Message shown in the empty-table placeholder. setData picks it from the result's irm_code.
     */
    private String resultText;

    /**
     * Sum of section heights in pixels, rebuilt by each setData call and shifted by
     * updateItemHeight-style deltas from the expand methods.
     */
    private int listHeight;

    /**
     * Table count seen at the last two-argument setData call. It shifts stored row orders when the
     * manager reports more tables.
     */
    private int tableCount;
    /**
     * Concatenated "[order]" keys of rows that are collapsed: collapse appends a key and reopen
     * removes it. For example, "[3][7]" means the rows with order 3 and 7 are hidden or folded.
     */
    private String expandedKeys;

    // Accessors used by the listener classes
    public static int changeScrollTabPos(ResultsDetailItemAdapter adapter, int pos) {
        // Only stores the new position and echoes it back. A redraw of the tab must come from the
        // caller.
        adapter.scrollTabPosition = pos;
        return pos;
    }

    public static FragmentActivity getFragmentActivity(ResultsDetailItemAdapter adapter) {
        return adapter.mFragment;
    }

    public static void startAthleteDetail(ResultsDetailItemAdapter adapter, Context context, String athletecode) {
        // Lets listener classes reach the private openAthleteDetail.
        adapter.openAthleteDetail(context, athletecode);
    }

    public static void startCountryDetail(ResultsDetailItemAdapter adapter, String nocCode) {
        adapter.openCountryDetail(nocCode);
    }

    public ResultsDetailItemAdapter(Context context) {
        super(context);
        initLists();
    }
    public ResultsDetailItemAdapter(Context context, View view) {
        super(context, view, true);
        initLists();
    }

    /**
     * Both constructors run this so the lists are non-null before any count or bind call. The
     * placeholder text and the header-only height are ready before setData is called.
     */
    private void initLists() {
        expandedKeys = "";
        rowList = new ArrayList<>();
        allRows = new ArrayList<>();
        displayRows = new ArrayList<>();
        officialDataList =  new ArrayList<>();
        officialTitleDataList = new ArrayList<>();
        irmDataList = new ArrayList<>();

        resultText = RioBaseApplication.getContext().getString(R.string.table_awaiting_result);
        // Until setData runs, the list height covers only the header block.
        listHeight = getHeaderHeight(mContext);
    }

    public void setFragmentActivity(FragmentActivity activity) {
        this.mFragment = activity;
    }

    public void setDisciplineCode(String str) {
        this.disciplineCode = str;
    }

    public void setTabType(int type) {
        this.mTabType = type;
    }

    public void setScrollTabType(boolean enabled) {
        this.scrollTabEnabled = enabled;
    }

    public void setScrollTabTitle(String[] scrollTabTitle){
        this.scrollTabTitles = scrollTabTitle;
    }

    public void setScrollTabPos(int pos){
        this.scrollTabPosition = pos;
    }

    public void setTableManager(TableManager manager) {
        this.tableManager = manager;
    }

    public void setLeaderBoard(boolean isLeaderBoard) {
        this.leaderBoard = isLeaderBoard;
    }

    /**
     * Rebuilds every section from a result element whose tables are transformed by the table
     * manager. Every row is shown, whatever was collapsed before. A null element leaves all
     * sections empty and shows the placeholder row.
     */
    public void setData(GameResultElement resultEle) {
        // The height is rebuilt from zero because each section height is added again below.
        listHeight = 0;

        ArrayList<TableListElement> tables = null;
        ArrayList<GameOfficialElement> officialList = null;
        ArrayList<GameOfficialTitleElement> officialTitleList = null;
        ArrayList<GameIrmElement> irmList = null;
        String irmCode = null;

        if(resultEle != null) {
            tables = resultEle.tables;
            officialList = resultEle.officialList;
            officialTitleList = resultEle.officialTitleList;
            irmList = resultEle.irmList;
            irmCode = resultEle.irm_code;
        }

        // Only VF and DSQ get their own messages. Any other non-empty code, and an empty or
        // missing one, fall back to the awaiting-result text.
        if(!TextUtils.isEmpty(irmCode)) {
            if("VF".equals(irmCode))
                this.resultText = RioBaseApplication.getContext().getString(R.string.table_irm_desc_vf);
            else if("DSQ".equals(irmCode))
                this.resultText = RioBaseApplication.getContext().getString(R.string.table_irm_desc_dsq);
            else
                this.resultText = RioBaseApplication.getContext().getString(R.string.table_awaiting_result);
        } else {
            this.resultText = RioBaseApplication.getContext().getString(R.string.table_awaiting_result);
        }

        // Empties all lists first so repeated calls replace content instead of appending to it.
        clearList();

        buildOfficialData(officialList);
        buildOfficialTitleData(officialTitleList);
        buildIrmData(irmList);

        // Table Data
        if(tableManager != null && tables != null && tables.size() > 0) {
            // Tables are used only when a manager is set and the element carries at least one
            // table. Otherwise the placeholder path below runs.
            noTableData = false;
            tableManager.transform(tables);
            // rowList now refers to the manager's own list, which the expand methods later read by
            // index.
            this.rowList = tableManager.getRowList();

            if(displayRows != null)
                displayRows.addAll(this.rowList);
            if(allRows != null)
                allRows.addAll(this.rowList);

            // The table manager supplies the table's height. The other section heights are added
            // on top of it.
            listHeight = tableManager.getTableHeight();
        } else {
            // Without tables, a fixed placeholder height is used, taller on phones (_480px) than
            // on tablets (_300px).
            noTableData = true;
            if(BuildConst.IS_TABLET)
                listHeight = mContext.getResources().getDimensionPixelSize(R.dimen._300px);
            else
                listHeight = mContext.getResources().getDimensionPixelSize(R.dimen._480px);
        }

        // Header, officials, official titles and IRM heights are computed from the lists just
        // built, so they must be added after the build calls.
        listHeight += getHeaderHeight(mContext);
        listHeight += getOfficialHeight(mContext);
        listHeight += getOfficialTitleHeight(mContext);
        listHeight += getIrmHeight(mContext);

        // The tab row adds _45px on tablets and _90px on phones in this overload.
        if(scrollTabEnabled && mContext != null) {
            if (BuildConst.IS_TABLET)
                listHeight += mContext.getResources().getDimensionPixelSize(R.dimen._45px);
            else
                listHeight += mContext.getResources().getDimensionPixelSize(R.dimen._90px);
        }
    }

    /**
     * Variant that takes rows already built by the caller and keeps the user's collapsed state
     * across refreshes using expandedKeys and tableCount. Rows whose shifted order is a key are
     * hidden, while matching title rows stay visible in folded form. The list height subtracts the
     * hidden part.
     */
    public synchronized void setData(GameResultElement resultEle, ArrayList<TableRowData> rowList) {
        listHeight = 0;

        ArrayList<GameOfficialElement> officialList = null;
        ArrayList<GameOfficialTitleElement> officialTitleList = null;
        ArrayList<GameIrmElement> irmList = null;
        String irmCode = null;

        if(resultEle != null) {
            officialList = resultEle.officialList;
            officialTitleList = resultEle.officialTitleList;
            irmList = resultEle.irmList;
            irmCode = resultEle.irm_code;
        }

        if(!TextUtils.isEmpty(irmCode)) {
            if("VF".equals(irmCode))
                this.resultText = RioBaseApplication.getContext().getString(R.string.table_irm_desc_vf);
            else if("DSQ".equals(irmCode))
                this.resultText = RioBaseApplication.getContext().getString(R.string.table_irm_desc_dsq);
            else
                this.resultText = RioBaseApplication.getContext().getString(R.string.table_awaiting_result);
        } else {
            this.resultText = RioBaseApplication.getContext().getString(R.string.table_awaiting_result);
        }

        clearList();

        buildOfficialData(officialList);
        buildOfficialTitleData(officialTitleList);
        buildIrmData(irmList);

        // Table Data
        if(tableManager != null && rowList != null && rowList.size() > 0) {
            noTableData = false;

            // Copies the supplied rows into rowList after clearList emptied it, so rowList keeps
            // every row, shown or hidden.
            this.rowList.addAll(rowList);

            int expandHeight = 0;
            if(displayRows != null) {
                // With nothing collapsed, every row is shown and allRows matches rowList.
                if(TextUtils.isEmpty(expandedKeys)) {
                    displayRows.addAll(this.rowList);
                    if(allRows != null) {
                        allRows.addAll(this.rowList);
                    }
                } else {
                    String keyString = "";

                    // Difference between the manager's table count now and at the previous call.
                    // Subtracting it from each row's order lets keys saved earlier still match.
                    // For example, 3 tables now and 2 before gives 1, so mOrder "5" is looked up
                    // as "[4]".
                    int count = tableManager.getTableCount() - tableCount;

                    for(int i = 0; this.rowList.size() > i; i++) {
                        TableRowData rowData = this.rowList.get(i);
                        if(rowData != null) {
                            int order = 0;
                            try {
                                // If mOrder is not a number, the assignment is skipped and order
                                // stays 0, so the row is checked against "[0]".
                                order = Integer.parseInt(rowData.mOrder) - count;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            String key = "[" + order + "]";

                            TableTitleData titleData = rowData.mTitleData;

                            // Collapsed row. Title rows stay visible but are marked folded and
                            // subtract their expanded height. Other rows are left out and subtract
                            // their own height.
                            if(expandedKeys.contains(key)) { // 확장 Row
                                if(titleData != null) { // 확장
                                    if(!TextUtils.isEmpty(titleData.title)) { // Title Row
                                        // Title Row 만 추가
                                        titleData.isExpand = false; // 그리드 비확장 설정
                                        displayRows.add(rowData);
                                        expandHeight += titleData.getExpandedHeight(); // 확장 높이 계산
                                    } else { // Title 이 아닌 row
                                        expandHeight += rowData.mHeight; // 확장 높이 계산
                                    }

                                    // Collects the row's current, unshifted order so the saved
                                    // keys can be rewritten in today's numbering.
                                    keyString += "[" + rowData.mOrder + "]"; // 확장 table 순서 저장
                                } else {
                                    expandHeight += rowData.mHeight; // 확장 높이 계산
                                }
                            } else { // Normal row add
                                // Rows whose key is not saved are shown. A row's title data is
                                // marked open so its grid starts expanded.
                                if(titleData != null)
                                    titleData.isExpand = true; // 그리드 확장 설정
                                displayRows.add(rowData);
                            }
                        }
                    }

                    // Replaces the old keys with orders in today's numbering when any collapsed
                    // row had title data. If none did, the old keys are kept.
                    if(!TextUtils.isEmpty(keyString)) expandedKeys = keyString;
                    // allRows is filled from the visible rows, not from rowList, so the expand
                    // methods index allRows and displayRows alike.
                    if(allRows != null) allRows.addAll(displayRows); // 화면 출력용 데이터(확장 제외)를 전체 데이터에 추가
                }

                // Stored so the next call can compute how far orders moved.
                this.tableCount = tableManager.getTableCount();
            }
            // Manager's full table height minus the hidden rows. For example, a 2000px table with
            // 300px folded away leaves 1700px.
            this.listHeight = tableManager.getTableHeight() - expandHeight;
        } else {
            noTableData = true;
            if(BuildConst.IS_TABLET) {
                this.listHeight = mContext.getResources().getDimensionPixelSize(R.dimen._300px);
            } else {
                this.listHeight = mContext.getResources().getDimensionPixelSize(R.dimen._480px);
            }
        }

        this.listHeight += getHeaderHeight(mContext);
        this.listHeight += getOfficialHeight(mContext);
        this.listHeight += getOfficialTitleHeight(mContext);
        this.listHeight += getIrmHeight(mContext);

        // This overload adds _66px on tablets and _169px on phones for the tab row.
        if(scrollTabEnabled && mContext != null) {
            if (BuildConst.IS_TABLET)
                this.listHeight += mContext.getResources().getDimensionPixelSize(R.dimen._66px);
            else
                this.listHeight += mContext.getResources().getDimensionPixelSize(R.dimen._169px);
        }
    }

    public int getListHeight()  {
        return this.listHeight;
    }

    /**
     * Adds a divider entry, then one entry per official with position, name and NOC code. Index 0
     * is flagged first and the final index is flagged last. Nothing is added for a null or empty
     * list.
     */
    private void buildOfficialData(ArrayList<GameOfficialElement> officialList) {
        if(officialList != null && officialList.size() > 0) {
            // The divider sits at index 0, so the section's first adapter position binds the
            // divider and resolveViewType gives it the divider layout.
            GameOfficialData dividerData = new GameOfficialData();
            dividerData.isDivider = true;
            if(officialDataList != null)
                officialDataList.add(dividerData);

            int listSize = officialList.size();

            for(int i = 0; listSize > i; i++) {
                GameOfficialElement officialEle = officialList.get(i);
                GameOfficialData officialData = new GameOfficialData();
                officialData.official_pos = officialEle.official_pos;
                officialData.official_nm = officialEle.official_nm;
                officialData.official_noc_code = officialEle.official_noc_code;

                // The else-if means one element cannot get both flags. For a one-element list,
                // only the first flag is set.
                if(i == 0) officialData.isFirstPosition = true;
                else if(i == listSize-1) officialData.isLastPosition = true;

                if(officialDataList != null)
                    officialDataList.add(officialData);
            }
        }
    }
    /**
     * Adds a divider, then a title entry taken from the first element, then one name entry per
     * element with the last one flagged. For example, 2 elements give 4 entries: divider, title,
     * name, name.
     */
    private void buildOfficialTitleData(ArrayList<GameOfficialTitleElement> officialTitleList) {
        if(officialTitleList != null && officialTitleList.size() > 0) {
            GameOfficialTitleData dividerData = new GameOfficialTitleData();
            dividerData.isDivider = true;
            if(officialTitleDataList != null)
                officialTitleDataList.add(dividerData);

            int listSize = officialTitleList.size();

            for(int i = 0; listSize > i; i++) {
                GameOfficialTitleElement officialTitleEle = officialTitleList.get(i);
                GameOfficialTitleData officialData = new GameOfficialTitleData();

                // Only the first element's title is used. Titles on later elements are ignored.
                if(i == 0) {
                    GameOfficialTitleData titleData = new GameOfficialTitleData();
                    titleData.official_title = officialTitleEle.official_title;
                    if(officialTitleDataList != null)
                        officialTitleDataList.add(titleData);
                }

                officialData.official_nm = officialTitleEle.official_nm;

                if(i == listSize-1) officialData.isLastPosition = true;

                if(officialTitleDataList != null)
                    officialTitleDataList.add(officialData);
            }
        }
    }
    /**
     * Adds a divider and a legend entry, then one entry per IRM element that has both text and
     * code. For example, 3 elements with one lacking a code give 4 entries.
     */
    private void buildIrmData(ArrayList<GameIrmElement> irmList) {
        if(irmList != null && irmList.size() > 0) {
            GameIrmData dividerData = new GameIrmData();
            dividerData.isDivider = true;

            GameIrmData legendData = new GameIrmData();
            // The legend entry carries only a fixed marker text and no IRM code.
            legendData.legend_text = "legend";

            if(irmDataList != null){
                irmDataList.add(dividerData);
                irmDataList.add(legendData);
            }

            int listSize = irmList.size();

            for(int i = 0; irmList.size() > i; i++) {
                GameIrmElement irmElement = irmList.get(i);
                if(irmElement != null) {
                    GameIrmData irmData = new GameIrmData();

                    // Elements missing text or code are skipped. The last-position flag is still
                    // tested against the full input size, so a skipped final element leaves no
                    // entry flagged last.
                    if(TextUtils.isEmpty(irmElement.irm_text) || TextUtils.isEmpty(irmElement.irm_code))
                        continue;

                    irmData.irm_text = irmElement.irm_text;
                    irmData.irm_code = irmElement.irm_code;

                    if(i == listSize-1) irmData.isLastPosition = true;

                    if(irmDataList != null)
                        irmDataList.add(irmData);
                }
            }
        }
    }

    /**
     * Height of the fixed header block: four _40px rows, two _45px rows and one _6px strip.
     * Without a context it contributes 0.
     */
    private int getHeaderHeight(Context context) {
        if(context != null) {
            int eventItemHeight = 0;
            int seMiHeight = 0;
            int breadCrumbHeight = 0;

            eventItemHeight = context.getResources().getDimensionPixelSize(R.dimen._40px);
            seMiHeight = context.getResources().getDimensionPixelSize(R.dimen._45px);
            breadCrumbHeight = context.getResources().getDimensionPixelSize(R.dimen._6px);

            return (eventItemHeight*4) + (seMiHeight*2) + breadCrumbHeight;
        }
        return 0;
    }
    /**
     * One _45px title plus one _60px row per official. The divider entry is left out by the
     * size-1, so 3 officials (4 entries) give _45px + 3 × _60px.
     */
    private int getOfficialHeight(Context context) {
        if(context != null && officialDataList != null && officialDataList.size() > 0) {
            int officialTitleHeight = context.getResources().getDimensionPixelSize(R.dimen._45px);
            int officialRowHeight =  context.getResources().getDimensionPixelSize(R.dimen._60px);

            return officialTitleHeight + (officialRowHeight * (officialDataList.size()-1));
        }

        return 0;
    }
    /**
     * A _45px title and a _20px sub-height, plus one _40px row for each entry after the divider.
     * With a title and 2 names (4 entries), that is 3 rows.
     */
    private int getOfficialTitleHeight(Context context) {
        if(context != null && officialTitleDataList != null && officialTitleDataList.size() > 0) {
            int officialTitleHeight = context.getResources().getDimensionPixelSize(R.dimen._45px);
            int officialTitleSubHeight = context.getResources().getDimensionPixelSize(R.dimen._20px);
            int officialNameRowHeight = context.getResources().getDimensionPixelSize(R.dimen._40px);

            return officialTitleHeight + officialTitleSubHeight + (officialNameRowHeight * (officialTitleDataList.size()-1));
        }

        return 0;
    }
    /**
     * Same shape as the official title height. Entries after the divider, meaning the legend plus
     * each IRM item, each add one _40px row.
     */
    private int getIrmHeight(Context context) {
        if(context != null && irmDataList != null && irmDataList.size() > 0) {
            int legendHeight = context.getResources().getDimensionPixelSize(R.dimen._45px);
            int legendSubHeight = context.getResources().getDimensionPixelSize(R.dimen._20px);
            int irmRowHeight = context.getResources().getDimensionPixelSize(R.dimen._40px);

            return legendHeight + legendSubHeight + (irmRowHeight * (irmDataList.size()-1));
        }

        return 0;
    }

    // Returns the view type whose layout is chosen in onCreateBaseViewHolder
    private int resolveViewType(int position) {
        // -1 means no row type matched. It falls through the second switch untouched, so such rows
        // end up as 818.
        int viewType = -1; // TableRow View Type
        int defaultType = 818;

        // These counts must match getBaseItemCount and onBindBaseViewHolder. In the no-table case
        // the placeholder counts as one table row.
        int rowCount = displayRows != null ? displayRows.size() : 0;
        if(noTableData) rowCount = 1;
        int officialCount = officialDataList != null ? officialDataList.size() : 0; // Table 영역 밖
        // Officials and official titles share one section. The title list is counted whenever it
        // has entries.
        if(officialTitleDataList != null && officialTitleDataList.size() > 0)
            officialCount = officialTitleDataList.size(); // Table 영역 밖
        int irmCount = irmDataList != null ? irmDataList.size() : 0; // Table 영역 밖

        int scrollTabCount = scrollTabEnabled ? 1: 0;

        int leaderboardCount = this.leaderBoard ? 1 : 0;

        if(scrollTabEnabled && position == 0) {
            defaultType = SCROLL_TAB_TYPE;
        } else if(noTableData && scrollTabCount == position) {
            defaultType = 817;
        } else if(rowCount > 0 && rowCount + scrollTabCount > position) {
            TableRowData rowData = null;
            if (displayRows != null && displayRows.size() > 0) {
                rowData = displayRows.get(position - scrollTabCount);
            }
            if (rowData != null) {
                String type = rowData.type;
                TableTitleData titleData = rowData.mTitleData;

                // A row with no type keeps 818, the plain table layout.
                if (TextUtils.isEmpty(type)) return defaultType;

                // First stage: the row's type string becomes an intermediate code. Strings not
                // listed leave -1.
                switch(type) {
                    case "default":
                    case "default_l":
                        viewType = 1;
                        break;
                    case "s-type3_l":
                        viewType = 10;
                        break;
                    case "r-type1":
                        viewType = 19;
                        break;
                    case "r-type3":
                        viewType = 22;
                        break;
                    case "r-type4":
                        viewType = 23;
                        break;
                    case "r-type5":
                        viewType = 24;
                        break;
                    case "r-type6":
                        viewType = 25;
                        break;
                    case "r-type7":
                        viewType = 6;
                        break;
                    case "r-type8":
                        viewType = 26;
                        break;
                    case "r-type9":
                        viewType = 27;
                        break;
                    case "p-type4_l":
                        viewType = 16;
                        break;
                    case "s-type1":
                        viewType = 2;
                        break;
                    case "s-type2":
                        viewType = 8;
                        break;
                    case "s-type3":
                        viewType = 9;
                        break;
                    case "s-type4":
                        viewType = 3;
                        break;
                    case "s-type5":
                        viewType = 12;
                        break;
                    case "s-type6":
                        viewType = 14;
                        break;
                    case "r-type10":
                        viewType = 28;
                        break;
                    case "r-type11":
                        viewType = 29;
                        break;
                    case "r-type12":
                        viewType = 20;
                        break;
                    case "r-type13":
                        viewType = 31;
                        break;
                    case "r-type14":
                        viewType = 21;
                        break;
                    case "r-type15":
                        viewType = 11;
                        break;
                    case "r-type17":
                        viewType = 32;
                        break;
                    case "r-type18":
                        viewType = 33;
                        break;
                    case "r-type19":
                        viewType = 34;
                        break;
                    case "r-type21":
                        viewType = 7;
                        break;
                    case "r-type22":
                        viewType = 35;
                        break;
                    case "r-type23":
                        viewType = 30;
                        break;
                    case "r-type24":
                        viewType = 36;
                        break;
                    case "goalList":
                        viewType = 37;
                        break;
                    case "p-type1":
                        viewType = 4;
                        break;
                    case "p-type2":
                        viewType = 13;
                        break;
                    case "p-type4":
                        viewType = 15;
                        break;
                    case "p-type5":
                        viewType = 17;
                        break;
                    case "p-type6":
                        viewType = 5;
                        break;
                    case "p-type7":
                        viewType = 18;
                        break;
                }

                // Second stage: intermediate codes become view types, several codes sharing one
                // layout. For example, "s-type2", "s-type3", "s-type3_l" and "r-type15" all become
                // 846.
                switch(viewType) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        defaultType = 827;

                        // "default" rows use 830 instead of 827 when their title data carries a
                        // type.
                        if (viewType == 0 || viewType == 1) {
                            if (titleData != null && !TextUtils.isEmpty(titleData.type)) {
                                defaultType = 830;
                            }
                        }
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        defaultType = 846;
                        break;
                    case 12:
                        defaultType = 849;
                        break;
                    case 13:
                        defaultType = 832;
                        break;
                    case 14:
                    case 15:
                    case 16:
                        defaultType = 834;
                        break;
                    case 17:
                        defaultType = 840;
                        break;
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                        defaultType = 829;
                        break;
                    case 22:
                        defaultType = 827;

                        // "r-type3" rows use 835 when table info exists and there is a title,
                        // competitor code or NOC code. Otherwise they use 827.
                        if (titleData != null) {
                            if (titleData.tableInfo != null && (!TextUtils.isEmpty(titleData.title) || !TextUtils.isEmpty(titleData.tableInfo.competitor_code) || !TextUtils.isEmpty(titleData.tableInfo.noc_code))) {
                                defaultType = 835;
                            }
                        }
                        break;
                    case 23:
                        defaultType = 833;
                        break;
                    case 24:
                        defaultType = 836;
                        break;
                    case 25:
                        defaultType = 837;
                        break;
                    case 26:
                        defaultType = 838;
                        break;
                    case 27:
                        defaultType = 827;

                        if (titleData != null && !TextUtils.isEmpty(titleData.type)) {
                            defaultType = 842;
                        }
                        break;
                    case 28:
                        defaultType = 847;
                        break;
                    case 29:
                    case 30:
                        defaultType = 839;
                        break;
                    case 31:
                        defaultType = 843;
                        break;
                    case 32:
                    case 33:
                        defaultType = 844;
                        break;
                    case 34:
                        defaultType = 845;
                        break;
                    case 35:
                        defaultType = 848;
                        break;
                    case 36:
                        defaultType = 850;
                        break;
                    case 37:
                        defaultType = 826;
                        break;
                }
            } else {
                defaultType = 818;
            }
        } else if(leaderBoard && rowCount + scrollTabCount + leaderboardCount > position) { // add Leaderboard
            defaultType = 825;
        } else if(officialCount > 0 && rowCount + scrollTabCount + leaderboardCount + officialCount > position) { // official list
            // The first position of the officials section is its divider. The rest use 824 when
            // official titles are present and 819 otherwise.
            if(rowCount + scrollTabCount + leaderboardCount == position) {
                defaultType = 822;
            } else if((officialTitleDataList != null && officialTitleDataList.size() > 0)) {
                defaultType = 824;
            } else {
                defaultType = 819;
            }
        } else if(irmCount > 0 && rowCount + scrollTabCount + leaderboardCount + officialCount + irmCount > position) { // Irm list
            if(rowCount + scrollTabCount + leaderboardCount + officialCount  == position) {
                defaultType = 822;
            } else {
                defaultType = 820;
            }
        } else { // Copyright
            defaultType = 821;
        }
        return defaultType;
    }

    @Override
    public ResultsDetailItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        ResultsDetailItemViewHolder viewHolder = null;
        View v = null;
        ScrollTab tab = null;

        // The tab must exist before the switch, because the SCROLL_TAB_TYPE case attaches a
        // listener to it and wraps it as the holder's view.
        if (viewType == SCROLL_TAB_TYPE) {
            tab = new ScrollTab(mContext);
            tab.setTitle(scrollTabTitles);
            tab.setSelectBackground(scrollTabPosition);
        }

        switch(viewType) {
            // Catches 817 from the placeholder branch and any type without its own case, using the
            // empty-table layout.
            default: // no table data
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_empty, parent, false);
                viewHolder = new TitleDefaultViewHolder(v, this, viewType);
                break;

            case 822:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_additional_info_divider, parent, false);
                viewHolder = new AdditionalInfoViewHolder(v, this, viewType);
                break;
            case SCROLL_TAB_TYPE:
                // The listener gets both adapter and tab so a tap can update scrollTabPosition
                // through changeScrollTabPos.
                tab.setOnScrollTabListener(new ScrollTabItemClickListener(this, tab) );
                viewHolder = new ResultsDetailItemViewHolder(tab, this, viewType);
                break;
            case 827:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_empty, parent, false);
                viewHolder = new ResultsDetailItemViewHolder(v, this, viewType);
                break;
            case 830:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_text_v_ni_nn_fn, parent, false);
                viewHolder = new TitleDefaultViewHolder(v, this, viewType);
                break;
            // noc
            case 832: // noc
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_noc_vs_noc_expand, parent, false);
                viewHolder = new TitleExpandViewHolder(v, this, viewType);
                break;
            case 829:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_noc_vs_noc, parent, false);
                viewHolder = new TitleNocViewHolder(v, this, viewType);
                break;
            case 843:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_noc_vs_noc_tech, parent, false);
                viewHolder = new TitleNocViewHolder(v, this, viewType);
                break;
            case 840: // noc
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_noc_vs_noc_irm_expand, parent, false);
                viewHolder = new TitleNocViewHolder(v, this, viewType);
                break;
            case 839:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_noc_vs_noc_irm, parent, false);
                viewHolder = new TitleNocViewHolder(v, this, viewType);
                break;
            case 850: // noc athlete
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_noc_vs_noc_athlete_expand, parent, false);
                viewHolder = new TitleExpandViewHolder(v, this, viewType);
                break;
            case 845:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_noc_vs_noc_athlete, parent, false);
                viewHolder = new TitleNocViewHolder(v, this, viewType);
                break;
                //athlete
            case 841:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_athlete_info, parent, false);
                viewHolder = new TitleAthleteViewHolder(v, this, viewType);
                break;
            case 842: // noc total_score (score / total_score)
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_noc_total_score, parent, false);
                viewHolder = new TitleAthleteViewHolder(v, this, viewType);
                break;
            case 833:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_color_match, parent, false);
                viewHolder = new TitleAthleteViewHolder(v, this, viewType);
                break;
            //athlete record
            case 835:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_record_athlete_single, parent, false);
                viewHolder = new TitleAthleteRecordViewHolder(v, this, viewType);
                break;
            case 836:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_record_athlete_double, parent, false);
                viewHolder = new TitleAthleteRecordViewHolder(v, this, viewType);
                break;
            case 837:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_record_athlete_team, parent, false);
                viewHolder = new TitleAthleteRecordViewHolder(v, this, viewType);
                break;
            case 838:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_record_athlete_speed, parent, false);
                viewHolder = new TitleAthleteRecordViewHolder(v, this, viewType);
                break;
            case 847:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_record_athlete_noc_team, parent, false);
                viewHolder = new TitleAthleteRecordViewHolder(v, this, viewType);
                break;
            case 848:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_record_text_bold, parent, false);
                viewHolder = new TitleDefaultViewHolder(v, this, viewType);
                break;
            case 844:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_text_v_ni_nn_athlete, parent, false);
                viewHolder = new TitleAthleteViewHolder(v, this, viewType);
                break;
            case 834:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_expand_text, parent, false);
                viewHolder = new TitleExpandViewHolder(v, this, viewType);
                break;
            case 846:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_expand_bottom_text, parent, false);
                viewHolder = new TitleExpandViewHolder(v, this, viewType);
                break;
            case 849:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_big_text, parent, false);
                viewHolder = new TitleDefaultViewHolder(v, this, viewType);
                break;
            case 818:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table, parent, false);
                viewHolder = new TitleDefaultViewHolder(v, this, viewType);
                break;
            case 825:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_additional_leader_board, parent, false);
                viewHolder = new AdditionalInfoViewHolder(v, this, viewType);
                break;
            case 819:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_additional_info_referee, parent, false);
                viewHolder = new AdditionalInfoViewHolder(v, this, viewType);
                break;
            case 820:
            case 824:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_additional_info_legend, parent, false);
                viewHolder = new AdditionalInfoViewHolder(v, this, viewType);
                break;
            case 821:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_additional_info_copyright, parent, false);
                viewHolder = new AdditionalInfoViewHolder(v, this, viewType);
                break;
            case 826:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_goal_list, parent, false);
                viewHolder = new TitleGoalViewHolder(v, this, viewType);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindBaseViewHolder(ResultsDetailItemViewHolder holder, int position) {
        // Slots of the array are official data, IRM data, official title data and result text.
        // Each section fills only its own slot and leaves the rest null.
        if(holder == null) return;

        // Counts repeat resolveViewType's, so a position lands in the same section for both type
        // and data.
        int rowCount = noTableData ? 1 : (displayRows != null ? displayRows.size() : 0);
        int officialCount = officialDataList != null ? officialDataList.size() : 0; // Table 영역 밖
        if(officialTitleDataList != null && officialTitleDataList.size() > 0) officialCount = officialTitleDataList.size(); // Table 영역 밖
        int irmCount = irmDataList != null ? irmDataList.size() : 0; // Table 영역 밖
        int scrollTabCount = scrollTabEnabled ? 1: 0;
        int leaderboardCount = this.leaderBoard ? 1 : 0;

        // The placeholder gets only the result text, in the last slot.
        if(noTableData && scrollTabCount == position) {
            holder.setBindViewHolder(null, position, new Object[]{null, null, null, resultText});
        } else if(!scrollTabEnabled || scrollTabEnabled && position != 0) {
            if(rowCount > 0 && rowCount + scrollTabCount > position) {
                if(displayRows != null) {
                    if(rowCount > 0) {
                        // Table positions map straight into displayRows after the tab offset, so
                        // position 1 with the tab on binds displayRows[0].
                        holder.setBindViewHolder(displayRows.get(position-scrollTabCount), position, new Object[]{null, null, null, null});
                    }
                }
            } else if(leaderBoard && rowCount + scrollTabCount + leaderboardCount > position) {
                // The leaderboard row carries no section data.
            } else if(officialCount > 0 && rowCount + scrollTabCount + leaderboardCount + officialCount > position) {
                // Index 0 of either list is the divider. With the tab, a leaderboard and 3 rows,
                // position 5 binds entry 0.
                GameOfficialData data = null;
                GameOfficialTitleData titleData = null;
                if(officialTitleDataList != null && officialTitleDataList.size() > 0) {
                    titleData = officialTitleDataList.get(position-scrollTabCount-leaderboardCount-rowCount);
                } else if(officialDataList != null && officialDataList.size() > 0) {
                    data = officialDataList.get(position-scrollTabCount-leaderboardCount-rowCount);
                }

                holder.setBindViewHolder(null, position, new Object[]{data, null, titleData, null});
            } else if(irmCount > 0 && rowCount + scrollTabCount + leaderboardCount + officialCount + irmCount > position) {
                if(irmDataList != null && irmDataList.size() > 0) {
                    // Same offset scheme, also subtracting the officials count, so the first IRM
                    // position binds the divider at index 0.
                    holder.setBindViewHolder(null, position, new Object[]{null, irmDataList.get(position-scrollTabCount-leaderboardCount-(rowCount+officialCount)), null, null});
                }
            }
        }

    }

    @Override
    public int getBaseItemCount() {
        int scrollTabItem = scrollTabEnabled ? 1 : 0;
        int leaderboardItem = leaderBoard ? 1 : 0;
        int itemCount = 1; // Copyright
        if(displayRows != null) { itemCount += displayRows.size(); }
        if(officialTitleDataList != null && officialTitleDataList.size() > 0) { itemCount += officialTitleDataList.size(); }
        else if(officialDataList != null) { itemCount += officialDataList.size(); }
        if(irmDataList != null) { itemCount += irmDataList.size(); }
        itemCount += scrollTabItem;
        itemCount += leaderboardItem;
        if(noTableData) itemCount += 1;

        return itemCount;
    }

    @Override
    public int getBaseViewType(int position) {
        return resolveViewType(position);
    }

    public TableManager getTableManager() {
        return tableManager;
    }

    /**
     * Empties each list, or recreates it if clearData nulled it, so setData can fill lists again
     * after clearData.
     */
    public void clearList() {
        if(rowList != null) rowList.clear();
        else { rowList = new ArrayList<>(); }

        if(displayRows != null) displayRows.clear();
        else { displayRows = new ArrayList<>(); }

        if(allRows != null) allRows.clear();
        else { allRows = new ArrayList<>(); }

        if(officialDataList != null) officialDataList.clear();
        else { officialDataList = new ArrayList<>(); }

        if(officialTitleDataList != null) officialTitleDataList.clear();
        else { officialTitleDataList = new ArrayList<>(); }

        if(irmDataList != null) irmDataList.clear();
        else { irmDataList = new ArrayList<>(); }
    }

    /**
     * Drops the table manager and nulls every list. Count and type lookups then treat each section
     * as empty, and a later setData recreates the lists through clearList.
     */
    public void clearData() {
        if(tableManager != null) tableManager = null;
        if(allRows != null){ allRows.clear(); allRows = null; }
        if(rowList != null){ rowList.clear(); rowList = null; }
        if(displayRows != null){ displayRows.clear(); displayRows = null; }
        if(officialDataList != null){ officialDataList.clear(); officialDataList = null; }
        if(officialTitleDataList != null){ officialTitleDataList.clear(); officialTitleDataList = null; }
        if(irmDataList != null){ irmDataList.clear(); irmDataList = null; }
    }

    /**
     * Folds or reopens the table under the title row at displayRows[position]. It changes only
     * allRows and copies it into displayRows. On success it updates the height and redraws the
     * whole list, and it does nothing when the row has no table data in the manager.
     */
    public void expandTable(int position) {
        // 클릭한 title row 의 table row 를 접거나 펼친 뒤 notifyDataSetChanged
        int expandStart = position+1;
        int expandEnd;
        int totalHeight = 0;

        if(displayRows != null && tableManager != null && rowList != null && allRows != null) {
            // position indexes displayRows directly, with no tab offset applied here.
            TableRowData clickRow = displayRows.get(position);
            TableData tableData = tableManager.getTableData(clickRow);

            if(clickRow != null) {
                if(tableData != null) { // tableData 여야만 확장하자.
                    // The range covers the rows after the title inside this table. For example, a
                    // title at 4 whose table has 5 rows gives expandEnd 9, so indices 5–8 are
                    // removed or reinserted.
                    expandEnd = position + tableData.getRowCount(); // 확장 종료 index

                    TableTitleData titleData = clickRow.mTitleData;
                    if(titleData != null) {
                        if(titleData.isExpand) { // 확장이 되어 있는 타이틀이면 축소.
                            titleData.isExpand = false;

                            if(!TextUtils.isEmpty(clickRow.mOrder)) {
                                String key = "[" + clickRow.mOrder + "]";
                                expandedKeys += key;
                            }

                            // Folding records the title's order key, then removes the table's rows
                            // that follow the title.
                            allRows.subList(expandStart, expandEnd).clear();

                            // The list shrinks by the table's display height minus the title row
                            // that stays.
                            totalHeight = -(tableData.getDisplayHeight() - clickRow.mHeight);

                            displayRows.clear();
                            displayRows.addAll(allRows);
                        } else {
                            // The reopened rows are copied from rowList right after the title's
                            // position in the manager, so rowList must still hold them in table
                            // order.
                            int currentIndex = tableManager.getRowPosition(clickRow);
                            titleData.isExpand = true;

                            if(!TextUtils.isEmpty(clickRow.mOrder)) {
                                String key = "[" + clickRow.mOrder + "]";
                                if(!TextUtils.isEmpty(expandedKeys))
                                    expandedKeys = expandedKeys.replace(key, "");
                            }

                            for(int i = expandStart; expandEnd > i; i++) {
                                TableRowData insertData = rowList.get(currentIndex + 1 + (i-expandStart));
                                allRows.add(i, insertData);
                            }
                            displayRows.clear();
                            displayRows.addAll(allRows);

                            totalHeight = tableData.getDisplayHeight() - clickRow.mHeight;
                        }

                        // The height change is passed to the base class before the redraw, so the
                        // outer list can resize.
                        updateItemHeight(totalHeight);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Folds or reopens every row from the title row at displayRows[position] up to the next row
     * with a non-empty title, or to the end of rowList. Hidden rows' order keys are added to or
     * removed from expandedKeys, unlike expandTable, which stores only the title's key.
     */
    public void expandTables(int position) {
        // 클릭한 title row 부터 다음 title row 전까지의 row 를 접거나 펼친 뒤 notifyDataSetChanged
        int expandStart = position+1;
        int expandEnd = expandStart;
        int totalHeight = 0;
        int index;

        if(displayRows != null && tableManager != null && rowList != null && allRows != null) {
            int size = rowList.size();
            TableRowData titleRowData = displayRows.get(position);

            // The title's index in rowList is the source of the rows to copy back. The title must
            // be present there.
            index = rowList.indexOf(titleRowData);

            // Sums the heights of rows until the next titled row, which sets the end of the range.
            for (int i = index + 1; size > i; i++) {
                TableRowData rowData = rowList.get(i);
                TableTitleData titleData = rowData.mTitleData;
                if (titleData != null && !TextUtils.isEmpty(titleData.title)) {
                    // Example: the title is at rowList index 10 and the next title at 14, so rows
                    // 11–13 are affected and expandEnd = expandStart + 3.
                    expandEnd = i - index + expandStart - 1; // 확장 종료 index = title row 전까지의 row
                    break;
                } else {
                    totalHeight += rowData.mHeight;
                    // If no later title exists, the range runs to the last row. If the title is
                    // itself the last row, the loop never runs and the range stays empty.
                    if(size-1 == i) expandEnd = i - index + expandStart;
                }
            }

            if(titleRowData != null) {
                TableTitleData titleData = titleRowData.mTitleData;
                if(titleData != null) {
                    if(titleData.isExpand) { // 확장되어 있는 타이틀 이면 축소
                        titleData.isExpand = false;

                        // Keys are appended only when absent, so folding twice does not duplicate
                        // them.
                        for(int i = expandStart; expandEnd > i; i++) {
                            TableRowData removeData = rowList.get(index + 1 + (i - expandStart));

                            if(!TextUtils.isEmpty(removeData.mOrder)) {
                                String key = "[" + removeData.mOrder + "]";
                                if(!expandedKeys.contains(key)) {
                                    expandedKeys += key;
                                }
                            }
                        }

                        allRows.subList(expandStart, expandEnd).clear();

                        displayRows.clear();
                        displayRows.addAll(allRows);

                        // The shrink covers the hidden rows plus the title's expanded height.
                        totalHeight = -(totalHeight + titleData.getExpandedHeight());
                    } else {
                        totalHeight += titleData.getExpandedHeight(); // 확장 높이 계산
                        titleData.isExpand = true;

                        // Reinserted rows come from rowList just after the title. Their keys are
                        // removed so a later two-argument setData shows them again.
                        for(int i = expandStart; expandEnd > i; i++) {
                            TableRowData insertData = rowList.get(index + 1 + (i-expandStart)); // 추가할 데이터 가져와서 넣어줌
                            allRows.add(i, insertData);

                            if(!TextUtils.isEmpty(insertData.mOrder) && !TextUtils.isEmpty(expandedKeys)) {
                                String key = "[" + insertData.mOrder + "]";
                                if(expandedKeys.contains(key))
                                    expandedKeys = expandedKeys.replace(key, "");
                            }
                        }

                        displayRows.clear();
                        displayRows.addAll(allRows);
                    }
                    updateItemHeight(totalHeight);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A null athlete clears any earlier listener. Recycled views would otherwise keep opening a
     * previous athlete.
     */
    public void clickAthleteName(View textView, final AthleteTable resultData) {
        if(textView != null) {
            if(resultData != null) {
                final String athleteCode = resultData.athlete_code;
                textView.setOnClickListener(new ItemContextClickListener(this, textView, athleteCode));
            } else {
                textView.setOnClickListener(null);
            }
        }
    }

    /**
     * Opens SubActivity on the athlete detail fragment, using the tablet variant on tablets.
     * Nothing happens without a context.
     */
    private void openAthleteDetail(Context context, String athletecode) {
        if(context != null) {
            Intent intent = new Intent(context, SubActivity.class);
            intent.putExtra("athletecode", athletecode);
            if(BuildConst.IS_TABLET) {
                intent.putExtra("fragmentName", SubMenuConsts.TABLET_ATHLETES_DETAIL);
            } else {
                intent.putExtra("fragmentName", SubMenuConsts.ATHLETES_DETAIL);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Country names are clickable only for the listed discipline codes and a non-empty NOC code.
     * Otherwise the listener is cleared. With no view or no discipline code set, the view's
     * listener is left as it was.
     */
    public void clickNocName(View textView, final String nocCode) {
        if(textView != null && !TextUtils.isEmpty(disciplineCode)) {
            boolean isContainNoc = false;
            switch(disciplineCode) {
                case "BK":
                case "WB":
                case "BO":
                case "FB":
                case "FT":
                case "HO":
                case "RU":
                case "VO":
                case "WP":
                case "HB":
                case "GB":
                case "VS":
                case "WR":
                    isContainNoc = true;
                    break;
            }
            if(!isContainNoc) {
                textView.setOnClickListener(null);
            } else {
                if(TextUtils.isEmpty(nocCode)) {
                    textView.setOnClickListener(null);
                } else {
                    textView.setOnClickListener(new TabTypeClickListener(this, nocCode));
                }
            }
        }
    }

    /**
     * Uses the adapter's own context, unlike openAthleteDetail, which uses the one passed in. The
     * fragment name again depends on whether the device is a tablet.
     */
    private void openCountryDetail(String nocCode) {
        if(mContext != null) {
            Intent intent = new Intent(mContext, SubActivity.class);
            if (BuildConst.IS_TABLET) {
                intent.putExtra("fragmentName", SubMenuConsts.TABLET_COUNTRIES_DETAIL);
            } else {
                intent.putExtra("fragmentName", SubMenuConsts.COUNTRIES_DETAIL);
            }
            intent.putExtra("noc_code", nocCode);
            mContext.startActivity(intent);
        }
    }
}
