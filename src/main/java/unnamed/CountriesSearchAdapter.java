/*
 * Feeds the country search results list. The item count and each row come from the fragment's NOC
 * table list, which is read again on every call, so the adapter keeps no copy and always follows
 * that list. Each bound row shows the entry's short name in the current language and highlights
 * the search text through StringUtils. Each row also gets a new click listener that opens its
 * country, and its background alternates by position. The highlight text comes from setSearchText,
 * and rows bound before a change keep the old highlight until they are bound again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.search.CountriesSearchFragment;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

public class CountriesSearchAdapter extends RecyclerView.Adapter {
	final CountriesSearchFragment fragment;
	/**
	 * Text to highlight in each title; null until setSearchText is called.
	 */
	private String searchText;
		
	private CountriesSearchAdapter(CountriesSearchFragment fragment) {
		this.fragment = fragment;
	}

	// The second parameter only selects this constructor; it is not used.
	public CountriesSearchAdapter(CountriesSearchFragment fragment, CountriesSearchListener listener) {
		this(fragment);
	}
			
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				
		// Tablet builds inflate their own row layout. Either layout must contain the title id that
		// CountriesViewHolder looks up, or its titleView is left without a view.
		if(BuildConst.IS_TABLET){
			return new CountriesViewHolder(this,LayoutInflater.from(fragment.mActivity).inflate(R.layout.tablet_search_history_single_item, parent, false));
		} else {
			return new CountriesViewHolder(this,LayoutInflater.from(fragment.mActivity).inflate(R.layout.search_history_single_item, parent, false));
		}
		
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		NOCTable table = CountriesSearchFragment.getNocTables(fragment).get(position);
		
		CountriesViewHolder countriesHolder = (CountriesViewHolder)holder;
		
		countriesHolder.titleView.setText(table.getNocShortCurrentLanguageName());
		
		StringUtils.setSearchText(countriesHolder.titleView, searchText);
		
		// A new listener is made on each bind, so a recycled row always opens the country it
		// currently shows.
		countriesHolder.itemView.setOnClickListener(new CountriesItemClickListener(this,table));
		
		// Even positions (0, 2, 4) use one background drawable and odd positions (1, 3, 5) the
		// other, which stripes the list.
		if (position % 2 == 0 ) {
			countriesHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
		}else {
			countriesHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
		}
		
	}

	@Override
	public int getItemCount() {
		return CountriesSearchFragment.getNocTables(fragment).size();
	}
	
	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}
}
