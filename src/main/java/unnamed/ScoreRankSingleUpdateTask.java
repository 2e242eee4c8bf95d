/*
 * Fills a single-athlete scoreboard row from one scoreboard entry. It shows the flag and NOC code
 * and the rank with its suffix. It then looks the athlete code up in the local athlete table for
 * the name and photo, and sets the score and record marks. Last, it picks between the medal view
 * and the rank block, based on the finish status and the medal type. The raw athlete code goes
 * into the holder's mLastRollingCode.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.constants.CommonConsts.ScheduleStatus;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.scoreboard.ScoreRankSingleViewHolder;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;

public class ScoreRankSingleUpdateTask implements Runnable {
    public ScoreRankSingleUpdateTask(ScoreRankSingleViewHolder viewHolder, ScoreboardElement.Athlete athlete, final String eventScheduleCode) {
        super();
        this.viewHolder = viewHolder;
        this.athlete = athlete;
        this.scheduleStatus = eventScheduleCode;
    }

    final ScoreRankSingleViewHolder viewHolder;
    final ScoreboardElement.Athlete athlete;
    final String scheduleStatus;

    @Override
    public void run() {
        // noc
        if (athlete != null) {
            String nocCode = athlete.noc_code;

            ScoreRankSingleViewHolder.getFlagImage(viewHolder).setFlagImage(nocCode);
            ScoreRankSingleViewHolder.getNocName(viewHolder).setText(nocCode);

            String rank = athlete.rank;
            // An empty rank displays as "1" with "ST". Otherwise the rank must parse as an int:
            // "2" gives getTh(2), while non-numeric text makes Integer.parseInt throw
            // NumberFormatException.
            if (TextUtils.isEmpty(rank)) {
                ScoreRankSingleViewHolder.getRank(viewHolder).setText("1");
                ScoreRankSingleViewHolder.getRankSuffix(viewHolder).setText("ST");
            } else {
                ScoreRankSingleViewHolder.getRank(viewHolder).setText(rank);
                ScoreRankSingleViewHolder.getRankSuffix(viewHolder).setText(viewHolder.getTh(Integer.parseInt(rank)));
            }

            String athleteCode = athlete.athlete_code;
            // This is recorded before the lookup, so it is set even when the table has no matching
            // row.
            viewHolder.mLastRollingCode = athleteCode;
            // The whole code is looked up unsplit. With no matching row, the name and photo views
            // are left unchanged.
            AthleteTable aname = new AthleteCmd().getAthleteData(athleteCode);
            if (aname != null) {
                ScoreRankSingleViewHolder.getAthleteName(viewHolder).setText(aname.print_initial_name);
                // The photo URL is built from the table's athlete_url by
                // ServerApiConst.makeAthleteImageUrl, and refreshImage is called only after the
                // URL has been set.
                ScoreRankSingleViewHolder.getAthletePhoto(viewHolder).setProFileImage(ServerApiConst.makeAthleteImageUrl(aname.athlete_url));
                ScoreRankSingleViewHolder.getAthletePhoto(viewHolder).refreshImage();
            }
            // Selected is set even when the lookup failed, so it also applies to whatever text the
            // view already holds.
            ScoreRankSingleViewHolder.getAthleteName(viewHolder).setSelected(true);

            ScoreRankSingleViewHolder.getGameResult(viewHolder).setText(athlete.score);
            viewHolder.showRecordImage(athlete.record_wr_yn, athlete.record_or_yn, athlete.record_code);
            // Only a finished game, judged from the third constructor argument, with a non-empty
            // medal_type shows the medal and hides the rank block; every other case shows the rank
            // block instead.
            if (ScheduleStatus.isFinishGame(scheduleStatus)) {
                if (TextUtils.isEmpty(athlete.medal_type)) {
                    ScoreRankSingleViewHolder.getMedal(viewHolder).setVisibility(View.GONE);
                    ScoreRankSingleViewHolder.getRankRoot(viewHolder).setVisibility(View.VISIBLE);
                } else {
                    ScoreRankSingleViewHolder.getMedal(viewHolder).setMedalType(athlete.medal_type);
                    ScoreRankSingleViewHolder.getRankRoot(viewHolder).setVisibility(View.GONE);
                    ScoreRankSingleViewHolder.getMedal(viewHolder).setVisibility(View.VISIBLE);
                }
            } else {
                ScoreRankSingleViewHolder.getMedal(viewHolder).setVisibility(View.GONE);
                ScoreRankSingleViewHolder.getRankRoot(viewHolder).setVisibility(View.VISIBLE);
            }
        }
    }
}
