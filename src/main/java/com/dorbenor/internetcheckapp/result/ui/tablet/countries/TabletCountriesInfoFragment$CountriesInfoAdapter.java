package com.dorbenor.internetcheckapp.result.ui.tablet.countries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R$layout;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import unnamed.CountriesInfoViewHolder2;
import unnamed.CountryNoInfoViewHolder;

/**
 * Single-item adapter for the country detail page. The medals view becomes the header only in
 * landscape.
 */
public class TabletCountriesInfoFragment$CountriesInfoAdapter extends BaseHeaderRecyclerAdapter<BaseItemViewHolder> {
    private View medalsView;
    final TabletCountriesInfoFragment owner;

    public TabletCountriesInfoFragment$CountriesInfoAdapter(TabletCountriesInfoFragment owner, Context context, View headerView, boolean isAutoLoadMoreDetect) {
        super(context, headerView, isAutoLoadMoreDetect);
        this.owner = owner;
    }

    public void setMedalsView(View medalsView) {
        this.medalsView = medalsView;

        // Orientation is read only when the view is set, so after a rotation the header changes
        // only on a new call.
        if(SBDeviceInfo.isDisplayLandscape()) {
            setHeaderView(this.medalsView);
        } else {
            setHeaderView(null);
        }
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {

        View convertView = null;
        BaseItemViewHolder viewHolder = null;

        // view type of the country info item
        if (viewType == -2147483646) {
            convertView = LayoutInflater.from(mContext).inflate(R$layout.tablet_countries_info_fragment, parent, false);
            viewHolder = new CountriesInfoViewHolder2(owner, convertView);
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R$layout.tablet_empty_layout, parent, false);
            // Top padding centres the empty layout: half the height left after existing children,
            // never below 0. For example, a 1000 px parent with 400 px of children gives 300.
            int padding = 0;

            if(parent != null) {

                padding = parent.getMeasuredHeight();

                for (int i = 0; i < parent.getChildCount(); i++){
                    padding -= parent.getChildAt(i).getMeasuredHeight();
                }

                padding = (int) (padding / 2);
                if(padding < 0) {
                    padding = 0;
                }
            }
            convertView.setPadding(0,padding, 0, 0);

            viewHolder = new CountryNoInfoViewHolder(owner, convertView);
        }
        return viewHolder;
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, final int position) {
        if(holder instanceof CountriesInfoViewHolder2) {
            ((CountriesInfoViewHolder2)holder).setBindViewHolder(medalsView, position);
        } else if(holder instanceof CountryNoInfoViewHolder) {
            ((CountryNoInfoViewHolder)holder).setBindViewHolder(null, position);
        }
    }

    @Override
    public int getBaseViewType(int position) {
        return -2147483646;
    }

    @Override
    public int getBaseItemCount() {
        // Always one row, the country detail.
        return 1;
    }
}
