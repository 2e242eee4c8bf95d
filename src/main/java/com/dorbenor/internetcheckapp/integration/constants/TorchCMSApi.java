/*
 * Builds relative CMS request paths for a fixed set of endpoints. Each endpoint is an enum
 * constant whose string is both the last path segment and the key for its stored CMS version. A
 * path is assembled fresh on each call from PreferenceHelper's stored version for that key, the
 * language of RioBaseApplication.appLangCode's locale and a middle segment, so it reflects the
 * settings current at call time. The middle segment is "olympic" by default or a caller-supplied
 * value. Access goes through one lazily created instance, and the int overloads turn an ordinal
 * into the enum. String constants at the end give CMS parameter names and fixed size values.
 */
package com.dorbenor.internetcheckapp.integration.constants;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;

/*
* Torch CMS Object API definition
 */
public class TorchCMSApi {


    private static TorchCMSApi instance = null;

    /**
     * apiName is the key of the stored CMS version and the last segment of the URL.
     */
    public enum TorchCMSApiIndex {
        CityList("torchcities"),
        /**
         * Names ending in "/" make the path end in a slash and are also their own version keys. So
         * "venues" and "venues/" look up separately stored versions.
         */
        Celebration("torchcelebrations/"),
        CelebrationDetail("torchcelebration"),
        TorchSchedule("torchschedule"),
        Itinerary("itinerary"),
        Torchbearers("torchbearers"),
        Post("post"),
        PregamesImage("pregamesimage"),
        Sports("sports/"),
        VenuesList("venues"),
        VenuesDetail("venues/"),
        About("about");

        private String apiName;

        TorchCMSApiIndex(String api) {
            apiName = api;
        }

        public String getApiName() {
            return apiName;
        }
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain an object.
     */
    private TorchCMSApi() {};

    /**
     * Builds "/{version}/{language}/olympic/{apiName}". With a stored version "v2" and an English
     * locale, CityList gives "/v2/en/olympic/torchcities".
     */
    public String getTorchCMSApi(TorchCMSApiIndex apiEnum) {
        return "/" + PreferenceHelper.getInstance().getPreferenceCMSVersion(apiEnum.getApiName()) + "/" + RioBaseApplication.appLangCode.getLocale().getLanguage() + "/olympic/" + apiEnum.getApiName();
    }

    /** index is the ordinal of a TorchCMSApiIndex. */
    public String getTorchCMSApi(int index) {
        // An index outside 0 to 11 makes values()[index] throw ArrayIndexOutOfBoundsException.
        // Reordering the enum constants changes which endpoint each index selects.
        return getTorchCMSApi(TorchCMSApiIndex.values()[index]);
    }

    public String getTorchCMSApi(String version, int index) {
        return getTorchCMSApi(version, TorchCMSApiIndex.values()[index]);
    }

    public String getTorchCMSApi(String version, TorchCMSApiIndex apiEnum){
        // version replaces the fixed "olympic" segment and does not replace the stored version.
        // With stored "v2", English and version "paralympic", CityList gives
        // "/v2/en/paralympic/torchcities", and passing OLYMPIC gives the same path as the
        // one-argument form.
        return "/" + PreferenceHelper.getInstance().getPreferenceCMSVersion(apiEnum.getApiName()) + "/" + RioBaseApplication.appLangCode.getLocale().getLanguage() + "/" + version + "/" + apiEnum.getApiName();
    }

    public static TorchCMSApi getInstance() {
        if(instance == null)
        {
            instance = new TorchCMSApi();
        }
        return instance;
    }

    /*===============================
    CMS 동작 파라미터 정의
  ================================ */
    public static final String PARALYMPIC = "paralympic";
    public static final String OLYMPIC = "olympic";
    public static final String CMS_PARAM_ID = "id";
    public static final String CMS_PARAM_DATE = "date";
    public static final String CMS_PARAM_DATETIME = "datetime";
    public static final String CMS_PARAM_KEYWORD = "keyword";
    public static final String CMS_PARAM_PAGE = "page";
    /**
     * Page and size values are kept as strings, matching the parameter names beside them.
     */
    public static final String CMS_PARAM_PAGE_MAX = "10000";
    public static final String CMS_PAGE_SIZE = "20";
    public static final String CMS_PARAM_PAGE_SIZE = "pagesize";
    public static final String CMS_PARAM_CITY = "city";
    public static final String CMS_PARAM_CATEGORY = "category";
    public static final String CMS_PARAM_PHOTO = "photo";
    public static final String CMS_PARAM_SCHEDULE_SIZE = "100";
}
