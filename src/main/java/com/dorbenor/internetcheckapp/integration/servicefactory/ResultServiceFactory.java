/*
 * Serves as one shared registry of screen class names. getInstance lazily makes a single object,
 * setters store names as given, getters hand them back, and makeClass resolves a name by
 * reflection only when a caller asks. Nothing checks a name when it is stored, so a wrong name
 * shows up later as a null from makeClass. Passing null to a setter returns that entry to unset.
 */
package com.dorbenor.internetcheckapp.integration.servicefactory;

/**
 * Holds plain-string class names for the result screens (activities and fragments) that
 * RioApplication registers; makeClass turns a name into its class. Each value stays null until its
 * setter runs. The torch and watch-live names have no setter in this build and stay null.
 */
public class ResultServiceFactory {

    /**
     * Built by the first getInstance call and returned by every later one. Being static, it is
     * shared by all callers in the process.
     */
    private static ResultServiceFactory instance;

    /**
     * Each field is a fully qualified class name string, not a Class, so no class is loaded until
     * makeClass is called with it.
     */
    private String introActivityClassName;
    private String mainActivityClassName;
    private String subActivityClassName;
    private String wizardActivityClassName;
    private String startWidgetClassName;
    private String homeClassName;
    private String favoriteClassName;
    private String medalClassName;
    private String scheduleMainClassName;
    private String scheduleClassName;
    private String sportsClassName;
    private String athleteClassName;
    private String countryClassName;
    private String newsClassName;
    private String linkClassName;
    private String settingClassName;
    private String athleteDetailClassName;
    private String teamDetailClassName;
    private String sportsDetailClassName;
    private String eventDetailClassName;
    private String resultDetailClassName;
    private String countryDetailClassName;
    private String storiesClassName;
    private String photosClassName;
    private String myFavoriteClassName;
    private String favoriteCountryClassName;
    private String favoriteSportsClassName;
    private String favoriteAthleteClassName;
    private String torchMainClassName;
    private String torchHomeClassName;
    private String torchAboutClassName;
    private String torchCelebrationDetailClassName;
    private String torchCompetitionScheduleClassName;
    private String torchCompetitionSportsClassName;
    private String torchPhotoDetailClassName;
    private String torchPostDetailClassName;
    private String torchScheduleDetailClassName;
    private String torchStoriesDetailClassName;
    private String torchVenuesClassName;
    private String watchLiveClassName;
    private String webViewFragmentClass;

    public static ResultServiceFactory getInstance(){

        if(null == instance){
            instance = new ResultServiceFactory();
        }
        return instance;
    }

