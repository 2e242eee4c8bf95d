/*
 * Builds and sends the network requests that fill the tabs of a rank-and-bracket screen, and
 * routes each response back to the tab that should show it. For every tab title resource returned
 * by RankBracketsTabMenu, sendRankRequest derives three things from the same title id: a request
 * path from getUrl, a reserve key string from getReserveKey, and a query string from
 * buildRequestParams. It then hands them to RequestHelper. When a response arrives,
 * onResponseResult takes a reserve key plus the discipline code, picks a tab position and pushes
 * the data into that tab's fragment. The isOg2016 flag, set once in the constructor, changes
 * paths, code aliases and tab positions along the way.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.ServerProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

/**
 * Holds the activity, document and discipline context for one screen. Everything else is
 * recomputed from these fields on each call, including the tab title array; only isOg2016 is
 * computed once and kept.
 */
public class RankBracketsRequest {
    /**
     * Passed into every GetRequestData and into RankBracketsTabMenu.getTabTitleResId.
     * getReserveKey returns null while it is null, so no reserve key is produced without an
     * activity.
     */
    private Activity activity;
    /**
     * Sent as the document_code parameter. It is also the lookup argument for
     * RankBracketsTabMenu.getSpecialTabType and getIsIndividual, which decide several paths, keys
     * and tab positions. onResponseResult ignores a response while this is empty.
     */
    private String documentCode;
    /**
     * Raw discipline code. Request paths in getUrl's default branch go through getDisciplineCode
     * aliases, so WB becomes BK there. Query codes and the tab mapping in onResponseResult compare
     * the unaliased value, which is why onResponseResult lists WB and BK separately, for example
     * quarterfinals at 2 for WB and at 1 for BK.
     */
    private String disciplineCode;
    /**
     * True when the current competition code was OG2016 at construction time. It is never updated,
     * so a later change of the competition preference does not reach an existing instance.
     */
    private boolean isOg2016;

    public RankBracketsRequest(Activity activity, String documentCode, String disciplineCode) {
        this.activity = activity;
        this.documentCode = documentCode;
        this.disciplineCode = disciplineCode;
        // PreferenceHelper is read once here, so the flag reflects the competition selected when
        // this object is built. buildRequestParams reads the competition code again on every
        // request.
        this.isOg2016 = PreferenceHelper.getInstance().getCurCompCode().equals("OG2016");
    }

    /**
     * Returns true only when the key is one of the fixed reserve strings this class produces;
     * null, empty input and any other string give false. Every non-null value getReserveKey can
     * return appears in this list, so a key added there has to be added here as well, or this
     * check returns false for it.
     */
    public boolean isRankBracketsRequest(String reserve) {
        // bool is never changed, so any matched case returns true.
        boolean bool = true;
        // TextUtils.isEmpty also covers null, which keeps the String switch below from throwing a
        // NullPointerException on a null key.
        if (!TextUtils.isEmpty(reserve)) {
            switch (reserve) {
                case "REQUEST_RESERVE_PLACEMENT":
                case "REQUEST_RESERVE_TABLE_OF_64":
                case "REQUEST_RESERVE_TABLE_OF_32":
                case "REQUEST_RESERVE_TABLE_OF_16":
                case "REQUEST_RESERVE_FINALS":
                case "REQUEST_RESERVE_SEMIFINALS":
                case "REQUEST_RESERVE_QUARTERFINALS":
                case "REQUEST_RESERVE_QUALIFICATION":
                case "REQUEST_RESERVE_REPECHAGES":
                case "REQUEST_RESERVE_FIRST_ROUND":
                case "REQUEST_RESERVE_SECOND_ROUND":
                case "REQUEST_RESERVE_THIRD_ROUND":
                case "REQUEST_RESERVE_FOURTH_ROUND":
                case "REQUEST_RESERVE_PRELIMINARY":
                case "REQUEST_RESERVE_PRELIMINARIES_ROUND_OF_32":
                case "REQUEST_RESERVE_PRELIMINARIES_ROUND_OF_16":
                case "REQUEST_RESERVE_FINAL_STANDING":
                case "REQUEST_RESERVE_SWIMMING":
                case "REQUEST_RESERVE_FENCING_BONUS_ROUND":
                case "REQUEST_RESERVE_RIDING_SHOW_JUMPING":
                case "REQUEST_RESERVE_COMBINED_R_S":
                case "REQUEST_RESERVE_GRAND_PRIX":
                case "REQUEST_RESERVE_GRAND_PRIX_SPECIAL":
                case "REQUEST_RESERVE_GRAND_PRIX_FREESTYLE":
                case "REQUEST_RESERVE_QUALIFICATION_1":
                case "REQUEST_RESERVE_QUALIFICATION_2":
                case "REQUEST_RESERVE_QUALIFICATION_3":
                case "REQUEST_RESERVE_DRESSAGE":
                case "REQUEST_RESERVE_CROSS_COUNTRY":
                case "REQUEST_RESERVE_JUMPING_QUALIFIER":
                case "REQUEST_RESERVE_JUMPING_FINAL":
                case "REQUEST_RESERVE_PLACING_5_8":
                case "REQUEST_RESERVE_PLACING_9_12":
                case "REQUEST_RESERVE_PLACING_9_10":
                case "REQUEST_RESERVE_ELIMINATION_ROUND_32":
                case "REQUEST_RESERVE_ELIMINATION_ROUND_16":
                case "REQUEST_RESERVE_ELIMINATION_ROUND_8":
                case "REQUEST_RESERVE_ELIMINATION":
                case "REQUEST_RESERVE_GROUP_ROUND":
                // HAS_NO_TAB is the key getReserveKey gives the empty_msg title, and it counts as
                // a valid request like the round keys above it.
                case "REQUEST_RESERVE_HAS_NO_TAB":
                    return bool;
                default:
                    break;
            }
        }
        // Reached for empty or null input and for every string not listed above.
        return false;
    }

    /**
     * Sends one initial request per tab, in array order, each carrying its array position as
     * tabIndex. Every request gets the caller's listener and the method returns nothing. A null
     * array only writes a log line, and an empty array sends nothing.
     */
    public void requestRankBrackets(OnDataListener listener, Fragment fragment) {
        // The array is fetched fresh on every call, so it reflects the current activity, document
        // and discipline fields.
        int[] tabTitleResIds = RankBracketsTabMenu.getTabTitleResId(this.activity, this.documentCode, this.disciplineCode);
        if (tabTitleResIds == null) {
            SBDebugLog.i(RankBracketsRequest.class.getCanonicalName(), "requestRankBrackets() failed : tabList is null");
        } else {
            for (int i = 0; i < tabTitleResIds.length; i++) {
                // isRefresh is false here, so the listener passed in is the one attached to each
                // request, and the fragment argument is not used for listener lookup.
                sendRankRequest(false, listener, tabTitleResIds[i], fragment, i);
            }
        }
    }

    /**
     * Re-sends the request for a single tab. position must index the same title array the initial
     * request used. A null array, a position at or past its length, or a negative title id at that
     * position makes this do nothing. The listener argument is not used, because sendRankRequest
     * with isRefresh true takes the listener from the fragment instead.
     */
    public void refreshRankBrackets(OnDataListener listener, Fragment fragment, int position) {
        int[] tabTitleResIds = RankBracketsTabMenu.getTabTitleResId(this.activity, this.documentCode, this.disciplineCode);
        // Example: with three titles, position 3 fails the length check and nothing is sent, while
        // position 2 sends the third title with tabIndex 2. A title id of 0 passes the
        // non-negative test, but getReserveKey then returns null for it.
        if (tabTitleResIds != null && tabTitleResIds.length > position && tabTitleResIds[position] >= 0) {
            sendRankRequest(true, listener, tabTitleResIds[position], fragment, position);
        }
    }

