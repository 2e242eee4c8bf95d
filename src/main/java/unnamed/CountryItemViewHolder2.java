/*
 * Holds the views of one country row, looked up once by id when the holder is created.
 * CountriesAdapter checks each view for null before binding it, because a lookup gives null if the
 * layout lacks that id.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R;

class CountryItemViewHolder2 extends RecyclerView.ViewHolder {
    final CountriesAdapter owner;
    View lineView;
    CustomTextView nameView;
    FlagImageView flagView;
    FrameLayout favouriteView;

    public CountryItemViewHolder2(CountriesAdapter adapter, View view) {
        super(view);
        owner = adapter;
        lineView = view.findViewById(R.id.sports_iv_item_line);
        nameView = (CustomTextView) view.findViewById(R.id.sports_tv_item_name);
        flagView = (FlagImageView) view.findViewById(R.id.sports_iv_item_flag);
        favouriteView = (FrameLayout) view.findViewById(R.id.sports_iv_item_favorite);
    }
}
