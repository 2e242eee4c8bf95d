/*
 * Opens the unit detail page from a dialog choice. It starts SubActivity for a result, passing the
 * Event and a page file name. The page is picked from the fragment's selected index and the number
 * of options shown.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.UnitListFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement.Event;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class UnitListOpenDetailListener implements android.content.DialogInterface.OnClickListener {
    public UnitListOpenDetailListener(UnitListFragment fragment,
                                      Event event, String options[]) {
        this.fragment = fragment;
        this.event = event;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not read here. The choice comes from the index the select listener
        // stored in the fragment.
        Intent intent = new Intent(fragment.getActivity(), SubActivity.class);
        intent.putExtra("fragmentName", SubMenuConsts.SPORTS_UNIT_DETAIL);
        intent.putExtra("sports_data", event);
        String unitType = null;
        SBDebugLog.d(UnitListFragment.getLogTag(fragment), (new StringBuilder()).append("mSelectedItem:").append(UnitListFragment.getSelectedIndex(fragment)).toString());
        // With three options, indices 0, 1 and 2 map to the start list, play and result pages.
        // With two options, 0 and 1 map to start list and result, and play is skipped. Example:
        // two options and index 1 give "wowResult.html". Any other option count or index leaves
        // unit_type null, and the null is still put in the intent.
        if (options.length == 3) {
            if (UnitListFragment.getSelectedIndex(fragment) == 0)
                unitType = "wowStartList.html";
            else
            if (UnitListFragment.getSelectedIndex(fragment) == 1)
                unitType = "wowPlay.html";
            else
            if (UnitListFragment.getSelectedIndex(fragment) == 2)
                unitType = "wowResult.html";
        } else if (options.length == 2)
            if (UnitListFragment.getSelectedIndex(fragment) == 0)
                unitType = "wowStartList.html";
            else
            if (UnitListFragment.getSelectedIndex(fragment) == 1)
                unitType = "wowResult.html";
        intent.putExtra("unit_type", unitType);
        // If the fragment has no activity at this point, nothing is started.
        if (fragment.getActivity() != null)
            fragment.getActivity().startActivityForResult(intent, UnitListFragment.EXTRA_SPORTS_REQUEST);
    }

    final Event event;
    final UnitListFragment fragment;
    final String options[];
}
