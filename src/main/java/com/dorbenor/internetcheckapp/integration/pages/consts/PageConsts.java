/*
 * Defines the page table used to resolve deep links. Each Page constant binds a page code to an
 * activity class name, a fragment class name, a main-menu index and the query keys it carries.
 * getPage turns a code into its Page, and getMainpageIndex turns a fragment class name back into a
 * top-level page's menu index. The class names come from ResultServiceFactory.getInstance() when
 * the Page enum is first initialized, so every later lookup reads those stored values.
 */
package com.dorbenor.internetcheckapp.integration.pages.consts;

import com.lanleno.simba.android.framework.utilities.SBString;
import static com.dorbenor.internetcheckapp.integration.pages.consts.ParamConst.*;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.photoimage.PhotoDetailActivity;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.dorbenor.internetcheckapp.integration.slidingmenu.NavMenuConsts;
import java.util.ArrayList;

/**
 * Page codes used as the page query value of app URLs. Each code maps to one PageConsts.Page in
 * getPage.
 */
public class PageConsts {

    public static final String HOME = "home";

    /**
     * myfavorite opens MyFavorite in SubActivity, while favorite opens the Favorite page inside
     * the main activity.
     */
    public static final String MY_FAVORITE = "myfavorite";

    public static final String FAVORITE = "favorite";

    public static final String FAVORITE_COUNTRY = "favoritecountry";

    public static final String FAVORITE_SPORTS = "favoritesports";

    public static final String FAVORITE_ATHLETE = "favoriteathlete";

    public static final String SCHEDULE = "schedule";

    public static final String MEDAL = "medal";

    /**
     * Top-level list pages use codes ending in main (sportsmain, athletemain, countrymain), and
     * the bare words (sports, athlete, country) select the matching detail pages.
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
     * Exact, case-sensitive matching with the constant on the left, so a null or unknown code
     * falls through every branch and returns null. Each Page's own code leads back to it, so
     * getPage(p.getPageName()) is p for all 22 pages. For example, sports gives SportsDetail and
     * sportsmain gives Sports.
     */
    public static PageConsts.Page getPage(String code) {
        if (HOME.equals(code)) {
            return PageConsts.Page.Home;
        } else if (FAVORITE.equals(code)) {
            return PageConsts.Page.Favorite;
        } else if (SCHEDULE.equals(code)) {
            return PageConsts.Page.Schedule;
        } else if (MEDAL.equals(code)) {
            return PageConsts.Page.Medal;
        } else if (SPORTS.equals(code)) {
            return PageConsts.Page.Sports;

        } else if (ATHLETE.equals(code)) {
            return PageConsts.Page.Athlete;
        } else if (COUNTRY.equals(code)) {
            return PageConsts.Page.Country;
        } else if (NEWS.equals(code)) {
            return PageConsts.Page.News;
        } else if (LINKS.equals(code)) {
            return PageConsts.Page.Link;
        } else if (SETTING.equals(code)) {
            return PageConsts.Page.Setting;

        } else if (ATHLETE_DETAIL.equals(code)) {
            return PageConsts.Page.AthleteDetail;
        } else if (TEAM_DETAIL.equals(code)) {
            return PageConsts.Page.TeamDetail;
        } else if (SPORTS_DETAIL.equals(code)) {
            return PageConsts.Page.SportsDetail;
        } else if (EVENT_DETAIL.equals(code)) {
            return PageConsts.Page.EventDetail;
        } else if (RESULT_DETAIL.equals(code)) {
            return PageConsts.Page.ResultDetail;
        } else if (STORIES.equals(code)) {
            return PageConsts.Page.Stories;
        } else if (PHOTOS.equals(code)) {
            return PageConsts.Page.Photos;
        } else if (COUNTRY_DETAIL.equals(code)) {
            return PageConsts.Page.CountryDetail;
        } else if (MY_FAVORITE.equals(code)) {
            return PageConsts.Page.MyFavorite;
        } else if (FAVORITE_COUNTRY.equals(code)) {
            return PageConsts.Page.FavoriteCountry;
        } else if (FAVORITE_SPORTS.equals(code)) {
            return PageConsts.Page.FavoriteSports;
        } else if (FAVORITE_ATHLETE.equals(code)) {
            return PageConsts.Page.FavoriteAthlete;
        }

        return null;
    }

