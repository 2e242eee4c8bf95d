/*
 * Picks and shows one of eleven scoreboard layouts for a sports result, then hands the result data
 * to a holder object that fills that layout. setScoreboardType is the main entry: it reads the
 * element's schedule status, play type (match or rank), group type and participant lists to choose
 * a mode, then calls setScoreView and setScoreboardData in that order. setScoreView rebuilds the
 * children only when the mode changes, and otherwise keeps the current holder and its timer. The
 * discipline code must be set before the mode is chosen, because it affects the running-rank
 * decision and is copied into a holder only when that holder is created.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.scoreboard;

import com.dorbenor.internetcheckapp.result.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;

import java.util.ArrayList;

/**
 * <pre>
 *  [스코어보드 타입]
 *  1. SCOREBOARD_RANK_BEFORE: 경기시작 이전 순위 경기
 *  2. SCOREBOARD_RANK_SINGLE: 단일 순위 경기
 *  3. SCOREBOARD_RANK_DOUBLE: 페어 순위 경기
 *  4. SCOREBOARD_RANK_TEAM: 단체 순위 경기
 *  5. SCOREBOARD_LIVE_UNIT: 순위 경기 등급별 분류 표시
 *
 *  6. SCOREBOARD_MATCH_SINGLE: 단일 매치 경기
 *  7. SCOREBOARD_MATCH_DOUBLE: 페어 매치 경기
 *  8. SCOREBOARD_MATCH_TEAM: 단체 매치 경기
 *
 *  9. SCOREBOARD_NO_INFORMATION: 유효 하지 않은 스팩을 가진 스코어보드
 * 10. SCOREBOARD_FINISHED: 경기가 종료한 스코어보드
 * 11. SCOREBOARD_CANCELLED: 경기가 취소된 스코어보드
 * </pre>
 */
public class ScoreboardView extends FrameLayout {

    /**
     * Mode identifiers compared by value in setScoreView; all eleven are distinct and none is 0,
     * which the change check against the initial currentViewType relies on.
     */
    public static final int SCOREBOARD_RANK_BEFORE = 2015;
    public static final int SCOREBOARD_RANK_SINGLE = 2016;
    public static final int SCOREBOARD_RANK_DOUBLE = 2017;
    public static final int SCOREBOARD_RANK_TEAM = 2018;

    public static final int SCOREBOARD_MATCH_SINGLE = 2116;
    public static final int SCOREBOARD_MATCH_DOUBLE = 2117;
    public static final int SCOREBOARD_MATCH_TEAM = 2118;

    public static final int SCOREBOARD_NO_INFORMATION = 2119;
    public static final int SCOREBOARD_LIVE_UNIT = 2120;
    public static final int SCOREBOARD_FINISHED = 2121;
    public static final int SCOREBOARD_CANCELLED = 2122;

    /**
     * Holder for the current layout; it stays null for the no-information, finished and cancelled
     * layouts, so data and timer calls are then ignored.
     */
    private ScoreboardBaseViewHolder viewHolder;

    /**
     * Last mode applied by setScoreView; it starts at 0, which matches no mode, so the first call
     * always inflates a layout.
     */
    private int currentViewType;
    /**
     * Read by setScoreboardType for the running-rank check and passed to each newly created
     * holder.
     */
    private String disciplineCode;

    public ScoreboardView(Context context) {
        this(context, null);
    }

    public ScoreboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the code only; a holder that already exists keeps the code it got at creation until a
     * mode change builds a new holder.
     */
    public void setDisciplineCode(String disciplineCode) {
        this.disciplineCode = disciplineCode;
    }

    /**
     * Stops the current holder's timer; does nothing for the holder-less layouts.
     */
    public void cancelTimer() {
        if(viewHolder != null) {
            viewHolder.cancelTimer();
        }
    }

