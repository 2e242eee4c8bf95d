/*
 * Compound header view for one event result: a discipline pictogram and name, an event name, a
 * medal icon, a scoreboard, schedule and result status badges, an "updated" stamp and a
 * rank/brackets button. The constructors inflate the layout and style the badges and the button
 * once; callers then fill each part through separate setters. Each setter null-checks its child
 * view, so a missing child only skips that part. The discipline code is stored by
 * setDisciplineCode and read later by setSportsInfo and setScoreboardType, so it must be set
 * before either of them.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.scoreboard.ScoreboardView;
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;

import java.util.Calendar;
import java.util.TimeZone;

public class TabletResultsDetailInfoView extends LinearLayout {
    private ImageView pictoImage;
    private CustomTextView discName;
    private ImageView medalImage;
    private CustomTextView eventNameView;
    private ScoreboardView scoreboardView;
    private LinearLayout rankBracketsButton;
    private LinearLayout updateContainer;
    private CustomTextView resultStatusView;
    private CustomTextView scheduleStatusView;
    private CustomTextView updateDate;
    private String documentCode;
    private String disciplineCode;
    /**
     * Updated only when eventNameView exists, so it can lag behind the displayed text if that
     * child is missing.
     */
    private String eventName;

    public TabletResultsDetailInfoView(Context context) {
        this(context, null);
    }

    public TabletResultsDetailInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so initViews runs exactly once whether the view is built in
     * code or inflated from XML.
     */
    public TabletResultsDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews(){
        // Passing this as the root attaches the layout's children to this LinearLayout, so the
        // findViewById lookups below search those children.
        View view = inflate(getContext(), R.layout.sports_results_detail_info_view, this);

        this.pictoImage = (ImageView) view.findViewById(R.id.picto_image);
        this.discName = (CustomTextView) view.findViewById(R.id.disc_name);
        this.medalImage = (ImageView) view.findViewById(R.id.medal_image);
        this.eventNameView = (CustomTextView) view.findViewById(R.id.event_name);
        this.scoreboardView = (ScoreboardView) view.findViewById(R.id.sports_results_scoreboard_container);
        this.rankBracketsButton = (LinearLayout) view.findViewById(R.id.sports_results_rank_brackets_bt);
        this.updateContainer = (LinearLayout) view.findViewById(R.id.sports_results_update_container);
        this.updateDate = (CustomTextView) view.findViewById(R.id.sports_results_update_date);
        this.resultStatusView = (CustomTextView) view.findViewById(R.id.result_status);
        this.scheduleStatusView = (CustomTextView) view.findViewById(R.id.schedule_status);

        //아래와 같이 Rank and brackets 버튼에 파랑색 btn 배경 이미지의 RoundRectDrawable 모양 설정한다.
        final Drawable rankBtnContainer = RoundRectDrawableUtil
                .makeRoundColorDrawable(
                        getResources().getColorStateList(R.color.text_color_nor_005399_sel_pre_003a6b_dim_66005399));
        // RoundRectDrawableUtil turns the color state list into the button's rounded background.
        rankBracketsButton.setBackground(rankBtnContainer);

        // The pixel size is an int, widened to float and used for both radius arguments of each
        // badge drawable.
        final float radius = getResources().getDimensionPixelSize(R.dimen._2px);
        // Each badge gets its own drawable because one Drawable instance keeps a single set of
        // bounds and state that two views would otherwise share.
        final Drawable rs = RoundRectDrawableUtil.makeRoundColorDrawable(getResources().getColor(R.color.color_aeaeae), radius, radius);
        final Drawable ss = RoundRectDrawableUtil.makeRoundColorDrawable(getResources().getColor(R.color.color_aeaeae), radius, radius);
        resultStatusView.setBackground(rs);
        scheduleStatusView.setBackground(ss);
    }

    /**
     * Reads the stored disciplineCode rather than taking it as a parameter, so setDisciplineCode
     * must be called first or the "color" pictogram is looked up with a null code.
     */
    public void setSportsInfo(String discipName, String eventName) {
        if(null != pictoImage) {
            int imgResID = SportsUtil.getSportsImgResource(disciplineCode, "color");
            Drawable selectorDrawable = SportsUtil.getDisciplineImgSelectorDrawable(imgResID, disciplineCode);
            pictoImage.setBackgroundDrawable(selectorDrawable);
        }
        if(null != discName) {
            discName.setText(discipName);
        }
        if(null != eventNameView) {
            this.eventName = eventName;
            eventNameView.setText(eventName);
        }
    }

    /**
     * The discipline code is handed to the scoreboard before the scoreboard element, so the code
     * is already in place when the element arrives.
     */
    public void setScoreboardType(ScoreboardElement scoreboard) {
        if(null != scoreboardView) {
            scoreboardView.setDisciplineCode(disciplineCode);
        }
        if(null != scoreboardView) {
            scoreboardView.setScoreboardType(scoreboard);
        }
    }

    /**
     * Gold-medal and bronze-medal games show the same icon; any other non-empty value, or an empty
     * is_medal, clears the background and hides the icon. A null ranking leaves the icon exactly
     * as it was.
     */
    public void setMedalImage(ScoreboardElement ranking) {
        if(null != this.medalImage) {
            if(ranking != null) {
                if(!TextUtils.isEmpty(ranking.is_medal)) {
                    if(CommonConsts.MedalGameStatus.GOLDMEDALGAME.getStatus().equals(ranking.is_medal)) {
                        medalImage.setBackgroundResource(R.drawable.rio_tab_result_ic_medal_final);
                        medalImage.setVisibility(View.VISIBLE);
                    } else if(CommonConsts.MedalGameStatus.BRONZEMEDALGAME.getStatus().equals(ranking.is_medal)) {
                        medalImage.setBackgroundResource(R.drawable.rio_tab_result_ic_medal_final);
                        medalImage.setVisibility(View.VISIBLE);
                    } else {
                        medalImage.setBackgroundResource(0);
                        medalImage.setVisibility(View.GONE);
                    }
                } else {
                    medalImage.setBackgroundResource(0);
                    medalImage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Does nothing unless both badges exist. A null ranking hides both badges. Otherwise the
     * schedule badge shows the name mapped from schedule_status, or hides when that name is empty.
     * The result badge shows only one of four known statuses in capitalised form.
     */
    public void setResultStatus(ScoreboardElement ranking) {
        if(null != resultStatusView && null != scheduleStatusView) {
            if(null != ranking) {
                String schedulerStatus = CommonConsts.ScheduleStatus.getScheduleStatusName(ranking.schedule_status);
                if(TextUtils.isEmpty(schedulerStatus)) {
                    scheduleStatusView.setVisibility(View.GONE);
                } else {
                    scheduleStatusView.setVisibility(View.VISIBLE);
                    scheduleStatusView.setText(schedulerStatus);
                }

                if(null != ranking.rankInfo) {
                    String resultStatus = ranking.rankInfo.result_status;
                    if(!TextUtils.isEmpty(resultStatus)) {
                        resultStatus = resultStatus.toLowerCase();
                        // The emptiness check above guarantees at least one character here.
                        String firstChar = String.valueOf(resultStatus.charAt(0));
                        if(resultStatus.equals("official") || resultStatus.equals("unofficial")
                                || resultStatus.equals("unconfirmed")
                                || resultStatus.equals("protested")) {
                            // replace swaps every occurrence of the first letter, but each of the
                            // four accepted words contains that letter only once, so only the
                            // leading letter changes: "PROTESTED" becomes "protested", then
                            // "Protested".
                            resultStatusView.setText(resultStatus.replace(firstChar, firstChar.toUpperCase()));
                            resultStatusView.setVisibility(VISIBLE);
                        } else {
                            resultStatusView.setVisibility(View.GONE);
                        }
                    } else {
                        resultStatusView.setVisibility(View.GONE);
                    }
                } else {
                    resultStatusView.setVisibility(View.GONE);
                }
            } else {
                scheduleStatusView.setVisibility(View.GONE);
                resultStatusView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stamps the current device time, formatted as month, day and time in the default time zone
     * and upper-cased. If formatting yields an empty string, the previous text stays.
     */
    public void setUpdateTime() {
        if(null != updateDate) {
            String dateData = TimeUtility.formatDate(DateFormatType.DATE_FORMAT_MONTH_DAY_TIME.format(), Calendar.getInstance(), TimeZone.getDefault());
            if(!TextUtils.isEmpty(dateData)) {
                dateData = dateData.toUpperCase();
                String lang = PreferenceHelper.getInstance().getLanguageInfo();
                String updated = getResources().getString(R.string.result_detail_updated_title);
                // French puts the title and the date on separate lines. Other languages append the
                // date directly after the title with no separator added here.
                if(LangCode.FRA.getCode().equals(lang)) {
                    updateDate.setText(updated + "\n" + dateData);
                } else {
                    updateDate.setText(updated + dateData);
                }
            }
        }
    }

    public void setAllResultBtnVisibility(boolean visible) {
        if(null != rankBracketsButton) {
            if(visible) {
                rankBracketsButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout, so
                // neighbouring views do not shift when it is hidden.
                rankBracketsButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setDisciplineCode(String disciplineCode) {
        this.disciplineCode = disciplineCode;
    }

    public void setDocumentCode(String docCode) {
        this.documentCode = docCode;
    }

    public void setRefreshClickListener(OnClickListener listener) {
        // The whole update container, not just the date text, is the click target for refresh.
        if(null != updateContainer) {
            updateContainer.setOnClickListener(listener);
        }
    }

    public void setRankAndBracketClickListener(OnClickListener listener) {
        if(null != rankBracketsButton) {
            rankBracketsButton.setOnClickListener(listener);
        }
    }

    /**
     * Only forwards to the scoreboard; this view holds no timer of its own.
     */
    public void cancelScoreboardTimer() {
        if(null != this.scoreboardView)
            this.scoreboardView.cancelTimer();
    }

}
