/*
 * Feeds a RecyclerView whose first row is a header and whose remaining rows are countries. Adapter
 * position p maps to countries[p - 1]. The header shows data read from the owning fragment: the
 * discipline name and icon, and the size of the fragment's full country list. Each country row is
 * painted from its CountryItem flags and the saved wizard country. A favourite control on the row
 * carries the item and its state in view tags for WizardCountryClickListener. A tap anywhere else
 * on the row opens the country detail screen through CountryDetailClickListener2.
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
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoCountriesListFragment;

import java.util.ArrayList;

public class CountriesListAdapter2 extends BaseMemoryManageRecyclerViewAdapter {
    /**
     * This value and typeItem are arbitrary distinct ids; they are only compared in
     * onCreateViewHolder.
     */
    private final int typeHeader = 1000;

    private final int typeItem = 1100;

    final SportsDetailInfoCountriesListFragment fragment;
    Context context;
    private ArrayList<CountryItem> countries;

    /**
     * The list is a raw ArrayList, so every element must be a CountryItem, otherwise the get call
     * in onBindViewHolder throws ClassCastException.
     */
    public CountriesListAdapter2(SportsDetailInfoCountriesListFragment fragment, Context context, ArrayList countries) {
        this.fragment = fragment;
        this.context = context;
        this.countries = countries;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Any view type other than typeHeader is inflated as a country row.
        return viewType == typeHeader ? new CountriesHeaderViewHolder(this, inflater.inflate(R.layout.sports_athlete_list_header_item, parent, false)) : new CountryItemViewHolder(this, inflater.inflate(R.layout.sports_country_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Without a list, binding is skipped and the row keeps whatever the recycled holder last
        // showed.
        if (holder == null || countries == null) {
            return;
        }

        if(holder instanceof CountriesHeaderViewHolder){
            // The count comes from the fragment's full country list, not from this adapter's list,
            // and falls back to 0 when that list is null.
            int countryCount = SportsDetailInfoCountriesListFragment.getAllCountries(fragment)!=null?SportsDetailInfoCountriesListFragment.getAllCountries(fragment).size():0;
            CountriesHeaderViewHolder headerViewHolder = (CountriesHeaderViewHolder)holder;
            // The whole header, including the addImageView call, is only bound once the sports
            // data is available.
            if(SportsDetailInfoCountriesListFragment.getSportsData(fragment)!=null){
                if (headerViewHolder.titleView != null) {
                    headerViewHolder.titleView.setText(fragment.getString(R.string.sports_detail_countries_list_header_title, SportsDetailInfoCountriesListFragment.getSportsData(fragment).getDisciplineCurrentLanguageName().toUpperCase()));
                }

                if (headerViewHolder.iconView != null) {
                    // The "color" variant of the discipline image is turned into a selector
                    // drawable for the icon background.
                    int imgResourceId = SportsUtil.getSportsImgResource(SportsDetailInfoCountriesListFragment.getSportsData(fragment).disciplineCode, "color");
                    headerViewHolder.iconView.setBackgroundDrawable(SportsUtil.getDisciplineImgSelectorDrawable(imgResourceId, SportsDetailInfoCountriesListFragment.getSportsData(fragment).disciplineCode));

                }

                if (headerViewHolder.countView != null) {
                    headerViewHolder.countView.setText(String.valueOf(countryCount));
                }
                addImageView(headerViewHolder.iconView);
            }
        }else {
            CountryItem country = null;
            // position 0 is the header
            int countryIndex = position - 1;
            // Guards against a position past the end, which would otherwise make get throw; in
            // that case the row is left unbound.
            if (countries.size() > countryIndex) {
                country = countries.get(countryIndex);
            }

            if (country != null) {
                CountryItemViewHolder countryItemViewHolder = (CountryItemViewHolder) holder;
                if (countryItemViewHolder.nameView != null) {
                    countryItemViewHolder.nameView.setText(country.getNocShortCurrentLanguageName());
                }

                if (countryItemViewHolder.lineView != null) {
                    // The divider line is hidden by default and is only shown again further down
                    // for disabled rows that are not locked.
                    countryItemViewHolder.lineView.setVisibility(View.GONE);
                }

                if (countryItemViewHolder.flagView != null) {
                    countryItemViewHolder.flagView.setFlagImage(country.nocCode);
                }

                if (countryItemViewHolder.favoriteView != null) {
                    // The default tag holds the CountryItem and id_data_tag holds a Boolean.
                    // WizardCountryClickListener reads both, so they must be set before the click
                    // listener is attached.
                    countryItemViewHolder.favoriteView.setTag(country);
                    countryItemViewHolder.favoriteView.setTag(R.id.id_position, position);
                    countryItemViewHolder.favoriteView.setVisibility(View.VISIBLE);
                    // Selected state mirrors the item's flag, and WizardCountryClickListener reads
                    // it back with isSelected to decide whether to clear or set the wizard
                    // country.
                    countryItemViewHolder.favoriteView.setSelected(CountryItem.getSelected(country));
                    addImageView((ImageView) countryItemViewHolder.favoriteView.getChildAt(0));
                    // Disabled and locked rows are always activated, and their data tag is true so
                    // taps still toggle them. Of these, only a row that is disabled but not locked
                    // shows the divider line, and they all get the pale highlight background.
                    if(country.disabled || country.locked){
                        if(!country.locked && countryItemViewHolder.lineView!=null)
                            countryItemViewHolder.lineView.setVisibility(View.VISIBLE);

                        countryItemViewHolder.favoriteView.setActivated(true);
                        countryItemViewHolder.favoriteView.getChildAt(0).setActivated(true);
                        countryItemViewHolder.favoriteView.setTag(R.id.id_data_tag, true);
                        countryItemViewHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fffeeb_sel_pre_fcfad9_dim_80fcfad9);
                    }else{
                        // active while no wizard country is set, or when this country is the selected one
                        boolean countrySelected = true;
                        // Example: with no wizard country saved, every enabled row is active. Once
                        // one is saved, only the selected row stays active; the others get a false
                        // data tag, and a tap on them shows the limit toast instead.
                        if(!PreferenceHelper.getInstance().getWizardCountry().isEmpty() && !CountryItem.getSelected(country)){
                            countrySelected = false;
                        }

                        countryItemViewHolder.favoriteView.setActivated(countrySelected);
                        countryItemViewHolder.favoriteView.getChildAt(0).setActivated(countrySelected);
                        countryItemViewHolder.favoriteView.setTag(R.id.id_data_tag, countrySelected);

                        // The background is set on every bind, in either branch, so a recycled row
                        // never keeps a colour from its previous item.
                        if (CountryItem.getShowFavourite(country))
                            countryItemViewHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
                        else
                            countryItemViewHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
                    }
                    // A new listener is made per bind; it reads the country from the view tags at
                    // click time rather than capturing it.
                    countryItemViewHolder.favoriteView.setOnClickListener(new WizardCountryClickListener(this));

                    addImageView((ImageView) countryItemViewHolder.favoriteView.getChildAt(0));
                }

                // Only the last item gets the extra bottom margin. Other rows are reset to 0
                // because holders are recycled and could otherwise keep that margin.
                if (country.lastItem) {
                    ((RecyclerView.LayoutParams) countryItemViewHolder.itemView.getLayoutParams()).setMargins(((RecyclerView.LayoutParams) countryItemViewHolder.itemView.getLayoutParams()).leftMargin,
                            ((RecyclerView.LayoutParams) countryItemViewHolder.itemView.getLayoutParams()).topMargin,
                            ((RecyclerView.LayoutParams) countryItemViewHolder.itemView.getLayoutParams()).rightMargin,
                            context.getResources().getDimensionPixelSize(R.dimen._30px));
                } else {
                    ((RecyclerView.LayoutParams) countryItemViewHolder.itemView.getLayoutParams()).setMargins(((RecyclerView.LayoutParams) countryItemViewHolder.itemView.getLayoutParams()).leftMargin,
                            ((RecyclerView.LayoutParams) countryItemViewHolder.itemView.getLayoutParams()).topMargin,
                            ((RecyclerView.LayoutParams) countryItemViewHolder.itemView.getLayoutParams()).rightMargin,
                            0);

                }

                // The detail listener captures the country bound now, so a recycled row opens the
                // country it currently shows.
                countryItemViewHolder.itemView.setOnClickListener(new CountryDetailClickListener2(this, country));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, even when the country list is empty.
        return position == 0 ? typeHeader : typeItem;
    }

    @Override
    public int getItemCount() {
        // Adds 1 for the header, so an empty list still shows one row.
        return countries.size()+1;
    }
}
