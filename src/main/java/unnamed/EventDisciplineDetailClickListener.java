/*
 * Click handler that opens SubActivity on the tablet sports detail screen for one
 * EventCountElement's discipline code, using the same extras as EventDisciplineClickListener. The
 * launch runs only when ViewUtils.isCanClick() allows it, and it uses the detail fragment's
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesDetailFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventCountElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class EventDisciplineDetailClickListener implements View.OnClickListener {
    final TabletAthletesDetailFragment fragment;
    final EventCountElement element;

    public EventDisciplineDetailClickListener(TabletAthletesDetailFragment fragment, EventCountElement element) {
        this.fragment = fragment;
        this.element = element;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            Intent i = new Intent(fragment.getActivity(), SubActivity.class);
            i.putExtra("fragmentName", SubMenuConsts.TABLET_SPORTS_DETAIL);
            i.putExtra("fragmentTag", SubMenuConsts.TABLET_SPORTS_DETAIL);
            // The discipline code is read from the element at click time. A null code is simply
            // placed in the extras.
            i.putExtra("discipline_code", element.discipline_code);
            i.putExtra("tab", "1");
            fragment.getActivity().startActivity(i);
        }
    }
}
