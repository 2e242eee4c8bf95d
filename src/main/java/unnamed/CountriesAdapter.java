/*
 * Feeds a RecyclerView with one header row followed by one row per country. The header shows the
 * discipline name, its icon and the number of favourite countries, all read from the fragment.
 * Each country row shows a name, a flag and a favourite toggle whose state comes from the item's
 * flags and the stored wizard country. The toggle carries the item and an enabled flag as view
 * tags for CountryFavouriteClickListener2, and a tap on the row goes to CountryItemClickListener.
 * Images are registered with the base adapter through addImageView.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoCountriesListFragment;

import java.util.ArrayList;

public class CountriesAdapter extends BaseMemoryManageRecyclerViewAdapter {
    final TabletSportsDetailInfoCountriesListFragment fragment;
    /**
     * View type values: 1000 for the header at position 0 and 1100 for every country row.
     */
    private final int headerViewType;
    private final int itemViewType;
    Context context;
    private ArrayList<CountryItem2> countries;

    /**
     * The raw list is stored by reference, not copied, and must hold CountryItem2 elements.
     */
    public CountriesAdapter(TabletSportsDetailInfoCountriesListFragment fragment, Context context, ArrayList countries) {
        super();
        this.fragment = fragment;
        headerViewType = 1000;
        itemViewType = 1100;
        this.context = context;
        this.countries = countries;
    }

    @Override
    public int getItemCount() {
        // One extra slot is counted for the header, so an empty list still gives a count of 1 and
        // shows only the header.
        return countries.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; with three countries, positions 1 to 3 are all item rows.
        return position != 0 ? itemViewType : headerViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each row type inflates its own layout with attachToRoot false, because RecyclerView
        // attaches the view itself.
        return viewType == headerViewType ? new CountriesHeaderViewHolder2(this, inflater.inflate(R.layout.tablet_sports_athlete_list_header_item, parent, false)) : new CountryItemViewHolder2(this, inflater.inflate(R.layout.tablet_sports_country_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null list binds nothing and leaves the holder's views as they were.
        if (holder != null && countries != null) {
            if (holder instanceof CountriesHeaderViewHolder2) { // 헤더 아이템뷰 셋팅
                // The favourite count falls back to 0 when the fragment has no favourite list yet.
                int favouriteCount = TabletSportsDetailInfoCountriesListFragment.getFavouriteCountries(fragment) != null ? TabletSportsDetailInfoCountriesListFragment.getFavouriteCountries(fragment).size() : 0;
                CountriesHeaderViewHolder2 headerHolder = (CountriesHeaderViewHolder2) holder;
                // Without sports data the header keeps whatever it showed before, the count
                // included.
                if (TabletSportsDetailInfoCountriesListFragment.getSportsData(fragment) != null) {
                    if (headerHolder.subTitleView != null)
                        headerHolder.subTitleView.setText(fragment.getString(R.string.sports_detail_athletes_list_header_title
                                , TabletSportsDetailInfoCountriesListFragment.getSportsData(fragment).getDisciplineCurrentLanguageName().toUpperCase()));

                    if (headerHolder.sportsIconView != null) {
                        // The icon resource is looked up in its "color" variant and then turned
                        // into a selector drawable for the discipline.
                        int sportsImgResource = SportsUtil.getSportsImgResource(TabletSportsDetailInfoCountriesListFragment.getSportsData(fragment).disciplineCode, "color");
                        headerHolder.sportsIconView.setBackgroundDrawable(SportsUtil.getDisciplineImgSelectorDrawable(sportsImgResource, TabletSportsDetailInfoCountriesListFragment.getSportsData(fragment).disciplineCode));
                    }

                    if (headerHolder.sportsCountView != null)
                        headerHolder.sportsCountView.setText(String.valueOf(favouriteCount));
                    // Registers the header icon with the base adapter's image tracking.
                    addImageView(headerHolder.sportsIconView);
                }
            } else { // 아이템뷰 셋팅
                // Positions are shifted by one for the header: position 1 maps to countries.get(0)
                // and position 3 to countries.get(2).
                int viewPosition = position - 1;
                // The size check gives null for a position past the end, and such a row is left
                // unbound.
                CountryItem2 countryItem = countries.size() > viewPosition ? countries.get(viewPosition) : null;
                if (countryItem != null) {
                    CountryItemViewHolder2 itemHolder = (CountryItemViewHolder2) holder;
                    if (itemHolder.nameView != null) {
                        itemHolder.nameView.setText(countryItem.getNocShortCurrentLanguageName());
                    }
                    if (itemHolder.lineView != null) {
                        // The line is hidden on every bind and shown again below only for a
                        // preselected, unlocked country, so a recycled row never keeps a stale
                        // line.
                        itemHolder.lineView.setVisibility(View.GONE);
                    }
                    if (itemHolder.flagView != null) {
                        itemHolder.flagView.setFlagImage(countryItem.nocCode);
                    }
                    if (itemHolder.favouriteView != null) {
                        // The item and its list index are stored on the toggle for the click
                        // listener; id_data_tag, set below, tells that listener whether a tap is
                        // allowed.
                        itemHolder.favouriteView.setTag(countryItem);
                        itemHolder.favouriteView.setTag(R.id.id_position, viewPosition);
                        itemHolder.favouriteView.setVisibility(View.VISIBLE);
                        itemHolder.favouriteView.setSelected(CountryItem2.isSelected(countryItem));
                        addImageView((ImageView) itemHolder.favouriteView.getChildAt(0));

                        // Preselected or locked countries get an activated toggle, a true
                        // id_data_tag and the highlighted background, and only the preselected,
                        // unlocked case shows the line.
                        if (countryItem.isPreselected || countryItem.isLocked) {
                            if (!countryItem.isLocked) {
                                if (itemHolder.lineView != null)
                                    itemHolder.lineView.setVisibility(View.VISIBLE);
                            }
                            itemHolder.favouriteView.setActivated(true);
                            itemHolder.favouriteView.getChildAt(0).setActivated(true);
                            itemHolder.favouriteView.setTag(R.id.id_data_tag, true);
                            itemHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fffeeb_sel_pre_fcfad9_dim_80fcfad9);

                        } else {
                            // selectable while no wizard country is set, or for the one already chosen
                            boolean selectable = PreferenceHelper.getInstance().getWizardCountry().isEmpty() || CountryItem2.isSelected(countryItem);
                            // The same value drives the toggle, its image and id_data_tag; when it
                            // is false, the click listener shows the limit toast instead of
                            // changing the selection.
                            itemHolder.favouriteView.setActivated(selectable);
                            itemHolder.favouriteView.getChildAt(0).setActivated(selectable);
                            itemHolder.favouriteView.setTag(R.id.id_data_tag, selectable);
                            // The background follows the item's white-background flag, which is
                            // true unless it has been set otherwise.
                            if (CountryItem2.isWhiteBackground(countryItem)) {
                                itemHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
                            } else {
                                itemHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
                            }
                        }
                        // A new listener is attached on each bind; it reads the item from the view
                        // tag, so it does not depend on this position.
                        itemHolder.favouriteView.setOnClickListener(new CountryFavouriteClickListener2(this));
                        addImageView((ImageView) itemHolder.favouriteView.getChildAt(0));
                    }
                    // The bottom margin is set in both branches because recycled rows keep their
                    // old layout params: hasBottomMargin rows get the _30px dimension, others get
                    // 0, and left, top and right are kept.
                    if (countryItem.hasBottomMargin) {
                        ((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).setMargins(((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).leftMargin, ((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).topMargin, ((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).rightMargin, context.getResources().getDimensionPixelSize(R.dimen._30px));
                    } else {
                        ((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).setMargins(((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).leftMargin, ((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).topMargin, ((RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams()).rightMargin, 0);
                    }
                    // A tap on the row opens the country detail for this item, apart from the
                    // toggle's own listener.
                    itemHolder.itemView.setOnClickListener(new CountryItemClickListener(this, countryItem));
                }
            }
        }
    }
}
