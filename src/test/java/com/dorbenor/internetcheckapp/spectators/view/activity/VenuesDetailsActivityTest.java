package com.dorbenor.internetcheckapp.spectators.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.servicefactory.SpectatorsServiceFactory;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.model.Guide;
import com.dorbenor.internetcheckapp.spectators.model.Sport;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.service.DownloadService;
import com.dorbenor.internetcheckapp.spectators.view.component.SportPictogramView;
import com.dorbenor.internetcheckapp.spectators.view.fragment.ScheduleContainerFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesAboutDetailsFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesAndMapsFragment;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;
import com.dorbenor.internetcheckapp.spectators.view.util.ViewUtility;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A venue of the venues list (menu 210) opened by its row, as a user does: its details' tabs and its guide. */
@RunWith(RobolectricTestRunner.class)
public class VenuesDetailsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private VenuesDetailsActivity details;

    @Before
    public void bindDownloadService() throws Exception {
        DetailScreens.start();
        // the app's double-tap guard outlives a test while the clock starts again: its last tap would lie ahead
        Field last = ClickEventChecker.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(ClickEventChecker.getInstance(), -1L);
        // the service keeps its first instance in a static field, which outlives a test
        Field instance = DownloadService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // the host's part: Robolectric hands a bound service's binder over when it is given one
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
    }

    private void openVenueFromTheList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectItem(210);
        shadowOf(Looper.getMainLooper()).idle();
        ((VenuesAndMapsFragment) main.getCurrentFragment()).getToolbar().getRightIcon().performClick();
        List<View> rows = new ArrayList<>();
        await(main, () -> !find(main.getWindow().getDecorView(), R.id.venue_name, "Olympic Aquatics Stadium", rows).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap soon after the toolbar's is a double tap
        View row = rows.get(0);
        while (row.getId() != R.id.venues_list_item) row = (View) row.getParent();
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VenuesDetailsActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        details = Robolectric.buildActivity(VenuesDetailsActivity.class, intent).setup().get();
    }

    /** Opens a venue's details as the result screens do: by the class name that the spectators' factory gives. */
    private void openByClassName(String venueCode) {
        Intent intent = new Intent().setClassName(app, SpectatorsServiceFactory.getInstance().getVenueDetailClassName())
                .putExtra("venue_code", venueCode);
        details = Robolectric.buildActivity(VenuesDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void tabsShowTheVenueOfTheServer() throws Exception {
        openVenueFromTheList();
        await(details, () -> !find(details.getWindow().getDecorView(), R.id.txt_guide, null, new ArrayList<>()).isEmpty());
        assertEquals("[Olympic Aquatics Stadium]", texts(R.id.txv_venues_header_title).toString());
        assertEquals("[bus, subway]", texts(R.id.venue_detail_transport_name).toString());
        assertEquals("[Olympic Aquatics Stadium guide]", texts(R.id.txt_guide).toString());
        ((SlideTabViewPager) details.findViewById(R.id.tabs)).setCurrentItem(2);
        await(details, () -> !find(details.getWindow().getDecorView(), R.id.venue_address, null, new ArrayList<>()).isEmpty());
        assertEquals("[Olympic Aquatics Stadium, Barra cluster.]", texts(R.id.about_description).toString());
        assertEquals("[Av. Embaixador Abelardo Bueno, Barra da Tijuca]", texts(R.id.venue_address).toString());
        // the share button: a chooser of an ACTION_SEND with the venue's name and its image
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap soon after another is a double tap
        shadowOf(details).getNextStartedActivityForResult(); // the row's start of this screen
        ((Toolbar) details.findViewById(R.id.toolbar)).getRightIcon().performClick();
        await(details, () -> shadowOf(details).peekNextStartedActivityForResult() != null);
        Intent send = shadowOf(details).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("Olympic Aquatics Stadium"));
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM));
        // the chooser's return clears the app's static dialog state, but its delete of the temporary image needs
        // a media provider, which Robolectric lacks: clear it as that return does, for the next test
        ViewUtility.clearDialog();
    }

    @Test
    public void guideIsDownloadedThroughTheDownloadManager() throws Exception {
        openVenueFromTheList();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<View> guide = new ArrayList<>();
        await(details, () -> !find(details.getWindow().getDecorView(), R.id.txt_guide, null, guide).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap soon after the row's is a double tap
        ((View) guide.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        long id = DownloadService.getDownloadQueue().keySet().iterator().next();
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(manager).getRequest(id));
        assertTrue(request.getUri().toString(), request.getUri().toString().endsWith("/contents/sns/guide_AQS.pdf"));
        assertEquals("Downloading Olympic Aquatics Stadium guide…", texts(R.id.txt_guide).get(0));
        request.setTotalSize(4);
        // the download manager's part: the file arrives, then the system tells of it
        File file = new File(request.getDestination().getPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF".getBytes());
        }
        request.setBytesSoFar(4);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Thread.sleep(500); // the service's task reads the size first
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        TextView title = (TextView) guide.get(0);
        int downloaded = ContextCompat.getColor(app, R.color.guide_downloaded);
        await(details, () -> title.getCurrentTextColor() == downloaded);
        assertEquals("Olympic Aquatics Stadium guide", title.getText().toString());
        assertEquals(downloaded, title.getCurrentTextColor());
        // the state picture that the code sets is the icon's background: nothing lies over it
        ImageView status = ((View) title.getParent()).findViewById(R.id.image_status_download_guide);
        assertNull(status.getDrawable());
        assertEquals(R.drawable.rio_btn_vm_open, shadowOf(status.getBackground()).getCreatedFromResId());
    }

    /** The download manager's cursors, each kept to see whether the service closed it. */
    @Implements(DownloadManager.class)
    public static class CursorKeepingDownloadManager extends ShadowDownloadManager {
        static final List<Cursor> cursors = new ArrayList<>();

        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            Cursor cursor = super.query(query);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Test
    @Config(shadows = CursorKeepingDownloadManager.class)
    public void statusOfAGuideTheDownloadManagerDoesNotKnowClosesItsCursors() {
        CursorKeepingDownloadManager.cursors.clear();
        Guide guide = new Guide();
        guide.setFileName("guide_MRC.pdf");
        assertEquals(Guide.StatusGuide.TO_DOWNLOAD, DownloadService.getInstance().getGuideStatus(guide));
        for (Cursor cursor : CursorKeepingDownloadManager.cursors) assertTrue(cursor.isClosed());
    }

    @Test
    public void aServiceCreatedAgainAfterItsDestroyRemovesADownload() {
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(new DownloadManager.Request(Uri.parse("http://localhost/guide_AQS.pdf"))); // the ids count from 0: none
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse("http://localhost/guide_MRC.pdf")));
        DownloadService.getInstance().onDestroy(); // its last binding let go
        DownloadService again = Robolectric.buildService(DownloadService.class).create().get();
        again.removeFromDownloadManagerById(id);
        assertNull(shadowOf(manager).getRequest(id));
    }

    @Test
    public void resultScreensOpenItByClassNameWithNoSpectatorsScreenOpen() throws Exception {
        openByClassName("MRC");
        await(details, () -> texts(R.id.txv_venues_header_title).toString().equals("[Maracanã Stadium]"));
        assertEquals("[Maracanã Stadium]", texts(R.id.txv_venues_header_title).toString());
        // white on the orange header, as its toolbar's icons and collapsed title
        assertEquals(Color.WHITE, ((TextView) details.findViewById(R.id.txv_venues_header_title)).getCurrentTextColor());
        // its own visitors' information: when to arrive, transports and guide of this venue
        await(details, () -> !find(details.getWindow().getDecorView(), R.id.txt_guide, null, new ArrayList<>()).isEmpty());
        assertEquals("[120]", texts(R.id.txv_arrive_minute).toString());
        assertEquals("[subway, train]", texts(R.id.venue_detail_transport_name).toString());
        assertEquals("[Maracanã Stadium guide]", texts(R.id.txt_guide).toString());
    }

    @Test
    public void scheduleTabListsTheVenuesUnitsOfTheDay() throws Exception {
        openByClassName("AQS");
        ((SlideTabViewPager) details.findViewById(R.id.tabs)).setCurrentItem(1);
        // it opens on the venue's last day with units
        await(details, () -> !texts(R.id.schedule_item_sports_desc_title).isEmpty());
        assertEquals("[Men's 100m Freestyle, Men's 100m Freestyle Final, Women's 200m Butterfly, Women's 200m Butterfly Final]",
                texts(R.id.schedule_item_sports_desc_title).toString());

        for (Fragment tab : details.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ScheduleContainerFragment) { // a tap on a day of its date strip
                ((ScheduleFragment) tab.getChildFragmentManager().findFragmentByTag("TAG_SCHEDULE_FRAGMENT")).onDateClick(DetailScreens.august(8));
            }
        }
        await(details, () -> texts(R.id.base_empty_view_text).toString().equals("[No events on this day.]"));
        assertEquals("[]", texts(R.id.schedule_item_sports_desc_title).toString());
    }

    @Test
    public void aboutTabsMapShowsTheVenueAndOpensTheFullScreenMap() throws Exception {
        openByClassName("MRC");
        await(details, () -> !texts(R.id.txt_guide).isEmpty());
        ((SlideTabViewPager) details.findViewById(R.id.tabs)).setCurrentItem(2);
        await(details, () -> !texts(R.id.venue_address).isEmpty());
        // the address and the description stand 12 dp in from the screen's edge
        int[] at = new int[2];
        for (int id : new int[] {R.id.venue_address, R.id.about_description}) {
            TextView words = (TextView) find(details.getWindow().getDecorView(), id, null, new ArrayList<>()).get(0);
            words.getLocationInWindow(at);
            assertTrue(words.getText().toString(), at[0] + words.getPaddingLeft() >= 12 * details.getResources().getDisplayMetrics().density);
        }
        GoogleMap[] map = new GoogleMap[1];
        for (Fragment tab : details.getSupportFragmentManager().getFragments()) {
            if (tab instanceof VenuesAboutDetailsFragment) {
                ((SupportMapFragment) tab.getChildFragmentManager().findFragmentById(R.id.map_full_screen)).getMapAsync(m -> map[0] = m);
            }
        }
        await(details, () -> !map[0].getMarkers().isEmpty());
        assertEquals(new LatLng(-22.9121, -43.2302), map[0].getMarkers().get(0).getPosition());
        // the illustrated map's placeholder stays hidden with the container the controller hides
        assertFalse(details.findViewById(R.id.img_map_place_holder).isShown());
        map[0].performClick(new LatLng(-22.91, -43.23));
        assertEquals("spectators.view.activity.FULL_SCREEN_MAP", shadowOf(details).getNextStartedActivity().getAction());
    }

    @Test
    public void aPictogramsHintReadsOverTheHeader() throws Exception {
        openByClassName("MRC");
        await(details, () -> !texts(R.id.txt_guide).isEmpty());
        details.findViewById(R.id.sport_pictogram1).performClick();
        TextView hint = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.toast_pictogram_text_view);
        assertEquals("Football", hint.getText().toString());
        // the hint stands over the venue's name on the orange: its words lie on a background of their own
        int behind = ((ColorDrawable) hint.getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(hint.getCurrentTextColor(), behind) >= 4.5);
        SportPictogramView.cancelLastHint(); // the hint is kept in a static field, which outlives a test
    }

    @Test
    public void aSportWithNoPictogramIsShownByItsName() {
        Sport archery = new Sport("Archery");
        archery.setCode("AR"); // no seal art of that code
        Venue venue = new Venue();
        venue.setSports(new ArrayList<>(Collections.singletonList(archery)));
        SportPictogramView pictograms = new SportPictogramView(app).setVenueInstance(venue);
        pictograms.start();
        assertEquals(View.VISIBLE, pictograms.findViewById(R.id.labels_section).getVisibility());
        assertEquals("Archery", ((TextView) pictograms.findViewById(R.id.label_field)).getText().toString());
    }

    @Test
    public void headerAndVisitorsInfoSetTheirWordsInFromTheScreensEdge() throws Exception {
        openByClassName("MRC");
        await(details, () -> !texts(R.id.txt_guide).isEmpty());
        float dp = details.getResources().getDisplayMetrics().density;
        int[] at = new int[2];
        for (int id : new int[] {R.id.txv_venues_header_title, R.id.txv_venue_location, R.id.txv_arrive_minute, R.id.txt_guide,
                R.id.venue_detail_transport_name, R.id.venue_detail_transport_description}) {
            TextView words = (TextView) find(details.getWindow().getDecorView(), id, null, new ArrayList<>()).get(0);
            words.getLocationInWindow(at);
            assertTrue(words.getText().toString(), at[0] + words.getPaddingLeft() >= 12 * dp);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void aSwipeUpOnVisitorsInfoBringsItsServicesIntoView() throws Exception {
        openByClassName("MRC");
        await(details, () -> !texts(R.id.txt_guide).isEmpty());
        View root = details.getWindow().getDecorView(); // on the phone's 540 x 960 px screen (await lays it out taller)
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 540, 960);
        // the user drags the page up from near the screen's foot, twice
        for (int swipe = 0; swipe < 2; swipe++) {
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 270, 900, 0));
            for (int y = 880; y >= 100; y -= 20) root.dispatchTouchEvent(MotionEvent.obtain(now, now += 100, MotionEvent.ACTION_MOVE, 270, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 270, 100, 0));
        }
        View services = details.findViewById(R.id.section_services_facilities);
        Rect shown = new Rect();
        assertTrue("services shown", services.getHeight() > 0 && services.getGlobalVisibleRect(shown));
        assertEquals(services.getHeight(), shown.height());
    }

    private List<String> texts(int id) {
        List<String> texts = new ArrayList<>();
        for (View view : find(details.getWindow().getDecorView(), id, null, new ArrayList<>())) texts.add(((TextView) view).getText().toString().trim());
        return texts;
    }

    /** The laid-out views with this id (and this text, unless null). */
    private static List<View> find(View view, int id, String text, List<View> found) {
        if (view.getId() == id && view.isShown() && (text == null || text.equals(((TextView) view).getText().toString()))) found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, text, found);
        return found;
    }

    /** Lets the main looper and the network threads run, laying the screen out, until the condition holds (at most 100 s). */
    private static void await(Activity activity, BooleanSupplier condition) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            DetailScreens.layOut(root, 6000);
        }
    }
}
