/*
 * Country helpers over the NOC database and app preferences. They check favourites against the
 * stored wizard country and look up names through NOCCmd, either synchronously or through a
 * listener. They also find flag drawables by resource name, compare first letters and sort with
 * NocTableComparator. Continent maps each group to a code and to a localized name read from a
 * string array by ordinal.
 */
package com.dorbenor.internetcheckapp.integration.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.CountryDataDbListener;
import unnamed.NocTableComparator;

public class CountriesUtil {

    /**
     * 해당 nocTable이 선호 국가인지 여부 전체 국가 리스트에서 동일 국가가 어디에 있든 상관 없음.
     */
    public static boolean checkCountriesFavorite(NOCTable nocTable){
        // True only when the table has a non-empty nocCode that exactly equals the stored wizard
        // country (case-sensitive).
        boolean result = false;
        if(nocTable != null && !TextUtils.isEmpty(nocTable.nocCode)){
            String favoriteNoc = PreferenceHelper.getInstance().getWizardCountry();
            if(nocTable.nocCode.equals(favoriteNoc))
                result = true;
        }
        return result;
    }

    public static boolean checkCountriesFavorite(String nocCode){
        // Same check on a bare code; a null or empty code is never a favourite.
        boolean result = false;
        if(nocCode != null && !TextUtils.isEmpty(nocCode)){
            String favoriteNoc = PreferenceHelper.getInstance().getWizardCountry();
            if(nocCode.equals(favoriteNoc))
                result = true;
        }
        return result;
    }

    public static String getCountryFullName(String countryCode){
        return getCountryFullName(countryCode, null);
    }

    public static String getCountryFullName(String countryCode, CountriesUtil.OnCountryDataListener listener){
        NOCCmd cmd = new NOCCmd();
        DBRequestData request = new DBRequestData();
        request.cmdId = CmdConst.NOC_DATA.SELECT_FROM_COMPCODE_NOCCODE.ordinal();
        request.nocCode = countryCode;

        // With a listener, the query runs through requestCmd, the name arrives via
        // CountryDataDbListener, and this method returns an empty string at once. Without one,
        // selectNOC runs synchronously and returns the first row's short name in the current
        // language, or an empty string when there are no rows.
        if(listener != null){
            cmd.requestCmd(request, new CountryDataDbListener(listener));
        }else{
            ArrayList<NOCTable> resultList = cmd.selectNOC(request);
            if(resultList != null && resultList.size() > 0){
                return resultList.get(0).getNocShortCurrentLanguageName();
            }
        }

        return "";
    }

    public static int getFlagImageRes(String countryName){
        // The fallback is a color resource ID. It is used for an empty name, a missing context or
        // no matching drawable.
        int flagResId = R.color.color_e0e0e0;
        if(!TextUtils.isEmpty(countryName)){
            boolean isParalympic = "PG2016".equals(PreferenceHelper.getInstance().getCurCompCode());

            int resId = 0;
            Context context = RioBaseApplication.getContext();

            // The name is rio_flag_ plus the lowercased code, and only "tpe" under comp code
            // PG2016 gets a "_par" suffix. So "TPE" gives @drawable/rio_flag_tpe_par there and
            // @drawable/rio_flag_tpe otherwise.
            String name = "@drawable/rio_flag_"+((countryName.toLowerCase().equals("tpe") && isParalympic) ? countryName + "_par" : countryName).toLowerCase();
            if(context != null){
                Resources resources = context.getResources();
                resId = resources.getIdentifier(name, "drawable", context.getPackageName());
                // getIdentifier returns 0 when no drawable of that name exists.
                if(resId <= 0){
                    resId = R.color.color_e0e0e0;
                }
            }else{
                resId = R.color.color_e0e0e0;
            }
            flagResId = resId;
        }
        return flagResId;
    }

    public static boolean compareText(String leftName, String rightName){
        boolean result = false;

        if(TextUtils.isEmpty(leftName) || TextUtils.isEmpty(rightName))
            return result;

        // True when the first characters differ (case-sensitive): "Brazil" vs "Belgium" gives
        // false and "Brazil" vs "Chile" gives true. Empty input gives false.
        result = leftName.charAt(0) != rightName.charAt(0);

        return result;
    }

    public static String getFirstChar(String nocName){

        if(TextUtils.isEmpty(nocName))
            return "";
        return String.valueOf(nocName.charAt(0));
    }

    public static ArrayList<NOCTable> sort(ArrayList<NOCTable> sortTarget, boolean sortByName){
        // Sorts a copy, leaving the caller's list in its original order; null or empty input
        // yields a new empty list.
        ArrayList<NOCTable> sortedList = new ArrayList<>();
        if(sortTarget != null && sortTarget.size() > 0){

            sortedList.addAll(sortTarget);

            // sortByName is handed to NocTableComparator, which decides the ordering key.
            Collections.sort(sortedList, new NocTableComparator(sortByName));
        }

        return sortedList;
    }

public enum Continent {
    ALL("ALL"),
    EUROPE("EUR"),
    ASIA("ASI"),
    AMERICA("AME"),
    OCEANIA("OCE"),
    AFRICA("AFR");

    private String continentCode;

    Continent(String continentCode){
        this.continentCode = continentCode;
    }

    public String getContinentCode(){
        return continentCode;
    }

    public String getContinentName() {
        // Indexes the string array by ordinal, so its entries must follow the declaration order
        // above, starting with ALL.
        return RioBaseApplication.getContext().getResources().getStringArray(R.array.countries_continent_category_list)[ordinal()];
    }
}

/**
 * Callback that getCountryFullName wraps in CountryDataDbListener on its asynchronous path.
 */
public interface OnCountryDataListener {
    void setOnCountryDataListener(String resultName);
}
}
