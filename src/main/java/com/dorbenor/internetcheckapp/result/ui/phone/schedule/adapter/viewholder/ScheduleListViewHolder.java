/*
 * Binds one schedule row of a list. setBindViewHolder takes the surrounding list, the list type
 * and the screen type out of its varargs and passes them to bindSchedule. bindSchedule fills the
 * header, divider, date, medal badge, titles and status text. It then picks one panel from the
 * schedule status and game play type: the alarm area, a head-to-head match panel (setMatchResult)
 * or a ranked competitor list (setRankList). Event, athlete, team and NOC names come from database
 * command objects queried during each bind. Because the views are reused for other rows, the
 * binding code sets hidden states as well as shown ones instead of relying on layout defaults.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.EventUnitCmd;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.command.SportsCmd;
import com.lanleno.simba.android.framework.module.database.command.TeamCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.EventTable;
import com.lanleno.simba.android.framework.module.database.tb.EventUnitTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventScheduleElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.CancelledClickListener;
import unnamed.NoContestClickListener;
import unnamed.ResultsDetailClickListener;
import unnamed.CompetitorOrderComparator;

/**
 * Bound with any BaseElement, but setBindViewHolder acts only on EventScheduleElement.Schedule
 * items and leaves the row untouched for every other element type.
 */
public class ScheduleListViewHolder extends BaseItemViewHolder<BaseElement> {

    /**
     * The three codes below are compared with a trimmed competitor_code in isPlayerLabel and
     * getPlayerLabelResId. A match shows a text label in place of the NOC name and flag.
     */
    private final String byeCode = "BYE";
    private final String noCompCode = "NOCOMP";
    private final String tbdCode = "TBD";

    /**
     * Reassigned on every bindSchedule from the trimmed schedule.document_code, with "" when it is
     * missing. It is read back through getDocumentCode and getHolderDocumentCode, so a click
     * handler acts on whatever row was bound last.
     */
    private String documentCode;
    /**
     * Only setDateText reads it, for its mSelectedDisciplineCode field, and that check is skipped
     * when the adapter is null.
     */
    private EventScheduleListAdapter adapter;
    /**
     * Taken from the item view and used for resources, colours and inflation. addAthleteView,
     * getPixelSize and the win and record badges check it for null before use.
     */
    private Context context;

    /**
     * Returns the delete view found in the constructor. Nothing in this class changes its
     * visibility or listener, so any configuration of it happens in the caller.
     */
    public View getDeleteBt() {
        return deleteButton;
    }

    /**
     * Restyled on every bind by setDivider; its layout params are cast to
     * LinearLayout.LayoutParams there.
     */
    private View divider;
    private View deleteButton;
    private CustomTextView categoryText;
    /**
     * Shown only in the right-now header, and only changed when BuildConst.IS_TABLET is true.
     */
    private CustomTextView rightNowCategoryText;
    private LinearLayout rightNowMoreScheduleLayout;
    private CustomTextView sportsDateText;
    private CustomTextView sportsStatusText;
    private CustomTextView sportsNameTitle;
    private CustomTextView sportsDescTitle;
    private ImageView medalImage;
    /**
     * Returned by getAlarmImage. Its visibility is controlled through alarmContainer, which is
     * shown for ready and unrecognised states and hidden for running games, no-contest rows and
     * gender code "0".
     */
    private LinearLayout alarmImage;
    private LinearLayout calendarImage;
    private RelativeLayout alarmContainer;

    /**
     * rankContainer and matchContainer are kept exclusive. setAlarmVisibility hides both,
     * setRankList hides the match panel, and setMatchResult hides the rank panel.
     */
    private LinearLayout rankContainer;
    private LinearLayout matchContainer;
    /**
     * The "first" views show the competitor whose start_order is HOME and the "second" views show
     * AWAY, whatever their position in the competitor list.
     */
    private CustomTextView firstIrmText;
    private AutofitTextView firstByeText;
    private CustomTextView firstNocNameText;
    private FlagImageView firstNocFlag;
    private AutofitTextView firstScoreText;
    private CustomTextView secondIrmText;
    private AutofitTextView secondByeText;
    private CustomTextView secondNocNameText;
    private FlagImageView secondNocFlag;
    private AutofitTextView secondScoreText;

    /**
     * Cleared and refilled with one AutofitTextView per name through addAthleteView.
     */
    private LinearLayout firstAthleteContainer;
    private LinearLayout secondAthleteContainer;


    /**
     * Pixel width from the _308px dimension, against which athlete names are measured. It stays 0
     * when the context is null; exceedsWidth then returns false and every name gets the
     * single-line height.
     */
    private int maxNameWidth;
    private LinearLayout homeMedalLayout;
    private LinearLayout awayMedalLayout;
    private CustomTextView homeMedalText;
    private CustomTextView awayMedalText;
    private CustomTextView homeWinText;
    private CustomTextView awayWinText;

    /**
     * Sorts rank entries in setRankList when there is more than one. It is built from this holder
     * in the constructor.
     */
    private Comparator<EventScheduleElement.CompetitorList> competitorComparator;

    // Accessors used by the click listener classes.
    public static Context getHolderContext(ScheduleListViewHolder holder) {
        return holder.context;
    }

    /**
     * Static counterpart of getDocumentCode for the click listener classes.
     */
    public static String getHolderDocumentCode(ScheduleListViewHolder holder) {
        return holder.documentCode;
    }

