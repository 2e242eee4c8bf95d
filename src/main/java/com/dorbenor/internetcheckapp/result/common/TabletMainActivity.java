/*
 * Serves as the tablet main screen, built on a navigation-drawer base activity. It opens its
 * databases when created and closes two of them when destroyed. It turns the launch intent, and
 * any later intent, into either a menu page in its content frame or a start of another activity.
 * Numeric item codes drive both onNavItemSelected, which replaces the content fragment, and
 * setToolbar, which restyles the toolbar. Four fields carry state between callbacks:
 * currentFragment, pendingBundle, exitPending and pendingLayoutRefresh. The back key either
 * returns to the launch page or needs two presses on the home page before the activity finishes.
 */
package com.dorbenor.internetcheckapp.result.common;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.ActivityStackManager;
import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.calendars.GoogleCalendarManager;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.intro.AppState;
import com.dorbenor.internetcheckapp.integration.pages.consts.PageConsts;
import com.dorbenor.internetcheckapp.integration.photoimage.PhotoDetailActivity;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.dorbenor.internetcheckapp.integration.servicefactory.SpectatorsServiceFactory;
import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractNavDrawerActivity;
import com.dorbenor.internetcheckapp.integration.slidingmenu.NavDrawerActivityConfiguration;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.BroadcasterFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.news.StoriesDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.setting.SettingFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthTeaFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.favorites.TabletFavoritesFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.home.TabletHomeFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.links.TabletLinksFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.medals.TabletMedalHomeFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.news.TabletNewsFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.schedule.TabletMainScheduleFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;
import com.lanleno.simba.android.framework.module.database.AsyncManager;
import com.lanleno.simba.android.framework.module.database.OlympicDBManager;
import com.lanleno.simba.android.framework.module.database.OlympicLocalDBManager;
import com.lanleno.simba.android.framework.module.database.OlympicNoOrmDBManager;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.Serializable;
import java.util.List;

import unnamed.TabletAthleteSearchClickListener;
import unnamed.TabletBroadcasterClickListener;
import unnamed.TabletCountrySearchClickListener;
import unnamed.TabletFinishReceiver;
import unnamed.TabletSelectItemRunnable;
import unnamed.TabletStartActivityRunnable;
import unnamed.TabletUpdateRunnable;

public class TabletMainActivity extends AbstractNavDrawerActivity {
    /**
     * Tag for debug log lines; it is built from another activity's simple name, so the log output
     * does not name this class.
     */
    private final String logTag = MainActivity.class.getSimpleName();
    /**
     * Last fragment placed in the content frame. It is written by showFragmentWithArguments, or
     * read back from the fragment manager after a recreate, and is null again after onDestroy.
     * onActivityResult forwards some results to it.
     */
    private Fragment currentFragment;
    private GoogleCalendarManager calendarManager;
    /**
     * Becomes true after the first back press on the home page, so that a second press falls
     * through to the default back handling.
     */
    private boolean exitPending = false;
    /**
     * Arguments passed with item 101 when the launch intent is handled. In this class it is only
     * ever cleared, by clearPendingBundle and onDestroy.
     */
    private Bundle pendingBundle = null;
    /**
     * Checked and reset once in onResume. When true, the menu icon, layout and home page are
     * rebuilt before the screen resumes.
     */
    private boolean pendingLayoutRefresh = false;

    /**
     * Static setter that writes the private flag on the given instance and returns the value it
     * wrote.
     */
    public static boolean setExitPending(TabletMainActivity activity, boolean exitPending) {
        activity.exitPending = exitPending;
        return exitPending;
    }

    /**
     * Static setter that works the same way as setExitPending, but for the one-shot layout refresh
     * flag read in onResume.
     */
    public static boolean setPendingLayoutRefresh(TabletMainActivity activity, boolean pendingLayoutRefresh) {
        activity.pendingLayoutRefresh = pendingLayoutRefresh;
        return pendingLayoutRefresh;
    }

