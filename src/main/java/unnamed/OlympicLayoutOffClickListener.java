/*
 * Click listener that calls changeOlympicLayout on the navigation-drawer activity, always passing
 * false, and only when ViewUtils.isCanClick() allows the click.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractNavDrawerActivity;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class OlympicLayoutOffClickListener implements View.OnClickListener {
    final AbstractNavDrawerActivity activity;

    public OlympicLayoutOffClickListener(AbstractNavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // The argument is fixed, so repeated clicks repeat the same call rather than toggling.
            this.activity.changeOlympicLayout(false);
        }
    }
}
