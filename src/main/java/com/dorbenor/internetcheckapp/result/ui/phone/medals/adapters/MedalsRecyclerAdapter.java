/*
 * Feeds a header-style RecyclerView: a header at position 0, then one row per stored medal entry.
 * setData fills the medals list, cutting it to the top ranks on the main and tablet medal screens,
 * and stores favoriteCount and the display mode that later binds pass on to holders. When
 * favoriteCount is above zero, position 1 is a favorite row showing medals[0]. Medal rows read
 * medals[position - 1]. Row clicks get handler objects holding this adapter and the row's medal,
 * and openCountryDetail lets outside code reach the private activity launch.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.medals.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.medals.FavoriteViewHolder;
import com.dorbenor.internetcheckapp.result.ui.phone.medals.MedalsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.medals.MedalsHeaderViewHolder;
import com.dorbenor.internetcheckapp.result.ui.phone.medals.MedalsViewHolder;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalListElement.Medal;

import java.util.ArrayList;

import unnamed.MedalItemClickListener;
import unnamed.MedalItemClickHandler;

public class MedalsRecyclerAdapter extends BaseHeaderRecyclerAdapter {

	private final String logTag = MedalsRecyclerAdapter.class.getSimpleName();

	private final int viewTypeHeader = 0;
	private final int viewTypeFavorite = 1;
	private final int viewTypeMedal = 2;

	/**
	 * setData applies this rank filter only when the list has more than this many entries.
	 */
	private final int topRankLimit = 10;

	private ArrayList<Medal> medals;
	private int subFragmentType = MedalsFragment.SUB_MAIN;
	private int displayMode  = 0;
	private OnCheckedChangeListener checkedChangeListener;
	private OnClickListener clickListener;

	private int favoriteCount = 0;
	private final int singleCount = 1;

	public static void openCountryDetail(MedalsRecyclerAdapter adapter, String nocCode) {
		adapter.startCountryDetailActivity(nocCode);
	}

	public MedalsRecyclerAdapter(Context context, View headerView, boolean withFooter, int type, int mode, OnCheckedChangeListener changeListener, OnClickListener listener){
		super(context, headerView, withFooter);
		subFragmentType = type;
		displayMode = mode;
		checkedChangeListener = changeListener;
		clickListener = listener;
	}

	/**
	 * One slot for the header plus one per medal, so 5 medals give 6 items. A list not yet set
	 * gives only the header, which keeps the other bind paths from reading a null list.
	 */
	@Override
	public int getBaseItemCount() {
		if(medals == null){
			return 1;
		}else{
			return medals.size() + 1;
		}
	}

	@Override
	public int getBaseViewType(int position) {
		if(position == 0){
			return viewTypeHeader;
		}else if(position == 1){
			// The favorite row takes the place of the regular row for medals[0]. Position 1 shows
			// it as the favorite, and regular rows start at position 2 with medals[1].
			if(favoriteCount > 0){
				return viewTypeFavorite;
			}else{
				return viewTypeMedal;
			}
		}else{
			return viewTypeMedal;
		}
	}

	@Override
	public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
		BaseItemViewHolder viewHolder = null;
		if(viewType == viewTypeHeader){
			LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
			View headerView = layoutInflater.inflate(getHeaderLayoutId(), parent, false);
			viewHolder = new MedalsHeaderViewHolder(headerView, subFragmentType, displayMode, checkedChangeListener, clickListener);
		}else if(viewType == viewTypeFavorite){
			LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
			View favoriteView = layoutInflater.inflate(getFavoriteLayoutId(), parent, false);
			viewHolder = new FavoriteViewHolder(favoriteView, displayMode);
		}else{
			LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
			View itemView = layoutInflater.inflate(getMedalLayoutId(), parent, false);
			viewHolder = new MedalsViewHolder(itemView, displayMode);
		}

		return viewHolder;
	}

	@Override
	public void onBindBaseViewHolder(BaseItemViewHolder viewHolder, int position) {
		// The header gets the current mode and listeners on every bind, so a reused header
		// reflects later setData changes. It carries no medal, hence null and -1.
		if (viewHolder instanceof MedalsHeaderViewHolder) {
			MedalsHeaderViewHolder headerHolder = (MedalsHeaderViewHolder) viewHolder;
			headerHolder.setData(displayMode, checkedChangeListener, clickListener);
			headerHolder.setBindViewHolder(null, -1);
		} else if (viewHolder instanceof FavoriteViewHolder) {
			FavoriteViewHolder favoriteHolder = (FavoriteViewHolder) viewHolder;
			Medal data = medals.get(0);
			favoriteHolder.setBindViewHolder(data, 0, new Object[]{displayMode});

			favoriteHolder.itemView.setOnClickListener(new MedalItemClickListener(this, data));

		} else if (viewHolder instanceof MedalsViewHolder) {
			MedalsViewHolder medalsHolder = (MedalsViewHolder) viewHolder;

			// Position 0 is the header, so position 3 maps to medals[2]. The size check skips
			// binding when the list has shrunk below that index.
			int dataPosition = position-1;
			if(medals.size() > dataPosition){
				Medal data = medals.get(dataPosition);
				medalsHolder.setBindViewHolder(data, dataPosition, new Object[]{displayMode});
				medalsHolder.itemView.setOnClickListener(new MedalItemClickHandler(this, data));
			}
		}
	}

	@Override
	public Object getBaseItemData(int position) {
		// Follows the row layout: the header and an unset list give null, position n gives
		// medals[n - 1], and a negative position gives null.
		if(medals == null || position == 0){
			return null;
		}else if(position > 0){
			int pos = position-1;
			return medals.get(pos);
		}else{
			return null;
		}
	}

	private void startCountryDetailActivity(String nocCode) {
		// Without a context nothing starts. Phone and tablet builds put different detail fragment
		// names and tab values in the extras.
		if (mContext != null) {
			Intent intent = new Intent(mContext, SubActivity.class);
			if(BuildConst.IS_TABLET){
				intent.putExtra("fragmentName", SubMenuConsts.TABLET_COUNTRIES_DETAIL);
				intent.putExtra("tab", "1");
			}else {
				intent.putExtra("fragmentName", SubMenuConsts.COUNTRIES_DETAIL);
				intent.putExtra("tab", "2");
			}
			intent.putExtra("noc_code", nocCode);
			mContext.startActivity(intent);
		}
	}

	public void setData(ArrayList<Medal> medalList, int count, int mode){
		// The same list object is cleared and refilled. Nothing here notifies the adapter of the
		// change.
		favoriteCount = count;
		if(medals == null){
			medals = new ArrayList<Medal>();
		}else{
			medals.clear();
		}

		// Main screens keep the first entry plus only the top ranks
		if(subFragmentType == MedalsFragment.SUB_MAIN || subFragmentType == MedalsFragment.SUB_TABLET_MEDAL ){
			int limit = medalList != null ? medalList.size() : 0;
			// With 15 entries ranked 1 to 15, index 0 is kept, then ranks 2 to 10, giving 10 rows.
			// Null entries and entries with an empty rank are dropped, even at index 0. Any other
			// rank must be numeric text or parseInt throws.
			if(limit > topRankLimit) {
				for (int i = 0; limit > i ; i++) {
					Medal data = medalList.get(i);
					if(data != null && !TextUtils.isEmpty(data.rank)) {
						if(i == 0){
							medals.add(data);
						}else if ((Integer.parseInt(data.rank) <= topRankLimit)) {
							medals.add(data);
						}
					}
				}
			}else if(medalList != null){
				medals.addAll(medalList);
			}
		}else{
			// Other screens keep every entry. medalList must not be null here, since addAll
			// rejects null.
			medals.addAll(medalList);
		}

		// The new mode is only stored, so holders see it at their next bind.
		displayMode = mode;
	}

	/**
	 * On tablets the layouts also depend on whether this is the tablet medal screen. That screen
	 * uses one item layout for both favorite and regular rows.
	 */
	private int getHeaderLayoutId(){
		if(BuildConst.IS_TABLET){
			return subFragmentType == MedalsFragment.SUB_TABLET_MEDAL  ? R.layout.tablet_home_medal_top : R.layout.tablet_olympics_medals_top;
		}else{
			return R.layout.olympics_medals_top;
		}
	}

	private int getFavoriteLayoutId(){
		if(BuildConst.IS_TABLET){
			return subFragmentType == MedalsFragment.SUB_TABLET_MEDAL ? R.layout.tablet_home_medal_item : R.layout.tablet_olympics_medals_list_item_f;
		}else{
			return R.layout.olympics_medals_list_item_f;
		}
	}

	private int getMedalLayoutId(){
		if(BuildConst.IS_TABLET){
			return subFragmentType == MedalsFragment.SUB_TABLET_MEDAL ? R.layout.tablet_home_medal_item : R.layout.tablet_olympics_medals_list_item;
		}else{
			return R.layout.olympics_medals_list_item;
		}
	}
}