    /**
     * Compares the argument with the fragment class name of each of the ten top-level pages, not
     * with page codes, and returns that page's NavMenuConsts index. Null or empty input, a detail
     * or favorite sub-page fragment, or any other string gives -1.
     */
    public static int getMainpageIndex(String pageName) {

        int nResult = -1;

        if (!SBString.isEmpty(pageName)) {

            if (pageName.equals(PageConsts.Page.Home.fragment)) {
                nResult = PageConsts.Page.Home.mainpageIndex;

            } else if (pageName.equals(PageConsts.Page.Favorite.fragment)) {
                nResult = PageConsts.Page.Favorite.mainpageIndex;

            } else if (pageName.equals(PageConsts.Page.Schedule.fragment)) {
                nResult = PageConsts.Page.Schedule.mainpageIndex;

            } else if (pageName.equals(PageConsts.Page.Sports.fragment)) {
                nResult = PageConsts.Page.Sports.mainpageIndex;

            } else if (pageName.equals(PageConsts.Page.Country.fragment)) {
                nResult = PageConsts.Page.Country.mainpageIndex;

            } else if (pageName.equals(PageConsts.Page.Athlete.fragment)) {
                nResult = PageConsts.Page.Athlete.mainpageIndex;

            } else if (pageName.equals(PageConsts.Page.Medal.fragment)) {
                nResult = PageConsts.Page.Medal.mainpageIndex;

            } else if (pageName.equals(PageConsts.Page.News.fragment)) {
                nResult = PageConsts.Page.News.mainpageIndex;

            } else if (pageName.equals(PageConsts.Page.Link.fragment)) {
                nResult = PageConsts.Page.Link.mainpageIndex;

            } else if (pageName.equals(PageConsts.Page.Setting.fragment)) {
                nResult = PageConsts.Page.Setting.mainpageIndex;

            }
        }

        return nResult;
    }

/**
 * Constructor arguments in order are the page code, activity class name, fragment class name,
 * main-menu index, then any query keys. Top-level pages open in the main activity. Detail and
 * favorite sub-pages open in SubActivity and Photos in PhotoDetailActivity. Stories opens in the
 * main activity only when BuildConst.IS_TABLET is set. Key order here is the order makeURL appends
 * parameters.
 */
public enum Page {

        Home(HOME, ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getHomeClassName(), NavMenuConsts.HOME, TAB,
                        COMPETITION_CODE), Favorite(FAVORITE, ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getFavoriteClassName(),
                            NavMenuConsts.FAVOURITES, COMPETITION_CODE),

        Schedule(SCHEDULE, ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getScheduleMainClassName(), NavMenuConsts.SCHEDULE_RESULT, COMPETITION_CODE), Medal(
                        MEDAL, ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getMedalClassName(), NavMenuConsts.MEDALS, COMPETITION_CODE),

        Sports(SPORTS, ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getSportsClassName(), NavMenuConsts.SPORTS, COMPETITION_CODE), Athlete(
                        ATHLETE, ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getAthleteClassName(), NavMenuConsts.ATHLETES, COMPETITION_CODE), Country(
                        COUNTRY, ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getCountryClassName(), NavMenuConsts.COUNTRIES, COMPETITION_CODE),

        News(NEWS, ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getNewsClassName(), NavMenuConsts.NEWS, COMPETITION_CODE), Link(LINKS,
                        ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getLinkClassName(), NavMenuConsts.LINKS, COMPETITION_CODE), Setting(SETTING,
                            ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getSettingClassName(), NavMenuConsts.SETTING, COMPETITION_CODE),

