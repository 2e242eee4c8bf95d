/*
 * Holds the header row of the country list: a count text, a subtitle and a sports icon. The header
 * layout is shared with the athlete list, so it also contains a flag icon, and this holder always
 * hides that flag and shows the sports icon.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R;

class CountriesHeaderViewHolder extends RecyclerView.ViewHolder {
    final CountriesListAdapter2 adapter;

    CustomTextView countView;
    CustomTextView titleView;
    ImageView iconView;

    public CountriesHeaderViewHolder(CountriesListAdapter2 countriesListAdapter, View parent) {
        super(parent);
        this.adapter = countriesListAdapter;

        countView = (CustomTextView) parent.findViewById(R.id.sports_header_sports_count);
        titleView = (CustomTextView) parent.findViewById(R.id.sports_header_sub_title);

        iconView = (ImageView) parent.findViewById(R.id.sports_header_icon);
        // The flag view is only looked up so it can be hidden, and it is not kept. Both ids must
        // exist in the header layout, because their visibility is set without a null check.
        FlagImageView tempFlagImageView = (FlagImageView) parent.findViewById(R.id.noc_header_icon);
        tempFlagImageView.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
    }
}
