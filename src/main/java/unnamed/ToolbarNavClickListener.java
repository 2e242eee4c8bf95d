/*
 * Toolbar navigation listener that opens the activity's left drawer when it is closed and closes
 * it when it is open. It reaches the drawer layout and the drawer view through static accessors of
 * AbstractNavDrawerActivity.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.slidingmenu.AbstractNavDrawerActivity;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class ToolbarNavClickListener implements View.OnClickListener {
    final AbstractNavDrawerActivity activity;

    public ToolbarNavClickListener(AbstractNavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Toggles the left drawer.
        if (ViewUtils.isCanClick()) {
            // The drawer state is read on every tap, so a drawer opened by a swipe is closed by
            // the next tap rather than opened again.
            if (AbstractNavDrawerActivity.fetchDrawerLayout(this.activity).isDrawerOpen(AbstractNavDrawerActivity.getLeftDrawer(this.activity))) {
                AbstractNavDrawerActivity.fetchDrawerLayout(this.activity).closeDrawer(AbstractNavDrawerActivity.getLeftDrawer(this.activity));
            } else {
                AbstractNavDrawerActivity.fetchDrawerLayout(this.activity).openDrawer(AbstractNavDrawerActivity.getLeftDrawer(this.activity));
            }
        }
    }
}