    /**
     * Sets the global app state before the base class runs, then registers the finish receiver and
     * hands the saved state to the calendar manager. It opens each database that is not already
     * open, and only then routes the intent or restores the selected page. Routing depends on the
     * databases already being open.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        RioBaseApplication.appState = AppState.MASTER_DATA_UPDATE_FINISH;

        super.onCreate(savedInstanceState);

        setFinishActivityReceiver();

        this.calendarManager = GoogleCalendarManager.getInstance(this);
        this.calendarManager.onCreate(savedInstanceState);

        // After a recreate, the field itself is not restored, so the fragment the framework
        // rebuilt in the content frame is looked up again.
        if (savedInstanceState != null) {
            this.currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        }

        if (!OlympicDBManager.getInstance().isOpen()) {
            OlympicDBManager.getInstance().open();
            Cursor cursor = OlympicDBManager.getInstance().getOrmLiteHelper().getWritableDatabase()
                    .rawQuery("PRAGMA journal_mode=WAL;", null);
            cursor.moveToFirst();
            cursor.close();
        }

        if (!OlympicNoOrmDBManager.getInstance().isOpen()) {
            OlympicNoOrmDBManager.getInstance().open();
        }

        if (!OlympicLocalDBManager.getInstance().isOpen()) {
            OlympicLocalDBManager.getInstance().open();
        }

        // On a fresh start, the launch intent picks the first page and the banner is set up with
        // 0. On a recreate, the no-argument selectItem is called instead, and the intent is not
        // routed a second time.
        if (savedInstanceState == null) {
            handleInitialIntent();
            setBannerView(0);
        } else {
            selectItem();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The return value is ignored here. Unlike handleInitialIntent, an intent that routes
        // nowhere does not bring up the home page again.
        routeIntent(intent);
    }

    @Override
    public void onResume() {
        // The calendar manager gets this activity again on every resume. When the refresh flag is
        // set, it is cleared first so the rebuild happens once, and the home item 101 is selected.
        this.calendarManager.setActivity(this);
        if (pendingLayoutRefresh) {
            pendingLayoutRefresh = false;
            initLeftIcon();
            changeOlympicLayout(true);
            selectItem(101);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pending network requests for this activity are dropped, and the request and async
        // helpers are shut down before the base class is destroyed. The databases are closed after
        // super.onDestroy, and the references are then nulled so the fields no longer point at the
        // old calendar manager, fragment or bundle.
        RequestHelper.getInstance().removeRequestFromActivity(this);
        RequestHelper.getInstance().shutdown();
        AsyncManager.getInstance().release();

        super.onDestroy();

        closeDatabases();

        this.calendarManager = null;
        this.currentFragment = null;
        this.pendingBundle = null;
    }

    /**
     * Closes the main database and the local database, and only those that are still open. The
     * no-ORM manager opened in onCreate is not closed here.
     */
    private void closeDatabases() {
        if (OlympicDBManager.getInstance().isOpen()) {
            OlympicDBManager.getInstance().close();
        }

        if (OlympicLocalDBManager.getInstance().isOpen()) {
            OlympicLocalDBManager.getInstance().close();
        }
    }

    /**
     * Shows the home item 101 with pendingBundle, but only when routeIntent did not already take
     * the intent into a page or a delayed selection. For example, an intent whose fragment name
     * maps to a valid index returns false here, so the home page is not selected on top of it.
     */
    private void handleInitialIntent() {
        if (routeIntent(getIntent())) {
            selectItemCode(101, this.pendingBundle);
        }
    }

