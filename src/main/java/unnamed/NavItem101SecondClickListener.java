/*
 * A second click listener with the same effect as NavItem101ClickListener: it asks the activity to
 * select menu item 101.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractNavDrawerActivity;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class NavItem101SecondClickListener implements View.OnClickListener {
    final AbstractNavDrawerActivity activity;

    public NavItem101SecondClickListener(AbstractNavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // Skipped whenever ViewUtils.isCanClick() returns false, so such a click selects
            // nothing.
            this.activity.selectItem(101);
        }
    }
}
