/*
 * Handles a tap on a spectator-info row after a 250 ms debounce. On a tablet in landscape it moves
 * the adapter's selection to this row. In every case it then notifies the adapter's spectator-info
 * listener with the row position.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.adapter.SpectatorsInfoListAdapter;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;

public class SpectatorsInfoItemClickListener implements View.OnClickListener {

    final SpectatorsInfoListAdapter adapter;
    final int position;

    public SpectatorsInfoItemClickListener(SpectatorsInfoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        if (ClickEventChecker.getInstance().notSimultaneousClickEvent(250L)) {
            if (DeviceUtil.getInstance(adapter.getContext()).isTabletLandscape()) {
                // Row 0 never resets the previously selected view; any other row sets it back to
                // the transparent background before the new position is recorded.
                if (position != 0) {
                    if (SpectatorsInfoListAdapter.getSelectedView(adapter) != null) {
                        SpectatorsInfoListAdapter.getSelectedView(adapter)
                                .setBackgroundResource(R.drawable.background_list_transparent);
                    }
                }
                adapter.setPositionSelected(position);
            }
            // Called in every orientation, not only in the tablet landscape case.
            SpectatorsInfoListAdapter.getSpectatorInfoListener(adapter).onSpectatorInfoItemClicked(position);
        }
    }
}
