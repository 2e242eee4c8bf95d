/*
 * Header-plus-rows adapter for a sport's event list, built on BaseHeaderRecyclerAdapter. Position
 * 0 is the gender filter header and positions 1 onward show events at index position - 1; when the
 * fragment has no gender tab at all, the list is empty. setEvents replaces the rows and stamps
 * alternating backgrounds on the events themselves.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailEventFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;

import java.util.ArrayList;

public class SportsEventAdapter extends BaseHeaderRecyclerAdapter {
    final SportsDetailEventFragment fragment;
    private final int headerViewType;
    private final int itemViewType;
    private final int emptyViewType;
    private ArrayList<SportsEventElement.Event> events;

    /**
     * A null list is ignored and the old rows stay; otherwise rows are replaced, and the passed
     * events are marked so even indexes are white, e.g. three events get true, false, true.
     */
    public void setEvents(ArrayList<SportsEventElement.Event> events) {
        if (events != null) {
            this.events.clear();

            for (int i = 0; i < events.size(); ++i) {
                SportsEventElement.Event event = events.get(i);
                if (i % 2 == 0) {
                    event.isBakWhite = true;
                } else {
                    event.isBakWhite = false;
                }
            }

            this.events.addAll(events);
        }

    }

    public SportsEventAdapter(SportsDetailEventFragment fragment, Context context, View toolbarView) {
        super(context, toolbarView, true);
        this.fragment = fragment;
        this.headerViewType = 1000;
        this.itemViewType = 1100;
        this.emptyViewType = 1200;
        // events starts empty, so with gender tabs present the count is 1, the header alone, until
        // setEvents runs.
        this.events = new ArrayList();
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseItemViewHolder viewHolder;
        // Any type other than header or empty, including 0, builds an event row.
        if (viewType == this.headerViewType) {
            View topHeaderView = LayoutInflater.from(this.mContext).inflate(R.layout.sports_detail_event_header, parent, false);
            viewHolder = new SportsHeaderViewHolder2(fragment, topHeaderView);
        } else if (viewType == this.emptyViewType) {
            // The empty row is pushed down by the _700px dimension as top padding.
            int padding = this.mContext.getResources().getDimensionPixelSize(R.dimen._700px);
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false);
            view.setPadding(0, padding, 0, 0);
            viewHolder = new EmptyViewHolder2(fragment, view);
        } else {
            View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.sports_detail_event_item, parent, false);
            viewHolder = new SportsEventItemViewHolder(fragment, itemView);
        }

        return viewHolder;
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        // Header and empty rows take no data; event rows shift by one to skip the header, so
        // position 3 binds events[2] with index 2.
        if (holder instanceof SportsHeaderViewHolder2) {
            ((SportsHeaderViewHolder2) holder).setBindViewHolder(null, position);
        } else if (holder instanceof EmptyViewHolder2) {
            ((EmptyViewHolder2) holder).setBindViewHolder(null, position);
        } else {
            SportsEventElement.Event event = this.events.get(position - 1);
            ((SportsEventItemViewHolder) holder).bindEvent(event, position - 1);
        }

    }

    // Without any gender tab the first row gets view type 0
    @Override
    public int getBaseViewType(int position) {
        // Gender tabs are read at indexes 0 to 2, so the fragment's array needs at least three
        // slots; otherwise position 0 is the header and every other position an event row.
        return SportsDetailEventFragment.getGenderTabsOf(fragment)[0] == null && SportsDetailEventFragment.getGenderTabsOf(fragment)[1] == null && SportsDetailEventFragment.getGenderTabsOf(fragment)[2] == null && position == 0 ? 0 : (position == 0 ? this.headerViewType : this.itemViewType);
    }

    @Override
    public int getBaseItemCount() {
        // With tabs present, 4 events give 5 rows and no events give 1; with all three tab slots
        // null the count is 0.
        return SportsDetailEventFragment.getGenderTabsOf(fragment)[0] == null && SportsDetailEventFragment.getGenderTabsOf(fragment)[1] == null && SportsDetailEventFragment.getGenderTabsOf(fragment)[2] == null ? 0 : (this.events.size() > 0 ? this.events.size() + 1 : 1);
    }

    @Override
    public Object getBaseItemData(int position) {
        // Position 0 yields null; any other position yields the event at position - 1, whether or
        // not tabs exist.
        return !(SportsDetailEventFragment.getGenderTabsOf(fragment)[0] == null && SportsDetailEventFragment.getGenderTabsOf(fragment)[1] == null && SportsDetailEventFragment.getGenderTabsOf(fragment)[2] == null && position == 0) && position != 0 ? this.events.get(position - 1) : null;
    }
}
