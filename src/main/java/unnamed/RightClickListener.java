/*
 * Click listener that finishes the activity of the LinksDetailFragment it was built with, looking
 * that activity up through LinksDetailFragment.activityOf each time it is clicked.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.links.LinksDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * The toolbar's right icon closes the host activity.
 */
public class RightClickListener implements View.OnClickListener {
    final LinksDetailFragment fragment;

    public RightClickListener(LinksDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When the fragment has no activity, the click is a no-op.
        if (ViewUtils.isCanClick() && LinksDetailFragment.activityOf(this.fragment) != null) {
            LinksDetailFragment.activityOf(this.fragment).finish();
        }
    }
}
