/*
 * Parses table cell strings that carry bracketed codes. The constants name those codes, the two
 * getValueSeparate overloads split a value at "[#]" or "[$]" separators, and the other helpers
 * find athlete and NOC codes by substring search. Every method is static and keeps no state, and
 * each one treats null or empty input as holding no data.
 */
package com.dorbenor.internetcheckapp.result.common.table.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class TableSeparateCode {
    public static final String TABLE_CODE_TYPE_100 = "[@]100";
    public static final String TABLE_CODE_TYPE_101 = "[@]101";
    public static final String TABLE_CODE_TYPE_200 = "[@]200";
    public static final String TABLE_CODE_TYPE_301 = "[@]301";
    public static final String TABLE_CODE_TYPE_302 = "[@]302";
    public static final String TABLE_CODE_TYPE_303 = "[@]303";
    public static final String TABLE_CODE_TYPE_304 = "[@]304";
    public static final String TABLE_CODE_TYPE_305 = "[@]305";
    public static final String TABLE_CODE_TYPE_306 = "[@]306";
    public static final String TABLE_CODE_TYPE_307 = "[@]307";
    public static final String TABLE_CODE_TYPE_314 = "[@]314";
    public static final String TABLE_CODE_TYPE_315 = "[@]315";
    public static final String TABLE_CODE_TYPE_316 = "[@]316";
    public static final String TABLE_CODE_TYPE_317 = "[@]317";
    public static final String TABLE_CODE_TYPE_318 = "[@]318";
    public static final String TABLE_CODE_TYPE_319 = "[@]319";
    public static final String TABLE_CODE_TYPE_320 = "[@]320";
    public static final String TABLE_CODE_TYPE_321 = "[@]321";
    public static final String TABLE_CODE_TYPE_322 = "[@]322";
    public static final String TABLE_CODE_TYPE_323 = "[@]323";
    public static final String TABLE_CODE_TYPE_AG = "[AG]";
    public static final String TABLE_CODE_TYPE_AI = "[AI]";
    public static final String TABLE_CODE_TYPE_ANA = "[ANA]";
    public static final String TABLE_CODE_TYPE_ANF = "[ANF]";
    public static final String TABLE_CODE_TYPE_ANG = "[ANG]";
    public static final String TABLE_CODE_TYPE_ANI = "[ANI]";
    public static final String TABLE_CODE_TYPE_ANP = "[ANP]";
    public static final String TABLE_CODE_TYPE_ANT = "[ANT]";
    public static final String TABLE_CODE_TYPE_ANTI = "[ANTI]";
    /**
     * "[@]" is the common prefix of the numbered "[@]..." codes; the splitting methods do not
     * treat it as a separator.
     */
    public static final String TABLE_CODE_TYPE_AT = "[@]";
    public static final String TABLE_CODE_TYPE_BRONZE_MEDAL = "[@]312";
    public static final String TABLE_CODE_TYPE_CAN = "[CAN]";
    public static final String TABLE_CODE_TYPE_DOLLAR = "[$]";
    public static final String TABLE_CODE_TYPE_FINAL = "[Q]";
    public static final String TABLE_CODE_TYPE_GOLD_MEDAL = "[@]310";
    /**
     * "[#]" and "[$]" are the only separators the getValueSeparate overloads split on, and both
     * are 3 characters long, which is why those methods skip 3 characters past a match.
     */
    public static final String TABLE_CODE_TYPE_HASH = "[#]";
    public static final String TABLE_CODE_TYPE_NI = "[NI]";
    public static final String TABLE_CODE_TYPE_NN = "[NN]";
    public static final String TABLE_CODE_TYPE_REC = "[REC]";
    public static final String TABLE_CODE_TYPE_SILVER_MEDAL = "[@]311";
    public static final String TABLE_CODE_TYPE_TEXT_BOLD = "[BOLD]";
    /**
     * "[SIZE" has no closing bracket, so it is a prefix of both "[SIZE33]" and "[SIZE45]" and can
     * match either of them.
     */
    public static final String TABLE_CODE_TYPE_TEXT_SIZE = "[SIZE";
    public static final String TABLE_CODE_TYPE_TEXT_SIZE_33 = "[SIZE33]";
    public static final String TABLE_CODE_TYPE_TEXT_SIZE_45 = "[SIZE45]";

    /**
     * Splits the value at the first "[#]" or "[$]" separator; part 0 is the text before it,
     * part 1 the text after it. Without a separator the whole value is returned.
     */
    public static String getValueSeparate(String value, int part) {
        int separatorIndex;
        String result = "";
        // Null or empty input returns "" rather than null.
        if (!TextUtils.isEmpty(value)) {
            int hashIndex = value.indexOf(TABLE_CODE_TYPE_HASH);
            int dollarIndex = value.indexOf(TABLE_CODE_TYPE_DOLLAR);
            // When both separators appear, the earlier one is the split point, so "a[$]b[#]c"
            // gives part 0 "a" and part 1 "b[#]c".
            if (hashIndex >= 0 || dollarIndex >= 0) {
                if (dollarIndex >= 0 && hashIndex >= 0 && dollarIndex > hashIndex) {
                    separatorIndex = value.indexOf(TABLE_CODE_TYPE_HASH);
                } else if (dollarIndex >= 0 && hashIndex >= 0 && hashIndex > dollarIndex) {
                    separatorIndex = value.indexOf(TABLE_CODE_TYPE_DOLLAR);
                } else if (dollarIndex >= 0 || hashIndex < 0) {
                    // This branch is reached only when "[$]" alone is present, because the cases
                    // with both are handled above and the outer check rules out neither. The
                    // condition is therefore false here, and the dollar position is used.
                    separatorIndex = (hashIndex >= 0 || dollarIndex < 0) ? 0 : value.indexOf(TABLE_CODE_TYPE_DOLLAR);
                } else {
                    // This branch is reached only when "[#]" alone is present.
                    separatorIndex = value.indexOf(TABLE_CODE_TYPE_HASH);
                }
                // A part other than 0 or 1 leaves the result empty. Example: in "10.5[#]PB" the
                // separator is at 4, so part 0 is substring(0, 4) = "10.5" and part 1 is
                // substring(7) = "PB".
                if (part == 0) {
                    result = value.substring(0, separatorIndex);
                } else if (part == 1) {
                    result = value.substring(separatorIndex + 3);
                }
            } else {
                result = value;
            }
        }
        return result;
    }

    /**
     * Splits the value into all parts separated by "[#]" or "[$]", skipping other bracket codes.
     */
    public static ArrayList<String> getValueSeparate(String value) {
        // The list stays null for null or empty input, so callers get null in that case, not an
        // empty list.
        ArrayList<String> values = null;
        if (!TextUtils.isEmpty(value)) {
            int length = value.length();
            int bracketIndex = value.indexOf("[");
            values = new ArrayList<>();
            if (bracketIndex < 0) {
                values.add(value);
                return values;
            }
            // value is the unscanned tail, which shrinks each step, and bracketIndex is the next
            // "[" in it. sourceIndex is the position of that same bracket within remaining, the
            // text not yet emitted as a part. The two indices differ because non-separator codes
            // are kept in remaining but stepped past in value.
            int count = 0;
            int sourceIndex = bracketIndex;
            String remaining = value;
            // count bounds the loop by the original input length.
            while (length > count) {
                // When no bracket is left, whatever remains becomes the last part; after a
                // trailing separator that part is "".
                if (bracketIndex < 0) {
                    values.add(remaining);
                    break;
                }
                String code = value.substring(bracketIndex, bracketIndex + 3);
                String next;
                int offset;
                if (code.equals(TABLE_CODE_TYPE_HASH) || code.equals(TABLE_CODE_TYPE_DOLLAR)) {
                    // The text before the separator is emitted, and both strings restart just
                    // after it, which is why offset is 0.
                    String part = remaining.substring(0, sourceIndex);
                    remaining = remaining.substring(sourceIndex + 3);
                    next = value.substring(bracketIndex + 3);
                    values.add(part);
                    offset = 0;
                } else if (value.length() <= 3) {
                    break;
                } else {
                    // For any other code, value steps one character past its "[" while remaining
                    // keeps the code. offset therefore moves sourceIndex forward by that one
                    // character to keep the two positions aligned.
                    next = value.substring(bracketIndex + 1);
                    bracketIndex += 4;
                    offset = sourceIndex + 1;
                }
                bracketIndex = next.indexOf("[");
                count++;
                value = next;
                // Example "A[#]B[BOLD]C[$]D": "[#]" emits "A". "[BO" is not a separator, so value
                // becomes "BOLD]C[$]D" and sourceIndex becomes 2 + 6 = 8. "[$]" then emits
                // "B[BOLD]C", no bracket remains, and "D" is added, giving [A, B[BOLD]C, D].
                sourceIndex = offset + bracketIndex;
            }
        }
        return values;
    }

    /**
     * Matches any code starting with "[A", which includes every athlete constant here from "[AG]"
     * to "[ANTI]"; it returns false for null or empty input.
     */
    public static boolean isAthleteCode(String value) {
        return !TextUtils.isEmpty(value) && value.contains("[A");
    }

    /**
     * Matches codes starting with "[N", such as "[NI]" and "[NN]". The "[AN...]" codes do not
     * contain "[N", though a single value may hold both kinds.
     */
    public static boolean isNocCode(String value) {
        return !TextUtils.isEmpty(value) && value.contains("[N");
    }

    /**
     * Returns the first code in this chain that the value contains, so a value holding several
     * codes yields the earliest-listed one ("[AI]x[ANF]" gives "[ANF]"). It returns null when none
     * match or the input is empty. "[ANT]" cannot match inside "[ANTI]" because of its closing
     * bracket.
     */
    public static String getAthleteType(String value) {
        String athleteType = null;
        if (!TextUtils.isEmpty(value)) {
            if (value.contains("[ANF]")) {
                athleteType = "[ANF]";
            } else if (value.contains("[AI]")) {
                athleteType = TABLE_CODE_TYPE_AI;
            } else if (value.contains("[AG]")) {
                athleteType = TABLE_CODE_TYPE_AG;
            } else if (value.contains("[ANI]")) {
                athleteType = TABLE_CODE_TYPE_ANI;
            } else if (value.contains("[ANG]")) {
                athleteType = TABLE_CODE_TYPE_ANG;
            } else if (value.contains("[ANA]")) {
                athleteType = TABLE_CODE_TYPE_ANA;
            } else if (value.contains("[ANP]")) {
                athleteType = TABLE_CODE_TYPE_ANP;
            } else if (value.contains("[ANT]")) {
                athleteType = "[ANT]";
            } else if (value.contains("[ANTI]")) {
                athleteType = TABLE_CODE_TYPE_ANTI;
            }
        }
        return athleteType;
    }
}
