/*
 * Base view holder for scoreboard rows. The constructor captures the Context, creates a Handler on
 * the constructing thread and calls the subclass initView to bind views. Subclasses fill their
 * views in setData, and for rank lists they hand off to setRankViewRolling. That method either
 * shows the single athlete at once or starts a java.util.Timer that runs a RankRefreshTask every
 * DELAY_TIME milliseconds on the timer's own thread, which is why subclasses route setRankView
 * through mRollingHandler. The rolling position lives in athleteCount and rollingIndex, reached
 * through static accessors, and cancelTimer must run before rolling restarts.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.scoreboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.MedalView;
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.RankRefreshTask;

public abstract class ScoreboardBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Period in milliseconds between rolling steps. The first step runs with no delay.
     */
    protected final Long DELAY_TIME = 3000l;
    /**
     * Number of list entries to rotate through, set by setRankViewRolling. While a game is running
     * it can be smaller than the list.
     */
    private int athleteCount;
    /**
     * Position where rotation starts, taken from mLastRollingCode. It is read and advanced through
     * the static accessors at the end of the class.
     */
    private int rollingIndex;
    protected Timer mTimer;
    protected TimerTask mTimerTask;

    protected Context mContext;
    protected Handler mRollingHandler; // 로테이션을 위해 상속받는 View에서 사용함.
    protected String mDisciplineCode; // 종목 코드

    protected AutofitTextView mRecordImage;

    /**
     * These score, medal and win views are not assigned in this class. The helpers below check
     * them for null and do nothing when a subclass leaves them unset.
     */
    protected CustomTextView mLeftIrmCode;
    protected MedalView mLeftMedalImage;
    protected View mLeftDummyMedal;
    protected CustomTextView mLeftWinImage;
    protected RelativeLayout mScoreRoot;
    protected AutofitTextView mLeftScore;
    protected AutofitTextView mRightScore;
    protected CustomTextView mRightIrmCode;
    protected MedalView mRightMedalImage;
    protected View mRightDummyMedal;
    protected CustomTextView mRightWinImage;

    /**
     * setRankViewRolling looks this code up in the new list to resume from the same athlete. A
     * null code or one that is not in the list restarts at 0.
     */
    public String mLastRollingCode; // 롤링중에 멈추었을때를 위해 rollingCode를 기억한다.

    public ScoreboardBaseViewHolder(View itemView) {
        super(itemView);
        // Without an itemView there is no Context and no Handler, so subclass setRankView calls
        // drop their updates.
        if (itemView != null) {
            mContext = itemView.getContext();
            mRollingHandler = new Handler();
        }

        // initView is overridden and runs before the subclass constructor body and its field
        // initializers. A subclass field it assigns must have no initializer, or the initializer
        // would reset it afterwards.
        initView(itemView);
    }

    /**
     * 현재 진행중인 종목의 코드가 세팅됨.
     * rolling 개수를 정할 때 사용됨.
     */
    public void setDisciplineCode(String disciplineCode) {
        // setRankViewRolling reads this, so set it before setData for the running-game cap to use
        // the right code.
        this.mDisciplineCode = disciplineCode;
    }

    public abstract void initView(View itemView);

    /**
     * 각각의 하위 클래스에서 구현하도록 만듦.
     *
     * @param profileDataInfo 스코어보드 정보
     */
    public abstract void setData(ScoreboardElement profileDataInfo);


    /**
     * 이전에 만들어진 타이머가 있다면 모두 취소시킨다.
     */
    public void cancelTimer() {
        // Both the Timer and its task are cancelled and set to null, so a second call, or a call
        // with nothing scheduled, does nothing.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * 승리 표시 View의 background를 둥근 사각형으로 만들어 설정한다.
     */
    protected void initWinImage(Context context) {
        // Does nothing without a context. One drawable is built per call and set on both win
        // views.
        if(context != null) {
            Drawable backgroundDrawable;
            if (BuildConst.IS_TABLET) {
                int radius = context.getResources().getDimensionPixelSize(R.dimen._2px);

                backgroundDrawable = RoundRectDrawableUtil.makeRoundColorDrawable(context.getResources().getColorStateList(R.color.color_005399), radius, radius);
            } else {
                int radius = context.getResources().getDimensionPixelSize(R.dimen._6px);

                backgroundDrawable = RoundRectDrawableUtil.makeRoundColorDrawable(context.getResources().getColorStateList(R.color.white), radius, radius);
            }

            if(mLeftWinImage != null) {
                mLeftWinImage.setBackground(backgroundDrawable);
            }

            if(mRightWinImage != null) {
                mRightWinImage.setBackground(backgroundDrawable);
            }
        }
    }

    /**
     * 경기가 끝나지 않았으면 win, medal image를 모두 숨김.
     * 끝났으면 메달이 있을 때 medal image를, 없을 때 승리했으면 win image를 보여줌.
     *
     * @param scheduleStatus 경기 상태
     * @param winLostStatus  승패 상태
     * @param medalCode      메달 코드
     */
    protected void setLeftWinAndMedalImage(String scheduleStatus, String winLostStatus, String medalCode) {
        // Returns early when a subclass has no medal or win view on this side.
        if (mLeftMedalImage == null || mLeftWinImage == null) {
            return;
        }

        if (CommonConsts.ScheduleStatus.isFinishGame(scheduleStatus)) {
            if (TextUtils.isEmpty(medalCode)) {

                // Calling equals on the constant keeps a null winLostStatus from throwing; null
                // simply counts as not a win.
                if (CommonConsts.WinLostStatus.WIN.getStatus().equals(winLostStatus)) {
                    mLeftWinImage.setVisibility(View.VISIBLE);
                } else {
                    mLeftWinImage.setVisibility(View.GONE);
                }
                mLeftMedalImage.setVisibility(View.GONE);

                // The dummy medal, when present, follows the medal view's visibility in every
                // branch.
                if (mLeftDummyMedal != null) {
                    mLeftDummyMedal.setVisibility(View.GONE);
                }
            } else {
                mLeftMedalImage.setMedalType(medalCode);

                mLeftMedalImage.setVisibility(View.VISIBLE);
                mLeftWinImage.setVisibility(View.GONE);

                if (mLeftDummyMedal != null) {
                    mLeftDummyMedal.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mLeftMedalImage.setVisibility(View.GONE);
            mLeftWinImage.setVisibility(View.GONE);

            if (mLeftDummyMedal != null) {
                mLeftDummyMedal.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 좌측과 같은 방식으로 우측의 win, medal image를 표시함.
     *
     * @param scheduleStatus 경기 상태
     * @param winLostStatus  승패 상태
     * @param medalCode      메달 코드
     */
    protected void setRightWinAndMedalImage(String scheduleStatus, String winLostStatus, String medalCode) {
        if (mRightMedalImage == null || mRightWinImage == null) {
            return;
        }

        // Same branching as the left side, with the same null-safe status comparison.
        if (CommonConsts.ScheduleStatus.isFinishGame(scheduleStatus)) {
            if (TextUtils.isEmpty(medalCode)) {
                if (CommonConsts.WinLostStatus.WIN.getStatus().equals(winLostStatus)) {
                    mRightWinImage.setVisibility(View.VISIBLE);
                } else {
                    mRightWinImage.setVisibility(View.GONE);
                }
                mRightMedalImage.setVisibility(View.GONE);
                if (mRightDummyMedal != null) {
                    mRightDummyMedal.setVisibility(View.GONE);
                }
            } else {
                mRightMedalImage.setMedalType(medalCode);
                mRightMedalImage.setVisibility(View.VISIBLE);
                mRightWinImage.setVisibility(View.GONE);
                if (mRightDummyMedal != null) {
                    mRightDummyMedal.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mRightMedalImage.setVisibility(View.GONE);
            mRightWinImage.setVisibility(View.GONE);
            if (mRightDummyMedal != null) {
                mRightDummyMedal.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 매치 스코어 값을 결과에 따라 사이즈와 margin을 변경함.
     *
     * @param isLeft       팀 스코어 좌측? (false일때 우측)
     * @param failCase     true이면 태블릿에서 추가 여백을 줌
     * @param saveWidth    score root의 width를 다시 계산할지 여부
     * @param teamScore    팀 스코어
     * @param scheduleCode 경기 상태 (progress, finish, ready)
     * @param medalCode    시상 결과
     */
    protected void setMatchScore(boolean isLeft, boolean failCase, boolean saveWidth, String teamScore, String scheduleCode, String medalCode) {
        if (mLeftScore == null || mRightScore == null || mScoreRoot == null) {
            return;
        }

        // Both sides' params are read even when only one side is updated, because the root width
        // below sums both.
        RelativeLayout.LayoutParams leftScoreParam = (RelativeLayout.LayoutParams) mLeftScore.getLayoutParams();
        RelativeLayout.LayoutParams rightScoreParam = (RelativeLayout.LayoutParams) mRightScore.getLayoutParams();

        int width;
        int leftSpace = 0;
        int rightSpace = 0;
        int textSize;

        // Text size is the same for every score. Only the width and margins depend on the status
        // and the score length.
        if (BuildConst.IS_TABLET) {
            textSize = mContext.getResources().getDimensionPixelSize(R.dimen._42px);
        } else {
            textSize = mContext.getResources().getDimensionPixelSize(R.dimen._117px);
        }

        // A ready game shows no score, so teamScore is blanked and the width only leaves room for
        // a medal when medalCode is set.
        if (CommonConsts.ScheduleStatus.isReadyGame(scheduleCode)) {
            // Ready 는 medalCode에 따라 width를 다르게 두어야 한다.
            if (TextUtils.isEmpty(medalCode)) {
                if (BuildConst.IS_TABLET) {
                    width = mContext.getResources().getDimensionPixelSize(R.dimen._30px);
                } else {
                    width = mContext.getResources().getDimensionPixelSize(R.dimen._60px);
                }
            } else {
                // Medal 이미지 표시할 때는 width 값을 늘려줌.
                if (BuildConst.IS_TABLET) {
                    width = mContext.getResources().getDimensionPixelSize(R.dimen._40px);
                } else {
                    width = mContext.getResources().getDimensionPixelSize(R.dimen._110px);
                }
            }

            teamScore = "";
        } else {
            // Scores longer than two characters get the wider slot. On a phone, "100" gets a
            // _214px width with a _15px inner gap and a _6px outer gap, while "7" gets _160px with
            // _24px on both sides.
            if (!TextUtils.isEmpty(teamScore) && teamScore.length() > 2) {
                if (!BuildConst.IS_TABLET) {
                    width = mContext.getResources().getDimensionPixelSize(R.dimen._214px);
                    rightSpace = mContext.getResources().getDimensionPixelSize(R.dimen._6px);
                    leftSpace = mContext.getResources().getDimensionPixelSize(R.dimen._15px);
                } else {
                    width = mContext.getResources().getDimensionPixelSize(R.dimen._74px);
                    leftSpace = mContext.getResources().getDimensionPixelSize(R.dimen._8px);
                    // On a tablet the outer gap stays zero unless failCase adds _10px.
                    if (failCase) {
                        rightSpace = mContext.getResources().getDimensionPixelSize(R.dimen._10px);
                    }
                }
            } else {
                if (!BuildConst.IS_TABLET) {
                    width = mContext.getResources().getDimensionPixelSize(R.dimen._160px);
                    rightSpace = mContext.getResources().getDimensionPixelSize(R.dimen._24px);
                    leftSpace = mContext.getResources().getDimensionPixelSize(R.dimen._24px);
                } else {
                    width = mContext.getResources().getDimensionPixelSize(R.dimen._52px);
                    leftSpace = mContext.getResources().getDimensionPixelSize(R.dimen._14px);
                    if (failCase) {
                        rightSpace = mContext.getResources().getDimensionPixelSize(R.dimen._10px);
                    }
                }
            }
        }

        // leftSpace is the gap on the side facing the other score and rightSpace is the outer gap,
        // so the left score takes them mirrored.
        if (isLeft) {
            leftScoreParam.width = width;
            leftScoreParam.leftMargin = rightSpace;
            leftScoreParam.rightMargin = leftSpace;

            mLeftScore.setText(teamScore);
            mLeftScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mLeftScore.setLayoutParams(leftScoreParam);
        } else {
            rightScoreParam.width = width;
            rightScoreParam.leftMargin = leftSpace;
            rightScoreParam.rightMargin = rightSpace;

            mRightScore.setText(teamScore);
            mRightScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mRightScore.setLayoutParams(rightScoreParam);
        }

        // The root width is both widths plus all four margins, using the other side's params as
        // they stand. The side not updated in this call must already be set for the sum to be
        // right. For example, two phone single-digit scores give 2×_160px + 4×_24px.
        if (saveWidth) {
            RelativeLayout.LayoutParams scoreRootParam = (RelativeLayout.LayoutParams) mScoreRoot.getLayoutParams();

            int scoreWidth = (leftScoreParam.width + rightScoreParam.width + leftScoreParam.leftMargin + rightScoreParam.leftMargin);
            width = (scoreWidth + (leftScoreParam.rightMargin + rightScoreParam.rightMargin));
            scoreRootParam.width = width;
            mScoreRoot.setLayoutParams(scoreRootParam);
        }
    }

    /**
     * WR takes precedence over OR, and either takes precedence over recordStr. Only an exact "Y"
     * counts, and when all three are empty the label is hidden.
     */
    public void showRecordImage(String isWorld, String isOlympic, String recordStr) {
        if (mRecordImage != null) {
            if (!TextUtils.isEmpty(isWorld) && isWorld.equals("Y")) {
                mRecordImage.setVisibility(View.VISIBLE);
                mRecordImage.setText("WR");

            } else if (!TextUtils.isEmpty(isOlympic) && isOlympic.equals("Y")) {
                mRecordImage.setVisibility(View.VISIBLE);
                mRecordImage.setText("OR");

            } else if (!TextUtils.isEmpty(recordStr)) {
                mRecordImage.setVisibility(View.VISIBLE);
                mRecordImage.setText(recordStr);

            } else {
                mRecordImage.setVisibility(View.GONE);

            }
        }
    }

    /**
     * The suffix follows the last digit, and numbers ending in 11 to 19 are exempt. So 1→ST,
     * 12→TH, 22→ND and 112→TH. Zero and negative ranks get TH.
     */
    public String getTh(int rank) {
        String suffix = "TH";
        // rank % 100 keeps the last two digits, so 1011 (remainder 11) also gets TH.
        if (rank % 100 > 10 && 20 > rank % 100) {
            suffix = "TH";
        } else {
            int last = rank % 10;
            switch (last) {
                case 1:
                    suffix = "ST";
                    break;
                case 2:
                    suffix = "ND";
                    break;
                case 3:
                    suffix = "RD";
                    break;
            }
        }

        return suffix;
    }

    /**
     * 현재 글자 크기보다 5 작은 값을 최소 글자 크기로 설정함.
     *
     * @param autofitText 대상 View
     */
    protected void setTextAutoFit(AutofitTextView autofitText) {
        if (autofitText != null) {
            // The float pixel size is truncated before 5 is subtracted, so a size of 30.6 gives a
            // minimum of 25.
            autofitText.setMinTextSize((int) autofitText.getTextSize() - 5);
        }
    }

    /**
     * athleteCode가 현재 리스트 중에 어디있는지 찾아 해당 index를 반환함. 없으면 0을 반환함.
     *
     * @param athleteList 선수 리스트
     * @param athleteCode 찾을 선수 코드
     * @return 선수의 index
     */
    protected int getAthleteListPosition(ArrayList<ScoreboardElement.Athlete> athleteList, String athleteCode) {

        // A null list or empty code gives 0, the same result as a match at index 0.
        if (athleteList == null || TextUtils.isEmpty(athleteCode)) {
            return 0;
        }

        ScoreboardElement.Athlete athleteInfo;
        int athleteSize = athleteList.size();

        // Returns the first match, so with duplicate codes the earliest one wins. Null entries and
        // entries without a code are skipped.
        for (int i = 0; athleteSize > i; i++) {
            athleteInfo = athleteList.get(i);

            if (athleteInfo != null && !TextUtils.isEmpty(athleteInfo.athlete_code) && athleteInfo.athlete_code.equals(athleteCode)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * 선수가 둘 이상이면 timer로 rolling 하며 표시하고, 한 명이면 바로 표시한다.
     * 경기중일 때는 rolling 개수를 제한한다.
     */
    protected void setRankViewRolling(ArrayList<ScoreboardElement.Athlete> athleteList, String scheduleStatus) {
        // A null or empty list does nothing and leaves athleteCount and rollingIndex from the
        // previous data.
        if (athleteList != null && athleteList.size() > 0) {
            athleteCount = athleteList.size();

            if (athleteCount > 1) {
                // The cap applies only while the game is running. For EQ or GO, 5 athletes give 3
                // and 2 give 2. For other codes, 5 give 2. A finished or ready game rotates
                // through the whole list.
                if (CommonConsts.ScheduleStatus.isRunningGame(scheduleStatus)) {
                    if ("EQ".equals(mDisciplineCode) || "GO".equals(mDisciplineCode)) {
                        athleteCount = athleteCount >= 3 ? 3 : 2;
                    } else {
                        athleteCount = athleteCount >= 2 ? 2 : athleteCount;
                    }
                }

                // Resumes at the athlete remembered in mLastRollingCode, or at 0 if it is not
                // found.
                rollingIndex = getAthleteListPosition(athleteList, mLastRollingCode);

                // The first run is immediate and later runs follow every DELAY_TIME. mTimer and
                // mTimerTask are kept so cancelTimer can stop them. Calling this without
                // cancelTimer first would leave the earlier timer running.
                mTimerTask = new RankRefreshTask(ScoreboardBaseViewHolder.this, athleteList, scheduleStatus);
                mTimer = new java.util.Timer();
                mTimer.schedule(mTimerTask, 0, DELAY_TIME);
            } else {
                // A single athlete is shown once, with no timer.
                setRankView(athleteList.get(0), scheduleStatus);
            }
        }
    }

    /**
     * 선수 한 명의 순위를 표시한다. 하위 클래스에서 구현한다.
     */
    public void setRankView(ScoreboardElement.Athlete athleteInfo, String scheduleStatus) {
    }

    public static int getRollingIndex(ScoreboardBaseViewHolder holder) {
        return holder.rollingIndex;
    }

    /**
     * Returns the value just stored.
     */
    public static int setRollingIndex(ScoreboardBaseViewHolder holder, int arg) {
        holder.rollingIndex = arg;
        return arg;
    }

    /**
     * Post-increment returns the old value: with an index of 1 this returns 1 and leaves the
     * holder at 2.
     */
    public static int nextRollingIndex(ScoreboardBaseViewHolder holder) {
        return holder.rollingIndex++;
    }

    public static int getAthleteCount(ScoreboardBaseViewHolder holder) {
        return holder.athleteCount;
    }
}
