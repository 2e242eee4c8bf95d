/*
 * RecyclerView adapter for the countries list, built on a header-aware base adapter. The base
 * class calls onCreateBaseViewHolder and onBindBaseViewHolder. Creation forwards to
 * createItemViewHolder, which inflates countries_list_item into a CountryViewHolder. Binding
 * forwards to bindItemViewHolder, which gives the holder the NOC row at that position plus the
 * whole list. Every row reports view type 0.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesFragment;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

import java.util.ArrayList;
import java.util.HashMap;

public class CountriesListAdapter extends BaseHeaderRecyclerAdapter {
    final CountriesFragment fragment;
    HashMap<String, Integer> indexMap = null;
    /**
     * The list is stored by reference, so later changes made through that reference show up once
     * the adapter is notified.
     */
    private ArrayList<NOCTable> nocs;

    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only produces CountryViewHolder instances.
        this.bindItemViewHolder((CountryViewHolder)holder, position);
    }

    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public CountriesListAdapter(CountriesFragment fragment, Context context, View headerView, ArrayList nocs) {
        super(context, headerView, false);
        this.fragment = fragment;
        this.indexMap = new HashMap<>();
        this.nocs = nocs;
    }

    public CountryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.countries_list_item, parent, false);
        return new CountryViewHolder(this, itemView);
    }

    public int getBaseViewType(int position) {
        return 0;
    }

    public void bindItemViewHolder(CountryViewHolder holder, int position) {
        if(this.nocs != null) {
            // position indexes nocs directly, so it must lie between 0 and nocs.size() - 1, the
            // range getBaseItemCount reports.
            holder.bindCountry(this.nocs.get(position), position, this.nocs);
        }

    }

    public int getBaseItemCount() {
        // A null list reports zero rows, matching the null guard in bindItemViewHolder.
        return this.nocs == null?0:this.nocs.size();
    }
}
