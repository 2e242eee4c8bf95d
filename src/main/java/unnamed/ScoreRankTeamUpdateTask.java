/*
 * Fills a team scoreboard row from one scoreboard entry. It looks up the NOC record for the
 * entry's noc code and, only when one is found, sets the flag and the short name in the current
 * language. It then records athlete_code in mLastRollingCode, shows the score and record marks,
 * and switches between the medal view and the rank block. No rank text is written here.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.constants.CommonConsts.ScheduleStatus;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.scoreboard.ScoreRankTeamViewHolder;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;

public class ScoreRankTeamUpdateTask implements Runnable {
    public ScoreRankTeamUpdateTask(ScoreRankTeamViewHolder viewHolder, ScoreboardElement.Athlete athlete, final String eventScheduleCode) {
        super();
        this.viewHolder = viewHolder;
        this.athlete = athlete;
        this.scheduleStatus = eventScheduleCode;
    }

    final ScoreRankTeamViewHolder viewHolder;
    final ScoreboardElement.Athlete athlete;
    final String scheduleStatus;

    @Override
    public void run() {
        if (athlete != null) {
            NOCTable nocTable = new NOCCmd().getNOCData(athlete.noc_code);
            // An unknown NOC code leaves both the flag and the name untouched. The single and
            // double rows, by contrast, set the flag directly from the code.
            if(nocTable != null) {
                ScoreRankTeamViewHolder.getFlagImage(viewHolder).setFlagImage(athlete.noc_code);
                ScoreRankTeamViewHolder.getNocName(viewHolder).setText(nocTable.getNocShortCurrentLanguageName());
            }

            viewHolder.mLastRollingCode = athlete.athlete_code;

            ScoreRankTeamViewHolder.getGameResult(viewHolder).setText(athlete.score);
            viewHolder.showRecordImage(athlete.record_wr_yn, athlete.record_or_yn, athlete.record_code);
            // The medal shows only when the game is finished by the third constructor argument and
            // medal_type is non-empty; otherwise the rank block is shown and the medal hidden.
            if (ScheduleStatus.isFinishGame(scheduleStatus)) {
                if (TextUtils.isEmpty(athlete.medal_type)) {
                    ScoreRankTeamViewHolder.getMedal(viewHolder).setVisibility(View.GONE);
                    ScoreRankTeamViewHolder.getRankRoot(viewHolder).setVisibility(View.VISIBLE);
                } else {
                    ScoreRankTeamViewHolder.getMedal(viewHolder).setMedalType(athlete.medal_type);
                    ScoreRankTeamViewHolder.getRankRoot(viewHolder).setVisibility(View.GONE);
                    ScoreRankTeamViewHolder.getMedal(viewHolder).setVisibility(View.VISIBLE);
                }
            } else {
                ScoreRankTeamViewHolder.getMedal(viewHolder).setVisibility(View.GONE);
                ScoreRankTeamViewHolder.getRankRoot(viewHolder).setVisibility(View.VISIBLE);
            }
        }
    }
}
