/*
 * Shows one athlete's rank row and, when there are several athletes, rotates through them one at a
 * time. initView binds the rank, medal, photo, flag, name and result views and the base record
 * label. setData cancels any earlier timer, then passes the rank list and schedule status to the
 * base rolling logic. Each athlete to show arrives in setRankView, which can be called from the
 * timer thread, and is posted to the holder's Handler as a ScoreRankSingleUpdateTask. Static
 * accessors expose the private views of a given holder.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.scoreboard;

import android.view.View;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.MedalView;
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;

import java.util.ArrayList;

import unnamed.ScoreRankSingleUpdateTask;

/**
 * 한 행에 선수 한 명의 순위를 보여주는 형식
 * 동작방식 : 선수가 여러 명이면 rolling 하며 한 명씩 보여줌.
 */
public class ScoreRankSingleViewHolder extends ScoreboardBaseViewHolder {
    private LinearLayout rankRoot;
    private CustomTextView rank;
    private CustomTextView rankSuffix;

    private MedalView medal;
    private ProfileImageView athletePhoto;
    private FlagImageView flagImage;
    private CustomTextView nocName;
    private CustomTextView athleteName;
    private CustomTextView gameResult;

    /**
     * Static accessors return the private views of a given holder, so code outside the class can
     * read them without instance getters.
     */
    public static FlagImageView getFlagImage(ScoreRankSingleViewHolder holder) {
        return holder.flagImage;
    }

    public static CustomTextView getNocName(ScoreRankSingleViewHolder holder) {
        return holder.nocName;
    }

    public static CustomTextView getRank(ScoreRankSingleViewHolder holder) {
        return holder.rank;
    }

    public static CustomTextView getRankSuffix(ScoreRankSingleViewHolder holder) {
        return holder.rankSuffix;
    }

    public static CustomTextView getAthleteName(ScoreRankSingleViewHolder holder) {
        return holder.athleteName;
    }

    public static ProfileImageView getAthletePhoto(ScoreRankSingleViewHolder holder) {
        return holder.athletePhoto;
    }

    public static CustomTextView getGameResult(ScoreRankSingleViewHolder holder) {
        return holder.gameResult;
    }

    public static MedalView getMedal(ScoreRankSingleViewHolder holder) {
        return holder.medal;
    }

    public static LinearLayout getRankRoot(ScoreRankSingleViewHolder holder) {
        return holder.rankRoot;
    }

    public ScoreRankSingleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        rankRoot = (LinearLayout) itemView.findViewById(R.id.sports_results_detail_scoreboard_rank_single_rank_root);
        rank = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_scoreboard_rank_single_rank);
        rankSuffix = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_scoreboard_rank_single_rank_st);
        medal = (MedalView) itemView.findViewById(R.id.sports_results_detail_scoreboard_rank_single_medal_image);
        athletePhoto = (ProfileImageView) itemView.findViewById(R.id.sports_results_detail_scoreboard_rank_single_athlete_photo);
        flagImage = (FlagImageView) itemView.findViewById(R.id.sports_results_detail_scoreboard_rank_single_noc_image);
        nocName = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_scoreboard_rank_single_noc_name);
        athleteName = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_scoreboard_rank_single_athlete_name);
        gameResult = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_scoreboard_rank_single_game_result);

        // Assigns the base-class mRecordImage, which showRecordImage writes to. Autofit runs after
        // the lookup so the minimum size comes from this view's inflated text size.
        mRecordImage = (AutofitTextView) itemView.findViewById(R.id.sports_results_detail_scoreboard_rank_single_game_or_image);
        setTextAutoFit(mRecordImage);

        athleteName.setHorizontalFadingEdgeEnabled(false);
    }

    @Override
    public void setData(ScoreboardElement data) {
        // Cancels first so a recycled holder stops rotating the previous data's athletes, even
        // when the new data turns out to be null.
        cancelTimer();

        if (data == null || data.rankInfo == null) {
            return;
        }

        ArrayList<ScoreboardElement.Athlete> rankList = data.rankInfo.athleteList;
        String scheduleStatus = data.schedule_status;

        // A null or empty list shows nothing new. One athlete is shown at once, and several start
        // the timer.
        setRankViewRolling(rankList, scheduleStatus);
    }

    @Override
    public void setRankView(ScoreboardElement.Athlete athleteInfo, String scheduleStatus) {
        // Posting moves the view update onto the Handler's thread, because the rolling timer calls
        // this from its own thread. With no Handler the update is dropped.
        if (mRollingHandler != null) {
            mRollingHandler.post(new ScoreRankSingleUpdateTask(ScoreRankSingleViewHolder.this, athleteInfo, scheduleStatus));
        }
    }

}