    /**
     * The class of that name, or null when the name is null or no such class exists.
     */
    public Class<?> makeClass(String className) {
        // Lets callers pass a getter's result straight in: an unset name gives null without
        // touching reflection.
        if (className == null) {
            return null;
        }
        try {
            // Class.forName loads and initializes the class through this class's loader. It needs
            // the binary name, so a nested class is found as Outer$Inner, while the canonical
            // Outer.Inner lands in the catch below.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Each setter stores the string unchecked. A second call overwrites the earlier name.
     */
    public void setIntroActivityClassName(String introActivityClassName) {
        this.introActivityClassName = introActivityClassName;
    }

    /**
     * Null until setMainActivityClassName has run, and a caller feeding that null to makeClass
     * gets null back.
     */
    public String getMainActivityClassName() {
        return mainActivityClassName;
    }

    public void setMainActivityClassName(String mainActivityClassName) {
        this.mainActivityClassName = mainActivityClassName;
    }

    public void setSubActivityClassName(String subActivityClassName) {
        this.subActivityClassName = subActivityClassName;
    }

    public void setWizardActivityClassName(String wizardActivityClassName) {
        this.wizardActivityClassName = wizardActivityClassName;
    }

    public String getStartWidgetClassName() {
        return startWidgetClassName;
    }

    public void setStartWidgetClassName(String startWidgetClassName) {
        this.startWidgetClassName = startWidgetClassName;
    }

    /**
     * Example: after setHomeClassName("a.b.Home") this returns "a.b.Home", and makeClass turns it
     * into that class if it is on the classpath, else null.
     */
    public String getHomeClassName() {
        return homeClassName;
    }

    public void setHomeClassName(String homeClassName) {
        this.homeClassName = homeClassName;
    }

    public String getFavoriteClassName() {
        return favoriteClassName;
    }

    public void setFavoriteClassName(String favoriteClassName) {
        this.favoriteClassName = favoriteClassName;
    }

    public String getMedalClassName() {
        return medalClassName;
    }

    public void setMedalClassName(String medalClassName) {
        this.medalClassName = medalClassName;
    }

    public String getScheduleMainClassName() {
        return scheduleMainClassName;
    }

    public void setScheduleMainClassName(String scheduleMainClassName) {
        this.scheduleMainClassName = scheduleMainClassName;
    }

    public String getScheduleClassName() {
        return scheduleClassName;
    }

    public void setScheduleClassName(String scheduleClassName) {
        this.scheduleClassName = scheduleClassName;
    }

    public String getSportsClassName() {
        return sportsClassName;
    }

    public void setSportsClassName(String sportsClassName) {
        this.sportsClassName = sportsClassName;
    }

    public String getAthleteClassName() {
        return athleteClassName;
    }

    public void setAthleteClassName(String athleteClassName) {
        this.athleteClassName = athleteClassName;
    }

    public String getCountryClassName() {
        return countryClassName;
    }

    public void setCountryClassName(String countryClassName) {
        this.countryClassName = countryClassName;
    }

    public String getNewsClassName() {
        return newsClassName;
    }

    public void setNewsClassName(String newsClassName) {
        this.newsClassName = newsClassName;
    }

    public String getLinkClassName() {
        return linkClassName;
    }

    public void setLinkClassName(String linkClassName) {
        this.linkClassName = linkClassName;
    }

    public String getSettingClassName() {
        return settingClassName;
    }

    public void setSettingClassName(String settingClassName) {
        this.settingClassName = settingClassName;
    }

    /**
     * The detail-screen names follow the same rule as the rest: null until their setter runs, then
     * the exact string given.
     */
    public String getAthleteDetailClassName() {
        return athleteDetailClassName;
    }

    public void setAthleteDetailClassName(String athleteDetailClassName) {
        this.athleteDetailClassName = athleteDetailClassName;
    }

    public String getTeamDetailClassName() {
        return teamDetailClassName;
    }

    public void setTeamDetailClassName(String teamDetailClassName) {
        this.teamDetailClassName = teamDetailClassName;
    }

    public String getSportsDetailClassName() {
        return sportsDetailClassName;
    }

    public void setSportsDetailClassName(String sportsDetailClassName) {
        this.sportsDetailClassName = sportsDetailClassName;
    }

    public String getEventDetailClassName() {
        return eventDetailClassName;
    }

    public void setEventDetailClassName(String eventDetailClassName) {
        this.eventDetailClassName = eventDetailClassName;
    }

    public String getResultDetailClassName() {
        return resultDetailClassName;
    }

    public void setResultDetailClassName(String resultDetailClassName) {
        this.resultDetailClassName = resultDetailClassName;
    }

    public String getCountryDetailClassName() {
        return countryDetailClassName;
    }

    public void setCountryDetailClassName(String countryDetailClassName) {
        this.countryDetailClassName = countryDetailClassName;
    }

    public String getStoriesClassName() {
        return storiesClassName;
    }

    public void setStoriesClassName(String storiesClassName) {
        this.storiesClassName = storiesClassName;
    }

    public String getPhotosClassName() {
        return photosClassName;
    }

    public void setPhotosClassName(String photosClassName) {
        this.photosClassName = photosClassName;
    }

    public String getMyFavoriteClassName() {
        return myFavoriteClassName;
    }

    public void setMyFavoriteClassName(String myFavoriteClassName) {
        this.myFavoriteClassName = myFavoriteClassName;
    }

    public String getFavoriteCountryClassName() {
        return favoriteCountryClassName;
    }

    public void setFavoriteCountryClassName(String favoriteCountryClassName) {
        this.favoriteCountryClassName = favoriteCountryClassName;
    }

    public String getFavoriteSportsClassName() {
        return favoriteSportsClassName;
    }

    public void setFavoriteSportsClassName(String favoriteSportsClassName) {
        this.favoriteSportsClassName = favoriteSportsClassName;
    }

    public String getFavoriteAthleteClassName() {
        return favoriteAthleteClassName;
    }

    public void setFavoriteAthleteClassName(String favoriteAthleteClassName) {
        this.favoriteAthleteClassName = favoriteAthleteClassName;
    }

    /**
     * No setter assigns the torch fields, so makeClass(getTorchMainClassName()) takes the null
     * branch and returns null; the same holds for each torch getter below.
     */
    public String getTorchMainClassName() {
        return torchMainClassName;
    }

    public String getTorchHomeClassName() {
        return torchHomeClassName;
    }

    public String getTorchAboutClassName() {
        return torchAboutClassName;
    }

    public String getTorchCelebrationDetailClassName() {
        return torchCelebrationDetailClassName;
    }

    public String getTorchCompetitionScheduleClassName() {
        return torchCompetitionScheduleClassName;
    }

    public String getTorchCompetitionSportsClassName() {
        return torchCompetitionSportsClassName;
    }

    public String getTorchPhotoDetailClassName() {
        return torchPhotoDetailClassName;
    }

    public String getTorchPostDetailClassName() {
        return torchPostDetailClassName;
    }

    public String getTorchScheduleDetailClassName() {
        return torchScheduleDetailClassName;
    }

    public String getTorchStoriesDetailClassName() {
        return torchStoriesDetailClassName;
    }

    public String getTorchVenuesClassName() {
        return torchVenuesClassName;
    }

    public String getWatchLiveClassName() {
        return watchLiveClassName;
    }

    /**
     * Stores a class name string like the other setters, despite the shorter Class suffix in its
     * name.
     */
    public void setWebViewFragmentClass(String webViewFragmentClass) {
        this.webViewFragmentClass = webViewFragmentClass;
    }
}
