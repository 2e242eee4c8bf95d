/*
 * Click handler for a team row that forwards its WizardTeamHolder to the adapter's item-click
 * listener with true as the second argument, once ViewUtils.isCanClick allows the click.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter.WizardAthletesAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter.WizardTeamHolder;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class WizardAthletesTeamClickListener implements View.OnClickListener {
    final WizardAthletesAdapter adapter;
    final WizardTeamHolder holder;

    public WizardAthletesTeamClickListener(WizardAthletesAdapter adapter, WizardTeamHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isCanClick()) {
            return;
        }
        // With no listener set the click is skipped.
        if (WizardAthletesAdapter.getOnItemClickListener(adapter) != null) {
            WizardAthletesAdapter.getOnItemClickListener(adapter).onItemClick(holder, true);
        }
    }
}
