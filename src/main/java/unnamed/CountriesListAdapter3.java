/*
 * Supplies the rows of a country list to a recycler adapter that also carries a header view. It
 * inflates one layout per row, wraps it in CountryViewHolder2, and hands each holder its country
 * plus the whole list, so the holder can compare the entry with the one before it. The
 * firstCharPositions map is shared with the holders, which record where each letter's header
 * appears and shade rows from it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesFragment;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class CountriesListAdapter3 extends BaseHeaderRecyclerAdapter {
    
    final TabletCountriesFragment fragment;
    
    private ArrayList<NOCTable> countryList;
    /**
     * Written by CountryViewHolder2 during binding, keyed by first character; only rows that show
     * a header write to it, and a later header for the same character replaces the earlier
     * position.
     */
    HashMap<String, Integer> firstCharPositions = new HashMap<String, Integer>();

    public CountriesListAdapter3(TabletCountriesFragment owner,
            Context context, View headerView,
            ArrayList<NOCTable> countryList) {
        super(context, headerView, false);
        this.fragment = owner;
        this.countryList = countryList;
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        bindItemViewHolder((CountryViewHolder2) holder, position);
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public CountryViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.tablet_countries_list_item, parent, false);
        return new CountryViewHolder2(this, v);
    }

    @Override
    public int getBaseViewType(int position) {

        // The view type only signals orientation, 1 in landscape and 0 otherwise; both types
        // inflate the same layout.
        if (SBDeviceInfo.isDisplayLandscape()) {
            return 1;
        }
        return 0;
    }

    public void bindItemViewHolder(CountryViewHolder2 holder, int position) {
        if (null != countryList) {
            holder.bindCountry(countryList.get(position), position, countryList);
        }
    }

    @Override
    public int getBaseItemCount() {
        // A null list yields no rows, matching the null check in bindItemViewHolder.
        return null == countryList ? 0 : countryList.size();
    }
    
}