    /**
     * Looks up every child view once, so that later binds only change text, visibility and
     * listeners. The comparator is created before anything else.
     */
    public ScheduleListViewHolder(View itemView, EventScheduleListAdapter adapter) {
        super(itemView);
        competitorComparator = new CompetitorOrderComparator(this);

        this.adapter = adapter;
        this.context = this.itemView.getContext();

        divider = itemView.findViewById(R.id.schedule_item_divider);
        deleteButton = itemView.findViewById(R.id.schedule_item_delete);
        categoryText = (CustomTextView) itemView.findViewById(R.id.schedule_item_category);
        rightNowCategoryText = (CustomTextView) itemView.findViewById(R.id.schedule_rightnow_category);
        rightNowMoreScheduleLayout = (LinearLayout) itemView.findViewById(R.id.schedule_item_rightnow_more_schedule_results);
        sportsDateText = (CustomTextView) itemView.findViewById(R.id.schedule_item_sports_date);
        sportsStatusText = (CustomTextView) itemView.findViewById(R.id.schedule_item_sports_status);
        sportsNameTitle = (CustomTextView) itemView.findViewById(R.id.schedule_item_sports_name_title);
        sportsDescTitle = (CustomTextView) itemView.findViewById(R.id.schedule_item_sports_desc_title);
        medalImage = (ImageView) itemView.findViewById(R.id.schedule_item_sports_medal);
        alarmImage = (LinearLayout) itemView.findViewById(R.id.schedule_item_sports_alarm);
        calendarImage = (LinearLayout) itemView.findViewById(R.id.schedule_item_sports_calendar);
        alarmContainer = (RelativeLayout) itemView.findViewById(R.id.schedule_item_sports_alarm_container);
        rankContainer = (LinearLayout) itemView.findViewById(R.id.schedule_item_sports_type_rank_container);
        matchContainer = (LinearLayout) itemView.findViewById(R.id.schedule_item_sports_type_match);
        firstIrmText = (CustomTextView) itemView.findViewById(R.id.schedule_item_sports_type_noc_first_irm);
        firstByeText = (AutofitTextView) itemView.findViewById(R.id.schedule_item_sports_type_noc_first_bye);
        firstNocNameText = (CustomTextView) itemView.findViewById(R.id.schedule_item_sports_type_noc_first_nocname);
        firstNocFlag = (FlagImageView) itemView.findViewById(R.id.schedule_item_sports_type_noc_first_nocflag);
        firstScoreText = (AutofitTextView) itemView.findViewById(R.id.schedule_item_sports_type_noc_first_score);
        secondIrmText = (CustomTextView) itemView.findViewById(R.id.schedule_item_sports_type_noc_second_irm);
        secondByeText = (AutofitTextView) itemView.findViewById(R.id.schedule_item_sports_type_noc_second_bye);
        secondNocNameText = (CustomTextView) itemView.findViewById(R.id.schedule_item_sports_type_noc_second_nocname);
        secondNocFlag = (FlagImageView) itemView.findViewById(R.id.schedule_item_sports_type_noc_second_nocflag);
        secondScoreText = (AutofitTextView) itemView.findViewById(R.id.schedule_item_sports_type_noc_second_score);

        firstAthleteContainer = (LinearLayout) itemView.findViewById(R.id.schedule_item_sports_type_match_first_athlete_container);
        secondAthleteContainer = (LinearLayout) itemView.findViewById(R.id.schedule_item_sports_type_match_second_athlete_container);

        homeMedalLayout = (LinearLayout) itemView.findViewById(R.id.home_medal_layout);
        awayMedalLayout = (LinearLayout) itemView.findViewById(R.id.away_medal_layout);
        homeMedalText = (CustomTextView) itemView.findViewById(R.id.home_medal);
        awayMedalText = (CustomTextView) itemView.findViewById(R.id.away_medal);
        homeWinText = (CustomTextView) itemView.findViewById(R.id.home_win_text);
        awayWinText = (CustomTextView) itemView.findViewById(R.id.away_win_text);

        // Both title views are capped at four lines, whatever text setTitles puts in them.
        sportsNameTitle.setMaxLines(4);
        sportsDescTitle.setMaxLines(4);

        // Local variable with the same value as the context field, used only to read the name
        // width.
        Context context = itemView.getContext();
        if(context != null){
            maxNameWidth = context.getResources().getDimensionPixelSize(R.dimen._308px);
        }
    }

    @Override
    public void setBindViewHolder(BaseElement element, int position, Object... params) {
        if(params == null){
            return;
        }

        // When params[0] is missing or not an ArrayList, an empty list is used. There is then no
        // next schedule, and position == size - 1 (that is, -1) is false, so the row is not
        // treated as last.
        ArrayList<BaseElement> elements = (ArrayList<BaseElement>) (params.length > 0 ? (params[0] instanceof ArrayList ? params[0] : new ArrayList<BaseElement>()) : new ArrayList<BaseElement>());
        if(element instanceof EventScheduleElement.Schedule){
            // A non-null params[1] of another type would throw ClassCastException here, and the
            // same holds for params[2] below.
            EventScheduleListAdapter.ListType listType = (params.length > 1 && params[1] != null ? (EventScheduleListAdapter.ListType) params[1] : null);
            boolean isRightnow = listType != null && listType.equals(EventScheduleListAdapter.ListType.RightNow);

            EventScheduleElement.Schedule schedule = (EventScheduleElement.Schedule) element;
            EventScheduleElement.Schedule nextSchedule = null;

            if(elements.size() > position + 1){
                nextSchedule = elements.get(position + 1) instanceof EventScheduleElement.Schedule ? (EventScheduleElement.Schedule) elements.get(position + 1) : null;
            }

            // A category break is detected only for the RightNow list type: the following row must
            // have a non-blank categoryName. setDivider then draws the shadow instead of a plain
            // line.
            boolean isNextCategory = false;
            if (isRightnow && nextSchedule != null) {
                isNextCategory = nextSchedule.categoryName != null && !nextSchedule.categoryName.trim().isEmpty();
            }

            ScheduleFragment.ScreenType screenType = (params.length > 2 && params[2] != null ? (ScheduleFragment.ScreenType) params[2] : null);
            // The right-now test above comes from ListType, while bindSchedule derives its own
            // isRightNow from ScreenType. showYyMmDd is passed as false, so the date header branch
            // in setHeaderText is never shown from this path.
            bindSchedule(schedule,  position == elements.size() - 1, isNextCategory, false, screenType, listType , position);
        }
    }

