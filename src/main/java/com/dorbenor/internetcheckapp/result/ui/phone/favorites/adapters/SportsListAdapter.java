/*
 * Shows a list of countries as rows that display each country's long English name and open a
 * results click handler when tapped. The adapter keeps the caller's list by reference, so the rows
 * reflect that list as it stands whenever they are bound. It plugs into a load-more base adapter
 * but offers no load-more row. Each bind also stores the holder and position it was given in
 * fields that the click listener, built from the adapter, can reach.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.favorites.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.customview.BaseLoadMoreRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

import unnamed.SportsResultClickListener;

/**
 * 스포츠 국가리스트 어댑터
 */
public class SportsListAdapter extends BaseLoadMoreRecyclerViewAdapter<SportsListViewHolder> {

    /**
     * Tag for the debug messages logged when binding is skipped.
     */
    private static final String logTag =  SportsListAdapter.class.getSimpleName();

    /** 컨텍스트 */
    private Context context;

    /** 국가 목록 */
    private ArrayList<NOCTable> dataSet;

    /**
     * Each bind overwrites these two fields, so they always refer to whichever row was bound most
     * recently.
     */
    private SportsListViewHolder holder;
    private int position;

    /**
     * 리사이클러뷰 아답터 생성자
     * @param context 컨텍스트
     * @param dataSet 국가 목록
     */
    public SportsListAdapter(Context context, ArrayList<NOCTable> dataSet) {
        this.context = context;
        // The list is stored as given, not copied, so changes the caller makes to it appear at the
        // next bind and count.
        this.dataSet = dataSet;
    }

    @Override
    public RecyclerView.ViewHolder getLoadMoreViewHolder() {
        // Returns null, so the base adapter has no load-more row to show.
        return null;
    }

    @Override
    public SportsListViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_sports_item, parent, false);
        return new SportsListViewHolder(view);
    }

    @Override
    public void onBindBaseViewHolder(SportsListViewHolder holder, int position) {

        // A null holder or a null list only logs and leaves the row unbound.
        if(holder == null) {
            SBDebugLog.d(logTag, "onBindBaseViewHolder()-> holder is null");
            return;
        }

        if(dataSet == null) {
            SBDebugLog.d(logTag, "onBindBaseViewHolder()-> mDataSet is null");
            return;
        }

        this.holder = holder;
        this.position = position;

        // Position is used directly as the list index; a null entry leaves the row showing
        // whatever text it last had.
        NOCTable noctable = dataSet.get(position);

        if(noctable != null) {
            this.holder.getCountryName().setText(noctable.engNocLongDesc);

            // The listener is given the adapter, not the row data, so it depends on the holder and
            // position fields set just above.
            this.holder.getRootView().setOnClickListener(new SportsResultClickListener(this));
        }
    }

    @Override
    public int getBaseItemCount() {
        // A null list counts as zero rows, matching the null guard in the binder.
        return dataSet != null ? dataSet.size() : 0;
    }

    @Override
    public int getBaseItemType(int position) {
        // All rows share one type, so holders are interchangeable.
        return 0;
    }




    /**
     * Static accessor that gives listener classes the adapter's context without a public getter.
     */
    public static Context getContext(SportsListAdapter adapter) {
        return adapter.context;
    }
}
