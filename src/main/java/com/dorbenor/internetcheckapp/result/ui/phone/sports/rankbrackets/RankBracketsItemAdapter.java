package com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.table.TableData;
import com.dorbenor.internetcheckapp.result.common.table.TableManager;
import com.dorbenor.internetcheckapp.result.common.table.listener.TableExpandClickListener;
import com.dorbenor.internetcheckapp.result.common.table.model.TableCellData;
import com.dorbenor.internetcheckapp.result.common.table.model.TableRowData;
import com.dorbenor.internetcheckapp.result.common.table.model.TableTitleData;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.model.GameIrmData;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.ResultUtil;
import com.lanleno.simba.android.framework.module.network.protocol.element.BracketsResultElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.GameIrmElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.RankResultElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TableListElement;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

/**
 * Also registered as the table's expand-click listener, so taps on expandable table cells come
 * back here and change which rows are shown.
 */
public class RankBracketsItemAdapter extends BaseHeaderRecyclerAdapter<RankBracketsItemViewHolder> implements TableExpandClickListener {

    /**
     * Used for the resources behind classification titles and the expand row height, and handed to
     * every view holder; buildClassificationTitles calls it whenever a title matches, so it must
     * be set before such bracket data arrives.
     */
    private FragmentActivity activity;
    /**
     * Its runtime type selects the behaviour: RankBracketDetailFragment skips the height estimate,
     * BaseCollapsingSubFragment supplies scroll heights, and RankBracketsTabFragment supplies the
     * empty-message resource.
     */
    private BaseFragment fragment;
    private TableManager tableManager;

    /**
     * Copy of the incoming tables that is handed to tableManager.transform.
     */
    private ArrayList<TableListElement> tableList;
    /**
     * Every row the TableManager produced, including the expandable rows; setRankData replaces
     * this reference with the manager's own list.
     */
    private ArrayList<TableRowData> rowList;
    /**
     * Rows currently shown, in display order; expandTable edits this list and then copies it into
     * visibleRows.
     */
    private ArrayList<TableRowData> allRows;
    /**
     * Rows bound in table mode; adapter positions 0 to size-1 map straight onto this list.
     */
    private ArrayList<TableRowData> visibleRows;


    /**
     * One adapter item per entry in bracket mode, always at positions 0 to size-1.
     */
    private ArrayList<BracketsResultElement.BracketsResultList> bracketList;
    /**
     * The same list object is passed to every view holder, and buildWinnerData clears and refills
     * it in place, so holders see each rebuild.
     */
    private ArrayList<BracketsWinnerData> winnerDataList;
    /**
     * Created lazily by buildClassificationTitles; each title becomes one button item placed after
     * a divider.
     */
    private ArrayList<String> classificationTitles;
    private ArrayList<GameIrmData> irmDataList;
    /**
     * Number of bracket entries with a non-empty round title, counted in buildWinnerData and used
     * by getBracketHeight.
     */
    private int roundCount;
    /**
     * Reserve type that came with the bracket data; it selects the bracket view type, the
     * classification titles and whether winner data is built.
     */
    private String reserveType;

    /**
     * Estimated pixel height of the list contents, set by updateHeight and passed to
     * updateItemHeight after an expand or collapse.
     */
    private int listHeight;
    /**
     * Stays false until a setter receives a non-empty reserve string; getBaseItemCount returns 0
     * while it is false, and nothing here sets it back to false after the constructor.
     */
    private boolean hasData;
    /**
     * When true, the empty-message item is left out of the list and the fragment's own empty view
     * is asked for instead.
     */
    private boolean emptyHidden;
    /**
     * Set by whichever of setRankData or setBracketsData ran last; every layout and height method
     * branches on it.
     */
    private boolean isTableMode;
    /**
     * Changes the classification titles chosen for the JU and WR disciplines.
     */
    private boolean isOg2016;

    private final int itemSpan = 1;
    private final int headerSpan = 1;
    private final int footerSpan = 1;
    private final int emptySpan = 1;

    /**
     * Passed to each view holder and to RankBracketsTabMenu.getSpecialTabType.
     */
    private String documentCode;
    private String disciplineCode;


    /**
     * The discipline code is derived from the document code only here; a later setDocumentCode
     * leaves it unchanged unless setDisciplineCode is called as well.
     */
    public RankBracketsItemAdapter(Context context, View headerView, String doc) {
        super(context, headerView, true);
        documentCode = doc;
        disciplineCode = SportsUtil.getDisciplineCode(documentCode);
        // Read once, so a later change of the current competition code has no effect on this
        // adapter.
        isOg2016 = PreferenceHelper.getInstance().getCurCompCode().equals("OG2016");
        initLists();
    }

    public void setFragmentActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setDocumentCode(String doc) {
        documentCode = doc;
    }

    public void setDisciplineCode(String disciplineCode) {
        this.disciplineCode = disciplineCode;
    }

    /**
     * classificationTitles is not created here; buildClassificationTitles creates it on first use.
     */
    private void initLists() {
        tableList       = new ArrayList<TableListElement>();
        visibleRows     = new ArrayList<TableRowData>();
        bracketList     = new ArrayList<BracketsResultElement.BracketsResultList>();
        winnerDataList  = new ArrayList<BracketsWinnerData>();
        rowList         = new ArrayList<TableRowData>();
        allRows         = new ArrayList<TableRowData>();
        irmDataList     = new ArrayList<GameIrmData>();
        hasData         = false;
    }

