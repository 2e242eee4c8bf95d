/*
 * RecyclerView holder for a single-column country row that finds its flag, title and check views
 * once at construction. It uses the same view ids as the single-column branch of
 * WizardCountryItemHolder but has no location icon.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter.WizardCountryAdapter;

public class WizardCountrySimpleItemHolder extends RecyclerView.ViewHolder {
    final WizardCountryAdapter adapter;
    public FlagImageView flag;
    public CustomTextView title;
    public ImageView check;

    public WizardCountrySimpleItemHolder(WizardCountryAdapter adapter, final View v) {
        super(v);
        this.adapter = adapter;
        flag = (FlagImageView) v.findViewById(R.id.wizard_country_item_country_flag);
        title = (CustomTextView) v.findViewById(R.id.wizard_country_item_country_title);
        check = (ImageView) v.findViewById(R.id.wizard_country_item_check);
    }
}
