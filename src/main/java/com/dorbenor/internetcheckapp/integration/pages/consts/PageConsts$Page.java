package com.dorbenor.internetcheckapp.integration.pages.consts;

import static com.dorbenor.internetcheckapp.integration.pages.consts.PageConsts.*;
import static com.dorbenor.internetcheckapp.integration.pages.consts.ParamConst.*;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.photoimage.PhotoDetailActivity;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;

import java.util.ArrayList;

/**
 * Each page holds its code, the activity class name to open, the fragment class name to show and a
 * main page index. It also holds the URL parameter names it accepts, in the order makeURL writes
 * them.
 */
public enum PageConsts$Page {

        /**
         * All class names are read from the ResultServiceFactory singleton once, when this enum is
         * first loaded. That factory must be usable before any page lookup, and later changes to
         * it are not picked up.
         */
        Home(HOME, ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getHomeClassName(), 101, TAB,
                        COMPETITION_CODE), Favorite(FAVORITE, ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getFavoriteClassName(),
                            209, COMPETITION_CODE),

        Schedule(SCHEDULE, ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getScheduleMainClassName(), 200, COMPETITION_CODE), Medal(
                        MEDAL, ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getMedalClassName(), 201, COMPETITION_CODE),

        Sports(SPORTS, ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getSportsClassName(), 202, COMPETITION_CODE), Athlete(
                        ATHLETE, ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getAthleteClassName(), 204, COMPETITION_CODE), Country(
                        COUNTRY, ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getCountryClassName(), 203, COMPETITION_CODE),

        News(NEWS, ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getNewsClassName(), 206, COMPETITION_CODE), Link(LINKS,
                        ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getLinkClassName(), 207, COMPETITION_CODE), Setting(SETTING,
                            ResultServiceFactory.getInstance().getMainActivityClassName(), ResultServiceFactory.getInstance().getSettingClassName(), 208, COMPETITION_CODE),

        /**
         * Detail pages use index -1 and mostly open in SubActivity. Stories uses the main activity
         * when BuildConst.IS_TABLET at class load, and Photos opens PhotoDetailActivity.
         * COMPETITION_CODE is always the last key.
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

        /**
         * Package-visible because PageConsts.getMainpageIndex reads fragment and mainpageIndex
         * directly.
         */
        String fragment;

        int mainpageIndex;

        private ArrayList<String> bundleKeys;

        /**
         * Null entries in bundleKeys are skipped, so the stored list never contains null. Every
         * constant here passes at least one key, so the list is always set.
         */
        PageConsts$Page(String pageName, String activity, String fragment, int mainpageIndex, String... bundleKeys) {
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
         * Returns the enum's own list, so a caller that modifies it changes the keys for every
         * later lookup of this page.
         */
        public ArrayList<String> getBundleKeys() {
            return bundleKeys;
        }
    }