    /**
     * Routes expand clicks from the table cells to onExpandClick; the manager passed in must be
     * non-null because a method is called on it at once.
     */
    public void setTableManager(TableManager manager) {
        tableManager = manager;
        tableManager.setExpandClickListener(this);
    }

    public int getListHeight() {
        return listHeight;
    }

    /**
     * Sets listHeight and emptyHidden and tells the fragment whether to show its empty view;
     * isEmpty means the table or bracket content has nothing to show.
     */
    private void updateHeight(boolean isEmpty) {
        // Detail fragments always hide the list's empty item and rely on the fragment's own view;
        // listHeight keeps its previous value.
        if (fragment instanceof RankBracketDetailFragment) {
            emptyHidden = true;
            showEmptyView(isEmpty);
            return;
        }
        // Both stay 0 unless the fragment is a collapsing sub-fragment, and then the phone test
        // below compares against real scroll heights.
        int headerHeight = 0, footerHeight = 0;
        if (isEmpty) {
            if (fragment instanceof BaseCollapsingSubFragment) {
                headerHeight = ((BaseCollapsingSubFragment) fragment).getMaxScrollHeight();
                footerHeight = ((BaseCollapsingSubFragment) fragment).getMinScrollHeight();
            }
            int height = 0;
            if (isTableMode) {
                height = getGameIrmHeight() + getCopyrightHeight();
            } else {
                height = getClassificationHeight() + getGameIrmHeight() + getCopyrightHeight();
            }
            // Phone only: if the collapsing header leaves more room than the footer needs, the
            // empty item is dropped; for example header 1000, footer 200 and content 300 give 700
            // > 200, so emptyHidden is true and listHeight is 0.
            if (!BuildConst.IS_TABLET && headerHeight - height > footerHeight) {
                emptyHidden = true;
                listHeight = 0;
            } else {
                emptyHidden = false;
                listHeight = getEmptyHeight() + height;
            }
            // Passing emptyHidden means the fragment shows its own empty view exactly when the
            // list leaves its empty item out.
            showEmptyView(emptyHidden);
        } else {
            // With content, the estimate adds the table or bracket height to the same footer
            // pieces used in the empty case.
            if (isTableMode) {
                listHeight = tableManager.getTableHeight() + getGameIrmHeight() + getCopyrightHeight();
            } else {
                listHeight = getBracketHeight() + getClassificationHeight() + getGameIrmHeight() + getCopyrightHeight();
            }
            showEmptyView(false);
        }
    }

    /**
     * Builds a fresh IRM layout on each call so the fragment can show irregularity notes even when
     * the list itself has no rows.
     */
    private void showEmptyView(boolean isEmpty) {
        if (fragment != null) {
            if (fragment instanceof RankBracketsTabFragment) {
                ((RankBracketsTabFragment) fragment).showEmptyView(isEmpty, ResultUtil.getIrmDataLayout(mContext, irmDataList));
            } else if (fragment instanceof RankBracketDetailFragment) {
                ((RankBracketDetailFragment) fragment).showEmptyView(isEmpty, ResultUtil.getIrmDataLayout(mContext, irmDataList));
            }
        }
    }

    /**
     * Switches to table mode and rebuilds every row list from the given tables; null data counts
     * as no tables and no IRM entries.
     */
    public void setRankData(RankResultElement data, String reserve) {
        isTableMode = true;
        ArrayList<TableListElement> tables = (data == null)? null : data.tables;
        ArrayList<GameIrmElement> irmDataList = (data == null)? null : data.irmList;
        // Only sets hasData to true, never false; an empty reserve leaves it as it was.
        if (TextUtils.isEmpty(reserve) == false) hasData = true;
        // All row lists are emptied first, so a call with null tables leaves table mode with no
        // rows.
        if (tableList != null) tableList.clear();
        if (visibleRows != null) visibleRows.clear();
        if (rowList != null) rowList.clear();
        if (allRows != null) allRows.clear();
        if (tables != null && tableList != null) tableList.addAll(tables);
        // The local irmDataList hides the field; loadIrmData writes the field, and with a null
        // list the previous IRM entries stay.
        if (irmDataList != null) loadIrmData(irmDataList);
        if (tableManager != null) {
            if (tables != null && tableList != null) {
                tableManager.transform(tableList);
                // From here rowList is the manager's list object, not the one cleared above.
                rowList = tableManager.getRowList();
                // Expandable rows start hidden; allRows then starts as a copy of what is visible.
                if (visibleRows != null) visibleRows.addAll(filterCollapsedRows());
                if (allRows != null && visibleRows != null) allRows.addAll(visibleRows);
            }
        }
        // Empty exactly when no visible rows are left, including when tableManager or tables were
        // null.
        updateHeight(visibleRows == null || visibleRows.size() <= 0);
    }

