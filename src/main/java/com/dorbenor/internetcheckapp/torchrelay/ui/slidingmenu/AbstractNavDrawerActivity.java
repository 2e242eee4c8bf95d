/*
 * Builds the shared navigation-drawer screen for subclasses. onCreate takes layout and view ids
 * from the subclass's NavDrawerActivityConfiguration, finds the drawer, the left and right panes,
 * the menu scroll view and the toolbar, then initMenuView gives each menu entry its own click
 * listener. The menu code in selectedMenuId is the shared state: selectItem updates it along with
 * the highlight, onSaveInstanceState stores it, and onCreate plus onResume re-apply the highlight
 * and toolbar after recreation. onResume also re-applies the menu labels when the stored language
 * changes. The right pane stays locked closed until a view or fragment is installed into it.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.slidingmenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractActivity;
import com.dorbenor.internetcheckapp.integration.slidingmenu.listener.MenuBarEventListener;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.torchrelay.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.NavDrawerEmptyClickListener;
import unnamed.PostsClickListener;
import unnamed.TorchClickListener;
import unnamed.CitiesClickListener;
import unnamed.SpectatorsGuideClickListener;
import unnamed.TorchVenuesClickListener;
import unnamed.LinksClickListener;
import unnamed.SettingsClickListener;
import unnamed.RightDrawerClickListener;
import unnamed.ToolbarNavClickListener;
import unnamed.DrawerStateListener;
import unnamed.LogoClickListener;
import unnamed.HomeClickListener;
import unnamed.CelebrationClickListener;
import unnamed.TicketsClickListener;
import unnamed.StoriesClickListener;
import unnamed.PhotosClickListener;

public abstract class AbstractNavDrawerActivity extends AbstractActivity {

    /**
     * Bundle key under which onSaveInstanceState stores selectedMenuId and onCreate reads it back.
     */
    protected final String EXTRA_SAVE_SELECTED_MENU_ID = "saveSelectedMenuId";

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private FrameLayout leftDrawer;
    private FrameLayout rightDrawer;
    private ScrollView menuScrollView;
    private NavDrawerActivityConfiguration navConfiguration;
    private ArrayList<MenuBarEventListener> menuBarEventListeners = new ArrayList<>();
    private Toolbar toolbar;
    private DrawerLayout.DrawerListener rightDrawerListener;
    /**
     * Set from outside through setRightDrawerActive; when true, the back key closes the right
     * drawer instead of the left one.
     */
    private boolean rightDrawerActive = false;
    /**
     * Set when onCreate restores a saved selection; onResume consumes it once, after the views
     * exist, to re-highlight the entry and refresh the toolbar.
     */
    private boolean pendingMenuRefresh = false;
    private Fragment rightDrawerFragment;
    /**
     * Language applied by the last changeMenuTextLanguage call; it stays null until the first
     * onResume, and that null forces the first label pass.
     */
    private String lastLanguage;

    /**
     * Menu codes match the keys that NavDrawerActivityConfiguration registers; 1001 is the home
     * entry's code, so a fresh start highlights home.
     */
    private int selectedMenuId = 1001, menuItemId = 1001;
    private Bundle selectedBundle;

    /**
     * Called once at the start of onCreate, before setContentView, so every id the activity looks
     * up must already be set on the returned configuration.
     */
    protected abstract NavDrawerActivityConfiguration getNavDrawerConfiguration();

    /**
     * These static accessors expose private drawer state to code outside the class, taking the
     * activity as an argument; the listener list is returned by reference, so changes made through
     * it affect this activity.
     */
    public static DrawerLayout fetchDrawerLayout(AbstractNavDrawerActivity activity) {
        return activity.drawerLayout;
    }

    public static FrameLayout getLeftDrawer(AbstractNavDrawerActivity activity) {
        return activity.leftDrawer;
    }

    public static FrameLayout getRightDrawer(AbstractNavDrawerActivity activity) {
        return activity.rightDrawer;
    }

    public static DrawerLayout.DrawerListener getRightDrawerListener(AbstractNavDrawerActivity activity) {
        return activity.rightDrawerListener;
    }

    public static void setRightDrawerActive(AbstractNavDrawerActivity activity, boolean rightDrawerActive) {
        activity.rightDrawerActive = rightDrawerActive;
    }

    public static ArrayList<MenuBarEventListener> getMenuBarEventListeners(AbstractNavDrawerActivity activity) {
        return activity.menuBarEventListeners;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored code such as 1004 replaces the default 1001, but the highlight and toolbar
        // are only applied later in onResume; a null stored value keeps the default and still
        // marks the refresh as pending.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_SAVE_SELECTED_MENU_ID)) {
            Object objRes = savedInstanceState.get(EXTRA_SAVE_SELECTED_MENU_ID);
            if (objRes != null) {
                selectedMenuId = (int) objRes;
            }
            pendingMenuRefresh = true;
        }

        navConfiguration = getNavDrawerConfiguration();

        setContentView(navConfiguration.getMainLayout());

        if(BuildConst.IS_TORCH_RELAY) {
            setBannerView(0);
        }

        //noinspection all
        drawerLayout = (DrawerLayout) findViewById(navConfiguration.getDrawerLayoutId());

        // reset DrawerLayout's private field "g" to 0 through reflection
        try {
            // If the field is absent or cannot be set, only the stack trace is printed and setup
            // continues with the DrawerLayout unchanged.
            Field draggerF = DrawerLayout.class.getDeclaredField("g");
            draggerF.setAccessible(true);
            draggerF.set(drawerLayout, new Integer(0));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        leftDrawer = (FrameLayout) findViewById(navConfiguration.getLeftDrawerId());

        // Registering a click listener makes the pane clickable, so taps on its empty area are
        // handled here instead of reaching the content beneath it.
        leftDrawer.setOnClickListener(new NavDrawerEmptyClickListener(this));

        rightDrawer = (FrameLayout) findViewById(navConfiguration.getRightDrawerId());

        // The right pane is optional; when present it starts locked closed, so it cannot be swiped
        // open until setRightDrawerView unlocks it.
        if (rightDrawer != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, rightDrawer);
        }

        menuScrollView = (ScrollView) findViewById(navConfiguration.getScrollLayout());

        //init the toolbar
        toolbar = (Toolbar) findViewById(R.id.main_toolbar);

        // The toolbar comes from the fixed id R.id.main_toolbar rather than from the
        // configuration, so every main layout must contain it, or these calls fail on null.
        toolbar.setLeftIcon(R.drawable.rio_ac_ic_menu_selector);
        toolbar.setLeftOnClickListener(new ToolbarNavClickListener(this));

        // Both the menu listeners and the drawer listener depend on navConfiguration and
        // drawerLayout having been set above.
        initMenuView();
        drawerLayout.setDrawerListener(new DrawerStateListener(this));

    }

    /**
     * Binds each entry container named in the configuration to its own listener, each given this
     * activity; none of these lookups is null-checked, so every id must resolve to a view in the
     * layout.
     */
    @Override
    protected void initMenuView() {

        View logoLayout = findViewById(navConfiguration.getLogoLayout());
        logoLayout.setOnClickListener(new LogoClickListener(this));

        View homeLayout = findViewById(navConfiguration.getHomeLayout());
        homeLayout.setOnClickListener(new HomeClickListener(this));

        View celebrationLayout = findViewById(navConfiguration.getCelebration());
        celebrationLayout.setOnClickListener(new CelebrationClickListener(this));

        View ticketLayout = findViewById(navConfiguration.getTickets());
        ticketLayout.setOnClickListener(new TicketsClickListener(this));

        View storiesLayout = findViewById(navConfiguration.getStories());
        storiesLayout.setOnClickListener(new StoriesClickListener(this));

        View photosLayout = findViewById(navConfiguration.getPhotos());
        photosLayout.setOnClickListener(new PhotosClickListener(this));

        View postsLayout = findViewById(navConfiguration.getPosts());
        postsLayout.setOnClickListener(new PostsClickListener(this));

        View torchLayout = findViewById(navConfiguration.getTorch());
        torchLayout.setOnClickListener(new TorchClickListener(this));

        View citiesLayout = findViewById(navConfiguration.getCities());
        citiesLayout.setOnClickListener(new CitiesClickListener(this));

        View spectatorsGuideLayout = findViewById(navConfiguration.getSpectatorsGuide());
        spectatorsGuideLayout.setOnClickListener(new SpectatorsGuideClickListener(this));

        View venuesLayout = findViewById(navConfiguration.getVenues());
        venuesLayout.setOnClickListener(new TorchVenuesClickListener(this));

        View linksLayout = findViewById(navConfiguration.getLinks());
        linksLayout.setOnClickListener(new LinksClickListener(this));

        View settingsLayout = findViewById(navConfiguration.getSettings());
        settingsLayout.setOnClickListener(new SettingsClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs only after a restore in onCreate, and is cleared at once so that later resumes skip
        // it.
        if (pendingMenuRefresh) {
            checkViewSelector();
            setToolbar(selectedMenuId);
            pendingMenuRefresh = false;
        }

        String currLang = PreferenceHelper.getInstance().getLanguageInfo();
        // Labels refresh on the first resume, when lastLanguage is null, and after that only when
        // a non-null stored language differs from the last one applied; a null current language
        // after the first pass leaves the labels as they are.
        if (lastLanguage == null || (currLang != null && !lastLanguage.equals(currLang))) {
            changeMenuTextLanguage();
        }
    }

    /**
     * Records the current language first, then looks up each label view by its configured id and
     * sets its text again from resources; views not found in the layout come back null and are
     * skipped.
     */
    protected void changeMenuTextLanguage() {

        lastLanguage = PreferenceHelper.getInstance().getLanguageInfo();

        CustomTextView rioText = (CustomTextView) findViewById(navConfiguration.getRioText());
        CustomTextView logoText = (CustomTextView) findViewById(navConfiguration.getLogoText());
        CustomTextView torchText = (CustomTextView) findViewById(navConfiguration.getOlympicTorchText());
        CustomTextView homeText = (CustomTextView)findViewById(navConfiguration.getHomeText());
        CustomTextView ticketText = (CustomTextView)findViewById(navConfiguration.getTicketsText());
        CustomTextView storiesText = (CustomTextView)findViewById(navConfiguration.getStoriesText());
        CustomTextView photosText = (CustomTextView)findViewById(navConfiguration.getPhotosText());
        CustomTextView postsText = (CustomTextView)findViewById(navConfiguration.getPostsText());
        CustomTextView citiesText = (CustomTextView)findViewById(navConfiguration.getCitiesText());
        CustomTextView celebrationText = (CustomTextView)findViewById(navConfiguration.getCelebrationText());
        CustomTextView torchrelayText = (CustomTextView)findViewById(navConfiguration.getTorchText());
        CustomTextView rio2016Text = (CustomTextView) findViewById(navConfiguration.getRio2016Text());
        CustomTextView venuesText = (CustomTextView)findViewById(navConfiguration.getVenuesText());
        CustomTextView spectatorsText = (CustomTextView)findViewById(navConfiguration.getSpectatorsText());
        CustomTextView linksText = (CustomTextView)findViewById(navConfiguration.getLinksText());
        CustomTextView settingsText = (CustomTextView)findViewById(navConfiguration.getSettingsText());

        // Only the two logo labels depend on the language. In English, rioText gets
        // menu_logo_rio_text in color_b3ffffff and logoText gets tc_menu_logo_torch_text in
        // color_fcb033; for any other language the strings and colours swap between the two.
        boolean isEng = LangCode.ENG.getCode().equals(lastLanguage);

        int resId;

        if (rioText != null) {
            resId = isEng ? R.string.menu_logo_rio_text : R.string.tc_menu_logo_torch_text;
            rioText.setTextColor(isEng ? getResources().getColor(R.color.color_b3ffffff) : getResources().getColor(R.color.color_fcb033));
            rioText.setText(resId);
        }
        if (logoText != null){
            resId = isEng ? R.string.tc_menu_logo_torch_text : R.string.menu_logo_rio_text;
            logoText.setTextColor(isEng ? getResources().getColor(R.color.color_fcb033) : getResources().getColor(R.color.color_b3ffffff));
            logoText.setText(resId);
        }
        // The remaining labels get the same resource id in every language; setting them again
        // makes each one resolve against the resources current at the time of the call.
        if (torchText != null){
            resId = R.string.tc_menu_torchrelay_text;
            torchText.setText(resId);
        }
        if (homeText != null){
            resId = R.string.tc_menu_home;
            homeText.setText(resId);
        }

        if (citiesText != null){
            resId = R.string.tc_menu_cities;
            citiesText.setText(resId);
        }
        if (ticketText != null){
            resId = R.string.tc_menu_tickets;
            ticketText.setText(resId);
        }
        if (storiesText != null){
            resId = R.string.tc_menu_stories;
            storiesText.setText(resId);
        }
        if (photosText != null){
            resId = R.string.tc_menu_photos;
            photosText.setText(resId);
        }
        if (postsText != null){
            resId = R.string.tc_menu_posts;
            postsText.setText(resId);
        }

        if (celebrationText != null){
            resId = R.string.tc_menu_celebration;
            celebrationText.setText(resId);
        }
        if (torchrelayText != null){
            resId = R.string.tc_menu_torch;
            torchrelayText.setText(resId);
        }
        if (rio2016Text != null) {
            resId = R.string.menu_logo_rio_text_upper;
            rio2016Text.setText(resId);
        }

        if (venuesText != null){
            resId = R.string.tc_menu_venues;
            venuesText.setText(resId);
        }
        if (spectatorsText != null){
            resId = R.string.tc_menu_spectator_guide;
            spectatorsText.setText(resId);
        }
        if (linksText != null){
            resId = R.string.tc_menu_links;
            linksText.setText(resId);
        }
        if (settingsText != null){
            resId = R.string.tc_menu_setting;
            settingsText.setText(resId);
        }
    }

    @Override
    protected void checkViewSelector() {
        checkViewSelector(selectedMenuId);
    }

    /**
     * Treats the scroll view's first child as the menu container and checks only its direct
     * children: the one whose id matches the configured entry for this code is marked selected and
     * all others are cleared, so for code 1002 only the tickets entry ends up selected. An
     * unmapped code yields 0, which matches no entry with a resource id, so every entry is
     * deselected.
     */
    @Override
    protected void checkViewSelector(int position) {
        if (menuScrollView != null && menuScrollView.getChildCount() > 0) {
            ViewGroup list = (ViewGroup) menuScrollView.getChildAt(0);
            int viewId = navConfiguration.getMenuItemViewId(position);
            int cnt = list.getChildCount();

            for (int index = 0; index < cnt; index++) {
                View child = list.getChildAt(index);
                if (child.getId() == viewId) {
                    child.setSelected(true);
                } else {
                    child.setSelected(false);
                }
            }
        }
    }

    /**
     * The shadow is set only for the start-side drawer; the right pane gets none here.
     */
    @Override
    protected void initDrawerShadow() {
        drawerLayout.setDrawerShadow(navConfiguration.getDrawerShadow(), GravityCompat.START);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Pairs with the restore in onCreate so that the highlighted entry survives recreation.
        outState.putInt(EXTRA_SAVE_SELECTED_MENU_ID, selectedMenuId);
    }

    /**
     * The menu key toggles the left drawer and returns false without calling the superclass. Back
     * closes the left drawer when the right one is not marked active; otherwise it closes the
     * right drawer if that exists and is active, again returning false. Only when neither case
     * applies does back, like any other key, go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_MENU) {

            if (drawerLayout.isDrawerOpen(leftDrawer)) {
                drawerLayout.closeDrawer(leftDrawer);
            } else {
                drawerLayout.openDrawer(leftDrawer);
            }

        } else if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!rightDrawerActive && drawerLayout.isDrawerOpen(leftDrawer)) {
                drawerLayout.closeDrawer(leftDrawer);
                return result;

            } else if (rightDrawer != null && rightDrawerActive) {
                drawerLayout.closeDrawer(rightDrawer);
                return result;

            } else {
                result = super.onKeyDown(keyCode, event);
            }

        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;

    }

    @Override
    protected DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    protected ActionBarDrawerToggle getDrawerToggle() {
        return drawerToggle;
    }

    /**
     * Replays the current selection with no extras; on a fresh activity this dispatches code 1001.
     */
    @Override
    public void selectItem() {
        selectItem(selectedMenuId, null);
    }

    @Override
    public void selectItem(int position) {
        selectItem(position, null);
    }

    /**
     * Updates the highlight and the stored selection first. If the left drawer is open, the
     * position and bundle are stored as tags on the left pane and the drawer is closed instead of
     * dispatching now; onNavItemSelected runs directly only when the drawer is already closed.
     */
    @Override
    public void selectItem(int position, Bundle bundle) {
        checkViewSelector(position);
        selectedMenuId = position;
        selectedBundle = bundle;

        if (drawerLayout.isDrawerOpen(leftDrawer)) {
            leftDrawer.setTag(R.id.id_data_tag, bundle);
            leftDrawer.setTag(R.id.id_position, position);

            drawerLayout.closeDrawer(leftDrawer);

        } else {
            onNavItemSelected(position, bundle);
        }
    }

    /**
     * Negative codes are ignored, so -1 passes through without changing the selection.
     */
    @Override
    public void selectItemCode(int position, Bundle bundle) {
        if (position > -1) {
            selectItem(position, bundle);
        }
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Unlocks the right pane and replaces its children with the given view; a null view, or a
     * layout with no right pane, leaves everything unchanged.
     */
    @Override
    public void setRightDrawerView(View view, DrawerLayout.DrawerListener listener) {
        if (rightDrawer != null && view != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, rightDrawer);
            rightDrawerListener = listener;
            rightDrawer.removeAllViews();
            rightDrawer.addView(view);
            rightDrawer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears any plain child views, then has the fragment manager place the fragment in the right
     * pane under the tag rightDrawerView; commitAllowingStateLoss lets the transaction run even
     * after the state has been saved, though it may then not be restored.
     */
    @Override
    public void setRightDrawerView(Fragment fragment, DrawerLayout.DrawerListener listener) {
        if (rightDrawer != null && fragment != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, rightDrawer);
            rightDrawerFragment = fragment;
            rightDrawerListener = listener;
            rightDrawer.removeAllViews();

            getSupportFragmentManager().beginTransaction().replace(rightDrawer.getId(),
                    fragment, "rightDrawerView").commitAllowingStateLoss();

            rightDrawer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only while a fragment installed through the fragment overload is added, so a pane
     * filled by the View overload is left in place. It restores the locked-closed state from
     * onCreate, closes the pane, removes the fragment, hides the pane and drops the stored
     * listener and fragment.
     */
    @Override
    public void removeRightDrawerView() {
        if (rightDrawer != null && rightDrawerFragment != null && rightDrawerFragment.isAdded()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, rightDrawer);
            drawerLayout.closeDrawer(rightDrawer);

            getSupportFragmentManager().beginTransaction().remove(rightDrawerFragment).
                    commitAllowingStateLoss();
            rightDrawer.removeAllViews();
            rightDrawer.setVisibility(View.GONE);
            rightDrawerListener = null;
            rightDrawerFragment = null;
        }
    }

    /**
     * Creates a new listener object on every call.
     */
    @Override
    public View.OnClickListener getRightDrawerClickListener() {
        return new RightDrawerClickListener(this);
    }

    /**
     * ArrayList keeps duplicates, so adding the same listener twice registers it twice.
     */
    @Override
    public void addMenuBarEventListener(MenuBarEventListener listener) {
        if (menuBarEventListeners != null) {
            menuBarEventListeners.add(listener);
        }
    }

    /**
     * Removes only the first matching occurrence; a listener that is not registered leaves the
     * list unchanged.
     */
    @Override
    public void removeMenuBarEventListener(MenuBarEventListener listener) {
        if (menuBarEventListeners != null) {
            menuBarEventListeners.remove(listener);
        }
    }

}
