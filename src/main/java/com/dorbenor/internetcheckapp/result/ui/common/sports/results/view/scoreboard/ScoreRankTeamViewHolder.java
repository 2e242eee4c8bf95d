/*
 * Shows one team's rank row and, when there are several entries, rotates through them one at a
 * time. It follows the same flow as the single-athlete row with fewer views. initView binds the
 * medal, flag, name and result views and the base record label. setData cancels any earlier timer
 * before handing the list to the base rolling logic, and setRankView posts a
 * ScoreRankTeamUpdateTask to the holder's Handler.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.scoreboard;

import android.view.View;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.MedalView;
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;

import java.util.ArrayList;

import unnamed.ScoreRankTeamUpdateTask;

/**
 * 한 행에 팀 하나의 순위를 보여주는 형식
 * 동작방식 : 팀이 여러 개이면 rolling 하며 하나씩 보여줌.
 */
public class ScoreRankTeamViewHolder extends ScoreboardBaseViewHolder {
    private LinearLayout rankRoot;

    private MedalView medal;
    private FlagImageView flagImage;
    private CustomTextView nocName;
    private CustomTextView gameResult;

    /**
     * Static accessors return a given holder's private views to code outside this class.
     */
    public static FlagImageView getFlagImage(ScoreRankTeamViewHolder holder) {
        return holder.flagImage;
    }

    public static CustomTextView getNocName(ScoreRankTeamViewHolder holder) {
        return holder.nocName;
    }

    public static CustomTextView getGameResult(ScoreRankTeamViewHolder holder) {
        return holder.gameResult;
    }

    public static MedalView getMedal(ScoreRankTeamViewHolder holder) {
        return holder.medal;
    }

    public static LinearLayout getRankRoot(ScoreRankTeamViewHolder holder) {
        return holder.rankRoot;
    }

    public ScoreRankTeamViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        rankRoot = (LinearLayout) itemView.findViewById(R.id.sports_results_detail_scoreboard_rank_team_rank_root);
        medal = (MedalView) itemView.findViewById(R.id.sports_results_detail_scoreboard_rank_team_medal_image);
        flagImage = (FlagImageView) itemView.findViewById(R.id.sports_results_detail_scoreboard_rank_team_noc_image);
        nocName = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_scoreboard_rank_team_noc_name);
        gameResult = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_scoreboard_rank_team_game_result);

        // Sets the base mRecordImage used by showRecordImage. Autofit is applied after the lookup
        // so the minimum size follows the inflated text size.
        mRecordImage = (AutofitTextView) itemView.findViewById(R.id.sports_results_detail_scoreboard_rank_team_game_or_image);
        setTextAutoFit(mRecordImage);
    }

    @Override
    public void setData(ScoreboardElement data) {
        // Stops any rotation left over from earlier data before the new data is checked.
        cancelTimer();

        if (data == null || data.rankInfo == null) {
            return;
        }

        ArrayList<ScoreboardElement.Athlete> rankList = data.rankInfo.athleteList;

        String scheduleStatus = data.schedule_status;
        setRankViewRolling(rankList, scheduleStatus);
    }

    @Override
    public void setRankView(ScoreboardElement.Athlete athleteInfo, String scheduleStatus) {
        // The timer thread may call this, so the update is posted to the Handler rather than
        // applied here. Without a Handler nothing is shown.
        if (mRollingHandler != null) {
            mRollingHandler.post(new ScoreRankTeamUpdateTask(ScoreRankTeamViewHolder.this, athleteInfo, scheduleStatus));
        }
    }

}
