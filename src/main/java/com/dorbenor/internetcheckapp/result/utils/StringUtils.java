/*
 * Static string helpers for the result screens. They turn null and the text "null" into defaults,
 * shorten text by character count or by encoded bytes, and format numbers and the current time.
 * They also work out an age from a compact birth date, order strings by character group, check
 * e-mail addresses, colour a search match in a text view and set the case of toolbar titles. Only
 * some of them treat "null" text like a null reference. isEmpty and value check only for a real
 * null.
 */
package com.dorbenor.internetcheckapp.result.utils;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * <explanation: utility for string>
 *
 */
public class StringUtils {

	/**
	 * Compared ignoring case. nullToEmpty, nullToEmptyInt, getCheckString and isCheckExsitString
	 * treat a string such as "NULL" the same as a null reference.
	 */
	public static final String KEY_null = "null";
	
	/**
	 * Private, so the helpers are reached only through their static methods.
	 */
	private StringUtils() {
	}

	public static String empty() {
		return ("");
	}

	public static String getMaxLengthTitle(String pTitle, int pLength) {
		String newValue = "";
		if (pTitle != null) {
			// Longer titles are cut to pLength characters and two dots are added. For example,
			// "Internet" with 5 gives "Inter..", so the result can be two characters longer than
			// pLength. Null gives "", and a negative pLength makes substring throw.
			if (pTitle.length() > pLength) {
				newValue = pTitle.substring(0, pLength) + "..";
			} else {
				newValue = pTitle;
			}
		}

		return newValue;
	}

	public static String nullToEmpty(String str) {
		return (str == null || KEY_null.equalsIgnoreCase(str)) ? empty() : str;
	}

	public static String nullToEmptyInt(String str) {
		// Gives "0" instead of "", so the result can go straight to integer parsing. Any other
		// non-numeric text is returned unchanged.
		return (str == null || KEY_null.equalsIgnoreCase(str)) ? "0" : str;
	}

	public static String trim(String str) {
		return nullToEmpty(str).trim();
	}

	public static boolean isEmpty(String str) {
		// Only null and "" count as empty here. Whitespace and the text "null" do not, unlike in
		// getCheckString and isCheckExsitString.
		return str == null || empty().equals(str);
	}

	public static String decimalFormat(double value) { //THOUSANDS DECIMAL POINT, 2 DECIMAL PLACES
        // DecimalFormat uses the default locale's symbols and rounds half-even to two places.
        // Under an English locale 1234.5 gives "1,234.50".
        return empty() + new DecimalFormat("#,##0.00").format(value);
    }

	public static int calcAgeOf(String dob) {
        int years = 0;
        // Expects at least eight characters in yyyyMMdd form. Shorter input returns 0, null throws
        // NullPointerException, and non-digit parts throw NumberFormatException from parseInt.
        if(dob.length()>=8){
            int month;
            int day;

            int iYear = Integer.parseInt(dob.substring(0, 4));
            int iMonth = Integer.parseInt(dob.substring(4, 6));
            // Everything after the sixth character is read as the day, so any characters after the
            // date would be parsed with it.
            int iDay = Integer.parseInt(dob.substring(6));

            Calendar today = Calendar.getInstance();
            Calendar birthDate = Calendar.getInstance();

            // Calendar months are zero-based. The birth date starts at midnight, so a birth date of
            // today is not in the future.
            birthDate.clear();
            birthDate.set(iYear, iMonth-1, iDay);

            if (birthDate.after(today)) {
                throw new IllegalArgumentException("Can't be born in the future");
            }

            // Starts from the difference in calendar years, then takes one off if this year's
            // birthday has not come yet.
            years = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);

            month = today.get(Calendar.MONTH);
            int monthBirth = birthDate.get(Calendar.MONTH);

            // Example: a birthday on the 15th of the current month, checked on the 14th. The
            // months are equal and 15 > 14, so one year is removed. On the 15th itself the full
            // difference stands.
            if (monthBirth > month) {
                years--;
            }else if (month == monthBirth) {
                int todayDay = today.get(Calendar.DAY_OF_MONTH);
                day = birthDate.get(Calendar.DAY_OF_MONTH);
                if (day > todayDay) {
                    years--;
                }
            }
        }

