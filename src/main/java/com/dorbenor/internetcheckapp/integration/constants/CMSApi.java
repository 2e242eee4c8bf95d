/*
 * Builds CMS request paths of the form "/version/language/competition/name" through a singleton
 * whose constructor fills an array mapping each CMSApiIndex ordinal to an endpoint name. getCMSApi
 * chooses "olympic" only when the stored competition code is exactly "OG2016" and "paralympic"
 * otherwise, while getParalympicCMSApi always uses "paralympic". Both read the language from
 * RioBaseApplication.appLangCode's locale, fall back to "en", and take a per-name version segment
 * from PreferenceHelper.
 */
package com.dorbenor.internetcheckapp.integration.constants;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;

public class CMSApi {

    public static final String CMS_PARAM_PAGE = "page";
    public static final String CMS_PARAM_CATEGORY = "category";
    public static final String CMS_PARAM_KEYWORD = "keyword";
    public static final String CMS_PARAM_COUNTRY = "country";
    public static final String CMS_PARAM_PAGE_SIZE = "pagesize";

    public static final String CMS_PAGE_SIZE = "20";

    // CMS API 이름 목록 (CMSApiIndex 순서)
    // 새로 추가되는 API가 있으면 여기서 Array에 추가 하시면 돼요
    public String[] CMSApiNameList = null;

    /**
     * Declaration order defines the array slots. totalCount must stay last because its ordinal
     * sizes the name array, and a new endpoint needs a constant here plus a name in initNameList.
     */
    public enum CMSApiIndex {
        HomeNews,
        NewsStoriesList,
        NewsStoriesDetail,
        NewsPhotoList,
        NewsPhotoDetail,
        NewsVideosList,
        SportsInfo,
        CountriesInfo,
        AthletesDetailInfo,
        TeamsDetailInfo,
        Broadcaster,
        Venues,
        VenueDetails,
        CircuitMaps,
        Places,
        Links,

        totalCount
    }

    private static CMSApi instance = null;

    /**
     * Created on the first call and reused afterwards, so the name array is built once.
     */
    public static CMSApi getInstance() {
        if (instance == null)
            instance = new CMSApi();
        return instance;
    }

    private CMSApi() {
        initNameList();
    }

    private void initNameList() {
        if ( CMSApiNameList == null ) {

            // totalCount's ordinal is 16, so the array has 16 slots, and each of the 16 constants
            // before totalCount gets a name below.
            CMSApiNameList = new String[CMSApiIndex.totalCount.ordinal()];
            CMSApiNameList[CMSApiIndex.HomeNews.ordinal()] = "homenews";
            CMSApiNameList[CMSApiIndex.NewsStoriesList.ordinal()] = "stories";
            CMSApiNameList[CMSApiIndex.NewsStoriesDetail.ordinal()] = "stories/";
            CMSApiNameList[CMSApiIndex.NewsPhotoList.ordinal()] = "photogallery";
            CMSApiNameList[CMSApiIndex.NewsPhotoDetail.ordinal()] = "photogallery/";
            CMSApiNameList[CMSApiIndex.NewsVideosList.ordinal()] = "video";

            CMSApiNameList[CMSApiIndex.SportsInfo.ordinal()] = "sports/";
            CMSApiNameList[CMSApiIndex.CountriesInfo.ordinal()] = "country/";
            CMSApiNameList[CMSApiIndex.AthletesDetailInfo.ordinal()] = "athletes/";
            CMSApiNameList[CMSApiIndex.TeamsDetailInfo.ordinal()] = "teams/";
            CMSApiNameList[CMSApiIndex.Broadcaster.ordinal()] = "broadcaster";
            CMSApiNameList[CMSApiIndex.Venues.ordinal()] = "venues";
            CMSApiNameList[CMSApiIndex.VenueDetails.ordinal()] = "venues/";
            CMSApiNameList[CMSApiIndex.CircuitMaps.ordinal()] = "circuitmaps";
            CMSApiNameList[CMSApiIndex.Places.ordinal()] = "places";

            CMSApiNameList[CMSApiIndex.Links.ordinal()] = "links";
        }
    }

    /**
     * position must be a CMSApiIndex ordinal from 0 to 15; any other value throws
     * ArrayIndexOutOfBoundsException. For example, HomeNews with "OG2016", language L and stored
     * version V gives "/V/L/olympic/homenews".
     */
    public String getCMSApi(int position) {
        String name = CMSApiNameList[position];
        String competition;

        // The comparison is exact and case-sensitive, so "og2016" or an unset code yields
        // "paralympic".
        if ("OG2016".equals(PreferenceHelper.getInstance().getCurCompCode()))
            competition = "olympic";
        else
            competition = "paralympic";

        String language = RioBaseApplication.appLangCode.getLocale().getLanguage();

        // Despite the different parenthesization, && binds tighter than ||, so this behaves like
        // the CDN check: empty, or none of the four supported languages. The fallback is the
        // literal "en", not the ENG locale's language.
        if (TextUtils.isEmpty(language) ||
                (!LangCode.ENG.getLocale().getLanguage().equals(language) &&
                        !LangCode.POR.getLocale().getLanguage().equals(language) &&
                        !LangCode.FRA.getLocale().getLanguage().equals(language)) &&
                        !LangCode.ESP.getLocale().getLanguage().equals(language)) {
            language = "en";
        }

        // The version is looked up per endpoint name, so different endpoints can carry different
        // version segments.
        return "/" + PreferenceHelper.getInstance().getPreferenceCMSVersion(name) + "/" + language + "/" + competition + "/" + name;
    }

    /**
     * Same as getCMSApi but with the competition segment fixed to "paralympic", whatever
     * competition is stored.
     */
    public String getParalympicCMSApi(int position) {
        String name = CMSApiNameList[position];

        String language = RioBaseApplication.appLangCode.getLocale().getLanguage();

        if (TextUtils.isEmpty(language) ||
                (!LangCode.ENG.getLocale().getLanguage().equals(language) &&
                        !LangCode.POR.getLocale().getLanguage().equals(language) &&
                        !LangCode.FRA.getLocale().getLanguage().equals(language)) &&
                        !LangCode.ESP.getLocale().getLanguage().equals(language)) {
            language = "en";
        }

        return "/" + PreferenceHelper.getInstance().getPreferenceCMSVersion(name) + "/" + language + "/" + "paralympic" + "/" + name;
    }


}
