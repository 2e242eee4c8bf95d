/*
 * Timer task that moves a scoreboard holder through a list of athletes, one athlete per run. Each
 * run reads the entry at the holder's rolling index and advances the index, resetting it to 0 once
 * it reaches the holder's athlete count. It then shows that entry through setRankView with the
 * event code.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.scoreboard.ScoreboardBaseViewHolder;
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;

import java.util.ArrayList;
import java.util.TimerTask;

public class RankRefreshTask extends TimerTask {

    public RankRefreshTask(ScoreboardBaseViewHolder viewHolder, ArrayList athletes, String eventCode) {
        super();
        this.holder = viewHolder;
        this.athletes = athletes;
        this.eventCode = eventCode;
    }

    final ScoreboardBaseViewHolder holder;
    final ArrayList athletes;
    final String eventCode;

    @Override
    public void run() {
        // The index is read before it advances, so with a count of 3, successive runs show entries
        // 0, 1, 2 and then 0 again.
        ScoreboardElement.Athlete athlete = (ScoreboardElement.Athlete) athletes.get(ScoreboardBaseViewHolder.getRollingIndex(holder));
        // A null entry leaves the index where it is, so the next run reads the same slot.
        if (athlete != null) {
            ScoreboardBaseViewHolder.nextRollingIndex(holder);
            // wrap around after the last athlete
            if (ScoreboardBaseViewHolder.getAthleteCount(holder) <= ScoreboardBaseViewHolder.getRollingIndex(holder)) {
                ScoreboardBaseViewHolder.setRollingIndex(holder, 0);
            }
            holder.setRankView(athlete, eventCode);
        }
    }
}