    /**
     * Returns false only when the intent was turned into a page selection. It returns true for a
     * null intent, for an unknown or failed page, and when another activity is launched, which
     * makes callers fall back to the home page. Every path that reads extras clears them
     * afterwards, so the same intent is not routed twice.
     */
    private boolean routeIntent(Intent intent) {
        if (intent != null) {
            boolean retVal = true;
            Bundle extras = intent.getExtras();

            // An "extra.ACTIVITY" value names an activity class to open. Without it,
            // "fragmentName" is taken as a page of this activity.
            Serializable activityClass = intent.getSerializableExtra("extra.ACTIVITY");
            if (activityClass == null) {
                // Handle and maybe consume this in the menu
                try {
                    String pageName = extras.getString("fragmentName");
                    Bundle arguments = (Bundle) extras.getParcelable("extra.FRAGMENT_BUNDLE");

                    // PageConsts maps the page name to a menu item code, and -1 means no match. On
                    // a match the page is selected right away, with the bundle from
                    // "extra.FRAGMENT_BUNDLE" as its arguments.
                    int selectCode = PageConsts.getMainpageIndex(pageName);

                    if (selectCode != -1) {
                        retVal = false;

                        selectItem(selectCode, arguments);
                        clearIntentExtras(intent);
                        return retVal;
                    }
                } catch (Exception exception) {
                    SBDebugLog.d(logTag, "ERROR: Application failed to start SPECTATORS_INFO view.");
                }
                clearIntentExtras(intent);
            } else {
                // The activity extra is nulled before anything else, so a later routeIntent on the
                // same intent takes the page branch instead.
                intent.putExtra("extra.ACTIVITY", (Serializable) null);
                Intent startIntent = new Intent(this, (Class) activityClass);

                if (extras != null) {

                    // When the target class is this activity itself, the page comes from
                    // "extra.FRAGMENT" rather than "fragmentName". The selection is posted with a
                    // 50 ms delay instead of being made at once, and false is still returned right
                    // away.
                    if (((Class) activityClass).getCanonicalName().equals(TabletMainActivity.class.getCanonicalName())) {
                        try {
                            String pageName = extras.getString("extra.FRAGMENT");
                            Bundle arguments = (Bundle) extras.getParcelable("extra.FRAGMENT_BUNDLE");

                            int selectCode = PageConsts.getMainpageIndex(pageName);

                            if (selectCode != -1) {
                                retVal = false;

                                new Handler().postDelayed(
                                        new TabletSelectItemRunnable(this, selectCode, arguments), 50);

                                clearIntentExtras(intent);

                                return retVal;
                            }

                        } catch (Exception exception) {
                            SBDebugLog.d(logTag, "ERROR: Application failed to start SPECTATORS_INFO view.");
                        }
                        clearIntentExtras(intent);

                    } else {
                        // For any other activity, the page name is passed on as "fragmentName",
                        // the extra that the page branch above reads.
                        String fragmentName = extras.getString("extra.FRAGMENT");
                        startIntent.putExtra("fragmentName", fragmentName);

                        Bundle arguments = (Bundle) extras.getParcelable("extra.FRAGMENT_BUNDLE");

                        // A results detail page gets only its document_code, or null when there
                        // are no arguments. Any other page gets every entry of its argument bundle
                        // copied into the start intent.
                        if (TabletResultsDetailFragment.class.getCanonicalName().equals(fragmentName)) {
                            startIntent.putExtra("document_code", arguments != null ? arguments.getString("document_code") : null);
                        } else if (arguments != null) {
                            startIntent.putExtras(arguments);
                        }

                        // The other activity is started 50 ms later through a posted runnable, and
                        // true is returned, so the caller still shows the home page underneath.
                        new Handler().postDelayed(new TabletStartActivityRunnable(this, startIntent), 50);
                        clearIntentExtras(intent);
                    }
                }
            }

            return retVal;
        }

        return true;
    }

    /**
     * Each routing key is overwritten with null rather than removed. Lookups then read null, so
     * the activity extra no longer counts as a target on a later pass.
     */
    private void clearIntentExtras(Intent intent) {
        intent.putExtra("extra.ACTIVITY", (Serializable) null);

        intent.putExtra("extra.FRAGMENT", (String) null);
        intent.putExtra("fragmentName", (String) null);
        intent.putExtra("extra.FRAGMENT_BUNDLE", (Bundle) null);
    }

