/*
 * Click listener that opens the left drawer when it is closed and closes it when it is open.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractNavDrawerActivity;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class ToggleDrawerClickListener implements View.OnClickListener {
    final AbstractNavDrawerActivity activity;

    public ToggleDrawerClickListener(AbstractNavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // isDrawerOpen picks the branch, so each accepted click flips the left drawer's state.
            // Unlike OpenDrawerClickListener, nothing here checks for null, so the DrawerLayout
            // and the left drawer must exist before a click.
            if (AbstractNavDrawerActivity.drawerLayoutOf(this.activity).isDrawerOpen(AbstractNavDrawerActivity.leftDrawerOf(this.activity))) {
                AbstractNavDrawerActivity.drawerLayoutOf(this.activity).closeDrawer(AbstractNavDrawerActivity.leftDrawerOf(this.activity));
            } else {
                AbstractNavDrawerActivity.drawerLayoutOf(this.activity).openDrawer(AbstractNavDrawerActivity.leftDrawerOf(this.activity));
            }
        }
    }
}
