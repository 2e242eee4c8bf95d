/*
 * Builds a base activity with a left navigation drawer and an optional right drawer, laid out from
 * the NavDrawerActivityConfiguration that subclasses return from getNavDrawerConfiguration.
 * onCreate reads that configuration, gives each menu row a listener object that holds this
 * activity, and styles the menu for the competition code stored in PreferenceHelper. onResume
 * restores a saved selection and relabels the menu when the stored language has changed. Selecting
 * an item marks its row and records selectedMenuId and selectedData, then either calls
 * onNavItemSelected at once or, if the left drawer is open, stores the position and data as tags
 * on the drawer and closes it. The public static accessors give those listener classes access to
 * private state, and they rely on onCreate having set the configuration and views first.
 */
package com.dorbenor.internetcheckapp.integration.slidingmenu;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.slidingmenu.listener.BackEventListener;
import com.dorbenor.internetcheckapp.integration.slidingmenu.listener.MenuBarEventListener;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.CalendarUtils;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.lanleno.simba.android.framework.module.database.AsyncManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.NavDrawerEmptyClickListener;
import unnamed.NavItem201ClickListener;
import unnamed.NavItem204ClickListener;
import unnamed.NavItem203ClickListener;
import unnamed.NavItem213ClickListener;
import unnamed.NavItem215ClickListener;
import unnamed.NavItem214ClickListener;
import unnamed.NavItem216ClickListener;
import unnamed.NavItem210ClickListener;
import unnamed.NavItem205ClickListener;
import unnamed.NavItem206ClickListener;
import unnamed.NavDrawerListener;
import unnamed.NavItem207ClickListener;
import unnamed.NavItem208ClickListener;
import unnamed.NavItem212ClickListener;
import unnamed.SpectatorGuideToggleListener;
import unnamed.NavItem211ClickListener;
import unnamed.WatchOnVisibilityRunnable;
import unnamed.OpenDrawerClickListener;
import unnamed.ToggleDrawerClickListener;
import unnamed.NavItem202ClickListener;
import unnamed.OlympicLayoutOffClickListener;
import unnamed.NavItem101ClickListener;
import unnamed.NavItem101SecondClickListener;
import unnamed.NavItem209ClickListener;
import unnamed.NavItem200ClickListener;

/**
 * Subclasses must supply a configuration whose ids resolve in the main layout for every view used
 * without a null check, such as the left drawer, toolbar, sports row, Olympic change views, bottom
 * images and favourites count. The right drawer, scroll view, menu container, spectator guide and
 * translator are null-checked and may be absent.
 */
public abstract class AbstractNavDrawerActivity extends AbstractActivity {
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private FrameLayout leftDrawer;
    private FrameLayout rightDrawer;
    private Toolbar toolbar;
    /**
     * Bundle passed to the most recent selectItem call; it is null after selectItem() or
     * selectItem(int).
     */
    private Bundle selectedData;
    /**
     * Set by either setRightDrawerView overload and cleared by removeRightDrawerView; listener
     * classes read it through rightDrawerListenerOf.
     */
    private DrawerLayout.DrawerListener rightDrawerListener;
    private Fragment rightDrawerFragment;

    /**
     * Key under which onSaveInstanceState stores selectedMenuId and onCreate reads it back after
     * the activity is recreated.
     */
    protected final String EXTRA_SAVE_SELECTED_MENU_ID = "saveSelectedMenuId";

    private ScrollView scrollView;
    private NavDrawerActivityConfiguration configuration;
    private BackEventListener backEventListener;
    /**
     * Mirrors the lock state set by lockLeftDrawerView and unlockLeftDrawerView, so the menu key
     * in onKeyDown does not toggle a locked drawer.
     */
    private boolean leftDrawerLocked;
    /**
     * Registered through addMenuBarEventListener; menuBarEventListenersOf returns this same list,
     * not a copy.
     */
    private ArrayList<MenuBarEventListener> menuBarEventListeners = new ArrayList<MenuBarEventListener>();
    /**
     * Written only through setRightDrawerShown; onKeyDown uses it to choose which drawer the back
     * key closes.
     */
    private boolean rightDrawerShown = false;
    /**
     * Set in onCreate when a saved menu id was found, then consumed once by the next onResume.
     */
    private boolean needsMenuRestore = false;
    private boolean menuInitialized = false;
    
    /**
     * Language code last applied by changeMenuTextLanguage. It stays null until the first
     * onResume, so that first onResume always relabels the menu.
     */
    private String languageInfo;
    /**
     * Refreshed from PreferenceHelper each time changeOlympicLayout runs.
     */
    private String curCompCode;

    /**
     * Starts at HOME and is replaced by the saved value in onCreate or by every selectItem call.
     */
    private int selectedMenuId = NavMenuConsts.HOME;
    private int savedMenuId = NavMenuConsts.HOME;

    // Accessors used by the menu listeners
    public static int setSavedMenuId(AbstractNavDrawerActivity activity, int savedMenuId) {
        activity.savedMenuId = savedMenuId;
        return savedMenuId;
    }

