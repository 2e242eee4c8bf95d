/*
 * Collects the drawer screen's resource ids through plain int setters and getters, and keeps a
 * second index for menu rows. Each row setter stores its id in a field and also puts it into
 * menuItemViewIds under a NavMenuConsts code, so the activity can go from a menu code to a view
 * without calling a row's getter. Text, layout, image and container setters only store their
 * field. Both the fields and SparseIntArray.get default to 0, so an id never set and one set to 0
 * look the same.
 */
package com.dorbenor.internetcheckapp.integration.slidingmenu;

import android.util.SparseIntArray;

/**
 * Resource ids for the drawer screen (layout, drawer, menu rows and their texts, logo parts),
 * filled in by the activity's getNavDrawerConfiguration. Setting a menu row also registers its
 * view id under the row's NavMenuConsts code, which getMenuItemViewId returns. Ids never set are 0.
 */
public class NavDrawerActivityConfiguration {

    /**
     * Maps NavMenuConsts code to view id. SparseIntArray keeps int keys unboxed, and put on an
     * existing code replaces the old id, so the last setter call wins.
     */
    private SparseIntArray menuItemViewIds = new SparseIntArray();

    /**
     * Row fields such as athletes, countries and home hold the id the map also gets. The Text,
     * layout, image and drawer fields are only stored and never indexed.
     */
    private int athletes;
    private int athletesBlog;
    private int athletesBlogText;
    private int athletesText;
    private int bottomImage;
    private int countries;
    private int countriesText;
    private int drawerCloseDesc;
    private int drawerLayoutId;
    private int drawerOpenDesc;
    private int drawerShadow;
    private int favourites;
    private int favouritesCount;
    private int favouritesText;
    private int guideForSpectators;
    private int guideForSpectatorsContainer;
    private int guideForSpectatorsText;
    private int home;
    private int homeText;
    private int leftDrawerId;
    private int links;
    private int linksText;
    private int liveBlog;
    private int liveBlogText;
    private int logoImage;
    private int logoLayout;
    private int logoPeriodText;
    private int logoText;
    private int mainLayout;
    private int medals;
    private int medalsText;
    private int menuContainer;
    private int news;
    private int newsText;
    private int olympicChangeImage;
    private int olympicChangeText;
    private int paralBottomImage;
    private int pictoImage;
    private int rightDrawerId;
    private int rioText;
    private int sTranslator;
    private int schedule;
    private int scheduleText;
    private int scrollLayout;
    private int settings;
    private int settingsText;
    private int spectatorsInfo;
    private int spectatorsInfoText;
    private int sports;
    private int sportsText;
    private int stranslatorText;
    private int ticket;
    private int ticketText;
    private int venuesMapsInfo;
    private int venuesMapsInfoText;
    private int watchLive;
    private int watchLiveText;
    private int watchOn;
    private int watchOnText;

    public int getAthletes() {
        return athletes;
    }

    public void setAthletes(int athletes) {
        this.athletes = athletes;
        // Example: after setAthletes(v), both getAthletes() and
        // getMenuItemViewId(NavMenuConsts.ATHLETES) return v.
        menuItemViewIds.put(NavMenuConsts.ATHLETES, athletes);
    }

    public int getAthletesBlog() {
        return athletesBlog;
    }

    public void setAthletesBlog(int athletesBlog) {
        this.athletesBlog = athletesBlog;
        // The athletes blog row has its own code, so it does not overwrite the ATHLETES entry.
        menuItemViewIds.put(NavMenuConsts.ATHLETES_BLOG, athletesBlog);
    }

    public int getAthletesBlogText() {
        return athletesBlogText;
    }

    /**
     * Text ids are stored only. No map entry is made, so there is no code-based lookup for them.
     */
    public void setAthletesBlogText(int athletesBlogText) {
        this.athletesBlogText = athletesBlogText;
    }

