/*
 * Wraps a subclass's item list in a RecyclerView adapter that can show one supplied header view at
 * position 0 and one inflated spacer footer at the end. When a header is set, counts, view types
 * and bind positions shift by one, so subclasses only ever deal with base indices. The footer
 * height is stored here, applied on each bind, and can be supplied by a
 * CollapsingAdapterEventListener.
 */
package com.dorbenor.internetcheckapp.integration.collapsingheader.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.collapsingheader.listener.CollapsingAdapterEventListener;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.FooterDummyViewHolder;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.HeaderDummyViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public abstract class BaseHeaderRecyclerAdapter<VH extends BaseItemViewHolder> extends BaseMemoryManageRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * These view types sit at the bottom of the int range. getBaseViewType must not return
     * VIEW_TYPE_HEADER or VIEW_TYPE_DUMMY_BOTTOM, or onCreateViewHolder builds a header or footer
     * holder for that row.
     */
    public static final int VIEW_TYPE_DUMMY_BOTTOM = -2147483645;
    public static final int VIEW_TYPE_EMPTY = -2147483647;
    public static final int VIEW_TYPE_HEADER = -2147483648;
    public static final int VIEW_TYPE_LIST = -2147483646;

    public Context mContext = null;
    private LayoutInflater layoutInflater;
    /**
     * Null means there is no header row, and no positions are shifted.
     */
    private View headerView;
    private boolean hasFooter = false;
    /**
     * Pixel height given to the footer spacer on each bind; it is 0 until setDummyViewHeight is
     * called.
     */
    private int footerViewHeight = 0;

    private CollapsingAdapterEventListener collapsingListener;

    public BaseHeaderRecyclerAdapter(Context context) {
        this(context, null);
    }

    public BaseHeaderRecyclerAdapter(Context context, View stickyHeaderView) {
        this(context, stickyHeaderView, false);
    }

    public BaseHeaderRecyclerAdapter(Context context, View stickyHeaderView, boolean hasFooter) {
        this.layoutInflater = LayoutInflater.from(context);
        this.hasFooter = hasFooter;
        this.headerView = stickyHeaderView;
        mContext = context;
    }

    public abstract int getBaseItemCount();

    public abstract VH onCreateBaseViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindBaseViewHolder(VH holder, int position);

    public abstract int getBaseViewType(int position);

    public Object getBaseItemData(int pos) {
        return null;
    }

    /**
     * With a header, adapter position 3 maps to base index 2; without one, the position is
     * unchanged.
     */
    public int getBaseItemPosition(int position) {
        return headerView != null ? position - 1 : position;
    }

    //Header View와 Footer 유무에 따라 Count를 늘린다.
    @Override
    public final int getItemCount() {
        // Adds one row for a header and one for a footer: 5 base items give 7 with both, 6 with
        // either one, and 5 with neither.
        int count = getBaseItemCount();
        if (headerView != null || hasFooter) {
            if (headerView != null) {
                if (!hasFooter) {
                    count += 1;
                } else {
                    count += 2;
                }
            } else {
                count += 1;
            }
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // The header and footer checks run first, so getBaseViewType only sees base indices from 0
        // to getBaseItemCount()-1.
        if (headerView != null && position == 0) {
            return VIEW_TYPE_HEADER;
        }

        if (hasFooter && getItemCount() - 1 == position) {
            return VIEW_TYPE_DUMMY_BOTTOM;
        }

        int baseViewtype = getBaseViewType(headerView != null ? position - 1 : position);

        if (baseViewtype != 2147483645) {
            new IllegalStateException("HeaderRecyclerViewAdapter offsets your BasicItemType by 2.");
        }
        // The subclass type is returned as is, queried with the position shifted back when a
        // header exists.
        return getBaseViewType(headerView != null ? position - 1 : position);
    }

    //Header View에 대한 Holder Return
    @Override
    public final BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseItemViewHolder holder;
        if (viewType == VIEW_TYPE_HEADER) {
            SBDebugLog.d("ScrollTest", "onCreateViewHolder::::HeaderViewHolder:::");
            // The holder wraps the supplied header view itself instead of inflating a new one.
            holder = new HeaderDummyViewHolder(headerView);
        } else if (viewType == VIEW_TYPE_DUMMY_BOTTOM) {
            SBDebugLog.d("ScrollTest", "onCreateViewHolder::::1____DummyViewHolder:::mFooterViewHeight:::" + footerViewHeight);
            holder = new FooterDummyViewHolder(layoutInflater.inflate(R.layout.base_collapsing_dummy_footer, parent, false));
        } else {
            SBDebugLog.d("ScrollTest", "onCreateViewHolder::::ItemViewHolder:::");
            holder = onCreateBaseViewHolder(parent, viewType);
        }
        return holder;
    }

    //Header View에대한 Holder를 Bind 작업 필요없으므로 Skip
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header needs no binding because its view is supplied ready-made.
        if (holder instanceof HeaderDummyViewHolder) {

        } else if (holder instanceof FooterDummyViewHolder) {
            // Writes footerViewHeight into the layout params and the minimum height, then
            // invalidates, so each rebind sizes the spacer to the latest stored value.
            SBDebugLog.d("ScrollTest", "onBindViewHolder::::6____DummyViewHolder");
            ((FooterDummyViewHolder) holder).getDummyView().getLayoutParams().height = footerViewHeight;
            ((FooterDummyViewHolder) holder).getDummyView().setMinimumHeight(footerViewHeight);
            ((FooterDummyViewHolder) holder).getDummyView().invalidate();
        } else {
            // The cast assumes every row that is neither header nor footer got its holder from
            // onCreateBaseViewHolder.
            onBindBaseViewHolder((VH) holder, headerView != null ? position - 1 : position);
        }
    }

    public void setDummyViewHeight(int height) {
        setDummyViewHeight(height, true);
    }

    public void setDummyViewHeight(int height, boolean notify) {
        // The height is stored before notifying, so the rebind of the last row reads the new
        // value. Without a footer, or with notify false, it only takes effect at the next footer
        // bind.
        this.footerViewHeight = height;
        if (hasFooter && notify) {
            notifyItemChanged(getItemCount() - 1);
        }
        SBDebugLog.d("ScrollTest", "onCreateViewHolder::::1_1____DummyViewHolder:::mFooterViewHeight:::" + this.footerViewHeight);
    }

    public void setCollapsingAdapterEventListener(CollapsingAdapterEventListener collapsingAdapterEventListener) {
        this.collapsingListener = collapsingAdapterEventListener;
    }

    public void updateItemHeight(int position) {
        updateItemHeight(position, false);
    }

    public void updateItemHeight(int position, boolean notify) {
        // Does nothing without a listener or a footer. The one-argument form passes notify false.
        if (collapsingListener != null && hasFooter) {
            setDummyViewHeight(collapsingListener.onItemHeightChanged(position), notify);
        }
    }

    public void setHeaderView(View view) {
        // Setting or clearing the header changes the count and every position offset, so the
        // caller has to refresh the list afterwards.
        headerView = view;
    }
}