    public static String setCurCompCode(AbstractNavDrawerActivity activity, String curCompCode) {
        activity.curCompCode = curCompCode;
        return curCompCode;
    }

    /**
     * Reaches the private isLeftDrawerLocked, which listener classes could not call directly.
     */
    public static boolean isLeftDrawerLockedOf(AbstractNavDrawerActivity activity) {
        return activity.isLeftDrawerLocked();
    }

    public static boolean setRightDrawerShown(AbstractNavDrawerActivity activity, boolean rightDrawerShown) {
        activity.rightDrawerShown = rightDrawerShown;
        return rightDrawerShown;
    }

    public static int setSelectedMenuId(AbstractNavDrawerActivity activity, int selectedMenuId) {
        activity.selectedMenuId = selectedMenuId;
        return selectedMenuId;
    }

    public static DrawerLayout drawerLayoutOf(AbstractNavDrawerActivity activity) {
        return activity.drawerLayout;
    }

    public static boolean setMenuInitialized(AbstractNavDrawerActivity activity, boolean menuInitialized) {
        activity.menuInitialized = menuInitialized;
        return menuInitialized;
    }

    public static DrawerLayout.DrawerListener rightDrawerListenerOf(AbstractNavDrawerActivity activity) {
        return activity.rightDrawerListener;
    }

    public static FrameLayout leftDrawerOf(AbstractNavDrawerActivity activity) {
        return activity.leftDrawer;
    }

    public static int selectedMenuIdOf(AbstractNavDrawerActivity activity) {
        return activity.selectedMenuId;
    }

    /**
     * Raw type; the list is live, so changes made through it affect the listeners this activity
     * holds.
     */
    public static ArrayList menuBarEventListenersOf(AbstractNavDrawerActivity activity) {
        return activity.menuBarEventListeners;
    }

    public static int savedMenuIdOf(AbstractNavDrawerActivity activity) {
        return activity.savedMenuId;
    }

    public static String curCompCodeOf(AbstractNavDrawerActivity activity) {
        return activity.curCompCode;
    }

    public static Bundle selectedDataOf(AbstractNavDrawerActivity activity) {
        return activity.selectedData;
    }

    public static NavDrawerActivityConfiguration configurationOf(AbstractNavDrawerActivity activity) {
        return activity.configuration;
    }

    public static FrameLayout rightDrawerOf(AbstractNavDrawerActivity activity) {
        return activity.rightDrawer;
    }

    protected abstract NavDrawerActivityConfiguration getNavDrawerConfiguration();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a saved state that holds the key triggers a restore. A missing value keeps HOME,
        // but a restore is still requested for onResume.
        if(savedInstanceState != null && savedInstanceState.containsKey(EXTRA_SAVE_SELECTED_MENU_ID)) {
        	Object selectedMenuIdObj = savedInstanceState.get(EXTRA_SAVE_SELECTED_MENU_ID);
        	if(selectedMenuIdObj != null) selectedMenuId = (Integer) selectedMenuIdObj;
        	needsMenuRestore = true;
        }

        // The configuration must be read before any view lookup, because every id used below comes
        // from it.
        configuration = getNavDrawerConfiguration();
        setContentView(configuration.getMainLayout());

        drawerLayout = (DrawerLayout) findViewById(configuration.getDrawerLayoutId());

        try {
            // Uses reflection to write Integer 0 into the private field "g" of this DrawerLayout
            // instance. If the field is missing or cannot be written, the stack trace is printed
            // and setup continues with the drawer unchanged.
            Field mDragEdge = DrawerLayout.class.getDeclaredField("g");
            mDragEdge.setAccessible(true);
            mDragEdge.set(drawerLayout, new Integer(0));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        leftDrawer = (FrameLayout) findViewById(configuration.getLeftDrawerId());
        leftDrawer.setOnClickListener(new NavDrawerEmptyClickListener(this));
        rightDrawer = (FrameLayout) findViewById(configuration.getRightDrawerId());
        // The right drawer starts locked closed, so it cannot be swiped open until
        // setRightDrawerView unlocks it.
        if(rightDrawer != null) drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, rightDrawer);
        scrollView = (ScrollView) findViewById(configuration.getScrollLayout());

        // Order matters: the toolbar and menu rows must exist before changeOlympicLayout restyles
        // them, and the drawer listener is attached only after all views are configured.
        initLeftIcon();

        initMenuView();

        // Passing true styles the menu for the stored competition code without flipping it, saving
        // it or selecting HOME.
        changeOlympicLayout(true);

