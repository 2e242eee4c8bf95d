/*
 * Binds a list of discipline entries to RecyclerView rows, each showing a discipline icon and name
 * (or the raw code for the "All" entry), a check button, a favourite mark and an underline.
 * Selection state lives in the adapter. Binding a checked entry records its button and position,
 * and the static accessors let the item click listener read and replace that state and reach the
 * list and the category listener.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleCategoryFragment.ScheduleCategoryDisciplineInfo;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleCategoryFragment.ScheduleCategoryItemType;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.listeners.ICategoryListener;

import java.util.ArrayList;

import unnamed.CategoryItemClickListener;
import unnamed.ScheduleCategoryViewHolder;

public class ScheduleCategoryListAdapter extends BaseMemoryManageRecyclerViewAdapter {

    private Context                   context;
    /**
     * Points to the check button of the checked row most recently bound, or to whatever the click
     * listener last stored through setSelectedButton.
     */
    private CustomCheckButton         selectedButton;
    private int                       selectedPosition;
    /**
     * When false, rows are dimmed, disabled and get no new click listener. It is read only in
     * onBindViewHolder, so setEnable affects only rows bound afterwards.
     */
    private boolean                   enabled                   = true;
    /**
     * Set only by the three-argument constructor. When true, every row's check button is hidden.
     */
    private boolean                   hideSelectionIndicator    = false;

    /**
     * Held by reference, not copied, so changes to the caller's list show at the next bind. May be
     * null, which getItemCount reports as zero rows.
     */
    private ArrayList<ScheduleCategoryDisciplineInfo> disciplineInfos;
    private ICategoryListener listener                  = null;

    // Accessors used by the item click listener
    public static int setSelectedPosition(ScheduleCategoryListAdapter adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }

    public static CustomCheckButton getSelectedButton(ScheduleCategoryListAdapter adapter) {
        return adapter.selectedButton;
    }

    public static CustomCheckButton setSelectedButton(ScheduleCategoryListAdapter adapter, CustomCheckButton button) {
        adapter.selectedButton = button;
        return button;
    }

    public static int getSelectedPosition(ScheduleCategoryListAdapter adapter) {
        return adapter.selectedPosition;
    }

    public static ArrayList getDisciplineInfos(ScheduleCategoryListAdapter adapter) {
        return adapter.disciplineInfos;
    }

    public static ICategoryListener getListener(ScheduleCategoryListAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Leaves check buttons visible, the same as passing false to the other constructor.
     */
    public ScheduleCategoryListAdapter(Context context, ArrayList<ScheduleCategoryDisciplineInfo> aDisciplineInfos) {
        this.context = context;
        this.disciplineInfos = aDisciplineInfos;
    }

    public ScheduleCategoryListAdapter(Context context, ArrayList<ScheduleCategoryDisciplineInfo> aDisciplineInfos, boolean aHideSelectionIndicator) {
        this.context = context;
        this.disciplineInfos = aDisciplineInfos;
        this.hideSelectionIndicator = aHideSelectionIndicator;
    }

    private int getItemLayoutId() {
        int resourceId = BuildConst.IS_TABLET ? R.layout.tablet_sports_favorite_category_item : R.layout.sports_favorite_category_item;
        return resourceId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(getItemLayoutId(), viewGroup, false);
        ScheduleCategoryViewHolder holder = new ScheduleCategoryViewHolder(this, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // An entry with an empty or null discipline code is skipped entirely, so a recycled view
        // keeps whatever the previous entry left in it.
        if (disciplineInfos != null && !TextUtils.isEmpty(disciplineInfos.get(position).getDisciplineCode())) {

            ScheduleCategoryDisciplineInfo disciplineInfo = disciplineInfos.get(position);
            ScheduleCategoryViewHolder viewHolder = (ScheduleCategoryViewHolder)holder;


            // The "All" entry has no icon and shows its code as its title. On tablets both
            // branches set the left padding (_40px here, _30px otherwise), because a recycled view
            // would otherwise keep the last row's value.
            if (disciplineInfo.getDisciplineCode().equals("All")) {
                viewHolder.iconView.setVisibility(View.GONE);
                viewHolder.titleText.setText(disciplineInfo.getDisciplineCode());
                if (BuildConst.IS_TABLET) {
                    viewHolder.contentLayout.setPadding(context.getResources().getDimensionPixelSize(R.dimen._40px), viewHolder.contentLayout.getPaddingTop(), viewHolder.contentLayout.getPaddingRight(), viewHolder.contentLayout.getPaddingBottom());
                }
            } else {
                // Other codes are mapped through SportsUtil to a display name and a colour icon
                // selector.
                String disciplineName = SportsUtil.getDisciplineName(disciplineInfo.getDisciplineCode());
                int resourceId = SportsUtil.getSportsImgResource(disciplineInfo.getDisciplineCode(), "color");
                viewHolder.iconView.setBackgroundDrawable(SportsUtil.getDisciplineImgSelectorDrawable(resourceId, disciplineInfo.getDisciplineCode()));
                viewHolder.titleText.setText(disciplineName);
                viewHolder.iconView.setVisibility(View.VISIBLE);
                if (BuildConst.IS_TABLET) {
                    viewHolder.contentLayout.setPadding(context.getResources().getDimensionPixelSize(R.dimen._30px), viewHolder.contentLayout.getPaddingTop(), viewHolder.contentLayout.getPaddingRight(), viewHolder.contentLayout.getPaddingBottom());
                }
            }
            viewHolder.itemView.setBackgroundResource(disciplineInfo.getBackgroundType());

            if (hideSelectionIndicator) {
                viewHolder.checkButton.setVisibility(View.GONE);
            } else {
                viewHolder.checkButton.setVisibility(View.VISIBLE);
            }

            // Binding is what records the selection, so with several checked entries the fields
            // end up on the last one bound.
            if (disciplineInfo.isChecked()) {
                viewHolder.checkButton.setSelected(true);
                selectedButton = viewHolder.checkButton;
                selectedPosition = position;
            } else {
                viewHolder.checkButton.setSelected(false);
            }

            // The favourite mark follows the entry's item view type matching the Favourite
            // ordinal, not a separate flag.
            if (disciplineInfo.getItemViewType() == ScheduleCategoryItemType.Favourite.ordinal()) {
                viewHolder.favouriteMark.setVisibility(View.VISIBLE);
            } else {
                viewHolder.favouriteMark.setVisibility(View.GONE);
            }

            if (disciplineInfo.isUnderLine()) {
                viewHolder.underLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.underLine.setVisibility(View.GONE);
            }

            // Bottom margin of the item comes from its last padding value
            ((RecyclerView.LayoutParams)viewHolder.itemView.getLayoutParams()).setMargins(((RecyclerView.LayoutParams)viewHolder.itemView.getLayoutParams()).leftMargin,
                    ((RecyclerView.LayoutParams)viewHolder.itemView.getLayoutParams()).topMargin,
                    ((RecyclerView.LayoutParams)viewHolder.itemView.getLayoutParams()).rightMargin,
                    disciplineInfo.getLastPaddingBottom());

            // A disabled row is drawn at 0.6 alpha and gets no new listener. setEnabled(false) on
            // the row view keeps its clicks from being delivered.
            if (enabled) {
                viewHolder.itemView.setOnClickListener(new CategoryItemClickListener(this, viewHolder, position));
                viewHolder.itemView.setAlpha(1.0f);
            } else {
                viewHolder.itemView.setAlpha(0.6f);
            }
            viewHolder.itemView.setEnabled(enabled);
            // The entry and position are stored on the views so code holding only a view can
            // recover them.
            viewHolder.itemView.setTag(R.id.id_data_tag, disciplineInfo);
            viewHolder.checkButton.setTag(R.id.id_position, position);
        }
    }

    @Override
    public int getItemCount() {
        return disciplineInfos != null ? disciplineInfos.size() : 0;
    }

    public void setListener(ICategoryListener aListener) {
        this.listener = aListener;
    }

    public void setEnable(boolean enable) {
        this.enabled = enable;
    }
}
