/*
 * Opens the activity's right drawer through the activity's DrawerLayout when the view is tapped.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractNavDrawerActivity;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class OpenDrawerClickListener implements View.OnClickListener {
    final AbstractNavDrawerActivity activity;

    public OpenDrawerClickListener(AbstractNavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checks short-circuit from left to right: the click gate runs first, then both the
        // layout and the right drawer must be non-null, otherwise the click does nothing instead
        // of throwing.
        if (ViewUtils.isCanClick() && AbstractNavDrawerActivity.drawerLayoutOf(this.activity) != null && AbstractNavDrawerActivity.rightDrawerOf(this.activity) != null) {
            AbstractNavDrawerActivity.drawerLayoutOf(this.activity).openDrawer(AbstractNavDrawerActivity.rightDrawerOf(this.activity));
        }
    }
}
