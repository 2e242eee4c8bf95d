/*
 * Adapter for a country info screen with a collapsing header. It reports one body item of the list
 * view type, inflates the info layout for it and binds it through CountriesInfoViewHolder, which
 * reads all its content from the fragment. Any other view type gets an empty-state layout bound by
 * EmptyInfoViewHolder. Binding passes null as the data object because both holders take their
 * content from the fragment or from resources, not from the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesInfoFragment;

public class CountriesInfoAdapter extends BaseHeaderRecyclerAdapter<BaseItemViewHolder> {
    final CountriesInfoFragment fragment;

    public CountriesInfoAdapter(CountriesInfoFragment fragment, Context context, View headerView, boolean isFooterEnable) {
        super(context, headerView, isFooterEnable);
        this.fragment = fragment;
    }



    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseItemViewHolder baseViewHolder = null;

        // View type of the single info item
        if (viewType == VIEW_TYPE_LIST) {

            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.countries_info_fragment, parent, false);

            baseViewHolder = new CountriesInfoViewHolder(fragment, view);
        } else {

            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.empty_layout, parent, false);

            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Pushes the empty message down by half of the layout's fixed height. For example, a
            // 400 px height gives 200 px top padding. Missing params, or match_parent and
            // wrap_content (negative values), give 0.
            int paddingTop = (params != null && params.height > 0) ? params.height / 2 : 0;
            view.setPadding(0, paddingTop, 0, 0);

            baseViewHolder = new EmptyInfoViewHolder(fragment, view);
        }

        return baseViewHolder;
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder baseItemViewHolder, int itemPosition) {
        if (baseItemViewHolder instanceof CountriesInfoViewHolder) {

            ((CountriesInfoViewHolder)baseItemViewHolder).setBindViewHolder(null, itemPosition);

        } else if (baseItemViewHolder instanceof EmptyInfoViewHolder) {

            ((EmptyInfoViewHolder)baseItemViewHolder).setBindViewHolder(null, itemPosition);
        }
    }

    @Override
    public int getBaseViewType(int itemPosition) {
        // Every body position uses VIEW_TYPE_LIST, so this adapter never asks for the empty layout
        // itself.
        return VIEW_TYPE_LIST;
    }

    @Override
    public int getBaseItemCount() {
        // Exactly one info item is reported whatever the data; the holder decides what to fill in.
        return 1;
    }
}