    /**
     * Normalises each schedule field to a trimmed, non-null string and then runs the setters in
     * order. setAlarmVisibility must run before setMatchResult, because it hides both result
     * panels and setMatchResult may then show the match panel. The click listener is chosen last,
     * once documentCode is stored.
     */
    private void bindSchedule(EventScheduleElement.Schedule schedule, boolean isLastPosition, boolean isNextCategory, boolean showYyMmDd,
                              ScheduleFragment.ScreenType screenType, EventScheduleListAdapter.ListType listType , int position) {

        // A null schedule is replaced by an empty Schedule. Every string then falls back to ""
        // (and the status to "0"), and the competitor list falls back to an empty list.
        if(schedule == null) {
            schedule = new EventScheduleElement.Schedule();
        }


        // The current competition code is used only by setMedalBadge to pick the badge drawable.
        String curCompCode = PreferenceHelper.getInstance().getCurCompCode();

        String categoryName = schedule.categoryName != null ? schedule.categoryName.trim() : "";
        String swipeTabCategory = schedule.mainCategoryName != null ? schedule.mainCategoryName.trim() : "";
        boolean isScheduleAndResultBt = schedule.isScheduleAndResultBt;

        // Decides the no-contest click path at the end of this method.
        boolean isNoCompetitorNull = schedule.isNoCompetitorStatus();

        boolean isRightNow = ScheduleFragment.ScreenType.RightNow.equals(screenType);

        boolean isEventDetail = ScheduleFragment.ScreenType.EventDetail.equals(screenType);

        boolean isSports = ScheduleFragment.ScreenType.Sports.equals(screenType);

        boolean isFreeEntranceSports = ScheduleFragment.ScreenType.FreeEntranceSports.equals(screenType);

        String startTime = schedule.start_text != null ? schedule.start_text.trim() : "";

        String hideStartDateStatus = schedule.hide_start_date_yn != null ? schedule.hide_start_date_yn.trim() : "";

        String medalGameStatus = schedule.is_medal != null ? schedule.is_medal.trim() : "";

        String documentCode = schedule.document_code != null ? schedule.document_code.trim() : "";

        String gameCategory = schedule.game_play_type != null ? schedule.game_play_type.trim() : "";

        String athleteCode = schedule.targetAthleteCode != null ? schedule.targetAthleteCode.trim() : "";

        ArrayList<EventScheduleElement.CompetitorList> competitorLists = schedule.competitorList != null ? schedule.competitorList : new ArrayList<EventScheduleElement.CompetitorList>();

        // Stored on the holder before the listeners below are attached, so they read this row's
        // code.
        this.documentCode = documentCode;
        String startDateTime = schedule.start_datetime != null ? schedule.start_datetime.trim() : "";

        // A missing status becomes "0", which setDateText treats as "no ' - ' suffix".
        String scheduleStatus = schedule.schedule_status != null ? schedule.schedule_status.trim() : "0";

        setHeaderText(isRightNow,isScheduleAndResultBt,showYyMmDd,swipeTabCategory, categoryName, startDateTime);

        setDivider(isNextCategory, isLastPosition);

        // The discipline code is taken from the raw schedule.document_code, not from the trimmed
        // copy above.
        setDateText(isRightNow, scheduleStatus, startTime, hideStartDateStatus, startDateTime, SportsUtil.getDisciplineCode(schedule.document_code), screenType, listType);

        setMedalBadge(medalGameStatus, curCompCode);

        setTitles(isEventDetail, isSports,isFreeEntranceSports, documentCode);

        // Alert lists hide the status text. setDateText also drops the " - " suffix for them, so
        // the date stands alone.
        if(EventScheduleListAdapter.ListType.Alert.equals(listType)) {
            sportsStatusText.setVisibility(View.GONE);
        } else {
            sportsStatusText.setText(CommonConsts.ScheduleStatus.getScheduleStatusName(scheduleStatus));
            sportsStatusText.setVisibility(View.VISIBLE);
        }

        // Four status cases. Ready: neutral colour, alarm shown, match panel for MATCH games.
        // Running: running colour, alarm hidden, match panel for MATCH games. Finished: rank list
        // for RANK games, otherwise the match panel with scores and medals. Anything else: status
        // text cleared and alarm shown.
        if (CommonConsts.ScheduleStatus.isReadyGame(scheduleStatus)) {
            setStatusColor(false);

            setAlarmVisibility(true);

            // A RANK game that is not finished shows neither panel, because setAlarmVisibility has
            // already hidden both.
            if (CommonConsts.RankNMatchStatus.MATCH.getStatus().equals(gameCategory)) {
                setMatchResult(competitorLists, medalGameStatus, false);
            }

        } else if (CommonConsts.ScheduleStatus.isRunningGame(scheduleStatus)) {
            setStatusColor(true);

            setAlarmVisibility(false);

            if (CommonConsts.RankNMatchStatus.MATCH.getStatus().equals(gameCategory)) {
                setMatchResult(competitorLists, medalGameStatus, false);
            }

        } else if (CommonConsts.ScheduleStatus.isFinishGame(scheduleStatus)) {
            setStatusColor(false);

            if (CommonConsts.RankNMatchStatus.RANK.getStatus().equals(gameCategory)) {
                setRankList(competitorLists, screenType, athleteCode, medalGameStatus);

            } else {
                // Every finished game type other than RANK, including an empty one, reaches
                // setMatchResult. That method hides the panel unless there are exactly two
                // competitors.
                setMatchResult(competitorLists, medalGameStatus, true);
            }

        } else {
            // Overrides the status name set just above for unrecognised statuses.
            sportsStatusText.setText("");
            setAlarmVisibility(true);
            setStatusColor(false);
        }

        // The calendar is made visible again on each bind, because the gender-code branch may have
        // hidden it while this holder showed an earlier row.
        calendarImage.setVisibility(View.VISIBLE);
        // The checks run in order: cancelled first, then no-contest, then gender code "0". Every
        // branch replaces the previous row's listener, and the gender branch removes it with null.
        if(CommonConsts.ScheduleStatus.CANCELLED.getStatus().equals(scheduleStatus)) {
            itemView.setOnClickListener(new CancelledClickListener(this));
        }else if(isNoCompetitorNull){
            alarmContainer.setVisibility(View.GONE);
            itemView.setOnClickListener(new NoContestClickListener(this));
        } else if ("0".equals(SportsUtil.getGenderCode(documentCode))) {
            // No gender code: no alarm, calendar or click action
            alarmContainer.setVisibility(View.GONE);
            calendarImage.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
        }else{
            itemView.setOnClickListener(new ResultsDetailClickListener(this));
        }
    }

