/*
 * Holds the header row views of the countries list. Unlike the athlete header it always uses the
 * sports icon: the NOC flag view in the shared layout is hidden with GONE and the sports icon is
 * shown.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R;

class CountriesHeaderViewHolder2 extends RecyclerView.ViewHolder {
    final CountriesAdapter owner;
    CustomTextView sportsCountView;
    CustomTextView subTitleView;
    ImageView sportsIconView;

    public CountriesHeaderViewHolder2(CountriesAdapter adapter, View view) {
        super(view);
        owner = adapter;
        sportsCountView = (CustomTextView) view.findViewById(R.id.sports_header_sports_count);
        subTitleView = (CustomTextView) view.findViewById(R.id.sports_header_sub_title);
        sportsIconView = (ImageView) view.findViewById(R.id.sports_header_icon);
        ((FlagImageView) view.findViewById(R.id.noc_header_icon)).setVisibility(View.GONE);
        sportsIconView.setVisibility(View.VISIBLE);
    }
}