    /**
     * Assembles one GET request from a tab title id. The reserve key is computed before the
     * parameters because buildRequestParams branches on it. It is also stored on the request, and
     * it is the same kind of key that isRankBracketsRequest and onResponseResult switch on.
     */
    private void sendRankRequest(boolean isRefresh, OnDataListener listener, int titleResId, Fragment fragment, int tabIndex) {
        GetRequestData requestData = new GetRequestData();
        // uuid holds the path built by getUrl, such as /game/BK_rankBracket for discipline WB. It
        // is null when the discipline code is empty.
        requestData.uuid = getUrl(this.disciplineCode, titleResId);
        requestData.reserve = getReserveKey(titleResId, tabIndex);
        requestData.param = buildRequestParams(requestData.reserve, titleResId);
        requestData.activity = this.activity;
        // Set on every request from this class, initial and refresh alike.
        requestData.isMultiListener = true;
        // On refresh the listener comes from the tab fragment itself. When the fragment is null or
        // not a RankBracketsTabFragment, onDataListener is not assigned here.
        if (isRefresh) {
            if (fragment != null && fragment instanceof RankBracketsTabFragment) {
                requestData.onDataListener = ((RankBracketsTabFragment) fragment).getRecycleViewNetworkListener();
            }
        } else {
            requestData.onDataListener = listener;
        }
        // The request is handed to the shared RequestHelper instance, and this class keeps no
        // reference to it afterwards.
        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Builds the query string: competition_code and document_code always come first. Then either
     * one rank_code or a bracket_code plus item_code pair is added, depending on whether
     * RankBracketsTabMenu.isRankType treats this discipline and key as a ranking. Example:
     * competition OG2016, document D1, discipline FE and a finals title where isRankType is false
     * gives competition_code=OG2016&document_code=D1&bracket_code=FNL&item_code=FNL.
     */
    private String buildRequestParams(String reserve, int titleResId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("competition_code=");
        // This value is read per request while isOg2016 is fixed. A competition change after
        // construction therefore changes this parameter, but not the OG2016-dependent paths and
        // tab positions.
        buffer.append(PreferenceHelper.getInstance().getCurCompCode());
        buffer.append("&");
        buffer.append("document_code=");
        buffer.append(this.documentCode);
        // Only one of the two branches runs, so a request never carries both rank_code and
        // bracket_code.
        if (RankBracketsTabMenu.isRankType(this.disciplineCode, reserve)) {
            String rankCode = getRankCode(titleResId);
            // A null or empty rank code leaves the string with only the two base parameters, for
            // example a final_standing title outside discipline RO.
            if (!TextUtils.isEmpty(rankCode)) {
                buffer.append("&");
                buffer.append("rank_code=");
                buffer.append(rankCode);
            }
        } else {
            String[] codes = getBracketAndItemCodes(titleResId, reserve);
            // The result is null for a non-positive title id, an empty discipline or an empty key.
            // Otherwise it is a two-element array with the bracket code in slot 0 and the item
            // code in slot 1.
            if (codes != null && codes.length == 2) {
                buffer.append("&");
                buffer.append("bracket_code=");
                buffer.append(codes[0]);
                buffer.append("&");
                buffer.append("item_code=");
                buffer.append(codes[1]);
            }
        }
        return buffer.toString();
    }

    /**
     * Translates a tab title string resource id into the reserve key used across this class.
     * Several titles share one key: heats, seeding and qualification all become
     * REQUEST_RESERVE_QUALIFICATION, and six group-style titles become
     * REQUEST_RESERVE_GROUP_ROUND. The key alone therefore cannot tell those titles apart. The
     * result is null for a non-positive id, a negative tabIndex, a null activity or any id not
     * listed.
     */
    private String getReserveKey(int titleResId, int tabIndex) {
        String reserve = null;
        // The activity is not otherwise read in this method; it only has to be non-null for a key
        // to come back.
        if (titleResId > 0 && tabIndex >= 0 && this.activity != null) {
            if (R.string.rank_brackets_placement == titleResId) {
                reserve = "REQUEST_RESERVE_PLACEMENT";
            } else if (R.string.rank_brackets_table_of_64 == titleResId) {
                reserve = "REQUEST_RESERVE_TABLE_OF_64";
            } else if (R.string.rank_brackets_table_of_32 == titleResId) {
                reserve = "REQUEST_RESERVE_TABLE_OF_32";
            } else if (R.string.rank_brackets_table_of_16 == titleResId) {
                reserve = "REQUEST_RESERVE_TABLE_OF_16";
            } else if (R.string.rank_brackets_finals == titleResId) {
                reserve = "REQUEST_RESERVE_FINALS";
            } else if (R.string.rank_brackets_semifinals == titleResId) {
                reserve = "REQUEST_RESERVE_SEMIFINALS";
            } else if (R.string.rank_brackets_quarterfinals == titleResId) {
                reserve = "REQUEST_RESERVE_QUARTERFINALS";
            } else if (R.string.rank_brackets_heats == titleResId) {
                reserve = "REQUEST_RESERVE_QUALIFICATION";
            } else if (R.string.rank_brackets_seeding == titleResId) {
                reserve = "REQUEST_RESERVE_QUALIFICATION";
            } else if (R.string.rank_brackets_qualification == titleResId) {
                reserve = "REQUEST_RESERVE_QUALIFICATION";
            } else if (R.string.rank_brackets_first_repechanges == titleResId) {
                reserve = "REQUEST_RESERVE_REPECHAGES";
            } else if (R.string.rank_brackets_repechages == titleResId) {
                reserve = "REQUEST_RESERVE_REPECHAGES";
            } else if (R.string.rank_brackets_first_round == titleResId) {
                reserve = "REQUEST_RESERVE_FIRST_ROUND";
            } else if (R.string.rank_brackets_second_round == titleResId) {
                reserve = "REQUEST_RESERVE_SECOND_ROUND";
            } else if (R.string.rank_brackets_third_round == titleResId) {
                reserve = "REQUEST_RESERVE_THIRD_ROUND";
            } else if (R.string.rank_brackets_fourth_round == titleResId) {
                reserve = "REQUEST_RESERVE_FOURTH_ROUND";
            } else if (R.string.rank_brackets_preliminary == titleResId) {
                reserve = "REQUEST_RESERVE_PRELIMINARY";
            } else if (R.string.rank_brackets_preliminaries == titleResId) {
                // Preliminaries is the only title whose key depends on the document and the tab
                // position. With special tab type 301, tab index 0 is the round of 32 and any
                // later index the round of 16. With 302 it is always the round of 16, and with any
                // other type the key stays null.
                switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                    case 301:
                        reserve = tabIndex == 0 ? "REQUEST_RESERVE_PRELIMINARIES_ROUND_OF_32"
                                : "REQUEST_RESERVE_PRELIMINARIES_ROUND_OF_16";
                        break;
                    case 302:
                        reserve = "REQUEST_RESERVE_PRELIMINARIES_ROUND_OF_16";
                        break;
                    default:
                        break;
                }
            } else if (R.string.rank_brackets_round1 == titleResId) {
                reserve = "REQUEST_RESERVE_FIRST_ROUND";
            } else if (R.string.rank_brackets_round2 == titleResId) {
                reserve = "REQUEST_RESERVE_SECOND_ROUND";
            } else if (R.string.rank_brackets_round3 == titleResId) {
                reserve = "REQUEST_RESERVE_THIRD_ROUND";
            } else if (R.string.rank_brackets_round4 == titleResId) {
                reserve = "REQUEST_RESERVE_FOURTH_ROUND";
            } else if (R.string.rank_brackets_final_standing == titleResId) {
                // final_standing gets its own key, and getUrl and getRankCode also branch on this
                // title id directly.
                reserve = "REQUEST_RESERVE_FINAL_STANDING";
            } else if (R.string.rank_brackets_fencing_ranking_round == titleResId) {
                reserve = "REQUEST_RESERVE_GROUP_ROUND";
            } else if (R.string.rank_brackets_swimming == titleResId) {
                reserve = "REQUEST_RESERVE_SWIMMING";
            } else if (R.string.rank_brackets_fencing_bonus_round == titleResId) {
                reserve = "REQUEST_RESERVE_FENCING_BONUS_ROUND";
            } else if (R.string.rank_brackets_riding_show_jumping == titleResId) {
                reserve = "REQUEST_RESERVE_RIDING_SHOW_JUMPING";
            } else if (R.string.rank_brackets_combined_r_s == titleResId) {
                reserve = "REQUEST_RESERVE_COMBINED_R_S";
            } else if (R.string.rank_brackets_combined_1_8_finals == titleResId) {
                reserve = "REQUEST_RESERVE_TABLE_OF_16";
            } else if (R.string.rank_brackets_combined_1_4_finals == titleResId) {
                reserve = "REQUEST_RESERVE_QUARTERFINALS";
            } else if (R.string.rank_brackets_round_of_64 == titleResId) {
                reserve = "REQUEST_RESERVE_TABLE_OF_64";
            } else if (R.string.rank_brackets_round_of_32 == titleResId) {
                reserve = "REQUEST_RESERVE_TABLE_OF_32";
            } else if (R.string.rank_brackets_round_of_16 == titleResId) {
                reserve = "REQUEST_RESERVE_TABLE_OF_16";
            } else if (R.string.rank_brackets_preliminary_round == titleResId) {
                reserve = "REQUEST_RESERVE_PRELIMINARY";
            } else if (R.string.rank_brackets_grand_prix == titleResId) {
                reserve = "REQUEST_RESERVE_GRAND_PRIX";
            } else if (R.string.rank_brackets_grand_prix_special == titleResId) {
                reserve = "REQUEST_RESERVE_GRAND_PRIX_SPECIAL";
            } else if (R.string.rank_brackets_grand_prix_freestyle == titleResId) {
                reserve = "REQUEST_RESERVE_GRAND_PRIX_FREESTYLE";
            } else if (R.string.rank_brackets_qualification_1 == titleResId) {
                reserve = "REQUEST_RESERVE_QUALIFICATION_1";
            } else if (R.string.rank_brackets_qualification_2 == titleResId) {
                reserve = "REQUEST_RESERVE_QUALIFICATION_2";
            } else if (R.string.rank_brackets_qualification_3 == titleResId) {
                reserve = "REQUEST_RESERVE_QUALIFICATION_3";
            } else if (R.string.rank_brackets_finals_round_a == titleResId) {
                reserve = "REQUEST_RESERVE_FIRST_ROUND";
            } else if (R.string.rank_brackets_finals_round_b == titleResId) {
                reserve = "REQUEST_RESERVE_SECOND_ROUND";
            } else if (R.string.rank_brackets_dressage == titleResId) {
                reserve = "REQUEST_RESERVE_DRESSAGE";
            } else if (R.string.rank_brackets_cross_country == titleResId) {
                reserve = "REQUEST_RESERVE_CROSS_COUNTRY";
            } else if (R.string.rank_brackets_jumping_qualifier == titleResId) {
                reserve = "REQUEST_RESERVE_JUMPING_QUALIFIER";
            } else if (R.string.rank_brackets_jumping_final == titleResId) {
                reserve = "REQUEST_RESERVE_JUMPING_FINAL";
            } else if (R.string.rank_brackets_pool_round == titleResId) {
                reserve = "REQUEST_RESERVE_GROUP_ROUND";
            } else if (R.string.rank_brackets_placing_5_8 == titleResId) {
                reserve = "REQUEST_RESERVE_PLACING_5_8";
            } else if (R.string.rank_brackets_placing_9_12 == titleResId) {
                reserve = "REQUEST_RESERVE_PLACING_9_12";
            } else if (R.string.rank_brackets_ranking_round == titleResId) {
                reserve = "REQUEST_RESERVE_GROUP_ROUND";
            } else if (R.string.rank_brackets_elimination_round_32 == titleResId) {
                reserve = "REQUEST_RESERVE_ELIMINATION_ROUND_32";
            } else if (R.string.rank_brackets_elimination_round_16 == titleResId) {
                reserve = "REQUEST_RESERVE_ELIMINATION_ROUND_16";
            } else if (R.string.rank_brackets_elimination_round_8 == titleResId) {
                reserve = "REQUEST_RESERVE_ELIMINATION_ROUND_8";
            } else if (R.string.rank_brackets_group_play_stage == titleResId) {
                reserve = "REQUEST_RESERVE_GROUP_ROUND";
            } else if (R.string.rank_brackets_round_of_pools == titleResId) {
                reserve = "REQUEST_RESERVE_GROUP_ROUND";
            } else if (R.string.rank_brackets_elimination == titleResId) {
                reserve = "REQUEST_RESERVE_ELIMINATION";
            } else if (R.string.rank_brackets_group_round == titleResId) {
                reserve = "REQUEST_RESERVE_GROUP_ROUND";
            } else if (R.string.rank_brackets_playoff_5_8 == titleResId) {
                reserve = "REQUEST_RESERVE_PLACING_5_8";
            } else if (R.string.rank_brackets_placing_5th_8th == titleResId) {
                reserve = "REQUEST_RESERVE_PLACING_5_8";
            } else if (R.string.rank_brackets_playoff_9_10 == titleResId) {
                reserve = "REQUEST_RESERVE_PLACING_9_10";
            } else if (R.string.rank_brackets_playoff_9_12 == titleResId) {
                reserve = "REQUEST_RESERVE_PLACING_9_12";
            } else if (R.string.rank_brackets_repechage_finals == titleResId) {
                reserve = "REQUEST_RESERVE_REPECHAGES";
            } else if (R.string.empty_msg == titleResId) {
                reserve = "REQUEST_RESERVE_HAS_NO_TAB";
            }
        }
        return reserve;
    }