    @Override
    public void onBackPressed() {
        // The first fragment in the manager's list is treated as the visible page.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            Fragment currentFragment = fragments.get(0);
            // Any page other than home consumes the back press by routing the launch intent again.
            // This normally ends on the home page, or on the page the intent names.
            if (!(currentFragment instanceof TabletHomeFragment)) {
                if (handleBackToLaunchItem()) {
                    return;
                }
            } else {
                if (currentFragment instanceof TabletHomeFragment) {
                    // On the home page, the first press only shows a toast, sets exitPending and
                    // posts a runnable for 1500 ms later. A press while the flag is still set
                    // falls through to the default back handling.
                    if (!exitPending) {
                        Toast.makeText(getApplicationContext(), R.string.app_finish_msg,
                                Toast.LENGTH_SHORT).show();
                        exitPending = true;
                        new Handler().postDelayed(new TabletUpdateRunnable(this), 1500);
                        return;
                    }
                }
            }
        }
        super.onBackPressed();
        // Once the default handling has run after the exit toast, the global app state is reset to
        // NONE.
        if (exitPending) {
            RioBaseApplication.appState = AppState.NONE;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The app language is applied again before the base class handles the change, so the menu
        // text is inflated in that language.
        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
        super.onConfigurationChanged(newConfig);
        // The drawer menu is rebuilt by emptying the scroll view and inflating the menu layout
        // into it again. The menu views are then re-initialised, and the layout, favourites count
        // and selection state are restored. Without the scroll view, only the banner is resized.
        ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
        if (scrollView != null) {
            scrollView.removeAllViews();
            LayoutInflater.from(this).inflate(R.layout.tablet_menu_layout,
                    (ScrollView) findViewById(R.id.scroll_view), true);
            initMenuView();

            changeOlympicLayout(true);
            setFavouriteCount();
            checkViewSelector();
        }
        changeBannerSize();
    }

    @Override
    public void setVisibilityToWatchOn() {
        super.setVisibilityToWatchOn();
    }

    /**
     * Always returns true, so onBackPressed never falls through to the default handling from a
     * non-home page.
     */
    private boolean handleBackToLaunchItem() {
        handleInitialIntent();
        return true;
    }

    /**
     * Hands the base drawer activity every layout, view, drawable and string resource ID it needs:
     * the main layout, drawers, logo views, each menu row with its text view, and the favourites
     * count view. A new menu entry needs its IDs set here as well.
     */
    @Override
    protected NavDrawerActivityConfiguration getNavDrawerConfiguration() {
        NavDrawerActivityConfiguration nav = new NavDrawerActivityConfiguration();
        nav.setMainLayout(R.layout.tablet_home_mainactivity);
        nav.setWatchOn(R.id.menu_watch_on_layout);
        nav.setDrawerLayoutId(R.id.drawer_layout);
        nav.setLeftDrawerId(R.id.left_drawer);
        nav.setRightDrawerId(R.id.right_drawer);
        nav.setDrawerShadow(R.drawable.drawer_shadow);
        nav.setScrollLayout(R.id.scroll_view);
        nav.setDrawerOpenDesc(R.string.drawer_open);
        nav.setDrawerCloseDesc(R.string.drawer_close);

        nav.setLogoLayout(R.id.menu_logo_layout);
        nav.setPictoImage(R.id.menu_picto_img);
        nav.setLogoImage(R.id.menu_logo_img);
        nav.setRioText(R.id.menu_logo_rio_text);
        nav.setLogoText(R.id.menu_logo_games_text);
        nav.setLogoPeriodText(R.id.menu_logo_period_text);

        nav.setHome(R.id.menu_home_layout);
        nav.setWatchLive(R.id.menu_watch_live_layout);
        nav.setLiveBlog(R.id.menu_liveblog_layout);
        nav.setTicket(R.id.menu_ticket_layout);
        nav.setAthletesBlog(R.id.menu_athletes_blog_layout);
        nav.setSports(R.id.menu_sports_layout);

        nav.setOlympicChangeImage(R.id.olympic_change_layout);
        nav.setOlympicChangeText(R.id.olympic_change_text);
        nav.setBottomImage(R.id.bottom_image);
        nav.setParalBottomImage(R.id.paral_bottom_image);

        nav.setHomeText(R.id.menu_home_text);
        nav.setFavouritesText(R.id.menu_fav_text);
        nav.setScheduleText(R.id.menu_schedule_text);
        nav.setMedalsText(R.id.menu_medals_text);
        nav.setSportsText(R.id.menu_sports_text);
        nav.setAthletesText(R.id.menu_athlete_text);
        nav.setCountriesText(R.id.menu_countries_text);
        nav.setLiveBlogText(R.id.menu_liveblog_text);
        nav.setTicketText(R.id.menu_ticket_text);
        nav.setAthletesBlogText(R.id.menu_athletes_blog_text);
        nav.setNewsText(R.id.menu_news_text);
        nav.setVenuesMapsInfoText(R.id.menu_venues_and_maps_text);
        nav.setSpectatorsInfoText(R.id.menu_spectators_text);
        nav.setWatchOnText(R.id.menu_watch_on_text);
        nav.setWatchLiveText(R.id.menu_watch_live_text);
        nav.setLinksText(R.id.menu_links_text);
        nav.setSettingsText(R.id.menu_setting_text);

        nav.setFavourites(R.id.menu_fav_layout);
        nav.setFavouritesCount(R.id.menu_fav_count);
        nav.setSchedule(R.id.menu_schedule_layout);
        nav.setMedals(R.id.menu_medals_layout);
        nav.setAthletes(R.id.menu_athlete_layout);
        nav.setCountries(R.id.menu_countries_layout);
        nav.setSpectatorsInfo(R.id.menu_spectators_layout);
        nav.setVenuesMapsInfo(R.id.menu_venues_and_maps_layout);
        nav.setNews(R.id.menu_news_layout);
        nav.setLinks(R.id.menu_links_layout);
        nav.setSettings(R.id.menu_setting_layout);

        return nav;
    }

