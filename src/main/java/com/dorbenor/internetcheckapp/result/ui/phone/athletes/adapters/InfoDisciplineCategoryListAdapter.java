/*
 * A RecyclerView adapter that lists EventCountElement items, each showing a discipline icon, the
 * discipline name, an event count and a singular or plural label. Names and icons come from
 * SportsUtil lookups on discipline_code. Each bound row gets its bottom margin from the item's
 * lastPaddingBottom, an InfoDisciplineClickListener and the item as its id_data_tag. That listener
 * reaches the IDisciplineCategoryListener set through setListener by way of the static
 * getListener.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.IDisciplineCategoryListener;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventCountElement;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.ArrayList;

import unnamed.InfoDisciplineClickListener;
import unnamed.InfoDisciplineViewHolder;

public class InfoDisciplineCategoryListAdapter extends BaseMemoryManageRecyclerViewAdapter {
    private Context context;
    private ArrayList<EventCountElement> eventCountList;
    private IDisciplineCategoryListener listener;

    /**
     * The list is kept by reference, and no data observer is registered here.
     */
    public InfoDisciplineCategoryListAdapter(Context context, ArrayList<EventCountElement> items) {
        super();
        this.listener = null;
        this.context = context;
        this.eventCountList = items;
    }

    private int getItemLayoutId() {
        return BuildConst.IS_TABLET ? R.layout.tablet_fragment_athlete_info_discipline : R.layout.fragment_athlete_info_discipline;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        return new InfoDisciplineViewHolder(this, inflater.inflate(this.getItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When the discipline code is empty, the recycled holder's content is cleared instead.
        if (this.eventCountList != null && !TextUtils.isEmpty((this.eventCountList.get(position)).discipline_code)) {
            EventCountElement item = this.eventCountList.get(position);
            InfoDisciplineViewHolder viewHolder = (InfoDisciplineViewHolder) holder;
            String disciplineName = SportsUtil.getDisciplineName(item.discipline_code);
            // Looks up the "color" image resource for the discipline and wraps it in a selector
            // drawable for the icon background.
            int sportsImg = SportsUtil.getSportsImgResource(item.discipline_code, "color");
            viewHolder.sportImage.setBackgroundDrawable(SportsUtil.getSportsImgSelectorDrawable(sportsImg));
            viewHolder.sportText.setText(disciplineName);
            String eventCount = item.event_cnt;
            // The raw event_cnt string is shown as is, even when it is not numeric. Only the label
            // below depends on parsing it.
            viewHolder.eventCount.setText(eventCount);
            // The label is set only when event_cnt passes the "num" check. Otherwise eventText
            // is cleared. A count of 2 or more gives "events"; 0 or 1
            // gives "event".
            if (eventCount != null && SBString.checkParameter("num", eventCount)) {
                // Parsing happens only after the "num" check, so the parse runs only on strings
                // that passed it.
                int count = Integer.valueOf(eventCount).intValue();
                if (count > 1) {
                    viewHolder.eventText.setText(this.context.getString(R.string.events));
                } else {
                    viewHolder.eventText.setText(this.context.getString(R.string.event));
                }
            } else {
                viewHolder.eventText.setText("");
            }

            viewHolder.sportImage.setVisibility(View.VISIBLE);
            if (BuildConst.IS_TABLET) {
                // On tablet only moreLayout's left padding is replaced, with _30px; its top, right
                // and bottom padding stay as they were.
                viewHolder.moreLayout.setPadding(this.context.getResources().getDimensionPixelSize(R.dimen._30px), viewHolder.moreLayout.getPaddingTop(), viewHolder.moreLayout.getPaddingRight(), viewHolder.moreLayout.getPaddingBottom());
            }

            // Only the last position writes lastPaddingBottom, storing it in the item itself:
            // _30px on tablet and _87px on phone. Every row's bottom margin comes from whatever
            // value its item carries, and this method does not set that value for the other rows.
            if (position == this.getItemCount() - 1) {
                if (BuildConst.IS_TABLET) {
                    item.lastPaddingBottom = this.context.getResources().getDimensionPixelSize(R.dimen._30px);
                } else {
                    item.lastPaddingBottom = this.context.getResources().getDimensionPixelSize(R.dimen._87px);
                }
            }

            ((RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams()).setMargins(((RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams()).leftMargin, ((RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams()).topMargin, ((RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams()).rightMargin, item.lastPaddingBottom);
            // The click listener gets only the adapter. The row's item reaches a handler through
            // the id_data_tag set next.
            viewHolder.itemView.setOnClickListener(new InfoDisciplineClickListener(this));
            viewHolder.itemView.setTag(R.id.id_data_tag, item);
        } else {
            // Besides blanking the text and the icon, this branch drops the click listener and the
            // tag, so a blank recycled row carries no item and no old handler.
            InfoDisciplineViewHolder viewHolder = (InfoDisciplineViewHolder) holder;
            viewHolder.sportImage.setBackgroundDrawable(null);
            viewHolder.sportText.setText("");
            viewHolder.eventCount.setText("");
            viewHolder.eventText.setText("");
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.itemView.setTag(R.id.id_data_tag, null);
        }

    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so no bind happens in that case.
        return this.eventCountList != null ? this.eventCountList.size() : 0;
    }

    public void setListener(IDisciplineCategoryListener listener) {
        this.listener = listener;
    }

    // Static accessor used by the click listener class.
    public static IDisciplineCategoryListener getListener(InfoDisciplineCategoryListAdapter adapter) {
        return adapter.listener;
    }

}
