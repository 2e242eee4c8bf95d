/*
 * Constants shared with GoogleTagManager: the two event names it pushes under DataLayer.EVENT_KEY,
 * the data-layer keys it pairs with values, and PageName, which maps each screen to the name sent
 * as screenName.
 */
package com.dorbenor.internetcheckapp.integration.utils.gtm;

/**
 * Names of the Tag Manager events, data-layer keys and screens that GoogleTagManager pushes.
 */
public class GoogleTagConst {

    /**
     * Pushed by all three open-screen methods of GoogleTagManager, always together with
     * KEY_SCREEN_NAME.
     */
    public static final String EVENT_OPEN_SCREEN = "openScreen";
    /**
     * Pushed by GoogleTagManager.ExceptionHandler together with KEY_DESCRIPTION.
     */
    public static final String EVENT_EXCEPTION = "exception";
    public static final String KEY_SCREEN_NAME = "screenName";
    /**
     * KEY_SPORT is added by the sport and event variants and KEY_EVENT only by the event variant;
     * a plain open-screen push leaves both keys out.
     */
    public static final String KEY_SPORT = "sport";
    public static final String KEY_EVENT = "eventName";
    /**
     * Holds the thread name, a colon and the throwable's toString, e.g. "main:
     * java.lang.NullPointerException".
     */
    public static final String KEY_DESCRIPTION = "description";

    /**
     * The screens that report an openScreen event, each with the name sent as screenName.
     */
    public enum PageName {
        /**
         * The values are lowercase with underscores; a slash groups a screen under a parent, as in
         * links/... for each linked page and splash/... for each splash screen, and a _detail
         * suffix marks a detail screen.
         */
        ATHLETES_TEAMS("athletes_teams"),
        ATHLETES_TEAMS_DETAIL("athletes_teams_detail"),
        COUNTRIES("countries"),
        COUNTRIES_DETAIL("countries_detail"),
        FAVOURITES("favourites"),
        HOME("home"),
        LINKS("links"),
        LINKS_361("links/361"),
        LINKS_ALIANSCE("links/aliansce"),
        LINKS_ATOS("links/atos"),
        LINKS_BRADESCO("links/bradesco"),
        LINKS_BRADESCO_SEGUROS("links/bradesco_seguros"),
        LINKS_BRIDGE("links/bridge"),
        LINKS_CISCO("links/cisco"),
        LINKS_CLARO("links/claro"),
        LINKS_COCA_COLA("links/coca_cola"),
        LINKS_CORREIOS("links/correios"),
        LINKS_DOW("links/dow"),
        LINKS_EMBRATEL("links/embratel"),
        LINKS_ESTACIO("links/estacio"),
        LINKS_EY("links/ey"),
        LINKS_FACEBOOK("links/facebook"),
        LINKS_GE("links/ge"),
        LINKS_GLOBO("links/globo"),
        LINKS_GREEN_PASSPORT("links/green_passport"),
        LINKS_INSTAGRAM("links/instagram"),
        LINKS_INTERNATIONAL_PARALMYPIC_COMMITTEE("links/international_paralmypic_committee"),
        LINKS_KINOPLEX("links/kinoplex"),
        LINKS_LATAM("links/latam"),
        LINKS_LATAM_TRAVEL("links/latam_travel"),
        LINKS_MCDOLAND("links/mcdoland"),
        LINKS_NET("links/net"),
        LINKS_NISSAN("links/nissan"),
        LINKS_OFFICIAL_RIO_GUIDE("links/official_rio_guide"),
        LINKS_OLYMPIC_OFFICIAL_IOC("links/olympic_official_ioc"),
        LINKS_OMEGA("links/omega"),
        LINKS_ONLINE_SHOP("links/online_shop"),
        LINKS_PANASONIC("links/panasonic"),
        LINKS_PRESS_ROOM("links/press_room"),
        LINKS_P_G("links/p_g"),
        LINKS_QUALY("links/qualy"),
        LINKS_RIO_2016_OFFICIAL_AUCTION("links/rio_2016_official_auction"),
        LINKS_RIO_2016_WEBSITE("links/rio_2016_website"),
        LINKS_SADIA("links/sadia"),
        LINKS_SAMSUNG("links/samsung"),
        LINKS_SAMSUNG_MOBILE("links/samsung_mobile"),
        LINKS_SKOL("links/skol"),
        LINKS_TICKETS("links/tickets"),
        LINKS_TWITTER("links/twitter"),
        LINKS_VISA("links/visa"),
        LINKS_YOUTUBE("links/youtube"),
        MEDALS("medals"),
        NEWS("news"),
        NEWS_PHOTOS("news_photos"),
        NEWS_STORIES("news_stories"),
        SCHEDULE_RESULTS("schedule_results"),
        SETTINGS("settings"),
        SPECTATORS("spectators"),
        SPECTATORS_DETAIL("spectators_detail"),
        SPLASH_CLARO("splash/claro"),
        SPLASH_NISSAN("splash/nissan"),
        SPLASH_SAMSUNG("splash/samsung"),
        SPORTS("sports"),
        SPORTS_DETAIL("sports_detail"),
        SPORTS_EVENT_DETAIL("sports_event_detail"),
        SPORTS_RESULTS_DETAIL("sports_results_detail"),
        VENUES("venues"),
        /**
         * The semicolon ends the constants; a new screen goes into this list with its own name
         * string.
         */
        WATCH_ON_TV("watch_on_tv");

        /**
         * name() returns the upper-case constant, not this string, so the screen name comes from
         * getPageName().
         */
        private final String pageName;

        /**
         * Enum constructors are implicitly private; each constant sets its name once, and the
         * field is final.
         */
        PageName(String pageName) {
            this.pageName = pageName;
        }

        public String getPageName() {
            return pageName;
        }
    }
}