    /**
     * Switches to bracket mode; reserveType must be stored first because buildWinnerData and
     * buildClassificationTitles read it.
     */
    public void setBracketsData(BracketsResultElement data, String reserve) {
        isTableMode = false;
        reserveType = reserve;
        if (TextUtils.isEmpty(reserveType) == false) hasData = true;
        ArrayList<BracketsResultElement.BracketsResultList> bracketList = (data == null)? null : data.bracketList;
        ArrayList<GameIrmElement> irmDataList = (data == null)? null : data.irmList;
        // Brackets are replaced only when the new list has entries, so null or empty input keeps
        // the previous brackets and winner data.
        if (this.bracketList != null && this.winnerDataList != null &&
                bracketList != null && bracketList.size() > 0) {
            this.bracketList.clear();
            this.bracketList.addAll(bracketList);
            buildWinnerData();
        }
        // With null data the previous IRM entries are kept.
        loadIrmData(irmDataList);
        buildClassificationTitles();
        // Without hasData no height is computed and the fragment's empty view is left unchanged.
        if (hasData) {
            // The list counts as empty only when both brackets and classification titles are
            // missing, because titles alone still give a divider and buttons.
            boolean isBracketEmpty = !(this.bracketList != null && this.bracketList.size() > 0);
            boolean isClassEmpty = !(classificationTitles != null && classificationTitles.size() > 0);
            updateHeight(isBracketEmpty && isClassEmpty);
        }
    }

    /**
     * Rebuilds classificationTitles from disciplineCode, reserveType and isOg2016; each branch
     * adds at most one title, so the list has 0 or 1 entries.
     */
    private void buildClassificationTitles() {
        if (classificationTitles == null) classificationTitles = new ArrayList<String>();
        classificationTitles.clear();
        // An empty reserve type always leaves the list empty.
        if (TextUtils.isEmpty(reserveType)) return;
        // Example: disciplineCode "FE" with "REQUEST_RESERVE_PLACING_9_12" adds the 9-12
        // classification title; "WP" with the same reserve type adds nothing.
        switch (disciplineCode) {
            case "FE":
            case "RU":
                switch (reserveType) {
                    case "REQUEST_RESERVE_PLACEMENT":
                    case "REQUEST_RESERVE_PLACING_5_8":
                        classificationTitles.add(activity.getResources().getString(R.string.rank_brackets_classification_5_8));
                        break;
                    case "REQUEST_RESERVE_PLACING_9_12":
                        classificationTitles.add(activity.getResources().getString(R.string.rank_brackets_classification_9_12));
                        break;
                }
                break;
            case "WP":
                if (reserveType.equals("REQUEST_RESERVE_PLACING_5_8"))
                    classificationTitles.add(activity.getResources().getString(R.string.rank_brackets_classification_5th_8th));
                break;
            case "TK":
                if (reserveType.equals("REQUEST_RESERVE_SEMIFINALS"))
                    classificationTitles.add(activity.getResources().getString(R.string.rank_brackets_repechages));
                break;
            case "JU":
                // For OG2016, JU and WR show a repechage title under the semifinals reserve.
                if (isOg2016) {
                    if (reserveType.equals("REQUEST_RESERVE_SEMIFINALS"))
                        classificationTitles.add(activity.getResources().getString(R.string.rank_brackets_repechages));
                } else {
                    // Outside OG2016, JU adds a repechage group title only under the repechages
                    // reserve and only when getSpecialTabType returns 301 for this document.
                    if (reserveType.equals("REQUEST_RESERVE_REPECHAGES")) {
                        if (RankBracketsTabMenu.getSpecialTabType(documentCode) == 301)
                            classificationTitles.add(activity.getResources().getString(R.string.rank_brackets_repechage_group));
                    }
                }
                break;
            case "WR":
                if (isOg2016) {
                    if (reserveType.equals("REQUEST_RESERVE_SEMIFINALS"))
                        classificationTitles.add(activity.getResources().getString(R.string.rank_brackets_repechages));
                }
                break;
        }
    }

