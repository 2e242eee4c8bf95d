/*
 * Shared constant table for the results-detail screens: integer tab-type identifiers, request
 * reserve strings, and short sport and phase code strings. The reserve strings tag a request so
 * its completion can be routed; ResultsDetailRecordFragment compares requestBase.reserve against
 * the four detail values to pick which body field goes to its adapter. Every constant is compared
 * by value, so changing one changes which requests and tabs match, and renaming one alone changes
 * nothing at run time.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results;

/**
 * This class is Constant definition variables.
 * 
 */
public class ResultsDetailConstants {
	/**
	 * Tab types are plain ints told apart only by value, so a new one needs a number no other tab
	 * type uses; the values run from 955 to 977 and are not declared in numeric order.
	 */
	public static final int START_LIST_TAB_TYPE	= 955;							// Start list
	public static final int PLAY_BY_PLAY_TAB_TYPE = 956;						// Play By Play
	public static final int RESULTS_TAB_TYPE	= 957;							// Results
	/**
	 * Reserve values are matched with String.equals, so they are case sensitive: "playByPlay"
	 * would not match "playbyplay".
	 */
	public static final String REQUEST_RESERVE_SCOREBOARD = "scoreboard";		// Scoreboard
	public static final String REQUEST_RESERVE_PLAYBYPLAY = "playByPlay";		// playByPlay
	public static final String REQUEST_RESERVE_INFO = "info";					// Info
	public static final String REQUEST_RESERVE_STARTLIST = "startList";			// startList
	public static final String REQUEST_RESERVE_RESULT = "result";				// result
    public static final String REQUEST_RESERVE_RESULT_SUDDEN = "resultSudden";  // resultSudden

	public static final int OVERALL_TAB_TYPE	= 959;							// Overall
	public static final String REQUEST_RESERVE_OVERALL = "overallResult";		// overallResult

	public static final int TEAM_STATS_TAB_TYPE	= 960;							// Team stats
	public static final String REQUEST_RESERVE_TEAM_STATS = "teamStats";		// teamStats

	public static final int IND_STATS_TAB_TYPE	= 961;							// Individual stats
	public static final String REQUEST_RESERVE_IND_STATS = "individualStats";	// individualStats

	public static final int RACE_RESULT_TAB_TYPE	= 962;						// Race result
	public static final String REQUEST_RESERVE_RACE_RESULT = "raceResult";		// raceResult

    public static final int SUMMARY_TAB_TYPE	= 963;							// Combine summary
    public static final String REQUEST_RESERVE_SUMMARY = "summary";             // summary

    public static final int COMBINE_RANK_TAB_TYPE	= 964;						// Combine rank
    public static final String REQUEST_RESERVE_COMBINE_RANKING = "combineRank"; // combineRank

    public static final int RESULT_STATS_TAB_TYPE	= 965;						// Result stats
    public static final String REQUEST_RESERVE_RESULT_STATS = "resultStats";    // resultStats

    public static final int ROTATION_RESULTS_TAB_TYPE	= 966;					// Rotation Results
    public static final String REQUEST_RESERVE_ROTATION_RESULTS = "rotationResults";    // rotationResults


    public static final int TEAM_RANK_TAB_TYPE	= 967;							// Team Rank
    public static final String REQUEST_RESERVE_TEAM_RANK = "teamRank";          // TEAM_RANK
    public static final int INDIVIDUAL_RANK_TAB_TYPE	= 968;					// Individual Rank
    public static final String REQUEST_RESERVE_INDIVIDUAL_RANK = "individualRank";          // INDIVIDUAL_RANK
    public static final String REQUEST_RESERVE_INDIVIDUAL_ALL_RANK = "individualAllRank";          // INDIVIDUAL_ALL_RANK

