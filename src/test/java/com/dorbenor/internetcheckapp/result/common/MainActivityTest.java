/*
 * Robolectric tests of MainActivity and the screens it reaches, checked against data that
 * LocalServer serves. select builds the activity, picks a drawer item and idles about a second.
 * assertShown then polls up to 30 s, laying the window out each round and collecting the non-empty
 * shown TextViews with an id, and compares their joined texts by prefix. Other tests set
 * preferences and wait for them before a screen is built. They also follow deep links through
 * StartActivityForURL, run the push registration service by hand, and drive the calendar flow
 * through the account picker and a direct HTTP query. The field main is shared by the helpers, and
 * some tests repoint it at a SubActivity, so later searches read that window.
 */
package com.dorbenor.internetcheckapp.result.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.banner.BannerView;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.intro.AppState;
import com.dorbenor.internetcheckapp.integration.push.PushStorage;
import com.dorbenor.internetcheckapp.integration.push.gcm.RegistrationIntentService;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.StartActivityForURL;
import com.dorbenor.internetcheckapp.result.ui.phone.medals.MedalsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.CalendarScopes;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import server.LocalServer;

/** The drawer's screens, each selected in MainActivity as the menu does, showing the local server's data. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Read by assertShown and by the tests. select sets it, and some tests reassign it to an
     * activity they build, after which assertShown searches that window.
     */
    private Activity main;

    @Before
    public void start() throws Exception {
        DetailScreens.start();
    }

    private MainActivity select(int item) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The field is set as well, so assertShown reads this activity's window, while the
        // returned MainActivity gives callers its fragment.
        this.main = main;
        main.selectItem(item);
        awaitTheFirstRequests();
        return main;
    }

    /** Lets the screen's first requests come back (a second). */
    private static void awaitTheFirstRequests() throws InterruptedException {
        // 100 rounds of idle plus a 10 ms sleep, about one second. It waits a fixed time, not for
        // any condition.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Asserts that the (non-empty) texts of the shown views with this id start so (waits up to 30 s); returns the views. */
    private List<TextView> assertShown(String expected, int id) throws Exception {
        List<TextView> found = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        // The i == 0 term forces at least one pass, so found is filled before the check. Texts are
        // joined as List.toString, e.g. "[USA, CHN]". A prefix without the closing bracket, like
        // "[USA, CHN", passes while more rows follow; a list with the bracket demands exactly
        // those rows.
        for (int i = 0; i < 3000 && (i == 0 || !texts.toString().startsWith(expected)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View root = main.getWindow().getDecorView();
            // Laying out each round puts rows that appear only after layout, such as a
            // RecyclerView's, into the tree before it is searched.
            DetailScreens.layOut(root, 4000);
            // Both lists are cleared each round, so only the latest pass is compared and returned.
            found.clear();
            texts.clear();
            collect(root, id, found);
            for (TextView view : found) texts.add(view.getText().toString());
            Thread.sleep(10);
        }
        // On a timeout, assertEquals fails with both the expected and the shown text in its
        // message. Otherwise the views of the last pass are returned in tree order.
        if (!texts.toString().startsWith(expected)) assertEquals(expected, texts.toString());
        return found;
    }

    private static void collect(View view, int id, List<TextView> found) {
        // The search is depth-first in child order. A view that is hidden, empty or has another id
        // is skipped, but its children are still searched.
        if (view.getId() == id && view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    @Test
    public void homeShowsTheTopCountryAndWhatIsOnNowOverTheBanner() throws Exception {
        select(101);
        // Only the first five country codes are fixed; more may follow.
        assertShown("[USA, CHN, JAM, JPN, BRA", R.id.country_code);
        List<View> banners = new ArrayList<>();
        collectBanners(main.getWindow().getDecorView(), banners);
        // The window must hold exactly one banner.
        assertEquals(1, banners.size());
        // LocalServer.start() supplies the base URL; the banner's WebView must last have loaded
        // that base plus BANNER_PATH.
        assertEquals(LocalServer.start() + BannerView.BANNER_PATH, shadowOf((WebView) banners.get(0)).getLastLoadedUrl());
    }

    @Test
    public void homeRightNowShowsTheDayOnItsPicture() throws Exception {
        select(101);
        TextView day = assertShown("[Day]", R.id.remaindays).get(0);
        // The day's text must sit directly inside the medal_olympic view.
        assertEquals(R.id.medal_olympic, ((View) day.getParent()).getId());
    }

    private static void collectBanners(View view, List<View> found) {
        if (view instanceof BannerView) found.add(view);
        // The instanceof check sits in the loop's condition, so a leaf view ends the loop at once.
        // A banner's own children are searched too.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collectBanners(((ViewGroup) view).getChildAt(i), found);
    }

    @Test
    public void homeRegistersTheTermsAndThePushTokenWithTheServer() throws Exception {
        PreferenceHelper.getInstance().setWizardFinishStatus("wizard_finish"); // as the wizard leaves it
        // This polls up to 2 s (200 x 10 ms) and goes on even if the value never reads back.
        for (int i = 0; i < 200 && !"wizard_finish".equals(PreferenceHelper.getInstance().getWizardFinishStatus()); i++) Thread.sleep(10);
        MainActivity home = select(101);
        // home asked Play services for a token: the device runs that request
        Intent registration = shadowOf(home).getNextStartedService();
        // Drains the started-service queue up to the registration service's intent. Other services
        // are dropped, and null ends the loop when none is left.
        while (registration != null && !registration.getComponent().getClassName().equals(RegistrationIntentService.class.getName())) {
            registration = shadowOf(home).getNextStartedService();
        }
        assertNotNull(registration);
        // Robolectric does not run started services by itself, so the test builds the service with
        // that very intent and runs handleIntent.
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).create().handleIntent();
        String device = SBDeviceInfo.getAndroidId();
        // Waits until the server's record for this device holds both the agree_id and the push key
        // stored on the device. The asserts after it show which of the two differs.
        DetailScreens.await(() -> "1|2".equals(LocalServer.registration(device).get("agree_id"))
                && PushStorage.getRegistrationId(home).equals(LocalServer.registration(device).get("push_key")));
        assertEquals("1|2", LocalServer.registration(device).get("agree_id"));
        assertEquals(PushStorage.getRegistrationId(home), LocalServer.registration(device).get("push_key"));
        // Rules out a pass in which both sides are empty strings.
        assertEquals(false, PushStorage.getRegistrationId(home).isEmpty());
    }

    @Test
    public void calendarIconAddsTheEventToThePickedAccountsCalendar() throws Exception {
        // The accounts permission is granted before the screen is built, ahead of the account
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        ScheduleFragment schedule = (ScheduleFragment) select(200).getCurrentFragment();
        Calendar day = Calendar.getInstance(TimeUtility.WOW_TIME_ZONE);
        // Only year, month, day, hour and minute are set; seconds and milliseconds carry over from
        // now. Noon keeps the date the same regardless.
        day.set(2016, Calendar.AUGUST, 19, 12, 0);
        schedule.onDateClick(day);
        // The title's parent is walked up until a view holding the calendar icon, since the icon
        // may sit higher in the row than the title.
        View row = (View) assertShown("[Women, Women's Football Bronze Medal Match]", R.id.schedule_item_sports_desc_title).get(0).getParent();
        while (row.findViewById(R.id.schedule_item_sports_calendar) == null) row = (View) row.getParent();
        row.findViewById(R.id.schedule_item_sports_calendar).performClick();

        // the account picker: the user picks the device's Google account
        Intent picker = null;
        // Waits up to about 10 s for the picker to be started.
        for (int i = 0; i < 1000 && picker == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            picker = shadowOf(main).getNextStartedActivity();
            Thread.sleep(10);
        }
        // The first Google-type account on the device is the one picked; with no such account,
        // index 0 throws.
        String account = AccountManager.get(main).getAccountsByType("com.google")[0].name;
        // The picked name goes back in KEY_ACCOUNT_NAME, the extra the account picker's result
        // uses.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));

        // the event in that account's calendar on the local server, as the Calendar API lists it
        String token = GoogleAuthUtil.getToken(main, account, "oauth2:" + CalendarScopes.CALENDAR); // the device's sign-in
        JsonObject event = null;
        // Polls the server's primary-calendar event list with the same bearer token, up to about
        // 30 s, until an item appears. Only the first item is checked.
        for (int i = 0; i < 3000 && event == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A new connection is opened each round.
            HttpURLConnection list = (HttpURLConnection) new URL(LocalServer.start() + "/calendar/v3/calendars/primary/events").openConnection();
            list.setRequestProperty("Authorization", "Bearer " + token);
            JsonArray items = new JsonParser().parse(new InputStreamReader(list.getInputStream(), "UTF-8")).getAsJsonObject().getAsJsonArray("items");
            event = items.size() > 0 ? items.get(0).getAsJsonObject() : null;
            Thread.sleep(10);
        }
        assertEquals("[Rio2016]Football", event.get("summary").getAsString());
        assertEquals("Maracanã Stadium", event.get("location").getAsString());
        // The expected start is the schedule's time string parsed by TimeUtility. The event's RFC
        // 3339 start must give the same epoch millis, and its end must be exactly 3,600,000 ms
        // (one hour) later.
        long start = TimeUtility.getCalender("20160819130000000").getTimeInMillis();
        assertEquals(start, DateTime.parseRfc3339(event.getAsJsonObject("start").get("dateTime").getAsString()).getValue());
        assertEquals(start + 3600000, DateTime.parseRfc3339(event.getAsJsonObject("end").get("dateTime").getAsString()).getValue());
        // the API's answer (the event with its id) is told to the user
        DetailScreens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The event was added to the calendar of fan@example.com.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkWhileTheMainScreenRunsOpensItsPageThere() throws Exception {
        // setup() leaves this MainActivity resumed, so it is the running screen when the link
        // arrives.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(StartActivityForURL.class, new Intent(Intent.ACTION_VIEW, Uri.parse("rio2016gtapp://view?page=medal"))).setup();
        // The link handler's start is read from the application's queue, not from an activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Resolving through the package manager gives the target's manifest entry, including its
        // launch mode.
        ActivityInfo target = started.resolveActivityInfo(running.get().getPackageManager(), 0);
        assertEquals(MainActivity.class.getName(), target.name);
        // the device hands it to the running (top) instance only by its launch mode or the intent's flag; else it starts a second one
        assertTrue(target.launchMode != ActivityInfo.LAUNCH_MULTIPLE || (started.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        // Robolectric does not route the intent itself, so newIntent hands it to the running
        // instance as the device would under the rule just checked.
        running.newIntent(started);
        // The running activity must now show the medals fragment.
        assertTrue(running.get().getCurrentFragment() instanceof MedalsFragment);
    }

    @Test
    public void aLinkWithNoParametersOpensItsPageOnAColdStart() throws Exception {
        // Set directly on the static field before the link arrives, so the handler takes the
        // cold-start path.
        RioBaseApplication.appState = AppState.NONE; // the app does not run: the link goes through the intro
        Robolectric.buildActivity(StartActivityForURL.class, new Intent(Intent.ACTION_VIEW, Uri.parse("rio2016gtapp://view?page=favoritesports"))).setup();
        // The intro's intent is only read for its extras; the intro itself is not built.
        Intent intro = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // the intro hands its extras on to the main screen (IntroActivity.copyExtras), which opens the page
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtras(intro)).setup().get();
        // Advances the main looper's clock by 50 ms, so any work posted up to that far ahead runs
        // before the started page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), page.getComponent().getClassName());
        // The page is a SubActivity whose fragmentName extra must equal the class name from the
        // service factory.
        assertEquals(ResultServiceFactory.getInstance().getFavoriteSportsClassName(), page.getStringExtra("fragmentName"));
    }

    @Test
    public void aResultsLinkWithNoParametersOpensItsPageOnAColdStart() throws Exception {
        RioBaseApplication.appState = AppState.NONE;
        Robolectric.buildActivity(StartActivityForURL.class, new Intent(Intent.ACTION_VIEW, Uri.parse("rio2016gtapp://view?page=result"))).setup();
        Intent intro = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Same path as the favourites link; only the fragment name expected differs.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtras(intro)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultServiceFactory.getInstance().getResultDetailClassName(), page.getStringExtra("fragmentName"));
    }

    @Test
    public void aLinkThatSwitchesTheCompetitionWhileTheMainScreenRunsOpensItsPageInTheOtherLayout() throws Exception {
        // The screen is paused, as when another activity is in front, before the link arrives.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup().pause();
        Robolectric.buildActivity(StartActivityForURL.class, new Intent(Intent.ACTION_VIEW, Uri.parse("rio2016gtapp://view?page=medal&competitionCode=PG2016"))).setup();
        shadowOf(Looper.getMainLooper()).idle(); // the switch's broadcast reaches the running screen
        // The link's intent then reaches the same instance, which is resumed afterwards, in the
        // order a running activity sees.
        running.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).resume();
        assertTrue(running.get().getCurrentFragment() instanceof MedalsFragment);
        assertEquals("Olympic Games", ((TextView) running.get().findViewById(R.id.olympic_change_text)).getText().toString()); // the Paralympic menu's switch back
        awaitTheFirstRequests(); // the page's, before the next test starts
    }

    @Test
    public void medalsShowTheTableOfTheServer() throws Exception {
        select(201);
        // With the closing bracket, exactly these seven codes must show.
        assertShown("[USA, CHN, JAM, JPN, BRA, GBR, FRA]", R.id.country_code);
    }

    @Test
    public void medalsPinTheFavouriteCountryFirst() throws Exception {
        PreferenceHelper.getInstance().setWizardCountry("BRA");
        // Polls up to 2 s for the write to read back.
        for (int i = 0; i < 200 && !"BRA".equals(PreferenceHelper.getInstance().getWizardCountry()); i++) Thread.sleep(10);
        try {
            select(201);
            // BRA shows twice: pinned at the top, and again at its own rank in the table.
            assertShown("[BRA, USA, CHN, JAM, JPN, BRA, GBR, FRA]", R.id.country_code);
        } finally {
            // Clearing the country in finally keeps later tests from seeing BRA pinned, even when
            // the assertion fails.
            PreferenceHelper.getInstance().setWizardCountry("");
        }
    }

    @Test
    public void sportsStarTogglesAFavouriteSport() throws Exception {
        PreferenceHelper.getInstance().setWizardSports("AR");
        // The starting sports are confirmed before the screen is built.
        DetailScreens.awaitWizardSports("AR");
        SportsFragment sports = (SportsFragment) select(202).getCurrentFragment();
        SportsData swimming = null;
        // The sports list is rescanned each round for the SW discipline while replies arrive, for
        // up to about 10 s; swimming stays null if SW never appears.
        for (int i = 0; i < 1000 && swimming == null; i++) {
            for (SportsData sport : SportsFragment.getSportsList(sports)) if ("SW".equals(sport.disciplineCode)) swimming = sport;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Each click toggles the sport. The first appends SW to the stored value, joined by |, and
        // the second removes it, leaving AR.
        sports.onFavoriteClick(swimming);
        assertEquals("AR|SW", DetailScreens.awaitWizardSports("AR|SW"));
        sports.onFavoriteClick(swimming);
        assertEquals("AR", DetailScreens.awaitWizardSports("AR"));
    }

    /** Opened for a country, the sports screen offers no search button. */
    @Test
    public void sportsOpenedForACountryShowsNoSearchButton() throws Exception {
        // The noc_code extra opens the screens for that country.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("noc_code", "BRA");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        main.selectItem(202);
        awaitTheFirstRequests();
        // The toolbar's right icon must be GONE, not merely invisible.
        assertEquals(View.GONE, main.getToolbar().getRightIcon().getVisibility());
    }

    @Test
    public void scheduleShowsThePickedDayThenThePickedSport() throws Exception {
        ScheduleFragment schedule = (ScheduleFragment) select(200).getCurrentFragment();
        Calendar day = Calendar.getInstance(TimeUtility.WOW_TIME_ZONE);
        day.set(2016, Calendar.AUGUST, 14, 12, 0);
        schedule.onDateClick(day);
        // Each event yields two texts with this id, as the list shows, and both count in the
        // joined string.
        assertShown("[Women's Marathon, Women's Marathon Final, Men's 100m, Men's 100m Semifinal 1, Men's 100m, Men's 100m Final]", R.id.schedule_item_sports_desc_title);

        // The sport picker's result is handed straight to the fragment under its own request code,
        // with the FB category.
        schedule.onActivityResult(ScheduleFragment.RESULT_CODE_SPORTS_CATEGORY, Activity.RESULT_OK, new Intent().putExtra("sports_category", "FB"));
        assertShown("[Women, Women's Football Semifinal BRA-USA, Women, Women's Football Semifinal GBR-FRA]", R.id.schedule_item_sports_desc_title);
    }

    @Test
    public void scheduleFavouritesListTheDaysUnitsOfTheFavourites() throws Exception {
        // the user's picks: a country, a sport and an athlete, kept as the wizard keeps them
        PreferenceHelper.getInstance().setWizardCountry("GBR");
        PreferenceHelper.getInstance().setWizardSports("JU");
        PreferenceHelper.getInstance().setWizardAthletes("1000001");
        // Only the last of the three writes is awaited.
        DetailScreens.await(() -> "1000001".equals(PreferenceHelper.getInstance().getWizardAthletes()));
        ScheduleFragment schedule = (ScheduleFragment) select(200).getCurrentFragment();
        // the day first, then the switch: a reply reaches the latest request's listener, so two requests at once could cross
        schedule.onDateClick(DetailScreens.august(14));
        // Waiting for this list makes sure the day's reply has arrived before the switch sends its
        // own request.
        assertShown("[Women's Marathon", R.id.schedule_item_sports_desc_title);
        // The favourites switch is clicked directly; its list replaces the day's full schedule.
        main.findViewById(R.id.schedule_btn_favourite).performClick();
        // the athlete's races, not the marathon
        assertShown("[Men's 100m, Men's 100m Semifinal 1, Men's 100m, Men's 100m Final]", R.id.schedule_item_sports_desc_title);
        schedule.onDateClick(DetailScreens.august(10)); // the country's swimmers
        assertShown("[Men's 100m Freestyle, Men's 100m Freestyle Final, Women's 200m Butterfly, Women's 200m Butterfly Final]", R.id.schedule_item_sports_desc_title);
        schedule.onDateClick(DetailScreens.august(8)); // the sport
        assertShown("[Men -73 kg, Men's -73 kg Final]", R.id.schedule_item_sports_desc_title);
        schedule.onDateClick(DetailScreens.august(20)); // none of them
        // On a day that matches no pick, the empty view's text shows instead of rows.
        assertShown("[No events on this day.]", R.id.base_empty_view_text);
    }

    @Test
    public void newsShowsTheStoriesOfTheServer() throws Exception {
        select(206);
        // The first story's view is kept for the tap that follows.
        TextView first = assertShown("[Bolt wins the 100m again, Silver for Scott, Phelps takes the 100m freestyle, Butterfly final, Judo finals in pictures]", R.id.title_text).get(0);

        ((View) first.getParent()).performClick();
        // The row's tap starts a SubActivity. The test builds it from that very intent and makes
        // it main, so later lookups read the story screen.
        main = Robolectric.buildActivity(SubActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView story = (WebView) main.findViewById(R.id.webview);
        // Polls up to about 10 s until the story WebView has been given data through
        // loadDataWithBaseURL.
        for (int i = 0; i < 1000 && shadowOf(story).getLastLoadDataWithBaseURL() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The loaded HTML must contain the first story's title.
        assertEquals(true, shadowOf(story).getLastLoadDataWithBaseURL().data.contains("Bolt wins the 100m again"));
    }

    @Test
    public void newsRowsSetTheirWordsInFromTheScreensEdge() throws Exception {
        select(206);
        TextView title = assertShown("[Bolt wins the 100m again", R.id.title_text).get(0);
        View date = ((View) title.getParent()).findViewById(R.id.time_text);
        float dp = main.getResources().getDisplayMetrics().density;
        // Both the title and the date must start at least 12 dp in, counting each view's left edge
        // within the row plus its padding. With density 2, for example, that is 24 px.
        assertTrue(title.getLeft() + title.getPaddingLeft() >= 12 * dp && date.getLeft() + date.getPaddingLeft() >= 12 * dp);
    }

    @Test
    public void linksShowTheFixedLinks() throws Exception {
        select(207);
        assertShown("[Rio 2016 website, Press room, Official auction, The official Olympics app, International Paralympic Committee, Official guide to Rio, Passaporte Verde]", R.id.links_default_item_text);
    }

    @Test
    public void theParalympicLinksSponsorLogosTakeATapAndOpenTheSponsorsPage() throws Exception {
        // Set before select, so the links screen is built for PG2016.
        PreferenceHelper.getInstance().setCurCompCode("PG2016");
        select(207);
        // Laid out before sizes are read, since a view's height stays 0 until layout.
        DetailScreens.layOut(main.getWindow().getDecorView(), 8000);
        View logo = main.findViewById(R.id.links_paraylmpic_sponsor_coca);
        assertTrue(logo.getHeight() > 0);
        logo.performClick();
        // The first logo's link goes out in the extra.url extra.
        assertEquals("https://www.coca-cola.com", shadowOf(main).getNextStartedActivity().getStringExtra("extra.url"));
        main.findViewById(R.id.links_paraylmpic_sponsor_ge).performClick();
        // The second logo opens a SubActivity, which is built from its intent so its WebView's
        // load can be read.
        SubActivity page = Robolectric.buildActivity(SubActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("http://www.ge.com/br", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void linksLayTheSocialMediaIconsSideBySide() throws Exception {
        select(207);
        DetailScreens.layOut(main.getWindow().getDecorView(), 8000);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.links_recycler_view);
        // The heading's words sit deep in a row, so the walk climbs to the list's direct child to
        // get its adapter position.
        View header = DetailScreens.find(list, "Official social media");
        while (header.getParent() != list) header = (View) header.getParent();
        // The icons row is the next adapter position. findViewHolderForAdapterPosition returns
        // null for a row that is not laid out, so that row must be on screen after the layout
        // above.
        ViewGroup icons = (ViewGroup) list.findViewHolderForAdapterPosition(list.getChildAdapterPosition(header) + 1).itemView;
        assertEquals(4, icons.getChildCount());
        // Each of the four icons must share the first icon's top and start at or after the
        // previous icon's right edge.
        for (int i = 1; i < 4; i++) {
            assertEquals(icons.getChildAt(0).getTop(), icons.getChildAt(i).getTop());
            assertEquals(true, icons.getChildAt(i).getLeft() >= icons.getChildAt(i - 1).getRight());
        }
    }

    @Test
    public void linksSectionHeadingsReadOnTheScreensGround() throws Exception {
        select(207);
        // The second heading is checked, not the first.
        TextView heading = assertShown("[Samsung Zone, Official Rio 2016 channels, Committees", R.id.links_header_item_text).get(1);
        // The window's background must be a ColorDrawable, which gives the ground colour.
        int ground = ((ColorDrawable) main.getWindow().getDecorView().getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(heading.getCurrentTextColor(), ground) >= 4.5);
    }

    @Test
    public void settingsShowLanguageAndVersion() throws Exception {
        select(208);
        assertShown("[English]", R.id.setting_general_language_value);
        // The version must also show on the settings screen itself.
        assertShown("[1.0]", R.id.setting_appinfo_value);

        main.findViewById(R.id.setting_appinfo).performClick();
        // The app-info tap starts a SubActivity, built from that intent and made main, so the next
        // search reads it.
        main = Robolectric.buildActivity(SubActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertShown("[Version 1.0]", R.id.setting_version_text);
    }

    @Test
    public void favouritesShowTheMedalNotifications() throws Exception {
        // the user's picks (country, sports, athletes), stored and sent to the server as the app does
        PreferenceHelper.getInstance().setWizardCountry("JAM");
        PreferenceHelper.getInstance().setWizardSports("JU");
        PreferenceHelper.getInstance().setWizardAthletes("1000002");
        DetailScreens.await(() -> "1000002".equals(PreferenceHelper.getInstance().getWizardAthletes()));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] types = {"013001", "013002", "013003"};
        for (String type : types) FavouriteUtil.requestFavourite(activity, type);
        // Waits until every requested type is marked as synced with the server.
        DetailScreens.await(() -> Arrays.stream(types).allMatch(PreferenceHelper.getInstance()::isFavouriteSyncWithServer));
        // select builds a new MainActivity, so the favourites read the synced picks.
        select(209);
        ((SlideTabViewPager) main.findViewById(R.id.favorite_tabs)).setCurrentPosition(1);
        // the country's and the athlete's medals in athletics, then the sport's (judo), newest first; no others
        String medals = "[GOLD: BOLT Usain (JAM) - Men's 100m Final, SILVER: GATLIN Justin (USA) - Men's 100m Final, "
                + "GOLD: ONO Shohei (JPN) - Men's -73 kg Final, SILVER: SILVA Rafael (BRA) - Men's -73 kg Final]";
        assertShown(medals, R.id.favorite_list_item_event_text);

        // the drawer's switch to the Paralympics, where the user picks a country of their own, and back
        ((MainActivity) main).changeOlympicLayout(false);
        // The same medals list is expected afterwards, so this pick, made in the other layout,
        // must leave the earlier favourites list unchanged.
        PreferenceHelper.getInstance().setWizardCountry("BRA");
        DetailScreens.await(() -> "BRA".equals(PreferenceHelper.getInstance().getWizardCountry()));
        FavouriteUtil.requestFavourite(activity, "013001");
        DetailScreens.await(() -> PreferenceHelper.getInstance().isFavouriteSyncWithServer("013001"));
        ((MainActivity) main).changeOlympicLayout(false);
        // A fresh activity is built, so the list is loaded again from scratch.
        select(209);
        ((SlideTabViewPager) main.findViewById(R.id.favorite_tabs)).setCurrentPosition(1);
        assertShown(medals, R.id.favorite_list_item_event_text);

        // leaving for another menu destroys the favourites and their tabs
        ((MainActivity) main).selectItem(208);
        // Idling lets the menu change finish before the settings screen is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertShown("[English]", R.id.setting_general_language_value);
    }

    @Test
    public void broadcastersShowTheCountrysChannel() throws Exception {
        select(212);
        // Only the single channel name is expected.
        assertShown("[Olympic Channel]", R.id.name_text);
    }

    @Test
    public void tappingABroadcasterOpensItsWebsite() throws Exception {
        select(212);
        // assertShown returns the shown view, which is tapped where a user would tap it.
        DetailScreens.tap(assertShown("[Olympic Channel]", R.id.name_text).get(0));
        Intent site = shadowOf(main).getNextStartedActivity();
        // The started intent's data must be the server's broadcaster page; with nothing started
        // the comparison is against null.
        assertEquals(LocalServer.start() + "/contents/sns/broadcaster.htm", site == null ? null : site.getDataString());
    }

    @Test
    public void watchLiveLoadsTheLivePage() throws Exception {
        select(215);
        // The WebView is read right after select's one-second idle, with no further polling.
        WebView web = (WebView) main.findViewById(R.id.webview);
        // Only the page path and the start of its query string are checked, since the URL carries
        // parameters after the question mark.
        assertEquals(true, shadowOf(web).getLastLoadedUrl().contains("/contents/watch_live/html/watch_live.html?"));
    }
}
