/*
 * Maps page identifiers to Page descriptors that say which activity class and fragment class open
 * a screen, which navigation-menu slot it fills, and which bundle keys and fixed values it takes.
 * getPage turns an identifier string into its Page, and getMainpageIndex goes the other way, from
 * a fragment class name to a menu index for the three top-level pages. The class names come from
 * ResultServiceFactory.getInstance() and are read once, when the Page enum is first initialized.
 * The factory must therefore be usable at that point, and later changes to it are not seen.
 */
package com.dorbenor.internetcheckapp.integration.pages.consts;

import com.lanleno.simba.android.framework.utilities.SBString;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.dorbenor.internetcheckapp.integration.slidingmenu.NavMenuConsts;
import java.util.ArrayList;

public class TorchPageConsts {

    /**
     * Identifier strings matched by getPage; each one equals the pageName passed to the matching
     * Page constant below, so the two have to be changed together.
     */
    public static final String TORCH_HOME = "home";
    public static final String TORCH_ROUTE_DETAIL = "routedetail";
    public static final String TORCH_CELEBRATION_DETAIL = "celebrationdetail";
    public static final String TORCH_ABOUT = "about";
    public static final String TORCH_POSTS_DETAIL = "postsdetail";
    public static final String TORCH_PHOTOS_DETAIL = "photosdetail";
    public static final String TORCH_STORIES_DETAIL = "storiesdetail";
    public static final String TORCH_CELEBRATION = "celebration";
    public static final String TORCH_OLYMPIC_SPORTS = "olympicsports";
    public static final String TORCH_OLYMPIC_SCHEDULE = "olympicschedule";
    public static final String TORCH_PARALYMPIC_SPORTS = "paraympicsports";
    public static final String TORCH_PARALYMPIC_SCHEDULE = "paraympicschedule";
    public static final String TORCH_VENUES = "venues";

    /**
     * Matches strings one by one from an identifier to its Page, for example "venues" gives
     * TorchVenues. A null or unknown chain matches nothing and yields null, because equals on a
     * constant returns false for a null argument.
     */
    public static TorchPageConsts.Page getPage(String chain) {
        TorchPageConsts.Page page = null;
        if(TORCH_HOME.equals(chain)) {
            page = TorchPageConsts.Page.TorchHome;
        } else if(TORCH_ROUTE_DETAIL.equals(chain)) {
            page = TorchPageConsts.Page.TorchRouteDetail;
        } else if(TORCH_CELEBRATION_DETAIL.equals(chain)) {
            page = TorchPageConsts.Page.TorchCelebrationDetail;
        } else if(TORCH_ABOUT.equals(chain)) {
            page = TorchPageConsts.Page.TorchAbout;
        } else if(TORCH_POSTS_DETAIL.equals(chain)) {
            page = TorchPageConsts.Page.TorchPostsDetail;
        } else if(TORCH_PHOTOS_DETAIL.equals(chain)) {
            page = TorchPageConsts.Page.TorchPhotosDetail;
        } else if(TORCH_STORIES_DETAIL.equals(chain)) {
            page = TorchPageConsts.Page.TorchStoriesDetail;
        } else if(TORCH_CELEBRATION.equals(chain)) {
            page = TorchPageConsts.Page.TorchCelebration;
        } else if(TORCH_OLYMPIC_SPORTS.equals(chain)) {
            page = TorchPageConsts.Page.TorchOlympicSports;
        } else if(TORCH_OLYMPIC_SCHEDULE.equals(chain)) {
            page = TorchPageConsts.Page.TorchOlympicSchedule;
        } else if(TORCH_PARALYMPIC_SPORTS.equals(chain)) {
            page = TorchPageConsts.Page.TorchParalympicSports;
        } else if(TORCH_PARALYMPIC_SCHEDULE.equals(chain)) {
            page = TorchPageConsts.Page.TorchParalympicSchedule;
        } else if(TORCH_VENUES.equals(chain)) {
            page = TorchPageConsts.Page.TorchVenues;
        }
        return page;
    }

