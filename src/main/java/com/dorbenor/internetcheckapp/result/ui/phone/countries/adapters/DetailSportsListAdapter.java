/*
 * Shows one country's sports as a header row at position 0 followed by one row for each entry of
 * the sports list. The header shows the country's full name, its flag and the size of allSports,
 * while item rows show each discipline's name, its icon and a favourite toggle. Favourite state is
 * recomputed on every bind from the string last given to setPreferenceList and written back onto
 * the SportsData entry. Item rows register their image views with the memory-managing base class.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters;

import com.dorbenor.internetcheckapp.result.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.listener.SportsFavoriteListener;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsItemType;

import java.util.ArrayList;

import unnamed.CountryDataTextUpdater;
import unnamed.FavoriteClickListener;
import unnamed.SportsDetailClickListener;
import unnamed.SportsHeaderViewHolder;
import unnamed.SportsItemViewHolder;

public class DetailSportsListAdapter extends BaseMemoryManageRecyclerViewAdapter {

    private Context context;
    private SportsFavoriteListener favoriteListener;
    private String countryCode;
    private String favouriteCodes;
    /**
     * The sports list supplies the rows. allSports is read only for its size in the header.
     */
    private ArrayList<SportsData> sports, allSports;

    /**
     * Both lists are stored by reference. favouriteCodes stays null until setPreferenceList is
     * called.
     */
    public DetailSportsListAdapter(Context context, ArrayList<SportsData> sports, ArrayList<SportsData> allSports,
                                   String countryCode, SportsFavoriteListener favoriteListener) {
        this.context = context;
        this.countryCode = countryCode;
        this.sports = sports;
        this.allSports = allSports;
        this.favoriteListener = favoriteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

            if (viewType == SportsItemType.Header.ordinal()) {
                return new SportsHeaderViewHolder(this, inflater.inflate(R.layout.sports_athlete_list_header_item,
                        parent, false));
            } else {
                return new SportsItemViewHolder(this, inflater.inflate(R.layout.sports_list_item, parent, false));
            }
        }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if(holder instanceof SportsHeaderViewHolder) {
                // The header count uses allSports, or 0 when it is null, so it can differ from the
                // number of rows shown.
                int totalCount = 0;
                if(allSports != null) {
                    totalCount = allSports.size();
                }

                SportsHeaderViewHolder sportsHeaderViewHolder = (SportsHeaderViewHolder)holder;
                // The country name is not set here. The header holder is handed to
                // CountryDataTextUpdater, which CountriesUtil is given for the lookup.
                CountriesUtil.getCountryFullName(countryCode,
                        new CountryDataTextUpdater(this, sportsHeaderViewHolder));

                if(sportsHeaderViewHolder.flagView != null) {
                    sportsHeaderViewHolder.flagView.setFlagImage(countryCode);
                }

                if(sportsHeaderViewHolder.countView != null) {
                    sportsHeaderViewHolder.countView.setText(String.valueOf(totalCount));
                }
            } else {
                // Position 0 is the header, so item positions are shifted by one
                final SportsData data = sports.get(position - 1);

                SportsItemViewHolder sportsItemViewHolder = (SportsItemViewHolder) holder;
                // Membership is a whole-entry test on the stored favourite string. Before
                // setPreferenceList is called, or when it is empty, nothing is a favourite. The
                // result is written back onto the SportsData entry.
                data.isFavorite = FavouriteUtil.isFavourite(favouriteCodes, data.disciplineCode);

                sportsItemViewHolder.titleView.setText(data.getDisciplineCurrentLanguageName());
                sportsItemViewHolder.iconView.setBackgroundDrawable
                        (SportsUtil.getDisciplineImgSelectorDrawable(data.sportsImageRes, data.disciplineCode));

                // The divider is hidden first so that a recycled row only shows it when the
                // top-favourite case below turns it on again.
                sportsItemViewHolder.lineView.setVisibility(View.GONE);

                sportsItemViewHolder.favoriteView.setSelected(data.isFavorite);
                // The entry is stored under the default tag and its index in sports under
                // id_position, so a click can recover both from the view.
                sportsItemViewHolder.favoriteView.setTag(data);
                sportsItemViewHolder.favoriteView.setTag(R.id.id_position, position - 1);
                sportsItemViewHolder.favoriteView.setOnClickListener(new FavoriteClickListener(this));
                sportsItemViewHolder.favoriteView.setVisibility(View.VISIBLE);
                // A top favourite gets the divider unless it is the first top favourite, is always
                // activated, and gets the highlighted background.
                if (data.isFavorite && data.isTopFavorite) {
                    if(!data.isFirstTopFavorite) {
                        sportsItemViewHolder.lineView.setVisibility(View.VISIBLE);
                    }
                    sportsItemViewHolder.favoriteView.setActivated(true);
                    sportsItemViewHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fffeeb_sel_pre_fcfad9_dim_80fcfad9);
                } else {
                    // Example: if getFavouriteCount(7) returns 2, every row is activated; if it
                    // returns 3, only rows already marked favourite are.
                    sportsItemViewHolder.favoriteView.setActivated(FavouriteUtil.getFavouriteCount
                            (7) < 3 || data.isFavorite);
                    if(data.isWhiteBackground) {
                        sportsItemViewHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
                    } else {
                        sportsItemViewHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
                    }
                }

                // Both branches keep the left, top and right margins and set only the bottom one.
                // The last favourite gets the _87px gap, and every other row is reset to 0 so
                // recycled rows lose the gap.
                if (data.isFavorite && data.isLastFavoriteItem) {
                    ((RecyclerView.LayoutParams)sportsItemViewHolder.itemView.getLayoutParams()).setMargins(
                            ((RecyclerView.LayoutParams)sportsItemViewHolder.itemView.getLayoutParams()).leftMargin,
                            ((RecyclerView.LayoutParams)sportsItemViewHolder.itemView.getLayoutParams()).topMargin,
                            ((RecyclerView.LayoutParams)sportsItemViewHolder.itemView.getLayoutParams()).rightMargin,
                            context.getResources().getDimensionPixelSize(R.dimen._87px));
                } else {
                    ((RecyclerView.LayoutParams)sportsItemViewHolder.itemView.getLayoutParams()).setMargins(
                            ((RecyclerView.LayoutParams)sportsItemViewHolder.itemView.getLayoutParams()).leftMargin,
                            ((RecyclerView.LayoutParams)sportsItemViewHolder.itemView.getLayoutParams()).topMargin,
                            ((RecyclerView.LayoutParams)sportsItemViewHolder.itemView.getLayoutParams()).rightMargin,
                            0);
                }
                // The favourite view's first child is cast to ImageView, so the favourite layout
                // must have an ImageView at index 0.
                addImageView((ImageView) sportsItemViewHolder.favoriteView.getChildAt(0));
                // The listener receives the index into sports, not the adapter position.
                sportsItemViewHolder.itemView.setOnClickListener(new SportsDetailClickListener(this, position - 1));
                addImageView(sportsItemViewHolder.iconView);
            }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. Other rows use their entry's itemType, so an entry
        // whose itemType is Header would also get a header holder and be bound as the country
        // header.
        return position == 0 ? SportsItemType.Header.ordinal() :
                sports.get(position - 1).itemType.ordinal();
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header. With a null sports list only the header is
        // shown, so the item branch never indexes a null list.
        return sports != null ? sports.size() + 1 : 1;
    }

    public Context getAdapterContext() {
        return context;
    }

    public SportsFavoriteListener getFavoriteListener() {
        return favoriteListener;
    }

    public ArrayList<SportsData> getSports() {
        return sports;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * The new codes are only read on the next bind. Rows already on screen keep their old
     * favourite state until they are bound again.
     */
    public void setPreferenceList(String favouriteCodes) {
        this.favouriteCodes = favouriteCodes;
    }
}
