/*
 * Click listener that, when ViewUtils.isCanClick() allows it, asks the activity to select menu
 * item 214.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractNavDrawerActivity;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class NavItem214ClickListener implements View.OnClickListener {
    final AbstractNavDrawerActivity activity;

    public NavItem214ClickListener(AbstractNavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // 214 is one of the ids NavDrawerListener never keeps as the saved menu id.
            this.activity.selectItem(214);
        }
    }
}
