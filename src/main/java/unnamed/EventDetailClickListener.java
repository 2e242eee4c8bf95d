/*
 * Click handler that asks EventDetailFragment to share the given fragment, but only when
 * ViewUtils.isCanClick() allows the click.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.EventDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class EventDetailClickListener implements View.OnClickListener {
    final EventDetailFragment fragment;

    public EventDetailClickListener(EventDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Clicks refused by isCanClick() are dropped without any feedback.
     */
    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            EventDetailFragment.share(fragment);
        }

    }
}