    public static final int RESULT_SUDDEN_TAB_TYPE	= 969;						// Result Sudden
    public static final int HEAT_RESULTS_TAB_TYPE	= 970;						// Heat Results
    public static final int CURRENT_STANDING_TAB_TYPE	= 971;					// Current Standing
    public static final String REQUEST_RESERVE_HEAT_RESULT = "heatResult";
    /**
     * The matched value is "current", not anything like the constant's name, so a request tagged
     * with this constant carries only that short string.
     */
    public static final String REQUEST_RESERVE_CURRENT_STANDING_RESULT = "current";

    public static final int FINAL_RESULTS_TAB_TYPE	= 972;						// Final Results
    public static final int RACE_INCIDENT_TAB_TYPE	= 973;						// Race Incident
    public static final String REQUEST_RESERVE_RACE_INCIDENT = "raceIncident";
    public static final String REQUEST_RESERVE_FINAL_RESULT = "finalResult";

    public static final int RANK_TAB_TYPE	= 974;                              // Ranking
    public static final String REQUEST_RESERVE_RANK = "rank";                   // rank
    public static final int APPARATUS_RANK_TAB_TYPE	= 976;                      // Apparatus Ranking
    /**
     * These four detail reserves are the only ones ResultsDetailRecordFragment.onDataCompleted
     * acts on; a request tagged with any other reserve leaves its adapter untouched.
     */
    public static final String REQUEST_RESERVE_FINAL_DETAIL = "finalDetail";	    // finalDetail
    public static final String REQUEST_RESERVE_RESULTS_DETAIL = "resultDetail";     // resultDetail
    public static final String REQUEST_RESERVE_START_LIST_DETAIL = "startListDetail";   // startListDetail
    public static final String REQUEST_RESERVE_SUMMARY_DETAIL = "summaryDetail";        // summaryDetail

    /**
     * This is 975 although it is declared after 976, which APPARATUS_RANK_TAB_TYPE already holds.
     */
    public static final int PLAYER_STATS_TAB_TYPE	= 975;						// Player Stats
    public static final String REQUEST_RESERVE_PLAYER_STATS = "playerStats";

    public static final int ROUND_DETAILS_TAB_TYPE	= 977;						// Round Details
    public static final String REQUEST_RESERVE_ROUND = "round";                 // round



    public static final String REQUEST_RESERVE_WEATHER = "weather";				//weather

    /**
     * SPORTS_AT_JP_CODE and SPORTS_MP_JP_CODE share the value "JP", so a string comparison cannot
     * tell which of the two constants produced it.
     */
    public static final String SPORTS_AT_DE_CODE = "DE";
    public static final String SPORTS_AT_JP_CODE = "JP";
    public static final String SPORTS_AT_RC_CODE = "RC";
    public static final String SPORTS_AT_RY_CODE = "RY";
    public static final String SPORTS_AT_TH_CODE = "TH";

    public static final String SPORTS_CT_KR_CODE = "KR";
    public static final String SPORTS_CT_OM_CODE = "OM";
    public static final String SPORTS_CT_TM_CODE = "TM";
    public static final String SPORTS_CT_TR_CODE = "TR";



    /**
     * Holds a camel-case key like the reserve strings rather than a two-letter code like its
     * neighbours.
     */
    public static final String SPORTS_GOAL_LIST = "goalList";
    public static final String SPORTS_MP_SW_CODE = "SW";
    public static final String SPORTS_MP_JP_CODE = "JP";
    public static final String SPORTS_MP_FE_CODE = "FE";
    public static final String SPORTS_MP_RS_CODE = "RS";

    /**
     * The full word "QUALIFICATION" here differs from the two-letter SPORTS_QUALIFICATION_CODE
     * below, so the two are not interchangeable in comparisons.
     */
    public static final String SPORTS_GA_QUALIFICATION_CODE = "QUALIFICATION";
	public static final String SPORTS_GA_TEAM_CODE = "TEAM";
	public static final String SPORTS_GA_INDIVIDUAL_CODE = "INDIVIDUAL";
	public static final String SPORTS_GA_APPARATUS_CODE = "APPARATUS";

	public static final String SPORTS_QUALIFICATION_CODE = "QL";


}
