/*
 * Hosts the torch relay screens in a navigation-drawer activity and swaps one page at a time into
 * the content frame. It opens the two shared database managers on creation, closes them on
 * destruction, and reads launch intents either to pick a page in this activity by numeric code or
 * to start another activity. The same codes, 1000 to 1012, drive both onNavItemSelected (which
 * fragment to show and whether the banner is on) and setToolbar (which title to show). Before each
 * page change the home page's backup bundle is captured, and it is handed back whenever the start
 * page is reopened. Back from any other page returns to the start page, while on home a second
 * press within 1500 ms is needed to leave.
 */
package com.dorbenor.internetcheckapp.torchrelay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.intro.AppState;
import com.dorbenor.internetcheckapp.integration.pages.consts.TorchPageConsts;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.torchrelay.ui.about.TorchAboutFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.celebration.TorchCelebrationFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.home.TorchHomeFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.links.LinksFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.links.TicketFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.news.TorchNewsFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchScheduleFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.settings.SettingFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.slidingmenu.AbstractNavDrawerActivity;
import com.dorbenor.internetcheckapp.torchrelay.ui.slidingmenu.NavDrawerActivityConfiguration;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchSpectatorsFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchVenuesFragment;
import com.lanleno.simba.android.framework.module.database.OlympicDBManager;
import com.lanleno.simba.android.framework.module.database.OlympicLocalDBManager;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.Serializable;
import java.util.List;

import unnamed.MainSelectItemRunnable;
import unnamed.MainStartActivityRunnable;
import unnamed.ResetExitPendingRunnable;

public class TorchMainActivity extends AbstractNavDrawerActivity {

	/**
	 * Tag for the SBDebugLog messages written when a launch intent cannot be handled.
	 */
	private final String logTag = TorchMainActivity.class.getSimpleName();
	
	/**
	 * Set by the first back press on the home page, and a runnable is posted to reset it 1500 ms
	 * later; onBackPressed reads it to tell a first press from a second one.
	 */
	private boolean exitPending = false;

	/**
	 * The fragment last passed to showFragmentWithArgs, or the one found in content_frame after
	 * recreation; getCurrentFragment returns it and onDestroy clears it.
	 */
	private Fragment currentFragment;
	
	/**
	 * Backup bundle taken from TorchHomeFragment.getBackup() just before leaving home, passed to
	 * selectItemCode(1000, ...) so home can be rebuilt; it stays null until home has been left
	 * once.
	 */
	private Bundle savedHomeBackup = null;

