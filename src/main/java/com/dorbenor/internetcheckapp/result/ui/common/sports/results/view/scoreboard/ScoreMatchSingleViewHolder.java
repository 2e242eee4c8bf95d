/*
 * Fills a head-to-head scoreboard row for two individual competitors. initView binds the row's
 * child views, and setData walks the element's team list, sending each entry to the left column
 * when its start_order matches HOME and to the right column when it matches AWAY. For each side it
 * sets the flag, code text, win and medal marks, score, irm text and penalty cards built by
 * setPenaltyCards. It also sets the athlete name and photo read from the local athlete table.
 * setVictoryTypeAndColor paints the side color marker and the shared victory text for WR, BX, JU
 * and TK, and hides the color row for any other discipline. setData uses the views that initView
 * assigns, and the inherited mDisciplineCode and mContext fields, so initView must run first.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.scoreboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.MedalView;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;

import java.util.ArrayList;

/**
 * The View Holder for the match score board
 */
public class ScoreMatchSingleViewHolder extends ScoreboardBaseViewHolder {

    /**
     * The left athlete photo view
     */
    private ProfileImageView leftAthletePhoto;
    /**
     * The left noc image view
     */
    private FlagImageView leftNocImage;
    /**
     * The left noc name view
     */
    private CustomTextView leftNocName;
    /**
     * The left athlete name view
     */
    private CustomTextView leftAthleteName;
    /**
     * The left color view of the score record
     */
    private ImageView leftColor;
    /**
     * The cardPenalty count's view for the left team
     */
    private LinearLayout leftYellowCardRoot;
    /**
     * The right athlete photo view
     */
    private ProfileImageView rightAthletePhoto;
    /**
     * The right noc image view
     */
    private FlagImageView rightNocImage;
    /**
     * The right noc name view
     */
    private CustomTextView rightNocName;
    /**
     * The right athlete name view
     */
    private CustomTextView rightAthleteName;
    /**
     * The right color view of the score record
     */
    private ImageView rightColor;
    /**
     * The cardPenalty count's view for the right team
     */
    private LinearLayout rightYellowCardRoot;
    /**
     * The root view for score color views
     */
    private RelativeLayout scoreColorRoot;
    /**
     * The victory type view
     */
    private CustomTextView victoryType;
    /**
     * The code of "bye competitor"
     */
    private final String byeCompetitorCode = "NOCOMP";

    public ScoreMatchSingleViewHolder(View view) {
        super(view);
    }

