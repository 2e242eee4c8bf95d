package com.dorbenor.internetcheckapp.integration.pages.consts;

import com.lanleno.simba.android.framework.utilities.SBString;

/**
 * Maps the string form of a torch page to its Page entry, and finds the main-page index for a
 * fragment class name.
 */
public class TorchPageConsts {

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
     * Matches chain exactly and case-sensitively against the constants above. Null, or any string
     * without a branch here, returns null.
     */
    public static TorchPageConsts$Page getPage(String chain) {
        TorchPageConsts$Page page = null;
        if(TORCH_HOME.equals(chain)) {
            page = TorchPageConsts$Page.TorchHome;
        } else if(TORCH_ROUTE_DETAIL.equals(chain)) {
            page = TorchPageConsts$Page.TorchRouteDetail;
        } else if(TORCH_CELEBRATION_DETAIL.equals(chain)) {
            page = TorchPageConsts$Page.TorchCelebrationDetail;
        } else if(TORCH_ABOUT.equals(chain)) {
            page = TorchPageConsts$Page.TorchAbout;
        } else if(TORCH_POSTS_DETAIL.equals(chain)) {
            page = TorchPageConsts$Page.TorchPostsDetail;
        } else if(TORCH_PHOTOS_DETAIL.equals(chain)) {
            page = TorchPageConsts$Page.TorchPhotosDetail;
        } else if(TORCH_STORIES_DETAIL.equals(chain)) {
            page = TorchPageConsts$Page.TorchStoriesDetail;
        } else if(TORCH_OLYMPIC_SPORTS.equals(chain)) {
            page = TorchPageConsts$Page.TorchOlympicSports;
        } else if(TORCH_OLYMPIC_SCHEDULE.equals(chain)) {
            page = TorchPageConsts$Page.TorchOlympicSchedule;
        } else if(TORCH_PARALYMPIC_SPORTS.equals(chain)) {
            page = TorchPageConsts$Page.TorchParalympicSports;
        } else if(TORCH_PARALYMPIC_SCHEDULE.equals(chain)) {
            page = TorchPageConsts$Page.TorchParalympicSchedule;
        } else if(TORCH_VENUES.equals(chain)) {
            page = TorchPageConsts$Page.TorchVenues;
        }
        return page;
    }

    /**
     * pageName is compared with each page's fragment class name, not with its page name. Home
     * gives 1000, celebration 1001 and about 1002. Null, empty or any other name gives -1.
     */
    public static int getMainpageIndex(String pageName) {
        int index = -1;

        if (!SBString.isEmpty(pageName)) {
            if (pageName.equals(TorchPageConsts$Page.TorchHome.getFragment())) {
                index = TorchPageConsts$Page.TorchHome.mainpageIndex;
            } else if (pageName.equals(TorchPageConsts$Page.TorchCelebration.getFragment())) {
                index = TorchPageConsts$Page.TorchCelebration.mainpageIndex;
            } else if (pageName.equals(TorchPageConsts$Page.TorchAbout.getFragment())) {
                index = TorchPageConsts$Page.TorchAbout.mainpageIndex;
            }
        }

        return index;
    }
}
