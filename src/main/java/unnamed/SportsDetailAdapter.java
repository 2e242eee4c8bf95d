/*
 * Recycler adapter for the tablet sports detail event list. Position 0 is a header naming the
 * gender columns, and each later position shows one SportsEventRow. The fragment's three gender
 * slots from getGenders decide whether anything is shown: when all three are null, the adapter
 * reports no items. Rows arrive through setItems, which also marks alternating rows, and
 * SportsDetailItemViewHolder.bindRow draws each one. Every holder keeps the fragment so its click
 * handling can reach it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailEventFragment;

import java.util.ArrayList;

public class SportsDetailAdapter extends BaseHeaderRecyclerAdapter {
  final TabletSportsDetailEventFragment fragment;
  /**
   * View type codes that getBaseViewType returns and onCreateBaseViewHolder matches.
   */
  private final int headerViewType = 1000;
  private final int itemViewType = 1100;
  private final int emptyViewType = 1200;
  /**
   * Adapter-owned list; setItems copies row references into it instead of keeping the caller's
   * list.
   */
  private ArrayList<SportsEventRow> items;

  public SportsDetailAdapter(TabletSportsDetailEventFragment fragment, Context context, View headerView) {
    super(context, headerView, false);
    this.fragment = fragment;
    this.items = new ArrayList();
  }

  /**
   * A null argument keeps the current rows. Rows are flagged in place before copying: in a
   * five-row list, indices 0, 2 and 4 get alternate true and 1 and 3 get false.
   */
  public void setItems(ArrayList<SportsEventRow> rows) {
    if(rows != null) {
      this.items.clear();

      for(int index = 0; index < rows.size(); ++index) {
        SportsEventRow row = rows.get(index);
        if(index % 2 == 0) {
          row.alternate = true;
        } else {
          row.alternate = false;
        }
      }

      this.items.addAll(rows);
    }
  }

  @Override
  public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
    BaseItemViewHolder holder;
    View view;
    if(viewType == headerViewType) {
      view = LayoutInflater.from(this.mContext).inflate(R.layout.tablet_sports_detail_event_header, parent, false);
      holder = new SportsDetailHeaderViewHolder2(this.fragment, view);
    } else if(viewType == emptyViewType) {
      view = LayoutInflater.from(this.mContext).inflate(R.layout.tablet_empty_layout, parent, false);
      // Top padding is half the parent height left over after its current children, clamped at
      // zero. A 900-pixel parent with children of 300 and 200 leaves 400, giving 200 of padding.
      int topPadding = 0;
      if(parent != null) {
        // Center the empty view vertically in the space left by the other children
        int remainingHeight = parent.getMeasuredHeight();

        for(int index = 0; index < parent.getChildCount(); ++index) {
          remainingHeight -= parent.getChildAt(index).getMeasuredHeight();
        }

        topPadding = remainingHeight / 2;
        if(topPadding < 0) {
          topPadding = 0;
        }
      }

      view.setPadding(0, topPadding, 0, 0);
      holder = new SportsDetailEmptyViewHolder(this.fragment, view);
    } else {
      // Every other type, including itemViewType and 0, gets an item holder.
      view = LayoutInflater.from(this.mContext).inflate(R.layout.tablet_sports_detail_event_item, parent, false);
      holder = new SportsDetailItemViewHolder(this.fragment, view);
    }

    return holder;
  }

  @Override
  public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
    if(holder instanceof SportsDetailHeaderViewHolder2) {
      SportsDetailHeaderViewHolder2 headerHolder = (SportsDetailHeaderViewHolder2)holder;
      headerHolder.setBindViewHolder(null, position, new Object[0]);
    } else if(holder instanceof SportsDetailEmptyViewHolder) {
      SportsDetailEmptyViewHolder emptyHolder = (SportsDetailEmptyViewHolder)holder;
      emptyHolder.setBindViewHolder(null, position, new Object[0]);
    } else {
      SportsDetailItemViewHolder itemHolder = (SportsDetailItemViewHolder)holder;
      // Position 0 is the header, so adapter position 3 shows list index 2.
      int itemIndex = position - 1;
      itemHolder.bindRow(this.items.get(itemIndex), itemIndex, new Object[0]);
    }

  }

  @Override
  public int getBaseViewType(int position) {
    // getGenders must return an array with at least three entries. Position 0 is the header unless
    // all three slots are null.
    return TabletSportsDetailEventFragment.getGenders(this.fragment)[0] == null && TabletSportsDetailEventFragment.getGenders(this.fragment)[1] == null && TabletSportsDetailEventFragment.getGenders(this.fragment)[2] == null && position == 0?0:(position == 0?headerViewType:itemViewType);
  }

  @Override
  public int getBaseItemCount() {
    // With any gender present, four rows give a count of five, and no rows still give one, the
    // header alone.
    return TabletSportsDetailEventFragment.getGenders(this.fragment)[0] == null && TabletSportsDetailEventFragment.getGenders(this.fragment)[1] == null && TabletSportsDetailEventFragment.getGenders(this.fragment)[2] == null?0:(this.items.size() > 0?this.items.size() + 1:1);
  }

  @Override
  public Object getBaseItemData(int position) {
    return TabletSportsDetailEventFragment.getGenders(this.fragment)[0] == null && TabletSportsDetailEventFragment.getGenders(this.fragment)[1] == null && TabletSportsDetailEventFragment.getGenders(this.fragment)[2] == null && position == 0?null:(position == 0?null:this.items.get(position - 1));
  }
}
