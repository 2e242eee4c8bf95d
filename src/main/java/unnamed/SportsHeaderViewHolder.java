/*
 * RecyclerView view holder for the sports list header. It finds the count and subtitle views and,
 * when a country is set, replaces the sports icon with a country flag.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters.DetailSportsListAdapter;

public class SportsHeaderViewHolder extends RecyclerView.ViewHolder {
    final DetailSportsListAdapter adapter;
    public CustomTextView countView;
    /**
     * Package-private so that CountryDataTextUpdater can set the subtitle text when country data
     * arrives.
     */
    CustomTextView subTitleView;
    public FlagImageView flagView;
    ImageView iconView;

    public SportsHeaderViewHolder(DetailSportsListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        countView = (CustomTextView) itemView.findViewById(R.id.sports_header_sports_count);
        subTitleView = (CustomTextView) itemView.findViewById(R.id.sports_header_sub_title);

        // flagView and iconView are assigned only when the adapter has a non-empty country code;
        // otherwise both stay null and the layout's default visibility is kept.
        if (!TextUtils.isEmpty(adapter.getCountryCode())) {
            flagView = (FlagImageView) itemView.findViewById(R.id.noc_header_icon);
            iconView = (ImageView) itemView.findViewById(R.id.sports_header_icon);

            // sportsIcon is looked up by the same id as iconView, so both hide calls act on the
            // same view.
            ImageView sportsIcon = (ImageView) itemView.findViewById(R.id.sports_header_icon);
            sportsIcon.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            flagView.setVisibility(View.VISIBLE);
        }

    }
}