        /**
         * Detail pages carry tab plus the code naming the item. For example,
         * ...?page=team&teamcode=T1&tab=2 gives getParams {teamcode=T1, tab=2}. EventDetail needs
         * three codes (discipline, gender, event) to identify its item.
         */
        AthleteDetail(ATHLETE_DETAIL, SubActivity.class.getCanonicalName(), ResultServiceFactory.getInstance().getAthleteDetailClassName(), -1, TAB, ATHLETE_CODE, COMPETITION_CODE), TeamDetail(TEAM_DETAIL, SubActivity.class.getCanonicalName(),
                            ResultServiceFactory.getInstance().getTeamDetailClassName(), -1, TAB, TEAM_CODE, COMPETITION_CODE), SportsDetail(SPORTS_DETAIL, SubActivity.class.getCanonicalName(),
                                        ResultServiceFactory.getInstance().getSportsDetailClassName(), -1, TAB, DISCIPLINE_CODE, COMPETITION_CODE), EventDetail(EVENT_DETAIL, SubActivity.class.getCanonicalName(),
                                                    ResultServiceFactory.getInstance().getEventDetailClassName(), -1, TAB, DISCIPLINE_CODE, GENDER_CODE, EVENT_CODE, COMPETITION_CODE), ResultDetail(RESULT_DETAIL, SubActivity.class.getCanonicalName(),
                                                                ResultServiceFactory.getInstance().getResultDetailClassName(), -1, DOCUMENT_CODE, COMPETITION_CODE), Stories(STORIES,
                        BuildConst.IS_TABLET ? ResultServiceFactory.getInstance().getMainActivityClassName() : SubActivity.class.getCanonicalName(), ResultServiceFactory.getInstance().getStoriesClassName(), -1,
                                                                        STORY_CODE, COMPETITION_CODE), Photos(PHOTOS, PhotoDetailActivity.class.getCanonicalName(), ResultServiceFactory.getInstance().getPhotosClassName(), -1,
                                                                                    PHOTO_CODE, COMPETITION_CODE),

        CountryDetail(COUNTRY_DETAIL, SubActivity.class.getCanonicalName(), ResultServiceFactory.getInstance().getCountryDetailClassName(), -1, TAB, NOC_CODE, COMPETITION_CODE), MyFavorite(MY_FAVORITE,
                            SubActivity.class.getCanonicalName(), ResultServiceFactory.getInstance().getMyFavoriteClassName(), -1, COMPETITION_CODE), FavoriteCountry(FAVORITE_COUNTRY, SubActivity.class.getCanonicalName(),
                                        ResultServiceFactory.getInstance().getFavoriteCountryClassName(), -1, COMPETITION_CODE), FavoriteSports(FAVORITE_SPORTS, SubActivity.class.getCanonicalName(),
                                                    ResultServiceFactory.getInstance().getFavoriteSportsClassName(), -1, COMPETITION_CODE), FavoriteAthlete(FAVORITE_ATHLETE, SubActivity.class.getCanonicalName(),
                                                                ResultServiceFactory.getInstance().getFavoriteAthleteClassName(), -1, COMPETITION_CODE);

        private String pageName;

        private String activity;

        String fragment;

        /**
         * A NavMenuConsts value for top-level pages, -1 for detail and favorite sub-pages.
         */
        int mainpageIndex;

        private ArrayList<String> bundleKeys;

        /**
         * Copies the keys in order into a new list and skips null entries. Every constant passes
         * at least COMPETITION_CODE, so no Page ends up with an empty or null key list.
         */
        Page(String pageName, String activity, String fragment, int mainpageIndex, String... bundleKeys) {
            this.pageName = pageName;
            this.activity = activity;
            this.fragment = fragment;
            this.mainpageIndex = mainpageIndex;

            ArrayList<String> keys = new ArrayList<String>();
            if (bundleKeys != null) {
                for (int i = 0; i < bundleKeys.length; i++) {
                    if (bundleKeys[i] != null && bundleKeys.length > 0) {

                        keys.add(bundleKeys[i]);

                    }
                }
                this.bundleKeys = keys;
            }

        }

        public String getPageName() {
            return pageName;
        }

        public String getActivity() {
            return activity;
        }

        public String getFragment() {
            return fragment;
        }

        /**
         * Returns the stored list itself, so a caller that changes it changes the page's keys for
         * every later lookup.
         */
        public ArrayList<String> getBundleKeys() {
            return bundleKeys;
        }
    }
}
