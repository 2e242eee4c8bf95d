package com.lanleno.simba.android.framework.utilities;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 문자열 조작 클래스
 *  문자 체크/포맷 /문자 복잡한 기능 등...
 *  
 */
public class SBString {

    /** The Constant KEY_null. */
    public static final String KEY_null = "null";

    /**
     * Check parameter.
     * 
     * @param checkType 값 중에 하나이다. 숫자 = num, 영문 = eng, 한글 = kor, 숫자영문 = num_eng, 숫자한글 =
     *            num_kor, 이메일 = email, 휴대폰 전화 번호 = hp, 집 전화번호 = tel,
     *            주민등록 번호 = ssn, ip = ip
     * @param chkStr the chk str
     * @return 형식 일치 여부
     */
    public static boolean checkParameter(String checkType, String chkStr) {
        // checkType must be non-null and one of the listed types, in any case and with surrounding
        // spaces. Any other value leaves regex null when it reaches Pattern.matches.
        String regex = null;
        boolean bCheck = false;

        // 제어용 문자열 변수를 처리하기 쉽게 공백제거 , 소문자 처리로 바꾼다.
        String chVal = checkType.trim().toLowerCase();

        // 숫자
        if ("num".equals(chVal))
            regex = "^[0-9]*$";
        // 영문
        else if ("eng".equals(chVal))
            regex = "^[a-zA-Z]*$";
        // 한글
        else if ("kor".equals(chVal))
            regex = "^[ㄱ-ㅎ가-힣]*$";
        // 숫자영문
        else if ("eng_num".equals(chVal) || "num_eng".equals(chVal))
            regex = "^[a-zA-Z0-9]*$";
        // 한글 숫자
        else if ("kor_num".equals(chVal) || "num_kor".equals(chVal))
            regex = "^[ㄱ-ㅎ가-힣0-9]*$";
        // 이메일체크
        else if ("email".equals(chVal))
            regex = "^[_0-9a-zA-Z-\\.]+@[0-9a-zA-Z]+([.-][_0-9a-zA-Z-]+)*$";
        // 휴대폰 번호
        else if ("hp".equals(chVal))
            regex = "^01(?:0|1|[6-9])+(?:\\d{3}|\\d{4})+\\d{4}$";
        // 유선 전화번호
        else if ("tel".equals(chVal))
            regex = "^\\d{2,3}\\d{3,4}\\d{4}$";
        // 주민 등록번호
        else if ("ssn".equals(chVal))
            regex = "^\\d{6}-[1-4]\\d{6}";
        // 아이피
        else if ("ip".equals(chVal))
            regex = "([0-9]{1,3})\\.([0-9]{1,3})\\.([0-9]{1,3})\\.([0-9]{1,3})";
        
        // Pattern.matches needs the whole string to match, so the unanchored ip pattern still
        // rejects trailing text. The starred patterns (num, eng, kor and their mixes) accept an
        // empty chkStr.
        bCheck = Pattern.matches(regex, chkStr);        

        return bCheck;

    }    

    /**
     * 
     *  stringToInteger
     *
     * @param objString
     * @param nDefault 
     * @return
     */
    static public int stringToInteger(Object objString, int nDefault) {
        int nValue;

        try {
            // A non-String argument fails the cast and null fails parsing. Both fall back to
            // nDefault, as does " 12" with spaces.
            nValue = Integer.parseInt((String)objString);
        } catch (Exception ex) {
            nValue = nDefault;
        }

        return nValue;
    }

    /**
     *  stringToLong
     *
     * @param objString
     * @param nDefault
     * @return
     */
    static public long stringToLong(Object objString, long nDefault) {
        long nValue;

        try {
            // Same fallback rules as stringToInteger. Values outside the long range also give
            // nDefault.
            nValue = Long.parseLong((String)objString);
        } catch (Exception ex) {
            nValue = nDefault;
        }

        return nValue;
    }

    /**
     * 
     *  stringToDouble
     *
     * @param objString
     * @param nDefault
     * @return
     */
    static public double stringToDouble(Object objString, double nDefault) {
        double nValue;

        try {
            // Double.parseDouble ignores surrounding whitespace, so " 1.5" parses here while the
            // int and long versions return the default.
            nValue = Double.parseDouble((String)objString);
        } catch (Exception ex) {
            nValue = nDefault;
        }

        return nValue;
    }

