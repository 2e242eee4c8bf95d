/*
 * Collects string keys for screens. Each key is the canonical (fully qualified) name of a fragment
 * class, so a key identifies one fragment class by its name. As interface fields they are
 * implicitly public static final and are computed when the interface is initialized, not written
 * as literals. Renaming a fragment class or moving it to another package therefore changes the
 * key's text, which matters wherever a key has been stored or compared as a string.
 */
package com.dorbenor.internetcheckapp.torchrelay.common;

import com.dorbenor.internetcheckapp.torchrelay.ui.celebration.TorchCelebrationDetailFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.celebration.TorchCelebrationFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.home.PhotosDetailFullScreenFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.home.PostDetailFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.home.StoriesDetailFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.links.LinksDetailFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.news.TorchNewsFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchScheBearersDetailFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchScheduleDetailFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchScheduleFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchSearchScheduleFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.search.CelebrationsSearchFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.search.KeywordSearchFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.search.NewsSearchFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.search.ScheduleSearchFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.search.TorchCalendarFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.search.TorchCityFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.settings.SettingAppInfoFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.settings.SettingGeneralFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.settings.SettingLicenseFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchBriefDetailFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchBriefFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchEventsPopupFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchSportsFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchSportsMainFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchVenuesDetailFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchVenuesFragment;

public interface SubMenuConsts {

	/**
	 * Each value is what getCanonicalName returns: the package and the class name joined by dots.
	 */
	String RIO_NEWS_STORIES_DETAIL = StoriesDetailFragment.class.getCanonicalName();
	String RIO_CELEBRATION_DETAIL = TorchCelebrationDetailFragment.class.getCanonicalName();
	String RIO_SCHEDULE_DETAIL = TorchScheduleDetailFragment.class.getCanonicalName();
	String RIO_MAP_DETAIL = TorchMapDetailFragment.class.getCanonicalName();

	/**
	 * SPORTS_DETAIL resolves to the main sports fragment's name, so go by the class it points at,
	 * not by the constant's name.
	 */
	String SPORTS_DETAIL = TorchSportsMainFragment.class.getCanonicalName();
	String TORCH_SPORTS = TorchSportsFragment.class.getCanonicalName();

	String TORCH_EVENT_POPUP = TorchEventsPopupFragment.class.getCanonicalName();

	String TORCH_BRIEF = TorchBriefFragment.class.getCanonicalName();
	String TORCH_BRIEF_DETAIL = TorchBriefDetailFragment.class.getCanonicalName();
	String TORCH_VENUES = TorchVenuesFragment.class.getCanonicalName();
	String TORCH_VENUES_DETAIL = TorchVenuesDetailFragment.class.getCanonicalName();

	// News
	String TORCH_NEWS = TorchNewsFragment.class.getCanonicalName();
	/**
	 * These sit under the News heading, but they point at the celebration, schedule and
	 * schedule-search fragments.
	 */
	String TORCH_CELEBRATION = TorchCelebrationFragment.class.getCanonicalName();
	String TORCH_SCHEDULE = TorchScheduleFragment.class.getCanonicalName();
	String TORCH_SEARCH_SCHEDULE = TorchSearchScheduleFragment.class.getCanonicalName();

	/**
	 * Search keys, each resolving to a fragment class in the search package.
	 */
	String TORCH_NEWS_SEARCH = NewsSearchFragment.class.getCanonicalName();
	String TORCH_SCHEDULE_SEARCH=ScheduleSearchFragment.class.getCanonicalName();
	String TORCH_KEYWORD_SEARCH=KeywordSearchFragment.class.getCanonicalName();
	String TORCH_CELEBRATIONS_SEARCH=CelebrationsSearchFragment.class.getCanonicalName();

	/**
	 * The calendar and city-list keys also point into the search package, not a calendar or city
	 * package.
	 */
	String TORCH_CALENDAR = TorchCalendarFragment.class.getCanonicalName();
	String TORCH_CITY_LIST = TorchCityFragment.class.getCanonicalName();

	/**
	 * Bearer-detail key, resolving to a fragment in the schedule package.
	 */
	String RIO_SCHEDULE_BEARERS_DETAIL = TorchScheBearersDetailFragment.class.getCanonicalName();

	// Photos
	String RIO_NEWS_PHOTOS_DETAIL = TorchNewsFragment.class.getCanonicalName();
	/**
	 * The TABLET_ prefix exists only in the constant name; the value is a plain class name and
	 * carries no device distinction.
	 */
	String TABLET_RIO_NEWS_PHOTOS_FULL_SCREEN = PhotosDetailFullScreenFragment.class.getCanonicalName();

	String RIO_NEWS_POST_DETAIL = PostDetailFragment.class.getCanonicalName();

	String LINKS_DETAIL = LinksDetailFragment.class.getCanonicalName();

	// Settings
	String SETTING_GENERAL = SettingGeneralFragment.class.getCanonicalName();
	/**
	 * SETTING_APP_VERSION resolves to the app-info fragment's name; the key holds no version text
	 * itself.
	 */
	String SETTING_APP_VERSION = SettingAppInfoFragment.class.getCanonicalName();
	String SETTING_LICENSE = SettingLicenseFragment.class.getCanonicalName();
}