        drawerLayout.setDrawerListener(new NavDrawerListener(this));
    }

    public void initLeftIcon() {
        // The toolbar is found through a fixed resource id rather than through the configuration,
        // so every main layout must contain R.id.main_toolbar.
        toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        toolbar.setLeftIcon(R.drawable.rio_ac_ic_menu_selector);
        toolbar.setLeftOnClickListener(new ToggleDrawerClickListener(this));
    }

    @Override
    public void initMenuView() {
        View mSports = findViewById(configuration.getSports());
        // Each row gets its own listener instance holding this activity; the listeners use the
        // static accessors above to read and change state.
        mSports.setOnClickListener(new NavItem202ClickListener(this));

        findViewById(configuration.getOlympicChangeImage()).setOnClickListener(
                new OlympicLayoutOffClickListener(this));
        // The switch button's background is a rounded drawable built from a color state list, so
        // it shows different tints when pressed, selected or disabled.
        findViewById(configuration.getOlympicChangeImage())
                .setBackgroundDrawable(
                        RoundRectDrawableUtil.makeRoundColorDrawable(getResources().getColorStateList(
                                R.color.text_color_nor_26ffffff_sel_pre_1affffff_dim_0dffffff)));

        findViewById(configuration.getLogoLayout()).setOnClickListener(new NavItem101ClickListener(this));
        findViewById(configuration.getHome()).setOnClickListener(new NavItem101SecondClickListener(this));
        findViewById(configuration.getFavourites()).setOnClickListener(new NavItem209ClickListener(this));
        findViewById(configuration.getSchedule()).setOnClickListener(new NavItem200ClickListener(this));

        findViewById(configuration.getMedals()).setOnClickListener(new NavItem201ClickListener(this));
        findViewById(configuration.getAthletes()).setOnClickListener(new NavItem204ClickListener(this));
        findViewById(configuration.getCountries()).setOnClickListener(new NavItem203ClickListener(this));
        findViewById(configuration.getLiveBlog()).setOnClickListener(new NavItem213ClickListener(this));
        findViewById(configuration.getWatchLive()).setOnClickListener(new NavItem215ClickListener(this));
        findViewById(configuration.getTicket()).setOnClickListener(new NavItem214ClickListener(this));
        findViewById(configuration.getAthletesBlog()).setOnClickListener(new NavItem216ClickListener(this));
        findViewById(configuration.getVenuesMapsInfo()).setOnClickListener(new NavItem210ClickListener(this));
        findViewById(configuration.getSpectatorsInfo()).setOnClickListener(new NavItem205ClickListener(this));
        findViewById(configuration.getNews()).setOnClickListener(new NavItem206ClickListener(this));
        findViewById(configuration.getLinks()).setOnClickListener(new NavItem207ClickListener(this));
        findViewById(configuration.getSettings()).setOnClickListener(new NavItem208ClickListener(this));

        // Watch-on visibility is handled by a runnable posted to the UI thread rather than decided
        // here.
        setVisibilityToWatchOn();
        findViewById(configuration.getWatchOn()).setOnClickListener(new NavItem212ClickListener(this));

        ImageView pictoImage = (ImageView) findViewById(configuration.getPictoImage());
        // Chooses the picto banner: for "OG2016", a tablet or phone drawable; for any other code,
        // the paralympic ad picked by app language. When called from onCreate,
        // changeOlympicLayout(true) runs right after and sets this background again.
        if ("OG2016".equals(PreferenceHelper.getInstance().getCurCompCode())) {
            if (BuildConst.IS_TABLET) {
                pictoImage.setBackgroundResource(R.drawable.rio_logo_right_now_menu_t_ad);
            } else {
                pictoImage.setBackgroundResource(R.drawable.rio_logo_right_now);
            }
        } else {
            int adImageRes = getParalympicMenuAdImage();
            pictoImage.setBackgroundResource(adImageRes);
        }
        View guideForSpectators = findViewById(configuration.getGuideForSpectators());
        if(guideForSpectators != null) {
	        // The Boolean tag starts as false and holds the spectator guide's expanded state;
	        // setGuideForSpectators writes the same tag.
	        guideForSpectators.setTag(false);
	        guideForSpectators.setOnClickListener(new SpectatorGuideToggleListener(this));
        }
        
        View sTranslator = findViewById(configuration.getSTranslator());
        if (sTranslator != null) {
			// The translator row is shown and clickable only on a phone build where
			// CalendarUtils.isSamsung() is true and the SDK is newer than JELLY_BEAN. Otherwise it
			// is hidden and gets no listener.
			if (BuildConst.IS_TABLET || !CalendarUtils.isSamsung() || Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
				sTranslator.setVisibility(View.GONE);
			} else {
				sTranslator.setVisibility(View.VISIBLE);
				sTranslator.setOnClickListener(new NavItem211ClickListener(this));
			}
		}
    }

    @Override
    public void onResume() {
    	super.onResume();
		// After the activity is recreated, the highlight and the toolbar are rebuilt from the
		// restored selectedMenuId. The flag is then cleared so later resumes skip this.
		if (needsMenuRestore) {
			checkViewSelector();
			setToolbar(selectedMenuId);
			needsMenuRestore = false;
		}
        // The favourite badge is refreshed on every resume, so changes made in other screens show
        // up when the user returns.
        setFavouriteCount();
        String langCode = PreferenceHelper.getInstance().getLanguageInfo();
        // Relabels when nothing has been applied yet or the stored code differs from the applied
        // one. After the first pass, a null stored code keeps the current labels.
        if(languageInfo == null || (langCode != null && ! languageInfo.equals(langCode))) {
        	changeMenuTextLanguage();
        }
    }

    protected void changeMenuTextLanguage() {
    	// Records the language before relabelling, so the next onResume compares against it.
    	languageInfo = PreferenceHelper.getInstance().getLanguageInfo();
		int textID = R.string.menu_logo_rio_text;
 
		CustomTextView rioText = (CustomTextView) findViewById(configuration.getRioText());

		CustomTextView logoText = (CustomTextView) findViewById(configuration.getLogoText());
		CustomTextView logoPeriodText = (CustomTextView) findViewById(configuration.getLogoPeriodText());

		CustomTextView homeText = (CustomTextView) findViewById(configuration.getHomeText());
		CustomTextView favouritesText = (CustomTextView) findViewById(configuration.getFavouritesText());
		CustomTextView scheduleText = (CustomTextView) findViewById(configuration.getScheduleText());
		CustomTextView medalsText = (CustomTextView) findViewById(configuration.getMedalsText());
		CustomTextView sportsText = (CustomTextView) findViewById(configuration.getSportsText());
		CustomTextView countriesText = (CustomTextView) findViewById(configuration.getCountriesText());
		CustomTextView athletesText = (CustomTextView) findViewById(configuration.getAthletesText());
		CustomTextView liveBlogText = (CustomTextView) findViewById(configuration.getLiveBlogText());
		CustomTextView watchLiveText = (CustomTextView) findViewById(configuration.getWatchLiveText());
		CustomTextView ticketText = (CustomTextView) findViewById(configuration.getTicketText());
		CustomTextView athletesBlogText = (CustomTextView) findViewById(configuration.getAthletesBlogText());
		CustomTextView newsText = (CustomTextView) findViewById(configuration.getNewsText());
		CustomTextView guideForSpectatorsText = (CustomTextView) findViewById(configuration.getGuideForSpectatorsText());
		CustomTextView venuesMapsInfoText = (CustomTextView) findViewById(configuration.getVenuesMapsInfoText());
		CustomTextView spectatorsInfoText = (CustomTextView) findViewById(configuration.getSpectatorsInfoText());
		CustomTextView watchOnText = (CustomTextView) findViewById(configuration.getWatchOnText());
		CustomTextView stranslatorText = (CustomTextView) findViewById(configuration.getStranslatorText());
		CustomTextView linksText = (CustomTextView) findViewById(configuration.getLinksText());
		CustomTextView settingsText = (CustomTextView) findViewById(configuration.getSettingsText());
		CustomTextView olympicChangeText = (CustomTextView) findViewById(configuration.getOlympicChangeText());
		
		// Together these two flags pick the logo texts and colors below. English puts the games
		// name on the logo line and the rio text on the rio line; other languages swap the two
		// lines.
		boolean isEng = LangCode.ENG.getCode().equals(languageInfo);
		boolean isOG2016 = "OG2016".equals(PreferenceHelper.getInstance().getCurCompCode());

		if(rioText != null) {	
			
			// Example: non-English with code "OG2016" gives menu_logo_games_text with
			// color_b364ff68; with any other code it gives menu_logo_paral_games_text with
			// color_b3fffc22; English always gives menu_logo_rio_text with color_b3ffffff.
			textID = isEng ? R.string.menu_logo_rio_text : (isOG2016 ? R.string.menu_logo_games_text : R.string.menu_logo_paral_games_text);
			if(isEng) {
				rioText.setTextColor(getResources().getColor(R.color.color_b3ffffff));
			} else if(isOG2016) {
				rioText.setTextColor(getResources().getColor(R.color.color_b364ff68));
			} else {
				rioText.setTextColor(getResources().getColor(R.color.color_b3fffc22));
			}			
			rioText.setText(textID);
		}
		if(logoText != null) {
			
			if(isEng) {
				textID = isOG2016 ? R.string.menu_logo_games_text : R.string.menu_logo_paral_games_text;
				if(isOG2016) {
					logoText.setTextColor(getResources().getColor(R.color.color_b364ff68));
				} else {
					logoText.setTextColor(getResources().getColor(R.color.color_b3fffc22));
				}
			} else {
				textID = R.string.menu_logo_rio_text;
				logoText.setTextColor(getResources().getColor(R.color.color_b3ffffff));
			}
			logoText.setText(textID);
		} if(logoPeriodText != null) {
			logoPeriodText.setText(isOG2016 ? R.string.menu_logo_period_text : R.string.menu_logo_paral_period_text);
		} if(olympicChangeText != null) {
			olympicChangeText.setText(isOG2016 ? R.string.menu_paralympic_text : R.string.menu_olympic_text);
		} if(homeText != null) {
			homeText.setText(R.string.menu_home);
		} if(favouritesText != null) {
			favouritesText.setText(R.string.menu_favourites);
		} if(scheduleText != null) {
			scheduleText.setText(R.string.menu_schedule_result);
		} if(medalsText != null) {
			medalsText.setText(R.string.menu_medals);
		} if(sportsText != null) {
			sportsText.setText(R.string.menu_sports);
		} if(countriesText != null) {
			countriesText.setText(R.string.menu_countries);
		} if(athletesText != null) {
			athletesText.setText(R.string.menu_athletes);
		} if(liveBlogText != null) {
			liveBlogText.setText(R.string.menu_liveblog);
		} if(watchLiveText != null) {
			watchLiveText.setText(R.string.menu_watch_live);
		} if(ticketText != null) {
			ticketText.setText(R.string.links_tickets);
		} if(athletesBlogText != null) {
			athletesBlogText.setText(R.string.menu_athletes_blog);
		} if(newsText != null) {
			newsText.setText(R.string.menu_news);
		} if(guideForSpectatorsText != null) {
			guideForSpectatorsText.setText(R.string.menu_guide_for_spectators);
		} if(venuesMapsInfoText != null) {
			venuesMapsInfoText.setText(R.string.menu_venues_and_map_info);
		} if(spectatorsInfoText != null) {
			spectatorsInfoText.setText(R.string.menu_spectators_info);
		} if(watchOnText != null) {
			watchOnText.setText(R.string.menu_watch_on);
		} if(stranslatorText != null) {
			stranslatorText.setText(R.string.menu_s_translator);
		} if(linksText != null) {
			linksText.setText(R.string.menu_links);
		} if(settingsText != null) {
			settingsText.setText(R.string.menu_setting);
		} 
		
    } 

    /**
     * Returns the drawable resource id of the paralympic menu ad. The English banner is used when
     * appLangCode is null, empty or matches none of POR, FRA or ESP.
     */
    private int getParalympicMenuAdImage() {
        String appLangCode = null;
        int adImageRes = R.drawable.rio_logo_right_now_par_menu_ad_eng;
        // RioBaseApplication.appLangCode is a static that may not be set yet, so its code is read
        // only when present.
        if (RioBaseApplication.appLangCode != null) {
            appLangCode = RioBaseApplication.appLangCode.getCode();
        }
        if (!TextUtils.isEmpty(appLangCode)) {
            if (LangCode.POR.getCode().equals(appLangCode)) {
                adImageRes = R.drawable.rio_logo_right_now_par_menu_ad_por;
            } else if (LangCode.FRA.getCode().equals(appLangCode)) {
                adImageRes = R.drawable.rio_logo_right_now_par_menu_ad_fra;
            } else if (LangCode.ESP.getCode().equals(appLangCode)) {
                adImageRes = R.drawable.rio_logo_right_now_par_menu_ad_spa;
            }
        }
        return adImageRes;
    }

    public void setFavouriteCount() {
        // Sums FavouriteUtil.getFavouriteCount for the arguments 8, 7 and 6 and shows the total as
        // text. For example, counts of 2, 0 and 3 display "5".
        String favouriteCount = Integer.toString(FavouriteUtil.getFavouriteCount(8)
                + FavouriteUtil.getFavouriteCount(7)
                + FavouriteUtil.getFavouriteCount(6));
        ((CustomTextView)findViewById(configuration.getFavouritesCount())).setText(favouriteCount);
        ((CustomTextView)findViewById(configuration.getFavouritesCount()))
                .setBackgroundDrawable(RoundRectDrawableUtil.makeRoundColorDrawable(
                        getResources().getColor(R.color.color_09b89d)));
    }

    public void setVisibilityToWatchOn() {
        // Does nothing before onCreate has loaded the configuration. runOnUiThread runs the
        // runnable at once on the UI thread and otherwise posts it there.
        if(configuration != null) {
        	runOnUiThread(new WatchOnVisibilityRunnable(this));
        }
    }

    @Override
    public void checkViewSelector() {
        checkViewSelector(selectedMenuId);
    }

    @Override
    protected void checkViewSelector(int position) {
        // For the live blog, ticket and athletes blog positions, the highlight stays on the
        // previously marked row.
        if(position == NavMenuConsts.LIVE_BLOG || position == NavMenuConsts.TICKET || position == NavMenuConsts.ATHLETES_BLOG) {
            return;
        }
        // Only the direct children of the scroll view's first child are compared; each is selected
        // only if its id equals the configuration's view id for the position. Example: a position
        // that maps to the schedule row selects that row and deselects the rest, while rows nested
        // deeper are never touched.
        if(scrollView != null && scrollView.getChildCount() > 0) {
            ViewGroup menuGroup = (ViewGroup) scrollView.getChildAt(0);
            int selectedMenuItemVID = configuration.getMenuItemViewId(position);
            for (int i = 0; i < menuGroup.getChildCount(); i++) {
                View child = menuGroup.getChildAt(i);
                if(child.getId() == selectedMenuItemVID) {
                    child.setSelected(true);
                } else {
                    child.setSelected(false);
                }
            }
        }
    }

    public void changeOlympicLayout(boolean isInit) {
    	// AsyncManager is released before the menu is restyled for the current competition.
    	AsyncManager.getInstance().release();
    	
        this.curCompCode = PreferenceHelper.getInstance().getCurCompCode();
        // The comparison ignores case, so "og2016" also counts as Olympic here.
        boolean isOlympic = "OG2016".equalsIgnoreCase(curCompCode);
        // When called with false, the mode is inverted: a stored "OG2016" makes isOlympic false,
        // the paralympic styling is applied, and "PG2016" is saved further down.
        if(!isInit) {
        	if(isOlympic && !PreferenceHelper.getInstance().isAbleParalympics()) {
			}
			isOlympic = !isOlympic;
        }
        // Where the layout has no separate menu container, the background color goes on the scroll
        // view instead.
        int menuColorID = isOlympic ? R.color.menu_bg_color : R.color.menu_bg_paral_color;
        View menuContainer = findViewById(configuration.getMenuContainer());
        if(menuContainer != null) menuContainer.setBackgroundColor(getResources().getColor(menuColorID));
        else {
            if(scrollView != null) {
                scrollView.setBackgroundColor(getResources().getColor(menuColorID));
            }
        }

		// This reads the languageInfo field, which is still null during onCreate, so isEng is
		// false there. The English arrangement is applied later by changeMenuTextLanguage on the
		// first onResume.
		boolean isEng = LangCode.ENG.getCode().equals(languageInfo);
		int textID = R.string.menu_logo_rio_text;

        CustomTextView rioText = (CustomTextView) findViewById(configuration.getRioText());
        if(rioText != null) {
            if(isEng) {
				textID =  R.string.menu_logo_rio_text;
                rioText.setTextColor(getResources().getColor(R.color.color_b3ffffff));
			} else {
				textID = isOlympic ? R.string.menu_logo_games_text : R.string.menu_logo_paral_games_text;
				if(isOlympic) {
					rioText.setTextColor(getResources().getColor(R.color.color_b364ff68));
				} else {
					rioText.setTextColor(getResources().getColor(R.color.color_b3fffc22));
				}
			}
            rioText.setText(textID);
        }

		CustomTextView logoText = (CustomTextView) findViewById(configuration.getLogoText());
		CustomTextView logoPeriodText = (CustomTextView) findViewById(configuration.getLogoPeriodText());
		// The logo lines are updated only when both the logo text and the period text exist in the
		// layout.
		if(logoText != null && logoPeriodText != null) {
			if(isEng) {
				textID = isOlympic ? R.string.menu_logo_games_text : R.string.menu_logo_paral_games_text;
				if(isOlympic) {
					logoText.setTextColor(getResources().getColor(R.color.color_b364ff68));
				} else {
					logoText.setTextColor(getResources().getColor(R.color.color_b3fffc22));
				}
			} else {
				textID = isEng ? R.string.menu_logo_rio_text : R.string.menu_logo_rio_text;
                logoText.setTextColor(getResources().getColor(R.color.color_b3ffffff));
            }
            logoPeriodText.setText(isOlympic ? R.string.menu_logo_period_text : R.string.menu_logo_paral_period_text);
			logoText.setText(textID);
		}

        LinearLayout olympicChangeLayout = (LinearLayout) findViewById(configuration.getOlympicChangeImage());
        CustomTextView olympicChangeText = (CustomTextView) findViewById(configuration.getOlympicChangeText());

		// The switch label, both bottom images and the picto image are used without null checks,
		// so the configuration must provide all of them.
		if (isOlympic) {
			olympicChangeText.setText(R.string.menu_paralympic_text);
		} else {
			olympicChangeText.setText(R.string.menu_olympic_text);
		}
        ImageView bottomImage = (ImageView) findViewById(configuration.getBottomImage());
        ImageView paralBottomImage = (ImageView) findViewById(configuration.getParalBottomImage());
        if(isOlympic) {
			bottomImage.setVisibility(View.VISIBLE);
			paralBottomImage.setVisibility(View.GONE);
        } else {
			bottomImage.setVisibility(View.GONE);
			paralBottomImage.setVisibility(View.VISIBLE);
        }

        ImageView pictoImage = (ImageView) findViewById(configuration.getPictoImage());
        if (isOlympic) {
            if(BuildConst.IS_TABLET) {
                pictoImage.setBackgroundResource(R.drawable.rio_logo_right_now_menu_t_ad);
            } else {
                pictoImage.setBackgroundResource(R.drawable.rio_logo_right_now_menu_m_ad);
            }
        } else {
            int adImageRes = getParalympicMenuAdImage();
            pictoImage.setBackgroundResource(adImageRes);
        }
		// Only a user-triggered switch persists the new code and returns to HOME. selectItem runs
		// before the row visibilities below are updated.
		if(!isInit) {
			if(isOlympic) {
				PreferenceHelper.getInstance().setCurCompCode("OG2016");
			} else {
				PreferenceHelper.getInstance().setCurCompCode("PG2016");
			}
			selectItem(NavMenuConsts.HOME);
		}

        View guideForSpectatorsContainer = findViewById(configuration.getGuideForSpectatorsContainer());
        if(guideForSpectatorsContainer != null) {
			if(isOlympic) {
				guideForSpectatorsContainer.setBackgroundColor(getResources().getColor(R.color.color_00447d));
			} else {
				guideForSpectatorsContainer.setBackgroundColor(getResources().getColor(R.color.color_e26913));
			}
		}

		// Olympic mode shows the live blog only. The other mode shows the athletes blog, plus the
		// ticket row when RioBaseApplication.isLocaleBrazil() is true.
		if(isOlympic) {
			// live blog
			findViewById(configuration.getLiveBlog()).setVisibility(View.VISIBLE);
			findViewById(configuration.getTicket()).setVisibility(View.GONE);
			findViewById(configuration.getAthletesBlog()).setVisibility(View.GONE);
		} else {
			// live blog
			findViewById(configuration.getLiveBlog()).setVisibility(View.GONE);
			findViewById(configuration.getAthletesBlog()).setVisibility(View.VISIBLE);
			// ticket
			if(RioBaseApplication.isLocaleBrazil()) {
				findViewById(configuration.getTicket()).setVisibility(View.VISIBLE);
			} else {
				findViewById(configuration.getTicket()).setVisibility(View.GONE);
			}
		}

        View view = findViewById(configuration.getWatchLive());
        // Watch live appears only outside Olympic mode, and only while PreferenceHelper reports
        // the watch-live status as on.
        if(!isOlympic && PreferenceHelper.getInstance().isWatchLiveStatus()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        // The badge is recounted after the switch; TimeUtility.checkOlympicDateRange then runs as
        // the last step.
        setFavouriteCount();

		TimeUtility.checkOlympicDateRange();
    }

    public void setGuideForSpectators(boolean visibility) {
        // The Boolean tag, the selected state and the container's visibility are kept in step.
        // Nothing changes unless both views exist.
        if(configuration != null) {
        	View guideForSpectators = findViewById(configuration.getGuideForSpectators());
        	View guideForSpectatorsContainer = findViewById(configuration.getGuideForSpectatorsContainer());
        	if(guideForSpectators != null && guideForSpectatorsContainer != null) {
	        	guideForSpectators.setTag(visibility);
	        	if(visibility) {
	        		guideForSpectators.setSelected(true);
	        		guideForSpectatorsContainer.setVisibility(View.VISIBLE);
	        	} else {
	        		guideForSpectators.setSelected(false);
	        		guideForSpectatorsContainer.setVisibility(View.GONE);
	        	}
        	}
        }
    }

    @Override
    protected void initDrawerShadow() {
        // The shadow comes from the configuration and is drawn only for the start-edge drawer.
        drawerLayout.setDrawerShadow(configuration.getDrawerShadow(), GravityCompat.START);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved after super so the selection survives recreation; onCreate reads it back with the
        // same key.
        outState.putInt(EXTRA_SAVE_SELECTED_MENU_ID, selectedMenuId);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The menu key toggles the left drawer unless it is locked, and the method then returns
    	// false whether or not the drawer moved.
    	boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
        	if(!isLeftDrawerLocked()) {
				if(drawerLayout.isDrawerOpen(leftDrawer)) {
					drawerLayout.closeDrawer(leftDrawer);
				} else {
					drawerLayout.openDrawer(leftDrawer);
				}
			}
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the left drawer only while the right drawer is not marked shown;
			// otherwise it closes a shown right drawer. If a registered back listener returns
			// false, the event ends here and false is returned without calling super. With no
			// listener, or a listener that returns true, super handles the key.
			if (!rightDrawerShown && drawerLayout.isDrawerOpen(leftDrawer)) {
                drawerLayout.closeDrawer(leftDrawer);
            } else if (rightDrawer != null && rightDrawerShown) {
				drawerLayout.closeDrawer(rightDrawer);
			} else if(backEventListener != null && !backEventListener.onBackPressed()) {
				
			} else {
	        	return super.onKeyDown(keyCode, event);
	        }
        } else {
        	return super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    protected DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    protected ActionBarDrawerToggle getDrawerToggle() {
        return drawerToggle;
    }

    @Override
    public void selectItem() {
        this.selectItem(selectedMenuId,  null);
    }

    @Override
    public void selectItem(int position) {
        this.selectItem(position, null);
    }

    @Override
    public void selectItem(int position, Bundle data) {

        // The row is highlighted before the selection is recorded, so the menu reflects the choice
        // even while the drawer is closing.
        checkViewSelector(position);

        this.selectedMenuId = position;
        this.selectedData = data;

        // While the left drawer is open, the position and data are stored as tags on it and the
        // drawer is closed, and onNavItemSelected is not called here. When the drawer is closed,
        // the item is opened at once.
        if (drawerLayout.isDrawerOpen(leftDrawer)) {
            leftDrawer.setTag(R.id.id_data_tag, data);
            leftDrawer.setTag(R.id.id_position, position);
            drawerLayout.closeDrawer(leftDrawer);        
        } else {
            onNavItemSelected(position, data);
        }
    }
    
    @Override
    public void selectItemCode(int position, Bundle data) {
        // Negative positions, such as -1 for a code that was not found, are ignored and leave the
        // selection unchanged.
        if (position > -1) {
            selectItem(position, data);
    	}
   }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void setRightDrawerView(View view, DrawerLayout.DrawerListener rightDrawerListener) {
        // Requires both a drawer and a view; it unlocks the right drawer and replaces its content.
        // This overload leaves rightDrawerFragment as it was, so removeRightDrawerView tears the
        // drawer down only if an earlier fragment is still added.
        if(rightDrawer != null && view != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, rightDrawer);
            this.rightDrawerListener = rightDrawerListener;
            rightDrawer.removeAllViews();
            rightDrawer.addView(view);
            rightDrawer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRightDrawerView(Fragment fragment, DrawerLayout.DrawerListener rightDrawerListener) {
        if(rightDrawer != null && fragment != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, rightDrawer);
            rightDrawerFragment = fragment;
            this.rightDrawerListener = rightDrawerListener;
            rightDrawer.removeAllViews();
            getSupportFragmentManager().beginTransaction()
                    .replace(rightDrawer.getId(), fragment, "rightDrawerView").commitAllowingStateLoss();
            rightDrawer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void removeRightDrawerView() {
        // Teardown order: lock closed, close the drawer, remove the fragment, clear and hide the
        // container, then drop both references. It runs only while the fragment is still added.
        if(rightDrawer != null && rightDrawerFragment != null && rightDrawerFragment.isAdded() &&
                getApplicationContext() != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, rightDrawer);
            drawerLayout.closeDrawer(rightDrawer);
            getSupportFragmentManager().beginTransaction().remove(rightDrawerFragment).commitAllowingStateLoss();
            rightDrawer.removeAllViews();
            rightDrawer.setVisibility(View.GONE);
            rightDrawerListener = null;
            rightDrawerFragment = null;
        }
    }

    @Override
    public View.OnClickListener getRightDrawerClickListener() {
        // Each call returns a new listener instance bound to this activity.
        return new OpenDrawerClickListener(this);
    }
    
	@Override
	public void addMenuBarEventListener(MenuBarEventListener menuBarEventListener) {
		if(menuBarEventListeners != null) {
			// ArrayList allows duplicates, so a listener added twice stays registered until it has
			// been removed twice; remove drops only the first match.
			menuBarEventListeners.add(menuBarEventListener);
		}
	}
	@Override
	public void removeMenuBarEventListener(MenuBarEventListener menuBarEventListener) {
		if(menuBarEventListeners != null) {
			menuBarEventListeners.remove(menuBarEventListener);
		}
	}

    /**
     * The lock mode is set without a gravity, so it applies to both drawers; unlocking also
     * unlocks the right drawer, even if it was locked closed before.
     */
    public void lockLeftDrawerView() {
    	if(drawerLayout != null) {
			setLeftDrawerLocked(true);
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
    }

    public void unlockLeftDrawerView() {
    	if(drawerLayout != null) {
			setLeftDrawerLocked(false);
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		}
    }

    /**
     * Only one back listener is held; registering another replaces the previous one.
     */
    public void registerKeyBackListener(BackEventListener listener) {
    	this.backEventListener = listener;
    }    
  
    public void unregisterKeyBackListener() {
    	this.backEventListener = null;
    }

	private void setLeftDrawerLocked(boolean locked) {
		this.leftDrawerLocked = locked;
	}

	private boolean isLeftDrawerLocked() {
		return leftDrawerLocked;
	}

	public void startBrowser(boolean isLiveBlog){
		String languageInfo = PreferenceHelper.getInstance().getLanguageInfo();
		String url = "";
		// Chooses the live blog page or the ticket page, each in a Portuguese version when the
		// stored language is POR and an English version otherwise.
		if(isLiveBlog){
			url = LangCode.POR.getCode().equals(languageInfo)
					? "https://www.games-portal.example/blog-ao-vivo"
					: "https://www.games-portal.example/en/live-blog";
		} else {
			url = LangCode.POR.getCode().equals(languageInfo)
					? "https://tickets.games-portal.example/tickets.html?affiliate=MPG" + "&language=pt"
					: "https://tickets.games-portal.example/tickets.html?affiliate=MPG" + "&language=en";
		}

		// An implicit ACTION_VIEW intent lets whatever app on the device handles web links open
		// the address.
		Intent defaultBrowser = new Intent(Intent.ACTION_VIEW);
		defaultBrowser.setData(Uri.parse(url));
		startActivity(defaultBrowser);
	}

	public void openAthletesBlog() {
		String languageInfo = PreferenceHelper.getInstance().getLanguageInfo();
		Intent defaultBrowser = new Intent(Intent.ACTION_VIEW);
		// Always opens the same fixed playlist address through ACTION_VIEW.
		defaultBrowser.setData(Uri.parse("https://www.youtube.com/user/ParalympicSportTV/playlists?shelf_id=61&view=50&sort=dd"));
		startActivity(defaultBrowser);
	}
}
