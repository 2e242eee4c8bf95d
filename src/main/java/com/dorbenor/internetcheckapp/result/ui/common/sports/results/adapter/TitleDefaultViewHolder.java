/*
 * Binds simple title rows, an empty-message row, and a row whose table cells the adapter's table
 * manager draws into a GridLayout; which one depends on the layout type given at construction. The
 * constructor finds only the views for that type, and setBindViewHolder switches on the same type.
 * A null model is used only for the empty row, whose message arrives through the varargs params
 * instead of a model.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.table.model.TableRowData;
import com.dorbenor.internetcheckapp.result.common.table.model.TableTitleData;

/**
 *  기본 1line 타이틀을 표시
 *  EMPTY_TYPE 포함
 */
public class TitleDefaultViewHolder extends ResultsDetailItemViewHolder {

    /**
     * Layout type for the empty-message row, in which the whole item view is the text view.
     */
    public static final int EMPTY_TYPE = 0x331;
    /**
     * Layout type for a row whose content is drawn cell by cell into a GridLayout.
     */
    public static final int GRIDLAYOUT_TYPE = 0x332;

    private CustomTextView titleText;
    private CustomTextView emptyText;
    private GridLayout tableGrid; // 테이블 그리드
    private LinearLayout nocLayout;
    private FlagImageView nocFlag;
    private CustomTextView nocName;
    private AutofitTextView fullName;

    public TitleDefaultViewHolder(View view, ResultsDetailItemAdapter adapter, int type) {
        super(view, adapter, type);
        switch (type) {
            case GRIDLAYOUT_TYPE:
                tableGrid = (GridLayout) view.findViewById(R.id.sports_game_table); // 테이블 구조
                break;
            case EMPTY_TYPE:
                // For this type the item view itself must be a CustomTextView, or the cast fails.
                emptyText = (CustomTextView) view;
                break;
            // Types 848 and 849 look up the same single view and only differ in which bind method
            // they reach.
            case 848: // 1줄 타이틀
                titleText = (CustomTextView) view.findViewById(R.id.sports_game_table_title_text);
                break;
            case 849:
                titleText = (CustomTextView) view.findViewById(R.id.sports_game_table_title_text);
                break;
            // The only type with a clickable country block; its flag, code and full name all come
            // from the title data.
            case 830:
                titleText = (CustomTextView) view.findViewById(R.id.sports_game_table_title_text);
                nocLayout = (LinearLayout) view.findViewById(R.id.sports_game_table_title_noc_layout);// 클릭 이벤트 처리
                nocFlag = (FlagImageView) view.findViewById(R.id.sports_game_table_title_nocimage);
                nocName = (CustomTextView) view.findViewById(R.id.sports_game_table_title_nocname);
                fullName = (AutofitTextView) view.findViewById(R.id.sports_game_table_title_fullname);
                setTextAutoFit(fullName);
                break;
        }
    }

    @Override
    public void setBindViewHolder(TableRowData model, int position, Object... params) {
        // With a null model only EMPTY_TYPE binds anything: the message must be a String at index
        // 3 of params. Every other type returns without changes.
        if (model == null) {
            if (params != null && params[3] instanceof String) {
                switch (layoutType) {
                    case EMPTY_TYPE:
                        String emptyString = (String) params[3];
                        emptyText.setText(emptyString);
                        break;
                }
            }
            return;
        }

        TableTitleData data = model.mTitleData;

        switch (layoutType) {
            case 830:  // NOC CODE + FULL NAME + TEXT
                bindNocTitle(data);
                break;
            case 848:
                bindPlainTitle(data);
                break;
            case 849:
                bindTitleOnly(data);
                break;
            case GRIDLAYOUT_TYPE: // 테이블 GridLayout
                // The grid receives the whole row model, not just mTitleData.
                bindTableGrid(model);
                break;
        }

    }

    /**
     * NOC CODE + FULL NAME + TEXT
     *
     * @param data
     */
    private void bindNocTitle(TableTitleData data) {
        if (data == null || mAdapter == null) {
            return;
        }

        if (TextUtils.isEmpty(data.title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(data.title);
        }

        // The country block is hidden only when both the code and the name are empty. Example:
        // with nocNm set and nocCode empty, the block stays visible with empty code text, and
        // fullName shows the name.
        if (TextUtils.isEmpty(data.nocCode) && TextUtils.isEmpty(data.nocNm)) {
            nocLayout.setVisibility(View.GONE);
        } else {
            nocLayout.setVisibility(View.VISIBLE);
            nocName.setText(data.nocCode); // 국가코드
            nocFlag.setFlagImage(data.nocCode); // 국가 이미지
        }

        if (TextUtils.isEmpty(data.nocNm)) { // 국가명
            fullName.setVisibility(View.GONE);
        } else {
            fullName.setVisibility(View.VISIBLE);
            fullName.setText(data.nocNm);
        }

        // The click handler is registered on every bind, even when the block was just hidden and
        // nocCode is empty.
        mAdapter.clickNocName(nocLayout, data.nocCode);
    }

    /**
     * 1줄 타이틀
     *
     * @param data
     */
    private void bindPlainTitle(TableTitleData data) {
        if (data == null) {
            return;
        }
        // Only the text is set; this method never changes visibility.
        titleText.setText(data.title);
    }

    /**
     * Binds the same way as bindPlainTitle, setting the title text and nothing else.
     */
    private void bindTitleOnly(TableTitleData data) {
        if (data == null) {
            return;
        }
        titleText.setText(data.title);
    }


    /**
     * 테이블 GridLayout을 그린다.
     *
     * @param model
     */
    private void bindTableGrid(TableRowData model) {
        // The table manager is reached through the adapter, so nothing can be drawn without one.
        if (mAdapter == null) {
            return;
        }
        mAdapter.getTableManager().drawTableRow(tableGrid, model);
    }

}
