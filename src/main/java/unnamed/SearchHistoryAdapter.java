/*
 * Lists the saved search history with one extra delete-all row after the last entry.
 * replaceHistory swaps in a new list and redraws; getItemCount adds the extra row only when there
 * is history, and getItemViewType gives the last position the delete-all type. onCreateViewHolder
 * picks a tablet or handset layout for each type, and onBindViewHolder sets each entry's title and
 * the listeners for opening, deleting and removing all entries.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.search.BaseSearchFragment;
import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;

import java.util.ArrayList;

public class SearchHistoryAdapter extends RecyclerView.Adapter{

    /**
     * Package-visible so the click listeners reach it through adapter.fragment.
     */
    final BaseSearchFragment fragment;
    private final int historyItemType = 0x3e8; //SearchHistory 구분을 위한 값
    private final int deleteAllType= 0x44c; //전체삭제 버튼 구분을 위한 값


    /**
     * Never null; replaceHistory keeps this same list object and copies the new entries into it.
     */
    private ArrayList<SearchHistoryTable> historyList;

    private SearchHistoryAdapter(BaseSearchFragment fragment) {
        this.fragment = fragment;
        historyList = new ArrayList<>();
    }

    public SearchHistoryAdapter(BaseSearchFragment fragment, OutsideTouchListener touchListener) {
        this(fragment);
    }

    /**
     * Afterwards the list holds exactly the entries of list, in order; a null list throws at
     * addAll.
     */
    public void replaceHistory (ArrayList<SearchHistoryTable> list){
        if(historyList.size() > 0 ){
            historyList.clear();
        }
        historyList.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater li = LayoutInflater.from(parent.getContext());

        if(BuildConst.IS_TABLET){
            // A view type other than the two known ones leaves holder null.
            if(viewType == deleteAllType) {
                holder = new BaseSearchFragment.HistoryDeleteAllViewHolder(fragment,li.inflate(R.layout.tablet_search_history_remove_item, parent, false));
            } else if(viewType == historyItemType){
                holder = new BaseSearchFragment.HistoryViewHolder(fragment,li.inflate(R.layout.tablet_search_history_item, parent, false));
            }
        } else {
            if(viewType == deleteAllType) {
                holder = new BaseSearchFragment.HistoryDeleteAllViewHolder(fragment,li.inflate(R.layout.search_history_remove_item, parent, false));
            }
            else if (viewType == historyItemType) {
                holder = new BaseSearchFragment.HistoryViewHolder(fragment,li.inflate(R.layout.search_history_item, parent, false));
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The delete-all row shows no data, so only its click listener is set.
        if(holder instanceof BaseSearchFragment.HistoryDeleteAllViewHolder){
            ((BaseSearchFragment.HistoryDeleteAllViewHolder) holder).container.setOnClickListener(new DeleteAllClickListener(this));

        } else if(holder instanceof BaseSearchFragment.HistoryViewHolder){

            final SearchHistoryTable history = historyList.get(position);
            // The fragment's name for history.code wins when it is non-empty; otherwise the stored
            // title is used, trimmed, or "" when null. E.g. an unknown code with title "  abc "
            // shows "abc".
            String title = fragment.getHistoryTitleNameFromCode(history.code);
            if(title.isEmpty()){
                title = (history.title !=null)?history.title.trim():"";
            }
            ((BaseSearchFragment.HistoryViewHolder)holder).titleText.setText(title);
            ((BaseSearchFragment.HistoryViewHolder)holder).deleteButton.setOnClickListener(new HistoryItemDeleteListener(this,history,position));
            ((BaseSearchFragment.HistoryViewHolder)holder).deleteLayout.setOnClickListener(new HistoryItemRemoveListener(this,history,position));
            ((BaseSearchFragment.HistoryViewHolder)holder).itemView.setOnClickListener(new HistoryItemClickListener(this,history,position));

            // Only the first entry shows the recent label, and the others hide it because holders
            // are reused.
            if(position == 0){
                ((BaseSearchFragment.HistoryViewHolder)holder).recentText.setVisibility(View.VISIBLE);
            } else {
                ((BaseSearchFragment.HistoryViewHolder)holder).recentText.setVisibility(View.GONE);
            }

            // Even positions take the first drawable and odd positions the second, so adjacent
            // entries differ.
            if(position%2 == 0)
                holder.itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
            else
                holder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
        }
    }

    @Override
    public int getItemCount() {
        // E.g. 3 entries give 4: positions 0 to 2 are history rows and 3 is the delete-all row.
        // With no history the list is empty, so no delete-all row appears.
        int count = historyList.size();
        if(count > 0)
            return count + 1; // deleteAll 버튼을 포함해주기 위해서
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // History rows fill positions 0 to size-1, so the position equal to size is the delete-all
        // row; an empty list has count 0, and no position is requested.
        if(getItemCount()-1 == position){
            return deleteAllType;
        }
        return historyItemType;
    }
}