    public int getAthletesText() {
        return athletesText;
    }

    public void setAthletesText(int athletesText) {
        this.athletesText = athletesText;
    }

    public int getBottomImage() {
        return bottomImage;
    }

    public void setBottomImage(int bottomImage) {
        this.bottomImage = bottomImage;
    }

    public int getCountries() {
        return countries;
    }

    public void setCountries(int countries) {
        this.countries = countries;
        // A second setCountries call replaces both the field and the COUNTRIES entry, keeping the
        // two in step.
        menuItemViewIds.put(NavMenuConsts.COUNTRIES, countries);
    }

    public int getCountriesText() {
        return countriesText;
    }

    public void setCountriesText(int countriesText) {
        this.countriesText = countriesText;
    }

    public int getDrawerCloseDesc() {
        return drawerCloseDesc;
    }

    public void setDrawerCloseDesc(int drawerCloseDesc) {
        this.drawerCloseDesc = drawerCloseDesc;
    }

    public int getDrawerLayoutId() {
        return drawerLayoutId;
    }

    public void setDrawerLayoutId(int drawerLayoutId) {
        this.drawerLayoutId = drawerLayoutId;
    }

    public int getDrawerOpenDesc() {
        return drawerOpenDesc;
    }

    public void setDrawerOpenDesc(int drawerOpenDesc) {
        this.drawerOpenDesc = drawerOpenDesc;
    }

    public int getDrawerShadow() {
        return drawerShadow;
    }

    public void setDrawerShadow(int drawerShadow) {
        this.drawerShadow = drawerShadow;
    }

    public int getFavourites() {
        return favourites;
    }

    public void setFavourites(int favourites) {
        this.favourites = favourites;
        // The favourites count and text ids set below are separate fields and are not indexed.
        menuItemViewIds.put(NavMenuConsts.FAVOURITES, favourites);
    }

    public int getFavouritesCount() {
        return favouritesCount;
    }

    public void setFavouritesCount(int favouritesCount) {
        this.favouritesCount = favouritesCount;
    }

    public int getFavouritesText() {
        return favouritesText;
    }

    public void setFavouritesText(int favouritesText) {
        this.favouritesText = favouritesText;
    }

    public int getGuideForSpectators() {
        return guideForSpectators;
    }

    /**
     * Stores the id only. Unlike the row setters around it, this makes no map entry, so
     * getMenuItemViewId never learns this id from here.
     */
    public void setGuideForSpectators(int guideForSpectators) {
        this.guideForSpectators = guideForSpectators;
    }

    public int getGuideForSpectatorsContainer() {
        return guideForSpectatorsContainer;
    }

    public void setGuideForSpectatorsContainer(int guideForSpectatorsContainer) {
        this.guideForSpectatorsContainer = guideForSpectatorsContainer;
    }

    public int getGuideForSpectatorsText() {
        return guideForSpectatorsText;
    }

    public void setGuideForSpectatorsText(int guideForSpectatorsText) {
        this.guideForSpectatorsText = guideForSpectatorsText;
    }

    public int getHome() {
        return home;
    }

    public void setHome(int home) {
        this.home = home;
        // A call with 0 stores 0, which getMenuItemViewId cannot tell apart from a home row that
        // was never set.
        menuItemViewIds.put(NavMenuConsts.HOME, home);
    }

    public int getHomeText() {
        return homeText;
    }

    public void setHomeText(int homeText) {
        this.homeText = homeText;
    }

    public int getLeftDrawerId() {
        return leftDrawerId;
    }

    public void setLeftDrawerId(int leftDrawerId) {
        this.leftDrawerId = leftDrawerId;
    }

    public int getLinks() {
        return links;
    }

    public void setLinks(int links) {
        this.links = links;
        menuItemViewIds.put(NavMenuConsts.LINKS, links);
    }

    public int getLinksText() {
        return linksText;
    }

