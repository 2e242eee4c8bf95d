/*
 * Chooses, for a sports result detail screen, which tab titles to show and which tab to open
 * first, from a sport code, a game code and a game status. getTitle picks a string-array resource
 * and getTabMenuPosition picks a start index. Both branch on the sport code and then on the same
 * helper predicates, which classify a game by the event, phase and unit codes that SportsUtil
 * derives from the game code, and for AR by an event row read through EventCmd. The competition
 * code read once in the constructor switches several rules between a "PG2016" set and a default
 * set. BuildConst.IS_TABLET switches between tablet and phone arrays and indexes.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results;

import com.dorbenor.internetcheckapp.result.R;
import android.content.Context;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.lanleno.simba.android.framework.module.database.command.EventCmd;
import com.lanleno.simba.android.framework.module.database.tb.EventTable;

/**
 * Holds no per-game state, since each call takes the codes it needs. One instance can serve many
 * games as long as the competition code it captured still applies.
 */
public class ResultsDetailTabMenu {

    /**
     * Only used to load string arrays. When it is null, getTitle returns null before touching
     * resources; getTabMenuPosition never reads it.
     */
    private Context context;
    /**
     * Set once in the constructor and never refreshed, so a competition change made later is not
     * seen by this instance. Every rule below compares it with "PG2016", and a null or empty value
     * takes the default rules.
     */
    private String compCode;

    /**
     * Stores the context as given, with no null check. A null context only matters to getTitle.
     */
    public ResultsDetailTabMenu(Context context){
        this.context = context;
        // The value may be null or empty; each comparison below checks for that first and then
        // treats it as not "PG2016".
        compCode = PreferenceHelper.getInstance().getCurCompCode();
    }

