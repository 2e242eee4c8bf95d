/*
 * Holds the child views of one country row (divider line, name, flag and favourite container),
 * each looked up once from the inflated row for CountriesListAdapter2 to bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R;

class CountryItemViewHolder extends RecyclerView.ViewHolder {
    final CountriesListAdapter2 adapter;
    View lineView;
    CustomTextView nameView;
    FlagImageView flagView;
    FrameLayout favoriteView;

    public CountryItemViewHolder(CountriesListAdapter2 countriesListAdapter, View parent) {
        super(parent);
        this.adapter = countriesListAdapter;

        lineView = parent.findViewById(R.id.sports_iv_item_line);
        nameView = (CustomTextView) parent.findViewById(R.id.sports_tv_item_name);
        flagView = (FlagImageView) parent.findViewById(R.id.sports_iv_item_flag);
        // The favourite view is a container; the adapter uses its first child as the image whose
        // activated state it toggles, so the layout must put an ImageView first.
        favoriteView = (FrameLayout) parent.findViewById(R.id.sports_iv_item_favorite);
    }
}
