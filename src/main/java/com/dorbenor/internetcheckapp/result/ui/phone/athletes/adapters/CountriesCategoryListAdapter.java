/*
 * A RecyclerView adapter that lists countries from a list of CountriesCategoryDisciplineInfo
 * items. Each row is either a country row with a flag and name, or an "all" row that hides the
 * flag and shows its code text. The constructors store the list and register a
 * CountriesCategoryDataObserver on the adapter. onBindViewHolder fills each row from its item,
 * attaches a CountriesCategoryClickListener2 and tags the views with the item. The static
 * accessors let outside classes read the list and listener, and read or write the selected NOC
 * code.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.CountriesCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.ICountryCategoryListener;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.CountriesCategoryDisciplineInfo;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment;

import java.util.ArrayList;

import unnamed.CountriesCategoryDataObserver;
import unnamed.CountriesCategoryClickListener2;
import unnamed.CountriesCategoryViewHolder;

public class CountriesCategoryListAdapter extends BaseMemoryManageRecyclerViewAdapter {
    private Context context;
    /**
     * When true, every bound row hides favouriteCheck. It defaults to false and is set only by the
     * three-argument constructor.
     */
    private boolean hideFavorites;
    private ArrayList<CountriesCategoryDisciplineInfo> disciplineInfos;
    /**
     * Starts as "" and changes only through the static setSelectedNocCode; this class never reads
     * it itself.
     */
    private String selectedNocCode;
    /**
     * Stays null until setListener is called and is read only through getListener.
     */
    private ICountryCategoryListener listener;

    public CountriesCategoryListAdapter(Context context, ArrayList<CountriesCategoryDisciplineInfo> items) {
        super();
        this.hideFavorites = false;
        this.selectedNocCode = "";
        this.listener = null;
        this.context = context;
        // The caller's list is kept by reference, not copied, so the caller's later edits to it
        // are what the adapter shows.
        this.disciplineInfos = items;
        // The observer is given this adapter, so it can reach the adapter's state through the
        // static accessors.
        registerDataObserver();
    }

    public CountriesCategoryListAdapter(Context context, ArrayList<CountriesCategoryDisciplineInfo> items, boolean hideFavorites) {
        super();
        this.hideFavorites = false;
        this.selectedNocCode = "";
        this.listener = null;
        this.context = context;
        this.disciplineInfos = items;
        this.hideFavorites = hideFavorites;
        registerDataObserver();
    }

    private void registerDataObserver() {
        this.registerAdapterDataObserver(new CountriesCategoryDataObserver(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        return new CountriesCategoryViewHolder(this, inflater.inflate(this.getItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // TextUtils.isEmpty treats null and "" alike. A row whose item has no NOC code is skipped
        // entirely, so its recycled holder keeps whatever the last bind put there.
        if (this.disciplineInfos != null && !TextUtils.isEmpty((this.disciplineInfos.get(position)).getNocCode())) {
            CountriesCategoryDisciplineInfo item = (this.disciplineInfos.get(position));
            CountriesCategoryViewHolder viewHolder = (CountriesCategoryViewHolder) holder;
            // With no context the label is "". Empty codes were already skipped above, so no item
            // can match it, and every row then takes the country branch.
            String allItemText = this.context == null ? "" : this.context.getResources().getString(SportsCategoryFragment.ALL_ITEM_RESOURCE_ID);
            // The "all" row is recognised only by its code being equal to the localized label. Its
            // title is the code itself, while country rows use getNocName.
            if (item.getNocCode().equals(allItemText)) {
                if (viewHolder.flagImage.getVisibility() != View.GONE) {
                    viewHolder.flagImage.setVisibility(View.GONE);
                }

                viewHolder.favouriteTitle.setText(item.getNocCode());
                // The two branches set different tablet left padding (_40px here, _30px below) and
                // keep the other three sides. A recycled holder therefore always gets the padding
                // that fits its current row type.
                if (BuildConst.IS_TABLET) {
                    viewHolder.itemView.setPadding(this.context.getResources().getDimensionPixelSize(R.dimen._40px), viewHolder.itemView.getPaddingTop(), viewHolder.itemView.getPaddingRight(), viewHolder.itemView.getPaddingBottom());
                }
            } else {
                if (viewHolder.flagImage.getVisibility() != View.VISIBLE) {
                    viewHolder.flagImage.setVisibility(View.VISIBLE);
                }

                viewHolder.flagImage.setFlagImage(item.getNocCode());
                if (BuildConst.IS_TABLET) {
                    viewHolder.itemView.setPadding(this.context.getResources().getDimensionPixelSize(R.dimen._30px), viewHolder.itemView.getPaddingTop(), viewHolder.itemView.getPaddingRight(), viewHolder.itemView.getPaddingBottom());
                }

                viewHolder.favouriteTitle.setText(item.getNocName());
            }

            // getBackgroundType must return a drawable resource id, because it goes straight to
            // setBackgroundResource.
            viewHolder.itemView.setBackgroundResource(item.getBackgroundType());
            if (this.hideFavorites) {
                viewHolder.favouriteCheck.setVisibility(View.GONE);
            } else {
                viewHolder.favouriteCheck.setVisibility(View.VISIBLE);
            }

            if (item.isChecked()) {
                viewHolder.favouriteCheck.setSelected(true);
            } else {
                viewHolder.favouriteCheck.setSelected(false);
            }

            // The icon is shown only for the Favourite and FavouriteDefault types, compared by
            // enum ordinal against getItemViewType.
            if (item.getItemViewType() != CountriesCategoryFragment.CountriesCategoryItemType.Favourite.ordinal() && item.getItemViewType() != CountriesCategoryFragment.CountriesCategoryItemType.FavouriteDefault.ordinal()) {
                viewHolder.favouriteIcon.setVisibility(View.GONE);
            } else {
                viewHolder.favouriteIcon.setVisibility(View.VISIBLE);
            }

            int bottomMargin;
            // Only the last favourite row gets a bottom margin: _30px on tablet, _87px on phone.
            // Every other row is reset to 0, so a recycled holder does not keep the gap. The cast
            // assumes the item view's layout params are RecyclerView.LayoutParams.
            if (item.isLastFavoriteItem()) {
                if (BuildConst.IS_TABLET) {
                    bottomMargin = this.context.getResources().getDimensionPixelSize(R.dimen._30px);
                } else {
                    bottomMargin = this.context.getResources().getDimensionPixelSize(R.dimen._87px);
                }

                ((RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams()).setMargins(((RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams()).leftMargin, ((RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams()).topMargin, ((RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams()).rightMargin, bottomMargin);
            } else {
                ((RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams()).setMargins(((RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams()).leftMargin, ((RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams()).topMargin, ((RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams()).rightMargin, 0);
            }

            // A new listener is built on each bind and holds both this adapter and the holder.
            viewHolder.itemView.setOnClickListener(new CountriesCategoryClickListener2(this, viewHolder));
            // The row and its check view both carry the bound item under id_data_tag, so a handler
            // can get the item from whichever view was clicked.
            viewHolder.itemView.setTag(R.id.id_data_tag, item);
            viewHolder.favouriteCheck.setTag(R.id.id_data_tag, item);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached in that case.
        return this.disciplineInfos != null ? this.disciplineInfos.size() : 0;
    }

    private int getItemLayoutId() {
        // There is only one view type, so every row uses this layout, chosen by
        // BuildConst.IS_TABLET.
        return BuildConst.IS_TABLET ? R.layout.tablet_countries_favorite_category_item_2 : R.layout.countries_favorite_category_item;
    }

    public void setListener(ICountryCategoryListener listener) {
        this.listener = listener;
    }

    // Static accessors used by the observer and click listener classes.
    public static String setSelectedNocCode(CountriesCategoryListAdapter adapter, String nocCode) {
        // The assignment expression returns the new code as well as storing it.
        return adapter.selectedNocCode = nocCode;
    }

    public static ArrayList<CountriesCategoryDisciplineInfo> getDisciplineInfos(CountriesCategoryListAdapter adapter) {
        return adapter.disciplineInfos;
    }

    public static String getSelectedNocCode(CountriesCategoryListAdapter adapter) {
        return adapter.selectedNocCode;
    }

    public static ICountryCategoryListener getListener(CountriesCategoryListAdapter adapter) {
        return adapter.listener;
    }

}
