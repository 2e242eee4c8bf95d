/*
 * Fills a two-athlete scoreboard row from one scoreboard entry. It shows the NOC flag and code,
 * then resolves up to two athlete names from the pipe-separated athlete code through the local
 * athlete table. It also sets the rank and its suffix, the score and the record marks. Finally it
 * picks between the medal image and the rank block, depending on whether the game is finished and
 * a medal type is present. The holder's mLastRollingCode receives the raw athlete code.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.constants.CommonConsts.ScheduleStatus;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.scoreboard.ScoreRankDoubleViewHolder;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;

public class ScoreRankDoubleUpdateTask implements Runnable {
    public ScoreRankDoubleUpdateTask(ScoreRankDoubleViewHolder viewHolder, ScoreboardElement.Athlete athlete, final String eventScheduleCode) {
        super();
        this.viewHolder = viewHolder;
        this.athlete = athlete;
        this.scheduleStatus = eventScheduleCode;
    }

    final ScoreRankDoubleViewHolder viewHolder;
    final ScoreboardElement.Athlete athlete;
    final String scheduleStatus;

    @Override
    public void run() {
        // noc
        if (athlete != null) {
            String nocCode = athlete.noc_code;

            ScoreRankDoubleViewHolder.getNocImage(viewHolder).setFlagImage(nocCode);
            ScoreRankDoubleViewHolder.getNocName(viewHolder).setText(nocCode);

            String athletecode = athlete.athlete_code;
            // This is stored before the emptiness check, so a null or empty code is recorded as it
            // is.
            viewHolder.mLastRollingCode = athletecode;
            if (!TextUtils.isEmpty(athletecode)) {
                // split takes a regex, hence the escaped pipe. For example, "A|B" yields two
                // codes, while a code with no pipe yields one, so only the first name view is
                // filled.
                String athleteCodes[] = athletecode.split("\\|");
                if (athleteCodes != null && athleteCodes.length > 0) {
                    // 1st case
                    AthleteTable athlete = new AthleteCmd().getAthleteData(athleteCodes[0]);
                    // A first code that is not found leaves the first name view unchanged, whereas
                    // a second code that is not found is shown as raw text.
                    if (athlete != null) {
                        ScoreRankDoubleViewHolder.getFirstAthleteName(viewHolder).setText(athlete.print_initial_name);
                    }
                    // 2nd case
                    if (athleteCodes.length > 1) {
                        athlete = new AthleteCmd().getAthleteData(athleteCodes[1]);
                        if (athlete != null) {
                            ScoreRankDoubleViewHolder.getSecondAthleteName(viewHolder).setText(athlete.print_initial_name);
                        } else {
                            ScoreRankDoubleViewHolder.getSecondAthleteName(viewHolder).setText(athleteCodes[1]);
                        }
                    }

                    // Both name views are marked selected whenever the split produced codes,
                    // whether or not the lookups found data.
                    ScoreRankDoubleViewHolder.getFirstAthleteName(viewHolder).setSelected(true);
                    ScoreRankDoubleViewHolder.getSecondAthleteName(viewHolder).setSelected(true);
                }
            }

            // This reads the scoreboard entry again, because the table variable went out of scope
            // with the block above.
            String rank = athlete.rank;
            // An empty rank displays as "1" with "ST". Otherwise the rank must be plain integer
            // text: for "3", getTh receives 3, while text such as "DNF" makes Integer.parseInt
            // throw NumberFormatException.
            if (TextUtils.isEmpty(rank)) {
                ScoreRankDoubleViewHolder.getRank(viewHolder).setText("1");
                ScoreRankDoubleViewHolder.getRankSuffix(viewHolder).setText("ST");
            } else {
                ScoreRankDoubleViewHolder.getRank(viewHolder).setText(rank);
                ScoreRankDoubleViewHolder.getRankSuffix(viewHolder).setText(viewHolder.getTh(Integer.parseInt(rank)));
            }

            ScoreRankDoubleViewHolder.getGameResult(viewHolder).setText(athlete.score);
            viewHolder.showRecordImage(athlete.record_wr_yn, athlete.record_or_yn, athlete.record_code);
            // The third constructor argument, kept as scheduleStatus, decides this. Only a
            // finished game with a non-empty medal_type shows the medal and hides the rank block;
            // every other case does the reverse.
            if (ScheduleStatus.isFinishGame(scheduleStatus)) {
                if (TextUtils.isEmpty(athlete.medal_type)) {
                    ScoreRankDoubleViewHolder.getMedalImage(viewHolder).setVisibility(View.GONE);
                    ScoreRankDoubleViewHolder.getRankRoot(viewHolder).setVisibility(View.VISIBLE);
                } else {
                    ScoreRankDoubleViewHolder.getMedalImage(viewHolder).setMedalType(athlete.medal_type);
                    ScoreRankDoubleViewHolder.getMedalImage(viewHolder).setVisibility(View.VISIBLE);
                    ScoreRankDoubleViewHolder.getRankRoot(viewHolder).setVisibility(View.GONE);
                }
            } else {
                ScoreRankDoubleViewHolder.getMedalImage(viewHolder).setVisibility(View.GONE);
                ScoreRankDoubleViewHolder.getRankRoot(viewHolder).setVisibility(View.VISIBLE);
            }
        }
    }
}
