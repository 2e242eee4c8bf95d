/*
 * Binds each row of a rank-bracket results list: table titles, table rows, bracket matches
 * (connector line, rank, medal or qualification column), a detail button and an empty-state text.
 * The constructor reads an Integer tag from the row view to decide which child views to look up,
 * and setBindViewHolder switches on that same tag to pick a binder. For match rows,
 * bindBracketResults walks the BracketsResultList entries, treating index 0 as the top competitor
 * and every later index as the bottom one. For each entry it calls the title, date, rival-line,
 * rank/medal, flag/score/name or bye binders. The name width is computed last from the visibility
 * those binders left, so that call has to stay after them. Several binders write normalized values
 * back into the bound data objects.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets;

import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.table.model.TableRowData;
import com.dorbenor.internetcheckapp.result.common.table.model.TableTitleData;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.MedalView;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.command.TeamCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BracketsResultElement.BracketsResultList;
import com.lanleno.simba.android.framework.module.network.protocol.element.BracketsResultElement.BracketsResultList.BracketsResultItem;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.RankBracketsOpenDetailListener;

/**
 * One holder class serves every row kind; fields for kinds other than its own stay null, which is
 * why each binder checks its views for null before touching them.
 */
public class RankBracketsItemViewHolder extends BaseItemViewHolder<Object> {

	// view types
	private static final int POSITION_TABLE_TITLE = 830;
	/**
	 * Tag values carried by the inflated row view; the constructor and setBindViewHolder both
	 * switch on them, so a new row kind needs a case in both places.
	 */
	private static final int POSITION_RANK_BRACKETS_TABLE = 918;
	private static final int POSITION_RANK_BRACKETS_ITEM_BRACKET = 919;
	private static final int POSITION_RANK_BRACKETS_ITEM_RANK = 920;
	private static final int POSITION_RANK_BRACKETS_ITEM_MEDAL = 921;
	private static final int POSITION_RANK_BRACKETS_ITEM_Q = 922;
	private static final int POSITION_RANK_BRACKETS_BOTTOM_BUTTON = 923;
	private static final int POSITION_RANK_BRACKETS_EMPTY = 927;
	
	// rival positions
	private static final int TABLE_RIVAL_NONE = 232;
	/**
	 * Values compared with BracketsWinnerData.getRivalPosition in bindRivalLine; NONE hides the
	 * whole connector, and TOP and BOTTOM choose which segments are drawn.
	 */
	private static final int TABLE_RIVAL_TOP = 233;
	private static final int TABLE_RIVAL_BOTTOM = 234;
	
	// round date types
	private static final int DATE_TYPE_WEEK_TIME = 555;
	/**
	 * Internal codes picked in bindRoundDate to choose the output pattern for the round date; NONE
	 * means no pattern, so at most the start text is shown.
	 */
	private static final int DATE_TYPE_WEEK = 556;
	private static final int DATE_TYPE_TIME = 557;
	private static final int DATE_TYPE_NONE = 558;

	/**
	 * Assigned only when the row view has an Integer tag; otherwise it stays null and
	 * setBindViewHolder returns straight away.
	 */
	private FragmentActivity activity;
	private RankBracketsItemAdapter adapter;
	/**
	 * Supplied by the adapter; bindRivalLine scans it in order for the entry whose item type and
	 * item order match the bound bracket item.
	 */
	private ArrayList<RankBracketsItemAdapter.BracketsWinnerData> winnerDataList;
	private String sportName;
	/**
	 * Derived once from sportName; compared with "TK" for NCT-as-bye handling and with "JU" for
	 * strike-through names.
	 */
	private String disciplineCode;
	/**
	 * The Integer tag read from the row view; it is fixed for the life of the holder and drives
	 * every switch below.
	 */
	private int viewType;
	
	// table title
	private CustomTextView tableTitleText;
	private LinearLayout tableTitleNocLayout;
	
	// table
	private GridLayout tableGrid;
	
	// bracket line : POSITION_RANK_BRACKETS_ITEM_BRACKET 용
	private LinearLayout bracketLayout;	
	private View bracketMiddle;
	private View bracketTop;
	private View bracketBottom;
	
	// bracket results : POSITION_RANK_BRACKETS_ITEM_RANK, POSITION_RANK_BRACKETS_ITEM_MEDAL, POSITION_RANK_BRACKETS_ITEM_Q 용
	private LinearLayout rankLayout;
	/**
	 * Rank number and its ordinal suffix for each side, used only by the rank row kind.
	 */
	private CustomTextView rankTopText;
	private CustomTextView rankTopOrdinalText;
	private CustomTextView rankBottomText;
	private CustomTextView rankBottomOrdinalText;
	
	private LinearLayout medalLayout;
	private MedalView topMedal, bottomMedal;
	private CustomTextView quarterTopText;
	private CustomTextView quarterBottomText;
	
	// POSITION_RANK_BRACKETS_BOTTOM_BUTTON
	private CustomTextView bottomButtonText;
	
	// POSITION_RANK_BRACKETS_EMPTY
	private CustomTextView emptyText;
	
	// bracket round : POSITION_RANK_BRACKETS_ITEM_BRACKET, POSITION_RANK_BRACKETS_ITEM_RANK, POSITION_RANK_BRACKETS_ITEM_MEDAL, POSITION_RANK_BRACKETS_ITEM_Q 용
	private CustomTextView roundTitle;
	private CustomTextView titleNormal;
	private CustomTextView titleBold;
	
	/**
	 * Rows for the two competitors of a match; their selected state marks the winning side.
	 */
	private RelativeLayout topRow, bottomRow;
	
	// 중간단위 layout
	private LinearLayout topFlagLayout, bottomFlagLayout;
	private FlagImageView topFlag, bottomFlag;
	private CustomTextView topNocCode, bottomNocCode;
	private AutofitTextView topName, topName2, bottomName, bottomName2;
	private CustomTextView topPp, bottomPp;
	private AutofitTextView topScore, bottomScore;
	private View topScoreLine, bottomScoreLine;

	/**
	 * Static accessors that let the detail-button listener reach this holder's activity and sport
	 * name without the fields being public.
	 */
	public static FragmentActivity getActivity(RankBracketsItemViewHolder holder) {
		return holder.activity;
	}

	public static String getSportName(RankBracketsItemViewHolder holder) {
		return holder.sportName;
	}