    /**
     * Gives the bracket code in slot 0 and the item code in slot 1 for bracket-type requests. The
     * placing-style titles get their own bracket code with item FNL; every other title uses
     * bracket FNL and an item picked from the title. The result is null unless the title id is
     * positive and both the discipline and the key are non-empty. A title not listed leaves slot 1
     * as null.
     */
    private String[] getBracketAndItemCodes(int titleResId, String reserve) {
        String[] codes;
        if (titleResId > 0 && !TextUtils.isEmpty(this.disciplineCode) && !TextUtils.isEmpty(reserve)) {
            codes = new String[2];
            // placing_5_8, playoff_5_8 and placing_5th_8th all send the same pair, 5_8 and FNL.
            // placing_9_12 and playoff_9_12 share 9_12.
            if (R.string.rank_brackets_placing_5_8 == titleResId) {
                codes[0] = "5_8";
                codes[1] = "FNL";
            } else if (R.string.rank_brackets_playoff_5_8 == titleResId) {
                codes[0] = "5_8";
                codes[1] = "FNL";
            } else if (R.string.rank_brackets_placing_5th_8th == titleResId) {
                codes[0] = "5_8";
                codes[1] = "FNL";
            } else if (R.string.rank_brackets_placing_9_12 == titleResId) {
                codes[0] = "9_12";
                codes[1] = "FNL";
            } else if (R.string.rank_brackets_playoff_9_10 == titleResId) {
                codes[0] = "9_10";
                codes[1] = "FNL";
            } else if (R.string.rank_brackets_playoff_9_12 == titleResId) {
                codes[0] = "9_12";
                codes[1] = "FNL";
            } else {
                // Here FNL is the bracket, and the item set below names the round.
                codes[0] = "FNL";
                if (R.string.rank_brackets_placement == titleResId) {
                    codes[1] = "PLC";
                } else if (R.string.rank_brackets_table_of_64 == titleResId) {
                    codes[1] = "R64";
                } else if (R.string.rank_brackets_table_of_32 == titleResId) {
                    codes[1] = "R32";
                } else if (R.string.rank_brackets_table_of_16 == titleResId) {
                    codes[1] = "R16";
                } else if (R.string.rank_brackets_finals == titleResId) {
                    codes[1] = "FNL";
                } else if (R.string.rank_brackets_semifinals == titleResId) {
                    codes[1] = "SFL";
                } else if (R.string.rank_brackets_quarterfinals == titleResId) {
                    codes[1] = "QFL";
                } else if (R.string.rank_brackets_first_round == titleResId) {
                    codes[1] = "1R";
                } else if (R.string.rank_brackets_second_round == titleResId) {
                    codes[1] = "2R";
                } else if (R.string.rank_brackets_third_round == titleResId) {
                    codes[1] = "3R";
                } else if (R.string.rank_brackets_fourth_round == titleResId) {
                    codes[1] = "4R";
                } else if (R.string.rank_brackets_round1 == titleResId) {
                    codes[1] = "1R";
                } else if (R.string.rank_brackets_round2 == titleResId) {
                    codes[1] = "2R";
                } else if (R.string.rank_brackets_round3 == titleResId) {
                    codes[1] = "3R";
                } else if (R.string.rank_brackets_round4 == titleResId) {
                    codes[1] = "4R";
                } else if (R.string.rank_brackets_preliminary == titleResId) {
                    codes[1] = "PRE";
                } else if (R.string.rank_brackets_preliminaries == titleResId) {
                    // For preliminaries the item follows the key chosen in getReserveKey:
                    // ROUND_OF_32 gives R32 and ROUND_OF_16 gives R16. Example: special type 301
                    // at tab index 0 gives key ROUND_OF_32 and item R32, so the pair is FNL and
                    // R32.
                    switch (reserve) {
                        case "REQUEST_RESERVE_PRELIMINARIES_ROUND_OF_32":
                            codes[1] = "R32";
                            break;
                        case "REQUEST_RESERVE_PRELIMINARIES_ROUND_OF_16":
                            codes[1] = "R16";
                            break;
                        default:
                            break;
                    }
                } else if (R.string.rank_brackets_combined_1_8_finals == titleResId) {
                    codes[1] = "R16";
                } else if (R.string.rank_brackets_combined_1_4_finals == titleResId) {
                    codes[1] = "QFL";
                } else if (R.string.rank_brackets_qualification == titleResId) {
                    // qualification uses the round-of-32 item for discipline WR and QUAL for every
                    // other discipline.
                    switch (this.disciplineCode) {
                        case "WR":
                            codes[1] = "R32";
                            break;
                        default:
                            codes[1] = "QUAL";
                            break;
                    }
                } else if (R.string.rank_brackets_round_of_64 == titleResId) {
                    codes[1] = "R64";
                } else if (R.string.rank_brackets_round_of_32 == titleResId) {
                    codes[1] = "R32";
                } else if (R.string.rank_brackets_round_of_16 == titleResId) {
                    codes[1] = "R16";
                } else if (R.string.rank_brackets_elimination_round_32 == titleResId) {
                    codes[1] = "R64";
                } else if (R.string.rank_brackets_elimination_round_16 == titleResId) {
                    codes[1] = "R32";
                } else if (R.string.rank_brackets_elimination_round_8 == titleResId) {
                    codes[1] = "R16";
                } else if (R.string.rank_brackets_elimination == titleResId) {
                    codes[1] = "R16";
                } else if (R.string.rank_brackets_repechages == titleResId) {
                    codes[1] = "RPC";
                } else if (R.string.rank_brackets_repechage_finals == titleResId) {
                    codes[1] = "RPCF";
                }
            }
        } else {
            codes = null;
        }
        return codes;
    }