    /**
     * Resets title, logo, icons, sub-icons, date text and both alphas before applying the
     * page-specific style. Without this reset, settings left by the previous page would show
     * through, and a code without a case here keeps this blank toolbar.
     */
    @Override
    public void setToolbar(int code) {
        Toolbar toolbar = getToolbar();
        toolbar.setTitle("");
        toolbar.setLogo(0);
        toolbar.setRightIcon(0);
        toolbar.clearLeftSubIcon();
        toolbar.clearRightSubIcon();
        toolbar.setDateText("", "");
        toolbar.getTitleContainer().setAlpha(1.0f);
        toolbar.getBackground().setAlpha(255);

        switch (code) {

            case 101:
                // For the home code, the day count is taken from TimeUtility between a fixed start
                // day and today's date in the given time zone. For example, a result of 3 before
                // the competition ends is shown through the day_title format with "3", while 0, a
                // negative count, or a finished competition shows the plain day string.
                long result = TimeUtility.getDDay(TimeUtility.OLYMPIC_MEDALS_START_DAY,
                        TimeUtility.getCurrentTime(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_TITLE.format(), TimeUtility.WOW_TIME_ZONE));

                String dateTitle;
                if (result > 0 && !TimeUtility.isFinishCompetition()) {
                    dateTitle = getString(R.string.day_title, String.valueOf(result));
                } else {
                    dateTitle = getString(R.string.day);
                }

                // This date call passes no time zone argument, unlike the getDDay call above.
                toolbar.setDateText(TimeUtility.getCurrentTime(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_TITLE.format()),
                        dateTitle);
                toolbar.setBackgroundColor(getResources().getColor(R.color.action_bar));
                toolbar.setLogo(R.drawable.rio_ac_ic_logo);
                break;
            case 200:
                toolbar.setTitle(getResources().getString(R.string.menu_schedule_result).toUpperCase());
                toolbar.setRightIcon(R.drawable.rio_ac_ic_broadcaster_selector);
                toolbar.setBackgroundColor(getResources().getColor(R.color.action_bar));
                // The right-icon listeners set in this switch last until onNavItemSelected clears
                // them on the next page change.
                getToolbar().setRightOnClickListener(new TabletBroadcasterClickListener(this));
                break;
            case 203:
                toolbar.setTitle(getResources().getString(R.string.menu_countries).toUpperCase());
                toolbar.setRightIcon(R.drawable.rio_ac_ic_search_selector);
                toolbar.setBackgroundColor(getResources().getColor(R.color.sports_toolbar_bg));
                toolbar.setRightOnClickListener(new TabletCountrySearchClickListener(this));
                break;
            case 209:
                toolbar.setTitle(getResources().getString(R.string.menu_favourites).toUpperCase());
                toolbar.setBackgroundColor(getResources().getColor(R.color.action_bar));
                break;
            case 201:
                toolbar.setTitle(getResources().getString(R.string.menu_medals).toUpperCase());
                toolbar.setBackgroundColor(getResources().getColor(R.color.action_bar));
                break;
            case 202:
                toolbar.setTitle(getResources().getString(R.string.menu_sports).toUpperCase());
                toolbar.setBackgroundColor(getResources().getColor(R.color.sports_toolbar_bg));
                break;
            case 204:
                toolbar.setTitle(getResources().getString(R.string.menu_athletes).toUpperCase());
                toolbar.setBackgroundColor(getResources().getColor(R.color.olympic_green));
                toolbar.setRightIcon(R.drawable.rio_ac_ic_search_selector);
                toolbar.setRightOnClickListener(new TabletAthleteSearchClickListener(this));
                break;
            case 206:
                toolbar.setTitle(getResources().getString(R.string.menu_news).toUpperCase());
                toolbar.setRightIcon(R.drawable.rio_ac_ic_search_selector);
                toolbar.setBackgroundColor(getResources().getColor(R.color.action_bar));
                break;
            case 207:
                toolbar.setTitle(getResources().getString(R.string.menu_links).toUpperCase());
                toolbar.setBackgroundColor(getResources().getColor(R.color.action_bar));
                break;
            case 208:
                toolbar.setTitle(getResources().getString(R.string.menu_setting).toUpperCase());
                toolbar.setBackgroundColor(getResources().getColor(R.color.action_bar));
                break;
            case 210:
                toolbar.setTitle(getResources().getString(R.string.menu_venues_and_map_info).toUpperCase());
                // These two pages also give the toolbar title a font loaded from assets. A new
                // Typeface is created from the asset file each time the case runs.
                toolbar.setBackgroundColor(getResources().getColor(R.color.orange_spectator_info));
                ((CustomTextView) toolbar.findViewById(R.id.toolbar_title))
                        .setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/Roboto-Regular.ttf"));
                break;
            case 205:
                toolbar.setTitle(getResources().getString(R.string.menu_spectators_info)
                        .toUpperCase());
                toolbar.setBackgroundColor(getResources().getColor(R.color.orange_spectator_info));
                ((CustomTextView) toolbar.findViewById(R.id.toolbar_title))
                        .setTypeface(Typeface.createFromAsset(getAssets(),
                                "fonts/Roboto-Regular.ttf"));
                break;
        }
    }