	public RankBracketsItemViewHolder(FragmentActivity activity, View view, RankBracketsItemAdapter adapter, ArrayList<RankBracketsItemAdapter.BracketsWinnerData> winnerDataList, String sportName) {
		super(view);
		// A view without an Integer tag leaves every field null, including activity, so binding
		// later becomes a no-op.
		if (view == null || view.getTag() == null || !(view.getTag() instanceof Integer)) {
			return;
		}
		this.activity = activity;
		this.adapter = adapter;
		this.winnerDataList = winnerDataList;
		this.sportName = sportName;
		this.disciplineCode = SportsUtil.getDisciplineCode(this.sportName);
		
		viewType = (Integer) view.getTag();
		// The first switch looks up only the views specific to one row kind.
		switch (viewType) {
		case POSITION_TABLE_TITLE:
			tableTitleText = (CustomTextView) view.findViewById(R.id.sports_game_table_title_text);
			tableTitleNocLayout = (LinearLayout) view.findViewById(R.id.sports_game_table_title_noc_layout);
			break;

		case POSITION_RANK_BRACKETS_TABLE:
			tableGrid = (GridLayout) view.findViewById(R.id.sports_game_table);
			break;
			
		case POSITION_RANK_BRACKETS_ITEM_BRACKET:
			bracketLayout = (LinearLayout) view.findViewById(R.id.sports_rank_brackets_table_item_bracket_layout);			
			bracketMiddle = view.findViewById(R.id.sports_rank_brackets_table_item_bracket_middle);
			bracketTop = view.findViewById(R.id.sports_rank_brackets_table_item_bracket_top);
			bracketBottom = view.findViewById(R.id.sports_rank_brackets_table_item_bracket_bottom);
			break;
			
		case POSITION_RANK_BRACKETS_ITEM_RANK:			
			rankLayout = (LinearLayout) view.findViewById(R.id.sports_rank_brackets_table_item_rank_layout);			
			rankTopText = (CustomTextView) view.findViewById(R.id.sports_rank_brackets_table_item_rank_top_text);
			rankTopOrdinalText = (CustomTextView) view.findViewById(R.id.sports_rank_brackets_table_item_rank_top_th_text);		
			rankBottomText = (CustomTextView) view.findViewById(R.id.sports_rank_brackets_table_item_rank_bottom_text);
			rankBottomOrdinalText = (CustomTextView) view.findViewById(R.id.sports_rank_brackets_table_item_rank_bottom_th_text);
			break;
			
		case POSITION_RANK_BRACKETS_ITEM_MEDAL:
			medalLayout = (LinearLayout) view.findViewById(R.id.sports_rank_brackets_table_item_medal_layout);
			topMedal = (MedalView) view.findViewById(R.id.sports_rank_brackets_table_item_top_medal); 
			bottomMedal = (MedalView) view.findViewById(R.id.sports_rank_brackets_table_item_bottom_medal);
			break;
			
		case POSITION_RANK_BRACKETS_ITEM_Q:
			quarterTopText = (CustomTextView) view.findViewById(R.id.sports_rank_brackets_table_item_q_top_text);
			quarterBottomText = (CustomTextView) view.findViewById(R.id.sports_rank_brackets_table_item_q_bottom_text);
			break;
			
		case POSITION_RANK_BRACKETS_BOTTOM_BUTTON:
			bottomButtonText = (CustomTextView) view.findViewById(R.id.sports_rank_brackets_bottom_button_text);
			break;
			
		case POSITION_RANK_BRACKETS_EMPTY:
			emptyText = (CustomTextView) view.findViewById(R.id.sports_rank_brackets_empty_text);
			break;

		default:
			break;
		}
		
		// use common
		switch (viewType) {
		case POSITION_RANK_BRACKETS_ITEM_BRACKET:
		case POSITION_RANK_BRACKETS_ITEM_RANK:
		case POSITION_RANK_BRACKETS_ITEM_MEDAL:
		case POSITION_RANK_BRACKETS_ITEM_Q:
			
			roundTitle = (CustomTextView) view.findViewById(R.id.sports_rank_brackets_table_item_round_title);
			titleNormal = (CustomTextView) view.findViewById(R.id.sports_rank_brackets_table_item_title_normal);
			titleBold = (CustomTextView) view.findViewById(R.id.sports_rank_brackets_table_item_title_bold);
			topRow = (RelativeLayout) view.findViewById(R.id.sports_rank_brackets_table_item_top);
			bottomRow = (RelativeLayout) view.findViewById(R.id.sports_rank_brackets_table_item_bottom);
			topFlagLayout = (LinearLayout) view.findViewById(R.id.sports_rank_brackets_table_item_top_flag_layout);
			bottomFlagLayout = (LinearLayout) view.findViewById(R.id.sports_rank_brackets_table_item_bottom_flag_layout);
			topFlag = (FlagImageView) view.findViewById(R.id.sports_rank_brackets_table_item_top_flag);
			bottomFlag = (FlagImageView) view.findViewById(R.id.sports_rank_brackets_table_item_bottom_flag);
			topNocCode = (CustomTextView) view.findViewById(R.id.sports_rank_brackets_table_item_top_noc_code);
			bottomNocCode = (CustomTextView) view.findViewById(R.id.sports_rank_brackets_table_item_bottom_noc_code);
			topName = (AutofitTextView) view.findViewById(R.id.sports_rank_brackets_table_item_top_name);
			topName2 = (AutofitTextView) view.findViewById(R.id.sports_rank_brackets_table_item_top_name_2);
			bottomName = (AutofitTextView) view.findViewById(R.id.sports_rank_brackets_table_item_bottom_name);
			bottomName2 = (AutofitTextView) view.findViewById(R.id.sports_rank_brackets_table_item_bottom_name_2);
			topPp = (CustomTextView) view.findViewById(R.id.sports_rank_brackets_table_item_top_pp);
			bottomPp = (CustomTextView) view.findViewById(R.id.sports_rank_brackets_table_item_bottom_pp);
			topScore = (AutofitTextView) view.findViewById(R.id.sports_rank_brackets_table_item_top_score);
			bottomScore = (AutofitTextView) view.findViewById(R.id.sports_rank_brackets_table_item_bottom_score);
			topScoreLine = view.findViewById(R.id.sports_rank_brackets_table_item_top_score_line);
			bottomScoreLine = view.findViewById(R.id.sports_rank_brackets_table_item_bottom_score_line);
			break;
		}
	}

