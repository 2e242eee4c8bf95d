package com.dorbenor.internetcheckapp.integration.pages.consts;

import com.lanleno.simba.android.framework.utilities.SBString;

/**
 * Page codes used as the page query value of app URLs. Each code maps to one PageConsts$Page in
 * getPage.
 */
public class PageConsts {

    public static final String HOME = "home";

    public static final String MY_FAVORITE = "myfavorite";

    public static final String FAVORITE = "favorite";

    public static final String FAVORITE_COUNTRY = "favoritecountry";

    public static final String FAVORITE_SPORTS = "favoritesports";

    public static final String FAVORITE_ATHLETE = "favoriteathlete";

    public static final String SCHEDULE = "schedule";

    public static final String MEDAL = "medal";

    /**
     * SPORTS is "sportsmain" while SPORTS_DETAIL is "sports". ATHLETE and COUNTRY follow the same
     * pattern, so check which constant a link needs.
     */
    public static final String SPORTS = "sportsmain";

    public static final String SPORTS_DETAIL = "sports";

    public static final String ATHLETE = "athletemain";

    public static final String COUNTRY = "countrymain";

    public static final String NEWS = "news";

    public static final String LINKS = "links";

    public static final String SETTING = "setting";
    
    public static final String ATHLETE_DETAIL = "athlete";

    public static final String TEAM_DETAIL = "team";

    public static final String EVENT_DETAIL = "eventdetail";

    public static final String RESULT_DETAIL = "result";

    public static final String STORIES = "newsnstories";

    public static final String PHOTOS = "newsnphotos";

    public static final String COUNTRY_DETAIL = "country";

    /**
     * Matching is exact and case-sensitive. A null or unknown code returns null because the
     * constants sit on the left of equals. A new page needs a code constant, a branch here and an
     * enum constant.
     */
    public static PageConsts$Page getPage(String code) {
        if (HOME.equals(code)) {
            return PageConsts$Page.Home;
        } else if (FAVORITE.equals(code)) {
            return PageConsts$Page.Favorite;
        } else if (SCHEDULE.equals(code)) {
            return PageConsts$Page.Schedule;
        } else if (MEDAL.equals(code)) {
            return PageConsts$Page.Medal;
        } else if (SPORTS.equals(code)) {
            return PageConsts$Page.Sports;

        } else if (ATHLETE.equals(code)) {
            return PageConsts$Page.Athlete;
        } else if (COUNTRY.equals(code)) {
            return PageConsts$Page.Country;
        } else if (NEWS.equals(code)) {
            return PageConsts$Page.News;
        } else if (LINKS.equals(code)) {
            return PageConsts$Page.Link;
        } else if (SETTING.equals(code)) {
            return PageConsts$Page.Setting;

        } else if (ATHLETE_DETAIL.equals(code)) {
            return PageConsts$Page.AthleteDetail;
        } else if (TEAM_DETAIL.equals(code)) {
            return PageConsts$Page.TeamDetail;
        } else if (SPORTS_DETAIL.equals(code)) {
            return PageConsts$Page.SportsDetail;
        } else if (EVENT_DETAIL.equals(code)) {
            return PageConsts$Page.EventDetail;
        } else if (RESULT_DETAIL.equals(code)) {
            return PageConsts$Page.ResultDetail;
        } else if (STORIES.equals(code)) {
            return PageConsts$Page.Stories;
        } else if (PHOTOS.equals(code)) {
            return PageConsts$Page.Photos;
        } else if (COUNTRY_DETAIL.equals(code)) {
            return PageConsts$Page.CountryDetail;
        } else if (MY_FAVORITE.equals(code)) {
            return PageConsts$Page.MyFavorite;
        } else if (FAVORITE_COUNTRY.equals(code)) {
            return PageConsts$Page.FavoriteCountry;
        } else if (FAVORITE_SPORTS.equals(code)) {
            return PageConsts$Page.FavoriteSports;
        } else if (FAVORITE_ATHLETE.equals(code)) {
            return PageConsts$Page.FavoriteAthlete;
        }

        return null;
    }

    /**
     * The argument is compared with each main page's fragment value, not its page code, and that
     * page's mainpageIndex is returned, such as 200 for Schedule's fragment. Only the nine pages
     * below are checked. Null, empty or unmatched input returns -1. The first match wins.
     */
    public static int getMainpageIndex(String pageName) {

        int nResult = -1;

        if (!SBString.isEmpty(pageName)) {

            if (pageName.equals(PageConsts$Page.Home.fragment)) {
                nResult = PageConsts$Page.Home.mainpageIndex;

            } else if (pageName.equals(PageConsts$Page.Favorite.fragment)) {
                nResult = PageConsts$Page.Favorite.mainpageIndex;

            } else if (pageName.equals(PageConsts$Page.Schedule.fragment)) {
                nResult = PageConsts$Page.Schedule.mainpageIndex;

            } else if (pageName.equals(PageConsts$Page.Country.fragment)) {
                nResult = PageConsts$Page.Country.mainpageIndex;

            } else if (pageName.equals(PageConsts$Page.Athlete.fragment)) {
                nResult = PageConsts$Page.Athlete.mainpageIndex;

            } else if (pageName.equals(PageConsts$Page.Medal.fragment)) {
                nResult = PageConsts$Page.Medal.mainpageIndex;

            } else if (pageName.equals(PageConsts$Page.News.fragment)) {
                nResult = PageConsts$Page.News.mainpageIndex;

            } else if (pageName.equals(PageConsts$Page.Link.fragment)) {
                nResult = PageConsts$Page.Link.mainpageIndex;

            } else if (pageName.equals(PageConsts$Page.Setting.fragment)) {
                nResult = PageConsts$Page.Setting.mainpageIndex;

            }
        }

        return nResult;
    }
}
