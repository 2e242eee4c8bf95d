/*
 * Shared helpers for sport disciplines: colors, pictograms, event-code parsing and localized
 * names. Two static maps from discipline code to color, one for each competition, are swapped in
 * through the setters and read when a discipline icon is tinted. Colors are built by interpolating
 * a gradient across stop colors and handing them out in the order the disciplines come back from
 * the database. Pictogram resource ids are found by building a drawable name from the competition
 * prefix, the lowercased code and a type, then checking that it resolves. Event codes are cut into
 * fixed-width fields, and names are fetched through DisciplineCmd or picked by the app language.
 */
package com.dorbenor.internetcheckapp.integration.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.EventUnitTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import unnamed.DisciplineColorListener;
import unnamed.DisciplineAltColorListener;

public class SportsUtil {
    private static String logTag = SportsUtil.class.getSimpleName();

    public static final String PICTOGRAM_TYPE_FREE_COLOR = "color";
    public static final String PICTOGRAM_TYPE_SEAL_BLUE = "blue";
    public static final String PICTOGRAM_TYPE_SEAL_WHITE = "white";
    public static final String PICTOGRAM_TYPE_DETAIL_WHITE = "detail_white";

    /**
     * Static and shared across the app. Either map can be replaced wholesale by its setter. A code
     * with no entry gives color 0 in the tinted icon below.
     */
    private static HashMap<String, Integer> ogColorMap = new HashMap<String, Integer>();
    private static HashMap<String, Integer> pgColorMap = new HashMap<String, Integer>();

    public static HashMap getOgColorMap() {
        return ogColorMap;
    }

    /**
     * Returns a freshly built map without storing it. A caller must pass the result to a setter
     * for the icons to use it.
     */
    public static HashMap buildDisciplineColorMap(DBResponseData responseData, int [] stopColors, int numColors) {
        return interpolateDisciplineColors(responseData, stopColors, numColors);
    }

    /**
     * Replaces the shared map reference rather than copying entries, and returns the same map it
     * was given.
     */
    public static HashMap setOgColorMap(HashMap ogColorMap) {
        SportsUtil.ogColorMap = ogColorMap;
        return ogColorMap;
    }

    public static HashMap getPgColorMap() {
        return pgColorMap;
    }

    public static HashMap setPgColorMap(HashMap pgColorMap) {
        SportsUtil.pgColorMap = pgColorMap;
        return pgColorMap;
    }

    /**
     * Sends two select-all discipline requests, one for each competition code, each with its own
     * listener. No map is changed here directly.
     */
    public static void initDisciplineBackColorMap() {
        DisciplineCmd cmd = new DisciplineCmd();

        DBRequestData requestData = new DBRequestData();
        requestData.cmdId = CmdConst.DISCIPLINE_DATA.SELECT_ALL_BY_COMP.ordinal();
        requestData.competition = "OG2016";
        cmd.requestCmd(requestData, new DisciplineColorListener());

        DisciplineCmd cmd1 = new DisciplineCmd();
        DBRequestData requestData1 = new DBRequestData();
        requestData1.cmdId = CmdConst.DISCIPLINE_DATA.SELECT_ALL_BY_COMP.ordinal();
        requestData1.competition = "PG2016";
        cmd1.requestCmd(requestData1, new DisciplineAltColorListener());
    }

    /**
     * A null or empty code is never a favourite. Otherwise the code must appear as an exact entry
     * in the sports saved by the wizard preference.
     */
    public static boolean isFavouriteSports(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return PreferenceHelper.getInstance().getWizardSports().contains(code);
    }

