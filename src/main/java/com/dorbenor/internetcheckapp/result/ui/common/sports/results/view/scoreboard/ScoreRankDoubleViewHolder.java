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
        mRecordImage = (AutofitTextView) view.findViewById(R.id.sports_results_detail_scoreboard_rank_double_game_or_image);
        setTextAutoFit(mRecordImage);
        // Fading edges are turned off for both athlete name views.
        firstAthleteName.setHorizontalFadingEdgeEnabled(false);
        secondAthleteName.setHorizontalFadingEdgeEnabled(false);
    }

    /**
     * Set score and time data with the schedule item element
     * @param element The schedule score board information
     */
    @Override
    public void setData(ScoreboardElement element) {
        // Any running timer is cancelled before the new element is bound.
        cancelTimer();
        // A null element or rankInfo binds nothing once the timer has been cancelled.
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
    protected void setRankView(final ScoreboardElement.Athlete teamInfo, final String schedule_status) {
        // The update is posted to mRollingHandler. With no handler, the views are left unchanged.
        if (mRollingHandler != null) {
            mRollingHandler.post(new Runnable() {
                @Override
                public void run() {
                    nocImage.setFlagImage(teamInfo.noc_code);
                    nocName.setText(teamInfo.noc_code);

                    String medal = teamInfo.medal_type;
                    // A value of -1 marks an empty score, which is shown as an empty string, and a
                    // score that parses to exactly -1 is treated the same way. A non-numeric score
                    // makes parseDouble throw NumberFormatException.
                    double dScore = -1;
                    String score;
                    if(!TextUtils.isEmpty(teamInfo.score)){
                        dScore = Double.parseDouble(teamInfo.score);
                    }
                    boolean isCorScore = false;
                    if(dScore == -1){
                        score = "";
                    }else if (!TextUtils.isEmpty(teamInfo.score_format_view) && "COR".equals(teamInfo.score_format_view)) {
                        score = teamInfo.score;
                        isCorScore = true;
                    } else if(dScore>0 && dScore < 1){
                        score = "0" + teamInfo.score;
                    }else {
                        score = teamInfo.score;
                    }
                    RecordImageHelper.setGameOrImage(medalImage,
                            mRecordImage,
                            gameResult,
                            medal,
                            teamInfo.rank,
                            schedule_status,
                            teamInfo.irm,
                            score);
                    String rankStr = teamInfo.rank;
                    // A ranged rank such as "5-8" shows as "5-8", with each end's suffix joined by
                    // a dash. The value needs text on both sides of the dash.
                    if(!TextUtils.isEmpty(rankStr) && rankStr.contains("-")){
                        String[] splitRank = rankStr.split("-");
                        String firstRank = splitRank[0];
                        String lastRank = splitRank[1];
                        String firstRankSuffix = CalculateRankHelper.getRankSuffixName(firstRank);
                        String lastRankSuffix = CalculateRankHelper.getRankSuffixName(lastRank);
                        // These builders shadow the rank and rankSuffix view fields inside this
                        // branch.
                        StringBuilder rank = new StringBuilder();
                        StringBuilder rankSuffix = new StringBuilder();
                        rank.append(firstRank)
                                .append("-")
                                .append(lastRank);
                        rankSuffix.append(firstRankSuffix)
                                .append("-")
                                .append(lastRankSuffix);
                        setBoldRankView(rank.toString(), rankSuffix.toString());
                    }else {
                        // A single rank that has a suffix is drawn bold with it. Without a suffix,
                        // the plain value goes into rank and the suffix view stays cleared.
                        rankStr = CalculateRankHelper.handleRankValue(rankStr);
                        rankSuffix.setText("");
                        if(!TextUtils.isEmpty(rankStr)){
                            String suffix = CalculateRankHelper.getRankSuffixName(rankStr);
                            if(!TextUtils.isEmpty(suffix)){
                                setBoldRankView(rankStr, suffix);
                            }else {
                                rank.setText(rankStr);
                            }
                        }else {
                            rank.setText(rankStr);
                        }
                    }

                    // Empty or COR scores hide the medal image and pass false to setRecordImage.
                    // All other scores pass true.
                    if(TextUtils.isEmpty(score) || isCorScore){
                        medalImage.setVisibility(View.GONE);
                        RecordImageHelper.setRecordImage(teamInfo.service_medal, teamInfo.irm, mRecordImage, mRecordImageParams, false);
                    }else {
                        RecordImageHelper.setRecordImage(teamInfo.service_medal, teamInfo.irm, mRecordImage, mRecordImageParams, true);
                    }
                    // For TE the game result shows the rank's symbol name, using only the part
                    // after a dash, so "5-8" becomes "8". The local rank string shadows the rank
                    // view field.
                    if("TE".equals(mDisciplineCode)){
                        String rank = teamInfo.rank;
                        if(!TextUtils.isEmpty(rank)){
                            String suffix = CalculateRankHelper.getRankSuffixName(rank);
                            if(!TextUtils.isEmpty(suffix)){
                                rankSuffix.setText(suffix);
                            }
                        }
                        if(rank.contains("-")){
                            rank = rank.substring(rank.indexOf('-') + 1);
                        }
                        rank = CalculateRankHelper.handleRankValue(rank);
                        rank = CalculateRankHelper.getRankSymbolName(rank);
                        gameResult.setText(rank);
                    }
                }
            });
        }
    }
}