    /**
     * Gives the rank_code value for ranking-type requests. heats, seeding and first_repechanges
     * always yield QUAL. Other titles map to a fixed code, except qualification, finals, round1
     * and final_standing, which depend on the discipline. The result is null for a non-positive
     * title id, an empty discipline or any title not listed, and buildRequestParams then omits
     * rank_code.
     */
    private String getRankCode(int titleResId) {
        String rankCode = null;
        if (titleResId > 0 && !TextUtils.isEmpty(this.disciplineCode)) {
            if (R.string.rank_brackets_heats != titleResId && R.string.rank_brackets_seeding != titleResId
                    && R.string.rank_brackets_first_repechanges != titleResId) {
                if (R.string.rank_brackets_qualification == titleResId) {
                    // qualification depends on the discipline: AT gives FRO, GR gives 900 and
                    // anything else gives QUAL.
                    switch (this.disciplineCode) {
                        case "AT":
                            rankCode = "FRO";
                            break;
                        case "GR":
                            rankCode = "900";
                            break;
                        default:
                            rankCode = "QUAL";
                            break;
                    }
                } else if (R.string.rank_brackets_finals == titleResId) {
                    // finals gives 100 for GR and FNL otherwise. With 900 for GR qualification,
                    // these are the only numeric rank codes in this method.
                    rankCode = "GR".equals(this.disciplineCode) ? "100" : "FNL";
                } else if (R.string.rank_brackets_semifinals == titleResId) {
                    rankCode = "SFL";
                } else if (R.string.rank_brackets_quarterfinals == titleResId) {
                    rankCode = "QFL";
                } else if (R.string.rank_brackets_repechages == titleResId) {
                    // repechages gives RE; repechage_finals is not listed and comes back null.
                    rankCode = "RE";
                } else if (R.string.rank_brackets_first_round == titleResId) {
                    rankCode = "FRO";
                } else if (R.string.rank_brackets_second_round == titleResId) {
                    rankCode = "SRO";
                } else if (R.string.rank_brackets_preliminary == titleResId) {
                    rankCode = "PRE";
                } else if (R.string.rank_brackets_fencing_ranking_round == titleResId) {
                    rankCode = "FER";
                } else if (R.string.rank_brackets_swimming == titleResId) {
                    rankCode = "SW";
                } else if (R.string.rank_brackets_fencing_bonus_round == titleResId) {
                    rankCode = "FBR";
                } else if (R.string.rank_brackets_riding_show_jumping == titleResId) {
                    rankCode = "JP";
                } else if (R.string.rank_brackets_combined_r_s == titleResId) {
                    rankCode = "RS";
                } else if (R.string.rank_brackets_preliminary_round == titleResId) {
                    rankCode = "PRE";
                } else if (R.string.rank_brackets_grand_prix == titleResId) {
                    rankCode = "GP";
                } else if (R.string.rank_brackets_grand_prix_special == titleResId) {
                    rankCode = "GPS";
                } else if (R.string.rank_brackets_grand_prix_freestyle == titleResId) {
                    rankCode = "GPF";
                } else if (R.string.rank_brackets_qualification_1 == titleResId) {
                    rankCode = "QUAL1";
                } else if (R.string.rank_brackets_qualification_2 == titleResId) {
                    rankCode = "QUAL2";
                } else if (R.string.rank_brackets_qualification_3 == titleResId) {
                    rankCode = "QUAL3";
                } else if (R.string.rank_brackets_finals_round_a == titleResId) {
                    // finals_round_a and finals_round_b get FRA and FRB here, even though their
                    // reserve keys are the first and second round keys.
                    rankCode = "FRA";
                } else if (R.string.rank_brackets_finals_round_b == titleResId) {
                    rankCode = "FRB";
                } else if (R.string.rank_brackets_dressage == titleResId) {
                    rankCode = "DR";
                } else if (R.string.rank_brackets_cross_country == titleResId) {
                    rankCode = "CC";
                } else if (R.string.rank_brackets_jumping_qualifier == titleResId) {
                    rankCode = "JQ";
                } else if (R.string.rank_brackets_jumping_final == titleResId) {
                    rankCode = "JF";
                } else if (R.string.rank_brackets_round1 == titleResId) {
                    // round1 gives FRO for AT and R1 for every other discipline.
                    rankCode = "AT".equals(this.disciplineCode) ? "FRO" : "R1";
                } else if (R.string.rank_brackets_round2 == titleResId) {
                    rankCode = "R2";
                } else if (R.string.rank_brackets_pool_round == titleResId) {
                    // pool_round and round_of_pools send PRE, the same code as both preliminary
                    // titles, and group_round sends FRO like first_round.
                    rankCode = "PRE";
                } else if (R.string.rank_brackets_ranking_round == titleResId) {
                    rankCode = "RKR";
                } else if (R.string.rank_brackets_round1 == titleResId) {
                    rankCode = "FRO";
                } else if (R.string.rank_brackets_group_play_stage == titleResId) {
                    // group_play_stage shares GPS with grand_prix_special; their reserve keys
                    // still differ, GROUP_ROUND against GRAND_PRIX_SPECIAL.
                    rankCode = "GPS";
                } else if (R.string.rank_brackets_round_of_pools == titleResId) {
                    rankCode = "PRE";
                } else if (R.string.rank_brackets_group_round == titleResId) {
                    rankCode = "FRO";
                } else if (R.string.rank_brackets_final_standing == titleResId && "RO".equals(this.disciplineCode)) {
                    rankCode = "STD";
                }
            } else {
                // heats, seeding and first_repechanges skip the table above and all share QUAL.
                rankCode = "QUAL";
            }
        }
        return rankCode;
    }