    @Override
    public void onNavItemSelected(int itemId, Bundle bundle) {
        ActivityStackManager.getInstance().clear();
        clearToolbarRightClick();

        clearPendingBundle();

        RequestHelper.getInstance().removeRequestFromActivity(this);
        AsyncManager.getInstance().release();
        switch (itemId) {
            case 101:
                showFragmentWithArguments(new TabletHomeFragment(), bundle, null);
                enableBanner();
                break;
            case 209:
                showFragment(new TabletFavoritesFragment(), TabletFavoritesFragment.TAG);
                enableBanner();
                break;
            case 200:
                showFragment(new TabletMainScheduleFragment(), null);
                enableBanner();
                break;
            case 201:
                showFragmentWithArguments(new TabletMedalHomeFragment(), bundle, null);
                disableBanner();
                break;
            case 202:
                showFragment(new SportsFragment(), null);
                disableBanner();
                break;
            case 204:
                showFragment(new TabletAthTeaFragment(), null);
                enableBanner();
                break;
            case 203:
                showFragment(new TabletCountriesFragment(), null);
                disableBanner();
                break;
            case 210:
                try {
                    // The venues page class is named by the service factory. If that class is
                    // already in the content frame, its onBaseViewCreated runs again with the
                    // window decor view and an empty bundle. Otherwise the class is created by
                    // reflection, and any failure is only logged.
                    String infoClassName = SpectatorsServiceFactory.getInstance()
                            .getVenuesMapsClassName();
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);

                    if (fragment != null && fragment.getClass().getName().equals(infoClassName)) {
                        if (fragment != null) {
                            Bundle tempbundle = new Bundle();
                            ((BaseFragment) fragment).onBaseViewCreated(getWindow().getDecorView(), tempbundle);
                        }
                    } else {
                        Class<?> cls = Class.forName(SpectatorsServiceFactory.getInstance()
                                .getVenuesMapsClassName());
                        if (cls != null) {
                            showFragment((BaseFragment) cls.newInstance(), null);
                        }
                    }
                } catch (Exception exception) {
                    SBDebugLog.d(logTag, "ERROR: Application failed to start VENUES_MAPS view.");
                }

                disableBanner();
                break;

            case 206:
                // The news page keeps whatever arguments its constructor set when no bundle is
                // given, for example when a broadcaster tab passes one and the menu does not.
                if (bundle != null) {
                    showFragmentWithArguments(new TabletNewsFragment(), bundle, null);
                } else {
                    showFragment(new TabletNewsFragment(), null);
                }
                disableBanner();
                break;
            case 207:
                showFragment(new TabletLinksFragment(), null);
                disableBanner();
                break;
            case 208:
                showFragment(new SettingFragment(), null);
                disableBanner();
                break;
            case 205:
                try {
                    // The class is loaded by name first, so an unknown name fails into the log
                    // before the fragment manager is checked. A new instance replaces the frame
                    // only when a different class is showing, which keeps the current page when
                    // the same item is chosen again.
                    String infoClassName = SpectatorsServiceFactory.getInstance()
                            .getSpectatorsInfoClassName();
                    Class<?> cls = Class.forName(infoClassName);
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);

                    if (fragment == null || !fragment.getClass().getName().equals(infoClassName)) {
                        showFragment((BaseFragment) cls.newInstance(), null);
                    }
                } catch (Exception exception) {
                    SBDebugLog.d(logTag, "ERROR: Application failed to start SPECTATORS_INFO view.");
                }
                disableBanner();
                break;
            case 212:
                showFragment(new BroadcasterFragment(), null);
                disableBanner();
                break;
            case 213:
                startBrowser(true);
                break;
            case 214:
                startBrowser(false);
                break;
            case 215:
                try {
                    // The watch-live page works like the spectators page: its class name comes
                    // from the result service factory, and a new instance is shown only when a
                    // different class is showing.
                    String className = ResultServiceFactory.getInstance().getWatchLiveClassName();
                    Class<?> cls = Class.forName(className);
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);

