/*
 * Refreshes the results detail on each run of its Timer, on the timer's thread, while the fragment
 * is not detached. It requests the scoreboard, then only the type for the current position and
 * tab. The request is read again before each call, so one cleared between the two calls skips the
 * second.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.results.ResultsDetailFragment;

import java.util.TimerTask;

public class ResultsDetailRefreshTimerTask extends TimerTask {
    public ResultsDetailRefreshTimerTask(ResultsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isDetached()) {
            if (ResultsDetailFragment.getRequest(fragment) != null)
                ResultsDetailFragment.getRequest(fragment).requestScoreboard(fragment);
            if (ResultsDetailFragment.getRequest(fragment) != null)
                ResultsDetailFragment.getRequest(fragment).requestType(ResultsDetailFragment.getPagerAdapter(fragment), ResultsDetailFragment.getTabMenu(fragment), ResultsDetailFragment.getCurrentPositionOf(fragment), ResultsDetailFragment.getTabPosition(fragment), false, fragment);
        }
    }

    final ResultsDetailFragment fragment;
}