	@Override
	public void setBindViewHolder(Object object, int relativePosition, Object... args) {
		// A null activity here means the constructor returned early on a missing or non-Integer
		// tag.
		if (object == null || activity == null) {
			return;
		}

		switch (viewType) {
		case POSITION_TABLE_TITLE:
			if (object instanceof TableRowData) {
				bindTableTitle((TableRowData) object);
				
				// NOC layout 숨김
				if (tableTitleNocLayout != null) {
					tableTitleNocLayout.setVisibility(View.GONE);
				}
			}
			break;
			
		case POSITION_RANK_BRACKETS_TABLE:
			// Drawing the grid row is delegated to the adapter's table manager; nothing is drawn
			// when the adapter is null.
			if (adapter != null && object instanceof TableRowData) {
				adapter.getTableManager().drawTableRow(tableGrid, (TableRowData) object);
			}
			break;

		case POSITION_RANK_BRACKETS_ITEM_BRACKET:
		case POSITION_RANK_BRACKETS_ITEM_RANK:
		case POSITION_RANK_BRACKETS_ITEM_MEDAL:
		case POSITION_RANK_BRACKETS_ITEM_Q:
			// getBracketHeight counts one margin more than each match's own: it stands above the first match
			((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).topMargin = relativePosition == 0 ? itemView.getPaddingTop() : 0;
			bindBracketResults(object);
			break;
			
		case POSITION_RANK_BRACKETS_BOTTOM_BUTTON:
			// The bound object is cast straight to String and used both as the button label and as
			// the listener argument; any other type throws ClassCastException.
			String detailButton = (String) object;
			bottomButtonText.setText(detailButton);
			bottomButtonText.setOnClickListener(new RankBracketsOpenDetailListener(RankBracketsItemViewHolder.this, detailButton));
			break;
			
		case POSITION_RANK_BRACKETS_EMPTY:
			if (emptyText != null) {
				// args[0] is an optional height in pixels and args[1] an optional string resource
				// id; either may be missing or of another type, and then the default is used.
				int height = 0;
				if (args.length > 0 && args[0] != null && args[0] instanceof Integer) {
					height = (Integer) args[0];
				}
				// Heights below a threshold (_20px dimension on tablet, _48px on phone) fall back
				// to WRAP_CONTENT; with no args the height is 0, so the text simply wraps its
				// content.
				if (height < (BuildConst.IS_TABLET 
						? activity.getResources().getDimensionPixelSize(R.dimen._20px)
								: activity.getResources().getDimensionPixelSize(R.dimen._48px))) {
					height = ViewGroup.LayoutParams.WRAP_CONTENT;
				}
				emptyText.getLayoutParams().height = height;
				
				int stringRid = 0;
				if (args.length > 1 && args[1] != null && args[1] instanceof Integer) {
					stringRid = (Integer) args[1];
				}
				// A zero or negative resource id falls back to the awaiting-result text.
				if (stringRid <= 0) {
					stringRid = R.string.table_awaiting_result;
				}
				emptyText.setText(activity.getString(stringRid));
			}
			break;
		}
	}
	
	/**
	 * 전체 Bracket 결과를 Binding
	 * @param object
	 */
	private void bindBracketResults(Object object) {		
		// Objects of any other type are ignored without error.
		if (object instanceof BracketsResultList) {
			BracketsResultList bracketList = (BracketsResultList) object;
			if (bracketList.bracket == null || winnerDataList == null) {
				return;
			}
		
			bindBracketTitle(bracketList);			
			// Index 0 fills the top views and every later index fills the bottom views, so with
			// three entries the third overwrites what the second bound.
			for (int i = 0; i < bracketList.bracket.size(); i++) {
				boolean isTop = (i == 0);					
				BracketsResultItem bracketItem = bracketList.bracket.get(i);
				
				// 첫번째(top) 항목의 날짜만 표기
				if (isTop) {
					bindRoundDate(bracketItem);
				}
				
				// bracket status
				RelativeLayout statusLayout = isTop ? topRow : bottomRow;
				if (statusLayout != null) {
					// The row is selected only when wlt, upper-cased, equals the WIN status, so
					// the comparison ignores case; anything else deselects it, which clears a
					// reused row.
					statusLayout.setSelected(!TextUtils.isEmpty(bracketItem.wlt)
							&& CommonConsts.WinLostStatus.WIN.getStatus().equals(bracketItem.wlt.toUpperCase()));
				}
				
				switch (viewType) {
				case POSITION_RANK_BRACKETS_ITEM_BRACKET:
					// The connector line is decided once per match, from the top entry only.
					if (isTop) {
						bindRivalLine(bracketList.item_order, bracketItem);
					}
					break;
					
				case POSITION_RANK_BRACKETS_ITEM_RANK:
				case POSITION_RANK_BRACKETS_ITEM_MEDAL:
				case POSITION_RANK_BRACKETS_ITEM_Q:
					bindRankOrMedal(isTop, bracketItem);
					break;

				default:
					break;
				}
				
				// TK 종목은 NCT 를 BYE 로 처리
				if (!TextUtils.isEmpty(disciplineCode) && "TK".equals(disciplineCode)) {					
					if (!TextUtils.isEmpty(bracketItem.competitor_code) && bracketItem.competitor_code.equals("NCT")) {
						bracketItem.ext_code = activity.getString(R.string.bye);
					}
				}
				
				// A non-empty ext_code that is not a medal, a number or "Q" is shown as text,
				// except "TBD", which blanks the name slot instead. Otherwise the competitor is
				// drawn, unless competitor_code is empty or "TBD". Example: ext_code "2" with
				// competitor "X" goes to bindItem, and the rank column shows 2nd.
				if (!TextUtils.isEmpty(bracketItem.ext_code)						// ext_code 가 메달, 숫자, Q 가 아닌 경우 텍스트로 표시
						&& !isMedalStatus(bracketItem.ext_code)
						&& !isNumeric(bracketItem.ext_code)
						&& !isQualified(bracketItem.ext_code)) {
					if (bracketItem.ext_code.equals("TBD")) {
						bindByeText(true, isTop, bracketItem.ext_code);
					} else {
						bindByeText(false, isTop, bracketItem.ext_code);
					}
				} else {												// 그 외에는 flag, score, name binding					
					if (!TextUtils.isEmpty(bracketItem.competitor_code)
							&& !(bracketItem.competitor_code.equals("TBD"))) {	// TBD 는 bye 처럼 binding
						bindItem(isTop, bracketItem);
					} else {
						bindByeText(true, isTop, bracketItem.ext_code);
					}
				}

				// Runs after the branch above because it reads the score visibility that branch
				// just set.
				adjustNameWidth(isTop);
				
				// 대전 항목이 1개인 경우 bottom 을 숨김
				if (isTop && bracketList.bracket.size() == 1) {
					// With a single entry the bottom side is blanked; isGone is true, so the
					// ext_code passed is never displayed.
					bindByeText(true, false, bracketItem.ext_code);
				}
			}
		}
	}
	
	/**
	 * Exact, case-sensitive match against the three medal status strings.
	 */
	private boolean isMedalStatus(String medalCode) {
		return (!TextUtils.isEmpty(medalCode)
				&& (CommonConsts.MedalStatus.GOLD.getStatus().equals(medalCode)
						|| CommonConsts.MedalStatus.SILVER.getStatus().equals(medalCode)
						|| CommonConsts.MedalStatus.BRONZE.getStatus().equals(medalCode)));
	}
	
	/**
	 * Accepts an optional minus sign, digits and an optional fraction: "3", "-1" and "2.5" match,
	 * while "+3", " 3" and "1e3" do not.
	 */
	private boolean isNumeric(String rankNumber) {
		return (!TextUtils.isEmpty(rankNumber)
				&& rankNumber.matches("-?\\d+(\\.\\d+)?"));
	}
	
	/**
	 * Only the exact string "Q" counts as qualified.
	 */
	private boolean isQualified(String qualifiedCode) {
		return (!TextUtils.isEmpty(qualifiedCode)
				&& qualifiedCode.equals("Q"));
	}
	
	/**
	 * Each of the three binders makes its side's views visible again, undoing any earlier
	 * bindByeText on a reused holder.
	 */
	private void bindItem(boolean isTop, BracketsResultItem bracketItem) {
		bindFlag(isTop, bracketItem);
		bindScore(isTop, bracketItem);
		bindName(isTop, bracketItem);
	}
	
	/**
	 * Both name lines of a side get the same width, computed from whether that side's score is
	 * GONE and whether the bracket connector is showing.
	 */
	private void adjustNameWidth(boolean isTop) {
		AutofitTextView targetName1 = isTop ? topName : bottomName;
		AutofitTextView targetName2 = isTop ? topName2 : bottomName2;
		
		// name layout width
		boolean isScoreGone = false;
		if (isTop && topScore != null) {
			isScoreGone = topScore.getVisibility() == View.GONE;
		} else if (!isTop && bottomScore != null) {
			isScoreGone = bottomScore.getVisibility() == View.GONE;
		}
		// bracketLayout exists only for the bracket row kind, so other kinds always pass false.
		boolean isBracketShow = (bracketLayout != null && bracketLayout.getVisibility() == View.VISIBLE);
		int nameViewWidth = calcNameWidth(isScoreGone, isBracketShow);
		
		if (targetName1 != null) {
			((LinearLayout.LayoutParams) targetName1.getLayoutParams()).width = nameViewWidth;
		}
		if (targetName2 != null) {
			((LinearLayout.LayoutParams) targetName2.getLayoutParams()).width = nameViewWidth;
		}
	}
	
	/**
	 * Teams resolve to the short current-language name of their NOC, falling back to team_name
	 * when the NOC is not found; athletes resolve to print_name. Other types, empty input or a
	 * failed lookup give "". Each call builds new command objects and queries again.
	 */
	private String getCompetitorName(String competitorType, String competitorCode) {
		String competitorName = "";
		if (TextUtils.isEmpty(competitorType) || TextUtils.isEmpty(competitorCode)) {
			return competitorName;
		}
		
		if (CommonConsts.AthleteNTeamStatus.TEAM.getStatus().equals(competitorType)) {
			TeamCmd teamCmd = new TeamCmd();			
			TeamTable team = teamCmd.getTeamData(competitorCode);
			if (team != null) {				
				NOCCmd nocCmd = new NOCCmd();
				NOCTable noc = nocCmd.getNOCData(team.noc_code);
				if (noc != null) {
					competitorName = noc.getNocShortCurrentLanguageName();
				} else {
					competitorName = team.team_name;
				}
			}
		} else if (CommonConsts.AthleteNTeamStatus.ATHLETE.getStatus().equals(competitorType)) {
			AthleteCmd athleteCmd = new AthleteCmd();
			AthleteTable athlete = athleteCmd.getAthleteData(competitorCode);
			if (athlete != null) {
				competitorName = athlete.print_name;
			}
		}
		return competitorName;
	}
	
	/**
	 * Returns null when nothing resolves. For doubles, the code holds several athlete codes
	 * separated by "|" and the NOC comes from the first; for example "A|B" looks up athlete "A".
	 */
	private String getCompetitorNoc(String competitorType, String competitorCode) {
		String competitorNoc = null;
		if (TextUtils.isEmpty(competitorType)) {
			return competitorNoc;
		}
		
		boolean isDouble = CommonConsts.AthleteNTeamStatus.DOUBLE.getStatus().equals(competitorType);
		if (isDouble) {
			// The pipe is wrapped in a character class because a bare "|" is regex alternation and
			// would split between every character.
			String[] competitorCodeList = competitorCode.split("[|]");
			if (competitorCodeList != null && competitorCodeList.length > 0) {
				competitorCode = competitorCodeList[0];	// noc 는 첫번째 competitor code 사용
			} else {
				competitorCode = null;
			}
		}
		
		if (!TextUtils.isEmpty(competitorCode)) {
			if (CommonConsts.AthleteNTeamStatus.TEAM.getStatus().equals(competitorType)) {
				TeamCmd teamCmd = new TeamCmd();			
				TeamTable team = teamCmd.getTeamData(competitorCode);
				if (team != null) {
					competitorNoc = team.noc_code;
				}
			} else if (isDouble || CommonConsts.AthleteNTeamStatus.ATHLETE.getStatus().equals(competitorType)) {
				AthleteCmd athleteCmd = new AthleteCmd();
				AthleteTable athlete = athleteCmd.getAthleteData(competitorCode);
				if (athlete != null) {
					competitorNoc = athlete.noc_code;
				}
			}
		}
		return competitorNoc;
	}
	
	/**
	 * Binding Bracket Title
	 * @param bracketList
	 */
	private void bindBracketTitle(BracketsResultList bracketList) {
		
		// An empty match title is replaced with "0", and the replacement is written back into the
		// list object.
		bracketList.match_title = TextUtils.isEmpty(bracketList.match_title) ? "0" : bracketList.match_title;
		if (titleBold != null) {
			titleBold.setText(bracketList.match_title);
		}
			
		if (roundTitle != null) {			
			// The middle connector segment is made taller when a round title is shown: _93px
			// against _123px on tablet, and _168px against _253px on phone.
			if (TextUtils.isEmpty(bracketList.round_title)) {	// round title 이 없는 경우
				roundTitle.setVisibility(View.GONE);
				if (viewType == POSITION_RANK_BRACKETS_ITEM_BRACKET
						&& bracketMiddle != null) {
					bracketMiddle.getLayoutParams().height = BuildConst.IS_TABLET
							? activity.getResources().getDimensionPixelSize(R.dimen._93px)
									: activity.getResources().getDimensionPixelSize(R.dimen._168px);
				}
			} else {
				roundTitle.setVisibility(View.VISIBLE);
				roundTitle.setText(bracketList.round_title);
				if (viewType == POSITION_RANK_BRACKETS_ITEM_BRACKET
						&& bracketMiddle != null) {
					bracketMiddle.getLayoutParams().height = BuildConst.IS_TABLET
							? activity.getResources().getDimensionPixelSize(R.dimen._123px)
									: activity.getResources().getDimensionPixelSize(R.dimen._253px);
				}
			}
		}
	}
	
	/**
	 * Binding Round Date
	 * @param bracketItem
	 */
	private void bindRoundDate(BracketsResultItem bracketItem) {
		
		// If hide_start_date_yn is "Y", the weekday-only pattern is used (or none without a date)
		// and the start text is appended. Otherwise, date and time both present give WEEK_TIME,
		// time only gives TIME, date only gives WEEK, and neither gives NONE.
		if (titleNormal != null) {
			int format = DATE_TYPE_NONE;
			boolean hasStartText = false;
			
			if (!TextUtils.isEmpty(bracketItem.hide_start_date_yn) && bracketItem.hide_start_date_yn.equals("Y")) {
				format = TextUtils.isEmpty(bracketItem.bracket_date)
						? DATE_TYPE_NONE
								: DATE_TYPE_WEEK;
				hasStartText = true;
			} else {
				if (TextUtils.isEmpty(bracketItem.bracket_date)) {
					format = TextUtils.isEmpty(bracketItem.bracket_time)
							? DATE_TYPE_NONE
									: DATE_TYPE_TIME;
				} else {
					format = TextUtils.isEmpty(bracketItem.bracket_time)
							? DATE_TYPE_WEEK
									: DATE_TYPE_WEEK_TIME;
				}
			}
			// Missing parts get placeholder values only so that the parse below succeeds; the
			// pattern chosen above keeps those parts from being printed.
			String bracketDate = TextUtils.isEmpty(bracketItem.bracket_date)
					? "2016-08-10" : bracketItem.bracket_date;	// Dummy date
			String bracketTime = TextUtils.isEmpty(bracketItem.bracket_time)
					? "00:00" : bracketItem.bracket_time;			// Dummy time 

			try {
				// start text
				String startTextValue = TextUtils.isEmpty(bracketItem.start_text) ? "" : " " + bracketItem.start_text;
				
				// Date format
				SimpleDateFormat dateFormat = new SimpleDateFormat(DateFormatType.DATE_FORMAT_RANK_BRACKETS.format());
				// Input is parsed in the fixed WOW_TIME_ZONE and formatted in the app's selected
				// zone, or in that same zone when none is set, so the shown time is converted
				// between the two.
				dateFormat.setTimeZone(TimeUtility.WOW_TIME_ZONE);
				Date date = dateFormat.parse(bracketDate + " " + bracketTime);
				
				// Time zone
				TimeZone tz = RioBaseApplication.timeZone != null
						? RioBaseApplication.timeZone : TimeUtility.WOW_TIME_ZONE;

				// Locale format for month, day, weekday text
				Locale locale = RioBaseApplication.appLangCode.getLocale();
				// A language code without a locale falls back to the English locale for month and
				// weekday names.
				if (locale == null) {
					locale = LangCode.ENG.getLocale();
				}

				String finalDateFormat = null;
				switch (format) {
				case DATE_TYPE_WEEK_TIME:
					finalDateFormat = DateFormatType.DATE_FORMAT_WEEK_TIME.format();
					break;
					
				case DATE_TYPE_WEEK:
					finalDateFormat = DateFormatType.DATE_FORMAT_WEEK.format();
					break;
					
				case DATE_TYPE_TIME:
					finalDateFormat = DateFormatType.DATE_FORMAT_TIME.format();						
					break;
				}

				// With NONE there is no pattern: the start text appears only when the hide flag
				// set hasStartText, so without that flag any start text is dropped.
				if (TextUtils.isEmpty(finalDateFormat)) {
					if (hasStartText) {
						titleNormal.setText(startTextValue);
					} else {
						titleNormal.setText("");	
					}
				} else {
					SimpleDateFormat finalFormat = new SimpleDateFormat(finalDateFormat, locale);
					finalFormat.setTimeZone(tz);

					titleNormal.setText(finalFormat.format(date) + startTextValue);
				}
			} catch (ParseException pe) {
				// A parse failure prints the stack trace and blanks the date text, leaving the
				// rest of the row bound.
				pe.printStackTrace();
				titleNormal.setText("");
			}
		}
	}
	
	/**
	 * Binding Flag and Noc Code from Top or Bottom		 
	 * @param isTop
	 * @param bracketItem
	 */
	private void bindFlag(boolean isTop, BracketsResultItem bracketItem) {
		LinearLayout target = isTop ? topFlagLayout : bottomFlagLayout;
		FlagImageView targetFlag =  isTop ? topFlag : bottomFlag;
		CustomTextView targetText = isTop ? topNocCode : bottomNocCode;
		
		if (target == null || targetFlag == null
				|| targetText == null) {
			return;
		}

		// The item's own NOC code is used unless it is empty or "TBD"; then it is looked up from
		// the competitor. An unresolved code becomes "", and the flag layout is still shown with
		// empty text.
		String flag言語 = "";
		if (!TextUtils.isEmpty(bracketItem.noc_code)
				&& !bracketItem.noc_code.equals("TBD")) {
				flag言語 = bracketItem.noc_code;
		} else {
			flag言語 = getCompetitorNoc(bracketItem.competitor_type, bracketItem.competitor_code);	// competitor noc 다시 로딩
			if (TextUtils.isEmpty(flag言語)) {
				flag言語 = "";
			}
		}
		
		target.setVisibility(View.VISIBLE);
		targetText.setText(flag言語);
		targetFlag.setFlagImage(flag言語);
	}
	
	/**
	 * Binding Score From Top or Bottom
	 * @param isTop
	 * @param bracketItem
	 */
	private void bindScore(boolean isTop, BracketsResultItem bracketItem) {
		// A missing point is normalized to "" and written back into the item.
		bracketItem.point = TextUtils.isEmpty(bracketItem.point) ? "" : bracketItem.point;
		
		AutofitTextView targetTextView = isTop ? topScore : bottomScore;
		View targetLineView = isTop ? topScoreLine : bottomScoreLine;
		
		if (targetTextView == null || targetLineView == null) {
			return;
		}
		
		// Autofit is turned on with the base font size for the device, since bindByeText may have
		// turned it off on this view.
		applyAutoFit(targetTextView, true);
		
		targetLineView.setVisibility(View.VISIBLE);
		targetTextView.setVisibility(View.VISIBLE);
		targetTextView.setText(bracketItem.point);
	}
	
	/**
	 * Binding Name From Top or Bottom
	 * @param isTop
	 * @param bracketItem
	 */
	private void bindName(boolean isTop, BracketsResultItem bracketItem) {	
		// Normalizing to "" written back into the item keeps the split below from failing;
		// "".split gives one empty element, so the first name line stays visible and blank.
		bracketItem.competitor_code = TextUtils.isEmpty(bracketItem.competitor_code) ? "" : bracketItem.competitor_code;
		bracketItem.competitor_type = TextUtils.isEmpty(bracketItem.competitor_type) ? "" : bracketItem.competitor_type;		
		boolean isDouble = CommonConsts.AthleteNTeamStatus.DOUBLE.getStatus().equals(bracketItem.competitor_type);
		// For doubles, the first two pipe-separated codes are resolved as athletes, one per line;
		// any further codes are ignored.
		String[] competitorCodeList = bracketItem.competitor_code.split("[|]");
		
		AutofitTextView target1Text = isTop ? topName : bottomName;						// name // name2
		AutofitTextView target2Text = isTop ? topName2 : bottomName2;
		CustomTextView targetPpText = isTop ? topPp : bottomPp;							// pp
		AutofitTextView targetScoreText = isTop ? topScore : bottomScore;				// score
		View targetScoreLine = isTop ? topScoreLine : bottomScoreLine;
		LinearLayout targetFlag = isTop ? topFlagLayout : bottomFlagLayout;				// flag
		
		if (target1Text == null || target2Text == null
				|| targetPpText == null || targetScoreText == null
				|| targetScoreLine == null || targetFlag == null) {
			return;
		}
		
		applyAutoFit(target1Text, true);
		applyAutoFit(target2Text, true);
		
		if (isDouble) {
			// 선수 이름 2 row, pp gone
			target1Text.setMaxLines(1);
			target2Text.setMaxLines(1);
			targetPpText.setVisibility(View.GONE);
			
			if (competitorCodeList.length > 0) {
				target1Text.setVisibility(View.VISIBLE);
				target1Text.setText(getCompetitorName(CommonConsts.AthleteNTeamStatus.ATHLETE.getStatus()
						, competitorCodeList[0]));
			} else {
				target1Text.setVisibility(View.GONE);
			}
			if (competitorCodeList.length > 1) {
				target2Text.setVisibility(View.VISIBLE);
				target2Text.setText(getCompetitorName(CommonConsts.AthleteNTeamStatus.ATHLETE.getStatus()
						, competitorCodeList[1]));
			} else {
				target2Text.setVisibility(View.GONE);
			}
		} else {			
			target1Text.setVisibility(View.VISIBLE);
			target2Text.setVisibility(View.GONE);
			target1Text.setText(getCompetitorName(bracketItem.competitor_type, bracketItem.competitor_code));
			
			// victory_type 이 있으면 1 row, 아니면 2 row
			if (TextUtils.isEmpty(bracketItem.victory_type)) {
				target1Text.setMaxLines(2);
				targetPpText.setVisibility(View.GONE);
			} else {
				target1Text.setMaxLines(1);
				targetPpText.setText(bracketItem.victory_type);
				targetPpText.setVisibility(View.VISIBLE);
			}
		}
		
		((LinearLayout.LayoutParams) target1Text.getLayoutParams()).setMargins(0, 0, 0, 0);
		((LinearLayout.LayoutParams) target2Text.getLayoutParams()).setMargins(0, 0, 0, 0);
		
		// strike setting
		if (!TextUtils.isEmpty(disciplineCode) && "JU".equals(disciplineCode)) {
			if (!TextUtils.isEmpty(bracketItem.strike) && bracketItem.strike.equals("Y")) {
				target1Text.setPaintFlags(target1Text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				target1Text.setPaintFlags(target1Text.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
			}
		}
	}
	
	/**
	 * Binding Bye Text Information
	 * @param isGone
	 * @param isTop
	 * @param titleText
	 */
	private void bindByeText(boolean isGone, boolean isTop, String titleText) {
		// Hides every competitor view of one side except, optionally, the first name line, which
		// then carries the given text.
		AutofitTextView target1Text = isTop ? topName : bottomName;						// name // name2
		AutofitTextView target2Text = isTop ? topName2 : bottomName2;
		CustomTextView targetPpText = isTop ? topPp : bottomPp;							// pp
		CustomTextView targetScoreText = isTop ? topScore : bottomScore;				// score
		View targetScoreLine = isTop ? topScoreLine : bottomScoreLine;
		LinearLayout targetFlag = isTop ? topFlagLayout : bottomFlagLayout;				// flag
		
		if (target1Text == null || target2Text == null
				|| targetPpText == null || targetScoreText == null
				|| targetScoreLine == null || targetFlag == null) {
			return;
		}
		
		// With isGone the name line is hidden too, leaving an empty slot. Otherwise the text is
		// shown on one line at a fixed size (autofit off), indented by _25px or _50px, and
		// strike-through is cleared.
		if (isGone) {
			target1Text.setVisibility(View.GONE);
		} else {
			target1Text.setMaxLines(1);				
			applyAutoFit(target1Text, false);

			target1Text.setVisibility(View.VISIBLE);
			target1Text.setText(titleText);
			
			// bye 텍스트 왼쪽 여백
			int leftMargin = BuildConst.IS_TABLET
					? activity.getResources().getDimensionPixelSize(R.dimen._25px)
							: activity.getResources().getDimensionPixelSize(R.dimen._50px);
			((LinearLayout.LayoutParams) target1Text.getLayoutParams()).setMargins(leftMargin, 0, 0, 0);

			// strike setting
			target1Text.setPaintFlags(target1Text.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
		}
		
		target2Text.setVisibility(View.GONE);
		targetPpText.setVisibility(View.GONE);
		targetScoreText.setVisibility(View.GONE);
		targetScoreLine.setVisibility(View.GONE);
		targetFlag.setVisibility(View.GONE);
	}
	
	/**
	 * Binding Rank, Rank ordinal(superscript), medal that calculated result between top and bottom.
	 * @param isTop
	 * @param bracketItem
	 */
	private void bindRankOrMedal(boolean isTop, BracketsResultItem bracketItem) {
		// A missing ext_code is normalized to "" and written back into the item.
		bracketItem.ext_code = TextUtils.isEmpty(bracketItem.ext_code) ? "" : bracketItem.ext_code;
		
		switch (viewType) {
		case POSITION_RANK_BRACKETS_ITEM_RANK:
			CustomTextView targetRankOrdinal = isTop ? rankTopOrdinalText : rankBottomOrdinalText;
			CustomTextView targetRank = isTop ? rankTopText : rankBottomText;
			
			if (targetRank == null || targetRankOrdinal == null 
					|| rankLayout == null) {
				return;
			}
			
			if (isNumeric(bracketItem.ext_code)) {
				rankLayout.setVisibility(View.VISIBLE);
				// The code is parsed as a double and truncated for the suffix, while the original
				// text is displayed: "2.0" shows as "2.0" with "nd".
				targetRankOrdinal.setText(getOrdinalSuffix((int) Double.parseDouble(bracketItem.ext_code)));
				targetRankOrdinal.setVisibility(View.VISIBLE);
				targetRank.setText(bracketItem.ext_code);
			} else {
				// The top side hides the layout when not numeric; the bottom keeps whatever the
				// top left. The column therefore shows if either side is numeric, because the top
				// is bound first. Example: top "1" and bottom "" leave it visible, with the bottom
				// blank.
				boolean hide = isTop ? true : (rankLayout.getVisibility() == View.GONE);	
				rankLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
				targetRankOrdinal.setVisibility(View.GONE);
				targetRank.setText("");
			}
			break;
			
		case POSITION_RANK_BRACKETS_ITEM_MEDAL:
			MedalView targetMedal = isTop ? topMedal : bottomMedal;
			
			if (targetMedal == null || medalLayout == null) {
				return;
			}
			
			// An empty ext_code keeps the layout but makes the medal invisible to hold its space.
			// Any other non-medal text hides the layout, following the same top-then-bottom rule
			// as the rank column.
			targetMedal.setVisibility(View.VISIBLE);
			if (CommonConsts.MedalStatus.GOLD.getStatus().equals(bracketItem.ext_code)) {
				medalLayout.setVisibility(View.VISIBLE);
				targetMedal.setMedalType(CommonConsts.MedalStatus.GOLD.getStatus());
			} else if (CommonConsts.MedalStatus.SILVER.getStatus().equals(bracketItem.ext_code)) {
				medalLayout.setVisibility(View.VISIBLE);
				targetMedal.setMedalType(CommonConsts.MedalStatus.SILVER.getStatus());
			} else if (CommonConsts.MedalStatus.BRONZE.getStatus().equals(bracketItem.ext_code)) {
				medalLayout.setVisibility(View.VISIBLE);
				targetMedal.setMedalType(CommonConsts.MedalStatus.BRONZE.getStatus());
			} else if (TextUtils.isEmpty(bracketItem.ext_code)) {
				medalLayout.setVisibility(View.VISIBLE);
				targetMedal.setVisibility(View.INVISIBLE);
			} else {
				boolean hide = isTop ? true : (medalLayout.getVisibility() == View.GONE);
				medalLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
			}
			break;
			
		case POSITION_RANK_BRACKETS_ITEM_Q:
			// Only the exact "Q" is displayed; anything else clears the text.
			String qualified = isQualified(bracketItem.ext_code) ? bracketItem.ext_code : "";			
			CustomTextView targetQualified = isTop ? quarterTopText : quarterBottomText;
			if (targetQualified != null) {
				targetQualified.setText(qualified);
			}
			break;
		}
	}
	
	/**
	 * 시합결과 기준 위너 선을 표시
	 * @param itemOder : item order
	 * @param bracketItem
	 */
	private void bindRivalLine(String itemOder, BracketsResultItem bracketItem) {
		// Empty order and item code are normalized to "" so the equals calls below cannot fail on
		// null inputs.
		itemOder = TextUtils.isEmpty(itemOder) ? "" : itemOder;
		bracketItem.item_code = TextUtils.isEmpty(bracketItem.item_code) ? "" : bracketItem.item_code;
		
		if (bracketLayout == null || bracketMiddle == null
				|| bracketTop == null || bracketBottom == null) {
			return;
		}
		
		RankBracketsItemAdapter.BracketsWinnerData findData = null;
		// The first entry matching both item type and item order wins; with no match, the
		// connector keeps the visibility from its previous bind.
		for (RankBracketsItemAdapter.BracketsWinnerData winnerData : winnerDataList) {
			if (winnerData.getItemType().equals(bracketItem.item_code)
					&& winnerData.getItemOrder().equals(itemOder)) {
				findData = winnerData;
				break;
			}
		}
		
		if (findData != null) {
			// rival 위치에 따라 winner line 표시
			switch (findData.getRivalPosition()) {
			case TABLE_RIVAL_NONE:
				bracketLayout.setVisibility(View.GONE);
				break;

			// TOP draws only the bottom segment, and BOTTOM draws the top and middle segments.
			case TABLE_RIVAL_TOP:
				bracketLayout.setVisibility(View.VISIBLE);				
				bracketMiddle.setVisibility(View.INVISIBLE);
				bracketTop.setVisibility(View.INVISIBLE);
				bracketBottom.setVisibility(View.VISIBLE);
				break;
				
			case TABLE_RIVAL_BOTTOM:
				bracketLayout.setVisibility(View.VISIBLE);				
				bracketMiddle.setVisibility(View.VISIBLE);
				bracketTop.setVisibility(View.VISIBLE);
				bracketBottom.setVisibility(View.INVISIBLE);
				break;
			}
		}
	}
	
	/**
	 * The last two digits 11 to 13 always take "th", and otherwise the last digit decides: 1→st,
	 * 22→nd, 113→th, 0→th. A negative value such as -1 gives a remainder of -1 and falls to "th".
	 */
	private String getOrdinalSuffix(int value) {
		String suffix = "th";
		// 11, 12, 13 은 th
		if (value % 100 >= 11 && value % 100 <= 13) {
			return suffix;
		}
		switch (value % 10) {
		case 1:
			suffix = "st";
			break;
			
		case 2:
			suffix = "nd";
			break;
			
		case 3:
			suffix = "rd";
			break;
			
		default:
			break;
		}
		return suffix;
	}
	
	/**
	 * Binding Table Title Information
	 * @param item
	 */
	private void bindTableTitle(TableRowData item) {
		// An empty title hides the text view instead of leaving a blank line.
		TableTitleData titleData = item.mTitleData;
		if (titleData != null && tableTitleText != null) {
			if (TextUtils.isEmpty(titleData.title)) {
				tableTitleText.setVisibility(View.GONE);
			} else {
				tableTitleText.setVisibility(View.VISIBLE);
				tableTitleText.setText(titleData.title);
			}
		}
	}
	
	/**
	 * Text size and maximum text size are both set to the same device dimension (_20px on tablet,
	 * _39px on phone), so autofit is capped at the base size.
	 */
	private void applyAutoFit(AutofitTextView v, boolean enableAutofit) {
		if (v != null) {
			int fontSize = BuildConst.IS_TABLET
					? activity.getResources().getDimensionPixelSize(R.dimen._20px)
							: activity.getResources().getDimensionPixelSize(R.dimen._39px);
			v.setAutoFitEnable(enableAutofit);
			v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
			v.setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);			
		}
	}
	
	/**
	 * calculate top, bottom name width
	 * @param isScoreGone
	 * @param isBracketShow
	 * @return name view width
	 */
	private int calcNameWidth(boolean isScoreGone, boolean isBracketShow) {
		int nameViewWidth = 0;
		// Without an activity no dimensions can be read, and the width is 0.
		if (activity == null) {
			return nameViewWidth;
		}
		
		int nameLayoutPadding = 0;
		int flagAndPaddingWidth = 0;
		int scoreScoreDiamondWidth = 0;
		int landscapeWidth = 0;
		int rankWidth = 0;
		int bracketWidth = 0;
		int nameBarPadding=0;
		
		if (BuildConst.IS_TABLET) {
			nameLayoutPadding = activity.getResources().getDimensionPixelSize(R.dimen._30px);
			nameBarPadding = activity.getResources().getDimensionPixelSize(R.dimen._4px);
			
			// Tablets in landscape subtract a further _500px dimension from the available width.
			if (SBDeviceInfo.isDisplayLandscape()) {
				landscapeWidth = activity.getResources().getDimensionPixelSize(R.dimen._500px);
			}
			
			// When the score is GONE, a smaller flag allowance is used and no score width is
			// subtracted.
			if (isScoreGone) {
				flagAndPaddingWidth = activity.getResources().getDimensionPixelSize(R.dimen._25px);
			} else {
				flagAndPaddingWidth = activity.getResources().getDimensionPixelSize(R.dimen._80px);
				scoreScoreDiamondWidth = activity.getResources().getDimensionPixelSize(R.dimen._66px);
			}
			
			if (viewType == POSITION_RANK_BRACKETS_ITEM_BRACKET) {
				bracketWidth = isBracketShow
						? activity.getResources().getDimensionPixelSize(R.dimen._36px) : 0;
			} else {
				rankWidth = activity.getResources().getDimensionPixelSize(R.dimen._66px);
			}
			
			// The value set by row kind above is replaced by the rank or medal column's current
			// visibility when that layout exists; the Q kind has neither layout, so its fixed
			// value stays.
			if (rankLayout != null) {
				rankWidth = (rankLayout.getVisibility() == View.VISIBLE)
						? activity.getResources().getDimensionPixelSize(R.dimen._66px) : 0;
			} else if (medalLayout != null) {
				rankWidth = (medalLayout.getVisibility() == View.VISIBLE)
						? activity.getResources().getDimensionPixelSize(R.dimen._66px) : 0;
			}			
		} else {
			nameLayoutPadding = activity.getResources().getDimensionPixelSize(R.dimen._45px);
			nameBarPadding = activity.getResources().getDimensionPixelSize(R.dimen._8px);
			
			if (isScoreGone) {
				flagAndPaddingWidth = activity.getResources().getDimensionPixelSize(R.dimen._50px);
			} else {
				flagAndPaddingWidth = activity.getResources().getDimensionPixelSize(R.dimen._168px);
				scoreScoreDiamondWidth = activity.getResources().getDimensionPixelSize(R.dimen._117px);
			}
			
			if (viewType == POSITION_RANK_BRACKETS_ITEM_BRACKET) {
				bracketWidth = isBracketShow
						? activity.getResources().getDimensionPixelSize(R.dimen._75px) : 0;
			} else {
				rankWidth = activity.getResources().getDimensionPixelSize(R.dimen._117px);
			}			
			
			if (rankLayout != null) {
				rankWidth = (rankLayout.getVisibility() == View.VISIBLE)
						? activity.getResources().getDimensionPixelSize(R.dimen._117px) : 0;
			} else if (medalLayout != null) {
				rankWidth = (medalLayout.getVisibility() == View.VISIBLE)
						? activity.getResources().getDimensionPixelSize(R.dimen._117px) : 0;
			}	
		}
		// Width is the device width from SBDeviceInfo.getWidthEx minus the sum of the allowances.
		// Example: phone, score visible, bracket kind with the connector shown subtracts _168px,
		// _117px, two _45px paddings, _8px and _75px.
		nameViewWidth = SBDeviceInfo.getWidthEx()
				- (flagAndPaddingWidth + landscapeWidth + scoreScoreDiamondWidth + nameLayoutPadding
				+ nameLayoutPadding + nameBarPadding + rankWidth + bracketWidth);
		return nameViewWidth;
	}
}
