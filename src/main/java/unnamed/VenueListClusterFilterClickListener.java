/*
 * Forwards a tap on the cluster filter button to the venue list controller, telling it whether the
 * device is a smartphone.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenueListItemsFragment;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;

public class VenueListClusterFilterClickListener implements View.OnClickListener {
    final VenueListItemsFragment fragment;

    public VenueListClusterFilterClickListener(VenueListItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Acts only when ClickEventChecker's notSimultaneousClickEvent(150L) returns true,
        // otherwise the tap is dropped. getActivity() must be non-null here because DeviceUtil is
        // built from its application context.
        if (ClickEventChecker.getInstance().notSimultaneousClickEvent(150L)) {
            VenueListItemsFragment.getVenueListItemsController(this.fragment).onClusterFilteringButtonClick(DeviceUtil.getInstance(this.fragment.getActivity().getApplicationContext()).isSmartPhone());
        }
    }
}
