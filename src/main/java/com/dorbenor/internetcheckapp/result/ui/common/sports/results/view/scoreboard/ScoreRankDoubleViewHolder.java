/*
 * Shows a rank row for a pair of athletes. setData calls the inherited cancelTimer and then hands
 * the element's athleteList and status to setRankViewRolling. setRankView posts a
 * ScoreRankDoubleUpdateTask, which receives this holder, onto mRollingHandler to fill the row for
 * one entry. The static getters give that task, which lives in another package, access to the
 * private views.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.scoreboard;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.MedalView;
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;

import java.util.ArrayList;

import unnamed.ScoreRankDoubleUpdateTask;

/**
 * The view holder for the rank score board which displays 2 athletes.
 */
public class ScoreRankDoubleViewHolder extends ScoreboardBaseViewHolder {

    private FlagImageView nocImage;
    private CustomTextView nocName;
    private CustomTextView firstAthleteName;
    private CustomTextView secondAthleteName;
    private CustomTextView rank;
    private CustomTextView rankSuffix;
    private CustomTextView gameResult;
    private MedalView medalImage;
    /**
     * The root view of the rank view for the ranking
     */
    private LinearLayout rankRoot;

    public ScoreRankDoubleViewHolder(View view) {
        super(view);
    }

    /**
     * Initialize the sub objects of score board which displays 2 athletes in rank board
     * @param view The convert view
     */
    @Override
    public void initView(View view) {
        rankRoot = (LinearLayout) view.findViewById(R.id.sports_results_detail_scoreboard_rank_double_rank_root);
        rank = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_rank_double_rank);
        rankSuffix = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_rank_double_rank_st);
        medalImage = (MedalView) view.findViewById(R.id.sports_results_detail_scoreboard_rank_double_medal_image);
        nocImage = (FlagImageView) view.findViewById(R.id.sports_results_detail_scoreboard_rank_double_noc_image);
        nocName = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_rank_double_noc_name);
        firstAthleteName = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_rank_double_first_athlete_name);
        secondAthleteName = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_rank_double_second_athlete_name);
        gameResult = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_rank_double_game_result);
        // mRecordImage is an inherited field. setTextAutoFit is applied to it once here, at bind
        // time.
        mRecordImage = (AutofitTextView) view.findViewById(R.id.sports_results_detail_scoreboard_rank_double_game_or_image);
        setTextAutoFit(mRecordImage);
        firstAthleteName.setHorizontalFadingEdgeEnabled(false);
        secondAthleteName.setHorizontalFadingEdgeEnabled(false);
    }

    /**
     * Set score and time data with the schedule item element
     * @param element The schedule score board information
     */
    @Override
    public void setData(ScoreboardElement element) {
        // cancelTimer runs before the null checks, so it runs even when element or rankInfo is
        // null. In that case no setRankViewRolling call follows.
        cancelTimer();
        if (element != null && element.rankInfo != null) {
            ArrayList<ScoreboardElement.Athlete> athleteList = element.rankInfo.athleteList;
            setRankViewRolling(athleteList, element.schedule_status);
        }
    }

    /**
     * Set rank team data
     *
     * @param teamInfo The data of rank information
     */
    @Override
    public void setRankView(final ScoreboardElement.Athlete teamInfo, final String schedule_status) {
        // With a null mRollingHandler nothing is posted, and the row is not updated for this
        // entry. Otherwise the task receives this holder, the athlete entry and the schedule
        // status.
        if (mRollingHandler != null) {
            mRollingHandler.post(new ScoreRankDoubleUpdateTask(this, teamInfo, schedule_status));
        }
    }

    /**
     * These public static accessors let ScoreRankDoubleUpdateTask read the holder's private views.
     * Each one returns the field as assigned by initView, so it returns null if initView has not
     * run.
     */
    public static FlagImageView getNocImage(ScoreRankDoubleViewHolder holder) {
        return holder.nocImage;
    }

    public static CustomTextView getNocName(ScoreRankDoubleViewHolder holder) {
        return holder.nocName;
    }

    public static CustomTextView getFirstAthleteName(ScoreRankDoubleViewHolder holder) {
        return holder.firstAthleteName;
    }

    public static CustomTextView getSecondAthleteName(ScoreRankDoubleViewHolder holder) {
        return holder.secondAthleteName;
    }

    public static CustomTextView getRank(ScoreRankDoubleViewHolder holder) {
        return holder.rank;
    }

    public static CustomTextView getRankSuffix(ScoreRankDoubleViewHolder holder) {
        return holder.rankSuffix;
    }

    public static CustomTextView getGameResult(ScoreRankDoubleViewHolder holder) {
        return holder.gameResult;
    }

    public static MedalView getMedalImage(ScoreRankDoubleViewHolder holder) {
        return holder.medalImage;
    }

    public static LinearLayout getRankRoot(ScoreRankDoubleViewHolder holder) {
        return holder.rankRoot;
    }
}