                    if (fragment == null || !fragment.getClass().getName().equals(className)) {
                        showFragment((BaseFragment) cls.newInstance(), null);
                    }
                } catch (Exception exception) {
                    SBDebugLog.d(logTag, "ERROR: Application failed to start WatchLiveFragment view.");
                }
                disableBanner();
                break;
            case 216:
                openAthletesBlog();
                break;
        }

    }

    /**
     * pendingBundle is cleared only when the first fragment in the manager is the home page. On
     * other pages it is kept.
     */
    private void clearPendingBundle() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            Fragment fragment = fragments.get(0);
            if (fragment instanceof TabletHomeFragment) {
                this.pendingBundle = null;
            }
        }
    }

    private void clearToolbarRightClick() {
        getToolbar().setRightOnClickListener(null);
    }

    private void showFragment(Fragment fragment, String fragTag) {
        showFragmentWithArguments(fragment, null, fragTag);
    }

    /**
     * Arguments are set only when non-null, so a fragment's own arguments stay in place when none
     * are passed. popBackStackImmediate is then called once for each fragment in the manager's
     * list. The new fragment replaces the content frame with the shared change animation.
     * commitAllowingStateLoss lets the switch happen even after the activity state has been saved.
     * A tag is attached only when non-empty, which lets the favourites page be found later by its
     * TAG.
     */
    private void showFragmentWithArguments(Fragment fragment, Bundle args, String fragTag) {
        if (args != null) {
            fragment.setArguments(args);
        }
        if (getSupportFragmentManager().getFragments() != null) {
            for (Fragment frag : getSupportFragmentManager().getFragments()) {
                getSupportFragmentManager().popBackStackImmediate();
            }
        }

        this.currentFragment = fragment;

        if (TextUtils.isEmpty(fragTag)) {
            BaseFragment.getFragmentChangeAnimation(getSupportFragmentManager().beginTransaction())
                    .replace(R.id.content_frame, this.currentFragment)
                    .commitAllowingStateLoss();
        } else {
            BaseFragment.getFragmentChangeAnimation(getSupportFragmentManager().beginTransaction())
                    .replace(R.id.content_frame, this.currentFragment, fragTag)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The calendar manager sees every result first. Results with one of the listed request
        // codes then go straight to the current fragment, and all others go to the base class.
        this.calendarManager.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 999 || requestCode == 199 ||
                (requestCode == 2008) || (requestCode == 2009) || (requestCode == 2010) || (requestCode == 900)) {
            this.currentFragment.onActivityResult(requestCode, resultCode, intent);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Reads the target from the clicked view, with its ID picking the branch and its tag, cast to
     * String, as the payload.
     */
    public void moveTargetPage(View view) {
        moveTargetPage(view.getId(), (String) view.getTag());
    }

    /**
     * Sends a click on one of several home, news or broadcaster views to a page, an activity or a
     * dialog. An ID that matches no branch does nothing.
     */
    public void moveTargetPage(int viewId, String tag) {
        //----------------------------------
        // 홈 라이브 결과 바로가기
        if (viewId == R.id.schedule_item_rightnow_more_schedule_results) {
            selectItem(200);
            //----------------------------------
            // 홈 톱 10 더보기
        } else if (viewId == R.id.arrow_layout) {
            selectItem(206);
            //----------------------------------
            // 홈 Top 10 사진보기
        } else if (viewId == R.id.home_photo_gradation) {
            // The tag is the photo ID passed to the photo detail screen.
            Intent intent = new Intent(this, PhotoDetailActivity.class);
            intent.putExtra("photoId", tag);
            startActivity(intent);
            //----------------------------------
            // 뉴스목록에서 뉴스상세다이알로그현시
        } else if (viewId == R.id.home_news_layout || viewId == R.id.news_stories_layout) {
            // The news detail is shown as a dialog rather than through the content frame. The tag
            // becomes the news ID, and the dialog gets two padding values from dimension resources
            // before it is shown with the fragment's simple name as its tag.
            StoriesDetailFragment fragment = new StoriesDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("fragmentName", SubMenuConsts.RIO_NEWS_STORIES_DETAIL);
            bundle.putString("news_id", tag);
            fragment.setArguments(bundle);

            CustomDialogFragment contentsDialog = new CustomDialogFragment();
            contentsDialog.setContentsFragment(fragment);
            contentsDialog.setHorizontalTopBottomPadding(getResources().getDimensionPixelSize(R.dimen._40px));
            contentsDialog.setVerticalTopBottomPadding(getResources().getDimensionPixelSize(R.dimen._110px));
            contentsDialog.show(getSupportFragmentManager(), StoriesDetailFragment.class.getSimpleName());
            //----------------------------------
            // Broadcaster tabs open the news page on the matching tab
        } else if (viewId == R.id.broadcaster_top_stories || viewId == R.id.broadcaster_videos || viewId == R.id.broadcaster_photos) {
            Bundle bundle = new Bundle();
            bundle.putString("tab", tag);
            selectItem(206, bundle);
        }

    }

    /**
     * Returns null after onDestroy has run.
     */
    public GoogleCalendarManager getGoogleCalendarManager() {
        return this.calendarManager;
    }

    /**
     * The null check means at most one receiver is registered for "FINISH_ACTIVITY_ACTION", even
     * though onCreate calls this every time the activity is created.
     */
    @Override
    public void setFinishActivityReceiver() {
        if (mFinishActivityReceiver == null) {
            mFinishActivityReceiver = new TabletFinishReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("FINISH_ACTIVITY_ACTION");
            registerReceiver(mFinishActivityReceiver, intentFilter);
        }
    }

    /**
     * Returns the fragment last placed by showFragmentWithArguments or restored in onCreate.
     * Fragments added in other ways, such as the news dialog, are not reflected here.
     */
    @Override
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