    /**
     * Looks up a menu index by fragment class name, not by page identifier, and only among
     * TorchHome, TorchCelebration and TorchAbout, tested in that order so the first match wins.
     * Input that SBString.isEmpty reports as empty, and any other name, returns -1, so a detail
     * page's fragment name gives -1.
     */
    public static int getMainpageIndex(String pageName) {
        int index = -1;

        if (!SBString.isEmpty(pageName)) {
            if (pageName.equals(TorchPageConsts.Page.TorchHome.getFragment())) {
                index = TorchPageConsts.Page.TorchHome.mainpageIndex;
            } else if (pageName.equals(TorchPageConsts.Page.TorchCelebration.getFragment())) {
                index = TorchPageConsts.Page.TorchCelebration.mainpageIndex;
            } else if (pageName.equals(TorchPageConsts.Page.TorchAbout.getFragment())) {
                index = TorchPageConsts.Page.TorchAbout.mainpageIndex;
            }
        }

        return index;
    }

/**
 * Each constant holds the identifier, the activity class name, the fragment class name, a menu
 * slot from NavMenuConsts or -1 for screens outside the menu, the bundle keys it expects and, for
 * the four competition pages only, fixed values. The sports pages share one fragment class and the
 * schedule pages share another, and each pair differs only in its fixed value.
 */
public enum Page {
    TorchHome("home", ResultServiceFactory.getInstance().getTorchMainClassName(), ResultServiceFactory.getInstance().getTorchHomeClassName(), NavMenuConsts.TC_HOME, new String[]{}, null),
    TorchCelebration("celebration", SubActivity.class.getCanonicalName(), ResultServiceFactory.getInstance().getHomeClassName(), NavMenuConsts.TC_CELEBRATION, new String[]{}, null),
    TorchCelebrationDetail("celebrationdetail", SubActivity.class.getCanonicalName(), ResultServiceFactory.getInstance().getTorchCelebrationDetailClassName(), -1, new String[] {"city", "cityname", "date", "datetime"}, null),
    TorchRouteDetail("routedetail", SubActivity.class.getCanonicalName(), ResultServiceFactory.getInstance().getTorchScheduleDetailClassName(), -1, new String[] {"city", "cityname", "date"}, null),
    TorchAbout("about", ResultServiceFactory.getInstance().getTorchMainClassName(), ResultServiceFactory.getInstance().getTorchAboutClassName(), NavMenuConsts.TC_ABOUT, new String[]{}, null),
    TorchPostsDetail("postsdetail", SubActivity.class.getCanonicalName(), ResultServiceFactory.getInstance().getTorchPostDetailClassName(), -1, new String[]{"id"}, null),
    TorchPhotosDetail("photosdetail", SubActivity.class.getCanonicalName(), ResultServiceFactory.getInstance().getTorchPhotoDetailClassName(), -1, new String[]{"id"}, null),
    TorchStoriesDetail("storiesdetail", SubActivity.class.getCanonicalName(), ResultServiceFactory.getInstance().getTorchStoriesDetailClassName(), -1, new String[]{"news_id"}, null),
    TorchOlympicSports("olympicsports", SubActivity.class.getCanonicalName(), ResultServiceFactory.getInstance().getTorchCompetitionSportsClassName(), -1, new String[]{"EXTRA_COMPETITION"}, new String[]{"OG2016"}),
    TorchOlympicSchedule("olympicschedule", SubActivity.class.getCanonicalName(), ResultServiceFactory.getInstance().getTorchCompetitionScheduleClassName(), -1, new String[]{"EXTRA_COMPETITION"}, new String[]{"OG2016"}),
    TorchParalympicSports("paraympicsports", SubActivity.class.getCanonicalName(), ResultServiceFactory.getInstance().getTorchCompetitionSportsClassName(), -1, new String[]{"EXTRA_COMPETITION"}, new String[]{"PG2016"}),
    TorchParalympicSchedule("paraympicschedule", SubActivity.class.getCanonicalName(), ResultServiceFactory.getInstance().getTorchCompetitionScheduleClassName(), -1, new String[]{"EXTRA_COMPETITION"}, new String[]{"PG2016"}),
    TorchVenues("venues", SubActivity.class.getCanonicalName(), ResultServiceFactory.getInstance().getTorchVenuesClassName(), -1, new String[]{}, null),
    ;

    private String pageName;
    private String activity;
    /**
     * Package-private like mainpageIndex, which getMainpageIndex reads directly rather than
     * through a getter.
     */
    String fragment;

    int mainpageIndex;
    private ArrayList<String> bundleKeys;
    private ArrayList<String> bundleFixedParams;
    /**
     * Copies both arrays into new lists and skips null elements, so the caller's array is not
     * kept. A null array leaves its field null rather than an empty list. Every constant passes a
     * key array, so getBundleKeys returns a list, possibly empty. All but the four competition
     * pages pass null fixed values, so getBundleFixedParams returns null for them.
     */
    Page(String pageName, String activity, String fragment, int mainpageIndex, String[] bundleKeys, String[] fixedParams) {
        this.pageName = pageName;
        this.activity = activity;
        this.fragment = fragment;
        this.mainpageIndex = mainpageIndex;
        ArrayList<String> keys = new ArrayList<>();
        if(bundleKeys != null) {
            for(int i = 0; i < bundleKeys.length; i++) {
                if(bundleKeys[i] != null && bundleKeys.length > 0) {
                    keys.add(bundleKeys[i]);
                }
            }
            this.bundleKeys = keys;
        }

        ArrayList<String> fixedParamArray = new ArrayList<>();
        if(fixedParams != null) {
            for(int i = 0; i < fixedParams.length; i++) {
                if(fixedParams[i] != null && fixedParams.length > 0) {
                    fixedParamArray.add(fixedParams[i]);
                }
            }
            bundleFixedParams = fixedParamArray;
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
     * Both list getters return the stored list itself; since each constant exists once, a caller
     * that changes the list changes it for every later caller.
     */
    public ArrayList<String> getBundleKeys() {
        return bundleKeys;
    }

    public ArrayList<String> getBundleFixedParams() {
        return bundleFixedParams;
    }
}
}