    /**
     * Initialize sub views of the score match board
     * @param view The convert view
     */
    @Override
    public void initView(View view) {
        // Fields with the m prefix are declared in the base holder; this method points them at
        // this layout's views, alongside the holder's own private fields.
        mLeftMedalImage = (MedalView) view.findViewById(R.id.sports_results_detail_scoreboard_match_single_left_medal_image);
        mLeftWinImage = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_single_left_win_image);
        leftAthletePhoto = (ProfileImageView) view.findViewById(R.id.sports_results_detail_scoreboard_match_single_left_athlete_photo);
        leftNocImage = (FlagImageView) view.findViewById(R.id.sports_results_detail_scoreboard_match_single_left_noc_image);
        leftNocName = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_single_left_noc_name);
        leftAthleteName = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_single_left_athlete_name);
        mLeftScore = (AutofitTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_left_score);
        leftColor = (ImageView) view.findViewById(R.id.sports_results_detail_scoreboard_match_left_color);
        leftYellowCardRoot = (LinearLayout) view.findViewById(R.id.sports_results_detail_scoreboard_match_left_yellow_card_root);
        mRightMedalImage = (MedalView) view.findViewById(R.id.sports_results_detail_scoreboard_match_single_right_medal_image);
        mRightWinImage = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_single_right_win_image);
        rightAthletePhoto = (ProfileImageView) view.findViewById(R.id.sports_results_detail_scoreboard_match_single_right_athlete_photo);
        rightNocImage = (FlagImageView) view.findViewById(R.id.sports_results_detail_scoreboard_match_single_right_noc_image);
        rightNocName = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_single_right_noc_name);
        rightAthleteName = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_single_right_athlete_name);
        mRightScore = (AutofitTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_right_score);
        rightColor = (ImageView) view.findViewById(R.id.sports_results_detail_scoreboard_match_right_color);
        rightYellowCardRoot = (LinearLayout) view.findViewById(R.id.sports_results_detail_scoreboard_match_right_yellow_card_root);
        mScoreRoot = (RelativeLayout) view.findViewById(R.id.sports_results_detail_scoreboard_match_score_root);
        mLeftIrmCode = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_left_irm_code);
        mRightIrmCode = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_right_irm_code);
        scoreColorRoot = (RelativeLayout) view.findViewById(R.id.sports_results_detail_scoreboard_match_color_root);
        victoryType = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_match_victory_type);

        // The dummy medal views are kept as plain View with no cast, since nothing here calls
        // type-specific methods on them.
        mLeftDummyMedal = view.findViewById(R.id.sports_results_detail_scoreboard_match_single_left_medal_dummy);
        mRightDummyMedal = view.findViewById(R.id.sports_results_detail_scoreboard_match_single_right_medal_dummy);
        // initWinImage receives the row's Context and runs only after every view field above has
        // been assigned.
        initWinImage(view.getContext());
        //set 'visible' score color view
        scoreColorRoot.setVisibility(View.VISIBLE);
        // Fading edges are turned off on both name views, which setData later marks as selected.
        leftAthleteName.setHorizontalFadingEdgeEnabled(false);
        rightAthleteName.setHorizontalFadingEdgeEnabled(false);
    }

    /**
     * Set the score board with information of the element
     * @param element The schedule score board information
     */
    @Override
    public void setData(ScoreboardElement element) {
        // A null element or a null rankInfo returns without touching any view, so the row keeps
        // whatever the previous bind left in it.
        if (element != null && element.rankInfo != null ) {
            ArrayList<ScoreboardElement.TeamInfo> teamInfoList = element.rankInfo.teamInfoList;
            if(teamInfoList != null && teamInfoList.size()>0){
                int size = teamInfoList.size();
                // Entries are handled in list order, so if two entries share a start order the
                // later one overwrites that side. Entries whose start_order is neither HOME nor
                // AWAY are skipped entirely.
                for (int i = 0; size > i; i++) {
                    ScoreboardElement.TeamInfo teamInfo = teamInfoList.get(i);
                    String nocCode = teamInfo.noc_code;
                    String irmCode = teamInfo.irm_code;
                    String score = teamInfo.score;
                    // schedule_status is read from the element rather than the team entry, so
                    // every entry in the loop sees the same value.
                    String schedule_status = element.schedule_status;
                    String wlt = teamInfo.wlt;
                    String medal = teamInfo.medal_type;

                    if (CommonConsts.OrderStatus.HOME.getStatus().equals(teamInfo.start_order)) {
                        setLeftWinAndMedalImage(schedule_status,
                                wlt,
                                medal);
                        leftNocImage.setFlagImage(nocCode);
                        leftNocName.setText(nocCode);
                        leftColor.setVisibility(View.VISIBLE);
                        // The third setMatchScore argument is true only for the final entry of the
                        // list: with two entries, index 0 passes false and index 1 passes true.
                        // The second argument is false in this holder, while the team holder
                        // passes true.
                        if (i == size - 1) {
							setMatchScore(true, false, true, score, schedule_status,
									irmCode);
                        } else {
							setMatchScore(true, false, false, score, schedule_status,
									irmCode);
                        }
                        // Both the HOME and AWAY paths call this, and both write the one shared
                        // victoryType view; setVictoryTypeAndColor decides which text is left at
                        // the end.
                        setVictoryTypeAndColor(teamInfo.victory_type, schedule_status, true);

                        mLeftIrmCode.setText(irmCode);
                        setPenaltyCards(leftYellowCardRoot, teamInfo.penalty_cnt, teamInfo.start_order);
                        // In TK, a competitor_code equal to byeCompetitorCode shows the localized
                        // bye string instead of an athlete. The athlete lookup is skipped, so no
                        // photo is set for that side.
                        if("TK".equals(mDisciplineCode)
                                && !TextUtils.isEmpty(teamInfo.competitor_code)
                                && byeCompetitorCode.equals(teamInfo.competitor_code)){

                            leftAthleteName.setText(leftAthleteName.getContext().getString(R.string.bye));
                        }else {
                            if(teamInfo.athleteList != null && teamInfo.athleteList.size() > 0){
                                // Only the first athlete's code is looked up, through a new
                                // AthleteCmd for each side. If getAthleteData returns null, the
                                // previous name and photo stay in place.
                                String athleteCode = teamInfo.athleteList.get(0).athlete_code;
                                AthleteCmd cmd = new AthleteCmd();
                                AthleteTable table = cmd.getAthleteData(athleteCode);
                                if(table != null){
                                    leftAthleteName.setText(table.print_initial_name);
                                    leftAthletePhoto.setProFileImage(ServerApiConst.makeAthleteImageUrl(table.athlete_url));
                                }
                            }
                            // On the left side the name is marked selected whenever the entry is
                            // not a bye, whether or not a name was found.
                            leftAthleteName.setSelected(true);
                        }
                    } else if(CommonConsts.OrderStatus.AWAY.getStatus().equals(teamInfo.start_order)){
                        setRightWinAndMedalImage(schedule_status,
                                wlt,
                                medal);
                        rightNocImage.setFlagImage(nocCode);
                        rightNocName.setText(nocCode);
                        rightColor.setVisibility(View.VISIBLE);
                        if (i == size - 1) {
							// The rule is the same as on the left: the third argument is true only
							// when this AWAY entry is the last in the list, and the first argument
							// is false to select the right side.
							setMatchScore(false, false, true, score, schedule_status,
									irmCode);
                        } else {
							setMatchScore(false, false, false, score, schedule_status,
									irmCode);
                        }
                        // This writes the right color marker and may overwrite the victory text
                        // that the HOME call set.
                        setVictoryTypeAndColor(teamInfo.victory_type, schedule_status, false);

                        mRightIrmCode.setText(irmCode);
                        setPenaltyCards(rightYellowCardRoot, teamInfo.penalty_cnt, teamInfo.start_order);
                        if("TK".equals(mDisciplineCode)
                                && !TextUtils.isEmpty(teamInfo.competitor_code)
                                && byeCompetitorCode.equals(teamInfo.competitor_code)){
                            // The bye text replaces the name only. The right photo view is not
                            // changed on this path.
                            rightAthleteName.setText(rightAthleteName.getContext().getString(R.string.bye));
                        }else{
                            if(teamInfo.athleteList != null && teamInfo.athleteList.size() > 0){
                                String athleteCode = teamInfo.athleteList.get(0).athlete_code;
                                AthleteCmd cmd = new AthleteCmd();
                                AthleteTable table = cmd.getAthleteData(athleteCode);
                                if(table != null){
                                    rightAthleteName.setText(table.print_initial_name);
                                    rightAthletePhoto.setProFileImage(ServerApiConst.makeAthleteImageUrl(table.athlete_url));
                                }
                                rightAthleteName.setSelected(true);
                            }
                        }
                    }
                }
            }else {
                //if teamInfoList is null or empty
                leftColor.setVisibility(View.GONE);
                rightColor.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set data of the victory type and color
     * @param victoryTypeName The name of victory
     * @param schedule_status The status of schedule
     * @param isLeft Whether the view is left or right
     */
    private void setVictoryTypeAndColor(String victoryTypeName, String schedule_status, boolean isLeft){
        // mDisciplineCode must not be null: a switch on a null String throws NullPointerException.
        switch (mDisciplineCode) {
            // WR, BX, JU and TK share one branch. Any other code goes to default and hides the
            // whole color row.
            case "WR":
            case "BX":
            case "JU":
            case "TK":
                // When mContext is null, the color marker is left untouched, but the victory text
                // below is still updated.
                if(mContext != null){
                    float rectRadius;
                    // The corner radius comes from the _2px dimen on tablets and from the _6px
                    // dimen on phones.
                    if(BuildConst.IS_TABLET){
                        rectRadius = mContext.getResources().getDimensionPixelSize(R.dimen._2px);
                    }else {
                        rectRadius = mContext.getResources().getDimensionPixelSize(R.dimen._6px);
                    }
                    int colorId;
                    // The color pairs (left, right) are: JU gives f5f7fa and 0071bc; TK gives
                    // 0071bc and ed5565; WR and BX give ed5565 and 0071bc. So TK swaps the WR/BX
                    // pair.
                    if(isLeft){
                        if("JU".equals(mDisciplineCode)){
                            colorId = R.color.color_f5f7fa;
                        }else if ("TK".equals(mDisciplineCode)){
                            colorId = R.color.color_0071bc;
                        }else {
                            colorId = R.color.color_ed5565;
                        }


                    }else {
                        if ("TK".equals(mDisciplineCode)){
                            colorId = R.color.color_ed5565;
                        }else{
                            colorId = R.color.color_0071bc;
                        }
                    }
                    // The color resource is turned into a ColorStateList so RoundRectDrawableUtil
                    // can build a rounded rectangle with the same radius on both axes.
                    ColorStateList csl = mContext.getResources().getColorStateList(colorId);
                    Drawable rectangle = RoundRectDrawableUtil.makeRoundColorDrawable(csl, rectRadius, rectRadius);
                    if(isLeft){
                        leftColor.setBackground(rectangle);
                    }else {
                        rightColor.setBackground(rectangle);
                    }
                }
                // For a finished game, victoryTypeName is written only when it is non-empty, so an
                // empty value keeps whatever the other side's call wrote. For an unfinished game
                // the text is cleared. For example, left 'A' followed by right '' leaves 'A'.
                if(CommonConsts.ScheduleStatus.isFinishGame(schedule_status)){
                    if(!TextUtils.isEmpty(victoryTypeName)){
                        victoryType.setText(victoryTypeName);
                    }
                }else {
                    victoryType.setText("");
                }
                break;
            default:
                // INVISIBLE keeps the row's space in the layout, unlike GONE, so the surrounding
                // views do not shift.
                scoreColorRoot.setVisibility(View.INVISIBLE);
                break;
        }

    }

    /**
     * Set penalties(penalty cards, warnings) in differences by disciplines(the count of penalties can be zero)
     * @param linearLayout The penalties root view
     * @param count The count of penalties
     * @param startOrder The start order of the team
     */
    private void setPenaltyCards(LinearLayout linearLayout, String count, String startOrder) {
        // When count or startOrder is empty, or the layout is null, nothing is done at all, and
        // that includes removing earlier cards.
        if(!TextUtils.isEmpty(count)
                && !TextUtils.isEmpty(startOrder)
                && linearLayout != null){

            LinearLayout.LayoutParams cardLayoutParam;
            int margin;
            // Tablet cards use the _8px by _16px dimens with a _4px gap. Phone cards use _24px by
            // _39px with a _9px gap.
            if(BuildConst.IS_TABLET){
                cardLayoutParam = new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen._8px),
                        mContext.getResources().getDimensionPixelSize(R.dimen._16px));
                margin = mContext.getResources().getDimensionPixelSize(R.dimen._4px);
            }else {
                cardLayoutParam = new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen._24px),
                        mContext.getResources().getDimensionPixelSize(R.dimen._39px));
                margin = mContext.getResources().getDimensionPixelSize(R.dimen._9px);
            }
            // For HOME the gap goes on each card's left; for any other start order it goes on the
            // right.
            if(CommonConsts.OrderStatus.HOME.getStatus().equals(startOrder)){
                cardLayoutParam.setMargins(margin, 0, 0, 0);
            }else {
                cardLayoutParam.setMargins(0, 0, margin, 0);
            }
            // Old cards are removed before new ones are added, so a count of 0 clears the row and
            // a recycled row never doubles its cards.
            linearLayout.removeAllViews();
            // count must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException. A negative value passes parsing but the loop adds no cards.
            int cardCount = Integer.parseInt(count);
            for(int i = 0; i < cardCount; i++){
                // One ImageView is made per card; for example, a count of "2" adds two yellow
                // rounded rectangles.
                ImageView cardView = new ImageView(mContext);
                Context context = cardView.getContext();
                if(context != null){
                    int yellowCardColor = R.color.color_e5eb41;
                    float rectRadius;
                    if(BuildConst.IS_TABLET){
                        rectRadius = mContext.getResources().getDimensionPixelSize(R.dimen._2px);
                    }else {
                        rectRadius = mContext.getResources().getDimensionPixelSize(R.dimen._6px);
                    }
                    ColorStateList csl = context.getResources().getColorStateList(yellowCardColor);
                    Drawable rectangle = RoundRectDrawableUtil.makeRoundColorDrawable(csl, rectRadius, rectRadius);
                    cardView.setBackground(rectangle);
                }
                // Every card gets the same LayoutParams instance built above, so all cards share
                // one size and margin.
                cardView.setLayoutParams(cardLayoutParam);
                linearLayout.addView(cardView);
            }
        }
    }

}
