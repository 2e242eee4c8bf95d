/*
 * RecyclerView holder for a country list section header; it finds the header title view once at
 * construction so binding code can set its text without another lookup.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter.WizardCountryAdapter;

public class WizardCountryHeaderHolder extends RecyclerView.ViewHolder {
    final WizardCountryAdapter adapter;
    public CustomTextView headerTitle;

    public WizardCountryHeaderHolder(WizardCountryAdapter adapter, final View v) {
        super(v);
        this.adapter = adapter;
        headerTitle = (CustomTextView) v.findViewById(R.id.wizard_country_header_title);
    }
}
