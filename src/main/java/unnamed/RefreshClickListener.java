/*
 * Passes a click to TabletSportsDetailFragment.callShareSports for the fragment given at
 * construction, but only when ViewUtils.isCanClick() returns true.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class RefreshClickListener implements View.OnClickListener {

    final TabletSportsDetailFragment fragment;

    public RefreshClickListener(final TabletSportsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View event) {
        if (ViewUtils.isCanClick()) {
            TabletSportsDetailFragment.callShareSports(this.fragment);
        }
    }
}
