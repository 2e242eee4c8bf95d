/*
 * Registers, at application start, which activity and fragment classes the shared screen-routing
 * code should use for each screen of this phone build. Every registration stores a class's
 * canonical name as a string in the ResultServiceFactory or SpectatorsServiceFactory singleton; no
 * screen is created here. Those factories are then read by other classes, such as BannerActivity,
 * which compares the stored names with the class names of running activities and fragments.
 * onCreate sets the tablet flag, the registrations and the icon before it calls the base class's
 * onCreate, so all of them are already in place when that method runs.
 */
package com.dorbenor.internetcheckapp;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.photoimage.PhotoDetailFragment;
import com.dorbenor.internetcheckapp.integration.servicefactory.GCMServiceFactory;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.dorbenor.internetcheckapp.integration.servicefactory.SpectatorsServiceFactory;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthTeaFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthletesDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.favorites.FavoritesFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.home.HomeFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.IntroActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.StartActivityForWidget;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardAthletesFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardCountryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardFavouriteFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardSportsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.links.LinksDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.links.LinksFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.medals.MedalsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.news.NewsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.news.StoriesDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.setting.SettingFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.EventDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.results.ResultsDetailFragment;
import com.dorbenor.internetcheckapp.spectators.view.activity.VenuesDetailsActivity;
import com.dorbenor.internetcheckapp.spectators.view.fragment.SpectatorsInfoFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesAndMapsFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesKMLMapFragment;

/**
 * Phone variant of the application; all shared behaviour lives in RioBaseApplication, and this
 * subclass only supplies configuration values.
 */
public class RioApplication extends RioBaseApplication {

    @Override
    public void onCreate() {
        // IS_TABLET is a static flag that BannerActivity reads to size its banner, so false here
        // selects the phone dimensions (_1080px wide, _140px high, no bottom margin).
        BuildConst.IS_TABLET = false;
        // Called before super.onCreate, so the class names are already stored in the factories
        // when the base class's start-up code runs.
        initPageManager();
        // mIcon is an inherited field, and like the other settings it is assigned before the base
        // onCreate runs.
        mIcon = R.mipmap.ic_launcher;
        super.onCreate();
    }

    /**
     * Each setter receives getCanonicalName(), the fully qualified class name, and not an
     * instance. Lookups elsewhere compare these strings with getClass().getCanonicalName() of live
     * objects, so each value must name the exact class that is later instantiated, or those
     * comparisons fail.
     */
    private void initPageManager() {
        //Init Screen factory
        ResultServiceFactory.getInstance().setIntroActivityClassName(IntroActivity.class.getCanonicalName());
        ResultServiceFactory.getInstance().setMainActivityClassName(MainActivity.class.getCanonicalName());
        ResultServiceFactory.getInstance().setSubActivityClassName(SubActivity.class.getCanonicalName());

        ResultServiceFactory.getInstance().setHomeClassName(HomeFragment.class.getCanonicalName());
        ResultServiceFactory.getInstance().setFavoriteClassName(FavoritesFragment.class.getCanonicalName());
        ResultServiceFactory.getInstance().setMedalClassName(MedalsFragment.class.getCanonicalName());
        ResultServiceFactory.getInstance().setScheduleMainClassName(ScheduleFragment.class.getCanonicalName());
        ResultServiceFactory.getInstance().setSportsClassName(SportsFragment.class.getCanonicalName());
        ResultServiceFactory.getInstance().setAthleteClassName(AthTeaFragment.class.getCanonicalName());
        ResultServiceFactory.getInstance().setCountryClassName(CountriesFragment.class.getCanonicalName());
        ResultServiceFactory.getInstance().setNewsClassName(NewsFragment.class.getCanonicalName());
        ResultServiceFactory.getInstance().setLinkClassName(LinksFragment.class.getCanonicalName());
        ResultServiceFactory.getInstance().setSettingClassName(SettingFragment.class.getCanonicalName());

        ResultServiceFactory.getInstance().setAthleteDetailClassName(AthletesDetailFragment.class.getCanonicalName());
        // Team detail and athlete detail resolve to the same fragment class, so both keys open
        // AthletesDetailFragment.
        ResultServiceFactory.getInstance().setTeamDetailClassName(AthletesDetailFragment.class.getCanonicalName());

        ResultServiceFactory.getInstance().setSportsDetailClassName(SportsDetailFragment.class.getCanonicalName());
        ResultServiceFactory.getInstance().setEventDetailClassName(EventDetailFragment.class.getCanonicalName());
        ResultServiceFactory.getInstance().setResultDetailClassName(ResultsDetailFragment.class.getCanonicalName());

        ResultServiceFactory.getInstance().setCountryDetailClassName(CountriesDetailFragment.class.getCanonicalName());

        ResultServiceFactory.getInstance().setStoriesClassName(StoriesDetailFragment.class.getCanonicalName());
        ResultServiceFactory.getInstance().setPhotosClassName(PhotoDetailFragment.class.getCanonicalName());


        //For wizard screens
        ResultServiceFactory.getInstance().setMyFavoriteClassName(WizardFavouriteFragment.class.getCanonicalName());
        // The wizard keys map to dedicated Wizard fragments, separate from the CountriesFragment,
        // SportsFragment and AthTeaFragment registered for the main screens.
        ResultServiceFactory.getInstance().setFavoriteCountryClassName(WizardCountryFragment.class.getCanonicalName());
        ResultServiceFactory.getInstance().setFavoriteSportsClassName(WizardSportsFragment.class.getCanonicalName());
        ResultServiceFactory.getInstance().setFavoriteAthleteClassName(WizardAthletesFragment.class.getCanonicalName());

        // ScheduleFragment is registered under both the main-schedule key and this schedule key,
        // so the two lookups return the same class.
        ResultServiceFactory.getInstance().setScheduleClassName(ScheduleFragment.class.getCanonicalName());

        //For spectator screens
        SpectatorsServiceFactory.getInstance().setSpectatorsInfoClassName(SpectatorsInfoFragment.class.getCanonicalName());
        SpectatorsServiceFactory.getInstance().setVenuesMapsClassName(VenuesAndMapsFragment.class.getCanonicalName());
        // Unlike the other spectator entries, the venue-detail key names an Activity class, so
        // code reading it must start an activity rather than attach a fragment.
        SpectatorsServiceFactory.getInstance().setVenueDetailClassName(VenuesDetailsActivity.class.getCanonicalName());

        SpectatorsServiceFactory.getInstance().setVenuesMapFragment(VenuesKMLMapFragment.class.getCanonicalName());

        //For Widget screen
        ResultServiceFactory.getInstance().setResultDetailClassName(ResultsDetailFragment.class.getCanonicalName());

        // Widget launches go through StartActivityForWidget, which is registered separately from
        // the intro activity.
        ResultServiceFactory.getInstance().setStartWidgetClassName(StartActivityForWidget.class.getCanonicalName());

        ResultServiceFactory.getInstance().setWizardActivityClassName(WizardActivity.class.getCanonicalName());

        // Web-view requests are served by LinksDetailFragment, the same class that shows link
        // details.
        ResultServiceFactory.getInstance().setWebViewFragmentClass(LinksDetailFragment.class.getCanonicalName());

        // If no application context is available yet, the sender id is not set and the GCM factory
        // keeps whatever value it already held.
        if (getApplicationContext() != null) {
            // The sender id comes from a string resource, so it can be changed for each build
            // without touching this code.
            GCMServiceFactory.getInstance().setGCMDefaultSenderId(getApplicationContext().getString(R.string.res_gcm_default_sender_id));
        }
    }

}