    public void setLinksText(int linksText) {
        this.linksText = linksText;
    }

    public int getLiveBlog() {
        return liveBlog;
    }

    public void setLiveBlog(int liveBlog) {
        this.liveBlog = liveBlog;
        // LIVE_BLOG is its own code, distinct from ATHLETES_BLOG, so both blog rows can be
        // registered at once.
        menuItemViewIds.put(NavMenuConsts.LIVE_BLOG, liveBlog);
    }

    public int getLiveBlogText() {
        return liveBlogText;
    }

    public void setLiveBlogText(int liveBlogText) {
        this.liveBlogText = liveBlogText;
    }

    public int getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(int logoImage) {
        this.logoImage = logoImage;
    }

    public int getLogoLayout() {
        return logoLayout;
    }

    public void setLogoLayout(int logoLayout) {
        this.logoLayout = logoLayout;
    }

    public int getLogoPeriodText() {
        return logoPeriodText;
    }

    public void setLogoPeriodText(int logoPeriodText) {
        this.logoPeriodText = logoPeriodText;
    }

    public int getLogoText() {
        return logoText;
    }

    public void setLogoText(int logoText) {
        this.logoText = logoText;
    }

    public int getMainLayout() {
        return mainLayout;
    }

    public void setMainLayout(int mainLayout) {
        this.mainLayout = mainLayout;
    }

    public int getMedals() {
        return medals;
    }

    public void setMedals(int medals) {
        this.medals = medals;
        menuItemViewIds.put(NavMenuConsts.MEDALS, medals);
    }

    public int getMedalsText() {
        return medalsText;
    }

    public void setMedalsText(int medalsText) {
        this.medalsText = medalsText;
    }

    public int getMenuContainer() {
        return menuContainer;
    }

    public void setMenuContainer(int menuContainer) {
        this.menuContainer = menuContainer;
    }

    public int getNews() {
        return news;
    }

    public void setNews(int news) {
        this.news = news;
        menuItemViewIds.put(NavMenuConsts.NEWS, news);
    }

    public int getNewsText() {
        return newsText;
    }

    public void setNewsText(int newsText) {
        this.newsText = newsText;
    }

    public int getOlympicChangeImage() {
        return olympicChangeImage;
    }

    public void setOlympicChangeImage(int olympicChangeImage) {
        this.olympicChangeImage = olympicChangeImage;
    }

    public int getOlympicChangeText() {
        return olympicChangeText;
    }

    public void setOlympicChangeText(int olympicChangeText) {
        this.olympicChangeText = olympicChangeText;
    }

    public int getParalBottomImage() {
        return paralBottomImage;
    }

    public void setParalBottomImage(int paralBottomImage) {
        this.paralBottomImage = paralBottomImage;
    }

    public int getPictoImage() {
        return pictoImage;
    }

    public void setPictoImage(int pictoImage) {
        this.pictoImage = pictoImage;
    }

    public int getRightDrawerId() {
        return rightDrawerId;
    }

    public void setRightDrawerId(int rightDrawerId) {
        this.rightDrawerId = rightDrawerId;
    }

    public int getRioText() {
        return rioText;
    }

    public void setRioText(int rioText) {
        this.rioText = rioText;
    }

    public int getSTranslator() {
        return sTranslator;
    }

