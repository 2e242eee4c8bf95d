/*
 * Fully qualified fragment class names, kept as strings and grouped by screen area; a caller puts
 * one in the "fragmentName" extra of an Intent to SubActivity, as
 * TabletMedalTopView.onCountryClicked does with TABLET_COUNTRIES_DETAIL. Because they are plain
 * strings, the compiler does not check them. Moving or renaming a fragment class means editing its
 * string here, or the name no longer matches any class.
 */
package com.dorbenor.internetcheckapp.result.common;

/**
 * The fragment class names that
 * SubActivity instantiates from its "fragmentName" extra, like torchrelay.common.SubMenuConsts.
 * The names are written out, not taken from X.class, so that this interface does not pull every
 * screen (tablet ones included) into the compile of each caller.
 */
public interface SubMenuConsts {
	/**
	 * Detail screens come in phone and tablet pairs. The TABLET_ names point into the ui.tablet
	 * packages and the others into ui.phone, and the caller picks which one to send.
	 */
	String ATHLETES_DETAIL = "com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthletesDetailFragment";
	String TABLET_ATHLETES_DETAIL = "com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesDetailFragment";
	String SPORTS_DETAIL = "com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailFragment";
	String TABLET_SPORTS_DETAIL = "com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailFragment";
	String SPORTS_EVENT_DETAIL = "com.dorbenor.internetcheckapp.result.ui.phone.sports.EventDetailFragment";
	String TABLET_SPORTS_EVENT_DETAIL = "com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletEventDetailFragment";
	String COUNTRIES_DETAIL = "com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesDetailFragment";
	String TABLET_COUNTRIES_DETAIL = "com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesDetailFragment";
	/**
	 * The schedule result detail pair lives under the sports.results packages, not under schedule.
	 */
	String SCHEDULE_RESULT_DETAIL_MAIN = "com.dorbenor.internetcheckapp.result.ui.phone.sports.results.ResultsDetailFragment";
	String TABLET_SCHEDULE_RESULT_DETAIL_MAIN = "com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment";
	/**
	 * From here to COUNTRIES_DETAIL_SPORTS come category pickers and detail sub-lists, which have
	 * phone class names only.
	 */
	String SCHEDULE_SPORTS_CATEGORY = "com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment";
	String COUNTRY_CATEGORY_FILTER = "com.dorbenor.internetcheckapp.result.ui.phone.athletes.CountriesCategoryFragment";
	String ATHLETES_DETAIL_SPORTS_CATEGORY = "com.dorbenor.internetcheckapp.result.ui.phone.athletes.InfoDisciplineCategoryFragment";
	String SPORTS_EVENT_DETAIL_ATHLETE = "com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoAthleteListFragment";
	String SPORTS_EVENT_DETAIL_COUNTRIES = "com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoCountriesListFragment";
	String SPORTS_VENUES = "com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoVenueListFragment";
	String COUNTRIES_DETAIL_SPORTS = "com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesDetailInfoSportsListFragment";
	String SPORTS_RANK_BRACKET_DETAIL = "com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets.RankBracketDetailFragment";
	/**
	 * This is the only name under ui.common rather than a phone or tablet package.
	 */
	String SPORTS_RESULT_DETAIL_RECORD = "com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailRecordFragment";
	String SPORTS_UNIT_DETAIL = "com.dorbenor.internetcheckapp.result.ui.phone.sports.UnitDetailFragment";
	/**
	 * The search screens sit in result.common.search, outside the ui tree.
	 */
	String ATHLETE_SEARCH = "com.dorbenor.internetcheckapp.result.common.search.AthleteTeamSearchFragment";
	String COUNTRY_SEARCH = "com.dorbenor.internetcheckapp.result.common.search.CountriesSearchFragment";
	String SPORTS_SEARCH = "com.dorbenor.internetcheckapp.result.common.search.SportsSearchFragment";
	String RIO_NEWS_SEARCH = "com.dorbenor.internetcheckapp.result.common.search.MediaSearchFragment";
	/**
	 * The news search result is shown by NewsFragment in ui.phone.news rather than by a class of
	 * the search package.
	 */
	String RIO_NEWS_SEARCH_RESULT = "com.dorbenor.internetcheckapp.result.ui.phone.news.NewsFragment";
	String RIO_NEWS_CATEGORY_LIST = "com.dorbenor.internetcheckapp.result.ui.phone.news.category.CategoryListFragment";
	String RIO_NEWS_STORIES_DETAIL = "com.dorbenor.internetcheckapp.result.ui.phone.news.StoriesDetailFragment";
	String LINKS_DETAIL = "com.dorbenor.internetcheckapp.result.ui.phone.links.LinksDetailFragment";
	String BROADCASTER = "com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.BroadcasterFragment";
	String SETTING_GENERAL = "com.dorbenor.internetcheckapp.result.ui.phone.setting.SettingGeneralFragment";
	String SETTING_APP_VERSION = "com.dorbenor.internetcheckapp.result.ui.phone.setting.SettingAppVersionFragment";
	String SETTING_LICENSE = "com.dorbenor.internetcheckapp.result.ui.phone.setting.SettingLicenseFragment";
	/**
	 * Holds the same class name as SETTING_LICENSE, so sending either constant opens the same
	 * fragment.
	 */
	String SETTING_LICENSE_POPUP = "com.dorbenor.internetcheckapp.result.ui.phone.setting.SettingLicenseFragment";
	/**
	 * The email and favourite settings reuse the fragments of ui.phone.intro.wizard, so changing
	 * those wizard screens changes these settings too.
	 */
	String SETTINGS_EMAIL = "com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardEmailFragment";
	String SETTING_FAVOURITE = "com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardFavouriteFragment";
	/**
	 * Editing favourites, unlike choosing them, has its own settings fragment.
	 */
	String SETTING_FAVOURITE_EDIT = "com.dorbenor.internetcheckapp.result.ui.phone.setting.SettingFavouritesEditFragment";
	/**
	 * The language, time and auto refresh popups have only tablet class names here.
	 */
	String SETTING_LANGUAGE_POPUP = "com.dorbenor.internetcheckapp.result.ui.tablet.setting.SettingLanguagePopup";
	String SETTING_TIME_POPUP = "com.dorbenor.internetcheckapp.result.ui.tablet.setting.SettingTimePopup";
	String SETTING_AUTO_REFRESH_POPUP = "com.dorbenor.internetcheckapp.result.ui.tablet.setting.SettingAutoRefreshPopup";
}
