package com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R$dimen;
import com.dorbenor.internetcheckapp.result.R$layout;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesMedalsFragment$CountriesMedalsData;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.MedalsEmptyViewHolder;

public class CountriesMedalsAdapter extends BaseHeaderRecyclerAdapter{

    private String countryCode = null;
    private ArrayList<CountriesMedalsFragment$CountriesMedalsData> medals = null;
    HashMap<Integer, Integer> medalPositions = null;

    /**
     * EMPTY_VIEW is Integer.MIN_VALUE + 1 and MEDALS_VIEW is Integer.MIN_VALUE + 2. They must stay
     * distinct, because onCreateBaseViewHolder builds the empty view for every type other than
     * MEDALS_VIEW.
     */
    private static final int EMPTY_VIEW = -2147483647;
    private static final int MEDALS_VIEW = -2147483646;

    public CountriesMedalsAdapter(Context context, View headerView, String countryCode,
                                  ArrayList<CountriesMedalsFragment$CountriesMedalsData> medalData, boolean shouldEnableCollapsing) {
        super(context, headerView, shouldEnableCollapsing);
        medalPositions = new HashMap<>();
        this.countryCode = countryCode;
        this.medals = medalData;
    }

    /**
     * Headers and medal rows share one layout and one holder type; the empty view is the only
     * other type.
     */
    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseItemViewHolder viewHolder;
        View view;
        if(viewType == MEDALS_VIEW){
            if (BuildConst.IS_TABLET) {
                view = LayoutInflater.from(parent.getContext()).inflate(R$layout.tablet_countries_medals_list_item,
                        parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R$layout.countries_medals_list_item,
                        parent, false);
            }
            viewHolder = new CountriesMedalsAdapter$MedalsViewHolder(this, view);
        } else {
            int padding;
            if (BuildConst.IS_TABLET) {
                view = LayoutInflater.from(mContext).inflate(R$layout.tablet_empty_layout,
                        parent, false);

                // Centre the empty view vertically in the space left by the other children
                if (parent != null) {
                    // Measured heights come from the last layout pass and are 0 before the parent
                    // is measured. Example: parent 1000 px, children 400 px gives (1000 - 400) / 2
                    // = 300 px of top padding. When the children are taller than the parent, the
                    // negative result is clamped to 0.
                    padding = parent.getMeasuredHeight();
                    for (int i = 0;i < parent.getChildCount();i++) {
                        padding -= parent.getChildAt(i).getMeasuredHeight();
                    }

                    padding /= 2;
                    if (padding < 0) {
                        padding = 0;
                    }
                } else {
                    padding = 0;
                }
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R$layout.empty_layout,
                        parent, false);
                padding = mContext.getResources().getDimensionPixelSize(R$dimen._700px);
            }

            view.setPadding(0, padding, 0, 0);
            viewHolder = new MedalsEmptyViewHolder(this, view);
        }
        return viewHolder;
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        // Holders get null data and read the adapter's medals list themselves.
        if (holder instanceof CountriesMedalsAdapter$MedalsViewHolder) {
            ((CountriesMedalsAdapter$MedalsViewHolder)holder).setBindViewHolder(null, position);
        } else if (holder instanceof MedalsEmptyViewHolder) {
            ((MedalsEmptyViewHolder)holder).setBindViewHolder(null, position);
        }
    }

    @Override
    public int getBaseViewType(int position) {
        // The empty view is used only when the list holds exactly one entry and that entry's
        // viewType is EMPTY_VIEW. Otherwise every position, header or medal row, is MEDALS_VIEW.
        return medals != null && medals.size() == 1
                && medals.get(0).viewType == EMPTY_VIEW ? EMPTY_VIEW
                : MEDALS_VIEW;
    }

    @Override
    public int getBaseItemCount() {
        // A null list gives no rows; the empty placeholder counts as one row.
        return (medals == null) ? 0 : medals.size();
    }

    public ArrayList<CountriesMedalsFragment$CountriesMedalsData> getMedals() {
        return medals;
    }

    public Context getAdapterContext() {
        return mContext;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