    /**
     * Shows the home or away medal layout. A G, S or B medal code gives the matching drawable and
     * letter. Any other code gives a white background and empty text, but the layout is still made
     * visible. The method returns early when any of the four medal views is missing.
     */
    private void setMedal(boolean isHome, String is_medal) {
        if(homeMedalLayout == null || homeMedalText == null || awayMedalLayout == null || awayMedalText == null){
            return;
        }

        if(isHome) {
            if(CommonConsts.MedalStatus.GOLD.getStatus().equals(is_medal)) {
                homeMedalText.setBackgroundResource(R.drawable.rio_ic_medals_gold);
                homeMedalText.setText(R.string.g);
            }else if(CommonConsts.MedalStatus.SILVER.getStatus().equals(is_medal)) {
                homeMedalText.setBackgroundResource(R.drawable.rio_ic_medals_silver);
                homeMedalText.setText(R.string.s);
            }else if(CommonConsts.MedalStatus.BRONZE.getStatus().equals(is_medal)) {
                homeMedalText.setBackgroundResource(R.drawable.rio_ic_medals_bronze);
                homeMedalText.setText(R.string.b);
            }else {
                homeMedalText.setBackgroundResource(R.color.white);
                homeMedalText.setText("");
            }
            homeMedalLayout.setVisibility(View.VISIBLE);
        }else {
            if(CommonConsts.MedalStatus.GOLD.getStatus().equals(is_medal)) {
                awayMedalText.setBackgroundResource(R.drawable.rio_ic_medals_gold);
                awayMedalText.setText(R.string.g);
            }else if(CommonConsts.MedalStatus.SILVER.getStatus().equals(is_medal)) {
                awayMedalText.setBackgroundResource(R.drawable.rio_ic_medals_silver);
                awayMedalText.setText(R.string.s);
            }else if(CommonConsts.MedalStatus.BRONZE.getStatus().equals(is_medal)) {
                awayMedalText.setBackgroundResource(R.drawable.rio_ic_medals_bronze);
                awayMedalText.setText(R.string.b);
            }else {
                awayMedalText.setBackgroundResource(R.color.white);
                awayMedalText.setText("");
            }
            awayMedalLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one name line and appends it to the home or away container; the caller clears the
     * container first. The name is looked up in order: the athlete's print_name, then the short
     * name of the team's NOC, then the team name, then "". The view's height is set to two lines
     * when the name is wider than maxNameWidth.
     */
    private void addAthleteView(String athleteCode, boolean isHome) {
        if(context == null){
            return;
        }

        AutofitTextView athleteView = new AutofitTextView(context);
        athleteView.setTextColor(context.getResources().getColor(R.color.color_555555));
        if(isHome){
            athleteView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }else {
            athleteView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }

        AthleteCmd athleteCmd = new AthleteCmd();
        String athleteName = "";
        // The code is first treated as an athlete code.
        if (new AthleteCmd().getAthleteData(athleteCode) != null) {
            athleteName = athleteCmd.getAthleteData(athleteCode).print_name;
        }

        if (TextUtils.isEmpty(athleteName)){
            athleteName = "";
        }


        // With no athlete name, the same code is looked up as a team code. The team's NOC short
        // name wins over team_name when that NOC row exists.
        if(TextUtils.isEmpty(athleteName)) {

            TeamCmd teamCmd = new TeamCmd();
            TeamTable teamTable = teamCmd.getTeamData(athleteCode);
            athleteName = "";

            if(teamTable != null) {
                NOCCmd nocCmd = new NOCCmd();
                NOCTable nocTable  = nocCmd.getNOCData(teamTable.noc_code);
                if(nocTable != null) {
                    athleteName = nocTable.getNocShortCurrentLanguageName();
                }else {
                    athleteName = teamTable.team_name;
                }
            }

            if (TextUtils.isEmpty(athleteName)){
                athleteName = "";
            }
        }
        
        int textSize = 0;
        int contentLayoutHeight = 0;
        int maxTextSize = 0;
        // Example on a phone: a name measuring wider than maxNameWidth gets the _80px height,
        // otherwise _40px. Tablets use _36px or _18px. Both device types use two lines at most.
        if(BuildConst.IS_TABLET) {
            textSize = context.getResources().getDimensionPixelSize(R.dimen._16px);
            contentLayoutHeight = exceedsWidth(athleteView, textSize, maxNameWidth, athleteName) ? context.getResources().getDimensionPixelSize(R.dimen._36px) : context.getResources().getDimensionPixelSize(R.dimen._18px);
            // The maximum text size is set equal to the starting size, so the starting size is
            // also the upper bound.
            maxTextSize = textSize;
            athleteView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            athleteView.setMaxTextSize(TypedValue.COMPLEX_UNIT_PX,maxTextSize);
            athleteView.setMaxLines(2);
        } else {
            textSize = context.getResources().getDimensionPixelSize(R.dimen._33px);
            contentLayoutHeight = exceedsWidth(athleteView, textSize, maxNameWidth, athleteName) ? context.getResources().getDimensionPixelSize(R.dimen._80px) : context.getResources().getDimensionPixelSize(R.dimen._40px);
            maxTextSize = textSize;
            athleteView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            athleteView.setMaxTextSize(TypedValue.COMPLEX_UNIT_PX,maxTextSize);
            athleteView.setMaxLines(2);
        }


        // Full width and a fixed height from the branch above. Font padding is turned off so the
        // text sits within that height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, contentLayoutHeight);
        athleteView.setIncludeFontPadding(false);
        athleteView.setLayoutParams(layoutParams);

        if(isHome) {
            if(firstAthleteContainer != null) {
                firstAthleteContainer.addView(athleteView);
            }
        } else {
            if(secondAthleteContainer != null) {
                secondAthleteContainer.addView(athleteView);
            }
        }

        // The text is set after the view has been added to its container.
        athleteView.setText(athleteName);
    }

    /**
     * Fills one rank row view, either recycled or newly inflated, and returns that same view so
     * setRankList can add it. The rank area has three modes. In a gold medal game with a G, S or B
     * medal code it shows a medal badge. On the Athlete screen, for the target athlete's row, it
     * shows the start_order as a rank. In every other case it is hidden.
     */
    private View bindRankItem(View itemView, EventScheduleElement.CompetitorList competitor, String athleteCode, String medalGameStatus, ScheduleFragment.ScreenType screenType) {
        String record_code = competitor.record_code != null ? competitor.record_code : "";
        String score = competitor.score != null ? competitor.score : "";
        String medal_code = competitor.medal_code != null ? competitor.medal_code : "";
        String start_order = competitor.start_order != null ? competitor.start_order : "";
        // The NOC code is upper-cased here but not in setMatchResult.
        String noc_code = competitor.noc_code != null ? competitor.noc_code.toUpperCase() : "";
        String competitor_code = competitor.competitor_code != null ? competitor.competitor_code : "";
        String competitor_type = competitor.competitor_type != null ? competitor.competitor_type : "";

        RelativeLayout typeRank = (RelativeLayout) itemView.findViewById(R.id.schedule_item_sports_type_container_rank);
        LinearLayout typeRankGold = (LinearLayout) itemView.findViewById(R.id.schedule_item_sports_type_gold_container);
        CustomTextView nocCode = (CustomTextView) itemView.findViewById(R.id.schedule_item_sports_type_text_noc);
        CustomTextView rankGoldMedal = (CustomTextView) itemView.findViewById(R.id.schedule_rank_item_sports_medal);
        CustomTextView nocName = (CustomTextView) itemView.findViewById(R.id.schedule_item_sports_type_text_name);
        CustomTextView score_item = (CustomTextView) itemView.findViewById(R.id.schedule_item_sports_type_text_score);
        CustomTextView score_rank = (CustomTextView) itemView.findViewById(R.id.schedule_item_sports_type_text_rank);
        CustomTextView img_record = (CustomTextView) itemView.findViewById(R.id.schedule_item_sports_type_img_record);
        CustomTextView score_order = (CustomTextView) itemView.findViewById(R.id.schedule_item_sports_type_text_rank_ordinal);

        boolean isGoldGame = false;
        // isGoldGame stays true only when the medal code matched one of the three medals.
        // Otherwise the row falls through to the rank logic below.
        if (CommonConsts.MedalGameStatus.GOLDMEDALGAME.getStatus().equals(medalGameStatus) && rankGoldMedal != null) {
            isGoldGame = true;
            if (CommonConsts.MedalStatus.GOLD.getStatus().equals(medal_code)) {
                rankGoldMedal.setText(R.string.g);
                rankGoldMedal.setBackgroundResource(R.drawable.rio_ic_medals_g);
            } else if (CommonConsts.MedalStatus.SILVER.getStatus().equals(medal_code)) {
                rankGoldMedal.setText(R.string.s);
                rankGoldMedal.setBackgroundResource(R.drawable.rio_ic_medals_s);
            } else if (CommonConsts.MedalStatus.BRONZE.getStatus().equals(medal_code)) {
                rankGoldMedal.setText(R.string.b);
                rankGoldMedal.setBackgroundResource(R.drawable.rio_ic_medals_b);
            } else {
                isGoldGame = false;
            }
        }

        if (isGoldGame) {
            typeRank.setVisibility(View.GONE);
            typeRankGold.setVisibility(View.VISIBLE);
        } else {
            if (ScheduleFragment.ScreenType.Athlete == screenType && !TextUtils.isEmpty(athleteCode) && athleteCode.equals(competitor.competitor_code)) {

                // The start_order is shown as the rank. A value that fails to parse leaves order
                // at 0. Example: "3" shows "3" with "RD". "-" shows the dash with the suffix view
                // INVISIBLE, so it keeps its space. Any other value hides both rank areas.
                int order = 0;
                try {
                    if (!TextUtils.isEmpty(start_order)) {
                        order = Integer.valueOf(start_order);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (order > 0) {
                    typeRank.setVisibility(View.VISIBLE);
                    typeRankGold.setVisibility(View.GONE);
                    score_order.setVisibility(View.VISIBLE);
                    score_rank.setText(start_order);
                    score_order.setText(getOrdinalSuffix(order));
                } else {
                    if ("-".equals(start_order)) {
                        score_rank.setText(start_order);
                        typeRank.setVisibility(View.VISIBLE);
                        typeRankGold.setVisibility(View.GONE);
                        score_order.setVisibility(View.INVISIBLE);
                    } else {
                        typeRank.setVisibility(View.GONE);
                        typeRankGold.setVisibility(View.GONE);
                    }
                }
            } else {
                typeRank.setVisibility(View.GONE);
                typeRankGold.setVisibility(View.GONE);
            }
        }

        // A non-empty record_code is shown on a black rounded background. Without a context the
        // badge is hidden.
        if (!record_code.isEmpty() && context != null) {
            img_record.setVisibility(View.VISIBLE);
            img_record.setText(record_code);
            img_record.setBackgroundDrawable(RoundRectDrawableUtil.makeRoundColorDrawable(context.getResources().getColor(R.color.black)));
        } else {
            img_record.setVisibility(View.GONE);
        }


        // The name comes from the team table for TEAM entries or the athlete table for ATHLETE
        // entries. Any other type leaves the name empty.
        String competitorName = "";

        if (CommonConsts.AthleteNTeamStatus.TEAM.getStatus().equals(competitor_type)) {
            TeamCmd teamCmd = new TeamCmd();
            TeamTable teamTable = teamCmd.getTeamData(competitor_code);
            if (teamTable != null) {
                competitorName = teamTable.team_name;
            }
        } else if (CommonConsts.AthleteNTeamStatus.ATHLETE.getStatus().equals(competitor_type)) {
            AthleteCmd athleteCmd = new AthleteCmd();
            AthleteTable athleteTable = athleteCmd.getAthleteData(competitor_code);
            if (athleteTable != null) {
                competitorName = athleteTable.print_name;
            }
        }

        score_item.setText(score);
        nocCode.setText(noc_code);
        nocName.setText(competitorName);

        return itemView;
    }

    /**
     * Returns 0 when there is no context, which turns the divider sizes in setDivider into zero.
     */
    private int getPixelSize(int id) {
        return context != null ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Examples: 1 gives "ST", 2 "ND", 3 "RD", 11, 12 and 13 give "TH", 21 gives "ST", 102 gives
     * "ND" and 113 gives "TH". Zero or negative values give "".
     */
    private String getOrdinalSuffix(int value) {
        if (value <= 0)
            return "";

        int temp = value % 100;
        int temp2 = value % 10;

        if (temp2 == 1 && temp != 11) {
            return "ST";
        } else if (temp2 == 2 && temp != 12) {
            return "ND";
        } else if (temp2 == 3 && temp != 13) {
            return "RD";
        }
        return "TH";
    }

    /**
     * Chooses from four cases for each device type. The last row gets a transparent, minimal
     * divider. A row before a new category gets the shadow drawable. Any other row gets a thin
     * split-colour line indented from the left. The layout params object is changed in place.
     */
    private void setDivider(boolean isNextCategory, boolean isLastPosition) {
        if(divider == null) {
            return;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider.getLayoutParams();
        if(params != null) {
            if(BuildConst.IS_TABLET) {
                if(isNextCategory) {
                    if(isLastPosition){
                        // Colour 0 is fully transparent in ARGB, so only the height and margins
                        // remain.
                        divider.setBackgroundColor(0);
                        params.height = getPixelSize(R.dimen._1px);
                        params.setMargins(0, getPixelSize(R.dimen._49px), 0, 0);
                    }else {
                        divider.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rio_bg_shadow));
                        params.height = getPixelSize(R.dimen._16px);
                        params.setMargins(0, getPixelSize(R.dimen._50px), 0, 0);
                    }

                } else {
                    if(isLastPosition){
                        divider.setBackgroundColor(0);
                        params.height = getPixelSize(R.dimen._1px);
                        params.setMargins(0, getPixelSize(R.dimen._49px), 0, 0);
                    }else {
                        divider.setBackgroundColor(context.getResources().getColor(R.color.schedule_line_split));
                        params.height = getPixelSize(R.dimen._1px);
                        // The tablet line is indented by _90px on the left and has a _45px top
                        // margin.
                        params.setMargins(getPixelSize(R.dimen._90px), getPixelSize(R.dimen._45px), 0, 0);
                    }
                }
            } else {
                if(isNextCategory) {
                    if(isLastPosition){
                        divider.setBackgroundColor(0);
                        // On phones the last row collapses its divider to zero height and zero
                        // margins.
                        params.height = 0;
                        params.setMargins(0, 0, 0, 0);
                    }else {
                        divider.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rio_bg_shadow));
                        params.height = getPixelSize(R.dimen._45px);
                        params.setMargins(0, getPixelSize(R.dimen._21px), 0, getPixelSize(R.dimen._21px));
                    }

                } else {
                    if(isLastPosition){
                        divider.setBackgroundColor(0);
                        params.height = 0;
                        params.setMargins(0, 0, 0, 0);
                    }else {
                        divider.setBackgroundColor(context.getResources().getColor(R.color.schedule_line_split));
                        params.height = getPixelSize(R.dimen._2px);
                        // The phone line is _2px high and indented by _180px, with no vertical
                        // margin.
                        params.setMargins(getPixelSize(R.dimen._180px), 0, 0, 0);
                    }
                }
            }
        }
    }

    /**
     * With hide flag "Y", the date is formatted with the weekday only. The start time is appended
     * for discipline "TE", for the Sports and EventDetail screens, or for the Main screen when the
     * adapter has a selected discipline. Otherwise the date is formatted with weekday and time.
     * Example: status "2" outside Alert lists gives the formatted date followed by " - ", so the
     * status text reads after it.
     */
    private void setDateText(boolean isRightNow, String scheduleStatus, String startTime, String hideStartDateStatus, String startDateTime, String disciplineCode, ScheduleFragment.ScreenType screenType, EventScheduleListAdapter.ListType listType) {
        String startDate;
        if ("Y".equals(hideStartDateStatus)) {

            startDate = TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK.format(), startDateTime);

            if ("TE".equals(disciplineCode) || ScheduleFragment.ScreenType.Sports.equals(screenType) || ScheduleFragment.ScreenType.EventDetail.equals(screenType) || (ScheduleFragment.ScreenType.Main.equals(screenType) && adapter != null && !TextUtils.isEmpty(adapter.mSelectedDisciplineCode))) {
                startDate += " " + startTime;
            }

        } else {
            startDate = TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_WEEK_TIME.format(), startDateTime);
        }

        if (!"0".equals(scheduleStatus) && !EventScheduleListAdapter.ListType.Alert.equals(listType)) {
            startDate += " - ";
        }

        sportsDateText.setText(startDate);
    }

