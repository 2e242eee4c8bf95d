/*
 * Holds the layout, view and string resource ids that a navigation-drawer activity reads in
 * onCreate and later, filled through setters before use. The setters for selectable menu entries
 * also record a mapping from a fixed menu code, 1001 to 1012, to the entry's view id, and
 * getMenuItemViewId serves that mapping when the selected entry is highlighted. Getters for ids
 * never set return 0, and setting an entry again replaces its mapping.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.slidingmenu;

import android.util.SparseIntArray;

public class NavDrawerActivityConfiguration {

    // maps menu item codes to the view ids of their menu entries
    private SparseIntArray menuItemViewIds = new SparseIntArray();

    /**
     * mainLayout is the layout the activity passes to setContentView; scrollLayout is the
     * ScrollView whose first child holds the menu entries.
     */
    private int mainLayout;
    private int scrollLayout;
    private int drawerShadow;
    private int drawerLayoutId;
    private int leftDrawerId;
    private int rightDrawerId;
    /**
     * The entry containers, logoLayout through settings, receive click listeners; only those with
     * a menu code are also added to menuItemViewIds.
     */
    private int logoLayout;
    private int logoImage;
    private int bottomImage;
    private int logoText;
    private int homeLayout;
    private int celebration;
    private int tickets;
    private int stories;
    private int photos;
    private int posts;
    private int torch;
    private int cities;
    private int spectatorsGuide;
    private int venues;
    private int links;
    private int settings;
    /**
     * Text view ids are looked up in changeMenuTextLanguage; they never enter the code map, so
     * highlighting targets the entry container and not its label.
     */
    private int olympicTorchText;
    private int homeText;
    private int ticketsText;
    private int citiesText;
    private int torchText;
    private int rioText;
    private int rio2016Text;
    private int storiesText;
    private int photosText;
    private int postsText;
    private int venuesText;
    private int celebrationText;
    private int spectatorsText;
    private int linksText;
    private int settingsText;

    /**
     * Stored and returned as the same array, not a copy, so later changes the caller makes to it
     * are seen here.
     */
    private int[] actionMenuItemsToHideWhenDrawerOpen;
    private int drawerOpenDesc;
    private int drawerCloseDesc;

    public int getMainLayout() {
        return mainLayout;
    }

    public void setMainLayout(int mainLayout) {
        this.mainLayout = mainLayout;
    }

    public int getScrollLayout() {
        return scrollLayout;
    }

    public void setScrollLayout(int scrollLayout) {
        this.scrollLayout = scrollLayout;
    }

    /**
     * The logo entry gets no menu code, so it can never be the entry that the code map highlights.
     */
    public void setLogoLayout(int id) {
        logoLayout = id;
    }

    public int getLogoLayout() {
        return logoLayout;
    }

    public void setLogoImage(int id) {
        this.logoImage = id;
    }

    public int getLogoImage() {
        return logoImage;
    }

    public int getLogoText() {
        return logoText;
    }

    public void setLogoText(int logoText) {
        this.logoText = logoText;
    }

    public int getHomeLayout() {
        return homeLayout;
    }

    /**
     * Code 1001 is the activity's default selection, so without this call a fresh activity's
     * lookup returns 0 and no entry is highlighted.
     */
    public void setHomeLayout(int homeLayout) {
        this.homeLayout = homeLayout;
        menuItemViewIds.put(1001, homeLayout);
    }

    public int getCelebration() {
        return celebration;
    }

    /**
     * Codes follow a fixed scheme rather than setter order: tickets 1002, stories 1003, photos
     * 1004, posts 1005, cities 1006, torch 1007, celebration 1008, spectators guide 1009, venues
     * 1010, links 1011, settings 1012.
     */
    public void setCelebration(int celebration) {
        this.celebration = celebration;
        menuItemViewIds.put(1008, celebration);
    }

    public int getTickets() {
        return tickets;
    }

    /**
     * Calling this again with another id overwrites the 1002 entry, so only the latest view is
     * highlighted for that code.
     */
    public void setTickets(int tickets) {
        this.tickets = tickets;
        menuItemViewIds.put(1002, tickets);
    }

    public int getTorch() {
        return torch;
    }

    public void setTorch(int torch) {
        this.torch = torch;
        menuItemViewIds.put(1007, torch);
    }

    public int getCities() {
        return cities;
    }

    public void setCities(int cities) {
        this.cities = cities;
        menuItemViewIds.put(1006, cities);
    }

    public int getSpectatorsGuide() {
        return spectatorsGuide;
    }

    public void setSpectatorsGuide(int spectatorsGuide) {
        this.spectatorsGuide = spectatorsGuide;
        menuItemViewIds.put(1009, spectatorsGuide);
    }

    public int getStories() {
        return stories;
    }

    public void setStories(int stories) {
        this.stories = stories;
        menuItemViewIds.put(1003, stories);
    }

    public int getPhotos() {
        return photos;
    }

    public void setPhotos(int photos) {
        this.photos = photos;
        menuItemViewIds.put(1004, photos);
    }

    public int getPosts() {
        return posts;
    }

    public void setPosts(int posts) {
        this.posts = posts;
        menuItemViewIds.put(1005, posts);
    }

    public int getVenues() {
        return venues;
    }

    public void setVenues(int venues) {
        this.venues = venues;
        menuItemViewIds.put(1010, venues);
    }

    public int getLinks() {
        return links;
    }

    public void setLinks(int links) {
        this.links = links;
        menuItemViewIds.put(1011, links);
    }

    public int getSettings() {
        return settings;
    }

    public void setSettings(int setting) {
        this.settings = setting;
        menuItemViewIds.put(1012, setting);
    }

    public int getBottomImage() {
        return bottomImage;
    }

    public void setBottomImage(int bottomImage) {
        this.bottomImage = bottomImage;
    }

    public int getDrawerShadow() {
        return drawerShadow;
    }

    /**
     * Drawable applied by initDrawerShadow to the start-side drawer only.
     */
    public void setDrawerShadow(int drawerShadow) {
        this.drawerShadow = drawerShadow;
    }

    public int getDrawerLayoutId() {
        return drawerLayoutId;
    }

    /**
     * drawerLayoutId, leftDrawerId and rightDrawerId are the views that onCreate looks up; when
     * the right pane is not found in the layout, the activity skips all right-pane work.
     */
    public void setDrawerLayoutId(int drawerLayoutId) {
        this.drawerLayoutId = drawerLayoutId;
    }

    public int getLeftDrawerId() {
        return leftDrawerId;
    }

    public void setLeftDrawerId(int leftDrawerId) {
        this.leftDrawerId = leftDrawerId;
    }

    public int getRightDrawerId() {
        return rightDrawerId;
    }

    public void setRightDrawerId(int rightDrawerId) {
        this.rightDrawerId = rightDrawerId;
    }

    public int getSettingsText() {
        return settingsText;
    }

    /**
     * Named setSettingText while the matching getter is getSettingsText; both use the settingsText
     * field.
     */
    public void setSettingText(int settingsText) {
        this.settingsText = settingsText;
    }

    public int getOlympicTorchText() {
        return olympicTorchText;
    }

    public void setOlympicTorchText(int olympicTorchText) {
        this.olympicTorchText = olympicTorchText;
    }

    public int getHomeText() { return homeText; }

    public void setHomeText(int homeText) {
        this.homeText = homeText;
    }

    public int getTicketsText() { return ticketsText; }

    public void setTicketsText(int ticketsText) {
        this.ticketsText = ticketsText;
    }

    public int getCitiesText() { return citiesText; }

    public void setCitiesText(int citiesText) {
        this.citiesText = citiesText;
    }

    public int getTorchText() { return torchText; }

    public void setTorchText(int torchText) {
        this.torchText = torchText;
    }

    public int getRioText() { return rioText; }

    public void setRioText(int rioText) {
        this.rioText = rioText;
    }

    public int getRio2016Text() {
        return rio2016Text;
    }

    public void setRio2016Text(int rio2016Text) {
        this.rio2016Text = rio2016Text;
    }

    public int getStoriesText() { return storiesText; }

    public void setStoriesText(int storiesText) {
        this.storiesText = storiesText;
    }

    public int getPhotosText() { return photosText; }

    public void setPhotosText(int photosText) {
        this.photosText = photosText;
    }

    public int getPostsText() { return postsText; }

    public void setPostsText(int postsText) {
        this.postsText = postsText;
    }

    public int getSpectatorsText() { return spectatorsText; }

    public void setSpectatorsText(int spectatorsText) {
        this.spectatorsText = spectatorsText;
    }

    public int getLinksText() { return linksText; }

    public int getCelebrationText() {
        return celebrationText;
    }

    public void setCelebrationText(int celebrationText) {
        this.celebrationText = celebrationText;
    }

    public int getVenuesText() { return venuesText; }

    public void setVenuesText(int venuesText) {
        this.venuesText = venuesText;
    }

    public void setLinksText(int linksText) {
        this.linksText = linksText;
    }

    public int[] getActionMenuItemsToHideWhenDrawerOpen() {
        return actionMenuItemsToHideWhenDrawerOpen;
    }

    public void setActionMenuItemsToHideWhenDrawerOpen(int[] actionMenuItemsToHideWhenDrawerOpen) {
        this.actionMenuItemsToHideWhenDrawerOpen = actionMenuItemsToHideWhenDrawerOpen;
    }

    /**
     * SparseIntArray.get returns 0 for an absent key: after setTickets(id), looking up 1002
     * returns id, while 1013, or any code whose setter was never called, returns 0.
     */
    public int getMenuItemViewId(int index) {
        return menuItemViewIds.get(index);
    }

    public int getDrawerOpenDesc() {
        return drawerOpenDesc;
    }

    public void setDrawerOpenDesc(int drawerOpenDesc) {
        this.drawerOpenDesc = drawerOpenDesc;
    }

    public int getDrawerCloseDesc() {
        return drawerCloseDesc;
    }

    public void setDrawerCloseDesc(int drawerCloseDesc) {
        this.drawerCloseDesc = drawerCloseDesc;
    }
}
