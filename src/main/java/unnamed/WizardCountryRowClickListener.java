/*
 * Click handler for a country row at a captured position: after the ViewUtils.isCanClick gate it
 * calls the adapter's item-click listener, if one is set, with that position and false.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter.WizardCountryAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class WizardCountryRowClickListener implements View.OnClickListener {
    final WizardCountryAdapter adapter;
    final int position;

    public WizardCountryRowClickListener(WizardCountryAdapter adapter, int position) {
        this.adapter = adapter;
        // The index is fixed at construction, so the listener keeps it even if the row later
        // moves.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isCanClick()) {
            return;
        }
        if (WizardCountryAdapter.getOnItemClickListener(adapter) != null) {
            WizardCountryAdapter.getOnItemClickListener(adapter).onItemClick(position, false);
        }
    }
}
