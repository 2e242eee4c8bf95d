/*
 * Click handler for the Mix tab in the event list header: it tells the header's fragment to show
 * mixed events.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailEventFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class MixFilterClickListener implements View.OnClickListener {
    final SportsHeaderViewHolder2 header;

    MixFilterClickListener(SportsHeaderViewHolder2 header) {
        this.header = header;
    }

    /**
     * Runs only when ViewUtils.isCanClick() returns true.
     */
    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            SportsDetailEventFragment.showGenderOf(header.fragment, SportsGender.Mix);
        }

    }
}
