/*
 * Adapts a continent list to a RecyclerView, with an optional fixed top view at position 0 ahead
 * of the continent rows. Every item position shifts by one when a top view is set. Each row shows
 * the continent name, and its check button is selected when its code matches the stored selection.
 * Tapping a row stores that continent as the selection and reports it to the listener. The item
 * layout switches to a tablet variant in tablet builds.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.listeners.ContinentClickListener;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ContinentsRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Compared by continent code during binding. It must be set before item rows bind, because it
     * is read without a null check.
     */
    private CountriesUtil.Continent selectedContinent;
    private ArrayList<CountriesUtil.Continent> continents;
    private ContinentClickListener listener;

    private View topView;

    /**
     * View type ids returned by getItemViewType and branched on in onCreateViewHolder.
     */
    private final int topViewType = 1000; // type as top view
    private final int itemViewType = 1001; // type as item view

    public ContinentsRecyclerAdapter(ArrayList<CountriesUtil.Continent> continents) {
        this.continents = continents;
    }

    /**
     * Setting or clearing this shifts every item position by one.
     */
    public void setTopView(View topView) {
        this.topView = topView;
    }

    /**
     * Maps a list index to its adapter position; for example, index 2 is position 3 when a top
     * view exists.
     */
    public int getOriginalPosition(int position) {
        if(topView != null) {
            return position + 1;
        }
        return position;
    }

    public void setListener(ContinentClickListener listener) {
        this.listener = listener;
    }

    public void setSelectContinent(CountriesUtil.Continent continent) {
        this.selectedContinent = continent;
    }

    /**
     * Static accessors that read a given adapter's listener and write its selection.
     */
    public static ContinentClickListener getListener(ContinentsRecyclerAdapter adapter) {
        return adapter.listener;
    }

    public static void assignSelectedContinent(ContinentsRecyclerAdapter adapter, CountriesUtil.Continent continent) {
        adapter.selectedContinent = continent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if(viewType == topViewType) {
            // The top view is wrapped as it is, not inflated, so the header row always uses that
            // same view instance.
            holder = new ContinentViewHolder(topView);
        } else {
            int layout_archive = R.layout.continents_list_item_layout;
            if (BuildConst.IS_TABLET) {
                layout_archive = R.layout.tablet_continents_list_item_layout;
            }
            view = inflater.inflate(layout_archive, parent, false);
            holder = new ContinentItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ContinentViewHolder) {

        } else if(holder instanceof ContinentItemViewHolder) {
            // Converts the adapter position to a list index; for example, position 3 with a top
            // view reads continents.get(2).
            position = toDataIndex(position);

            ContinentItemViewHolder holder1 = (ContinentItemViewHolder) holder;
            CountriesUtil.Continent continent = continents.get(position);
            if(continent != null) {
                // The continent is stored as the row's tag, so code holding the view can read it.
                holder1.itemView.setTag(continent);

                holder1.nameText.setText(continent.getContinentName());
                // Selected only for the continent whose code equals the stored selection's code.
                holder1.checkButton.setSelected(selectedContinent.getContinentCode().equals(continent.getContinentCode()) ? true : false);
                // A click only replaces the stored selection and calls the listener. Check states
                // follow the new selection when rows are next bound.
                holder1.itemView.setOnClickListener(v -> {
                    selectedContinent = continent;
                    if (listener != null) {
                        listener.onClickContinent(continent);
                    }
                });
            }
        }
    }

    private int toDataIndex(int position) {
        if(topView != null) {
            return position - 1;
        }
        return position;
    }

    @Override
    public int getItemCount() {
        // One row for the top view if it is set, plus one per continent; a null list counts as
        // zero.
        int count = 0;

        if(topView != null) {
            count++;
        }

        if(continents != null) {
            count += continents.size();
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0 && topView != null) {
            return topViewType; // if position is 0 and a top view is set, return top view type
        } else {
            return itemViewType; // otherwise, return item view type
        }
    }

    class ContinentViewHolder extends RecyclerView.ViewHolder {

        public ContinentViewHolder(View view) {
            super(view);
        }
    }

    class ContinentItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_continents_data)
        TextView nameText;

        @BindView(R.id.btn_continents_check)
        Button checkButton;

        public ContinentItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
