/*
 * Adapter for the search history that shows one row per history entry, followed by a single
 * delete-all row. Both holder types come from BaseSearchFragment, and every click is routed
 * through this adapter's onClick to the fragment. Entry rows and their delete buttons carry the
 * entry position as a tag, while the delete-all row carries none; onClick uses this difference to
 * tell them apart. setHistoryList replaces the whole list.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.search.BaseSearchFragment;
import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

/**
 * Lists the torch search history rows, then one delete-all row. A row click picks the entry, its
 * delete button removes it; both go to the fragment.
 */
public class TorchSearchHistoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    final BaseSearchFragment fragment;
    private final int historyItemType = 0;
    private final int deleteAllType = 1;
    private ArrayList<SearchHistoryTable> historyList = new ArrayList<>();

    public TorchSearchHistoryAdapter(BaseSearchFragment fragment, View.OnTouchListener touchListener) {
        this.fragment = fragment;
    }

    public void setHistoryList(ArrayList<SearchHistoryTable> list) {
        // Null becomes an empty list, so the count and type methods never see null, and
        // notifyDataSetChanged shows the change at once.
        historyList = (list != null) ? list : new ArrayList<SearchHistoryTable>();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        if (viewType == deleteAllType) {
            return new BaseSearchFragment.HistoryDeleteAllViewHolder(fragment, li.inflate(R.layout.tc_search_history_remove_item, parent, false));
        }
        return new BaseSearchFragment.HistoryViewHolder(fragment, li.inflate(R.layout.tc_search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseSearchFragment.HistoryDeleteAllViewHolder) {
            ((BaseSearchFragment.HistoryDeleteAllViewHolder) holder).container.setOnClickListener(this);
        } else {
            BaseSearchFragment.HistoryViewHolder row = (BaseSearchFragment.HistoryViewHolder) holder;
            SearchHistoryTable history = historyList.get(position);
            // The fragment's name for the entry's code comes first. If that name is empty, the
            // stored title is trimmed and used, and a null title gives an empty row; e.g. title "
            // Rio " with no name for its code shows "Rio".
            String title = fragment.getHistoryTitleNameFromCode(history.code);
            if (title.isEmpty()) {
                title = (history.title != null) ? history.title.trim() : "";
            }
            row.titleView.setText(title);
            // The delete button and the row both carry the position as an Integer tag, and onClick
            // uses the view id to choose between removing and picking.
            row.deleteButton.setTag(position);
            row.deleteButton.setOnClickListener(this);
            row.itemView.setTag(position);
            row.itemView.setOnClickListener(this);
            // Even positions get the first background drawable and odd positions the second, so
            // rows alternate, e.g. position 0 first, 1 second, 2 first.
            row.itemView.setBackgroundResource(position % 2 == 0 ? R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4 : R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
        }
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isCanClick()) {
            return;
        }
        // Only the delete-all container is bound without a tag, so a null tag means remove all
        // history.
        if (v.getTag() == null) {
            fragment.onRemoveAllHistory();
            return;
        }
        // The tag holds the position from the last bind, so the list must not have shrunk since
        // then or historyList.get throws.
        int position = (Integer) v.getTag();
        if (v.getId() == R.id.search_history_item_del) {
            fragment.onRemoveHistory(historyList.get(position), position);
        } else {
            fragment.onSearchItemClick(historyList.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // The delete-all row shows only under a non-empty history.
        return historyList.size() > 0 ? historyList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the entries is the delete-all row; e.g. with 3 entries the count
        // is 4 and position 3 gets deleteAllType.
        return position == historyList.size() ? deleteAllType : historyItemType;
    }
}
