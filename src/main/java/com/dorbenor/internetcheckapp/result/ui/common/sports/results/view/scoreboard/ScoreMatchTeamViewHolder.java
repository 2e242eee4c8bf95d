/*
 * Fills a head-to-head scoreboard row for two teams. initView binds the flag, code, score, irm,
 * win and medal views. setData sends each team entry to the left column when its start_order is
 * HOME and to the right column when it is AWAY, then shows or hides the element's extra title and
 * score line. setData uses the views that initView assigns, so initView must run first.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.scoreboard;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.MedalView;
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;

import java.util.ArrayList;

/**
 * The view holder for the team match score board,
 * consisted of medal(or win image), noc, irm code, score, sub title, sub score and so on.
 */
public class ScoreMatchTeamViewHolder extends ScoreboardBaseViewHolder {

    /**
     * The noc image view for left team
     */
    private FlagImageView leftNocImage;
    /**
     * The noc name view for left team
     */
    private CustomTextView leftNocName;
    /**
     * The noc image view for right team
     */
    protected FlagImageView mRightNocImage;
    /**
     * The noc name view for right team
     */
    private CustomTextView rightNocName;
    /**
     * The sub title for the team match board
     */
    private CustomTextView subTitle;
    /**
     * The sub score for the team match board
     */
    private CustomTextView subScore;

    public ScoreMatchTeamViewHolder(View view) {
        super(view);
    }

    /**
     * Initialize the sub objects of the team match board
     * @param view The convert view
     */
    @Override
    public void initView(View view) {
        // Fields with the m prefix are declared in the base holder and assigned here; the rest
        // belong to this class.
        mLeftMedalImage = (MedalView) view.findViewById(R.id.sports_results_detail_scoreboard_match_team_left_medal_image);
        mLeftWinImage = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_team_left_win_image);
        leftNocImage = (FlagImageView) view.findViewById(R.id.sports_results_detail_scoreboard_match_team_left_noc_image);
        leftNocName = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_team_left_noc_name);
        mLeftScore = (AutofitTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_left_score);
        mRightMedalImage = (MedalView) view.findViewById(R.id.sports_results_detail_scoreboard_match_team_right_medal_image);
        mRightWinImage = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_team_right_win_image);
        mRightNocImage = (FlagImageView) view.findViewById(R.id.sports_results_detail_scoreboard_match_team_right_noc_image);
        rightNocName = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_team_right_noc_name);
        mRightScore = (AutofitTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_right_score);
        mScoreRoot = (RelativeLayout) view.findViewById(R.id.sports_results_detail_scoreboard_match_score_root);
        mLeftIrmCode = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_left_irm_code);
        mRightIrmCode = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_right_irm_code);
        subTitle = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_team_sub_title);
        subScore = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_team_sub_score);
        // initWinImage receives the row's Context after every view field has been assigned.
        initWinImage(view.getContext());
    }

    /**
     * Set the score board with information of the element
     *
     * @param element The schedule score board information
     */
    @Override
    public void setData(ScoreboardElement element) {
        // A null element or a null rankInfo leaves the whole row unchanged, including the sub
        // title and sub score.
        if (element != null && element.rankInfo != null ) {
            ArrayList<ScoreboardElement.TeamInfo> teamInfoList = element.rankInfo.teamInfoList;
            if(teamInfoList != null && teamInfoList.size()>0){
                int size = teamInfoList.size();
                // Entries that are neither HOME nor AWAY are skipped. A repeated start order
                // overwrites the side filled by the earlier entry.
                for (int i = 0; size > i; i++) {
                    ScoreboardElement.TeamInfo teamInfo = teamInfoList.get(i);
                    String nocCode = teamInfo.noc_code;
                    String irmCode = teamInfo.irm_code;
                    String score = teamInfo.score;
                    String schedule_status = element.schedule_status;
                    String wlt = teamInfo.wlt;
                    String medal = teamInfo.medal_type;

                    if(CommonConsts.OrderStatus.HOME.getStatus().equals(teamInfo.start_order)){
                        // The second setMatchScore argument is true in this holder, while the
                        // single holder passes false. The third is true only for the last entry,
                        // so with two entries index 0 passes false and index 1 passes true.
                        if (i == size - 1) {
							setMatchScore(true, true, true, score,
									schedule_status, irmCode);
                        } else {
							setMatchScore(true, true, false, score,
									schedule_status, irmCode);
                        }
                        mLeftIrmCode.setText(irmCode);
                        leftNocImage.setFlagImage(nocCode);
                        leftNocName.setText(nocCode);
                        setLeftWinAndMedalImage(schedule_status,
                                wlt,
                                medal);
                    } else if(CommonConsts.OrderStatus.AWAY.getStatus().equals(teamInfo.start_order)) {
                        // AWAY fills the right column with the same last-entry rule, passing false
                        // as the first argument.
                        if (i == size - 1) {
							setMatchScore(false, true, true, score,
									schedule_status, irmCode);
                        } else {
							setMatchScore(false, true, false, score,
									schedule_status, irmCode);
                        }
                        mRightIrmCode.setText(irmCode);
                        mRightNocImage.setFlagImage(nocCode);
                        rightNocName.setText(nocCode);
                        setRightWinAndMedalImage(schedule_status,
                                wlt,
                                medal);
                    }
                }
                // ext_title and ext_score are read only when teamInfoList is non-empty. With an
                // empty list, both views keep their previous visibility and text.
                String ext_title = element.rankInfo.ext_title;
                String ext_score = element.rankInfo.ext_score;
                // Each view is shown or hidden on its own, so a title with an empty score shows
                // only the title.
                if(TextUtils.isEmpty(ext_title)){
                    subTitle.setVisibility(View.GONE);
                }else {
                    subTitle.setVisibility(View.VISIBLE);
                }
                if(TextUtils.isEmpty(ext_score)){
                    subScore.setVisibility(View.GONE);
                }else {
                    subScore.setVisibility(View.VISIBLE);
                }
                // Text is set even when the view is hidden, so a hidden view does not keep an
                // older value.
                subTitle.setText(ext_title);
                subScore.setText(ext_score);
            }
        }
    }
}
