/*
 * Click listener that opens the right drawer of the nav-drawer activity it was built with,
 * fetching both the drawer view and the DrawerLayout from that activity when it is clicked.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.slidingmenu.AbstractNavDrawerActivity;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class RightDrawerClickListener implements View.OnClickListener {
    final AbstractNavDrawerActivity activity;

    public RightDrawerClickListener(AbstractNavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A layout without a right drawer ignores the click.
        if (ViewUtils.isCanClick() && AbstractNavDrawerActivity.getRightDrawer(this.activity) != null) {
            // The right drawer is looked up again here and passed as a view to the activity's
            // DrawerLayout, which opens that drawer.
            AbstractNavDrawerActivity.fetchDrawerLayout(this.activity).openDrawer(AbstractNavDrawerActivity.getRightDrawer(this.activity));
        }
    }
}
