/*
 * Binds a list of schedule category discipline items into RecyclerView rows and routes row clicks
 * onward. The constructors store the caller's list and register a CategoryDataObserver built on
 * this adapter. onCreateViewHolder picks a tablet or phone row layout, and onBindViewHolder fills
 * each row: a special "all" row, an ordinary discipline row with image and name, or a cleared row
 * for an empty code. The enabled and hideSelection flags are read at bind time to decide
 * check-button visibility, opacity and click handling. Helper classes reach the private state
 * through the static accessors.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.listeners.ICategoryListener;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CategoryDataObserver;
import unnamed.CategoryItemClickListener;
import unnamed.SportsCategoryViewHolder;

public class SportsCategoryListAdapter extends BaseMemoryManageRecyclerViewAdapter {
    /**
     * Set and read only through the static accessors; no method in this class reads it while
     * binding.
     */
    private String selectedCode;
    private Context context;
    /**
     * Kept by reference, not copied. A null list gives zero items, and binding returns at once.
     */
    private ArrayList<SportsCategoryFragment.ScheduleCategoryDisciplineInfo> disciplineList;
    /**
     * Read on every bind, so a change through setEnable shows only on rows bound after it.
     */
    private boolean enabled = true;
    /**
     * Fixed at construction. When true, the check button is hidden whatever enabled says.
     */
    private boolean hideSelection = false;
    private HashMap<String, ArrayList<CustomCheckButton>> checkButtonMap = new HashMap<>(1);
    /**
     * Stays null until setListener is called; the static getListener hands it to the helper
     * classes.
     */
    private ICategoryListener listener = null;

    // Accessors used by the data observer, click listener and view holder
    public static String setSelectedCode(SportsCategoryListAdapter adapter, String selectedCode) {
        adapter.selectedCode = selectedCode;
        return selectedCode;
    }

    public static ArrayList<SportsCategoryFragment.ScheduleCategoryDisciplineInfo> getDisciplineList(SportsCategoryListAdapter adapter) {
        return adapter.disciplineList;
    }

    public static String getSelectedCode(SportsCategoryListAdapter adapter) {
        return adapter.selectedCode;
    }

    public static ICategoryListener getListener(SportsCategoryListAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Leaves hideSelection false, so the check button's visibility depends only on enabled.
     */
    public SportsCategoryListAdapter(Context context, ArrayList<SportsCategoryFragment.ScheduleCategoryDisciplineInfo> disciplineList) {
        this.context = context;
        this.disciplineList = disciplineList;
        registerDataObserver();
    }

    public SportsCategoryListAdapter(Context context, ArrayList<SportsCategoryFragment.ScheduleCategoryDisciplineInfo> disciplineList, boolean hideSelection) {
        this.context = context;
        this.disciplineList = disciplineList;
        this.hideSelection = hideSelection;
        registerDataObserver();
    }

    /**
     * The observer is given this adapter, so it can reach the private state through the static
     * accessors.
     */
    private void registerDataObserver() {
        registerAdapterDataObserver(new CategoryDataObserver(this));
    }

    /**
     * Chooses the row layout once per holder from BuildConst.IS_TABLET. Tablet rows also get a
     * left padding set in onBindViewHolder.
     */
    private int getItemLayoutRes() {
        int layoutRes;
        if (BuildConst.IS_TABLET) {
            layoutRes = R.layout.tablet_sports_favorite_category_item;
        } else {
            layoutRes = R.layout.sports_favorite_category_item;
        }
        return layoutRes;
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself. The holder
     * also gets this adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new SportsCategoryViewHolder(this, inflater.inflate(getItemLayoutRes(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null list skips binding. A row whose discipline code is null or empty has its holder
        // cleared of earlier content and is not bound further.
        if (disciplineList == null) {
            return;
        }
        if (TextUtils.isEmpty(disciplineList.get(position).getDisciplineCode())) {
            SportsCategoryViewHolder emptyHolder = (SportsCategoryViewHolder) holder;
            emptyHolder.imageView.setVisibility(View.GONE);
            emptyHolder.titleText.setText("");
            emptyHolder.checkButton.setSelected(false);
            emptyHolder.itemView.setOnClickListener(null);
            emptyHolder.itemView.setTag(R.id.id_data_tag, null);
            emptyHolder.checkButton.setTag(R.id.id_data_tag, null);
            return;
        }

        SportsCategoryFragment.ScheduleCategoryDisciplineInfo di = disciplineList.get(position);
        SportsCategoryViewHolder categoryHolder = (SportsCategoryViewHolder) holder;

        // With no context the "all" label stays empty. Empty codes have already returned above, so
        // then no row can match it.
        String allStr = "";
        if (context != null) {
            allStr = context.getResources().getString(SportsCategoryFragment.ALL_ITEM_RESOURCE_ID);
        }

        // The "all" row shows its code text as the title and no image. On tablets its left padding
        // is _40px, against _30px for discipline rows.
        if (di.getDisciplineCode().equals(allStr)) {
            categoryHolder.imageView.setVisibility(View.GONE);
            categoryHolder.titleText.setText(di.getDisciplineCode());
            if (BuildConst.IS_TABLET) {
                categoryHolder.container.setPadding(context.getResources().getDimensionPixelSize(R.dimen._40px), categoryHolder.container.getPaddingTop(), categoryHolder.container.getPaddingRight(), categoryHolder.container.getPaddingBottom());
            }
        } else {

            // Discipline rows take their display name and their "color" image resource from
            // SportsUtil, and use a selector drawable built from both as the image background.
            String disciplineName = SportsUtil.getDisciplineName(di.getDisciplineCode());
            int imgRes = SportsUtil.getSportsImgResource(di.getDisciplineCode(), "color");
            Drawable disciplineImgSelectorDrawable = SportsUtil.getDisciplineImgSelectorDrawable(imgRes, di.getDisciplineCode());
            categoryHolder.imageView.setBackgroundDrawable(disciplineImgSelectorDrawable);
            categoryHolder.titleText.setText(disciplineName);
            categoryHolder.imageView.setVisibility(View.VISIBLE);
            if (BuildConst.IS_TABLET) {
                categoryHolder.container.setPadding(context.getResources().getDimensionPixelSize(R.dimen._30px), categoryHolder.container.getPaddingTop(), categoryHolder.container.getPaddingRight(), categoryHolder.container.getPaddingBottom());
            }
        }

        categoryHolder.itemView.setBackgroundResource(di.getBackgroundType());

        // The check button shows only when hideSelection is false and enabled is true; either
        // condition failing hides it.
        if (hideSelection) {
            categoryHolder.checkButton.setVisibility(View.GONE);
        } else if (enabled) {
            categoryHolder.checkButton.setVisibility(View.VISIBLE);
        } else {
            categoryHolder.checkButton.setVisibility(View.GONE);
        }

        // Both states are set on every bind, because a recycled holder may still show the previous
        // item's check state.
        if (di.isChecked()) {
            categoryHolder.checkButton.setSelected(true);
        } else {
            categoryHolder.checkButton.setSelected(false);
        }

        // Item types are compared by enum ordinal. Only Favourite and FavouriteDefault rows show
        // the favourite icon.
        if (di.getItemViewType() == SportsCategoryFragment.ScheduleCategoryItemType.Favourite.ordinal() || di.getItemViewType() == SportsCategoryFragment.ScheduleCategoryItemType.FavouriteDefault.ordinal()) {
            categoryHolder.favouriteIcon.setVisibility(View.VISIBLE);
        } else {
            categoryHolder.favouriteIcon.setVisibility(View.GONE);
        }

        // The last paddingBottom value is applied next as the row's bottom margin, and the other
        // three margins are kept.
        if (di.isUnderLine()) {
            categoryHolder.lineView.setVisibility(View.VISIBLE);
        } else {
            categoryHolder.lineView.setVisibility(View.GONE);
        }

        ((RecyclerView.LayoutParams) categoryHolder.itemView.getLayoutParams()).setMargins(
                ((RecyclerView.LayoutParams) categoryHolder.itemView.getLayoutParams()).leftMargin,
                ((RecyclerView.LayoutParams) categoryHolder.itemView.getLayoutParams()).topMargin,
                ((RecyclerView.LayoutParams) categoryHolder.itemView.getLayoutParams()).rightMargin,
                di.getLastPaddingBottom()
        );

        // Enabled rows get a fresh CategoryItemClickListener holding this adapter and the holder,
        // and full opacity. Disabled rows are drawn at 0.6 alpha.
        if (enabled) {
            categoryHolder.itemView.setOnClickListener(new CategoryItemClickListener(this, categoryHolder));
            categoryHolder.itemView.setAlpha(1f);
        } else {
            categoryHolder.itemView.setAlpha(0.6f);
        }
        categoryHolder.itemView.setEnabled(enabled);
        // The bound item is stored under id_data_tag on both the row and its check button, so
        // click code can find it. Empty-code rows clear both tags.
        categoryHolder.itemView.setTag(R.id.id_data_tag, di);
        categoryHolder.checkButton.setTag(R.id.id_data_tag, di);
    }

    @Override
    public int getItemCount() {
        return disciplineList != null ? disciplineList.size() : 0;
    }

    public void setListener(ICategoryListener listener) {
        this.listener = listener;
    }

    public void setEnable(boolean enable) {
        this.enabled = enable;
    }
}