    /**
     * Rebuilds winnerDataList and roundCount; for an empty reserve or the finals and placement
     * types it returns at once, leaving both with their previous values.
     */
    private void buildWinnerData() {
        if (TextUtils.isEmpty(reserveType) == false) {
            if (reserveType.equals("REQUEST_RESERVE_FINALS") ||
                    reserveType.equals("REQUEST_RESERVE_PLACEMENT") ||
                    reserveType.equals("REQUEST_RESERVE_PLACING_5_8") ||
                    reserveType.equals("REQUEST_RESERVE_PLACING_9_12")) {
                return;
            }
        } else {
            return;
        }
        // Reset before the loop so the counts and links come only from the current bracketList.
        roundCount = 0;
        winnerDataList.clear();
        BracketsWinnerData dataItem = null;
        boolean isFound = false;
        // Example: entries A and B whose first items both name next document X with different
        // orders give two records, marked 233 and 234; a later entry equal to A in type, order and
        // next code adds nothing.
        for (BracketsResultElement.BracketsResultList bracketItem : bracketList) {
            if (bracketItem != null) {
                // Counted per entry with a round title, even when that entry has no bracket items.
                if (TextUtils.isEmpty(bracketItem.round_title) == false) roundCount++;
                if (bracketItem.bracket != null) {
                    for (int i = 0; i < bracketItem.bracket.size(); i++) {
                        // Only the first item of each entry is used; if it is null the entry adds
                        // no record, since later indexes skip this branch.
                        if (i == 0) {
                            BracketsResultElement.BracketsResultList.BracketsResultItem bracketResultItem = bracketItem.bracket.get(i);
                            if (bracketResultItem != null) {
                                dataItem = new BracketsWinnerData(bracketItem.item_order, bracketResultItem.item_code, bracketResultItem.next_document_code);
                                isFound = false;
                                for (BracketsWinnerData winnerItem : winnerDataList) {
                                    // Only the first record with the same next document code is
                                    // compared, because of the break below.
                                    if (winnerItem.getNextDocumentCode().equals(bracketResultItem.next_document_code)) {
                                        if (winnerItem.getItemType().equals(bracketResultItem.item_code) &&
                                                winnerItem.getItemOrder().equals(bracketItem.item_order)) {
                                            isFound = true;
                                        } else {
                                            // two entries lead to the same next match: mark both as rivals
                                            winnerItem.setRivalPosition(233);
                                            dataItem.setRivalPosition(234);
                                        }
                                        break;
                                    }
                                }
                                // A record equal to an existing one in type, order and next code
                                // is skipped; a rival is still added after both are marked.
                                if (isFound == false) winnerDataList.add(dataItem);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces irmDataList only when a list is given; entries lacking either text or code are
     * dropped, so the result may be shorter than the input.
     */
    private void loadIrmData(ArrayList<GameIrmElement> irmList) {
        if (irmList != null) {
            if (irmDataList != null) irmDataList.clear();
            for (GameIrmElement data : irmList) {
                if (data != null) {
                    GameIrmData irmdata = new GameIrmData();
                    if (TextUtils.isEmpty(data.irm_text) == false &&
                            TextUtils.isEmpty(data.irm_code) == false) {
                        irmdata.irm_text = data.irm_text;
                        irmdata.irm_code = data.irm_code;
                        if (irmDataList != null) irmDataList.add(irmdata);
                    }
                }
            }
        }
    }

    /**
     * Bracket height = margin + (round height + margin) per titled round + (margin + title +
     * table) per entry; with 45, 40, 114 and 336 pixels, 2 rounds and 3 entries it gives 45 + 85*2
     * + 495*3 = 1700.
     */
    private int getBracketHeight() {
        int height = 0;
        if (mContext != null) {
            if (bracketList != null && bracketList.size() > 0) {
                int topMargin = 0;
                if (BuildConst.IS_TABLET) {
                    topMargin = mContext.getResources().getDimensionPixelSize(R.dimen._12px);
                } else {
                    topMargin = mContext.getResources().getDimensionPixelSize(R.dimen._45px);
                }

                int itemHeightRoundTitle = 0;
                if (BuildConst.IS_TABLET) {
                    itemHeightRoundTitle = mContext.getResources().getDimensionPixelSize(R.dimen._60px);
                } else {
                    itemHeightRoundTitle = mContext.getResources().getDimensionPixelSize(R.dimen._114px);
                }

                int itemHeightEachRound = 0;
                if (BuildConst.IS_TABLET) {
                    itemHeightEachRound = mContext.getResources().getDimensionPixelSize(R.dimen._25px);
                } else {
                    itemHeightEachRound = mContext.getResources().getDimensionPixelSize(R.dimen._40px);
                }

                int itemHeightEachTable = 0;
                if (BuildConst.IS_TABLET) {
                    itemHeightEachTable = mContext.getResources().getDimensionPixelSize(R.dimen._188px);
                } else {
                    itemHeightEachTable = mContext.getResources().getDimensionPixelSize(R.dimen._336px);
                }
                height = topMargin;
                height = height + ((itemHeightEachRound + topMargin) * roundCount);
                height = height + ((topMargin + itemHeightRoundTitle + itemHeightEachTable) * bracketList.size());
            } else {
                emptyHidden = false;
                height = getEmptyHeight();
            }
        }
        return height;
    }

    /**
     * Two margins plus spacing plus one row per title; with 54, 45 and 117 pixels and one title
     * this is 54 + 45 + 117 + 54 = 270.
     */
    private int getClassificationHeight() {
        int height = 0;
        if (mContext != null) {
            if (classificationTitles != null && classificationTitles.size() > 0) {
                int topMargin = 0;
                if (BuildConst.IS_TABLET) {
                    topMargin = mContext.getResources().getDimensionPixelSize(R.dimen._30px);
                } else {
                    topMargin = mContext.getResources().getDimensionPixelSize(R.dimen._54px);
                }

                int itemHeight = 0;
                if (BuildConst.IS_TABLET) {
                    itemHeight = mContext.getResources().getDimensionPixelSize(R.dimen._50px);
                } else {
                    itemHeight = mContext.getResources().getDimensionPixelSize(R.dimen._117px);
                }

                int spacing = getSpacingHeight();
                height = topMargin + spacing + (itemHeight * classificationTitles.size()) + topMargin;
            }
        }
        return height;
    }

    private int getSpacingHeight() {
        int spacing = 0;
        if (mContext != null) {
            if (BuildConst.IS_TABLET) {
                spacing = mContext.getResources().getDimensionPixelSize(R.dimen._20px);
            } else {
                spacing = mContext.getResources().getDimensionPixelSize(R.dimen._45px);
            }
        }
        return spacing;
    }

    /**
     * Zero without IRM entries; otherwise margin + spacing + one row per entry plus one extra row.
     */
    public int getGameIrmHeight() {
        int height = 0;
        if (mContext != null) {
            if (irmDataList != null && irmDataList.size() > 0) {
                int topMargin = 0;
                if (BuildConst.IS_TABLET) {
                    topMargin = mContext.getResources().getDimensionPixelSize(R.dimen._10px);
                } else {
                    topMargin = mContext.getResources().getDimensionPixelSize(R.dimen._20px);
                }

                int spacing = getSpacingHeight();

                int itemHeight = 0;
                if (BuildConst.IS_TABLET) {
                    itemHeight = mContext.getResources().getDimensionPixelSize(R.dimen._20px);
                } else {
                    itemHeight = mContext.getResources().getDimensionPixelSize(R.dimen._40px);
                }

                int dataItemSize = irmDataList.size();
                // Example: 2 entries with 20, 45 and 40 pixels give 20 + 45 + 40*3 = 185.
                dataItemSize += 1;
                height = topMargin + spacing + (itemHeight * dataItemSize);
            }
        }
        return height;
    }

    /**
     * Always non-zero with a context: two spacings, a margin and four rows, for example 45*2 + 6 +
     * 40*4 = 256 pixels.
     */
    public int getCopyrightHeight() {
        int height = 0;
        if (mContext != null) {
            int spacing = getSpacingHeight();
            int topMargin = 0;
            if (BuildConst.IS_TABLET) {
                topMargin = mContext.getResources().getDimensionPixelSize(R.dimen._2px);
            } else {
                topMargin = mContext.getResources().getDimensionPixelSize(R.dimen._6px);
            }
            int itemHeight = 0;
            if (BuildConst.IS_TABLET) {
                itemHeight = mContext.getResources().getDimensionPixelSize(R.dimen._20px);
            } else {
                itemHeight = mContext.getResources().getDimensionPixelSize(R.dimen._40px);
            }
            height = (spacing * 2) + topMargin + (itemHeight * 4);
        }
        return height;
    }

    /**
     * Height of the empty-message item, never below 0; on phones it is 0 unless the fragment is a
     * collapsing sub-fragment, and on tablets 0 without a context.
     */
    private int getEmptyHeight() {
        int height = 0;
        if (BuildConst.IS_TABLET) {
            if (mContext != null) {
                // Tablet: starts from screen height minus status bar, then removes the toolbar,
                // the portrait-only top padding, the tab menu and the tab bar.
                int listHeight = SBDeviceInfo.getHeightEx() - SBDeviceInfo.getStatusBarHeight();
                int toolbarHeight = 0, paddingTop = 0, tabbarHeight = 0, tabMenuHeight = 0;
                toolbarHeight = mContext.getResources().getDimensionPixelSize(R.dimen.toolbar_container_height);

                if (SBDeviceInfo.isDisplayLandscape()) {
                    paddingTop = 0;
                } else {
                    paddingTop = mContext.getResources().getDimensionPixelSize(R.dimen._108px);
                }
                tabMenuHeight = mContext.getResources().getDimensionPixelSize(R.dimen._230px);
                tabbarHeight = mContext.getResources().getDimensionPixelSize(R.dimen.sliding_tab_height);
                listHeight = listHeight - toolbarHeight - paddingTop - tabMenuHeight - tabbarHeight;
                // Takes away the footer content, but keeps at least a quarter of the free space:
                // 1600 free with 500 of footer gives 1100, while 1600 with 1500 gives 400.
                height = listHeight - (isTableMode ? (getGameIrmHeight() + getCopyrightHeight()) : (getClassificationHeight() + getGameIrmHeight() + getCopyrightHeight()));
                height = Math.max(height, listHeight / 4);
            }
        } else {
            if (fragment instanceof BaseCollapsingSubFragment) {
                int defaultHeight = 0;
                // With table mode or brackets present the minimum scroll height is used; otherwise
                // the maximum scroll height less the footer, so the empty item fills what the
                // footer leaves.
                if (isTableMode || (bracketList != null && bracketList.size() > 0)) {
                    defaultHeight = ((BaseCollapsingSubFragment) fragment).getMinScrollHeight();
                } else {
                    int maxHeight = ((BaseCollapsingSubFragment) fragment).getMaxScrollHeight();
                    int footerHeight = getClassificationHeight() + getGameIrmHeight() + getCopyrightHeight();
                    defaultHeight = maxHeight - footerHeight;
                }
                height = defaultHeight;
            }
        }
        height = Math.max(0, height);
        return height;
    }

    // View types: 827/830/918 table rows, 919-922 bracket items, 923 classification button,
    // 924 divider, 925 irregularity info, 926 copyright, 927 empty view
    @Override
    public RankBracketsItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type not listed, and the holder is then built with a null view.
        View resultView = null;

        switch (viewType) {
            case 919:
                resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_rank_brackets_item_normal, parent, false);
                break;
            case 921:
                resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_rank_brackets_item_final, parent, false);
                break;
            case 920:
                resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_rank_brackets_item_placement, parent, false);
                break;
            case 922:
                resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_rank_brackets_item_q, parent, false);
                break;
            case 923:
                resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_rank_brackets_bottom_button, parent, false);
                break;
            case 924:
                resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_additional_info_divider, parent, false);
                break;
            case 925:
                // The IRM view is built from the current entries instead of inflated, so it shows
                // the entries held when the holder is created.
                resultView = ResultUtil.getIrmDataLayout(mContext, irmDataList);
                break;
            case 926:
                resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_additional_info_copyright, parent, false);
                break;
            case 918:
                resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table, parent, false);
                break;
            case 827:
                resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_empty, parent, false);
                break;
            case 830:
                resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_table_title_text_v_ni_nn_fn, parent, false);
                break;
            case 927:
                resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_rank_brackets_empty, parent, false);
                break;
        }

        // The view type travels on the view as its tag.
        if (resultView != null) resultView.setTag(viewType);

        // Each holder gets the shared winnerDataList and the current documentCode.
        return new RankBracketsItemViewHolder(activity, resultView, this, winnerDataList, documentCode);
    }

    @Override
    public void onBindBaseViewHolder(RankBracketsItemViewHolder holder, int position) {
        if (holder != null) {
            if (isTableMode) {
                if (visibleRows != null && visibleRows.size() > 0) {
                    if (position < visibleRows.size()) {
                        holder.setBindViewHolder(visibleRows.get(position), position);
                    }
                }  else {
                    if (position == 0 && emptyHidden == false) {
                        int empty_msg_res = 0;
                        if (fragment instanceof RankBracketsTabFragment) {
                            empty_msg_res = ((RankBracketsTabFragment) fragment).getEmptyTextResource();
                        }
                        // The empty item gets its computed height and the message resource, which
                        // is 0 unless the fragment is a RankBracketsTabFragment.
                        holder.setBindViewHolder(new Object(), position, getEmptyHeight(), empty_msg_res);
                    }
                }
            } else {
                int brSize = bracketList != null? bracketList.size() : 0;
                int classificationSize = classificationTitles != null? classificationTitles.size() : 0;
                if (bracketList != null && brSize > 0) {
                    if (position < brSize) {
                        holder.setBindViewHolder(bracketList.get(position), position);
                    } else if (position > brSize && position < (brSize + 1) + classificationSize) {
                        int classificationIndex = position - 1 - brSize;
                        if (classificationTitles != null) holder.setBindViewHolder(classificationTitles.get(classificationIndex), position);
                    }
                } else {
                    if (emptyHidden == false) {
                        if (position == 0) {
                            int empty_msg_res = 0;
                            if (fragment instanceof RankBracketsTabFragment) {
                                empty_msg_res = ((RankBracketsTabFragment) fragment).getEmptyTextResource();
                            }
                            holder.setBindViewHolder(new Object(), position, getEmptyHeight(), empty_msg_res);
                        } else if (position > 1 && position < 2 + classificationSize) {
                            int classificationIndex = position - 1 - 1;
                            if (classificationTitles != null) holder.setBindViewHolder(classificationTitles.get(classificationIndex), position);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getBaseViewType(int position) {
        int result = 0;
        if (isTableMode) {
            boolean hasIrmData = (irmDataList != null && irmDataList.size() > 0);
            if (visibleRows != null && visibleRows.size() > 0) {
                if (position < visibleRows.size()) {
                    // Rows of type "default", "b-type1" or "b-type2" are title rows; any other
                    // type is a table row (918).
                    String cellType = visibleRows.get(position).type;
                    if (TextUtils.isEmpty(cellType) == false &&
                            (cellType.equals("default") ||
                                    cellType.equals("b-type1") ||
                                    cellType.equals("b-type2"))) {
                        TableTitleData titleData = visibleRows.get(position).mTitleData;
                        // A title row whose title data carries a type gets the titled layout
                        // (830); otherwise the empty title layout (827).
                        result = (titleData != null && TextUtils.isEmpty(titleData.type) == false)?
                                830 : 827;
                    } else {
                        result = 918;
                    }
                } else if (position == visibleRows.size()) {
                    result = hasIrmData? 925 : 926;
                } else {
                    result = 926;
                }
            } else {
                if (emptyHidden == false) {
                    if (position < 1) {
                        result = 927;
                    } else {
                        if (hasIrmData && position < 2) {
                            result = 925;
                        } else {
                            result = 926;
                        }
                    }
                }
            }
        } else {
            int classificationSize = (classificationTitles != null && classificationTitles.size() > 0)? classificationTitles.size() : 0;
            boolean hasIrmData = (irmDataList != null && irmDataList.size() > 0);
            if (bracketList != null && bracketList.size() > 0) {
                if (position < bracketList.size()) {
                    if (TextUtils.isEmpty(reserveType) == false) {
                        // The default label matches only reserve types not named in the other
                        // cases, wherever it stands in the switch.
                        switch (reserveType) {
                            case "REQUEST_RESERVE_FINALS":
                                result = 921;
                                break;
                            default:
                                result = hasQualifiedItem(position)? 922 : 919;
                                break;
                            // Semifinals use the normal item, except for BX, WF and FE, which use
                            // the final layout.
                            case "REQUEST_RESERVE_SEMIFINALS":
                                result = 919;
                                if (TextUtils.isEmpty(disciplineCode) == false) {
                                    switch (disciplineCode) {
                                        case "BX":
                                        case "WF":
                                        case "FE":
                                            result = 921;
                                            break;
                                    }
                                }
                                break;
                            case "REQUEST_RESERVE_PLACEMENT":
                            case "REQUEST_RESERVE_PLACING_5_8":
                            case "REQUEST_RESERVE_PLACING_9_12":
                                result = 920;
                                break;
                        }
                    } else {
                        result = hasQualifiedItem(position)? 922 : 919;
                    }
                } else if (position == bracketList.size()) {
                    if (classificationSize > 0) {
                        result = 924;
                    } else if (hasIrmData) {
                        result = 925;
                    } else {
                        result = 926;
                    }
                } else if (classificationSize > 0 && position < (1 + bracketList.size()) + classificationSize) {
                    result = 923;
                } else if (classificationSize > 0 && hasIrmData &&
                        position < (1 + bracketList.size()) + classificationSize + 1) {
                    result = 925;
                } else {
                    result = 926;
                }
            } else {
                if (emptyHidden == false) {
                    if (position < 1) {
                        result = 927;
                    } else if (classificationSize > 0 && position < 1 + 1) {
                        result = 924;
                    } else if (classificationSize > 0 && position < 1 + 1 + classificationSize) {
                        result = 923;
                    } else {
                        if (hasIrmData && position < 1 + 1 + classificationSize + 1) {
                            result = 925;
                        } else {
                            result = 926;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * True when any item of the entry at this position has ext_code "Q"; it then gets the
     * qualified layout (922).
     */
    private boolean hasQualifiedItem(int position) {
        boolean r = false;
        if (bracketList != null && position < bracketList.size()) {
            ArrayList<BracketsResultElement.BracketsResultList.BracketsResultItem> bracketArray = bracketList.get(position).bracket;
            for (BracketsResultElement.BracketsResultList.BracketsResultItem bracketItem : bracketArray) {
                if (TextUtils.isEmpty(bracketItem.ext_code) == false &&
                        bracketItem.ext_code.equals("Q")) {
                    r = true;
                    break;
                }
            }
        }
        return r;
    }

    @Override
    public int getBaseItemCount() {
        int result = 0;
        if (hasData) {
            if (isTableMode) {
                result = visibleRows == null? 0 : visibleRows.size();
                if (result == 0 && emptyHidden == false) result += 1;
                if (result > 0) {
                    if (irmDataList != null && irmDataList.size() > 0) result += 1;
                    result += 1; //copyright
                }
            } else {
                result = bracketList == null? 0 : bracketList.size();
                if (result == 0 && emptyHidden == false) result += 1; // 1 item  - empty text
                if (result > 0) {
                    int cSize = classificationTitles != null? classificationTitles.size() : 0;
                    if (cSize > 0) result += 1 + cSize; // 1 item for divider
                    if (irmDataList != null && irmDataList.size() > 0) result += 1; // 1 item for irr
                    result += 1; //copyright
                }
            }
        }
        return result;

    }

    public TableManager getTableManager() {
        return tableManager;
    }

    /**
     * Drops the table manager and the table and bracket lists; winner data, IRM entries and
     * classification titles are kept. Later setters leave the nulled lists null, so the adapter
     * then reports empty content.
     */
    public void clearData() {
        if (tableManager != null) tableManager = null;
        if (tableList != null) {
            tableList.clear();
            tableList = null;
        }
        if (visibleRows != null) {
            visibleRows.clear();
            visibleRows = null;
        }
        if (bracketList != null) {
            bracketList.clear();
            bracketList = null;
        }
        if (rowList != null) {
            rowList.clear();
            rowList = null;
        }
        if (allRows != null) {
            allRows.clear();
            allRows = null;
        }
    }

    /**
     * Returns rowList without rows whose height equals the expand row height; null rows are kept
     * so positions line up with rowList.
     */
    private ArrayList<TableRowData> filterCollapsedRows() {
        ArrayList<TableRowData> filteredRows = new ArrayList<TableRowData>();
        if (rowList != null && mContext != null) {
            // Must use the same dimension as expandTable, since a row is recognised as expandable
            // only by its exact height.
            int expandRowHeight = BuildConst.IS_TABLET?
                    mContext.getResources().getDimensionPixelSize(R.dimen._36px) : mContext.getResources().getDimensionPixelSize(R.dimen._66px);
            TableRowData itemRow = null;
            for (int i = 0; rowList.size() > i; i++) {
                itemRow = rowList.get(i);
                if (itemRow != null) {
                    if (itemRow.mHeight != expandRowHeight) filteredRows.add(itemRow);
                } else {
                    filteredRows.add(itemRow);
                }
            }
        }
        return filteredRows;
    }

    @Override
    public void onExpandClick(TableCellData cellData) {
        expandTable(cellData);
    }

    /**
     * Toggles the expandable rows under the clicked row, then refreshes the list; it needs
     * activity, tableManager and all row lists to be set, or it does nothing.
     */
    public void expandTable(TableCellData cellData) {
        if (cellData != null) {
            if (activity != null) {
                // Shows or hides the expandable rows that follow the clicked row
                int tablePosition = cellData.mTableOrder;
                int expandRowHeight = BuildConst.IS_TABLET?
                        activity.getResources().getDimensionPixelSize(R.dimen._36px) : activity.getResources().getDimensionPixelSize(R.dimen._66px);
                if (visibleRows != null && tableManager != null && rowList != null && allRows != null) {
                    TableData tableData = tableManager.getTableData(tablePosition - 1);
                    if (tableData != null) {
                        // Sums the row counts of the earlier tables to find where this table
                        // starts in rowList; with tables of 5 and 6 rows, a click in table 2
                        // starts at 5.
                        int tableStartIndex = 0;
                        for (int i = 0; tablePosition - 1 > i; i++) {
                            TableData aTableData = tableManager.getTableData(i);
                            if (aTableData == null) break;
                            tableStartIndex += aTableData.getRowCount();
                        }
                        ArrayList<TableRowData> tableRowList = tableData.getRowList();
                        if (tableRowList != null) {
                            TableRowData firstDataRow = tableData.getRowList().get(0);
                            // 1 when the table begins with a title row, so the cell's row position
                            // is shifted past it.
                            int bTY = (firstDataRow.mTitleData != null && TextUtils.isEmpty(firstDataRow.mTitleData.type) == false)? 1 : 0;
                            // Example: start 5, mRowPosition 1 and a title row give rowList index
                            // 7 for the clicked row.
                            int startRowIndex = tableStartIndex + (cellData.mRowPosition + bTY);
                            TableRowData dataRow = rowList.get(startRowIndex);
                            if (dataRow != null) {
                                // Finds where the clicked row currently sits in allRows, which
                                // shifts as other tables expand.
                                int startIndexInRowList = allRows.indexOf(dataRow);
                                int expandSize = 0, expandStartIndex = cellData.mRowPosition + bTY + 1;
                                TableRowData expandDataRow = null;
                                // Counts the expandable rows directly under the clicked row,
                                // stopping at the first row of another height or at the table's
                                // end.
                                for (; tableData.getRowCount() > expandStartIndex; expandStartIndex++) {
                                    expandDataRow = tableRowList.get(expandStartIndex);
                                    if (expandDataRow != null && expandDataRow.mHeight == expandRowHeight) {
                                        expandSize += 1;
                                    } else {
                                        break;
                                    }
                                }
                                if (cellData.mIsExpand) {
                                    cellData.mIsExpand = false;
                                    // Collapsing removes the expandSize rows just after the
                                    // clicked row; for index 10 and expandSize 2 that is allRows
                                    // positions 11 and 12.
                                    allRows.subList(startIndexInRowList + 1, startIndexInRowList + expandSize + 1).clear();
                                    visibleRows.clear();
                                    visibleRows.addAll(allRows);
                                } else {
                                    // Expanding copies rows startRowIndex + 1 to startRowIndex +
                                    // expandSize from rowList into allRows right after the clicked
                                    // row.
                                    cellData.mIsExpand = true;
                                    TableRowData expandItem = null;
                                    for (int i = startIndexInRowList + 1; (startIndexInRowList + expandSize + 1) > i; i++) {
                                        expandItem = rowList.get((i - startIndexInRowList) + startRowIndex);
                                        // The last inserted row gets a bottom line on all its
                                        // cells.
                                        if (i == startIndexInRowList + expandSize) {
                                            if (expandItem != null && expandItem.mColumnDataList != null) {
                                                for (int j = 0; expandItem.mColumnDataList.size() > j; j++) {
                                                    TableCellData cData = expandItem.mColumnDataList.get(j);
                                                    if (cData != null) cData.mIsBottomLine = true;
                                                }
                                            }
                                        }
                                        allRows.add(i, expandItem);
                                    }
                                    visibleRows.clear();
                                    visibleRows.addAll(allRows);
                                }
                                // Passes the listHeight from the last updateHeight call; it is not
                                // recomputed for the added or removed rows.
                                updateItemHeight(listHeight);
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Record built from the first item of a bracket entry: its order, item code and next document
     * code, plus the rivalPosition value read by the view holders.
     */
    public class BracketsWinnerData {
        private String itemOrder;
        private String itemType;
        private String nextDocumentCode;
        private int rivalPosition;

        public BracketsWinnerData(String itemOrder, String itemType, String nextDocumentCode) {
            this.itemOrder = itemOrder;
            this.itemType = itemType;
            this.nextDocumentCode = nextDocumentCode;
            // Starts at 232; buildWinnerData sets it to 233 or 234 when two records share a next
            // document code.
            this.rivalPosition = 232;
        }

        public String getItemOrder() {
            return itemOrder;
        }

        public String getItemType() {
            return itemType;
        }

        public String getNextDocumentCode() {
            return nextDocumentCode;
        }

        public int getRivalPosition() {
            return rivalPosition;
        }

        public void setRivalPosition(int position) {
            rivalPosition = position;
        }
    }

}