    /**
     * The badge appears for gold and bronze medal games. Its drawable depends on whether compCode
     * equals the fixed string "OG2016".
     */
    private void setMedalBadge(String medalGameStatus, String compCode) {
        if (CommonConsts.MedalGameStatus.GOLDMEDALGAME.getStatus().equals(medalGameStatus) ||
                CommonConsts.MedalGameStatus.BRONZEMEDALGAME.getStatus().equals(medalGameStatus)) {
            medalImage.setVisibility(View.VISIBLE);

            if ("OG2016".equals(compCode)) {
                medalImage.setBackgroundResource(R.drawable.ic_medal_final);
            } else {
                medalImage.setBackgroundResource(R.drawable.ic_medal_final_p);
            }

        } else {
            medalImage.setVisibility(View.GONE);
        }
    }

    /**
     * The event is looked up by document code, and the event unit only when the event exists. The
     * EventDetail screen shows just the unit print name. Other screens put the discipline name in
     * the name title and build a display text from the event short name plus the unit print name.
     */
    private void setTitles(boolean isEventDetail, boolean isSports,boolean isFreeEntranceSports, String documentCode) {

        String event_short = "";
        String event_unit_print = "";

        EventTable eventTable = new SportsCmd().getEvent(documentCode);
        EventUnitTable eventUnitTable = null;
        if (eventTable != null) {
            event_short = eventTable.getEventShortCurrentLanguageName();
            eventUnitTable = new EventUnitCmd().getEventUnit(documentCode);
        }
        if (eventUnitTable != null) {
            event_unit_print = eventUnitTable.getEventUnitPrintCurrentLanguageName();
        }

        if(isEventDetail){
            sportsNameTitle.setText(event_unit_print);
            sportsDescTitle.setVisibility(View.GONE);
        }else {

            sportsNameTitle.setText(SportsUtil.getDisciplineName(SportsUtil.getDisciplineCode(documentCode)));

            StringBuilder displayText = new StringBuilder();
            displayText.append(event_short);

            // Example: short "A" with unit "B" gives "A, B". Unit "A" gives just "A". An empty
            // short name gives the unit alone.
            String checkCutIntText = displayText.toString().trim();

            if (TextUtils.isEmpty(checkCutIntText)) {
                displayText.append(event_unit_print);
            } else {
                if (!TextUtils.isEmpty(event_unit_print)) {
                    if (!event_unit_print.equals(checkCutIntText)) {
                        if(!displayText.toString().trim().isEmpty()) {
                            displayText.append(", ");
                        }
                        displayText.append(event_unit_print);
                    }
                }
            }

            // On the Sports and FreeEntranceSports screens, the combined text replaces the
            // discipline name and the description line is hidden.
            if(isSports || isFreeEntranceSports){
                sportsNameTitle.setText(displayText.toString());
                sportsDescTitle.setVisibility(View.GONE);
            }else {
                // The selected state lets a marquee ellipsize scroll, when the layout uses one.
                sportsDescTitle.setSelected(true);

                // The description is shown only when the event short name exists, even though a
                // unit name alone would fill the display text.
                if (TextUtils.isEmpty(event_short)) {
                    sportsDescTitle.setVisibility(View.GONE);
                } else {
                    sportsDescTitle.setVisibility(View.VISIBLE);
                    sportsDescTitle.setText(displayText.toString());
                }
            }


        }

    }


