/*
 * Holder for the empty state of the country info list; on bind it ignores its arguments and always
 * sets the no-information message.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesInfoFragment;

public class EmptyInfoViewHolder extends BaseItemViewHolder {
    final CountriesInfoFragment fragment;
    CustomTextView emptyText;

    public EmptyInfoViewHolder(CountriesInfoFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        emptyText = (CustomTextView) itemView.findViewById(R.id.empty_text);
    }

    @Override
    public void setBindViewHolder(Object o, int itemPosition, Object... argObjs) {
        // The string is read through the application context, so binding does not need the
        // fragment's activity.
        emptyText.setText(RioBaseApplication.getContext().getResources().getString(R.string.countries_detail_no_info));

    }
}
