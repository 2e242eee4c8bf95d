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
        // Checks the drawer layout and right drawer for null first, so a layout without a right
        // drawer just ignores the click.
        if (ViewUtils.isCanClick() && AbstractNavDrawerActivity.fetchDrawerLayout(this.activity) != null && AbstractNavDrawerActivity.getRightDrawer(this.activity) != null) {
            AbstractNavDrawerActivity.fetchDrawerLayout(this.activity).openDrawer(AbstractNavDrawerActivity.getRightDrawer(this.activity));
        }
    }
}
