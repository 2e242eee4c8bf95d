/*
 * Runs the main screen: it opens three database managers on creation and closes them on
 * destruction, routes the launching or new intent either to a main-page index or to another
 * activity, and shows one content fragment at a time in the content frame for each numeric page
 * code. onCreate handles the launch intent on a fresh start and only reselects the current item
 * after recreation. onNewIntent and onResume share the pendingLayoutReset flag, which outside code
 * sets through setPendingLayoutReset, to reset the drawer icon and layout and then select page
 * 101. onNavItemSelected maps page codes 101 to 216 to fragments or browser actions, and fragment
 * pages go through showFragmentWithArguments, which pops the back stack before it replaces the
 * fragment. Back presses on the home page use exitPending and a runnable posted with a delay, so
 * the first press only shows a toast.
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
import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.ActivityStackManager;
import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.calendars.GoogleCalendarManager;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.intro.AppState;
import com.dorbenor.internetcheckapp.integration.pages.consts.PageConsts;
import com.dorbenor.internetcheckapp.integration.photoimage.PhotoDetailActivity;
import com.dorbenor.internetcheckapp.integration.servicefactory.SpectatorsServiceFactory;
import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractNavDrawerActivity;
import com.dorbenor.internetcheckapp.integration.slidingmenu.NavDrawerActivityConfiguration;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.translate.samsung.SamsungTranslateFragment;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthTeaFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.BroadcasterFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.WatchLiveFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.favorites.FavoritesFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.home.HomeFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.links.LinksFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.medals.MedalsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.news.NewsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.setting.SettingFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.results.ResultsDetailFragment;
import com.lanleno.simba.android.framework.module.database.AsyncManager;
import com.lanleno.simba.android.framework.module.database.OlympicDBManager;
import com.lanleno.simba.android.framework.module.database.OlympicLocalDBManager;
import com.lanleno.simba.android.framework.module.database.OlympicNoOrmDBManager;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.Serializable;
import java.util.List;

import unnamed.MainSelectItemRunnable;
import unnamed.MainStartActivityRunnable;
import unnamed.MainUpdateRunnable;
import unnamed.MainCountrySearchClickListener;
import unnamed.MainAthleteSearchClickListener;
import unnamed.MainFinishReceiver;

public class MainActivity extends AbstractNavDrawerActivity {

    private final String logTag = MainActivity.class.getSimpleName();
    /*
         One of the fragment currently displayed will be present.
    */
    private Fragment currentFragment;

    /**
     * Obtained in onCreate, pointed back at this activity in each onResume, and set to null in
     * onDestroy; onActivityResult hands it every result before anything else.
     */
    private GoogleCalendarManager calendarManager;

    /**
     * Set by the first back press while HomeFragment is shown; while it is true, a later back
     * press on home falls through to the default handling and then sets the global app state to
     * NONE. setExitPending can also change it.
     */
    private boolean exitPending = false;


    /**
     * State returned by HomeFragment.getBackup() before each navigation away from home;
     * handleInitialIntent passes it back as the arguments when it selects page 101.
     */
    private Bundle backupBundle = null;
    /**
     * Set from outside through setPendingLayoutReset; while true, the next onResume resets the
     * left icon and layout and selects page 101, unless onNewIntent has already sent the user to a
     * specific page.
     */
    private boolean pendingLayoutReset = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The global app state is assigned before super.onCreate, so it is already in place for
        // everything that runs during the base creation.
        RioBaseApplication.appState = AppState.MASTER_DATA_UPDATE_FINISH;
        super.onCreate(savedInstanceState);

        // Registers the finish broadcast receiver; setFinishActivityReceiver skips this when a
        // receiver is already set.
        setFinishActivityReceiver();

        // The calendar manager comes from a shared getInstance call with this activity and gets
        // the saved state, which is null on a fresh start.
        calendarManager = GoogleCalendarManager.getInstance(this);
        calendarManager.onCreate(savedInstanceState);

        // After recreation the fragment manager has already restored the content fragment, so the
        // field is read back from the container instead of building a new one.
        if (savedInstanceState!=null) {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        }

        /* Open the DBs when Master data update is finished and when the application is on foreground */
        if (!OlympicDBManager.getInstance().isOpen()) {
            // Each database manager is opened only if it is not already open, so recreating the
            // activity does not open it twice.
            OlympicDBManager.getInstance().open();

            // Switch the database to write-ahead logging.
            Cursor walCursor = OlympicDBManager.getInstance().getOrmLiteHelper().getWritableDatabase().rawQuery("PRAGMA journal_mode=WAL;", null);
            try {
                walCursor.moveToFirst();
            } finally {
                walCursor.close();
            }
        }

        // The two other managers only need opening and get no journal mode change.
        if (!OlympicNoOrmDBManager.getInstance().isOpen()) {
            OlympicNoOrmDBManager.getInstance().open();
        }

        if (!OlympicLocalDBManager.getInstance().isOpen()) {
            OlympicLocalDBManager.getInstance().open();
        }


        // A fresh start routes the launch intent and sets the banner view to 0; a restored
        // activity already has its fragment back and only calls selectItem() with no index.
        if(savedInstanceState == null){
            handleInitialIntent();
            setBannerView(0);
        }
        else {
            selectItem();
        }
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The stored app language code is applied again before the new configuration is passed to
        // the base class.
        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reset requested from outside is applied at once, before the new intent is routed, so
        // any page it selects is shown on the reset layout.
        if (pendingLayoutReset) {
            initLeftIcon();
            changeOlympicLayout(true);
        }
        // After a competition switch, onResume shows home only when the intent shows no page here.
        pendingLayoutReset = handleIntentCheck(intent) && pendingLayoutReset;
    }

    @Override
    public void onResume() {
        SBDebugLog.i(logTag, "onResume()");
        // Points the shared calendar manager at this instance each time the activity comes to the
        // foreground.
        if (calendarManager!=null) {
            calendarManager.setActivity(this);
        }

        // The flag is cleared before acting so the reset runs only once per request; code 101 is
        // the one onNavItemSelected maps to HomeFragment.
        if(pendingLayoutReset){
            pendingLayoutReset = false;
            initLeftIcon();
            changeOlympicLayout(true);
            selectItem(101);
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pending requests tied to this activity are removed and the shared request and async
        // helpers are shut down before the base teardown.
        RequestHelper.getInstance().removeRequestFromActivity(this);
        RequestHelper.getInstance().shutdown();
        AsyncManager.getInstance().release();


        super.onDestroy();
        // The databases are closed after super.onDestroy has run; closeDatabases skips any manager
        // that is already closed.
        closeDatabases();

        // Drops the references so the destroyed activity no longer holds the calendar manager, the
        // last fragment or the saved home state.
        calendarManager = null;
        currentFragment = null;
        backupBundle = null;
    }


    /**
     * Mirrors the opening in onCreate: each of the three managers is closed only if its isOpen
     * check is true.
     */
    private void closeDatabases() {

        if (OlympicDBManager.getInstance().isOpen()) {
            OlympicDBManager.getInstance().close();
        }

        if (OlympicNoOrmDBManager.getInstance().isOpen()) {
            OlympicNoOrmDBManager.getInstance().close();
        }

        if (OlympicLocalDBManager.getInstance().isOpen()) {
            OlympicLocalDBManager.getInstance().close();
        }

    }

    /**
     * Shows page 101 with the saved home state whenever handleIntentCheck did not send the user to
     * a page; consumeIntent also calls it on back presses, and because the extras are cleared, a
     * second call with the same intent lands on home.
     */
    private void handleInitialIntent() {
        // 알림을 통해 들어온 건인가 아닌가를 검사한다.
        if (handleIntentCheck(getIntent())) {
            // 알림의 페이지로 이동이 아닐 경우, 기본 페이지로 이동한다.
            selectItemCode(101, backupBundle);
        }
    }

    /**
     * Returns false only when it selected a main-page fragment, either at once or through a
     * delayed post; true tells the caller to show the default page. That covers a null intent, no
     * matching page, a caught exception and the start of another activity. Example: with no
     * extra.ACTIVITY and a fragmentName that getMainpageIndex maps to 3, it calls selectItem(3,
     * args), clears the extras and returns false.
     */
    private boolean handleIntentCheck(Intent intent) {
        if (intent != null) {
            Bundle data = intent.getExtras();
            // extra.ACTIVITY carries a target activity class; when it is absent, the fragmentName
            // extra is read instead.
            Class<?> notiClass = (Class<?>) intent.getSerializableExtra("extra.ACTIVITY");


            if (null == notiClass) {
                try {
                    // data may be null here; the exception that follows is caught, logged and
                    // handled as no match.
                    String fragmentName = data.getString("fragmentName");
                    Bundle args = (Bundle) data.getParcelable("extra.FRAGMENT_BUNDLE");

                    // An index of -1 means the name is not a main page.
                    int index = PageConsts.getMainpageIndex(fragmentName);
                    if(index!=-1) {
                        selectItem(index, args);
                        // Extras are cleared so that a later read of the same intent, for example
                        // through consumeIntent calling getIntent(), does not route it again.
                        clearIntentExtras(intent);
                        return false;
                    }
                } catch (Exception e) {
                    SBDebugLog.d(logTag, "ERROR: Application failed to start SPECTATORS_INFO view.");
                }
                clearIntentExtras(intent);
                return true;
            } else {
                // The activity extra is cleared first, so reading this intent again does not start
                // the target a second time.
                intent.putExtra("extra.ACTIVITY", (Serializable) null);

                Intent callIntent = new Intent(this, notiClass);
                // With a class but no extras, nothing starts, and control reaches the final return
                // true.
                if (data != null) {
                    //MainActivity라면?
                    if (notiClass.getCanonicalName().equals(MainActivity.class.getCanonicalName())) {
                        try {
                            String fragmentName = data.getString("extra.FRAGMENT");
                            Bundle args = (Bundle) data.getParcelable("extra.FRAGMENT_BUNDLE");

                            final int index = PageConsts.getMainpageIndex(fragmentName);
                            if (index!=-1) {
                                // The selection is posted to the current thread's looper and runs
                                // 50 ms later, not at once.
                                Handler handler = new Handler();
                                handler.postDelayed(new MainSelectItemRunnable(MainActivity.this,index,args), 50);
                                clearIntentExtras(intent);
                                return false;
                            }
                        } catch (Exception e) {
                            SBDebugLog.d(logTag, "ERROR: Application failed to start SPECTATORS_INFO view.");
                        }
                        clearIntentExtras(intent);
                        return true;
                    } else {
                        // For another activity the name is passed on under the fragmentName key
                        // that this method itself reads when there is no activity class.
                        String fragmentName = data.getString("extra.FRAGMENT");
                        callIntent.putExtra("fragmentName", fragmentName);
                        Bundle args = (Bundle) data.getParcelable("extra.FRAGMENT_BUNDLE");


                        // For ResultsDetailFragment only document_code is copied out of the args;
                        // for any other fragment the whole bundle is merged into the new intent.
                        if (ResultsDetailFragment.class.getCanonicalName().equals(fragmentName) && args != null) {
                            callIntent.putExtra("document_code", args.getString("document_code"));
                        } else if (args != null) {
                            callIntent.putExtras(args);
                        }

                        // The other activity starts 50 ms later, and the method returns true so
                        // the caller still shows the default page under it.
                        Handler handler = new Handler();
                        handler.postDelayed(new MainStartActivityRunnable(MainActivity.this,callIntent), 50);
                        clearIntentExtras(intent);
                        return true;
                    }
                }
            }
        }
        // Reached with a null intent, or with an activity class but no extras.
        return true;
    }

    /**
     * Every routing key read by handleIntentCheck is set to null rather than removed, so a repeat
     * check finds no activity class and no fragment name.
     */
    private void clearIntentExtras(Intent intent) {
        intent.putExtra("extra.ACTIVITY", (Serializable) null);
        intent.putExtra("extra.FRAGMENT", (String) null);
        intent.putExtra("fragmentName", (String) null);
        intent.putExtra("extra.FRAGMENT_BUNDLE", (Bundle) null);
    }

    @Override
    public void onBackPressed() {

        boolean consume = false;
        // Only the first fragment in the manager's list is checked.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            Fragment fragment = fragments.get(0);
            // On any page other than home, back runs the intent routing again, which ends on page
            // 101 once the extras are cleared; consumeIntent always returns true, so the default
            // back handling never runs from here.
            if (!(fragment instanceof HomeFragment)) {
                consume = consumeIntent();
                if(consume) return;
            } else if (fragment instanceof HomeFragment && !exitPending) {
                Toast.makeText(getApplicationContext(), R.string.app_finish_msg, Toast.LENGTH_SHORT).show();
                exitPending = true;

                Handler handler = new Handler();
                handler.postDelayed(new MainUpdateRunnable(MainActivity.this), 1500);
                return;
            }
        }

        // Reached when there are no fragments, or when home is shown and exitPending is already
        // set.
        super.onBackPressed();

        // The global state goes back to NONE only when exitPending was set.
        if(exitPending){
            RioBaseApplication.appState = AppState.NONE;
        }
    }

    private boolean consumeIntent() {
        handleInitialIntent();
        return true;
    }

    @Override
    protected NavDrawerActivityConfiguration getNavDrawerConfiguration() {
        NavDrawerActivityConfiguration navDrawerActivityConfiguration = new NavDrawerActivityConfiguration();
        navDrawerActivityConfiguration.setMainLayout(R.layout.home_mainactivity_samsung);
        navDrawerActivityConfiguration.setSTranslator(R.id.menu_s_translator_layout);
        navDrawerActivityConfiguration.setWatchOn(R.id.menu_watch_on_layout);
        navDrawerActivityConfiguration.setDrawerLayoutId(R.id.drawer_layout);
        navDrawerActivityConfiguration.setLeftDrawerId(R.id.left_drawer);
        navDrawerActivityConfiguration.setDrawerShadow(R.drawable.drawer_shadow);

        navDrawerActivityConfiguration.setScrollLayout(R.id.scroll_view);

        navDrawerActivityConfiguration.setDrawerOpenDesc(R.string.drawer_open);
        navDrawerActivityConfiguration.setDrawerCloseDesc(R.string.drawer_close);


        /** Left Layout Node */
        navDrawerActivityConfiguration.setLogoLayout(R.id.menu_logo_layout);

        navDrawerActivityConfiguration.setPictoImage(R.id.menu_picto_img);
        navDrawerActivityConfiguration.setLogoImage(R.id.menu_logo_img);

        navDrawerActivityConfiguration.setHome(R.id.menu_home_layout);

        navDrawerActivityConfiguration.setRioText(R.id.menu_logo_rio_text);
        navDrawerActivityConfiguration.setLogoText(R.id.menu_logo_games_text);
        navDrawerActivityConfiguration.setLogoPeriodText(R.id.menu_logo_period_text);

        navDrawerActivityConfiguration.setSports(R.id.menu_sports_layout);

        navDrawerActivityConfiguration.setWatchLive(R.id.menu_watch_live_layout);
        navDrawerActivityConfiguration.setLiveBlog(R.id.menu_liveblog_layout);
        navDrawerActivityConfiguration.setTicket(R.id.menu_ticket_layout);
        navDrawerActivityConfiguration.setAthletesBlog(R.id.menu_athletes_blog_layout);

        navDrawerActivityConfiguration.setOlympicChangeImage(R.id.olympic_change_layout);
        navDrawerActivityConfiguration.setOlympicChangeText(R.id.olympic_change_text);
        navDrawerActivityConfiguration.setBottomImage(R.id.bottom_image);
        navDrawerActivityConfiguration.setParalBottomImage(R.id.paral_bottom_image);

        navDrawerActivityConfiguration.setMenuContainer(R.id.menu_container);

        /** TextView Node */
        navDrawerActivityConfiguration.setHomeText(R.id.menu_home_text);
        navDrawerActivityConfiguration.setFavouritesText(R.id.menu_fav_text);
        navDrawerActivityConfiguration.setScheduleText(R.id.menu_schedule_text);
        navDrawerActivityConfiguration.setMedalsText(R.id.menu_medals_text);
        navDrawerActivityConfiguration.setSportsText(R.id.menu_sports_text);
        navDrawerActivityConfiguration.setAthletesText(R.id.menu_athlete_text);
        navDrawerActivityConfiguration.setCountriesText(R.id.menu_countries_text);
        navDrawerActivityConfiguration.setLiveBlogText(R.id.menu_liveblog_text);
        navDrawerActivityConfiguration.setTicketText(R.id.menu_ticket_text);
        navDrawerActivityConfiguration.setAthletesBlogText(R.id.menu_athletes_blog_text);
        navDrawerActivityConfiguration.setNewsText(R.id.menu_news_text);
        navDrawerActivityConfiguration.setWatchLiveText(R.id.menu_watch_live_text);
        navDrawerActivityConfiguration.setVenuesMapsInfoText(R.id.menu_venues_and_maps_text);
        navDrawerActivityConfiguration.setSpectatorsInfoText(R.id.menu_spectators_text);
        navDrawerActivityConfiguration.setWatchOnText(R.id.menu_watch_on_text);
        navDrawerActivityConfiguration.setStranslatorText(R.id.menu_s_translator_text);
        navDrawerActivityConfiguration.setLinksText(R.id.menu_links_text);
        navDrawerActivityConfiguration.setSettingsText(R.id.menu_setting_text);

        /** Menu Node */
        navDrawerActivityConfiguration.setFavourites(R.id.menu_fav_layout);
        navDrawerActivityConfiguration.setFavouritesCount(R.id.menu_fav_count);
        navDrawerActivityConfiguration.setSchedule(R.id.menu_schedule_layout);
        navDrawerActivityConfiguration.setMedals(R.id.menu_medals_layout);
        navDrawerActivityConfiguration.setAthletes(R.id.menu_athlete_layout);
        navDrawerActivityConfiguration.setCountries(R.id.menu_countries_layout);
        navDrawerActivityConfiguration.setSpectatorsInfo(R.id.menu_spectators_layout);
        navDrawerActivityConfiguration.setVenuesMapsInfo(R.id.menu_venues_and_maps_layout);
        navDrawerActivityConfiguration.setNews(R.id.menu_news_layout);
        navDrawerActivityConfiguration.setLinks(R.id.menu_links_layout);
        navDrawerActivityConfiguration.setSettings(R.id.menu_setting_layout);



        return navDrawerActivityConfiguration;
    }

    @Override
    public void setToolbar(int toolbar_type) {
        final int clickedTabColor = R.color.action_bar;

        Toolbar toolbar = getToolbar();
        toolbar.setTitle("");
        toolbar.setLogo(0);
        toolbar.setRightIcon(0);
        toolbar.clearLeftSubIcon();
        toolbar.clearRightSubIcon();

        // The title and the background are set back to full opacity before the styling below.
        toolbar.getTitleContainer().setAlpha(1);

        toolbar.getBackground().setAlpha(255);

        switch (toolbar_type) {
            case 101:
                // Home has no title, only the logo on a transparent bar.
                toolbar.setBackgroundColor(getResources().getColor(R.color.transparency));

                toolbar.setLogo(R.drawable.rio_ac_ic_logo);
                break;
            case 200:
                toolbar.setTitle(getResources().getString(R.string.menu_schedule_result).toUpperCase());
                toolbar.setBackgroundColor(getResources().getColor(clickedTabColor));

                break;
            case 201:
                toolbar.setTitle(getResources().getString(R.string.menu_medals).toUpperCase());
                toolbar.setBackgroundColor(getResources().getColor(clickedTabColor));
                break;
            case 202:
                toolbar.setTitle(getResources().getString(R.string.menu_sports).toUpperCase());
                toolbar.setBackgroundColor(getResources().getColor(R.color.sports_toolbar_bg));
                break;
            case 203:
                toolbar.setTitle(getResources().getString(R.string.menu_countries).toUpperCase());
                // Countries here, and athletes under 204, add a search icon with its own click
                // listener; onNavItemSelected removes that listener on the next navigation.
                toolbar.setRightIcon(R.drawable.rio_ac_ic_search_selector);
                toolbar.setBackgroundColor(getResources().getColor(R.color.sports_toolbar_bg));
                toolbar.setRightOnClickListener(new MainCountrySearchClickListener(MainActivity.this));
                break;

            case 204:
                toolbar.setTitle(getResources().getString(R.string.menu_athletes).toUpperCase());
                toolbar.setRightIcon(R.drawable.rio_ac_ic_search_selector);
                toolbar.setBackgroundColor(getResources().getColor(R.color.olympic_green));
                toolbar.setRightOnClickListener(new MainAthleteSearchClickListener(MainActivity.this));
                break;

            case 205:
                // Spectators here and venues under 210 share the orange styling and font in
                // setSpectatorsToolbar.
                setSpectatorsToolbar(getResources().getString(R.string.menu_spectators_info).toUpperCase());
                break;
            case 206:
                toolbar.setTitle(getResources().getString(R.string.menu_news).toUpperCase());
                toolbar.setBackgroundColor(getResources().getColor(R.color.action_bar));
                toolbar.setRightIcon(R.drawable.rio_ac_ic_search_selector);
                break;
            case 207:
                toolbar.setTitle(getResources().getString(R.string.menu_links).toUpperCase());
                toolbar.setBackgroundColor(getResources().getColor(R.color.action_bar));
                break;
            case 208:
                toolbar.setTitle(getResources().getString(R.string.menu_setting).toUpperCase());
                toolbar.setBackgroundColor(getResources().getColor(R.color.action_bar));
                break;
            case 209:
                toolbar.setTitle(getResources().getString(R.string.menu_favourites).toUpperCase());
                toolbar.setBackgroundColor(getResources().getColor(R.color.action_bar));
                break;
            case 210:
                setSpectatorsToolbar(getResources().getString(R.string.menu_venues_and_map_info).toUpperCase());
                break;
            case 211:
                toolbar.setTitle(getResources().getString(R.string.samsung_translate_title).toUpperCase());
                toolbar.setBackgroundColor(getResources().getColor(R.color.color_f57923));
                break;
        }
    }
    @Override
    public void setVisibilityToWatchOn() {
        super.setVisibilityToWatchOn();
    }


    /**
     * Uppercases the title again, sets the orange background, and on each call loads the Roboto
     * Regular font from assets for the title view, which must be a CustomTextView or the cast
     * throws.
     */
    private void setSpectatorsToolbar(String title) {
        getToolbar().setTitle(title.toUpperCase());
        getToolbar().setBackgroundColor(getResources().getColor(R.color.orange_spectator_info));
        CustomTextView titleTxtView = (CustomTextView) getToolbar().findViewById(R.id.toolbar_title);
        titleTxtView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));
    }

    @Override
    public void onNavItemSelected(int index, Bundle bundle) {
        /**
         * Before selecting the new page, clear activity stack.
         */
        ActivityStackManager.getInstance().clear();

        clearToolbarRightClick();
        // Must run before the fragment is replaced, while HomeFragment can still be the first
        // fragment.
        backupHomeFragment();

        RequestHelper.getInstance().removeRequestFromActivity(this);
        AsyncManager.getInstance().release();

        switch (index) {

            case 101:
                // Home takes the caller's bundle as its arguments, which is how
                // handleInitialIntent passes back the saved home state.
                showFragmentWithArguments(new HomeFragment(),bundle,null);
                enableBanner();
                break;
            case 200:
                // The incoming bundle is replaced, so the schedule always opens on its main screen
                // type.
                bundle = new Bundle();
                bundle.putInt("scheduleScreenType", ExtraConsts.SCHEDULE_SCREEN_MAIN);
                showFragmentWithArguments(new ScheduleFragment(),bundle,null);
                enableBanner();
                break;
            case 201:
                showFragmentWithArguments(new MedalsFragment(),bundle,null);
                disableBanner();
                break;
            case 202:
                showFragment(new SportsFragment(), null);
                disableBanner();
                break;
            case 203:
                showFragment(new CountriesFragment(), null);
                disableBanner();
                break;
            case 204:
                showFragment(new AthTeaFragment(), null);
                enableBanner();
                break;
            case 205:

                // The service factory names the spectators fragment class at run time and
                // reflection builds it; it is replaced only when a different class is showing. A
                // failure is logged, the page stays as it is, and the banner is still hidden.
                try {
                    String spectatorsInfoClassName = SpectatorsServiceFactory.getInstance().getSpectatorsInfoClassName();
                    Class<?> spectatorsClass = Class.forName(spectatorsInfoClassName);
                    // This local variable shadows the field of the same name; the field is updated
                    // only through showFragment.
                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                    if (currentFragment==null || !(currentFragment.getClass().getName().equals(spectatorsInfoClassName))) {
                        showFragment((BaseFragment) spectatorsClass.newInstance(), null);
                    }
                } catch (Exception e) {
                    SBDebugLog.d(logTag, "ERROR: Application failed to start SPECTATORS_INFO view.");
                }

                disableBanner();
                break;
            case 206:
                // A bundle, such as the tab set by moveTargetPage, becomes News arguments; without
                // one, News gets none.
                if (bundle != null) {
                    showFragmentWithArguments(new NewsFragment(),bundle,null);
                } else {
                    showFragment(new NewsFragment(), null);
                }

                disableBanner();
                break;
            case 207:
                showFragment(new LinksFragment(), null);
                disableBanner();
                break;
            case 208:
                showFragment(new SettingFragment(), null);
                disableBanner();
                break;
            case 209:
                showFragment(new FavoritesFragment(), FavoritesFragment.TAG);
                enableBanner();
                break;
            case 210:

                // If the venues page is already showing, its view setup runs again on the window's
                // decor view with an empty bundle instead of a new fragment being built.
                String venuesMapsClassName = SpectatorsServiceFactory.getInstance().getVenuesMapsClassName();
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (currentFragment!=null && currentFragment.getClass().getName().equals(venuesMapsClassName)) {
                    if (currentFragment!=null) {
                        ((BaseFragment)currentFragment).onBaseViewCreated(getWindow().getDecorView(), new Bundle());
                    }
                } else {
                    showFragmentByClassName(venuesMapsClassName);
                }
                disableBanner();
                break;
            case 211:
                showFragment(new SamsungTranslateFragment(), null);
                disableBanner();
                break;
            case 212:
                showFragment(new BroadcasterFragment(), null);
                disableBanner();
                break;
            case 213:
                // Start browser.
                startBrowser(true);
                break;
            case 214:
                // Start browser.
                startBrowser(false);
                break;
            case 215:
                showFragment(new WatchLiveFragment(), null);
                disableBanner();
                break;
            case 216:
                // Athletes Blog
                openAthletesBlog();
                break;
        }

    }

    /**
     * Builds the fragment by reflection; any failure, such as an unknown class, a class that is
     * not a BaseFragment or no public no-argument constructor, is swallowed and the current page
     * stays.
     */
    private void showFragmentByClassName(String className) {

        try {
            Class<?> fragmentClass = Class.forName(className);
            if(fragmentClass!=null) {
                showFragment((BaseFragment) fragmentClass.newInstance(), null);
            }
        }
        catch(Exception e) {

        }
    }


    /**
     * Stores the state only when HomeFragment is the first fragment; otherwise the earlier backup
     * stays as it is.
     */
    private void backupHomeFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            Fragment fragment = fragments.get(0);
            if (fragment instanceof HomeFragment) {
                backupBundle = ((HomeFragment) fragment).getBackup();
            }
        }
    }


    private void clearToolbarRightClick() {
        // Clear right clicking of toolbar.
        getToolbar().setRightOnClickListener(null);
    }

    /**
     * Passes no arguments, so any arguments already on the fragment are kept.
     */
    private void showFragment(Fragment fragment, String tag) {
        showFragmentWithArguments(fragment,null,tag);
    }


    /**
     * Pops the back stack at once, one time for each fragment now in the list, then replaces the
     * content frame. commitAllowingStateLoss lets this run even after the state has been saved, at
     * the cost of that change not being kept in the saved state.
     */
    private void showFragmentWithArguments(Fragment fragment, Bundle args, String tag) {
        if(args!=null) fragment.setArguments(args);

        if (getSupportFragmentManager().getFragments() != null) {
            for (Fragment pop_fragment : getSupportFragmentManager().getFragments()) {
                getSupportFragmentManager().popBackStackImmediate();
            }
        }
        // The field tracks the fragment just shown; onActivityResult and getCurrentFragment read
        // it.
        this.currentFragment = fragment;

        // An empty tag replaces without a tag; FavoritesFragment is shown with its TAG so it can
        // be found by that tag.
        if (TextUtils.isEmpty(tag)) {
            BaseFragment.getFragmentChangeAnimation(getSupportFragmentManager().beginTransaction()).replace(R.id.content_frame, currentFragment).commitAllowingStateLoss();
        } else {
            BaseFragment.getFragmentChangeAnimation(getSupportFragmentManager().beginTransaction()).replace(R.id.content_frame, currentFragment, tag).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        calendarManager.onActivityResult(requestCode,resultCode,intent);
        if (requestCode == 999 ||
                requestCode == 199 ||
                requestCode == 2008 ||
                requestCode == 2009 ||
                requestCode == 2010 ||
                requestCode == 900 ||
                requestCode == 900 ||
                requestCode == 901 ||
                requestCode == 902 ) {
            currentFragment.onActivityResult(requestCode, resultCode, intent);
        } else {

            super.onActivityResult(requestCode, resultCode, intent);
        }

    }


    /**
     * Click handler that passes the view's id and tag; the tag must be a String or null, or the
     * cast throws.
     */
    public void moveTargetPage(View view) {
        moveTargetPage(view.getId(), (String) view.getTag());
    }

    /**
     * Routes by view id. The schedule "more" item selects page 200, and the arrow selects news
     * page 206. The three broadcaster views also select 206, with the tag as the tab argument. The
     * photo and news items start detail activities with the tag as the id. Any other id does
     * nothing.
     */
    public void moveTargetPage(int viewId, final String tag) {

        if(viewId == R.id.schedule_item_rightnow_more_schedule_results) {
            selectItem(200);
        }
        else if(viewId == R.id.arrow_layout ) {
            selectItem(206);
        }
        else if (viewId == R.id.home_photo_gradation) {
            Intent intent = new Intent(this,PhotoDetailActivity.class);
            intent.putExtra("photoId", tag);
            startActivity(intent);
        }
        else if (viewId == R.id.home_news_layout || viewId == R.id.news_stories_layout) {
            Intent intent = new Intent(this,SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.RIO_NEWS_STORIES_DETAIL);
            intent.putExtra("news_id", tag);
            startActivity(intent);
        }
        else if(viewId == R.id.broadcaster_top_stories || viewId == R.id.broadcaster_videos || viewId == R.id.broadcaster_photos) {
            Bundle bundle = new Bundle();
            bundle.putString("tab", tag);
            selectItem(206, bundle);
        }
    }

    public GoogleCalendarManager getGoogleCalendarManager() {
        return calendarManager;
    }

    @Override
    public void setFinishActivityReceiver() {
        if (mFinishActivityReceiver == null) {
            mFinishActivityReceiver = new MainFinishReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("FINISH_ACTIVITY_ACTION");
            registerReceiver(mFinishActivityReceiver, filter);
        }
    }


    /**
     * These static setters let code outside this class write the private flags; each returns the
     * value it stored.
     */
    public static boolean setExitPending(MainActivity activity, boolean exitPending){
        activity.exitPending = exitPending;
        return exitPending;
    }

    /**
     * Setting true asks the next onResume to reset the layout and select page 101; onNewIntent may
     * apply the reset earlier and clear it.
     */
    public static boolean setPendingLayoutReset(MainActivity activity, boolean pendingLayoutReset){
        activity.pendingLayoutReset = pendingLayoutReset;
        return pendingLayoutReset;
    }


    @Override
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
