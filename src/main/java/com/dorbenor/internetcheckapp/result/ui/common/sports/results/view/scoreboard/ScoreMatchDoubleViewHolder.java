/*
 * Binds a ScoreboardElement to a match scoreboard row with a left and a right side, each showing a
 * flag, a NOC code, a score and up to two athlete names. initView finds every view, some into
 * fields inherited from ScoreboardBaseViewHolder. setData relies on those views and walks the team
 * list once. Each team goes to the left side when its start_order is HOME and to the right when it
 * is AWAY; teams with any other order are skipped. For each side, setData calls the inherited
 * helpers for the win and medal images and the score. It then looks up athlete names by code
 * through AthleteCmd.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.scoreboard;

import com.dorbenor.internetcheckapp.result.R;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.MedalView;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;

import java.util.ArrayList;

public class ScoreMatchDoubleViewHolder extends ScoreboardBaseViewHolder {

    /**
     * These views exist only on this layout. The medal, win-image, score and IRM views are the
     * m-prefixed fields inherited from the base class.
     */
    private FlagImageView leftFlagImage;
    private CustomTextView leftNocName;
    private CustomTextView leftFirstAthleteName;
    private CustomTextView leftSecondAthleteName;
    private FlagImageView rightFlagImage;
    private CustomTextView rightNocName;
    private CustomTextView rightFirstAthleteName;
    private CustomTextView rightSecondAthleteName;

    public ScoreMatchDoubleViewHolder(View layout) {
        super(layout);
    }

    @Override
    public void initView(View view) {

        // The m-prefixed fields come from ScoreboardBaseViewHolder and are assigned here. The
        // base-class helpers that setData calls take no views as arguments.
        this.mLeftMedalImage = (MedalView) view.findViewById(R.id.sports_results_detail_scoreboard_match_double_left_medal_image);
        this.mLeftWinImage = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_double_left_win_image);
        this.leftFlagImage = (FlagImageView) view.findViewById(R.id.sports_results_detail_scoreboard_match_double_left_noc_image);
        this.leftNocName = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_double_left_noc_name);
        this.leftFirstAthleteName = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_double_left_first_athlete_name);
        this.leftSecondAthleteName = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_double_left_second_athlete_name);
        this.mLeftScore = (AutofitTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_left_score);
        this.mScoreRoot = (RelativeLayout) view.findViewById(R.id.sports_results_detail_scoreboard_match_score_root);
        this.mLeftIrmCode = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_left_irm_code);
        this.mRightIrmCode = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_right_irm_code);
        this.mRightMedalImage = (MedalView) view.findViewById(R.id.sports_results_detail_scoreboard_match_double_right_medal_image);
        this.mRightWinImage = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_double_right_win_image);
        this.rightFlagImage = (FlagImageView) view.findViewById(R.id.sports_results_detail_scoreboard_match_double_right_noc_image);
        this.rightNocName = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_double_right_noc_name);
        this.rightFirstAthleteName = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_double_right_first_athlete_name);
        this.rightSecondAthleteName = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_double_right_second_athlete_name);
        this.mRightScore = (AutofitTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_right_score);

        // This runs only after every lookup above has finished, and receives the Context of the
        // row view.
        initWinImage(view.getContext());

        // Horizontal fading edges are turned off on all four athlete name views.
        this.leftFirstAthleteName.setHorizontalFadingEdgeEnabled(false);
        this.leftSecondAthleteName.setHorizontalFadingEdgeEnabled(false);
        this.rightFirstAthleteName.setHorizontalFadingEdgeEnabled(false);
        this.rightSecondAthleteName.setHorizontalFadingEdgeEnabled(false);
    }

    @Override
    public void setData(ScoreboardElement data) {

        // If data, rankInfo or the team list is null or empty, no view is touched, so a reused
        // holder keeps the values from its previous binding.
        if (data != null && data.rankInfo != null) {
            ArrayList<ScoreboardElement.TeamInfo> teamInfoList = data.rankInfo.teamInfoList;

            if (teamInfoList != null && teamInfoList.size() > 0) {

                // The count is used only to tell setMatchScore which entry is last. Example: with
                // HOME at index 0 and AWAY at index 1, only the AWAY call passes true as the third
                // argument. If the order is reversed, only the HOME call does.
                int count = teamInfoList.size();

                for (int index = 0; count > index; index++) {
                    ScoreboardElement.TeamInfo mTempTeamInfo = teamInfoList.get(index);

                    String noc_code = mTempTeamInfo.noc_code;
                    String irm_code = mTempTeamInfo.irm_code;
                    String score = mTempTeamInfo.score;
                    // The schedule status comes from the match element, so it is the same for
                    // every team in the loop.
                    String schedule_status = data.schedule_status;
                    String wlt = mTempTeamInfo.wlt;
                    String medal_type = mTempTeamInfo.medal_type;

                    // The constant is the receiver of equals, so a null start_order matches
                    // neither side. If two entries share a side, the later one overwrites the
                    // earlier one.
                    if (CommonConsts.OrderStatus.HOME.getStatus().equals(mTempTeamInfo.start_order)) { // 왼쪽 팀


                        // 승리 이미지와 메달 이미지 설정
                        setLeftWinAndMedalImage(schedule_status, wlt, medal_type);

                        // The flag and the visible NOC text both come from the same noc_code.
                        this.leftFlagImage.setFlagImage(noc_code);
                        this.leftNocName.setText(noc_code);
                        if (index == count - 1) {
                            setMatchScore(true, false, true, score, schedule_status, irm_code);
                        } else {
                            setMatchScore(true, false, false, score, schedule_status, irm_code);
                        }

                        // The IRM code is also passed to setMatchScore, and is then written to the
                        // left IRM view directly.
                        this.mLeftIrmCode.setText(irm_code);


                        // Names are filled only when at least two athletes are listed, and entries
                        // past the second are ignored. With fewer than two, the name views are
                        // left blank.
                        this.leftFirstAthleteName.setText("");
                        // Both names are cleared first, so a binding with fewer than two athletes
                        // does not show names from an earlier row.
                        this.leftSecondAthleteName.setText("");
                        if (mTempTeamInfo.athleteList != null && mTempTeamInfo.athleteList.size() > 1) {

                            // Entries at index 2 and above are never read.
                            String tempLeftFirstAthleteCode = mTempTeamInfo.athleteList.get(0).athlete_code;
                            String tempLeftSecondAthleteCode = mTempTeamInfo.athleteList.get(1).athlete_code;

                            // Each name costs a separate getAthleteData lookup by athlete code, so
                            // a full row makes four lookups.
                            AthleteCmd athleteCmd = new AthleteCmd();

                            AthleteTable tempLeftAthleteTable = athleteCmd.getAthleteData(tempLeftFirstAthleteCode);
                            // A code with no local athlete record leaves that name view blank.
                            if (tempLeftAthleteTable != null) {
                                this.leftFirstAthleteName.setText(tempLeftAthleteTable.print_initial_name);
                            }

                            AthleteTable tempLeftSecondAthleteTable = athleteCmd.getAthleteData(tempLeftSecondAthleteCode);
                            if (tempLeftSecondAthleteTable != null) {
                                this.leftSecondAthleteName.setText(tempLeftSecondAthleteTable.print_initial_name);
                            }

                            // setSelected(true) is set only in this two-athlete branch; with fewer
                            // than two athletes, the selected state stays as it was.
                            leftFirstAthleteName.setSelected(true);
                            leftSecondAthleteName.setSelected(true);
                        }
                    } else if (CommonConsts.OrderStatus.AWAY.getStatus().equals(mTempTeamInfo.start_order)) { // 오른쪽 팀

                        // 승리 이미지와 메달 이미지 설정
                        setRightWinAndMedalImage(schedule_status, wlt, medal_type);

                        this.rightFlagImage.setFlagImage(noc_code);
                        this.rightNocName.setText(noc_code);
                        if (index == count - 1) {
                            setMatchScore(false, false, true, score, schedule_status, irm_code);
                        } else {
                            setMatchScore(false, false, false, score, schedule_status, irm_code);
                        }

                        // As on the left, the IRM code goes both to setMatchScore and straight
                        // into the right IRM view.
                        this.mRightIrmCode.setText(irm_code);

                        // Same two-athlete rule as the left side: fewer than two leaves both right
                        // name views blank.
                        this.rightFirstAthleteName.setText("");
                        this.rightSecondAthleteName.setText("");
                        if (mTempTeamInfo.athleteList != null && mTempTeamInfo.athleteList.size() > 1) {

                            // Only the first two athlete codes are used; any further entries are
                            // ignored.
                            String tempRightFirstAthleteCode = mTempTeamInfo.athleteList.get(0).athlete_code;
                            String tempRightSecondAthleteCode = mTempTeamInfo.athleteList.get(1).athlete_code;

                            AthleteCmd athleteCmd = new AthleteCmd();

                            AthleteTable tempRightAthleteTable = athleteCmd.getAthleteData(tempRightFirstAthleteCode);
                            // A missing athlete record leaves this view blank.
                            if (tempRightAthleteTable != null) {
                                this.rightFirstAthleteName.setText(tempRightAthleteTable.print_initial_name);
                            }

                            AthleteTable tempRightSecondAthleteTable = athleteCmd.getAthleteData(tempRightSecondAthleteCode);
                            if (tempRightSecondAthleteTable != null) {
                                this.rightSecondAthleteName.setText(tempRightSecondAthleteTable.print_initial_name);
                            }

                            // As on the left, the selected state changes only when two athletes
                            // are present.
                            rightFirstAthleteName.setSelected(true);
                            rightSecondAthleteName.setSelected(true);
                        }
                    }
                }
            }
        }
    }
}
