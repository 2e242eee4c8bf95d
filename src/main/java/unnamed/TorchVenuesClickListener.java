/*
 * When ViewUtils.isCanClick() allows a tap, it asks the navigation drawer activity to select item
 * 1010.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.slidingmenu.AbstractNavDrawerActivity;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TorchVenuesClickListener implements View.OnClickListener {
    final AbstractNavDrawerActivity activity;

    public TorchVenuesClickListener(AbstractNavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // The activity's own selectItem decides what item 1010 shows; this listener only
            // forwards the code.
            this.activity.selectItem(1010);
        }
    }
}
