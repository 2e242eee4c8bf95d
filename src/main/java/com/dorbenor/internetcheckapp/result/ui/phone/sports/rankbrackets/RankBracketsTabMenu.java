/*
 * Picks the Android array resource that lists the rank and bracket tab titles for a discipline
 * code and event key, and turns it into an int array of resource ids. getTabTitleResId dispatches
 * on the two-letter discipline code. For some disciplines it also asks getIsIndividual, which
 * reads the event's team flag from the database through EventCmd and may then override it. For
 * others it asks getSpecialTabType, which maps the discipline, gender and event codes parsed from
 * the key to a numeric category. hasTab says whether an event shows tabs at all, and isRankType
 * says whether a request type counts as a rank menu. Every method except getIsIndividual reads the
 * current competition code from PreferenceHelper, so results change with whether "OG2016" is
 * selected; the class keeps no state of its own.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.database.command.EventCmd;
import com.lanleno.simba.android.framework.module.database.tb.EventTable;

/**
 * Holds only static methods and no fields, so every answer is recomputed from the event key, the
 * event table and the stored competition code on each call.
 */
public class RankBracketsTabMenu {

    /**
     * Returns null only when context is null or either string is empty; otherwise each path
     * assigns a TypedArray, so the result is never null. Unknown discipline codes and unmatched
     * categories get rank_brackets_has_no_tab_list. The order of ids in the result is the order of
     * entries in the chosen array resource.
     */
    public static int[] getTabTitleResId(Context context, String eventKey, String disCode) {
        if (context == null || TextUtils.isEmpty(eventKey) || TextUtils.isEmpty(disCode)) return null;

        TypedArray tabType;

        // Computed once and shared by every branch below; any competition code other than "OG2016"
        // takes the non-OG path, which the comments below call PG.
        boolean isOg2016 = PreferenceHelper.getInstance().getCurCompCode().equals("OG2016");
        switch (disCode) {
            case "FE":
                // isIndividual is declared in this case but lives in the scope of the whole
                // switch, so the TT, DV, AR, BD and WF cases assign it without redeclaring; moving
                // or removing this declaration would stop those cases from compiling.
                boolean isIndividual = getIsIndividual(eventKey);
                if (isIndividual) {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_fe_individual);
                } else {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_fe_team);
                }
                break;