    /**
     * 숫자 문자열에 1000단위 쉼표를 붙인다.
     */
    public static String addComma(String str) {
        // str must be non-null because the comma strip below runs outside the try. Existing commas
        // are removed first so formatted input can be reformatted: "1,234567" gives "1,234,567".
        String after_comma = "";

        // , 제거
        str = str.replaceAll(",", "");

        // 소수점 이하
        if (str.contains(".")) {
            try {
                // Decimal input goes through double and always prints two places: "1234.5" gives
                // "1,234.50". Unparseable input leaves the result "".
                Double f = Double.valueOf(str);
                after_comma = new java.text.DecimalFormat(",##0.00").format(
                        f.doubleValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else { // 소수점 없음
            try {
                long l = Long.parseLong(str);
                after_comma = new java.text.DecimalFormat(",###").format(l);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return after_comma;
    }

    /**
     *  empty
     *
     * @return
     */
    public static String empty() {
        return "";
    }

    /**
     * 
     *  getMaxLengthTitle
     *
     * @param title
     * @param length
     * @return
     */
    public static String getMaxLengthTitle(String title, int length) {
        if (title != null) {
            if (title.length() > length) {
                // Two dots are appended after the cut, so the result is length + 2 chars:
                // ("abcdef", 3) gives "abc..". A negative length makes substring throw.
                return title.substring(0, length) + "..";
            } else {
                return title;
            }
        } else {
            return "";
        }
    }

    /**
     * null 문자열을 공문자열로 변경한다.<br>
     *
     * @param str String
     * @return String
     */
    public static String nullToEmpty(String str) {

        // The literal text "null" in any case is treated like a null reference.
        if (str == null || KEY_null.equalsIgnoreCase(str)) {
            str = empty();
        }
        return str;
    }

    /**
     * null 문자열을 0 변경한다.<br>
     *
     * @param str String
     * @return String
     */
    public static String nullToEmptyInt(String str) {

        if (str == null || KEY_null.equalsIgnoreCase(str)) {
            str = "0";
        }
        return str;
    }

    /**
     * null과 spaces를 공문자열에서 처리한다.<br>
     *
     * @param str String
     * @return String
     */
    public static String trim(String str) {
        // The "null" check runs before trimming, so " null " comes back as "null", not "".
        return nullToEmpty(str).trim();
    }

    /**
     * null("")을 체크한다..<br>
     *
     * @param str String
     * @return boolean
     */
    public static boolean isEmpty(String str) {
        // Only null and "" count as empty. Whitespace and the text "null" do not.
        return (str == null || empty().equals(str)) ? true : false;
    }

    /**
     * double 타입을 입력받아 소수점 2자리까지표시, 1000단위 마다 쉼표 코드
     * 
     * 예)
     *  - 12456113  => 12,456,113.00
     */
    public static String decimalFormat(double d) {
        // DecimalFormat rounds half-even to two places, and 1234.5 gives "1,234.50".
        return empty() + new DecimalFormat("#,##0.00").format(d);
    }

    /**
     * 생년월일로 나이 계산.
     * 
     *  birth yyyyMMdd
     *
     * @param birth yyyyMMdd
     * @return
     */
    static public int calcAgeOf(String birth) {
        int age = 0;

        // Shorter input returns 0. The day takes every char from index 6, so trailing extra
        // characters make parseInt throw. Calendar is lenient, so out-of-range months or days roll
        // over.
        if (birth.length() >= 8) {
            int birthYear = Integer.parseInt(birth.substring(0, 4));
            int birthMonth = Integer.parseInt(birth.substring(4, 6));
            int birthDay = Integer.parseInt(birth.substring(6));

            // 생일이 아직 안 지났다면 -1
            final Calendar today = Calendar.getInstance();
            final Calendar birthDate = Calendar.getInstance();
            birthDate.clear();
            birthDate.set(birthYear, birthMonth - 1, birthDay);

            if (birthDate.after(today)) {
                throw new IllegalArgumentException("Can't be born in the future");
            }

            // This is the year difference, reduced by one while this year's birthday is still
            // ahead. Born on month 5 day 20 and checked on month 5 day 19 gives the difference
            // minus 1.
            age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
            final int monthDiff = today.get(Calendar.MONTH) - birthDate.get(Calendar.MONTH);

            if (monthDiff > 0) {
                return age;
            } else if (today.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH)) {

                final int dayDiff = today.get(Calendar.DAY_OF_MONTH) - birthDate.get(Calendar.DAY_OF_MONTH);

                if (dayDiff >= 0) {
                    return age;
                } else {
                    return age -= 1;
                }
            } else {
                return age -= 1;
            }
        }
        return age;
    }

    /**
     * 
     *  nowFormatted
     *
     * @param format
     * @return
     */
    static public String nowFormatted(String format) {
        // Uses the default locale. An invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(format).format(Calendar.getInstance().getTime());
    }

    /**
     * 문자열을 byteSize byte이내로 줄여주고 끝에 limiter를 붙인다.
     *
     * @param text
     * @param byteSize
     * @param limiter
     * @return
     */
    static public String abbreviate(String text, int byteSize, String limiter) {
        String rtnValue = text;
        if (text == null) {
            rtnValue = "";
            return rtnValue;
        }
        StringBuilder buffer = new StringBuilder();
        // Bytes use the default charset (UTF-8 on Android), so a Hangul syllable counts as 3. Text
        // within byteSize is returned unchanged without limiter. The limiter is not counted:
        // "가나다라" with byteSize 7 and ".." gives "가나..".
        if (text.getBytes().length > byteSize) {
            int totalSiz = 0;
            for (int i = 0; i < text.length(); i++) {

                // 1글자를 추출
                String tmpChar = String.valueOf(text.charAt(i));

                // 추출한 글자의 byte 를 구한다
                int cnt = getByteSize(tmpChar);

                // 추출된 글자의 byte 를 더한 값이 byteSize 를 넘어서는 순간 반복문을 탈출하고
                if ((totalSiz + cnt) > byteSize) {
                    break;
                }

                // byteSize 를 넘어서지 않으면 buffer 에 글자를 쌓고 totalSiz 에 추출한 바이트만큼
                // 더한다
                totalSiz += cnt;
                buffer.append(tmpChar);
            }
            buffer.append(limiter);
            rtnValue = buffer.toString();
        }

        return rtnValue;
    }

    /**
     * 문자열의 바이트 수 구하기
     * <p>
     * 
     * @param str
     * @return 문자열 바이트 수
     */
    public static int getByteSize(String str) {
        if (str == null || str.length() == 0) {
            return 0;
        }

        return str.getBytes().length;
    }

    /**
     * 문자열을 체크해서 null이 되는 문자를 공으로 반환한다..<br>
     * 
     * @param value 대상 문자
     * @return 공백 문자열
     */
    public static String getCheckString(String value) {
        // Whitespace-only and "null" become "", but a value that passes is returned untrimmed.
        if (value == null || value.trim().length() <= 0 || KEY_null.equalsIgnoreCase(value)) {
            value = "";
        }
        return value;
    }

    /**
     * 문자열을 체크해서 null이 되는 문자를 기본 문자로 바꾸거나 실패 "" 로 치환한다..<br>
     * 
     * @param value 대상 문자
     * @param defaultvalue 기본 값
     * @return 기본값
     */
    public static String getCheckString(String value, String defaultvalue) {
        if (value == null || value.trim().length() <= 0 || KEY_null.equalsIgnoreCase(value)) {
            // The default goes through the same check, so a blank or "null" default yields "".
            value = getCheckString(defaultvalue);
        }
        return value;
    }

    /**
     * 문자열이 null 이 아닌 참값인지 체크..<br>
     * 
     * @param value 대상 문자
     * @return 문자열이 존재하는지
     */
    public static boolean isCheckExsitString(String value) {
        return (value != null && value.trim().length() > 0 && !KEY_null.equalsIgnoreCase(value));
    }   

    /**
     * 
     *  compareString 문자열 비교
     *
     * @param src
     * @param dst
     * @return
     */
    public static int compareString(String src, String dst) {
        // null sorts before any string, and two nulls are equal.
        if (src == null && dst == null)
            return 0;
        if (src == null)
            return -1;
        if (dst == null)
            return 1;
        int max = 0;
        // 두문자열중 짧은 길이를 구한다.
        if (src.length() < dst.length())
            max = src.length();
        else
            max = dst.length();

        int scharType, dcharType;
        char sc, dc;

        for (int i = 0; i < max; i++) {
            // Same-type characters compare by code, so 'A' against 'a' gives -32. Otherwise the
            // lower type number wins: "가" against "a" gives 2 - 1 = 1.
            if (src.charAt(i) != dst.charAt(i)) {
                sc = src.charAt(i);
                dc = dst.charAt(i);
                scharType = getCharType(sc);
                dcharType = getCharType(dc);
                // 같은 타입일경우에는 아스키코드로 반환..
                if (scharType == dcharType)
                    return sc - dc;
                // 차이가 나는 부분에서 문자의 형태를 계산해서 결과값 반환. (한글 > 영문 > 숫자 > 기타)
                else
                    return dcharType - scharType;
            }
        }

        // 일치한 경우 길이 차이를 반환
        return src.length() - dst.length();
    }

    /**
     * 
     *  getCharType 문자열의 키값을 반환 (한글 > 영문 > 숫자 > 기타)
     *
     * @param c
     * @return
     */
    private static int getCharType(char c) {
        // Hangul jamo such as 'ㄱ' fall outside this range and count as type 4.
        if ((c >= 0xAC00) && (c <= 0xD800))
            return 1;
        else if (((c >= 'A') && (c <= 'Z')) || ((c >= 'a') && (c <= 'z')))
            return 2;
        else if ((c >= '0') && (c <= '9'))
            return 3;
        else
            return 4;
    }

    /**
     * Value.
     * 
     * @param value String.
     * @return the string
     */
    static public String value(String value) {
        // Unlike nullToEmpty, this keeps the text "null" as is.
        return (value == null) ? empty() : value;
    }

    /**
     *  문자열 반복 갯수 체크
     *
     * @param findString
     * @param data
     * @return
     */
    static public int getMatcherCount(String findString, String data) {
        int count = 0;
        String findstr = findString; 
        String stringData = data;

        // findString is matched literally, so metacharacters count as plain text: "." in "a.b"
        // gives 1. Matches don't overlap, so "aa" in "aaa" gives 1.
        if((TextUtils.isEmpty(data) == false) && (data.contains(findString))){
            Pattern p = Pattern.compile(Pattern.quote(findstr));
            Matcher m = p.matcher(stringData);

            if(m!=null){
                while(m.find()) count++; 
            }
        }

        return count;
    }
}
