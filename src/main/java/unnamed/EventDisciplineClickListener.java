/*
 * Click handler that opens SubActivity on the tablet sports detail screen for the discipline code
 * of one EventCountElement. "fragmentName" and "fragmentTag" are both set to TABLET_SPORTS_DETAIL,
 * and "tab" is set to "1". The launch runs only when ViewUtils.isCanClick() allows it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesDetailFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventCountElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class EventDisciplineClickListener implements View.OnClickListener {
    final TabletAthletesDetailFragment fragment;
    final EventCountElement element;

    public EventDisciplineClickListener(TabletAthletesDetailFragment fragment, EventCountElement element) {
        this.fragment = fragment;
        this.element = element;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            Intent i = new Intent(fragment.getActivity(), SubActivity.class);
            i.putExtra("fragmentName", SubMenuConsts.TABLET_SPORTS_DETAIL);
            i.putExtra("fragmentTag", SubMenuConsts.TABLET_SPORTS_DETAIL);
            // The code is read from the element when the click happens, not when the listener is
            // built, so later changes to the element are picked up.
            i.putExtra("discipline_code", element.discipline_code);
            i.putExtra("tab", "1");
            fragment.getActivity().startActivity(i);
        }
    }
}