            case "SW":
                // check DISCIPLINE_SW is team
                if (isOg2016 && getIsIndividual(eventKey)) {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_cf_cs_sw);
                } else {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_sw_team);
                }
                break;

            case "CF":
            case "CS":
                // CF and CS share the array that individual OG2016 swimming also uses.
                tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_cf_cs_sw);
                break;

            case "CB":
                // specialTabType is declared here and, like isIndividual, is reused by later cases
                // through the shared switch scope. 301 is men and 302 is women, decided by gender
                // code alone; any other gender leaves 0 and falls to the no-tab list.
                int specialTabType = getSpecialTabType(eventKey);

                switch (specialTabType) {
                    case 301:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_cb_individual);
                        break;

                    case 302:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_cb_team);
                        break;

                    default:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_has_no_tab_list);
                        break;
                }
                break;

            case "GA":
            case "GT":
                // GA and GT share this list with CT category 106.
                tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_ga_gt_ct_pg);
                break;

            case "CT":
                // Of the CT categories getSpecialTabType can produce, only 106, 102 and 103 have
                // lists here; 101, 104, 105 and 0 fall to the no-tab list, the same set that makes
                // hasTab return false for CT.
                specialTabType = getSpecialTabType(eventKey);

                switch (specialTabType) {
                    case 106:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_ga_gt_ct_pg);
                        break;

                    case 102:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_ct_keirin);
                        break;

                    case 103:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_ct_team_pursuit);
                        break;

                    default:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_has_no_tab_list);
                        break;
                }
                break;

            case "WR":
                // WR, RO and FB each choose between an OG list and a PG list based only on the
                // competition, not on the event.
                if (isOg2016) {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_wr_og);
                } else {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_wr_pg);
                }
                break;

            case "RO":
                if (isOg2016) {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_ro_og);
                } else {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_ro_pg);
                }
                break;

            case "FB":
                if (isOg2016) {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_fb_og);
                } else {
                    // The PG football list is the same array FT uses below.
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_fb_ft_pg);
                }
                break;

            case "TT":
                if (isOg2016) {
                    // The team-flag lookup runs only for OG2016; under PG every TT event gets
                    // tt_individual_pg, whatever the event table says.
                    isIndividual = getIsIndividual(eventKey);

                    if (isIndividual) {
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_tt_individual_og);
                    } else {
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_tt_team);
                    }
                } else {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_tt_individual_pg);
                }
                break;

            case "TE":
                // 501 is any mixed-gender event, 502 is event "002" and 503 is event "001" for
                // other genders; anything else is 0 and gets no tabs.
                specialTabType = getSpecialTabType(eventKey);

                switch (specialTabType) {
                    case 501:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_te_1round);
                        break;

                    case 502:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_te_2round);
                        break;

                    case 503:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_te_3round);
                        break;

                    default:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_has_no_tab_list);
                        break;
                }
                break;

            case "DV":
                // For DV, getIsIndividual lets the event code override the database flag whenever
                // the event and gender codes are present: events "203" and "210" become team and
                // all others individual.
                isIndividual = getIsIndividual(eventKey);

                if (isIndividual) {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_dv_individual);
                } else {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_dv_team);
                }
                break;

            case "MP":
                tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_mp);
                break;

            case "TK":
                tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_tk);
                break;

            case "BX":
                // Same gender split as CB: 301 men, 302 women, otherwise the no-tab list.
                specialTabType = getSpecialTabType(eventKey);

                switch (specialTabType) {
                    case 301:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_bx_men);
                        break;

                    case 302:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_bx_women);
                        break;

                    default:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_has_no_tab_list);
                        break;
                }
                break;

            case "JU":
                // OG2016 uses one JU list for both genders; PG splits by the gender category, and
                // mixed or unknown genders get no tabs.
                if (isOg2016) {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_ju_og);
                } else {
                    specialTabType = getSpecialTabType(eventKey);

                    switch (specialTabType) {
                        case 301:
                            tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_ju_pg_men);
                            break;

                        case 302:
                            tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_ju_pg_women);
                            break;

                        default:
                            tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_has_no_tab_list);
                            break;
                    }
                }
                break;

            case "GR":
                tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_gr);
                break;

            case "WP":
                tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_wp);
                break;

            case "EQ":
                //Team event codes: Dressage 401, Jumping 402, Eventing 403
                if (isOg2016) {
                    // Under OG2016, categories 701 to 706 each select one list per equestrian
                    // discipline and format, and event codes outside the six mapped ones get no
                    // tabs. Outside OG2016 there are never tabs, which matches hasTab returning
                    // false for EQ there.
                    specialTabType = getSpecialTabType(eventKey);

                    switch (specialTabType) {
                        case 701:
                            tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_eq_dressage_individual);
                            break;

                        case 702:
                            tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_eq_jumping_individual);
                            break;

                        case 703:
                            tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_eq_eventing_individual);
                            break;

                        case 704:
                            tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_eq_dressage_team);
                            break;

                        case 705:
                            tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_eq_jumping_team);
                            break;

                        case 706:
                            tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_eq_eventing_team);
                            break;

                        default:
                            tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_has_no_tab_list);
                            break;
                    }
                } else {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_has_no_tab_list);
                }
                break;

            case "RU":
                tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_ru);
                break;

            case "SH":
                // 401 selects the list with semifinals and 402 the one without. Under OG2016,
                // event codes missing from getSpecialTabType's lists stay 0 and get no tabs; under
                // PG only event "202" has semifinals.
                specialTabType = getSpecialTabType(eventKey);

                switch (specialTabType) {
                    case 401:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_sh_has_semifinals);
                        break;

                    case 402:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_sh_has_no_semifinals);
                        break;

                    default:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_has_no_tab_list);
                        break;
                }
                break;

            case "AR":
                // Only individual archery distinguishes OG from PG; team events share one list in
                // both competitions.
                isIndividual = getIsIndividual(eventKey);

                if (isIndividual) {
                    if (isOg2016)
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_ar_individual_og);
                    else
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_ar_individual_pg);
                } else {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_ar_team);
                }
                break;

            case "AT":
                // getSpecialTabType can also return 805 and 806 for AT, but those reach the
                // default here and get no tabs, matching hasTab. 803 and 804 share one list.
                specialTabType = getSpecialTabType(eventKey);

                switch (specialTabType) {
                    case 801:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_at_rc);
                        break;

                    case 807:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_at_rc_has_preliminary);
                        break;

                    case 808:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_at_rc_no_semifinals);
                        break;

                    case 802:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_at_ry);
                        break;

                    case 803:
                    case 804:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_at_th_jp);
                        break;

                    case 809:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_at_jp_pg);
                        break;

                    default:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_has_no_tab_list);
                        break;
                }
                break;

            case "HO":
                // HO, HB, VO and BK are separate cases that all load the same shared list.
                tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_hb_ho_bk_vo);
                break;

            case "HB":
                tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_hb_ho_bk_vo);
                break;

            case "VO":
                tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_hb_ho_bk_vo);
                break;

            case "BK":
                tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_hb_ho_bk_vo);
                break;

            case "BV":
                tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_bv);
                break;

            case "BD":
                // For BD, getIsIndividual overrides the database flag: event "002" gives category
                // 602 and becomes team, and every other event code gives 601 and becomes
                // individual.
                isIndividual = getIsIndividual(eventKey);

                if (isIndividual) {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_bd_individual);
                } else {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_bd_team);
                }
                break;

            case "WF":
                // WF splits only on the database team flag, because getIsIndividual applies no
                // override for this discipline.
                isIndividual = getIsIndividual(eventKey);

                if (isIndividual) {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_wf_individual);
                } else {
                    tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_wf_team);
                }
                break;

            case "SY":
                // Only duet category 201 has a list; event "401" gives 202 and, like any other
                // code, falls to the no-tab list.
                specialTabType = getSpecialTabType(eventKey);

                switch (specialTabType) {
                    case 201:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_sy_duets);
                        break;

                    default:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_has_no_tab_list);
                        break;
                }
                break;

            case "WT":
                // Categories 901 to 906 combine gender (men, women, mixed) with single or double
                // events; unmatched gender or event codes give 0 and no tabs.
                specialTabType = getSpecialTabType(eventKey);

                switch (specialTabType) {
                    case 901:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_wt_men_individual);
                        break;
                    case 902:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_wt_men_double);
                        break;
                    case 903:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_wt_women_individual);
                        break;
                    case 904:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_wt_women_double);
                        break;
                    case 905:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_wt_mix_individual);
                        break;
                    case 906:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_wt_mix_double);
                        break;
                    default:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_has_no_tab_list);
                        break;
                }
                break;

            case "FT":
                tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_fb_ft_pg);
                break;

            case "BO":
                // getSpecialTabType returns 907 for every BO event except "203" and "204", so the
                // default here is reached only when the key yields an empty code. Category 907
                // reuses the GB list.
                specialTabType = getSpecialTabType(eventKey);

                switch (specialTabType) {
                    case 907:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_gb_bo);
                        break;

                    case 908:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_bo_has_no_quarterfinals);
                        break;

                    default:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_has_no_tab_list);
                        break;
                }
                break;

            case "GB":
                tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_gb_bo);
                break;

            case "WB":
                // WB uses the same gender split as BX, CB and JU.
                specialTabType = getSpecialTabType(eventKey);

                switch (specialTabType) {
                    case 301:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_wb_men);
                        break;

                    case 302:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_wb_women);
                        break;

                    default:
                        tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_has_no_tab_list);
                        break;
                }
                break;

            case "VS":
                tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_tab_list_vs);
                break;

            default:
                // Unknown discipline codes still get a TypedArray, so the conversion below never
                // sees a null.
                tabType = context.getResources().obtainTypedArray(R.array.rank_brackets_has_no_tab_list);
                break;
        }

        // Copies the ids out so callers receive a plain int array rather than the TypedArray;
        // getResourceId returns the fallback 0 for any entry that is not a resource reference.
        int length = tabType.length();
        int[] titleResIds = new int[length];

        for (int i = 0; i < length; i++) {
            titleResIds[i] = tabType.getResourceId(i, 0);
        }

        // recycle hands the TypedArray back to the framework, so it must come after the loop; the
        // array cannot be read once it has been recycled.
        tabType.recycle();

        return titleResIds;
    }


    //Check is eventKey's team event or individual.
    public static boolean getIsIndividual(String eventKey){
        // The key is split into discipline, gender and event codes by SportsUtil. The same three
        // codes are parsed again inside getSpecialTabType when an override is needed.
        String disCode = SportsUtil.getDisciplineCode(eventKey);
        String genCode = SportsUtil.getGenderCode(eventKey);
        String eventCode = SportsUtil.getEventCode(eventKey);

        EventCmd cmd = new EventCmd();
        // Looks up the event row by discipline, gender and event code; a null result is allowed
        // and is handled below.
        EventTable event = cmd.getEvent(disCode, genCode, eventCode);

        // Individual only when a row exists and its team flag is exactly "N". A missing row, an
        // empty flag or any other flag value gives false, which means team.
        boolean isIndividual = (event != null
                                && !TextUtils.isEmpty(event.eventTeamYn)
                                && event.eventTeamYn.equals("N"));

        // Overrides apply only to SW, DV and BD; every other discipline returns the database
        // answer unchanged.
        if(!TextUtils.isEmpty(disCode)){
            switch (disCode){

                case "SW":
                    // only an individual event can be turned into a team one here
                    if (isIndividual) {
                        // Category 401 keeps true, and 402 (SW events "014", "015", "018" and
                        // "054") flips the result to false.
                        int specialTab = getSpecialTabType(eventKey);
                        switch (specialTab){
                            case 401:
                                isIndividual = true;
                                break;
                            case 402:
                                isIndividual = false;
                                break;
                        }
                    }
                    break;

                case "DV":
                case "BD":
                    // Unlike SW, this override ignores the database answer: 601 forces individual
                    // and 602 forces team. Only a 0, which comes from an empty event or gender
                    // code, lets the database result stand.
                    int specialTabType = getSpecialTabType(eventKey);
                    switch (specialTabType){
                        case 601:
                            isIndividual = true;
                            break;
                        case 602:
                            isIndividual = false;
                            break;
                    }
                    break;
            }
        }
        return isIndividual;
    }

    /**
     * Returns 0 when any parsed code is empty or no rule matches. Otherwise categories are grouped
     * by hundreds: 1xx CT, 2xx SY, 3xx the gender split for BX, WB, CB and JU, 4xx SW and SH, 5xx
     * TE, 6xx DV and BD, 7xx EQ, 8xx AT, and 9xx WT and BO. 401 and 402 mean different things for
     * SW and SH, so callers always read them together with the discipline.
     */
    public static int getSpecialTabType(String eventKey) {
        String disCode = SportsUtil.getDisciplineCode(eventKey);
        String eventCode = SportsUtil.getEventCode(eventKey);
        String genCode = SportsUtil.getGenderCode(eventKey);
        // The competition code is read before the empty-code check, so PreferenceHelper is
        // consulted even when the method returns 0.
        boolean isOG2016 = PreferenceHelper.getInstance().getCurCompCode().equals("OG2016");

        // This early return also means eventCode is non-empty wherever it is used below, so the
        // charAt(0) in the AT branch cannot throw.
        if (TextUtils.isEmpty(disCode) || TextUtils.isEmpty(eventCode) || TextUtils.isEmpty(genCode))
            return 0;

        int specialTabType = 0;

        switch (disCode) {
            case "SW":
                // Four listed event codes give 402 (team-style tabs), and every other SW event
                // gives 401.
                switch (eventCode) {
                    case "014":
                    case "015":
                    case "018":
                    case "054":
                        specialTabType = 402;
                        break;
                    default:
                        specialTabType = 401;
                }
                break;

            case "SH":
                // Under OG2016 only the ten listed codes get a category and unlisted codes stay 0.
                // The else belongs to this if, so under PG event "202" gives 401 and every other
                // code gives 402.
                if (isOG2016)
                    switch (eventCode) {
                        case "101":
                        case "103":
                        case "104":
                        case "201":
                        case "202":
                        case "203":
                            specialTabType = 402;
                            break;
                        case "204":
                        case "401":
                        case "402":
                        case "403":
                            specialTabType = 401;
                            break;
                    }
                else //PG
                    switch (eventCode) {
                        case "202":
                            specialTabType = 401;
                            break;
                        default:
                            specialTabType = 402;
                            break;
                    }
                break;

            case "DV":
                // Events "203" and "210" give 602 (team) and all others 601 (individual).
                switch (eventCode) {
                    case "203":
                    case "210":
                        specialTabType = 602;
                        break;

                    default:
                        specialTabType = 601;
                }
                break;

            case "SY":
                // Only events "201" and "401" are mapped; any other SY event stays 0, so hasTab
                // returns false for it.
                switch (eventCode) {
                    case "201":
                        specialTabType = 201;
                        break;
                    case "401":
                        specialTabType = 202;
                }
                break;

            case "BX":
            case "WB":
            case "CB":
            case "JU":
                // Compares against the codes held by CommonConsts.GenderType; a mixed or unknown
                // gender leaves 0.
                if (CommonConsts.GenderType.MEN.getType().equals(genCode))
                    specialTabType = 301;
                else if (CommonConsts.GenderType.WOMEN.getType().equals(genCode))
                    specialTabType = 302;
                break;

            case "AT":
                // OG2016 maps exact event codes. PG maps by the first character of the event code,
                // so a code beginning with 'R' gives 802 and a code beginning with '6' gives 803.
                // A first character not listed, for example '3', leaves 0.
                if (isOG2016)
                    switch (eventCode) {
                        case "001":
                            specialTabType = 807;
                            break;

                        case "002":
                        case "004":
                        case "008":
                        case "011":
                        case "012":
                        case "015":
                        case "044":
                            specialTabType = 801;
                            break;

                        case "033":
                        case "050":
                            specialTabType = 808;
                            break;

                        case "092":
                        case "095":
                        case "099":
                        case "100":
                            specialTabType = 806;
                            break;

                        case "401":
                        case "404":
                            specialTabType = 802;
                            break;

                        case "051":
                        case "052":
                        case "053":
                        case "054":
                            specialTabType = 803;
                            break;

                        case "061":
                        case "062":
                        case "071":
                        case "072":
                            specialTabType = 804;
                            break;

                        case "700":
                        case "900":
                            specialTabType = 805;
                            break;
                    }
                else //PG: decided by the first character of the event code
                    switch (eventCode.charAt(0)) {
                        case '0':
                        case 'H':
                        case 'L':
                            specialTabType = 809;
                            break;

                        case '1':
                        case '2':
                        case '4':
                        case '5':
                        case '8':
                        case '9':
                            specialTabType = 801;
                            break;

                        case '6':
                        case 'C':
                        case 'D':
                        case 'J':
                        case 'S':
                            specialTabType = 803;
                            break;

                        case '7':
                        case 'M':
                            specialTabType = 806;
                            break;

                        case 'R':
                            specialTabType = 802;
                            break;
                    }
                break;

            case "CT":
                // OG2016 produces 101, 102, 103 and 104, and PG produces 105 and 106.
                // getTabTitleResId has lists only for 102, 103 and 106.
                if (isOG2016)
                    switch (eventCode) {
                        case "001":
                            specialTabType = 101;
                            break;
                        case "008":
                            specialTabType = 102;
                            break;
                        case "010":
                            specialTabType = 104;
                            break;
                        case "401":
                        case "402":
                            specialTabType = 103;
                            break;
                    }
                else //PG
                    switch (eventCode) {
                        case "026":
                        case "027":
                        case "028":
                        case "029":
                        case "030":
                        case "041":
                        case "052":
                            specialTabType = 106;
                            break;

                        case "036":
                        case "037":
                        case "038":
                            specialTabType = 105;
                            break;
                    }
                break;

            case "BD":
                // Event "002" gives 602 (team) and every other BD event gives 601 (individual).
                switch (eventCode) {
                    case "002":
                        specialTabType = 602;
                        break;
                    default:
                        specialTabType = 601;
                }
                break;

            case "TE":
                // A mixed gender wins over the event code, so a mixed event "001" gives 501, not
                // 503.
                if (genCode.equals(CommonConsts.GenderType.MIXED.getType())) {
                    specialTabType = 501;
                } else {
                    if (eventCode.equals("002")) {
                        specialTabType = 502;
                    } else if (eventCode.equals("001")) {
                        specialTabType = 503;
                    }
                }
                break;

            case "EQ":
                // Codes in the 00x range map to individual categories 701 to 703, and codes in the
                // 40x range map to team categories 704 to 706.
                switch (eventCode) {
                    case "001":
                        specialTabType = 701;
                        break;
                    case "002":
                        specialTabType = 702;
                        break;
                    case "003":
                        specialTabType = 703;
                        break;

                    case "401":
                        specialTabType = 704;
                        break;
                    case "402":
                        specialTabType = 705;
                        break;
                    case "403":
                        specialTabType = 706;
                        break;
                }
                break;

            case "WT":
                // Event "400" shares the doubles category with "002" for men and women, while
                // mixed events use their own codes "021" and "022".
                if (CommonConsts.GenderType.MEN.getType().equals(genCode)) {
                    switch (eventCode) {
                        case "001":
                            specialTabType = 901;
                            break;
                        case "002":
                        case "400":
                            specialTabType = 902;
                            break;
                    }
                } else if (CommonConsts.GenderType.WOMEN.getType().equals(genCode)) {
                    switch (eventCode) {
                        case "001":
                            specialTabType = 903;
                            break;
                        case "002":
                        case "400":
                            specialTabType = 904;
                            break;
                    }
                } else if (CommonConsts.GenderType.MIXED.getType().equals(genCode)) {
                    switch (eventCode) {
                        case "021":
                            specialTabType = 905;
                            break;
                        case "022":
                            specialTabType = 906;
                            break;
                    }
                }
                break;

            case "BO":
                // Only events "203" and "204" give 908; every other BO event gives 907.
                switch (eventCode) {
                    case "203":
                    case "204":
                        specialTabType = 908;
                        break;
                    default:
                        specialTabType = 907;
                        break;
                }
                break;
        }

        return specialTabType;
    }

    /**
     * Returns false when either argument is empty. Most disciplines always have tabs, and EQ has
     * them only under OG2016. For SY, CT and AT the answer is true exactly for the categories that
     * have a non-default list in getTabTitleResId. Disciplines not named here return false.
     */
    public static boolean hasTab(String disCode, String eventKey) {
        boolean hasTab = false;

        if (TextUtils.isEmpty(disCode) || TextUtils.isEmpty(eventKey))
            return false;

        boolean isOG2016 = PreferenceHelper.getInstance().getCurCompCode().equals("OG2016");

        switch (disCode) {
            case "FE":
            case "RU":
            case "WR":
            case "BK":
            case "HB":
            case "VO":
            case "HO":
            case "BV":
            case "WP":
            case "FT":
            case "WT":
            case "VS":
            case "WB":
            case "GB":
            case "BO":
            case "FB":
            case "WF":
            case "AR":
            case "BD":
            case "CF":
            case "CS":
            case "CB":
            case "GA":
            case "GT":
            case "BX":
            case "JU":
            case "TK":
            case "MP":
            case "TE":
            case "TT":
            case "GR":
            case "RO":
            case "SW":
            case "SH":
                hasTab = true;
                break;

            case "EQ":
                if (isOG2016)
                    hasTab = true;
                else
                    hasTab = false;
                break;

            case "SY":
                // Only duet category 201 has tabs, so SY event "401" (category 202) returns false.
                if (getSpecialTabType(eventKey) == 201) hasTab = true;
                break;

            case "CT":
                switch (getSpecialTabType(eventKey)) {
                    case 106:
                    case 102:
                    case 103:
                        hasTab = true;
                        break;
                }
                break;

            case "DV":
                // DV reports tabs only for individual events; for example, event "203" gives 602,
                // so getIsIndividual is false and this returns false.
                if (getIsIndividual(eventKey))
                    hasTab = true;
                break;

            case "AT":
                // 805, 806 and 0 are left out, so those AT events report no tabs.
                switch (getSpecialTabType(eventKey)) {
                    case 801:
                    case 807:
                    case 808:
                    case 802:
                    case 803:
                    case 804:
                    case 809:
                        hasTab = true;
                        break;
                }
                break;
        }

        return hasTab;
    }

    /**
     * Starts true, so a null or empty disCode, or any discipline not listed below, counts as a
     * rank menu for every type. The listed disciplines narrow the answer by request type.
     */
    public static boolean isRankType(String disCode, String type) {
        boolean isRankMenu = true;
        boolean isOG2016 = PreferenceHelper.getInstance().getCurCompCode().equals("OG2016");

        if (!TextUtils.isEmpty(disCode)) {
            switch (disCode) {
                case "VS":
                case "BX":
                case "HO":
                case "WF":
                case "WB":
                case "WP":
                case "GB":
                case "BO":
                case "BV":
                case "AR":
                case "VO":
                case "RU":
                case "HB":
                case "BK":
                case "WR":
                case "FT":
                case "FB":
                case "BD":
                case "TK":
                case "JU":
                case "FE":
                    // For this group only the four listed request types count as rank menus; every
                    // other type is treated as a non-rank menu.
                    switch (type) {
                        case "REQUEST_RESERVE_PRELIMINARY":
                        case "REQUEST_RESERVE_FINAL_STANDING":
                        case "REQUEST_RESERVE_FIRST_ROUND":
                        case "REQUEST_RESERVE_GROUP_ROUND":
                            isRankMenu = true;
                            break;

                        default:
                            isRankMenu = false;
                    }

                    break;

                case "TT":
                    switch (type) {
                        case "REQUEST_RESERVE_FINAL_STANDING":
                            isRankMenu = true;
                            break;

                        case "REQUEST_RESERVE_PRELIMINARY":
                            // There is no else, so under PG a preliminary request keeps the
                            // initial true and counts as a rank menu; only OG2016 turns it off.
                            if (isOG2016)
                                isRankMenu = false;
                            break;

                        default:
                            isRankMenu = false;
                            break;
                    }
                    break;

                case "TE":
                case "WT":
                    // TE and WT accept only the final-standing request as a rank menu.
                    switch (type) {
                        case "REQUEST_RESERVE_FINAL_STANDING":
                            isRankMenu = true;
                            break;
                        default:
                            isRankMenu = false;
                            break;
                    }
                    break;
            }


        }

        return isRankMenu;
    }

}
