/*
 * Click handler for an athlete row that forwards its holder to the adapter's item-click listener
 * with false as the second argument.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter.WizardAthletesAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter.WizardAthletesHolder;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class WizardAthletesItemClickListener implements View.OnClickListener {
    final WizardAthletesAdapter adapter;
    final WizardAthletesHolder holder;

    public WizardAthletesItemClickListener(WizardAthletesAdapter adapter, WizardAthletesHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // When ViewUtils.isCanClick returns false the click is dropped before any listener runs.
        if (!ViewUtils.isCanClick()) {
            return;
        }
        // With no listener registered the click is ignored.
        if (WizardAthletesAdapter.getOnItemClickListener(adapter) != null) {
            WizardAthletesAdapter.getOnItemClickListener(adapter).onItemClick(holder, false);
        }
    }
}
