/*
 * Forwards a tap on a free-entrance sport row to the adapter's listener, passing the sport
 * captured at construction, but only after a debounce check rejects taps that arrive too close
 * together.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.model.FreeEntranceSport;
import com.dorbenor.internetcheckapp.spectators.view.adapter.FreeEntranceSportsAdapter;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;

public class FreeEntranceSportClickListener implements View.OnClickListener {

    final FreeEntranceSportsAdapter adapter;
    final FreeEntranceSport sport;

    public FreeEntranceSportClickListener(FreeEntranceSportsAdapter adapter, FreeEntranceSport sport) {
        this.adapter = adapter;
        this.sport = sport;
    }

    @Override
    public void onClick(View v) {
        // The shared click checker gets a 700 ms window, and if the adapter has no listener the
        // tap does nothing.
        if (ClickEventChecker.getInstance().notSimultaneousClickEvent(700L) &&
                FreeEntranceSportsAdapter.getListener(adapter) != null) {
            FreeEntranceSportsAdapter.getListener(adapter).onSportClick(sport);
        }
    }
}