    /**
     * Builds the server path for a discipline and a tab title, always in the form
     * /game/<code>_rankBracket or /game/<code>_finalList. CT and AT pick a suffixed code from the
     * document's special tab type, and RO is used unchanged. Other disciplines go through
     * getDisciplineCode, and only that group switches to _finalList for the final_standing title.
     * The result is null for a null or empty discipline.
     */
    public String getUrl(String discipline, int titleResId) {
        String str = null;
        if (!TextUtils.isEmpty(discipline)) {
            switch (discipline) {
                case "CT":
                    // With the OG2016 flag, the special tab type picks a CT suffix: 101 gives TR,
                    // 102 KR, 103 TM, 104 OM, and any other type none. Without the flag the path
                    // is always CT_PG. Example: type 102 under OG2016 gives
                    // /game/CT_KR_rankBracket.
                    if (this.isOg2016) {
                        switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                            case 101:
                                str = String.format("/game/%1$s_rankBracket", discipline + "_TR");
                                break;
                            case 102:
                                str = String.format("/game/%1$s_rankBracket", discipline + "_KR");
                                break;
                            case 103:
                                str = String.format("/game/%1$s_rankBracket", discipline + "_TM");
                                break;
                            case 104:
                                str = String.format("/game/%1$s_rankBracket", discipline + "_OM");
                                break;
                            default:
                                str = String.format("/game/%1$s_rankBracket", discipline);
                                break;
                        }
                        // This break keeps the OG2016 result from being overwritten by the _PG
                        // path below.
                        break;
                    }
                    str = String.format("/game/%1$s_rankBracket", discipline + "_PG");
                    break;
                case "AT":
                    // AT has no OG2016 branch. 801, 806, 807 and 808 share _RC, 804 and 809 share
                    // _JP, and 802, 803 and 805 each have their own suffix. Example: type 809
                    // gives /game/AT_JP_rankBracket.
                    switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                        case 801:
                        case 806:
                        case 807:
                        case 808:
                            str = String.format("/game/%1$s_rankBracket", discipline + "_RC");
                            break;
                        case 802:
                            str = String.format("/game/%1$s_rankBracket", discipline + "_RY");
                            break;
                        case 803:
                            str = String.format("/game/%1$s_rankBracket", discipline + "_TH");
                            break;
                        case 804:
                        case 809:
                            str = String.format("/game/%1$s_rankBracket", discipline + "_JP");
                            break;
                        case 805:
                            str = String.format("/game/%1$s_rankBracket", discipline + "_DE");
                            break;
                        default:
                            str = String.format("/game/%1$s_rankBracket", discipline);
                            break;
                    }
                    break;
                case "RO":
                    // RO always uses its plain rankBracket path, final_standing included, which
                    // pairs with getRankCode sending STD for that title only under RO.
                    str = String.format("/game/%1$s_rankBracket", discipline);
                    break;
                default:
                    // Example: discipline WB with a final_standing title gives /game/BK_finalList,
                    // and with any other title /game/BK_rankBracket.
                    str = titleResId == R.string.rank_brackets_final_standing
                            ? String.format("/game/%1$s_finalList", getDisciplineCode(discipline))
                            : String.format("/game/%1$s_rankBracket", getDisciplineCode(discipline));
                    break;
            }
        }
        return str;
    }

    /**
     * Rewrites certain discipline codes to the code used in request paths; any other code, and
     * null or empty input, comes back unchanged. WR becomes RU only when isOg2016 is false. Within
     * this class only getUrl's default branch calls it, so query parameters and the tab mapping
     * still see the raw code.
     */
    public String getDisciplineCode(String input) {
        if (!TextUtils.isEmpty(input)) {
            switch (input) {
                case "WB":
                    input = "BK";
                    break;
                case "FT":
                    input = "FB";
                    break;
                case "WF":
                    input = "FE";
                    break;
                case "WT":
                    input = "TE";
                    break;
                case "VS":
                    input = "VO";
                    break;
                case "PO":
                    input = "WL";
                    break;
                case "WR":
                    if (!this.isOg2016) {
                        input = "RU";
                    }
                    break;
                default:
                    break;
            }
        }
        return input;
    }

    // Maps the reserve key of a response to the tab index of the current discipline.
    public void onResponseResult(RankBracketsPagerAdapter mRankPagerAdapter, String reserve, ServerProtocolBase response, int toolbarSize) {
        // A null adapter, an empty key, or an empty document or discipline code drops the response
        // without touching any fragment. Example trace: key REQUEST_RESERVE_QUARTERFINALS,
        // discipline AR and an individual document under OG2016 select position 4. The same
        // document outside OG2016 selects 3, and a team document selects 2.
        if (mRankPagerAdapter != null && !TextUtils.isEmpty(reserve) && !TextUtils.isEmpty(this.documentCode) && !TextUtils.isEmpty(this.disciplineCode)) {
            // -1 means no tab. It stays -1 for any key or discipline not listed below, and the
            // check after the switch then skips the update.
            int mapJson = -1;
            // The position comes from the key and the raw discipline code alone, not from the
            // tabIndex the request was sent with. It is passed unchanged to the adapter's
            // getFragment.
            switch (reserve) {
                case "REQUEST_RESERVE_TABLE_OF_64":
                    // Only FE and JU place the table of 64, at position 0, with the table of 32
                    // one step later at 1.
                    switch (this.disciplineCode) {
                        case "FE":
                        case "JU":
                            mapJson = 0;
                            break;
                        default:
                            break;
                    }
                    break;
                case "REQUEST_RESERVE_TABLE_OF_32":
                    switch (this.disciplineCode) {
                        case "FE":
                        case "JU":
                            mapJson = 1;
                            break;
                        default:
                            break;
                    }
                    break;
                case "REQUEST_RESERVE_TABLE_OF_16":
                    // TABLE_OF_16 also receives the combined 1/8 finals and round_of_16 titles,
                    // since getReserveKey gives them this key. For FE the position is 2 for an
                    // individual document and 0 otherwise.
                    switch (this.disciplineCode) {
                        case "TK":
                            mapJson = 0;
                            break;
                        case "WR":
                        case "BV":
                        case "BD":
                            mapJson = 1;
                            break;
                        case "JU":
                            mapJson = 2;
                            break;
                        case "FE":
                            mapJson = RankBracketsTabMenu.getIsIndividual(this.documentCode) ? 2 : 0;
                            break;
                        default:
                            break;
                    }
                    break;
                case "REQUEST_RESERVE_QUARTERFINALS":
                    // Quarterfinal positions come in groups: ten disciplines at 1 and five at 2.
                    // The rest branch on individual status, the OG2016 flag or the special tab
                    // type. Example: TT under OG2016 gives 5 for an individual document and 1
                    // otherwise, and 2 outside OG2016.
                    switch (this.disciplineCode) {
                        case "CB":
                        case "FB":
                        case "TK":
                        case "HB":
                        case "WP":
                        case "HO":
                        case "WF":
                        case "GB":
                        case "BK":
                        case "VO":
                            mapJson = 1;
                            break;
                        case "RO":
                        case "WR":
                        case "BV":
                        case "RU":
                        case "WB":
                            mapJson = 2;
                            break;
                        case "FE":
                            mapJson = RankBracketsTabMenu.getIsIndividual(this.documentCode) ? 3 : 1;
                            break;
                        case "AR":
                            if (RankBracketsTabMenu.getIsIndividual(this.documentCode)) {
                                mapJson = this.isOg2016 ? 4 : 3;
                            } else {
                                mapJson = 2;
                            }
                            break;
                        case "BD":
                            mapJson = RankBracketsTabMenu.getIsIndividual(this.documentCode) ? 2 : 1;
                            break;
                        case "TT":
                            if (this.isOg2016) {
                                mapJson = RankBracketsTabMenu.getIsIndividual(this.documentCode) ? 5 : 1;
                            } else {
                                mapJson = 2;
                            }
                            break;
                        case "BX":
                            // BX branches on the special tab type: 301 gives 2, 302 gives 1, and
                            // any other type leaves -1.
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 301:
                                    mapJson = 2;
                                    break;
                                case 302:
                                    mapJson = 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "TE":
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 501:
                                    mapJson = 1;
                                    break;
                                case 502:
                                    mapJson = 2;
                                    break;
                                case 503:
                                    mapJson = 3;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "JU":
                            // For JU the OG2016 flag wins; this break exits the discipline switch
                            // before the special tab type is read.
                            if (this.isOg2016) {
                                mapJson = 3;
                                break;
                            }
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 301:
                                    mapJson = 1;
                                    break;
                                case 302:
                                    mapJson = 0;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "WT":
                            // WT reads six special tab types: 901 at 3, 902 and 903 at 2, 904 and
                            // 905 at 1, and 906 at 0. Semifinals and finals below keep the same
                            // pattern shifted up by one and by two.
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 901:
                                    mapJson = 3;
                                    break;
                                case 902:
                                case 903:
                                    mapJson = 2;
                                    break;
                                case 904:
                                case 905:
                                    mapJson = 1;
                                    break;
                                case 906:
                                    mapJson = 0;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "BO":
                            // BO places a quarterfinal only for type 907; 908 gets no quarterfinal
                            // position.
                            if (RankBracketsTabMenu.getSpecialTabType(this.documentCode) == 907) {
                                mapJson = 1;
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case "REQUEST_RESERVE_SEMIFINALS":
                    // Semifinals use the same scheme as quarterfinals, often one position later
                    // for the same discipline. For example, BK goes from 1 to 2, and AR individual
                    // under OG2016 goes from 4 to 5.
                    switch (this.disciplineCode) {
                        // CF, CS, SW, DV and SH have no quarterfinal case, so their semifinal sits
                        // at 1.
                        case "CF":
                        case "CS":
                        case "SW":
                        case "DV":
                        case "SH":
                            mapJson = 1;
                            break;
                        case "HB":
                        case "TK":
                        case "WP":
                        case "HO":
                        case "VO":
                        case "GB":
                        case "VS":
                        case "BK":
                        case "FB":
                        case "FT":
                            mapJson = 2;
                            break;
                        case "RO":
                        case "BV":
                            mapJson = 3;
                            break;
                        case "RU":
                        case "WB":
                            mapJson = 4;
                            break;
                        case "WR":
                            // WR is 3 under OG2016 and 2 otherwise.
                            mapJson = this.isOg2016 ? 3 : 2;
                            break;
                        case "FE":
                            mapJson = RankBracketsTabMenu.getIsIndividual(this.documentCode) ? 4 : 2;
                            break;
                        case "BD":
                            mapJson = RankBracketsTabMenu.getIsIndividual(this.documentCode) ? 3 : 2;
                            break;
                        case "WF":
                            mapJson = RankBracketsTabMenu.getIsIndividual(this.documentCode) ? 2 : 1;
                            break;
                        case "TT":
                            if (this.isOg2016) {
                                // TT under OG2016 places individual semifinals at 6 and team
                                // semifinals at 2; outside OG2016 they go to 3.
                                mapJson = RankBracketsTabMenu.getIsIndividual(this.documentCode) ? 6 : 2;
                            } else {
                                mapJson = 3;
                            }
                            break;
                        case "AR":
                            if (RankBracketsTabMenu.getIsIndividual(this.documentCode)) {
                                mapJson = this.isOg2016 ? 5 : 4;
                            } else {
                                mapJson = 3;
                            }
                            break;
                        case "CB":
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 301:
                                    mapJson = 2;
                                    break;
                                case 302:
                                    mapJson = 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "BX":
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 301:
                                    mapJson = 3;
                                    break;
                                case 302:
                                    mapJson = 2;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "TE":
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 501:
                                    mapJson = 2;
                                    break;
                                case 502:
                                    mapJson = 3;
                                    break;
                                case 503:
                                    mapJson = 4;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "JU":
                            if (this.isOg2016) {
                                mapJson = 4;
                                break;
                            }
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 301:
                                    mapJson = 2;
                                    break;
                                case 302:
                                    mapJson = 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "AT":
                            // AT places semifinals only for types 801 and 807.
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 801:
                                    mapJson = 1;
                                    break;
                                case 807:
                                    mapJson = 2;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "WT":
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 901:
                                    mapJson = 4;
                                    break;
                                case 902:
                                case 903:
                                    mapJson = 3;
                                    break;
                                case 904:
                                case 905:
                                    mapJson = 2;
                                    break;
                                case 906:
                                    mapJson = 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "BO":
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 907:
                                    mapJson = 2;
                                    break;
                                case 908:
                                    mapJson = 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case "REQUEST_RESERVE_FINALS":
                    // Finals positions: groups of disciplines at 1, 2, 3, 4 and 5, and the rest
                    // decided per discipline by the OG2016 flag, individual status or special tab
                    // type. Example: WP has semifinals at 2 and finals at 4.
                    switch (this.disciplineCode) {
                        case "GA":
                        case "GR":
                        case "SY":
                        case "GT":
                            mapJson = 1;
                            break;
                        case "CF":
                        case "CS":
                            mapJson = 2;
                            break;
                        case "HB":
                        case "VO":
                        case "HO":
                        case "TK":
                        case "GB":
                        case "VS":
                        case "BK":
                        case "FB":
                        case "FT":
                            mapJson = 3;
                            break;
                        case "BV":
                        case "WP":
                            mapJson = 4;
                            break;
                        case "MP":
                        case "RU":
                        case "WB":
                            mapJson = 5;
                            break;
                        case "RO":
                            // RO is 4 under OG2016 and 2 otherwise, and WR is 4 and 3.
                            mapJson = this.isOg2016 ? 4 : 2;
                            break;
                        case "WR":
                            mapJson = this.isOg2016 ? 4 : 3;
                            break;
                        case "FE":
                            mapJson = RankBracketsTabMenu.getIsIndividual(this.documentCode) ? 5 : 4;
                            break;
                        case "DV":
                            mapJson = RankBracketsTabMenu.getIsIndividual(this.documentCode) ? 2 : 0;
                            break;
                        case "BD":
                            mapJson = RankBracketsTabMenu.getIsIndividual(this.documentCode) ? 4 : 3;
                            break;
                        case "WF":
                            mapJson = RankBracketsTabMenu.getIsIndividual(this.documentCode) ? 3 : 2;
                            break;
                        case "SW":
                            // SW is 2 only for an individual document under OG2016; every other
                            // combination gives 1. Example: OG2016 with a team document gives 1.
                            mapJson = !this.isOg2016 || !RankBracketsTabMenu.getIsIndividual(this.documentCode) ? 1 : 2;
                            break;
                        case "TT":
                            if (this.isOg2016) {
                                // TT finals are 7 for individual and 3 for team under OG2016, and
                                // 4 otherwise, each one step after the semifinal positions 6, 2
                                // and 3.
                                mapJson = RankBracketsTabMenu.getIsIndividual(this.documentCode) ? 7 : 3;
                            } else {
                                mapJson = 4;
                            }
                            break;
                        case "AR":
                            if (RankBracketsTabMenu.getIsIndividual(this.documentCode)) {
                                mapJson = this.isOg2016 ? 6 : 5;
                            } else {
                                mapJson = 4;
                            }
                            break;
                        case "CB":
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 301:
                                    mapJson = 3;
                                    break;
                                case 302:
                                    mapJson = 2;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "BX":
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 301:
                                    mapJson = 4;
                                    break;
                                case 302:
                                    mapJson = 3;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "CT":
                            // CT finals are placed only for types 102, 103 and 106; 101, 104 and
                            // any other type give -1.
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 102:
                                    mapJson = 3;
                                    break;
                                case 103:
                                    mapJson = 2;
                                    break;
                                case 106:
                                    mapJson = 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "TE":
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 501:
                                    mapJson = 3;
                                    break;
                                case 502:
                                    mapJson = 4;
                                    break;
                                case 503:
                                    mapJson = 5;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "JU":
                            if (this.isOg2016) {
                                mapJson = 5;
                                break;
                            }
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 301:
                                    mapJson = 4;
                                    break;
                                case 302:
                                    mapJson = 3;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "SH":
                            // SH splits on 401 at 2 and 402 at 1.
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 401:
                                    mapJson = 2;
                                    break;
                                case 402:
                                    mapJson = 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "AT":
                            // AT finals: 801 at 2; 802, 803, 804 and 808 at 1; 807 at 3; and 809
                            // at 0.
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 801:
                                    mapJson = 2;
                                    break;
                                case 802:
                                case 803:
                                case 804:
                                case 808:
                                    mapJson = 1;
                                    break;
                                case 807:
                                    mapJson = 3;
                                    break;
                                case 809:
                                    mapJson = 0;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "WT":
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 901:
                                    mapJson = 5;
                                    break;
                                case 902:
                                case 903:
                                    mapJson = 4;
                                    break;
                                case 904:
                                case 905:
                                    mapJson = 3;
                                    break;
                                case 906:
                                    mapJson = 2;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "BO":
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 907:
                                    mapJson = 3;
                                    break;
                                case 908:
                                    mapJson = 2;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case "REQUEST_RESERVE_PLACEMENT":
                    // Only FE places a placement result, at 3.
                    if ("FE".equals(this.disciplineCode)) {
                        mapJson = 3;
                    }
                    break;
                case "REQUEST_RESERVE_QUALIFICATION":
                    // QUALIFICATION also carries the heats and seeding titles, and every listed
                    // discipline shows it first, at position 0.
                    switch (this.disciplineCode) {
                        case "AT":
                        case "CB":
                        case "CF":
                        case "CS":
                        case "CT":
                        case "GA":
                        case "GR":
                        case "GT":
                        case "RO":
                        case "SH":
                        case "SW":
                        case "WR":
                            mapJson = 0;
                            break;
                        default:
                            break;
                    }
                    break;
                case "REQUEST_RESERVE_REPECHAGES":
                    // Repechages also cover the first_repechanges and repechage_finals titles.
                    // They go to 1 for RO and CT, while JU uses 3 for type 301 and 2 for 302.
                    switch (this.disciplineCode) {
                        case "RO":
                        case "CT":
                            mapJson = 1;
                            break;
                        case "JU":
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 301:
                                    mapJson = 3;
                                    break;
                                case 302:
                                    mapJson = 2;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case "REQUEST_RESERVE_FIRST_ROUND":
                    switch (this.disciplineCode) {
                        case "FB":
                        case "TE":
                        case "WT":
                            mapJson = 0;
                            break;
                        case "TT":
                            // TT first round is 0 only for a team document under OG2016, and 1
                            // otherwise.
                            mapJson = this.isOg2016 && !RankBracketsTabMenu.getIsIndividual(this.documentCode) ? 0 : 1;
                            break;
                        case "CT":
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 102:
                                    mapJson = 0;
                                    break;
                                case 103:
                                    mapJson = 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "EQ":
                            // EQ places first and second rounds only for types 702, at 3 and 4,
                            // and 705, at 0 and 1.
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 702:
                                    mapJson = 3;
                                    break;
                                case 705:
                                    mapJson = 0;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "AT":
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 801:
                                case 802:
                                case 808:
                                    mapJson = 0;
                                    break;
                                case 807:
                                    mapJson = 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case "REQUEST_RESERVE_SECOND_ROUND":
                    switch (this.disciplineCode) {
                        case "TE":
                        case "WT":
                            mapJson = 1;
                            break;
                        case "CT":
                        case "TT":
                            mapJson = 2;
                            break;
                        case "EQ":
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 702:
                                    mapJson = 4;
                                    break;
                                case 705:
                                    mapJson = 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case "REQUEST_RESERVE_THIRD_ROUND":
                    switch (this.disciplineCode) {
                        case "TE":
                        case "WT":
                            mapJson = 2;
                            break;
                        case "TT":
                            mapJson = 3;
                            break;
                        default:
                            break;
                    }
                    break;
                case "REQUEST_RESERVE_FOURTH_ROUND":
                    if ("TT".equals(this.disciplineCode)) {
                        mapJson = 4;
                    }
                    break;
                case "REQUEST_RESERVE_PRELIMINARY":
                    // PRELIMINARY also carries the preliminary_round title, and each listed
                    // discipline puts it at 0.
                    switch (this.disciplineCode) {
                        case "AT":
                        case "BK":
                        case "BO":
                        case "BV":
                        case "DV":
                        case "GB":
                        case "HB":
                        case "HO":
                        case "SY":
                        case "TT":
                        case "VO":
                        case "VS":
                        case "WB":
                        case "WP":
                            mapJson = 0;
                            break;
                        default:
                            break;
                    }
                    break;
                case "REQUEST_RESERVE_PRELIMINARIES_ROUND_OF_32":
                    // The round-of-32 preliminaries key is only produced for type 301 at tab 0.
                    // ROUND_OF_16 then sits at 1 for 301 and at 0 for 302, which matches how
                    // getReserveKey chose the key by tab index.
                    if ("BX".equals(this.disciplineCode)) {
                        mapJson = 0;
                    }
                    break;
                case "REQUEST_RESERVE_PRELIMINARIES_ROUND_OF_16":
                    if ("BX".equals(this.disciplineCode)) {
                        switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                            case 301:
                                mapJson = 1;
                                break;
                            case 302:
                                mapJson = 0;
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case "REQUEST_RESERVE_FINAL_STANDING":
                    // Final standing follows the finals position for these disciplines. Example:
                    // BK finals at 3 and final standing at 4, and WP finals at 4 and final
                    // standing at 5.
                    switch (this.disciplineCode) {
                        case "HB":
                        case "HO":
                        case "VO":
                        case "TK":
                        case "FB":
                        case "FT":
                        case "GB":
                        case "VS":
                        case "BK":
                            mapJson = 4;
                            break;
                        case "BV":
                        case "WP":
                            mapJson = 5;
                            break;
                        case "RU":
                        case "WB":
                            mapJson = 6;
                            break;
                        case "WR":
                            mapJson = this.isOg2016 ? 5 : 4;
                            break;
                        case "RO":
                            mapJson = this.isOg2016 ? 5 : 3;
                            break;
                        case "TT":
                            if (this.isOg2016) {
                                mapJson = RankBracketsTabMenu.getIsIndividual(this.documentCode) ? 8 : 4;
                            } else {
                                mapJson = 5;
                            }
                            break;
                        case "BX":
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 301:
                                    mapJson = 5;
                                    break;
                                case 302:
                                    mapJson = 4;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "JU":
                            if (this.isOg2016) {
                                mapJson = 6;
                                break;
                            }
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 301:
                                    mapJson = 5;
                                    break;
                                case 302:
                                    mapJson = 4;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "BO":
                            switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                                case 907:
                                    mapJson = 4;
                                    break;
                                case 908:
                                    mapJson = 3;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case "REQUEST_RESERVE_SWIMMING":
                    // MP uses four ranking keys at positions 1 to 4, in the order swimming,
                    // fencing bonus round, riding show jumping, combined. Its group round key is
                    // at 0 and its finals at 5.
                    if ("MP".equals(this.disciplineCode)) {
                        mapJson = 1;
                    }
                    break;
                case "REQUEST_RESERVE_FENCING_BONUS_ROUND":
                    if ("MP".equals(this.disciplineCode)) {
                        mapJson = 2;
                    }
                    break;
                case "REQUEST_RESERVE_RIDING_SHOW_JUMPING":
                    if ("MP".equals(this.disciplineCode)) {
                        mapJson = 3;
                    }
                    break;
                case "REQUEST_RESERVE_COMBINED_R_S":
                    if ("MP".equals(this.disciplineCode)) {
                        mapJson = 4;
                    }
                    break;
                case "REQUEST_RESERVE_GRAND_PRIX":
                    // EQ reuses positions 0 to 2 for three sets of keys: grand prix, special and
                    // freestyle; qualification 1 to 3; and dressage, cross country and jumping
                    // qualifier.
                    if ("EQ".equals(this.disciplineCode)) {
                        mapJson = 0;
                    }
                    break;
                case "REQUEST_RESERVE_GRAND_PRIX_SPECIAL":
                    if ("EQ".equals(this.disciplineCode)) {
                        mapJson = 1;
                    }
                    break;
                case "REQUEST_RESERVE_GRAND_PRIX_FREESTYLE":
                    if ("EQ".equals(this.disciplineCode)) {
                        mapJson = 2;
                    }
                    break;
                case "REQUEST_RESERVE_QUALIFICATION_1":
                    if ("EQ".equals(this.disciplineCode)) {
                        mapJson = 0;
                    }
                    break;
                case "REQUEST_RESERVE_QUALIFICATION_2":
                    if ("EQ".equals(this.disciplineCode)) {
                        mapJson = 1;
                    }
                    break;
                case "REQUEST_RESERVE_QUALIFICATION_3":
                    if ("EQ".equals(this.disciplineCode)) {
                        mapJson = 2;
                    }
                    break;
                case "REQUEST_RESERVE_DRESSAGE":
                    if ("EQ".equals(this.disciplineCode)) {
                        mapJson = 0;
                    }
                    break;
                case "REQUEST_RESERVE_CROSS_COUNTRY":
                    if ("EQ".equals(this.disciplineCode)) {
                        mapJson = 1;
                    }
                    break;
                case "REQUEST_RESERVE_JUMPING_QUALIFIER":
                    if ("EQ".equals(this.disciplineCode)) {
                        mapJson = 2;
                    }
                    break;
                case "REQUEST_RESERVE_JUMPING_FINAL":
                    if ("EQ".equals(this.disciplineCode)) {
                        // The jumping final depends on the type: 703 at 3, 706 at 2, and any other
                        // type explicitly -1.
                        switch (RankBracketsTabMenu.getSpecialTabType(this.documentCode)) {
                            case 703:
                                mapJson = 3;
                                break;
                            case 706:
                                mapJson = 2;
                                break;
                            default:
                                mapJson = -1;
                                break;
                        }
                    }
                    break;
                case "REQUEST_RESERVE_PLACING_5_8":
                    // PLACING_5_8 covers the placing_5_8, playoff_5_8 and placing_5th_8th titles.
                    // It is 1 for FB, FT, WR and VS, 3 for RU, WP and WB, and -1 for the rest.
                    switch (this.disciplineCode) {
                        case "FB":
                        case "FT":
                        case "WR":
                        case "VS":
                            mapJson = 1;
                            break;
                        case "RU":
                        case "WP":
                        case "WB":
                            mapJson = 3;
                            break;
                        default:
                            mapJson = -1;
                            break;
                    }
                    break;
                case "REQUEST_RESERVE_PLACING_9_12":
                    // PLACING_9_12 covers placing_9_12 and playoff_9_12 and is placed only for RU
                    // and WB.
                    switch (this.disciplineCode) {
                        case "RU":
                        case "WB":
                            mapJson = 1;
                            break;
                        default:
                            mapJson = -1;
                            break;
                    }
                    break;
                case "REQUEST_RESERVE_PLACING_9_10":
                    if ("WB".equals(this.disciplineCode)) {
                        mapJson = 1;
                    }
                    break;
                case "REQUEST_RESERVE_ELIMINATION_ROUND_32":
                    // The three elimination round keys only apply to AR. Round 32 is at 1, and
                    // round 16 is at 2 under OG2016 or 1 otherwise. Round 8 is at 3 or 2 for
                    // individual documents and at 1 for team documents.
                    if ("AR".equals(this.disciplineCode)) {
                        mapJson = 1;
                    }
                    break;
                case "REQUEST_RESERVE_ELIMINATION_ROUND_16":
                    if ("AR".equals(this.disciplineCode)) {
                        mapJson = this.isOg2016 ? 2 : 1;
                    }
                    break;
                case "REQUEST_RESERVE_ELIMINATION_ROUND_8":
                    if ("AR".equals(this.disciplineCode)) {
                        if (RankBracketsTabMenu.getIsIndividual(this.documentCode)) {
                            mapJson = this.isOg2016 ? 3 : 2;
                        } else {
                            mapJson = 1;
                        }
                    }
                    break;
                case "REQUEST_RESERVE_ELIMINATION":
                    // The plain elimination key maps only for JU, at 0.
                    if ("JU".equals(this.disciplineCode)) {
                        mapJson = 0;
                    }
                    break;
                case "REQUEST_RESERVE_GROUP_ROUND":
                    // GROUP_ROUND is shared by six group-style titles and sits at 0 for each
                    // listed discipline.
                    switch (this.disciplineCode) {
                        case "AR":
                        case "BD":
                        case "FB":
                        case "FT":
                        case "MP":
                        case "RU":
                        case "WF":
                        case "WR":
                            mapJson = 0;
                            break;
                        default:
                            break;
                    }
                    break;
                case "REQUEST_RESERVE_HAS_NO_TAB":
                    // A key from the empty_msg placeholder title goes to position 0 for any
                    // discipline.
                    mapJson = 0;
                    break;
                default:
                    break;
            }
            // Only a non-negative position touches the adapter, and a null from getFragment also
            // drops the response.
            if (mapJson >= 0) {
                RankBracketsTabFragment rankBracketsTabFragment = mRankPagerAdapter.getFragment(mapJson);
                if (rankBracketsTabFragment != null) {
                    // These setters run before setDetailData, so the fragment already holds the
                    // discipline, document, toolbar size and highest data position when the
                    // response is handed over.
                    rankBracketsTabFragment.setDisciplineCode(this.disciplineCode);
                    rankBracketsTabFragment.setDocumentCode(this.documentCode);
                    rankBracketsTabFragment.setToolbarSize(toolbarSize);
                    // This passes the adapter's value as it was before this response; the loop
                    // below only updates earlier tabs.
                    rankBracketsTabFragment.setMaxTabIndexHasData(mRankPagerAdapter.getMaxTabIndexHasData());
                    rankBracketsTabFragment.setDetailData(response, reserve);
                    // If this tab now holds data and the adapter's isMaxTabIndexHasData accepts
                    // its position, every earlier tab, positions 0 to mapJson - 1, is told that
                    // mapJson is the highest position with data and refreshes its empty text.
                    // Example: data arriving for position 3 updates fragments 0, 1 and 2;
                    // fragments after 3 are left as they were.
                    if (!rankBracketsTabFragment.isDataEmpty() && mRankPagerAdapter.isMaxTabIndexHasData(mapJson)) {
                        for (int i = 0; i < mapJson; i++) {
                            RankBracketsTabFragment fragment = mRankPagerAdapter.getFragment(i);
                            if (fragment != null) {
                                fragment.setMaxTabIndexHasData(mapJson);
                                fragment.updateEmptyText();
                            }
                        }
                    }
                }
            }
        }
    }
}