    /**
     * @param scoreViewMode 스코어 보드 타입
     */
    public void setScoreView(int scoreViewMode) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // A repeated call with the same mode returns without touching the children, so the
        // existing holder and its timer carry on.
        if(currentViewType != scoreViewMode) {
            // The old holder's timer is cancelled before its views are removed and its reference
            // is dropped, because after that this view can no longer reach it to stop it.
            cancelTimer();
            removeAllViews();
            viewHolder = null;

            // Each case inflates its layout straight into this view and only then builds the
            // holder, handing it this view; a mode outside the listed constants inflates nothing,
            // leaves the holder null and still records the mode.
            switch(scoreViewMode) {
                // 순위 경기 - 경기 시작 전
                case SCOREBOARD_RANK_BEFORE:
                    inflater.inflate(R.layout.sports_results_detail_scoreboard_rank_competition, this);
                    viewHolder = new ScoreRankBeforeViewHolder(this);
                    break;

                // 순위 경기 - 단일
                case SCOREBOARD_RANK_SINGLE:
                    inflater.inflate(R.layout.sports_results_detail_scoreboard_rank_single, this);
                    viewHolder = new ScoreRankSingleViewHolder(this);
                    break;

                // 순위 경기 - 페어
                case SCOREBOARD_RANK_DOUBLE:
                    inflater.inflate(R.layout.sports_results_detail_scoreboard_rank_double, this);
                    viewHolder = new ScoreRankDoubleViewHolder(this);
                    break;

                // 순위 경기 - 팀
                case SCOREBOARD_RANK_TEAM:
                    inflater.inflate(R.layout.sports_results_detail_scoreboard_rank_team, this);
                    viewHolder = new ScoreRankTeamViewHolder(this);
                    break;

                // 순위 경기 - 라이브 유닛
                case SCOREBOARD_LIVE_UNIT:
                    inflater.inflate(R.layout.sports_results_detail_scoreboard_live_unit, this);
                    viewHolder = new ScoreRankLiveUnitViewHolder(this);
                    break;

                // 매치 경기 - 단일
                case SCOREBOARD_MATCH_SINGLE:
                    inflater.inflate(R.layout.sports_results_detail_scoreboard_match_single, this);
                    viewHolder = new ScoreMatchSingleViewHolder(this);
                    break;

                // 매치 경기 - 페어
                case SCOREBOARD_MATCH_DOUBLE:
                    inflater.inflate(R.layout.sports_results_detail_scoreboard_match_double, this);
                    viewHolder = new ScoreMatchDoubleViewHolder(this);
                    break;

                // 매치 경기 - 팀
                case SCOREBOARD_MATCH_TEAM:
                    inflater.inflate(R.layout.sports_results_detail_scoreboard_match_team, this);
                    viewHolder = new ScoreMatchTeamViewHolder(this);
                    break;

                // 유효하지 않은 스코어
                case SCOREBOARD_NO_INFORMATION:
                    // The no-information, finished and cancelled layouts get no holder, so
                    // setScoreboardData has nothing to fill for them.
                    inflater.inflate(R.layout.sports_results_detail_scoreboard_no_information, this);
                    break;

                // 경기 종료
                case SCOREBOARD_FINISHED:
                    inflater.inflate(R.layout.sports_results_detail_scoreboard_finished, this);
                    break;

                // 경기 취소
                case SCOREBOARD_CANCELLED:
                    inflater.inflate(R.layout.sports_results_detail_scoreboard_cancelled, this);
                    break;
            }

            // The discipline code reaches a holder only here, at creation.
            if(viewHolder != null) {
                viewHolder.setDisciplineCode(disciplineCode);
            }

            // Recorded after the switch so that a later call with the same mode becomes a no-op.
            currentViewType = scoreViewMode;
        }
    }

    /**
     * @param scoreboard 스코어 보드 데이터
     */
    public void setScoreboardData(ScoreboardElement scoreboard) {
        // Data is dropped when the current layout has no holder.
        if(viewHolder != null) {
            viewHolder.setData(scoreboard);
        }
    }

    /**
     * 스코어 보드의 타입과 데이터를 한 번에 셋팅한다.
     *
     * @param elem 스코어보드 데이터
     */
    public void setScoreboardType(ScoreboardElement elem) {

        // Default mode, kept when no branch below picks another.
        int scoreViewMode = SCOREBOARD_NO_INFORMATION;

        // 스코어보드가 아예 없는 상태.
        if(elem == null) {
            setScoreView(SCOREBOARD_NO_INFORMATION);
            setScoreboardData(null);

        } else {
            // Cancellation is tested before rankInfo, so a cancelled event shows the cancelled
            // layout even when it has no rank data.
            final String scheduleStatus = elem.schedule_status;

            // 경기 취소된 상태
            if(CommonConsts.ScheduleStatus.CANCELLED.getStatus().equals(scheduleStatus)) {
                setScoreView(SCOREBOARD_CANCELLED);
                setScoreboardData(null);

            } else if(elem.rankInfo == null) {
                setScoreView(SCOREBOARD_NO_INFORMATION);
                setScoreboardData(null);

            } else {
                final String gamePlayType = elem.rankInfo.game_play_type;

                // 경기 방식 정보가 없으면 시작 시간 유무로 판단한다.
                if(TextUtils.isEmpty(gamePlayType)) {
                    // Without a play type only the start time decides: a non-empty start time
                    // gives the pre-start layout, otherwise no information.
                    if(!TextUtils.isEmpty(elem.start_datetime)) {
                        scoreViewMode = SCOREBOARD_RANK_BEFORE;
                    } else {
                        scoreViewMode = SCOREBOARD_NO_INFORMATION;
                    }

                } else {
                    // 스코어 보드 넣어야 하는 패턴
                    // 1. 매치 1:1
                    // 2. 매치 페어
                    // 3. 매치 단체
                    // 4. 순위 단일
                    // 5. 순위 페어
                    // 6. 순위 단체

                    final String gameGroupType = elem.rankInfo.group_type;

                    // Ready and running are decided by CommonConsts helpers; a status that matches
                    // neither, and is not a finished rank event, keeps the base mode chosen from
                    // the group type.
                    boolean hasStartGameInfo = CommonConsts.ScheduleStatus.isReadyGame(scheduleStatus);
                    boolean isRunning = CommonConsts.ScheduleStatus.isRunningGame(scheduleStatus);

                    // 매치 경기가 아니면 순위 경기로 본다.
                    boolean isMatch = CommonConsts.RankNMatchStatus.MATCH.getStatus().equals(gamePlayType);

                    // The base mode comes from group type and play type: for example the double
                    // group type with the match play type gives SCOREBOARD_MATCH_DOUBLE, and with
                    // any other play type SCOREBOARD_RANK_DOUBLE. An unrecognised group type gives
                    // no information.
                    if(CommonConsts.GroupStatus.SINGLE.getStatus().equals(gameGroupType)) {
                        scoreViewMode = isMatch ? SCOREBOARD_MATCH_SINGLE : SCOREBOARD_RANK_SINGLE;

                    } else if(CommonConsts.GroupStatus.DOUBLE.getStatus().equals(gameGroupType)) {
                        scoreViewMode = isMatch ? SCOREBOARD_MATCH_DOUBLE : SCOREBOARD_RANK_DOUBLE;

                    } else if(CommonConsts.GroupStatus.TEAM.getStatus().equals(gameGroupType)) {
                        scoreViewMode = isMatch ? SCOREBOARD_MATCH_TEAM : SCOREBOARD_RANK_TEAM;

                    } else {
                        scoreViewMode = SCOREBOARD_NO_INFORMATION;
                    }

                    // 우선 시작전 상태인지 확인한다.
                    if(hasStartGameInfo) {
                        // Before the start, an empty start time means no information. A rank event
                        // always uses the pre-start layout. A match keeps its base mode only when
                        // both of the first two teams carry a noc_code; fewer than two teams or a
                        // missing code falls back to the pre-start layout.
                        if(TextUtils.isEmpty(elem.start_datetime)) {
                            scoreViewMode = SCOREBOARD_NO_INFORMATION;

                        } else {
                            if(isMatch) {
                                ArrayList<ScoreboardElement.TeamInfo> teamInfoList = elem.rankInfo.teamInfoList;
                                // The size check of at least two entries guards the get(1) below.
                                if(teamInfoList == null || teamInfoList.size() <= 1) {
                                    scoreViewMode = SCOREBOARD_RANK_BEFORE;

                                } else {
                                    ScoreboardElement.TeamInfo info1 = teamInfoList.get(0);
                                    ScoreboardElement.TeamInfo info2 = teamInfoList.get(1);

                                    boolean hasData1 = info1 != null && !TextUtils.isEmpty(info1.noc_code);
                                    if(!hasData1) {
                                        scoreViewMode = SCOREBOARD_RANK_BEFORE;
                                    }

                                    boolean hasData2 = info2 != null && !TextUtils.isEmpty(info2.noc_code);
                                    if(!hasData2) {
                                        scoreViewMode = SCOREBOARD_RANK_BEFORE;
                                    }

                                }

                            } else {
                                scoreViewMode = SCOREBOARD_RANK_BEFORE;
                            }
                        }

                    } else if(isRunning) {
                        // While running, a match needs the same two coded teams as before the
                        // start, but falls back to no information instead of the pre-start layout.
                        if(isMatch) {
                            ArrayList<ScoreboardElement.TeamInfo> teamInfoList = elem.rankInfo.teamInfoList;
                            if(teamInfoList == null || teamInfoList.size() <= 1) {
                                scoreViewMode = SCOREBOARD_NO_INFORMATION;

                            } else {
                                ScoreboardElement.TeamInfo info1 = teamInfoList.get(0);
                                ScoreboardElement.TeamInfo info2 = teamInfoList.get(1);

                                boolean hasData1 = info1 != null && !TextUtils.isEmpty(info1.noc_code);
                                if(!hasData1) {
                                    scoreViewMode = SCOREBOARD_NO_INFORMATION;
                                }

                                boolean hasData2 = info2 != null && !TextUtils.isEmpty(info2.noc_code);
                                if(!hasData2) {
                                    scoreViewMode = SCOREBOARD_NO_INFORMATION;
                                }

                            }

                        } else {
                            ArrayList<ScoreboardElement.Athlete> athleteList = elem.rankInfo.athleteList;

                            // If the first athlete has a live_unit, the live-unit layout is used.
                            // Otherwise three or more athletes give no information unless the
                            // discipline code is "EQ" or "GO". For example, 3 athletes with code
                            // "EQ" keep SCOREBOARD_RANK_SINGLE for a single-group event, and 1 or
                            // 2 athletes keep the base rank mode for any code, null included. An
                            // empty or null list gives no information.
                            if(athleteList != null && athleteList.size() > 0) {
                                ScoreboardElement.Athlete ele = athleteList.get(0);

                                if(ele != null && !TextUtils.isEmpty(ele.live_unit)) {
                                    scoreViewMode = SCOREBOARD_LIVE_UNIT;
                                } else if(athleteList.size() >= 3 && !"EQ".equals(disciplineCode) && !"GO".equals(disciplineCode)) {
                                    scoreViewMode = SCOREBOARD_NO_INFORMATION;
                                }
                            } else {
                                scoreViewMode = SCOREBOARD_NO_INFORMATION;
                            }
                        }

                    // 종료된 순위 경기는 라이브 유닛 포함 여부로 판단한다.
                    } else if(CommonConsts.ScheduleStatus.FINISHED.getStatus().equals(scheduleStatus)
                            && CommonConsts.RankNMatchStatus.RANK.getStatus().equals(gamePlayType)) {
                        // A finished rank event gets the finished layout when it has no athletes
                        // or its first athlete has a live_unit, and otherwise keeps its base rank
                        // layout; finished match events skip this branch and keep their base match
                        // layout.
                        ArrayList<ScoreboardElement.Athlete> athleteList = elem.rankInfo.athleteList;
                        if(athleteList != null && athleteList.size() > 0) {
                            ScoreboardElement.Athlete ele = athleteList.get(0);

                            if(ele != null && !TextUtils.isEmpty(ele.live_unit)) {
                                scoreViewMode = SCOREBOARD_FINISHED;
                            }
                        } else {
                            scoreViewMode = SCOREBOARD_FINISHED;
                        }
                    }
                }

                // The element is passed even when the chosen mode has no holder; setScoreboardData
                // then ignores it.
                setScoreView(scoreViewMode);
                setScoreboardData(elem);
            }
        }
    }
}
