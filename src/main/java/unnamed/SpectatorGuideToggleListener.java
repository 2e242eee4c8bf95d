/*
 * Click listener that flips the Boolean kept in the clicked view's tag and passes the flipped
 * value to the activity.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractNavDrawerActivity;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class SpectatorGuideToggleListener implements View.OnClickListener {
    final AbstractNavDrawerActivity activity;

    public SpectatorGuideToggleListener(AbstractNavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // The view's tag holds the current state; toggle it
            boolean showGuide = !((Boolean) v.getTag()).booleanValue();
            // The same value sets the activity's menu-initialized flag and goes to
            // setGuideForSpectators. The tag must be a non-null Boolean, or the cast and unboxing
            // above throw.
            AbstractNavDrawerActivity.setMenuInitialized(this.activity, showGuide);
            this.activity.setGuideForSpectators(showGuide);
        }
    }
}