	/**
	 * Static setter that returns the value it stored, so code outside an instance can change the
	 * private flag.
	 */
	public static boolean setExitPending(TorchMainActivity activity, boolean exitPending) {
		activity.exitPending = exitPending;
		return exitPending;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the state is already in place while the base class runs
		// its own creation.
		RioBaseApplication.appState = AppState.MASTER_DATA_UPDATE_FINISH;
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager has restored the page, so currentFragment is
		// pointed at whatever sits in content_frame instead of staying null.
		if(savedInstanceState != null)
			currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
		
		// The managers are shared singletons; each is opened only if closed and is closed again in
		// onDestroy.
		if(!OlympicDBManager.getInstance().isOpen())
			OlympicDBManager.getInstance().open();
		if(!OlympicLocalDBManager.getInstance().isOpen())
			OlympicLocalDBManager.getInstance().open();
		
		// A fresh start reads the launch intent, whereas recreation calls the base class's
		// no-argument selectItem and does not process the intent again.
		if(savedInstanceState == null)
			openStartPage();
		else
		{
			selectItem();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The return value is ignored here, so an intent with no usable target leaves the current
		// page as it is, unlike openStartPage, which falls back to home.
		handleLaunchIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		// Pending requests tied to this activity are dropped and all fragments removed;
		// commitAllowingStateLoss is used because the state may already be saved this late, where
		// a plain commit would throw.
		RequestHelper.getInstance().removeRequestFromActivity(this);
		OlympicDBManager.getInstance().close();
		OlympicLocalDBManager.getInstance().close();
		currentFragment = null;
		savedHomeBackup = null;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
		if(fragmentList != null) {
			for(Fragment f:fragmentList)
				ft.remove(f);
		}
		ft.commitAllowingStateLoss();
		super.onDestroy();
	}
	
	private void openStartPage() {
		// handleLaunchIntent returns false only when it has already selected a page itself. Every
		// other outcome opens home (1000), including the case where another activity was just
		// launched, so home sits behind it.
		boolean isNullIntent = true;
		if(!handleLaunchIntent(getIntent()))
			isNullIntent = false;

		if(isNullIntent)
			selectItemCode(1000, savedHomeBackup);
	}
	
	/** 
	 * Launch SubActivities
	 * 1) fragment in MainActivity
	 * 2) Activity 
	 * 3) Fragment in Activity
	 * 
	 */
	private boolean handleLaunchIntent(Intent intent)
	{	
		// With no intent there is nothing to route, and the caller opens home.
		if(intent == null)
			return true;
		
		Bundle bundle = intent.getExtras();
		// Without "extra.ACTIVITY", the extras can only name a page of this activity under
		// "fragmentName".
		Serializable activitySe = intent.getSerializableExtra("extra.ACTIVITY");
		if(activitySe == null) // Goto Main Menu
		{
			// If the intent has no extras, bundle is null and the lookup throws; the exception is
			// caught and logged, and the method falls through to clear the extras and return true.
			try
			{
				String fragmentName = bundle.getString("fragmentName");
				Bundle fargs = (Bundle) bundle.getParcelable("extra.FRAGMENT_BUNDLE");
				int fragCode = TorchPageConsts.getMainpageIndex(fragmentName);
				if(fragCode != -1)
				{
					selectItem(fragCode, fargs);
					// Clearing matters because back presses reach openStartPage again, which
					// rereads getIntent(). Left in place, the same page would reopen instead of
					// home.
					clearIntentExtras(intent);
					return false;
				}
			}
			catch(Exception e)
			{
				SBDebugLog.d(logTag, "ERROR: Application failed to start SPECTATORS_INFO view.");
			}
			clearIntentExtras(intent);
			return true;
		}
		else
		{
			// Nulled first so that handling this intent again will not relaunch the target.
			intent.putExtra("extra.ACTIVITY", (Serializable) null);
			Intent launch = new Intent(this, (Class)activitySe);
			if(bundle != null)
			{
				// A target of this same class means a page of this activity, named under
				// "extra.FRAGMENT" rather than "fragmentName".
				if(((Class)activitySe).getCanonicalName().equals(TorchMainActivity.class.getCanonicalName()))
				{
					// 1) Open Fragment of MainActivity
					try
					{
						String fragmentName = bundle.getString("extra.FRAGMENT");
						Bundle fargs = (Bundle) bundle.getParcelable("extra.FRAGMENT_BUNDLE");
						int fragCode = TorchPageConsts.getMainpageIndex(fragmentName);
						if(fragCode != -1)
						{
							// The selection runs 50 ms later on the main thread, and false is
							// returned so the caller does not also open home.
							new Handler().postDelayed(new MainSelectItemRunnable(this, fragCode, fargs), 50);
							clearIntentExtras(intent);
							return false;
						}
					}
					catch(Exception e)
					{
						SBDebugLog.d(logTag, "ERROR: Application failed to start SPECTATORS_INFO view.");
					}
					clearIntentExtras(intent);
					return true;
				}
				else
				{
					// 2) Open Activity
					// 3) Open fragment in Activity
					launch.putExtra("fragmentName", bundle.getString("extra.FRAGMENT"));
					// The fragment bundle's entries are merged flat into the launch extras, next
					// to "fragmentName", not nested.
					if(bundle.getParcelable("extra.FRAGMENT_BUNDLE") != null)
						launch.putExtras((Bundle)bundle.getParcelable("extra.FRAGMENT_BUNDLE"));
					new Handler().postDelayed(new MainStartActivityRunnable(this, launch), 50);
					clearIntentExtras(intent);
					return true;
				}
			}
		}
		return true;
	}
	
	/**
	 * The keys are set to null rather than removed, so later reads return null and find no target.
	 */
	private void clearIntentExtras(Intent intent)
	{
		// Remove Extras from intent
		intent.putExtra("extra.ACTIVITY", (Serializable) null);
		intent.putExtra("extra.FRAGMENT", (String) null);
		intent.putExtra("fragmentName", (String) null);
		intent.putExtra("extra.FRAGMENT_BUNDLE", (Bundle) null);
	}

	@Override
	public void onBackPressed() {
		// Only the first fragment in the manager's list is checked, which relies on
		// showFragmentWithArgs keeping a single page in content_frame.
		List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
		if(fragmentList != null && fragmentList.size()>0)
		{
			Fragment first = fragmentList.get(0);
			if(!(first instanceof TorchHomeFragment))
			{
				// returnToStartPage always returns true, so a back press on any non-home page is
				// always consumed and never closes the activity.
				if(returnToStartPage())
					return;
			}
			else if(first instanceof TorchHomeFragment && !exitPending)
			{
				Toast.makeText(getApplicationContext(), R.string.app_finish_msg, Toast.LENGTH_SHORT).show();
				exitPending = true;
				new Handler().postDelayed(new ResetExitPendingRunnable(this), 1500);
				return;
			}
		}

		// Also reached when the fragment list is null or empty.
		super.onBackPressed();
		if(exitPending)
			RioBaseApplication.appState = AppState.NONE;
	}
	
	/**
	 * Reopens the start page through the same intent handling; since earlier handling cleared the
	 * extras, this normally shows home with the saved backup.
	 */
	private boolean returnToStartPage()
	{
		openStartPage();
		return true;
	}
	
	@Override
	protected NavDrawerActivityConfiguration getNavDrawerConfiguration() {
		NavDrawerActivityConfiguration navDrawerActivityConfiguration = new NavDrawerActivityConfiguration();
		navDrawerActivityConfiguration.setMainLayout(R.layout.tc_home_mainactivity);
		navDrawerActivityConfiguration.setDrawerLayoutId(R.id.drawer_layout);
		navDrawerActivityConfiguration.setLeftDrawerId(R.id.left_drawer);
		navDrawerActivityConfiguration.setDrawerShadow(R.drawable.drawer_shadow);
		navDrawerActivityConfiguration.setScrollLayout(R.id.scroll_view);
		navDrawerActivityConfiguration.setDrawerOpenDesc(R.string.drawer_open);
		navDrawerActivityConfiguration.setDrawerCloseDesc(R.string.drawer_close);

		navDrawerActivityConfiguration.setRioText(R.id.tc_menu_logo_rio_text);
		navDrawerActivityConfiguration.setLogoLayout(R.id.tc_menu_logo_layout);
		navDrawerActivityConfiguration.setLogoImage(R.id.tc_menu_logo_img);
		navDrawerActivityConfiguration.setLogoText(R.id.tc_menu_logo_games_text);
		
		// Home
		navDrawerActivityConfiguration.setHomeLayout(R.id.tc_menu_home2_layout);
		navDrawerActivityConfiguration.setHomeText(R.id.tc_menu_home_text);

		// Torch Relay
		navDrawerActivityConfiguration.setCelebration(R.id.tc_menu_celebration_layout);
		navDrawerActivityConfiguration.setTickets(R.id.tc_menu_ticket_layout);
		navDrawerActivityConfiguration.setTorch(R.id.tc_menu_torch_layout);
		navDrawerActivityConfiguration.setCities(R.id.tc_menu_cities_layout);
		navDrawerActivityConfiguration.setSpectatorsGuide(R.id.tc_menu_spectators_layout);
		
		navDrawerActivityConfiguration.setStories(R.id.tc_menu_stories_layout);
		navDrawerActivityConfiguration.setPhotos(R.id.tc_menu_photos_layout);
		navDrawerActivityConfiguration.setPosts(R.id.tc_menu_posts_layout);
		navDrawerActivityConfiguration.setVenues(R.id.tc_menu_venues_layout);
		navDrawerActivityConfiguration.setLinks(R.id.tc_menu_links_layout);
		
		navDrawerActivityConfiguration.setSettings(R.id.tc_menu_setting_layout);
		
		navDrawerActivityConfiguration.setBottomImage(R.id.torch_bottom_image);
		
		navDrawerActivityConfiguration.setTicketsText(R.id.tc_menu_ticket_text);
		navDrawerActivityConfiguration.setCitiesText(R.id.tc_menu_cities_text);
		navDrawerActivityConfiguration.setCelebrationText(R.id.tc_menu_celebration_text);
		navDrawerActivityConfiguration.setTorchText(R.id.tc_menu_torch_text);
		
		navDrawerActivityConfiguration.setStoriesText(R.id.tc_menu_stories_text);
		navDrawerActivityConfiguration.setPhotosText(R.id.tc_menu_photos_text);
		navDrawerActivityConfiguration.setPostsText(R.id.tc_menu_posts_text);
		navDrawerActivityConfiguration.setSpectatorsText(R.id.tc_menu_spectators_text);
		navDrawerActivityConfiguration.setVenuesText(R.id.tc_menu_venues_text);
		
		navDrawerActivityConfiguration.setLinksText(R.id.tc_menu_links_text);
		navDrawerActivityConfiguration.setSettingText(R.id.tc_menu_setting_text);
		return navDrawerActivityConfiguration;
	}
	
	@Override
	public void setToolbar(int position) {
		// The toolbar is reset on every call so that a title, icons, alpha or right listener left
		// by the previous page does not carry over; codes without a case (1000, 1001) end with an
		// empty title.
		Toolbar toolBar = getToolbar();
		toolBar.setTitle("");
		toolBar.setLogo(0);
		toolBar.setRightIcon(0);
		toolBar.clearLeftSubIcon();
		toolBar.clearRightSubIcon();
		toolBar.getTitleContainer().setAlpha(1f);
		toolBar.getBackground().setAlpha(255);
		toolBar.setBackgroundColor(getResources().getColor(R.color.color_67257a));
		
		switch (position) {
			case 1008:
				toolBar.setTitle(getResources().getString(R.string.tc_menu_celebration).toUpperCase());
				break;
			case 1002:
				toolBar.setTitle(getResources().getString(R.string.tc_menu_tickets).toUpperCase());
				break;
			case 1007:
				toolBar.setTitle(getResources().getString(R.string.tc_menu_torch).toUpperCase());
				break;
			case 1006:
				toolBar.setTitle(getResources().getString(R.string.tc_menu_cities).toUpperCase());
				break;
			case 1009:
				toolBar.setTitle(getResources().getString(R.string.tc_menu_spectator_guide).toUpperCase());
				break;		
			case 1003:
				toolBar.setTitle(getResources().getString(R.string.tc_menu_stories).toUpperCase());
				break;
			case 1004:
				toolBar.setTitle(getResources().getString(R.string.tc_menu_photos).toUpperCase());
				break;
			case 1005:
				toolBar.setTitle(getResources().getString(R.string.tc_menu_posts).toUpperCase());
				break;
			case 1010:
				toolBar.setTitle(getResources().getString(R.string.tc_menu_venues).toUpperCase());
				break;
				
			case 1011:
				toolBar.setTitle(getResources().getString(R.string.menu_links).toUpperCase());
				break;
			case 1012:
				toolBar.setTitle(getResources().getString(R.string.menu_setting).toUpperCase());
				break;
		}
	}

	@Override
	public void onNavItemSelected(int id, Bundle bundle) {
		// The order matters here: saveHomeBackup must run while the home fragment is still
		// attached, before showFragmentWithArgs replaces it.
		RequestHelper.getInstance().removeRequestFromActivity(this);
		clearRightClickListener();
		saveHomeBackup();

		switch (id) {
			// Home
			case 1000:
			case 1001:
				showFragmentWithArgs(new TorchHomeFragment(), bundle, null);
				enableBanner();
				break;
			
			case 1002:
				showFragmentWithArgs(new TicketFragment(), bundle, null);
				disableBanner();
				break;
			
			// News
			case 1003:
			case 1004:
			case 1005:
				// Tab mapping: 1003 gives 2, 1004 gives 1 and 1005 gives 0. The caller's bundle is
				// reused and changed, and a new one is made if it is null.
				int defaultTab = 0;
				if(id == 1003)
					defaultTab=2;
				else if(id == 1004)
					defaultTab=1;
				if(bundle == null)
					bundle = new Bundle();
				bundle.putInt("news_tab_id", defaultTab);
				showFragmentWithArgs(new TorchNewsFragment(), bundle, null);
				disableBanner();
				break;
			
			case 1006:
				// Besides home, only the schedule page enables the banner; every other page
				// disables it.
				showFragment(new TorchScheduleFragment(), null);
				enableBanner();
				break;
			case 1007:
				if(bundle != null)
					showFragmentWithArgs(new TorchAboutFragment(), bundle, null);
				else
					showFragment(new TorchAboutFragment(), null);
				disableBanner();
				break;
			
			case 1008:
				if(bundle != null)
					showFragmentWithArgs(new TorchCelebrationFragment(), bundle, null);
				else
					showFragment(new TorchCelebrationFragment(), null);
				disableBanner();
				break;
			
			case 1009:
				showFragment(new TorchSpectatorsFragment(), null);
				disableBanner();
				break;
			
			case 1010:
				if(bundle == null)
					bundle = new Bundle();
				// Flags the venues page as opened from the drawer menu.
				bundle.putBoolean("menu_venues", true);
				showFragmentWithArgs(new TorchVenuesFragment(), bundle, null);
				disableBanner();
				break;
			case 1011:
				showFragment(new LinksFragment(), null);
				disableBanner();
				break;
			case 1012:
				showFragment(new SettingFragment(), null);
				disableBanner();
				break;
		}
	}
	
	private void saveHomeBackup()
	{
		// Only a home fragment's backup is kept, so leaving a non-home page leaves the earlier
		// backup in place.
		List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
		if(fragmentList != null && fragmentList.size()>0)
		{
			Fragment first = fragmentList.get(0);
			if(first instanceof TorchHomeFragment)
				savedHomeBackup = ((TorchHomeFragment)first).getBackup();
		}
	}

	private void clearRightClickListener() {
		Toolbar toolBar = getToolbar();
		toolBar.setRightOnClickListener(null);
	}

	private void showFragment(Fragment fragment, String tag) {
		showFragmentWithArgs(fragment, null, tag);
	}

	private void showFragmentWithArgs(Fragment fragment, Bundle args, String tag) {
		if (args != null)
			fragment.setArguments(args);

		// popBackStackImmediate runs once per attached fragment, not once per back stack entry; on
		// an empty stack it simply returns false.
		if(getSupportFragmentManager().getFragments() != null) {
			for(Fragment fg : getSupportFragmentManager().getFragments()) {
				getSupportFragmentManager().popBackStackImmediate();
			}
		}
		currentFragment = fragment;
		// Every caller in this class passes a null tag, so the untagged replace is the one in use.
		if (TextUtils.isEmpty(tag)) {
			BaseFragment.getFragmentChangeAnimation(getSupportFragmentManager().beginTransaction())
					.replace(R.id.content_frame, currentFragment).commitAllowingStateLoss();
		} else {
			BaseFragment.getFragmentChangeAnimation(getSupportFragmentManager().beginTransaction())
					.replace(R.id.content_frame, currentFragment, tag).commitAllowingStateLoss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results need no handling here beyond the base class.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public Fragment getCurrentFragment() {
		// This can be null after onDestroy, or before any page has been shown on a fresh start.
		return currentFragment;
	}	
}
