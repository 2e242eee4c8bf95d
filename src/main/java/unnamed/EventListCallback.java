/*
 * Handles the database reply for one sport's events. If the fragment still has its events row, a
 * non-empty event list is stored as the row's tag and the row is shown; otherwise the tag is reset
 * to null and the row is hidden. EventsLayoutClickListener reads this tag when the row is tapped.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchSportsDetailFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;

/**
 * The sport's events from the database become the events row's tag, which the events popup
 * lists; without events the row is hidden.
 */
public class EventListCallback implements OnDatabaseListener {
    final TorchSportsDetailFragment fragment;

    public EventListCallback(TorchSportsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        View eventsLayout = TorchSportsDetailFragment.getEventsLayout(this.fragment);
        // Without the row there is nothing to update, and the reply is dropped.
        if (eventsLayout == null) {
            return;
        }
        if (baseCmd != null && baseCmd.getResponseData() != null && baseCmd.getResponseData().eventTableList != null
                && baseCmd.getResponseData().eventTableList.size() > 0) {
            eventsLayout.setTag(baseCmd.getResponseData().eventTableList);
            eventsLayout.setVisibility(View.VISIBLE);
        } else {
            // Clearing the tag matters because the click listener treats a null tag as nothing to
            // open, so an old list is not shown after an empty reply.
            eventsLayout.setTag(null);
            eventsLayout.setVisibility(View.GONE);
        }
    }
}