    public void setSTranslator(int sTranslator) {
        this.sTranslator = sTranslator;
        // Indexed under S_TRANSLATOR; the matching text id goes through setStranslatorText, which
        // spells the name differently.
        menuItemViewIds.put(NavMenuConsts.S_TRANSLATOR, sTranslator);
    }

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
        // The schedule row is indexed under SCHEDULE_RESULT, so a code lookup for this row must
        // use that constant.
        menuItemViewIds.put(NavMenuConsts.SCHEDULE_RESULT, schedule);
    }

    public int getScheduleText() {
        return scheduleText;
    }

    public void setScheduleText(int scheduleText) {
        this.scheduleText = scheduleText;
    }

    public int getScrollLayout() {
        return scrollLayout;
    }

    public void setScrollLayout(int scrollLayout) {
        this.scrollLayout = scrollLayout;
    }

    public int getSettings() {
        return settings;
    }

    public void setSettings(int settings) {
        this.settings = settings;
        // Indexed under SETTING, singular, although the field and getter are named settings.
        menuItemViewIds.put(NavMenuConsts.SETTING, settings);
    }

    public int getSettingsText() {
        return settingsText;
    }

    public void setSettingsText(int settingsText) {
        this.settingsText = settingsText;
    }

    public int getSpectatorsInfo() {
        return spectatorsInfo;
    }

    public void setSpectatorsInfo(int spectatorsInfo) {
        this.spectatorsInfo = spectatorsInfo;
        menuItemViewIds.put(NavMenuConsts.SPECTATORS_INFO, spectatorsInfo);
    }

    public int getSpectatorsInfoText() {
        return spectatorsInfoText;
    }

    public void setSpectatorsInfoText(int spectatorsInfoText) {
        this.spectatorsInfoText = spectatorsInfoText;
    }

    public int getSports() {
        return sports;
    }

    public void setSports(int sports) {
        this.sports = sports;
        menuItemViewIds.put(NavMenuConsts.SPORTS, sports);
    }

    public int getSportsText() {
        return sportsText;
    }

    public void setSportsText(int sportsText) {
        this.sportsText = sportsText;
    }

    public int getStranslatorText() {
        return stranslatorText;
    }

    public void setStranslatorText(int stranslatorText) {
        this.stranslatorText = stranslatorText;
    }

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
        menuItemViewIds.put(NavMenuConsts.TICKET, ticket);
    }

    public int getTicketText() {
        return ticketText;
    }

    public void setTicketText(int ticketText) {
        this.ticketText = ticketText;
    }

    public int getVenuesMapsInfo() {
        return venuesMapsInfo;
    }

    public void setVenuesMapsInfo(int venuesMapsInfo) {
        this.venuesMapsInfo = venuesMapsInfo;
        // Indexed under VENUES_MAPS, while the field and getter keep the longer venuesMapsInfo
        // name.
        menuItemViewIds.put(NavMenuConsts.VENUES_MAPS, venuesMapsInfo);
    }

    public int getVenuesMapsInfoText() {
        return venuesMapsInfoText;
    }

    public void setVenuesMapsInfoText(int venuesMapsInfoText) {
        this.venuesMapsInfoText = venuesMapsInfoText;
    }

    public int getWatchLive() {
        return watchLive;
    }

    public void setWatchLive(int watchLive) {
        this.watchLive = watchLive;
        // WATCH_LIVE and WATCH_ON, below, are separate codes, so each row keeps its own entry.
        menuItemViewIds.put(NavMenuConsts.WATCH_LIVE, watchLive);
    }

    public int getWatchLiveText() {
        return watchLiveText;
    }

    public void setWatchLiveText(int watchLiveText) {
        this.watchLiveText = watchLiveText;
    }

    public int getWatchOn() {
        return watchOn;
    }

    public void setWatchOn(int watchOn) {
        this.watchOn = watchOn;
        menuItemViewIds.put(NavMenuConsts.WATCH_ON, watchOn);
    }

    public int getWatchOnText() {
        return watchOnText;
    }

    public void setWatchOnText(int watchOnText) {
        this.watchOnText = watchOnText;
    }

    /**
     * The view id of the menu row with this NavMenuConsts code, 0 when none was set.
     */
    public int getMenuItemViewId(int code) {
        // SparseIntArray.get returns 0 for a missing key, so
        // getMenuItemViewId(NavMenuConsts.TICKET) before setTicket gives 0. Lookup is a binary
        // search over the stored codes.
        return menuItemViewIds.get(code);
    }
}
