/*
 * Feeds the sports search results list from the fragment's sports list, which is read again on
 * every call, so counts and rows always follow that list. Each bound row shows the discipline name
 * in the current language and highlights the search text through StringUtils. Each row also gets a
 * new click listener for its SportsData, and its background alternates by position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.search.SportsSearchFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;

public class SportsSearchAdapter extends RecyclerView.Adapter {
	final SportsSearchFragment fragment;
	/**
	 * Text to highlight in titles; null until setSearchText is called, and applied to each row
	 * when it is bound.
	 */
	private String searchText;
	
	private SportsSearchAdapter(SportsSearchFragment fragment) {
		this.fragment = fragment;
	}

	// The second parameter only selects this constructor; it is not used.
	public SportsSearchAdapter(SportsSearchFragment fragment, SportsSearchListener listener) {
		this(fragment);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,	int viewType) {
		// Tablet rows inflate from the activity given by getHostActivity and phone rows from
		// mActivity. Either layout must contain the title id that SportsViewHolder looks up.
		if(BuildConst.IS_TABLET){
			return new SportsViewHolder(this,LayoutInflater.from(SportsSearchFragment.getHostActivity(fragment)).inflate(R.layout.tablet_search_history_single_item, parent, false));			
		} else {
			return new SportsViewHolder(this,LayoutInflater.from(fragment.mActivity).inflate(R.layout.search_history_single_item, parent, false));
		}		
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Each entry is cast here, so the list must hold only SportsData.
		SportsData data = (SportsData) SportsSearchFragment.getSportsList(fragment).get(position);
		
		SportsViewHolder sportsHolder = (SportsViewHolder)holder;
		sportsHolder.titleView.setText(data.getDisciplineCurrentLanguageName());
		StringUtils.setSearchText(sportsHolder.titleView, searchText);
		sportsHolder.itemView.setOnClickListener(new SportsItemClickListener(this,data));
		
		// Even positions (0, 2, 4) use one background drawable and odd positions the other, which
		// stripes the list.
		if (position % 2 == 0 ) {
			sportsHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
		}else {
			sportsHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
		}
	}

	@Override
	public int getItemCount() {
		return SportsSearchFragment.getSportsList(fragment).size();
	}
	
	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

}