    /**
     * Returns the tab titles for one game. The result is null when the context is missing or
     * either code is empty; otherwise it is the array chosen by sport code and game kind. Unknown
     * sports and unmatched sub-kinds fall back to the generic result_detail_tab_list or its
     * tablet_ twin. The argument order is gameCode then sportCode, the reverse of
     * getTabMenuPosition.
     */
    public String[] getTitle(String gameCode, String sportCode){
        String[] titles = null;

        // A switch on a null String throws NullPointerException, so this empty check must stay
        // ahead of both switches.
        if(context == null || TextUtils.isEmpty(gameCode) || TextUtils.isEmpty(sportCode)){
            return null;
        }

        // The tablet and phone branches have the same cases and predicate calls and differ only in
        // the tablet_ prefix on every array name. A case added to one branch needs its twin in the
        // other.
        if (BuildConst.IS_TABLET) {
            switch (sportCode) {
                case "AR":
                    // Play-by-play AR games share the generic _in list. Only team events in phase
                    // "9" fail the test and get the AR-specific list.
                    if (isARPlayByPlayType(gameCode)) {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_in);
                    } else {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_ar);
                    }
                    break;
                // These nine sport codes fall through to one shared list.
                case "BK":
                case "FB":
                case "FT":
                case "GB":
                case "HB":
                case "HO":
                case "RU":
                case "WB":
                case "WP":
                    titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_wp);
                    break;
                case "WR":
                    /* PG2016 대회의 WR 은 wp 탭 목록, 그 외에는 기본 탭 목록 */
                    if (!TextUtils.isEmpty(compCode) && compCode.equals("PG2016")) {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_wp);
                    } else {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list);
                    }
                    break;
                case "AT":
                    // getAthleticsType returns "" for an unlisted event code, so atType is never
                    // null and the equals calls below cannot throw; "" falls to the final else.
                    String atType = getAthleticsType(gameCode);

                    // RC and RY share one play-by-play test and the same pair of lists.
                    // isAthleticsRCPlayByPlayType branches on the type again internally.
                    if (atType.equals("RC") || atType.equals("RY")) {
                        if (isAthleticsRCPlayByPlayType(gameCode)) {
                            titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_in);
                        } else {
                            titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_at_rc);
                        }
                    } else if (atType.equals("DE")) {
                        // getAthleticsType yields "DE" only outside "PG2016", for event codes
                        // "700" and "900", so this branch is not reached under that competition.
                        if (isAthleticsDEPlayByPlayType(gameCode)) {
                            titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_at_de_pbp);
                        } else {
                            titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_at_de);
                        }
                    } else {
                        // TH, JP and unrecognised event codes (atType "") all get the _in list.
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_in);
                    }
                    break;
                case "DV":
                case "OW":
                case "WL":
                case "PO":
                    titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_in);
                    break;
                case "BV":
                case "VS":
                case "VO":
                    titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_bv);
                    break;
                case "CB":
                    // An empty phase code also counts as overall, so a game code with no phase
                    // gets the overall list.
                    if (isCBOverallType(gameCode)) {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_cb_overall);
                    } else {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_cb);
                    }
                    break;
                case "CF":
                    // Under "PG2016" this test is always false, so every CF game there gets the
                    // _cf list.
                    if (isCFPlayByPlayType(gameCode)) {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_in);
                    } else {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_cf);
                    }
                    break;
                case "CT":
                    // The "PG2016" check comes first and overrides every event-code split below,
                    // so all CT games of that competition get the _ct_para list.
                    if (!TextUtils.isEmpty(compCode) && compCode.equals("PG2016")) {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_ct_para);
                    } else {
                        // The sprint, keirin, omnium and team tests match distinct event codes
                        // ("001", "008", "010", "401"/"402"). At most one holds, so the order of
                        // the else-if chain does not change the result. Only sprint and omnium
                        // split further, by phase and unit.
                        if(isCTSprintType(gameCode)){
                            if(isCTRaceResultType(gameCode)){
                                titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_ct_tr_race_result);
                            }else {
                                titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_ct_tr);
                            }
                        }else if(isCTKeirinType(gameCode)){
                            titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_ct_kr);
                        }else if(isCTOmniumType(gameCode)){
                            if(isCTOmniumResultType(gameCode)){
                                titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_ct_om);
                            }else{
                                titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_ct_om_heat);
                            }
                        }else if(isCTTeamType(gameCode)){
                            titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_ct_tm);
                        }else{
                            titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list);
                        }
                    }
                    break;
                case "EQ":
                    // isEQOverall is true only for two exact game codes under "PG2016"; every
                    // other EQ game gets the _eq list.
                    if(isEQOverall(gameCode)){
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_eq_overall);
                    }else {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_eq);
                    }
                    break;
                case "FE":
                case "WF":
                    titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_fe);
                    break;
                case "GA":
                    // getGAType returns "" when the event or phase code is empty or the event code
                    // is unlisted, and "" lands in the default branch. A phase "9" game is
                    // QUALIFICATION whatever its event code.
                    String gaType = getGAType(gameCode);
                    switch (gaType) {
                        case "APPARATUS":
                            titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_ga_apparatus);
                            break;
                        case "INDIVIDUAL":
                            titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_ga_individual);
                            break;
                        case "TEAM":
                            titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_ga_team);
                            break;
                        case "QUALIFICATION":
                            titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_ga_qualification);
                            break;
                        default:
                            titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list);
                            break;
                    }
                    break;
                case "GO":
                    if(isGOPlayOffType(gameCode)){
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_go_play);
                    }else{
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_go);
                    }
                    break;
                case "MP":
                    // getMPType maps phase codes "A" to "D" to the four sub-kinds. Any other phase
                    // gives "" and the generic list.
                    String mpType = getMPType(gameCode);
                    switch (mpType) {
                        case "FE":
                            // Only the FE sub-kind splits further: unit code "01" gets the _rk
                            // list, and any other unit gets the _br list.
                            if(isMPFencingRankType(gameCode)){
                                titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_mp_fe_rk);
                            }else{
                                titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_mp_fe_br);
                            }
                            break;
                        case "SW":
                            titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_mp_sw);
                            break;
                        case "JP":
                            titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_mp_jp);
                            break;
                        case "RS":
                            titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_mp_rs);
                            break;
                        default:
                            titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list);
                            break;
                    }
                    break;
                case "GR":
                    titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_gr);
                    break;
                case "GT":
                    // Phase "9" GT games take the generic _in list; all other GT games take the GT
                    // list.
                    if (isGTQualification(gameCode)) {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_in);
                    } else {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_gt);
                    }
                    break;
                case "BD":
                    titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_bd);
                    break;
                case "BX":
                    titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_bx);
                    break;
                case "SA":
                    titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_sa);
                    break;
                case "SH":
                    titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_sh);
                    break;
                case "SW":
                    // The 50 m test uses a fixed event-code list under "PG2016" and only "010"
                    // otherwise. All other SW games get _in.
                    if (isSW50mType(gameCode)) {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_sw_50);
                    } else {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_in);
                    }
                    break;
                case "SY":
                    titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_sy);
                    break;
                case "TE":
                case "TT":
                case "WT":
                    titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_tt);
                    break;
                case "BO":
                    titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_bo);
                    break;
                case "CS":
                    // The results_cs list is assigned first as the default and is replaced only
                    // for phase "9" games. The replacement must follow the default assignment, or
                    // it would be overwritten.
                    titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_results_cs);
                    if (isCSRaceResultType(gameCode)) {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_cs);
                    }
                    break;
                case "CM":
                case "TR":
                    titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_cm);
                    break;
                case "CR":
                    // CR games with one of the eight event codes listed in isIncidentsType get the
                    // _cr_ri list; all others get _in.
                    if (isIncidentsType(gameCode)) {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_cr_ri);
                    } else {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_in);
                    }
                    break;
                case "RO":
                    // Only phase "1" RO games get the rank list.
                    if (isROFinal(gameCode)) {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_ro_rank);
                    } else {
                        titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list_in);
                    }
                    break;
                default:
                    // Any sport code not listed above gets the generic list. The String switch is
                    // case-sensitive, so a lowercase code also lands here.
                    titles = context.getResources().getStringArray(R.array.tablet_result_detail_tab_list);
                    break;
            }
        } else {
            // The phone branch makes the same decisions as the tablet branch above, using the
            // unprefixed arrays.
            switch (sportCode) {
                case "AR":
                    if (isARPlayByPlayType(gameCode)) {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_in);
                    } else {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_ar);
                    }
                    break;
                case "BK":
                case "FB":
                case "FT":
                case "GB":
                case "HB":
                case "HO":
                case "RU":
                case "WB":
                case "WP":
                    titles = context.getResources().getStringArray(R.array.result_detail_tab_list_wp);
                    break;
                case "WR":
                    /* PG2016 대회의 WR 은 wp 탭 목록, 그 외에는 기본 탭 목록 */
                    if (!TextUtils.isEmpty(compCode) && compCode.equals("PG2016")) {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_wp);
                    } else {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list);
                    }
                    break;
                case "AT":
                    String atType = getAthleticsType(gameCode);

                    if (atType.equals("RC") || atType.equals("RY")) {
                        if (isAthleticsRCPlayByPlayType(gameCode)) {
                            titles = context.getResources().getStringArray(R.array.result_detail_tab_list_in);
                        } else {
                            titles = context.getResources().getStringArray(R.array.result_detail_tab_list_at_rc);
                        }
                    } else if (atType.equals("DE")) {
                        if (isAthleticsDEPlayByPlayType(gameCode)) {
                            titles = context.getResources().getStringArray(R.array.result_detail_tab_list_at_de_pbp);
                        } else {
                            titles = context.getResources().getStringArray(R.array.result_detail_tab_list_at_de);
                        }
                    } else {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_in);
                    }
                    break;
                case "DV":
                case "OW":
                case "WL":
                case "PO":
                    titles = context.getResources().getStringArray(R.array.result_detail_tab_list_in);
                    break;
                case "BV":
                case "VS":
                case "VO":
                    titles = context.getResources().getStringArray(R.array.result_detail_tab_list_bv);
                    break;
                case "CB":
                    if (isCBOverallType(gameCode)) {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_cb_overall);
                    } else {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_cb);
                    }
                    break;
                case "CF":
                    if (isCFPlayByPlayType(gameCode)) {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_in);
                    } else {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_cf);
                    }
                    break;
                case "CT":
                    if (!TextUtils.isEmpty(compCode) && compCode.equals("PG2016")) {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_ct_para);
                    } else {
                        if(isCTSprintType(gameCode)){
                            if(isCTRaceResultType(gameCode)){
                                titles = context.getResources().getStringArray(R.array.result_detail_tab_list_ct_tr_race_result);
                            }else {
                                titles = context.getResources().getStringArray(R.array.result_detail_tab_list_ct_tr);
                            }
                        }else if(isCTKeirinType(gameCode)){
                            titles = context.getResources().getStringArray(R.array.result_detail_tab_list_ct_kr);
                        }else if(isCTOmniumType(gameCode)){
                            if(isCTOmniumResultType(gameCode)){
                                titles = context.getResources().getStringArray(R.array.result_detail_tab_list_ct_om);
                            }else{
                                titles = context.getResources().getStringArray(R.array.result_detail_tab_list_ct_om_heat);
                            }
                        }else if(isCTTeamType(gameCode)){
                            titles = context.getResources().getStringArray(R.array.result_detail_tab_list_ct_tm);
                        }else{
                            titles = context.getResources().getStringArray(R.array.result_detail_tab_list);
                        }
                    }
                    break;
                case "EQ":
                    if(isEQOverall(gameCode)){
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_eq_overall);
                    }else {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_eq);
                    }
                    break;
                case "FE":
                case "WF":
                    titles = context.getResources().getStringArray(R.array.result_detail_tab_list_fe);
                    break;
                case "GA":
                    String gaType = getGAType(gameCode);
                    switch (gaType) {
                        case "APPARATUS":
                            titles = context.getResources().getStringArray(R.array.result_detail_tab_list_ga_apparatus);
                            break;
                        case "INDIVIDUAL":
                            titles = context.getResources().getStringArray(R.array.result_detail_tab_list_ga_individual);
                            break;
                        case "TEAM":
                            titles = context.getResources().getStringArray(R.array.result_detail_tab_list_ga_team);
                            break;
                        case "QUALIFICATION":
                            titles = context.getResources().getStringArray(R.array.result_detail_tab_list_ga_qualification);
                            break;
                        default:
                            titles = context.getResources().getStringArray(R.array.result_detail_tab_list);
                            break;
                    }
                    break;
                case "GO":
                    if(isGOPlayOffType(gameCode)){
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_go_play);
                    }else{
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_go);
                    }
                    break;
                case "MP":
                    String mpType = getMPType(gameCode);
                    switch (mpType) {
                        case "FE":
                            if(isMPFencingRankType(gameCode)){
                                titles = context.getResources().getStringArray(R.array.result_detail_tab_list_mp_fe_rk);
                            }else{
                                titles = context.getResources().getStringArray(R.array.result_detail_tab_list_mp_fe_br);
                            }
                            break;
                        case "SW":
                            titles = context.getResources().getStringArray(R.array.result_detail_tab_list_mp_sw);
                            break;
                        case "JP":
                            titles = context.getResources().getStringArray(R.array.result_detail_tab_list_mp_jp);
                            break;
                        case "RS":
                            titles = context.getResources().getStringArray(R.array.result_detail_tab_list_mp_rs);
                            break;
                        default:
                            titles = context.getResources().getStringArray(R.array.result_detail_tab_list);
                            break;
                    }
                    break;
                case "GR":
                    titles = context.getResources().getStringArray(R.array.result_detail_tab_list_gr);
                    break;
                case "GT":
                    if (isGTQualification(gameCode)) {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_in);
                    } else {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_gt);
                    }
                    break;
                case "BD":
                    titles = context.getResources().getStringArray(R.array.result_detail_tab_list_bd);
                    break;
                case "BX":
                    titles = context.getResources().getStringArray(R.array.result_detail_tab_list_bx);
                    break;
                case "SA":
                    titles = context.getResources().getStringArray(R.array.result_detail_tab_list_sa);
                    break;
                case "SH":
                    titles = context.getResources().getStringArray(R.array.result_detail_tab_list_sh);
                    break;
                case "SW":
                    if (isSW50mType(gameCode)) {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_sw_50);
                    } else {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_in);
                    }
                    break;
                case "SY":
                    titles = context.getResources().getStringArray(R.array.result_detail_tab_list_sy);
                    break;
                case "TE":
                case "TT":
                case "WT":
                    titles = context.getResources().getStringArray(R.array.result_detail_tab_list_tt);
                    break;
                case "BO":
                    titles = context.getResources().getStringArray(R.array.result_detail_tab_list_bo);
                    break;
                case "CS":
                    titles = context.getResources().getStringArray(R.array.result_detail_tab_list_results_cs);
                    if (isCSRaceResultType(gameCode)) {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_cs);
                    }
                    break;
                case "CM":
                case "TR":
                    titles = context.getResources().getStringArray(R.array.result_detail_tab_list_cm);
                    break;
                case "CR":
                    if (isIncidentsType(gameCode)) {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_cr_ri);
                    } else {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_in);
                    }
                    break;
                case "RO":
                    if (isROFinal(gameCode)) {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_ro_rank);
                    } else {
                        titles = context.getResources().getStringArray(R.array.result_detail_tab_list_in);
                    }
                    break;
                default:
                    titles = context.getResources().getStringArray(R.array.result_detail_tab_list);
                    break;
            }
        }

        // Each branch of both switches assigns titles, so the only null result is the early return
        // above.
        return titles;
    }

    /**
     * Returns a zero-based start tab index, taking sportCode, gameCode and gameStatus in that
     * order. Cases are grouped by status (ready, running, finished, anything else) and then by
     * sport. The per-sport splits reuse the predicates that getTitle uses for the same sports.
     */
    public int getTabMenuPosition(String sportCode, String gameCode, String gameStatus){
        int position = 0;

        // Without a sport code or a status, nothing is chosen and the result is 0. gameCode is not
        // checked here, so the predicates receive it as given.
        if(TextUtils.isEmpty(sportCode) == false && TextUtils.isEmpty(gameStatus) == false){
            // A ready game starts at 0 on a phone. On a tablet the 1 set next is lowered by the
            // step at the end, so a ready game also ends at 0 there.
            if(CommonConsts.ScheduleStatus.isReadyGame(gameStatus)){
                position = 0;

                if(BuildConst.IS_TABLET){
                    position = 1;
                }

            }else if(CommonConsts.ScheduleStatus.isRunningGame(gameStatus)){
                // A running game opens at index 2 for every sport except CT. There, sprint
                // race-result games and team games use 3.
                switch(sportCode){
                    case "CT":
                        // Under "PG2016" every running CT game takes 2, ahead of the event-code
                        // tests.
                        if(!TextUtils.isEmpty(compCode) && compCode.equals("PG2016")){
                            position = 2;
                        } else {
                            if(isCTSprintType(gameCode)){
                                if(isCTRaceResultType(gameCode)){
                                    position = 3;
                                }else {
                                    position = 2;
                                }
                            }else if(isCTKeirinType(gameCode)){
                                position = 2;
                            }else if(isCTOmniumType(gameCode)){
                                position = 2;
                            }else if(isCTTeamType(gameCode)){
                                position = 3;
                            }else{
                                position =2;
                            }
                        }
                        break;
                    default:
                        position = 2;
                        break;
                }
            }else if(CommonConsts.ScheduleStatus.isFinishGame(gameStatus)) {
                position = 2;

                switch(sportCode){
                    // Finished CR games use 4 for the eight incident event codes listed in
                    // isIncidentsType and 3 for any other event.
                    case "CR":
                        if(isIncidentsType(gameCode)){
                            position = 4;
                        }else{
                            position = 3;
                        }
                        break;
                    case "CM":
                        position = 4;
                        break;
                    case "TR":
                        position = 4;
                        break;
                    // Finished CT indexes are: 2 under "PG2016"; 3 for sprint race results and 2
                    // for other sprint games; 2 for keirin; 2 for omnium result phases and 3 for
                    // other omnium phases; 3 for team events; and 0 for any other CT event.
                    case "CT":
                        if(!TextUtils.isEmpty(compCode) && compCode.equals("PG2016")) {
                            position = 2;
                        } else {
                            if(isCTSprintType(gameCode)){
                                if(isCTRaceResultType(gameCode)){
                                    position = 3;
                                }else {
                                    position = 2;
                                }
                            }else if(isCTKeirinType(gameCode)){
                                position = 2;
                            }else if(isCTOmniumType(gameCode)){
                                if(isCTOmniumResultType(gameCode)){
                                    position = 2;
                                }else{
                                    position = 3;
                                }
                            }else if(isCTTeamType(gameCode)){
                                position = 3;
                            }else{
                                position = 0;
                            }
                        }
                        break;
                    case "AR":
                        // The finished index follows the same AR test that picks the list in
                        // getTitle: 3 when play-by-play, 2 for team events in phase "9".
                        if (isARPlayByPlayType(gameCode)) {
                            position = 3;
                        }else{
                            position = 2;
                        }
                        break;
                    case "CF":
                        if (isCFPlayByPlayType(gameCode)) {
                            position = 3;
                        }else{
                            position = 2;
                        }
                        break;
                    case "CB":
                        position = 2;
                        break;
                    // Finished MP indexes are: 2 for fencing rank and 3 for other fencing, 2 for
                    // JP and RS, and 3 for SW. A phase outside "A" to "D" gives 0.
                    case "MP":
                        String mpType = getMPType(gameCode);
                        switch (mpType) {
                            case "FE":
                                if (isMPFencingRankType(gameCode)) {
                                    position = 2;
                                } else {
                                    position = 3;
                                }
                                break;
                            case "JP":
                                position = 2;
                                break;
                            case "RS":
                                position = 2;
                                break;
                            case "SW":
                                position = 3;
                                break;
                            default:
                                position = 0;
                                break;
                        }
                        break;
                    case "SW":
                        // Finished SW games take 2 when they pass the 50 m test and 3 otherwise.
                        if (isSW50mType(gameCode)) {
                            position = 2;
                        } else {
                            position = 3;
                        }
                        break;
                    // A GO game outside playoff units "50" to "53" opens at 5, the largest phone
                    // index used in this method. A playoff game opens at 2.
                    case "GO":
                        if (isGOPlayOffType(gameCode)) {
                            position = 2;
                        } else {
                            position = 5;
                        }
                        break;
                    case "FE":
                        position = 2;
                        break;
                    case "GT":
                        // GT qualification (phase "9") gives 3 and any other GT game gives 2, the
                        // reverse of the list order in getTitle's two GT arrays.
                        if (isGTQualification(gameCode)) {
                            position = 3;
                        } else {
                            position = 2;
                        }
                        break;
                    // GA indexes are: 2 for APPARATUS, 3 for INDIVIDUAL and TEAM, 4 for
                    // QUALIFICATION, and 0 for "" (empty or unlisted codes).
                    case "GA":
                        String gaType = getGAType(gameCode);
                        switch (gaType) {
                            case "APPARATUS":
                                position = 2;
                                break;
                            case "INDIVIDUAL":
                            case "TEAM":
                                position = 3;
                                break;
                            case "QUALIFICATION":
                                position = 4;
                                break;
                            default:
                                position = 0;
                                break;
                        }
                        break;
                    // RC and RY give 3 with play-by-play and 2 without. DE does the same using its
                    // own test. TH, JP and "" give 3.
                    case "AT":
                        String atType = getAthleticsType(gameCode);
                        switch (atType) {
                            case "RC":
                            case "RY":
                                if (isAthleticsRCPlayByPlayType(gameCode)) {
                                    position = 3;
                                } else {
                                    position = 2;
                                }
                                break;
                            case "DE":
                                if (isAthleticsDEPlayByPlayType(gameCode)) {
                                    position = 3;
                                } else {
                                    position = 2;
                                }
                                break;
                            default:
                                position = 3;
                                break;
                        }
                        break;
                    case "GR":
                    case "BD":
                    case "BX":
                    case "CS":
                    case "EQ":
                    case "SH":
                    case "SY":
                    case "TE":
                    case "TT":
                    case "BO":
                    case "WF":
                    case "WT":
                        // These twelve sport codes share index 2 once finished.
                        position = 2;
                        break;
                    // Every finished sport not matched above, for example BK or DV, takes 3.
                    default:
                        position = 3;
                        break;
                }
            }else {
                // A status that is neither ready, running nor finished gives 0.
                position = 0;
            }

            // Every index chosen above is a phone index, and on a tablet it is lowered by one, never
            // below 0. For
            // example, a finished GO game that is not a playoff gives 5 on a phone and 4 on a
            // tablet. The early return for an empty sportCode or gameStatus skips this step and
            // stays 0.
            if(BuildConst.IS_TABLET && position > 0){ /* 태블릿은 위치를 1 줄임 */
                position = position - 1;
            }
        }
        return position;
    }

    /**
     * phaseCode 가 없거나 2, 3 이면 전체 순위 타입
     */
    public boolean isCBOverallType(String gameCode){
        // A phase of "2" or "3", or a missing phase, gives true; phase "1" gives false. getTitle
        // uses it to choose between the two CB lists, while getTabMenuPosition gives finished CB
        // games 2 either way.
        boolean status = false;
        String phaseCode = SportsUtil.getPhaseCode(gameCode);

        if(TextUtils.isEmpty(phaseCode) || phaseCode.equals("2") || phaseCode.equals("3")){
            status = true;
        }

        return status;
    }

    /**
     * eventTeamYn 값이 N 인 경우에만 개인전으로 판단
     */
    public boolean isFETeam(String gameCode){
        // Starts from true, so a missing event row, an empty eventTeamYn or any value other than
        // "N" counts as a team event.
        boolean status = true;
        EventCmd cmd = new EventCmd();
        String eventCode = SportsUtil.getEventCode(gameCode);
        String genderCode = SportsUtil.getGenderCode(gameCode);
        EventTable eventTable = null;

        if(!TextUtils.isEmpty(compCode) && compCode.equals("PG2016")){
            // Under "PG2016" the event row is looked up under sport code "WF", otherwise under
            // "FE". The gender and event codes come from the game code in both cases.
            eventTable = cmd.getEvent("WF", genderCode, eventCode);
        } else {
            eventTable = cmd.getEvent("FE", genderCode, eventCode);
        }

        // The comparison is exact and case-sensitive, so "n" still counts as a team event.
        if(eventTable != null && !TextUtils.isEmpty(eventTable.eventTeamYn) && eventTable.eventTeamYn.equals("N")) {
            status = false;
        }
        return status;
    }

    /**
     * AR 문자중계 종목 여부 - 팀 종목의 phase 9 만 제외
     */
    public boolean isARPlayByPlayType(String gameCode){
        // Looks up the AR event row for the game's gender and event code. A missing row counts as
        // play-by-play.
        boolean status = false;
        EventCmd cmd = new EventCmd();
        String eventCode = SportsUtil.getEventCode(gameCode);
        EventTable eventTable = cmd.getEvent("AR", SportsUtil.getGenderCode(gameCode), eventCode);
        boolean playByPlayType = false;

        // A team event (eventTeamYn "Y") in phase "9" gives false. The same event in phase "1", or
        // any event whose flag is not "Y", gives true.
        if(eventTable != null && !TextUtils.isEmpty(eventTable.eventTeamYn) && eventTable.eventTeamYn.equals("Y")){ // 팀 종목
            String phaseCode = SportsUtil.getPhaseCode(gameCode);
            if(!TextUtils.isEmpty(phaseCode) && phaseCode.equals("9")){
                playByPlayType = false;
            }else{
                playByPlayType = true;
            }
        }else {
            playByPlayType = true;
        }

        status = playByPlayType;

        return status;
    }

    /**
     * CF 문자중계 종목 여부 - PG2016 대회이거나 eventCode 세번째 자리가 2 이면 false
     */
    public boolean isCFPlayByPlayType(String gameCode){
        // Starts from true. Only the "PG2016" competition, or a '2' at index 2 of the event code,
        // turns it false.
        boolean status = true;
        String eventCode = SportsUtil.getEventCode(gameCode);
        if(!TextUtils.isEmpty(compCode) && compCode.equals("PG2016")) {
            status = false;
        } else {
            if (!TextUtils.isEmpty(eventCode)) {
                // Event code "012" has '2' at index 2, so it is not play-by-play; "011" is.
                String char3 = String.valueOf(eventCode.charAt(2));
                if (!TextUtils.isEmpty(char3) && char3.equals("2")) {
                    status = false;
                }
            }
        }
        return status;
    }

    /**
     * phaseCode 가 9 이면 true
     */
    public boolean isCSRaceResultType(String gameCode){
        // In getTitle, a phase "9" CS game replaces the default results_cs list with the _cs list.
        // getTabMenuPosition gives finished CS games 2 regardless.
        boolean status = false;
        String phaseCode = SportsUtil.getPhaseCode(gameCode);

        if(!TextUtils.isEmpty(phaseCode) && phaseCode.equals("9")){
            status = true;
        }
        return status;
    }

    /**
     * 육상 RC, RY 종목의 문자중계 여부
     */
    public boolean isAthleticsRCPlayByPlayType(String gameCode){
        // Returns false for any type other than RC or RY, so callers check the type before using
        // the result.
        boolean status = false;
        String eventCode = SportsUtil.getEventCode(gameCode);
        String atType = getAthleticsType(gameCode);

        // getAthleticsType returns "RC" only after finding a non-empty event code, so the first
        // character read below exists.
        if(atType.equals("RC")){
            if(!TextUtils.isEmpty(compCode) && compCode.equals("PG2016")) {
                // Under "PG2016" only the first character matters. Codes starting with '1', '2' or
                // '4' are not play-by-play, while the other RC first characters ('5', '8', '9',
                // 'M') are. For example, "214" gives false and "512" gives true.
                String atEventCode = String.valueOf(eventCode.charAt(0));
                if(atEventCode.equals("1")
                        || atEventCode.equals("2")
                        || atEventCode.equals("4")){
                    status = false;
                }else{
                    status = true;
                }
            } else {

                // Outside "PG2016", the six listed RC codes are not play-by-play. Other RC codes
                // such as "008" or "100" fall to the default and are play-by-play.
                switch (eventCode) {
                    case "001":
                    case "002":
                    case "004":
                    case "011":
                    case "012":
                    case "044":
                        status = false;
                        break;
                    default:
                        status = true;
                        break;
                }
            }
        }else if(atType.equals("RY")){
            // Under "PG2016", RY event codes are those starting with 'R' in getAthleticsType. All
            // of them except the four listed here are play-by-play.
            if(!TextUtils.isEmpty(compCode) && compCode.equals("PG2016")) {

                switch(eventCode){
                    case "R13":
                    case "R38":
                    case "R47":
                    case "R54":
                        status = false;
                        break;
                    default:
                        status = true;
                        break;
                }
            } else {
                // Outside "PG2016", getAthleticsType yields RY only for "401" and "404", and both
                // are excluded here. Each RY game reaching this branch therefore returns false.
                if (!TextUtils.isEmpty(eventCode)) {
                    if (eventCode.equals("401")
                            || eventCode.equals("404")
                            ) {
                        status = false;
                    } else {
                        status = true;
                    }
                } else {
                    status = true;
                }
            }
        }
        return status;
    }

    /**
     * 육상 DE 종목의 문자중계 여부 - 성별에 따라 제외되는 phaseCode 가 다름
     */
    public boolean isAthleticsDEPlayByPlayType(String gameCode){
        // Returns false unless the athletics type is DE and the gender code matches the men or
        // women type from CommonConsts.GenderType. Any other gender code leaves false.
        boolean status = false;
        String atType = getAthleticsType(gameCode);

        if(atType.equals("DE")){
            String phaseCode = SportsUtil.getPhaseCode(gameCode);
            String genderCode = SportsUtil.getGenderCode(gameCode);

            // Men and women exclude different phase sets: men A, E, F and J; women A, D and G. For
            // example, phase "D" is play-by-play for men but not for women.
            if (CommonConsts.GenderType.MEN.getType().equals(genderCode)) {// 남자 일경우
                switch (phaseCode) {
                    case "A":
                    case "E":
                    case "F":
                    case "J":
                        status = false;
                        break;
                    default:
                        status = true;
                        break;
                }
            } else if (CommonConsts.GenderType.WOMEN.getType().equals(genderCode)) {// 여자 일경우
                switch (phaseCode) {
                    case "A":
                    case "D":
                    case "G":
                        status = false;
                        break;
                    default:
                        status = true;
                        break;
                }
            }
        }

        return status;
    }

    /**
     * eventCode 로 육상 종목군(RC, RY, TH, JP, DE)을 구분
     */
    public String getAthleticsType(String gameCode){
        // Returns "" for an empty event code or one in no list. Callers treat "" as its own case
        // and give it the fallback list or index.
        String type = "";
        String eventCode = SportsUtil.getEventCode(gameCode);

        if (!TextUtils.isEmpty(eventCode)) {
            // Under "PG2016" the kind comes from the first character of the event code; otherwise
            // the whole code must match one of the listed three-character values exactly.
            if(!TextUtils.isEmpty(compCode) && compCode.equals("PG2016")) {
                String firstChar = String.valueOf(eventCode.charAt(0));
                // With no default case, any other first character leaves "", and this branch never
                // yields "DE".
                switch (firstChar) {
                    case "1":
                    case "2":
                    case "4":
                    case "5":
                    case "8":
                    case "9":
                    case "M":
                        type = "RC";
                        break;
                    case "R":
                        type = "RY";
                        break;
                    case "D":
                    case "J":
                    case "S":
                    case "C":
                        type = "TH";
                        break;
                    case "L":
                    case "H":
                        type = "JP";
                        break;

                }
            } else {
                switch (eventCode) {
                    case "001":
                    case "002":
                    case "004":
                    case "008":
                    case "011":
                    case "012":
                    case "015":
                    case "033":
                    case "044":
                    case "050":
                    case "092":
                    case "095":
                    case "099":
                    case "100":
                        type = "RC";
                        break;
                    case "401":
                    case "404":
                        type = "RY";
                        break;
                    case "061":
                    case "062":
                    case "071":
                    case "072":
                        type = "JP";
                        break;
                    // "700" and "900" are separate cases but give the same result, DE.
                    case "700":
                        type = "DE";
                        break;
                    case "900":
                        type = "DE";
                        break;
                    case "051":
                    case "052":
                    case "053":
                    case "054":
                        type = "TH";
                        break;
                }
            }
        }

        return type;
    }

    /**
     * phaseCode 가 9 이면 QUALIFICATION, 그 외에는 eventCode 로 APPARATUS, INDIVIDUAL, TEAM 구분
     */
    public String getGAType(String gameCode){
        // Both codes must be non-empty, or the result is "" even for phase "9".
        String type = "";
        String eventCode = SportsUtil.getEventCode(gameCode);
        String phaseCode = SportsUtil.getPhaseCode(gameCode);

        if(!TextUtils.isEmpty(eventCode) && !TextUtils.isEmpty(phaseCode)){
            // Phase "9" is checked before the event code, so a qualification game is never classed
            // as APPARATUS, INDIVIDUAL or TEAM.
            if(phaseCode.equals("9")){
                type = "QUALIFICATION";
            } else {
                // Event "003" in phase "1" gives APPARATUS, "024" gives INDIVIDUAL, "400" gives
                // TEAM, and "010" gives "".
                switch(eventCode){
                    case "001":
                    case "002":
                    case "003":
                    case "004":
                    case "005":
                    case "006":
                    case "007":
                    case "008":
                        type = "APPARATUS";
                        break;
                    case "024":
                        type = "INDIVIDUAL";
                        break;
                    case "400":
                        type = "TEAM";
                        break;
                }
            }
        }

        return type;
    }

    /**
     * unitCode 가 50, 51, 52, 53 이면 플레이오프
     */
    public boolean isGOPlayOffType(String gameCode){
        // Unit "51" is a playoff; unit "01" or an empty unit code is not. getTitle then picks the
        // _go_play list, and getTabMenuPosition gives index 2 for finished playoff games.
        boolean status = false;
        String unitCode = SportsUtil.getUnitCode(gameCode);

        if(TextUtils.isEmpty(unitCode) == false){
            switch(unitCode){
                case "50":
                case "51":
                case "52":
                case "53":
                    status = true;
                    break;
                default:
                    break;
            }
        }

        return status;
    }

    /**
     * 대회에 따라 eventCode 로 수영 50m 타입 여부 판단
     */
    public boolean isSW50mType(String gameCode){
        boolean state = false;
        String eventCode = SportsUtil.getEventCode(gameCode);

        // An empty event code gives false in either competition.
        if(!TextUtils.isEmpty(eventCode)){
            if(!TextUtils.isEmpty(compCode) && compCode.equals("PG2016")) {
                switch (eventCode) {
                    case "302":
                    case "303":
                    case "401":
                    case "403":
                    case "405":
                    case "103":
                    case "402":
                    case "404":
                    case "104":
                    case "105":
                    case "108":
                    case "205":
                    case "107":
                    case "106":
                    case "112":
                    case "113":
                    case "109":
                    case "110":
                    case "111":
                    case "206":
                    case "207":
                        state = true;
                        break;
                    default:
                        state = false;
                        break;
                }
            } else {
                if(eventCode.equals("010")) {
                    state = true;
                }
            }
        }

        return state;
    }

    /**
     * eventCode 로 CT 종목 타입(TR, KR, OM, TM) 구분
     */
    public String getCTType(String gameCode){
        // Gives, as one string, the same event-code split as the four isCT...Type predicates:
        // "001" is TR, "008" is KR, "010" is OM, "401"/"402" is TM, and anything else is "".
        String type = "";
        String eventCode = SportsUtil.getEventCode(gameCode);

        if(!TextUtils.isEmpty(eventCode)){
            switch(eventCode){
                case "001":
                    type = "TR";
                    break;
                case "008":
                    type = "KR";
                    break;
                case "010":
                    type = "OM";
                    break;
                case "401":
                case "402":
                    type = "TM";
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    /**
     * FE 타입이면서 unitCode 가 01 이면 순위 타입
     */
    public boolean isMPFencingRankType(String gameCode){
        // False for every game whose phase is not "A", since only FE has a rank split. For FE,
        // unit "01" gives true and any other unit gives false.
        boolean status = false;
        String mpType = getMPType(gameCode);

        if(mpType.equals("FE")){
            String unitCode = SportsUtil.getUnitCode(gameCode);
            if(unitCode.equals("01")){
                status = true;
            }else{
                status = false;
            }
        }

        return status;
    }

    /**
     * phaseCode 로 근대5종 경기 타입(FE, SW, JP, RS) 구분
     */
    public String getMPType(String gameCode){
        // Returns "" for an empty or unlisted phase. getTitle maps "" to the generic list and
        // getTabMenuPosition maps it to 0.
        String type = "";
        String phaseCode = SportsUtil.getPhaseCode(gameCode);

        if(TextUtils.isEmpty(phaseCode) == false){
            switch(phaseCode){
                case "A":
                    type = "FE";
                    break;
                case "B":
                    type = "SW";
                    break;
                case "C":
                    type = "JP";
                    break;
                case "D":
                    type = "RS";
                    break;
            }
        }
        return type;
    }

    /**
     * 지정된 eventCode 인 경우 Incidents 탭 대상
     */
    public boolean isIncidentsType(String gameCode){
        // Used for CR games by both getTitle, which picks the _cr_ri list, and getTabMenuPosition,
        // which gives 4 instead of 3.
        boolean status = false;
        String eventCode = SportsUtil.getEventCode(gameCode);

        if(TextUtils.isEmpty(eventCode) == false){
            switch (eventCode) {
                case "012":
                case "013":
                case "014":
                case "015":
                case "023":
                case "025":
                case "032":
                case "041":
                    status = true;
                    break;
                default:
                    break;
            }
        }
        return status;
    }

    /**
     * phaseCode 가 9 이면 true
     */
    public boolean isGTQualification(String gameCode){
        // Used only for GT. Phase "9" selects the _in list and finished index 3; other phases
        // select the GT list and index 2.
        boolean status = false;
        String phaseCode = SportsUtil.getPhaseCode(gameCode);

        if(!TextUtils.isEmpty(phaseCode) && phaseCode.equals("9")){
            status = true;
        }

        return status;
    }

    /**
     * eventCode 가 008 이면 경륜
     */
    public static boolean isCTKeirinType(String gameCode){
        // Static and independent of compCode, unlike the other CT tests, so it can be called
        // without an instance. The callers apply the "PG2016" override for CT before reaching it.
        boolean status = false;
        String eventCode = SportsUtil.getEventCode(gameCode);

        if(!TextUtils.isEmpty(eventCode) && eventCode.equals("008")){
            status = true;
        }

        return status;
    }

    /**
     * eventCode 가 001 이면 스프린트
     */
    public boolean isCTSprintType(String gameCode){
        // Callers then split sprint games with isCTRaceResultType.
        boolean status = false;
        String eventCode = SportsUtil.getEventCode(gameCode);

        if(!TextUtils.isEmpty(eventCode) && eventCode.equals("001")){
            status = true;
        }

        return status;
    }

    /**
     * phaseCode 가 1, 2, 3 이고 unitCode 가 00 이면 true
     */
    public boolean isCTRaceResultType(String gameCode){
        // Phase "2" with unit "00" gives true. Phase "2" with unit "01", or phase "4" with any
        // unit, gives false.
        boolean status = false;
        String phaseCode = SportsUtil.getPhaseCode(gameCode);

        if(!TextUtils.isEmpty(phaseCode) && (phaseCode.equals("1") || phaseCode.equals("2") || phaseCode.equals("3"))){
            String unitCode = SportsUtil.getUnitCode(gameCode);

            // An empty unit code gives false even for phases "1" to "3".
            if(TextUtils.isEmpty(unitCode)){
                status = false;
            }else {
                if (!TextUtils.isEmpty(unitCode) && unitCode.equals("00")) {
                    status = true;
                }
            }
        }
        return status;
    }

    /**
     * eventCode 가 010 이면 옴니움
     */
    public boolean isCTOmniumType(String gameCode){
        // Omnium games are then split by phase in isCTOmniumResultType.
        boolean status = false;
        String eventCode = SportsUtil.getEventCode(gameCode);

        if(!TextUtils.isEmpty(eventCode) && eventCode.equals("010")){
            status = true;
        }

        return status;
    }

    /**
     * 옴니움 phaseCode 가 1, 2, 4, 6 이면 true
     */
    public boolean isCTOmniumResultType(String gameCode){
        // Phases "3" and "5", and any other phase, give false. getTitle maps false to the heat
        // list, and getTabMenuPosition gives finished games index 3.
        boolean status = false;
        String phaseCode = SportsUtil.getPhaseCode(gameCode);

        if(!TextUtils.isEmpty(phaseCode)){
            switch(phaseCode){
                case "1":
                case "2":
                case "4":
                case "6":
                    status = true;
                    break;
            }
        }

        return status;
    }

    /**
     * eventCode 가 401, 402 이면 팀 종목
     */
    public boolean isCTTeamType(String gameCode){
        // Team games get the _ct_tm list, and index 3 whether running or finished, outside
        // "PG2016".
        boolean status = false;
        String eventCode = SportsUtil.getEventCode(gameCode);

        if(!TextUtils.isEmpty(eventCode)) {
            if (eventCode.equals("401") || eventCode.equals("402")) {
                status = true;
            }
        }

        return status;
    }

    /**
     * phaseCode 가 1 이면 true
     */
    public boolean isROFinal(String gameCode){
        // getTitle uses it for the RO rank list. getTabMenuPosition does not test it, so finished
        // RO games take the default 3.
        boolean state = false;
        String phaseCode = SportsUtil.getPhaseCode(gameCode);

        if(!TextUtils.isEmpty(phaseCode) && phaseCode.equals("1")){
            state = true;
        }

        return state;
    }

    /**
     * PG2016 대회에서 gameCode 가 EQX420101, EQX420900 이면 전체 결과 타입
     */
    public boolean isEQOverall(String gameCode){
        // True only when compCode is "PG2016" and gameCode is exactly "EQX420101" or "EQX420900".
        // Outside that competition every EQ game gets the non-overall list.
        return !TextUtils.isEmpty(compCode) && compCode.equals("PG2016") && (!TextUtils.isEmpty(gameCode) && gameCode.equals("EQX420101") || gameCode.equals("EQX420900"));
    }
}