    /**
     * Splits numColors evenly into stopColors.length - 1 segments, and fades linearly from one
     * stop to the next in each. Example with 3 stops and 10 colors: stepCount = 5 and delta = 0.2.
     * Indexes 0 to 4 blend stops 0 to 1 with ratios 0, 0.2, 0.4, 0.6 and 0.8, and indexes 5 to 9
     * blend stops 1 to 2 the same way. At least two stop colors are needed, and numColors must be
     * at least the number of segments.
     */
    private static HashMap<String, Integer> interpolateDisciplineColors(DBResponseData disciplinesResponseData, int [] stopColors, int numColors) {
        int colorIndex = 0;
        ArrayList<Integer> colorArray = new ArrayList<Integer>();

        // Integer division, so any remainder is not spread evenly. For example, 11 colors over 2
        // segments gives 5 per segment.
        int stepCount = numColors / (stopColors.length - 1);
        HashMap<String, Integer> disciplineColorMap = new HashMap();
        float delta = 1f / stepCount;

        int stopOffsetStart, stopOffsetEnd;
        stopOffsetStart = 0;
        stopOffsetEnd = stepCount;
        for (int i = 0; i < stopColors.length - 1; i++) {
            int startColor = stopColors[i];
            int endColor = stopColors[i + 1];
            for (int step = stopOffsetStart; step < stopOffsetEnd; step++) {
                float ratio = delta * (step - stopOffsetStart);
                double r = Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * ratio;
                double g = Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * ratio;
                double b = Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * ratio;

                // The casts truncate toward zero, so a channel worth 127.8 becomes 127. Each step
                // keeps its value from the start of its segment, so the end stop color itself is
                // never reached exactly.
                int color = Color.rgb((int)r, (int)g, (int)b);
                colorArray.add(color);
            }
            stopOffsetStart = stopOffsetStart + stepCount;
            // When i is the second-to-last segment, the end for the final segment is set straight
            // to numColors, so the final segment takes up any remainder. With 11 colors and 3
            // stops, the final segment covers indexes 5 to 10. With two stops this test never
            // matches, because the first end is already numColors.
            if (i == stopColors.length - 3) {
                stopOffsetEnd = numColors;
            } else {
                stopOffsetEnd = stopOffsetEnd + stepCount;
                if (stopOffsetEnd > numColors) {
                    stopOffsetEnd = numColors;
                }
            }
        }

        // Assign the interpolated colors to the disciplines in order...
        colorIndex = 0;
        // Colors are given out in list order, index for index. Disciplines past the end of the
        // color list get no entry, and a repeated discipline code keeps the later color.
        for (DisciplineTable tdl : disciplinesResponseData.disciplineTableList) {
            if (colorArray.size() > colorIndex) {
                disciplineColorMap.put(tdl.disciplineCode, colorArray.get(colorIndex));
            }
            colorIndex++;
        }

        return disciplineColorMap;
    }