    /**
     * Hides both result panels on every call, so callers that need a panel must show it
     * afterwards.
     */
    private void setAlarmVisibility(boolean isVisible) {
        matchContainer.setVisibility(View.GONE);
        rankContainer.setVisibility(View.GONE);

        if (isVisible) {
            alarmContainer.setVisibility(View.VISIBLE);
        } else {
            alarmContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The running colour state list is used for running games and the other list for every other
     * state. Both are read from resources on each call.
     */
    private void setStatusColor(boolean isRunning) {
        ColorStateList colorStates;
        if (isRunning) {
            colorStates = context.getResources().getColorStateList(R.color.text_color_nor_sel_5fbb46_dim_665fbb46);
        } else {
            colorStates = context.getResources().getColorStateList(R.color.text_color_nor_sel_9a9a9a_dim_669a9a9a);
        }
        sportsStatusText.setTextColor(colorStates);
    }

    /**
     * In gold medal games every competitor is kept. Otherwise only the first competitor whose code
     * equals athleteCode is kept, and the loop stops there. Child views are reused: surplus
     * children are removed from the end and missing ones are inflated. Example: 5 existing
     * children and 3 entries run removeViews(3, 2) and then rebind children 0 to 2.
     */
    private void setRankList(ArrayList<EventScheduleElement.CompetitorList> competitorList, ScheduleFragment.ScreenType screenType, String athleteCode, String medalGameStatus) {
        matchContainer.setVisibility(View.GONE);
        rankContainer.setVisibility(View.VISIBLE);

        ArrayList<EventScheduleElement.CompetitorList> rankList = new ArrayList<EventScheduleElement.CompetitorList>();

        for (EventScheduleElement.CompetitorList item : competitorList) {
            if (CommonConsts.MedalGameStatus.GOLDMEDALGAME.getStatus().equals(medalGameStatus)) {
                rankList.add(item);
                continue;
            }

            // athleteCode is never null because of the "" fallback in bindSchedule. An empty
            // target matches only a competitor whose code is exactly "".
            if (athleteCode.equals(item.competitor_code)) {
                rankList.add(item);
                break;
            }
        }

        if (rankList != null && rankList.size() > 0) {

            if (rankList.size() > 1) {
                Collections.sort(rankList, competitorComparator);
            }

            int listTotalSize = rankList.size();
            int addViewSize = listTotalSize;

            // addViewSize is reused here as the number of surplus children to remove.
            if (rankContainer.getChildCount() > listTotalSize) {
                addViewSize = rankContainer.getChildCount() - listTotalSize;
                rankContainer.removeViews(listTotalSize, addViewSize);
            }


            for (int index = 0; index < listTotalSize; index++) {
                EventScheduleElement.CompetitorList competitor = rankList.get(index);
                if (rankContainer.getChildCount() > index) {
                    bindRankItem(rankContainer.getChildAt(index), competitor, athleteCode, medalGameStatus, screenType);
                } else {
                    // The row layout is chosen per device type and inflated without attaching it,
                    // so addView attaches it once.
                    int layout_id = BuildConst.IS_TABLET ? R.layout.tablet_schedule_list_item_rank : R.layout.schedule_list_item_rank;
                    View itemView = LayoutInflater.from(context).inflate(layout_id, rankContainer, false);
                    rankContainer.addView(bindRankItem(itemView, competitor, athleteCode, medalGameStatus, screenType));
                }
            }
        } else {
            // With no entries the container is hidden, but its existing children stay attached for
            // the next bind.
            rankContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Requires exactly two competitors with different start orders. Each competitor is placed on
     * the home or away side by its start_order, not by its list position. For each side it sets
     * the win badge, the medal (after a medal game), the score (after the finish), the IRM text,
     * either a label or the NOC name and flag, and the athlete names. After the loop, the whole
     * panel can still be hidden.
     */
    private void setMatchResult(ArrayList<EventScheduleElement.CompetitorList> competitorList, String medalGameStatus, boolean isGameFinished) {
        rankContainer.setVisibility(View.GONE);

        if (competitorList.size() != 2) {
            matchContainer.setVisibility(View.GONE);

        } else if (competitorList.get(0) != null && competitorList.get(1) != null &&
                competitorList.get(0).start_order != null && competitorList.get(0).start_order.equals(competitorList.get(1).start_order)) {

            // Both competitors have the same start order
            matchContainer.setVisibility(View.GONE);

        } else {
            matchContainer.setVisibility(View.VISIBLE);
            rankContainer.setVisibility(View.GONE);
            firstIrmText.setVisibility(View.GONE);
            secondIrmText.setVisibility(View.GONE);
            // These flags collect results across both competitors and are checked only after the
            // loop.
            boolean isPlayerLabelShown = false;
            boolean isNocMissing = false;
            boolean isUnknownOrder = false;
            int scoreTextSize;
            int byeTextSize;

            // Score and label text sizes in pixels, chosen once per call by device type.
            if (BuildConst.IS_TABLET) {
                scoreTextSize = context.getResources().getDimensionPixelSize(R.dimen._30px);
                byeTextSize = context.getResources().getDimensionPixelSize(R.dimen._20px);
            } else {
                scoreTextSize = context.getResources().getDimensionPixelSize(R.dimen._96px);
                byeTextSize = context.getResources().getDimensionPixelSize(R.dimen._45px);
            }


            for (EventScheduleElement.CompetitorList competitor : competitorList) {

                String competitor_code = competitor.competitor_code != null ? competitor.competitor_code.trim() : "";
                String competitor_type = competitor.competitor_type != null ? competitor.competitor_type.trim() : "";
                String medal_code = competitor.medal_code != null ? competitor.medal_code.trim() : "";
                String start_order = competitor.start_order != null ? competitor.start_order.trim() : "";

                String noc_code = competitor.noc_code != null ? competitor.noc_code.trim() : "";
                String irm_code = competitor.irm_code != null ? competitor.irm_code.trim() : "";
                String wlt = competitor.wlt != null ? competitor.wlt.trim() : "";

                // Each entry is passed to addAthleteView as a code to look up, not as display
                // text.
                ArrayList<String> nameList = competitor.getAthleteName();

                String score = competitor.score;

                // Without a NOC code, take it from the athlete or team data
                if (TextUtils.isEmpty(noc_code) && !TextUtils.isEmpty(competitor_type)) {

                    if (CommonConsts.AthleteNTeamStatus.ATHLETE.getStatus().equals(competitor_type)) {
                        AthleteCmd athleteCmd = new AthleteCmd();
                        AthleteTable athleteTable = athleteCmd.getAthleteData(competitor_code);
                        if (athleteTable != null) {
                            noc_code = athleteTable.noc_code;
                        }
                    } else if (CommonConsts.AthleteNTeamStatus.TEAM.getStatus().equals(competitor_type)) {
                        TeamCmd teamCmd = new TeamCmd();
                        TeamTable teamTable = teamCmd.getTeamData(competitor_code);
                        if (teamTable != null) {
                            noc_code = teamTable.noc_code;
                        }
                    }
                }

                if (CommonConsts.OrderStatus.HOME.getStatus().equals(start_order)) {

                    if (homeWinText != null) {
                        // The win badge is a rounded drawable whose corner size is _2px on tablets
                        // and _6px on phones. Without a context, an earlier badge state is left as
                        // it was.
                        if (!TextUtils.isEmpty(wlt) && wlt.equals("W")) {

                            if (context != null) {
                                int size = 0;
                                if (BuildConst.IS_TABLET) {
                                    size = context.getResources().getDimensionPixelSize(R.dimen._2px);
                                } else {
                                    size = context.getResources().getDimensionPixelSize(R.dimen._6px);
                                }


                                Drawable winDrawable = RoundRectDrawableUtil.makeRoundColorDrawable(context.getResources().getColorStateList(R.color.color_005399), size, size);

                                if (homeWinText != null) {
                                    homeWinText.setBackground(winDrawable);
                                }

                                homeWinText.setText(context.getResources().getString(R.string.win).toUpperCase());
                                homeWinText.setVisibility(View.VISIBLE);
                            }

                        } else {
                            homeWinText.setVisibility(View.GONE);
                        }
                    }

                    // The medal is shown only after the game finishes and only when the game is
                    // not NOMEDALGAME. Otherwise the home medal layout is hidden.
                    if (isGameFinished && !CommonConsts.MedalGameStatus.NOMEDALGAME.getStatus().equals(medalGameStatus)) {
                        setMedal(true, medal_code);
                    } else {
                        if(homeMedalLayout != null) {
                            homeMedalLayout.setVisibility(View.GONE);
                        }
                    }

                    // Before the finish the score is blanked, so a recycled row shows no earlier
                    // score.
                    if (isGameFinished) {
                        this.firstScoreText.setText(score);
                        this.firstScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX,scoreTextSize);
                    } else {
                        this.firstScoreText.setText("");
                    }

                    // Both IRM views are hidden at the start and shown together, so the columns
                    // stay aligned. Example: away processed first with code "X" shows both views.
                    // Home then has no code, sees secondIrmText visible, and shows its own view
                    // blank.
                    if (TextUtils.isEmpty(irm_code)) {
                        this.firstIrmText.setText("");

                        if (this.secondIrmText.getVisibility() == View.VISIBLE) {
                            this.firstIrmText.setVisibility(View.VISIBLE);
                        } else {
                            this.firstIrmText.setVisibility(View.GONE);
                        }
                    }else {
                        this.secondIrmText.setVisibility(View.VISIBLE);
                        this.firstIrmText.setVisibility(View.VISIBLE);
                        this.firstIrmText.setText(irm_code);
                    }
                    this.firstScoreText.requestLayout();

                    // BYE, NOCOMP and TBD replace the NOC name and flag with a text label.
                    // isPlayerLabelShown then stops a missing NOC code from hiding the panel.
                    if (isPlayerLabel(competitor_code)) {
                        isPlayerLabelShown = true;
                        int resId = getPlayerLabelResId(competitor_code);
                        if (resId > 0) {
                            firstByeText.setText(resId);
                        } else {
                            firstByeText.setText("");
                        }
                        // 텍스트 사이즈 선언
                        this.firstByeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,byeTextSize);

                        this.firstByeText.setVisibility(View.VISIBLE);
                        this.firstNocNameText.setVisibility(View.GONE);
                        this.firstNocFlag.setVisibility(View.GONE);
                    } else {
                        this.firstNocNameText.setVisibility(View.VISIBLE);
                        this.firstNocFlag.setVisibility(View.VISIBLE);
                        this.firstByeText.setVisibility(View.GONE);
                    }

                    if (TextUtils.isEmpty(noc_code)) {
                        isNocMissing = true;
                    }

                    // The NOC text and flag are still set while a label is shown; they only stay
                    // hidden.
                    this.firstNocNameText.setText(noc_code);
                    this.firstNocFlag.setFlagImage(noc_code);

                    // With no competitor type the athlete container is cleared and hidden. With names
                    // it is cleared and rebuilt, so names never pile up across binds.
                    if (!TextUtils.isEmpty(competitor_type) && firstAthleteContainer != null) {

                        if(nameList.size() > 0) {
                            firstAthleteContainer.removeAllViews();
                            firstAthleteContainer.setVisibility(View.VISIBLE);
                            for (String athleteCode : nameList) {
                                this.addAthleteView(athleteCode, true);
                            }
                        } else {
                            firstAthleteContainer.setVisibility(View.GONE);
                        }
                    } else if (firstAthleteContainer != null) {
                        firstAthleteContainer.removeAllViews();
                        firstAthleteContainer.setVisibility(View.GONE);
                    }
                } else if (CommonConsts.OrderStatus.AWAY.getStatus().equals(start_order)) {

                    // Mirrors the home branch using the second views and the away medal, win and
                    // athlete containers.
                    if (awayWinText != null) {
                        if (!TextUtils.isEmpty(wlt) && wlt.equals("W")) {

                            if (context != null) {
                                int size = 0;
                                if (BuildConst.IS_TABLET) {
                                    size = context.getResources().getDimensionPixelSize(R.dimen._2px);
                                } else {
                                    size = context.getResources().getDimensionPixelSize(R.dimen._6px);
                                }


                                Drawable winDrawable = RoundRectDrawableUtil.makeRoundColorDrawable(context.getResources().getColorStateList(R.color.color_005399), size, size);

                                if (awayWinText != null) {
                                    awayWinText.setBackground(winDrawable);
                                }

                                awayWinText.setText(context.getResources().getString(R.string.win).toUpperCase());
                                awayWinText.setVisibility(View.VISIBLE);
                            }

                        } else {
                            awayWinText.setVisibility(View.GONE);
                        }
                    }

                    if (isGameFinished && !CommonConsts.MedalGameStatus.NOMEDALGAME.getStatus().equals(medalGameStatus)) {
                        setMedal(false, medal_code);
                    } else {
                        if(awayMedalLayout != null) {
                            awayMedalLayout.setVisibility(View.GONE);
                        }
                    }

                    if (isGameFinished) {
                        this.secondScoreText.setText(score);
                        this.secondScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX,scoreTextSize);
                    } else {
                        this.secondScoreText.setText("");
                    }

                    // Same IRM alignment rule as the home side, with the roles of the two views
                    // swapped.
                    if (TextUtils.isEmpty(irm_code)) {
                        this.secondIrmText.setText("");

                        if (this.firstIrmText.getVisibility() == View.VISIBLE) {
                            this.secondIrmText.setVisibility(View.VISIBLE);
                        } else {
                            this.secondIrmText.setVisibility(View.GONE);
                        }
                    }else {
                        this.firstIrmText.setVisibility(View.VISIBLE);
                        this.secondIrmText.setVisibility(View.VISIBLE);
                        this.secondIrmText.setText(irm_code);
                    }
                    this.secondScoreText.requestLayout();

                    if (isPlayerLabel(competitor_code)) {
                        isPlayerLabelShown = true;
                        int resId = getPlayerLabelResId(competitor_code);
                        if (resId > 0) {
                            this.secondByeText.setText(resId);
                        } else {
                            this.secondByeText.setText("");
                        }

                        // 텍스트 사이즈
                        this.secondByeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,byeTextSize);

                        this.secondByeText.setVisibility(View.VISIBLE);
                        this.secondNocNameText.setVisibility(View.GONE);
                        this.secondNocFlag.setVisibility(View.GONE);
                    } else {
                        this.secondNocNameText.setVisibility(View.VISIBLE);
                        this.secondNocFlag.setVisibility(View.VISIBLE);
                        this.secondByeText.setVisibility(View.GONE);
                    }

                    if (TextUtils.isEmpty(noc_code)) {
                        isNocMissing = true;
                    }


                    this.secondNocNameText.setText(noc_code);
                    this.secondNocFlag.setFlagImage(noc_code);

                    if (!TextUtils.isEmpty(competitor_type) && secondAthleteContainer != null) {

                        if(nameList.size() > 0) {
                            secondAthleteContainer.removeAllViews();
                            secondAthleteContainer.setVisibility(View.VISIBLE);
                            for (String athleteCode : nameList) {
                                this.addAthleteView(athleteCode, false);
                            }
                        } else {
                            secondAthleteContainer.setVisibility(View.GONE);
                        }
                    } else if (secondAthleteContainer != null) {
                        secondAthleteContainer.removeAllViews();
                        secondAthleteContainer.setVisibility(View.GONE);
                    }

                } else {
                    // 화면에 아무것도 출력하지 않는다.
                    isUnknownOrder = true;
                }

            }

            // Hide the match when a NOC code is missing without a BYE/TBD label, or an order is neither home nor away
            if ((isNocMissing && !isPlayerLabelShown) || isUnknownOrder) {
                // Example: a non-label competitor whose NOC code is still empty after the athlete
                // or team fallback hides the whole match panel.
                matchContainer.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Right-now rows show categoryName as the header and show the more-schedule layout when
     * isScheduleAndResultBt is true. Other rows show a month-day date only when showYyMmDd is
     * true, and hide the right-now views.
     */
    private void setHeaderText(boolean isRightNow,boolean isScheduleAndResultBt, boolean showYyMmDd,String swipeTabCategory, String categoryName, String startDateTime) {

        if(isRightNow) {
            if (TextUtils.isEmpty(categoryName)) {
                categoryText.setVisibility(View.GONE);
                categoryText.setText("");
            } else {
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText(categoryName);
            }

            // 하단에 More Schedule & Results 를 출력한다
            if(isScheduleAndResultBt) {

                // The right-now title is changed only on tablets. On phones it is left as the
                // layout or an earlier bind set it.
                if(BuildConst.IS_TABLET){
                    rightNowCategoryText.setText(R.string.home_sub_title_right_now);
                    rightNowCategoryText.setVisibility(View.VISIBLE);

                }
                rightNowMoreScheduleLayout.setVisibility(View.VISIBLE);
            }else {

                if(BuildConst.IS_TABLET){
                    // Without the button, tablets show the main category name as the title when
                    // there is one, and hide the title otherwise.
                    if(!swipeTabCategory.isEmpty()){
                        rightNowCategoryText.setText(swipeTabCategory);
                        rightNowCategoryText.setVisibility(View.VISIBLE);
                    }else {
                        rightNowCategoryText.setVisibility(View.GONE);
                    }
                }

                rightNowMoreScheduleLayout.setVisibility(View.GONE);
            }

        } else {

            // date 가 표시되어야 할 위치라면
            if(showYyMmDd) {
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_MONTH_DAY.format(), startDateTime));
            }else {
                categoryText.setVisibility(View.GONE);
                categoryText.setText("");
            }

            // Only tablets hide the right-now title here.
            if(BuildConst.IS_TABLET) {
                rightNowCategoryText.setVisibility(View.GONE);
            }

            rightNowMoreScheduleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An exact, case-sensitive match; callers pass codes that are already trimmed.
     */
    private boolean isPlayerLabel(String competitor_code) {
        return byeCode.equals(competitor_code) || noCompCode.equals(competitor_code) || tbdCode.equals(competitor_code);
    }

    /**
     * BYE and NOCOMP share one string resource. Non-label codes return 0, and callers then set
     * empty text.
     */
    private int getPlayerLabelResId(String competitor_code) {
        int resId = 0;
        if (byeCode.equals(competitor_code) || noCompCode.equals(competitor_code)) {
            resId = R.string.schedule_bye;

        } else if (tbdCode.equals(competitor_code)) {
            resId = R.string.schedule_tbd;
        }
        return resId;
    }


    /**
     * Returns the alarm view found in the constructor. This class changes only its container's
     * visibility and attaches no handler to it.
     */
    public LinearLayout getAlarmImage() {
        return alarmImage;
    }

    /**
     * The calendar view is shown on every bind and hidden only for gender code "0"; no handler is
     * set on it here.
     */
    public LinearLayout getCalendarImage() {
        return calendarImage;
    }

    /**
     * Holds the trimmed code from the last bind, or "" when the schedule had none.
     */
    public String getDocumentCode() {
        return documentCode;
    }

    public RelativeLayout getAlarmContainer() {
        return alarmContainer;
    }

    // True when the text, at the given size, is wider than the available width
    private static boolean exceedsWidth(TextView textView, int textSizePixels, int availableWidthPixels, String text) {
        // A width of 0 or less means no limit is known, so the answer is false. The view's paint
        // is copied so that setting the test size leaves the view's own paint unchanged. Example:
        // width 300 and a measured text of 320.5 give true; 300 and 300 give false.
        if (availableWidthPixels > 0) {
            TextPaint testPaint = new TextPaint();
            testPaint.set(textView.getPaint());
            testPaint.setTextSize(textSizePixels);
            float textWidth = testPaint.measureText(text, 0, text.length());
            return !(availableWidthPixels >= textWidth);
        }
        return false;
    }
}
