/*
 * Item view holder for the empty state of the countries list. It finds the empty_text view once at
 * construction, and on each bind writes the fixed countries_detail_no_info string into it.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesInfoFragment;

public class CountryNoInfoViewHolder extends BaseItemViewHolder {

    final TabletCountriesInfoFragment fragment;
    CustomTextView emptyText;

    public CountryNoInfoViewHolder(TabletCountriesInfoFragment fragment, View view) {
        super(view);

        this.fragment = fragment;
        emptyText = (CustomTextView) view.findViewById(R.id.empty_text);
    }

    @Override
    public void setBindViewHolder(Object item, int position, Object... payloads) {
        // Item, position and payloads are ignored, so every item bound here shows the same
        // message.
        emptyText.setText(RioBaseApplication.getContext().getResources().getString(R.string.countries_detail_no_info));
    }
}