    /**
     * Builds a three-state icon from one decoded bitmap. A missing context or a non-positive
     * resource id gives an empty BitmapDrawable instead of null.
     */
    public static Drawable getSportsImgSelectorDrawable(int res) {
        StateListDrawable st = null;
        Context context = RioBaseApplication.getContext();
        if (context != null && res > 0) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            if (BuildConst.IS_TABLET) {
                // Presetting inDensity makes the decoder treat the image as drawn for 320 dpi on
                // tablets or 480 dpi otherwise, and scale it to the device density.
                opts.inDensity = 320;
            } else {
                opts.inDensity = 480;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), res, opts);
            BitmapDrawable imgDisable = new BitmapDrawable(context.getResources(), bitmap);
            BitmapDrawable imgPressed = new BitmapDrawable(context.getResources(), bitmap);
            BitmapDrawable imgNormal = new BitmapDrawable(context.getResources(), bitmap);
            st = new StateListDrawable();
            if (imgDisable != null) {
                // Alpha is out of 255, so 102 shows the disabled icon at 40% opacity and 178 shows
                // the pressed icon at about 70%.
                imgDisable.setAlpha(102);
                st.addState(new int[] {-android.R.attr.state_enabled}, imgDisable);
            }
            if (imgPressed != null) {
                imgPressed.setAlpha(178);
                st.addState(new int[] {android.R.attr.state_pressed}, imgPressed);
            }
            if (imgNormal != null) {
                // A StateListDrawable uses the first state set that matches, so a disabled view
                // shows the faded image even while pressed, and an enabled view picks pressed or
                // normal.
                st.addState(new int[] { -android.R.attr.state_pressed}, imgNormal);
            }
        } else {
            // Returns at once here, so st is never null when it reaches the final return.
            return new BitmapDrawable();
        }
        return st;
    }

    public static Drawable getDisciplineImgSelectorDrawable(int res, String disciplineCode) {
        return getDisciplineImgSelectorDrawable(res, disciplineCode, PreferenceHelper.getInstance().getCurCompCode());
    }

    /**
     * Produces a silhouette of the pictogram filled with the discipline's color for the given
     * competition, in the same three states as the plain icon.
     */
    public static Drawable getDisciplineImgSelectorDrawable(int res, String disciplineCode, String currentCompCode) {
        Context context = RioBaseApplication.getContext();
        if (context == null || context.getResources() == null || res <= 0) {
            return new BitmapDrawable();
        }

        int bgColor = 0;
        if ("OG2016".equals(currentCompCode)) {
            // A discipline missing from the map gets color 0, which is fully transparent, so the
            // resulting icon shows nothing.
            bgColor = ogColorMap.get(disciplineCode) != null ? ogColorMap.get(disciplineCode) : 0;
        } else {
            bgColor = pgColorMap.get(disciplineCode) != null ? pgColorMap.get(disciplineCode) : 0;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        if (BuildConst.IS_TABLET) {
            opts.inDensity = 320;
        } else {
            opts.inDensity = 480;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), res, opts);
        if (bitmap != null) {
            Paint fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Rect bounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

            Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(resultBitmap);
            paint.setColor(bgColor);
            paint.setStyle(Paint.Style.FILL);
            // Fills the whole canvas with the discipline color before the pictogram is drawn over
            // it.
            mCanvas.drawRect(bounds, paint);

            fgPaint.setFilterBitmap(false);
            // DST_IN keeps the filled color only where the pictogram has alpha, scaled by that
            // alpha. The pictogram's own colors are thrown away and only its shape remains.
            fgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            mCanvas.drawBitmap(bitmap, 0.f, 0.f, fgPaint);

            BitmapDrawable imgDisable = new BitmapDrawable(context.getResources(), resultBitmap);
            BitmapDrawable imgPressed = new BitmapDrawable(context.getResources(), resultBitmap);
            BitmapDrawable imgNormal = new BitmapDrawable(context.getResources(), resultBitmap);
            StateListDrawable st = new StateListDrawable();
            if (imgDisable != null) {
                imgDisable.setAlpha(102);
                st.addState(new int[] {-android.R.attr.state_enabled}, imgDisable);
            }
            if (imgPressed != null) {
                imgPressed.setAlpha(178);
                st.addState(new int[] {android.R.attr.state_pressed}, imgPressed);
            }
            if (imgNormal != null) {
                st.addState(new int[] { -android.R.attr.state_pressed}, imgNormal);
            }
            return st;
        } else {
            return new BitmapDrawable();
        }
    }

    /**
     * Delegates with a null locale. The competition prefix comes from the current competition
     * preference.
     */
    public static int getSportsImgResource(String code, final String type) {
        return getSportsImgResource(code, null, type);
    }

    public static int getSportsImgResource(String code, String locale, final String type) {
        String currentCompCode = PreferenceHelper.getInstance().getCurCompCode();
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(currentCompCode)) {
            return 0;
        }
        int resource = 0;
        String preNamePart = "rio_o_";
        if ("PG2016".equals(currentCompCode)) {
            preNamePart = "rio_p_";
        }
        if (!TextUtils.isEmpty(type)) {
            String resName = null;
            String disciplineCode = code.toLowerCase(Locale.ROOT);

            if (type.equals(PICTOGRAM_TYPE_FREE_COLOR)) {
                // For example, code "AR" with type "blue" under the default prefix builds
                // "@drawable/rio_o_seal_ar_blue". The code is lowercased with Locale.ROOT so the
                // result does not depend on the device language.
                resName = "@drawable/" + preNamePart + "free_" + disciplineCode + "_" + "color";
            } else if (type.equals(PICTOGRAM_TYPE_SEAL_BLUE)) {
                resName = "@drawable/" + preNamePart + "seal_" + disciplineCode + "_" + "blue";
            } else if (type.equals(PICTOGRAM_TYPE_SEAL_WHITE)) {
                resName = "@drawable/" + preNamePart + "seal_" + disciplineCode + "_" + "white";
            } else if (type.equals(PICTOGRAM_TYPE_DETAIL_WHITE)) {
                resName = "@drawable/" + preNamePart + "detail_" + disciplineCode + "_" + "white";
            } else {
                return 0;
            }
            SBDebugLog.d(logTag, "resName:" + resName);
            Context context = RioBaseApplication.getContext();
            if (context != null) {
                // getIdentifier returns 0 for an unknown name. The getDrawable call then throws
                // NotFoundException, so the id is kept only if it really loads.
                resource = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
                try {
                    context.getResources().getDrawable(resource);
                } catch (Resources.NotFoundException nfe) {
                    resource = 0;
                }
            }
        }
        return resource;
    }

    public static int getSportsImgResourcewithComp(String currentCompCode, String code, final String type) {
        return getSportsImgResourcewithComp(currentCompCode, code, null, type);
    }

    /**
     * Same lookup as getSportsImgResource, but the competition comes from the argument instead of
     * the stored preference.
     */
    public static int getSportsImgResourcewithComp(String currentCompCode, String code, String locale, final String type) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(currentCompCode)) {
            return 0;
        }
        int resource = 0;
        String preNamePart = "rio_o_";
        if ("PG2016".equals(currentCompCode)) {
            preNamePart = "rio_p_";
        }
        if (!TextUtils.isEmpty(type)) {
            String resName = null;
            String disciplineCode = code.toLowerCase(Locale.ROOT);

            if (type.equals(PICTOGRAM_TYPE_FREE_COLOR)) {
                resName = "@drawable/" + preNamePart + "free_" + disciplineCode + "_" + "color";
            } else if (type.equals(PICTOGRAM_TYPE_SEAL_BLUE)) {
                resName = "@drawable/" + preNamePart + "seal_" + disciplineCode + "_" + "blue";
            } else if (type.equals(PICTOGRAM_TYPE_SEAL_WHITE)) {
                resName = "@drawable/" + preNamePart + "seal_" + disciplineCode + "_" + "white";
            } else if (type.equals(PICTOGRAM_TYPE_DETAIL_WHITE)) {
                resName = "@drawable/" + preNamePart + "detail_" + disciplineCode + "_" + "white";
            } else {
                return 0;
            }
            SBDebugLog.d(logTag, "resName:" + resName);
            Context context = RioBaseApplication.getContext();
            if (context != null) {
                resource = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());

                try {
                    context.getResources().getDrawable(resource);
                } catch (Resources.NotFoundException nfe) {
                    resource = 0;
                }
            }
        }
        return resource;
    }

    // Event codes follow the layout DDGEEEPUU: discipline, gender, event, phase, unit.
    public static String getDisciplineCode(String eventCode) {
        // Strings longer than nine characters are accepted and the extra characters are ignored.
        // Anything shorter gives null. For example, "ABCDEFGHI" gives "AB".
        if (!TextUtils.isEmpty(eventCode) && eventCode.length() >= "DDGEEEPUU".length()) {
            return eventCode.substring(0, 2);
        } else {
            return null;
        }
    }

    /**
     * Queries disciplines by code and returns the current-language name of the first row whose
     * code matches exactly. A null result from the query, or no exact match, gives "".
     */
    public static String getDisciplineName(String disciplineCode) {
        String disciplineName = "";
        if (TextUtils.isEmpty(disciplineCode)) {
            return disciplineName;
        } else {
            DBRequestData req = new DBRequestData();
            req.disciplineCode = disciplineCode;
            DisciplineCmd cmd = new DisciplineCmd();
            ArrayList<DisciplineTable> disciplineTables = cmd.selectCompetitionDiscipline(req);
            if (disciplineTables == null) {
                return disciplineName;
            }
            Iterator<DisciplineTable> it = disciplineTables.iterator();
            while (it.hasNext()) {
                DisciplineTable dt = it.next();
                if (dt.disciplineCode.equals(disciplineCode)) {
                    return dt.getDisciplineCurrentLanguageName();
                }
            }
        }
        return disciplineName;
    }

    /**
     * Same as the overload above, but the query is also narrowed by competition code.
     */
    public static String getDisciplineName(String competitionCode, String disciplineCode) {
        String disciplineName = "";
        if (TextUtils.isEmpty(disciplineCode)) {
            return disciplineName;
        } else {
            DBRequestData req = new DBRequestData();
            req.competition = competitionCode;
            req.disciplineCode = disciplineCode;
            DisciplineCmd cmd = new DisciplineCmd();
            ArrayList<DisciplineTable> disciplineTables = cmd.selectCompetitionDiscipline(req);
            if (disciplineTables == null) {
                return disciplineName;
            }
            Iterator<DisciplineTable> it = disciplineTables.iterator();
            while (it.hasNext()) {
                DisciplineTable dt = it.next();
                if (dt.disciplineCode.equals(disciplineCode)) {
                    return dt.getDisciplineCurrentLanguageName();
                }
            }
        }
        return disciplineName;
    }

    /**
     * Character 3 of the code: "ABCDEFGHI" gives "C".
     */
    public static String getGenderCode(String eventCode) {
        if (!TextUtils.isEmpty(eventCode) && eventCode.length() >= "DDGEEEPUU".length()) {
            return eventCode.substring(2, 3);
        } else {
            return null;
        }
    }

    /**
     * Characters 4 to 6 of the code: "ABCDEFGHI" gives "DEF".
     */
    public static String getEventCode(String eventCode) {
        if (!TextUtils.isEmpty(eventCode) && eventCode.length() >= "DDGEEEPUU".length()) {
            return eventCode.substring(3, 6);
        } else {
            return null;
        }
    }

    /**
     * Character 7 of the code: "ABCDEFGHI" gives "G".
     */
    public static String getPhaseCode(String eventCode) {
        if (!TextUtils.isEmpty(eventCode) && eventCode.length() >= "DDGEEEPUU".length()) {
            return eventCode.substring(6, 7);
        } else {
            return null;
        }
    }

    /**
     * Characters 8 and 9 of the code: "ABCDEFGHI" gives "HI".
     */
    public static String getUnitCode(String eventCode) {
        if (!TextUtils.isEmpty(eventCode) && eventCode.length() >= "DDGEEEPUU".length()) {
            return eventCode.substring(7, 9);
        } else {
            return null;
        }
    }

    /**
     * The English description is the default. It is replaced only when the app language code
     * equals FRA, POR or ESP.
     */
    public static String getDiscplineNameByLocal(DisciplineTable table) {
        String tvData = table.engDisciplineDesc;
        if (LangCode.FRA.equals(RioBaseApplication.appLangCode)) {
            tvData = table.fraDisciplineDesc;
        } else if (LangCode.POR.equals(RioBaseApplication.appLangCode)) {
            tvData = table.porDisciplineDesc;
        } else if (LangCode.ESP.equals(RioBaseApplication.appLangCode)) {
            tvData = table.spaDisciplineDesc;
        }
        return tvData;
    }


    /**
     * Picks the short unit description by app language the same way, with English as the default.
     */
    public static String getShortEventUnitNameByLocal(EventUnitTable table) {
        String tvData = table.engUnitShortDesc;
        if (LangCode.FRA.equals(RioBaseApplication.appLangCode)) {
            tvData = table.fraUnitShortDesc;
        } else if (LangCode.POR.equals(RioBaseApplication.appLangCode)) {
            tvData = table.porUnitShortDesc;
        } else if (LangCode.ESP.equals(RioBaseApplication.appLangCode)) {
            tvData = table.spaUnitShortDesc;
        }
        return tvData;
    }

    /**
     * "[|]" matches a literal bar, since a bare "|" would be regex alternation. For example,
     * "AR|x" gives "AR", a code with no bar comes back whole, and null gives "".
     */
    public static String getSportsFavoriteDisciplineCode(String disciplineCode) {
        if (disciplineCode != null) {
            String[] disciplineArr = disciplineCode.split("[|]");
            // the second part is read but not used
            String suffix = disciplineArr.length > 1 ? disciplineArr[1] : "";
            return disciplineArr[0];
        }
        return "";

    }
}
