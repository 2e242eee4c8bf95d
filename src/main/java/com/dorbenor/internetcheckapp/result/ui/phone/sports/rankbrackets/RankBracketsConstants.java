/*
 * Holds shared constants of four kinds: request keys whose text equals the constant's own name,
 * short rank and bracket codes, result-code suffixes, and int tags written in hex for medal
 * counts, rival positions, layout types, match types and special tab types. Nothing here holds
 * state or behaviour. Every member is a public static final String or int set from a literal, so
 * Java inlines each value into the classes that read it, and changing a value means rebuilding
 * those classes. Some values repeat across groups, so a value alone does not always tell which
 * constant produced it.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets;

public class RankBracketsConstants {

    /**
     * Each REQUEST_RESERVE_ key in this class has text identical to its constant name, so a key
     * read back from logs or a map can be matched to its constant by eye.
     */
    public static final String REQUEST_RESERVE_HAS_NO_TAB = "REQUEST_RESERVE_HAS_NO_TAB";

    /**
     * These keys are plain strings, so they compare by content with equals; two keys with the same
     * text would be indistinguishable.
     */
    public static final String REQUEST_RESERVE_CLASSIFICATION = "REQUEST_RESERVE_CLASSIFICATION";
    public static final String REQUEST_RESERVE_PLACEMENT = "REQUEST_RESERVE_PLACEMENT";
    public static final String REQUEST_RESERVE_QUALIFICATION = "REQUEST_RESERVE_QUALIFICATION";
    public static final String REQUEST_RESERVE_PRELIMINARY = "REQUEST_RESERVE_PRELIMINARY";
    public static final String REQUEST_RESERVE_ELIMINATION = "REQUEST_RESERVE_ELIMINATION";
    public static final String REQUEST_RESERVE_GROUP_ROUND = "REQUEST_RESERVE_GROUP_ROUND";
    public static final String REQUEST_RESERVE_REPECHAGES = "REQUEST_RESERVE_REPECHAGES";
    public static final String REQUEST_RESERVE_PLACING_5_8= "REQUEST_RESERVE_PLACING_5_8";
    public static final String REQUEST_RESERVE_PLACING_9_10= "REQUEST_RESERVE_PLACING_9_10";
    public static final String REQUEST_RESERVE_PLACING_9_12 = "REQUEST_RESERVE_PLACING_9_12";

    public static final String REQUEST_RESERVE_FINAL_STANDING = "REQUEST_RESERVE_FINAL_STANDING";

    /**
     * The two medal-count tags are adjacent values, 0xDE and 0xDF.
     */
    public static final int MEDAL_COUNT_LESS_THEN_3 = 0xDE;
    public static final int MEDAL_COUNT_OVER_THEN_3 = 0xDF;

    /**
     * The rival-type values are not in declaration order: SITUATED_DOWN is 0xE9 and SITUATED_UP is
     * 0xEA. Code that relies on numeric order must use the values, not the order of the lines.
     */
    public static final int RIVAL_TYPE_NO_RIVAL = 0xE8;
    public static final int RIVAL_TYPE_SITUATED_UP = 0xEA;
    public static final int RIVAL_TYPE_SITUATED_DOWN = 0xE9;

    /**
     * The layout types form one unbroken run of ten values from 0x396 to 0x39F. No other int
     * constant here falls inside that range, so none of these collides with a tag from another
     * group.
     */
    public static final int LAYOUT_TYPE_RANK_TABLE = 0x396;
	public static final int LAYOUT_TYPE_BRACKETS_NORMAL = 0x397;
    public static final int LAYOUT_TYPE_BRACKETS_PLACEMENT = 0x398;
    public static final int LAYOUT_TYPE_BRACKETS_FINAL = 0x399;
    public static final int LAYOUT_TYPE_BRACKETS_QUALIFICATION = 0x39A;
    public static final int LAYOUT_TYPE_ADDITIONAL_BOTTOM_BUTTON = 0x39B;
    public static final int LAYOUT_TYPE_ADDITIONAL_INFORMATION_DIVIDER = 0x39C;
    public static final int LAYOUT_TYPE_ADDITIONAL_INFORMATION_LEGEND = 0x39D;
    public static final int LAYOUT_TYPE_ADDITIONAL_INFORMATION_COPYRIGHT = 0x39E;
    public static final int LAYOUT_TYPE_EMPTY = 0x39F;

    /**
     * MATCH_TYPE_SINGLE and MATCH_TYPE_DOUBLE share 0xC9 and 0xCA with SPECIAL_TAB_TYPE_SY_DUETS
     * and SPECIAL_TAB_TYPE_SY_TEAM. A single int variable holding 0xC9 cannot by itself say which
     * of the two groups it belongs to.
     */
    public static final int MATCH_TYPE_SINGLE = 0xC9;
    public static final int MATCH_TYPE_DOUBLE = 0xCA;
    public static final int MATCH_TYPE_TEAM = 0xCB;



    /**
     * The semifinal flags are the pair 0x191 and 0x192. The quarterfinal flags further down are
     * the separate pair 0x38B and 0x38C.
     */
    public static final int SPECIAL_TAB_TYPE_HAS_SEMIFINALS = 0x191;
    public static final int SPECIAL_TAB_TYPE_HAS_NOT_SEMIFINALS = 0x192;

    /**
     * These round and table keys follow the same rule as the keys above: each text equals its
     * constant name.
     */
    public static final String REQUEST_RESERVE_TABLE_OF_64 = "REQUEST_RESERVE_TABLE_OF_64";
    public static final String REQUEST_RESERVE_TABLE_OF_32 = "REQUEST_RESERVE_TABLE_OF_32";
    public static final String REQUEST_RESERVE_TABLE_OF_16 = "REQUEST_RESERVE_TABLE_OF_16";
    public static final String REQUEST_RESERVE_QUARTERFINALS = "REQUEST_RESERVE_QUARTERFINALS";
    public static final String REQUEST_RESERVE_SEMIFINALS = "REQUEST_RESERVE_SEMIFINALS";
    public static final String REQUEST_RESERVE_FINALS = "REQUEST_RESERVE_FINALS";

    /**
     * The ROUND_OF_ and ROUND_ suffixes are part of the key text itself, so the 16, 32 and 8 here
     * are characters, not numbers to parse.
     */
    public static final String REQUEST_RESERVE_PRELIMINARIES_ROUND_OF_16 = "REQUEST_RESERVE_PRELIMINARIES_ROUND_OF_16";
    public static final String REQUEST_RESERVE_PRELIMINARIES_ROUND_OF_32 = "REQUEST_RESERVE_PRELIMINARIES_ROUND_OF_32";
    public static final String REQUEST_RESERVE_ELIMINATION_ROUND_32 = "REQUEST_RESERVE_ELIMINATION_ROUND_32";
    public static final String REQUEST_RESERVE_ELIMINATION_ROUND_16 = "REQUEST_RESERVE_ELIMINATION_ROUND_16";
    public static final String REQUEST_RESERVE_ELIMINATION_ROUND_8 = "REQUEST_RESERVE_ELIMINATION_ROUND_8";
    public static final String REQUEST_RESERVE_QUALIFICATION_1 = "REQUEST_RESERVE_QUALIFICATION_1";
    public static final String REQUEST_RESERVE_QUALIFICATION_2 = "REQUEST_RESERVE_QUALIFICATION_2";
    public static final String REQUEST_RESERVE_QUALIFICATION_3 = "REQUEST_RESERVE_QUALIFICATION_3";
    public static final String REQUEST_RESERVE_FIRST_ROUND = "REQUEST_RESERVE_FIRST_ROUND";
    public static final String REQUEST_RESERVE_SECOND_ROUND = "REQUEST_RESERVE_SECOND_ROUND";
    public static final String REQUEST_RESERVE_THIRD_ROUND = "REQUEST_RESERVE_THIRD_ROUND";
    public static final String REQUEST_RESERVE_FOURTH_ROUND = "REQUEST_RESERVE_FOURTH_ROUND";

    /**
     * These discipline keys also keep text equal to the constant name, so adding one means
     * choosing a name that is not already taken.
     */
    public static final String REQUEST_RESERVE_GRAND_PRIX = "REQUEST_RESERVE_GRAND_PRIX";
    public static final String REQUEST_RESERVE_COMBINED_R_S = "REQUEST_RESERVE_COMBINED_R_S";
    public static final String REQUEST_RESERVE_GRAND_PRIX_SPECIAL = "REQUEST_RESERVE_GRAND_PRIX_SPECIAL";
    public static final String REQUEST_RESERVE_GRAND_PRIX_FREESTYLE = "REQUEST_RESERVE_GRAND_PRIX_FREESTYLE";
    public static final String REQUEST_RESERVE_FENCING_BONUS_ROUND = "REQUEST_RESERVE_FENCING_BONUS_ROUND";
    public static final String REQUEST_RESERVE_JUMPING_QUALIFIER = "REQUEST_RESERVE_JUMPING_QUALIFIER";
    public static final String REQUEST_RESERVE_JUMPING_FINAL = "REQUEST_RESERVE_JUMPING_FINAL";

    public static final String REQUEST_RESERVE_RIDING_SHOW_JUMPING = "REQUEST_RESERVE_RIDING_SHOW_JUMPING";
    public static final String REQUEST_RESERVE_DRESSAGE = "REQUEST_RESERVE_DRESSAGE";
    public static final String REQUEST_RESERVE_CROSS_COUNTRY = "REQUEST_RESERVE_CROSS_COUNTRY";
    public static final String REQUEST_RESERVE_SWIMMING = "REQUEST_RESERVE_SWIMMING";

    /**
     * From here on the values are short codes rather than names. Some equal a BRACKET_CODE_ value
     * below: FNL, QUAL, PRE, QFL and SFL each appear in both groups.
     */
    public static final String RANK_CODE_FINAL_STANDING = "STD";
    public static final String RANK_CODE_FINALS = "FNL";
    /**
     * "100" and the later "900" are held as String, so they match only the exact text. For
     * example, "0100" or an int 100 would not be equal to this constant.
     */
    public static final String RANK_CODE_FINALS_GR = "100";
    public static final String RANK_CODE_QUALIFICATION_1 = "QUAL1";
    public static final String RANK_CODE_QUALIFICATION_2 = "QUAL2";
    public static final String RANK_CODE_QUALIFICATION_3 = "QUAL3";
    public static final String RANK_CODE_FIRST_ROUND = "FRO";
    public static final String RANK_CODE_SECOND_ROUND = "SRO";

    /**
     * Each result code is an underscore followed by two capital letters. That keeps "_JP" distinct
     * from the bare rank code "JP" further down. The lowercase l in RESUlT is part of these
     * constant names.
     */
    public static final String RESUlT_CODE_DE = "_DE";
    public static final String RESUlT_CODE_JP = "_JP";
    public static final String RESUlT_CODE_KR = "_KR";
    public static final String RESUlT_CODE_RC = "_RC";
    public static final String RESUlT_CODE_RY = "_RY";
    public static final String RESUlT_CODE_TH = "_TH";
    public static final String RESUlT_CODE_TM = "_TM";
    public static final String RESUlT_CODE_TR = "_TR";
    public static final String RESUlT_CODE_OM = "_OM";


    /**
     * Rank codes vary in length from two to five characters, so code comparing them must use the
     * whole string, not a fixed-width prefix.
     */
    public static final String RANK_CODE_FINAL_ROUND_A = "FRA";
    public static final String RANK_CODE_FINAL_ROUND_B = "FRB";
    public static final String RANK_CODE_PRELIMINARY_PRE = "PRE";
    public static final String RANK_CODE_RANKING_ROUND = "RKR";
    public static final String RANK_CODE_ROUND_1 = "R1";
    public static final String RANK_CODE_ROUND_2 = "R2";
    public static final String RANK_CODE_QUAL = "QUAL";

    /**
     * RANK_CODE_QUAL_GR is the string "900". It shares its digits with no int here, since the int
     * constants hold hex literals, not these strings.
     */
    public static final String RANK_CODE_QUAL_GR = "900";
    public static final String RANK_CODE_QUARTERFINALS = "QFL";
    public static final String RANK_CODE_SEMIFINALS = "SFL";
    public static final String RANK_CODE_REPECHAGES = "RE";

    /**
     * RANK_CODE_GRAND_PRIX_SPECIAL is "GPS", the same text as RANK_CODE_GROUP_PLAY_STAGE further
     * down. A comparison against either constant matches both.
     */
    public static final String RANK_CODE_GRAND_PRIX = "GP";
    public static final String RANK_CODE_COMBINED_R_S = "RS";
    public static final String RANK_CODE_GRAND_PRIX_SPECIAL = "GPS";
    public static final String RANK_CODE_GRAND_PRIX_FREESTYLE = "GPF";
    public static final String RANK_CODE_FENCING_BONUS_ROUND = "FBR";
    public static final String RANK_CODE_FENCING_RANKING_ROUND = "FER";
    public static final String RANK_CODE_JUMPING_QUALIFIER = "JQ";
    public static final String RANK_CODE_JUMPING_FINAL = "JF";
    public static final String RANK_CODE_RIDING_SHOW_JUMPING = "JP";
    public static final String RANK_CODE_DRESSAGE = "DR";
    public static final String RANK_CODE_CROSS_COUNTRY = "CC";
    public static final String RANK_CODE_SWIMMING = "SW";

    /**
     * Bracket codes sit apart from the rank codes, though several values overlap with them. For
     * example, BRACKET_CODE_FINALS and RANK_CODE_FINALS are both "FNL".
     */
    public static final String BRACKET_CODE_TABLE_OF_64 = "R64";
    public static final String BRACKET_CODE_TABLE_OF_32 = "R32";
    public static final String BRACKET_CODE_TABLE_OF_16 = "R16";
    public static final String BRACKET_CODE_FINALS = "FNL";
    public static final String BRACKET_CODE_QUAL = "QUAL";
    /**
     * The numbered round codes put the digit first ("1R") while the rank codes above put it last
     * ("R1"), so the two forms never compare equal.
     */
    public static final String BRACKET_CODE_FIRST_ROUND = "1R";
    public static final String BRACKET_CODE_SECOND_ROUND = "2R";
    public static final String BRACKET_CODE_THIRD_ROUND = "3R";
    public static final String BRACKET_CODE_FOURTH_ROUND = "4R";
    public static final String BRACKET_CODE_PRELIMINARY = "PRE";
    public static final String BRACKET_CODE_QUARTERFINALS = "QFL";
    public static final String BRACKET_CODE_SEMIFINALS = "SFL";
    /**
     * The three repechage codes share the prefix RPC, so a startsWith("RPC") check matches all
     * three, while equals tells them apart.
     */
    public static final String BRACKET_CODE_REPECHAGES = "RPC";
    public static final String BRACKET_CODE_REPECHAGES_GROUP = "RPCG";
    public static final String BRACKET_CODE_REPECHAGES_FINALS = "RPCF";
    public static final String BRACKET_CODE_CLASSIFICATION = "CLA";
    public static final String BRACKET_CODE_PLACEMENT = "PLC";
    /**
     * These placing codes use an underscore between the bounds. For example, "5_8" is the literal
     * text for the 5–8 range and is not split by this class.
     */
    public static final String BRACKET_CODE_5_8= "5_8";
    public static final String BRACKET_CODE_9_10= "9_10";
    public static final String BRACKET_CODE_9_12 = "9_12";
    /**
     * This code has the same text as RANK_CODE_GRAND_PRIX_SPECIAL above.
     */
    public static final String RANK_CODE_GROUP_PLAY_STAGE = "GPS";


    /**
     * The AT_ tab types run without gaps from 0x321 to 0x329, nine values in all.
     */
    public static final int SPECIAL_TAB_TYPE_AT_RC = 0x321;
    public static final int SPECIAL_TAB_TYPE_AT_RY = 0x322;
    public static final int SPECIAL_TAB_TYPE_AT_TH = 0x323;
    public static final int SPECIAL_TAB_TYPE_AT_JP = 0x324;
    public static final int SPECIAL_TAB_TYPE_AT_DE = 0x325;
    public static final int SPECIAL_TAB_TYPE_AT_RC_HAS_NO_TAB = 0x326;
    public static final int SPECIAL_TAB_TYPE_AT_RC_HAS_PRELIMINARY = 0x327;
    public static final int SPECIAL_TAB_TYPE_AT_RC_HAS_NO_SEMIFINALS = 0x328;
    public static final int SPECIAL_TAB_TYPE_AT_JP_HAS_NO_TAB = 0x329;

    /**
     * These two values, 0xC9 and 0xCA, equal MATCH_TYPE_SINGLE and MATCH_TYPE_DOUBLE.
     */
    public static final int SPECIAL_TAB_TYPE_SY_DUETS = 0xC9;
    public static final int SPECIAL_TAB_TYPE_SY_TEAM = 0xCA;

    /**
     * The CT_ tab types are the contiguous run 0x65 to 0x6A. The last two are the has-no-tab and
     * has-tab pair.
     */
    public static final int SPECIAL_TAB_TYPE_CT_INDIVIDUAL_SPRINT = 0x65;
    public static final int SPECIAL_TAB_TYPE_CT_KEIRIN = 0x66;
    public static final int SPECIAL_TAB_TYPE_CT_TEAM = 0x67;
    public static final int SPECIAL_TAB_TYPE_CT_OMNIUM = 0x68;
    public static final int SPECIAL_TAB_TYPE_CT_HAS_NO_TAB = 0x69;
    public static final int SPECIAL_TAB_TYPE_CT_HAS_TAB = 0x6A;

    /**
     * The TE_ tab types are three consecutive values, 0x1F5 to 0x1F7, in the order of their round
     * numbers.
     */
    public static final int SPECIAL_TAB_TYPE_TE_1ROUND = 0x1F5;
    public static final int SPECIAL_TAB_TYPE_TE_2ROUND = 0x1F6;
    public static final int SPECIAL_TAB_TYPE_TE_3ROUND = 0x1F7;

    /**
     * The individual and team tags are the adjacent pair 0x259 and 0x25A.
     */
    public static final int SPECIAL_TAB_TYPE_INDIVIDUAL = 0x259;
    public static final int SPECIAL_TAB_TYPE_TEAM = 0x25A;

    /**
     * The EQ_ values run from 0x2BD to 0x2C2. The three individual variants come first and the
     * three team variants follow in the same discipline order.
     */
    public static final int SPECIAL_TAB_TYPE_EQ_DRESSAGE_INDIVIDUAL = 0x2BD;
    public static final int SPECIAL_TAB_TYPE_EQ_JUMPING_INDIVIDUAL = 0x2BE;
    public static final int SPECIAL_TAB_TYPE_EQ_EVENTING_INDIVIDUAL = 0x2BF;
    public static final int SPECIAL_TAB_TYPE_EQ_DRESSAGE_TEAM = 0x2C0;
    public static final int SPECIAL_TAB_TYPE_EQ_JUMPING_TEAM = 0x2C1;
    public static final int SPECIAL_TAB_TYPE_EQ_EVENTING_TEAM = 0x2C2;

    /**
     * The men and women tags are the adjacent pair 0x12D and 0x12E.
     */
    public static final int SPECIAL_TAB_TYPE_MEN = 0x12D;
    public static final int SPECIAL_TAB_TYPE_WOMEN = 0x12E;

    /**
     * The WT_ values run from 0x385 to 0x38A, alternating individual and double for men, women and
     * mix.
     */
    public static final int SPECIAL_TAB_TYPE_WT_MEN_INDIVIDUAL = 0x385;
    public static final int SPECIAL_TAB_TYPE_WT_MEN_DOUBLE = 0x386;
    public static final int SPECIAL_TAB_TYPE_WT_WOMEN_INDIVIDUAL = 0x387;
    public static final int SPECIAL_TAB_TYPE_WT_WOMEN_DOUBLE = 0x388;
    public static final int SPECIAL_TAB_TYPE_WT_MIX_INDIVIDUAL = 0x389;
    public static final int SPECIAL_TAB_TYPE_WT_MIX_DOUBLE = 0x38A;

    /**
     * This pair continues straight after the WT_ run, at 0x38B and 0x38C, and sits just below the
     * layout types that start at 0x396.
     */
    public static final int SPECIAL_TAB_TYPE_HAS_QUARTERFINALS = 0x38B;
    public static final int SPECIAL_TAB_TYPE_HAS_NOT_QUARTERFINALS = 0x38C;
}