        return years;
    }

    public static String nowFormatted(String pattern) {
        Date now = Calendar.getInstance().getTime();
        // A new formatter is made on each call, using the default locale and time zone. An invalid
        // pattern throws IllegalArgumentException.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);

        return formatter.format(now);
    }

    public static String abbreviate(String str, int maxLength, String replacement) {

        if (str == null) {
            return "";
        }

        StringBuilder resultString = new StringBuilder();

        // Length is measured in bytes of the platform default charset. Example: "abcdefg" with
        // maxLength 5 and ".." is 7 bytes, so the loop keeps "abcde" and returns "abcde..". The
        // replacement is added beyond the limit. A string within the limit is returned without it.
        if (str.getBytes().length > maxLength) {
            int currentLength = 0;

            for (int i = 0; i < str.length(); i++) {
                char ch = str.charAt(i);

                int chLength = getByteSize(String.valueOf(ch));

                // Stops at the first character that would pass the limit, so a multi-byte
                // character is never split.
                if ((currentLength + chLength) > maxLength) {
                    break;
                }

                currentLength += chLength;
                resultString.append(ch);
            }

            return resultString.append(replacement).toString();
        }

        return str;
    }

    public static int getByteSize(String str) {
        // Null and "" both measure as 0 bytes.
        if (str == null || str.length() == 0) {
            return 0;
        }

        return str.getBytes().length;
    }

    public static String getCheckString(String value) {
        String originValue = value;

        // Null, whitespace-only text and "null" become "". Any other value is returned as given,
        // not trimmed.
        if (originValue == null || originValue.trim().length() <= 0 || KEY_null.equalsIgnoreCase(originValue)) {
            originValue = empty();
        }

        return originValue;
    }

    public static String getCheckString(String str01, String str02) {
        String originValue = str01;

        // Falls back to str02, cleaned by the one-argument version. If both are blank the result
        // is "".
        if (originValue == null || originValue.trim().length() <= 0 || KEY_null.equalsIgnoreCase(originValue)) {
            originValue = getCheckString(str02);
        }

        return originValue;
    }

    public static boolean isCheckExsitString(final String result) {
        boolean isTrue = false;
        if (result != null && result.trim().length() > 0 && !KEY_null.equalsIgnoreCase(result)) {
            isTrue = true;
        }
        return isTrue;
    }

    public static int compareString(final String str1, final String str2) {
        int result = 0;

        // A null string sorts before any non-null one, and two nulls are equal.
        if (str1 == null && str2 == null) {
            result = 0;
        } else if (str1 == null) {
            result = -1;
        } else if (str2 == null) {
            result = 1;
        } else {
            int len1 = str1.length();
            int len2 = str2.length();
            int len = len1 < len2 ? len1 : len2;
            char c1;
            char c2;
            int idx;
            for (idx = 0; idx < len; idx++) {
                c1 = str1.charAt(idx);
                c2 = str2.charAt(idx);

                // At the first differing position, characters of the same category compare by code
                // unit. Otherwise category2 - category1 puts the higher category number first. For
                // "1" vs "a", categories 3 and 2 give -1. So digits come before letters, other
                // characters before digits, and the category-1 range comes last.
                if (c1 != c2) {
                    int category1 = getCharCategory(c1);
                    int category2 = getCharCategory(c2);

                    if (category1 == category2) {
                        return c1 - c2;
                    } else {
                        return category2 - category1;
                    }
                }
            }

            // When one string is a prefix of the other, the shorter one sorts first.
            result = len1 - len2;
        }

        return result;
    }

    /**
     * Character category for compareString(). 1: korean 2: alphabet 3: number 4: other
     */
    private static int getCharCategory(char c) {
        if (c >= '\uac00' && c <= '\ud800') {
            return 1;
        } else if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
            return 2;
        } else if (c >= '0' && c <= '9') {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * returns the value, or an empty string for null
     */
    public static String value(String pValue) {
        return pValue == null ? "" : pValue;
    }

    /**
     * change matched text color
     *
     * @param pTextView view whose text is searched
     * @param pSearchValue text to highlight, matched ignoring case
     */
    public static void setSearchText(CustomTextView pTextView, String pSearchValue) {
        // Nothing changes for a null view or an empty search term.
        if (pTextView != null && pSearchValue != null && pSearchValue.length() > 0) {
            String originString = pTextView.getText().toString();
            String lowerStr = originString.toLowerCase();
            String lowerSearch = pSearchValue.toLowerCase();
            // Only the first match is coloured. The search runs on lowercased copies, and the
            // found index is applied to the original text.
            int index = lowerStr.indexOf(lowerSearch);
            if (index >= 0) {
                SpannableString span = new SpannableString(pTextView.getText());
                span.setSpan(new ForegroundColorSpan(pTextView.getResources().getColor(R.color.color_5fbb46)), index, index + pSearchValue.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                pTextView.setText(span);
            }
        }
    }

    public static boolean isValidEmailAddress(final String email) {
        // Null or empty input counts as valid. The pattern is compiled again on every call.
        if (TextUtils.isEmpty(email)) {
            return true;
        }

        // Accepts a local part of letters, digits and the listed symbols. After the @ it needs
        // either four dot-separated number groups in brackets or dot-separated labels ending in a
        // label of two or more letters.
        Pattern p = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");
        final Matcher matcher = p.matcher(email);
        return matcher.matches();
    }

    /**
     * Upper-cases the title on the main screens; on sub screens capitalizes each word.
     */
    public static String getToolbarTitle(Activity pActivity, String pOriginTitle) {
        String resultTitle = "";

        // A null activity, an empty title or any other Activity type returns "".
        if (pActivity != null && !TextUtils.isEmpty(pOriginTitle)) {
            if (pActivity instanceof MainActivity || pActivity instanceof TabletMainActivity) {
                resultTitle = pOriginTitle.toUpperCase();

            } else if (pActivity instanceof SubActivity) {

                StringBuilder sb = new StringBuilder();

                boolean isFirstCharacterCapital = true;

                for (char c : pOriginTitle.toCharArray()) {

                    if (isFirstCharacterCapital) {
                        c = Character.toUpperCase(c);
                    } else {
                        c = Character.toLowerCase(c);
                    }

                    sb.append(c);

                    // After a space, apostrophe, hyphen, slash or en dash, the next character is
                    // upper-cased. All other characters are lower-cased. For example, "HELLO
                    // world-CUP" becomes "Hello World-Cup".
                    String capitalLetters = " '-/\u2013";

                    isFirstCharacterCapital = capitalLetters.indexOf(c) >= 0;
                }

                resultTitle = sb.toString();

            }
        }

        return resultTitle;
    }
}
