/*
 * Click listener for a drawer entry that asks the navigation-drawer activity to select menu item
 * 211.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractNavDrawerActivity;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class NavItem211ClickListener implements View.OnClickListener {
    final AbstractNavDrawerActivity activity;

    public NavItem211ClickListener(AbstractNavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // Reached only when ViewUtils.isCanClick() returns true; otherwise the click is
            // dropped.
            this.activity.selectItem(211);
        }
    }
}
