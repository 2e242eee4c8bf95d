/*
 * Drives the spectators' hub rows under Robolectric. Before each test, openHub resets the click
 * guard, builds the main activity, opens menu 205 and lets the home screen's requests settle.
 * tapRow taps one hub row and polls until enough shown views carry an id. find and texts are
 * package-visible tree walks that other tests in this package reuse. The tests cover the NOC
 * houses list and the web page a card opens, an untitled page, the contrast of "Trace route" on
 * its row, the Olympic parks list, a park link opening a titled page, and the list tab on its
 * strip.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The places rows of the spectators' hub (menu 205), each tapped as a user does. */
@RunWith(RobolectricTestRunner.class)
public class PlacesFragmentTest {

    /**
     * Rebuilt by openHub before every test and used by tapRow and the tests.
     */
    private MainActivity main;

    @Before
    public void openHub() throws Exception {
        DetailScreens.start();
        // the click checker outlives a test while the clock starts again: its last click would lie ahead
        Field last = ClickEventChecker.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Reflection is needed because the field is private.
        last.set(ClickEventChecker.getInstance(), -1L);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectItem(205);
        // the home screen's requests come back first: the framework hands a reply to the listener of the latest request
        settle(main.getWindow().getDecorView(), 60);
    }

    /** Taps the hub's row at this position and returns the shown views with this id once there are `count`. */
    private List<View> tapRow(int row, int id, int count) throws Exception {
        // The row index counts shown hub rows in tree order.
        find(main.getWindow().getDecorView(), R.id.rll_home_list).get(row).performClick();
        List<View> found = new ArrayList<>();
        // Up to 1000 polls, each moving the looper 100 ms and laying out again. Whatever has been
        // found is returned even when it falls short of count, and the caller's assertions then
        // fail.
        for (int i = 0; i < 1000 && found.size() < count; i++) found = find(settle(main.getWindow().getDecorView(), 1), id);
        return found;
    }

    @Test
    public void nocHousesListTheServersPlacesAndOpenThePageOfOne() throws Exception {
        List<View> names = tapRow(1, R.id.event_item_name, 2);
        assertEquals("[Barra house, Casa Brasil]", texts(names).toString());
        // The description states how many places the list holds, here 2.
        assertEquals("[2 places of this kind.]", texts(find(main.getWindow().getDecorView(), R.id.txv_have_fun_event_about_description)).toString());

        // a tap within 700 ms of the row's tap counts as a double tap
        find(settle(main.getWindow().getDecorView(), 10), R.id.card_view).get(1).performClick();
        // The 10 settle steps (1 s of looper time) before the card's tap keep it apart from the
        // row's tap. The card's tap then starts a SubActivity, and its intent is replayed to build
        // the page.
        Intent page = shadowOf(main).getNextStartedActivity();
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, page).setup().get();
        settle(sub.getWindow().getDecorView(), 10);
        // The web fragment is looked up by the tag equal to its class's canonical name.
        WebView web = SpectatorsBaseWebViewFragment.getWebView((SpectatorsBaseWebViewFragment) sub.getSupportFragmentManager()
                .findFragmentByTag(SpectatorsWebViewFragment.class.getCanonicalName()));
        // Only the path suffix is checked, since the host is the local test server.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/contents/sns/place_1.htm"));
    }

    @Test
    public void aPageOfAPlaceWithoutANameOpensUntitled() {
        // The intent carries only a URL extra and no title, and the toolbar title is expected
        // blank.
        SubActivity sub = DetailScreens.open(SpectatorsWebViewFragment.class.getCanonicalName(),
                new Intent().putExtra("extra.url", "http://127.0.0.1/contents/sns/place_1.htm"));
        assertEquals("", sub.getToolbar().getTitle().getText().toString());
    }

    @Test
    public void traceRouteReadsOnTheGreyRow() throws Exception {
        tapRow(1, R.id.event_item_name, 2);
        // The label is looked up inside the second card only.
        TextView trace = (TextView) DetailScreens.find(find(main.getWindow().getDecorView(), R.id.card_view).get(1), "Trace route");
        View row = trace;
        while (!(row.getBackground() instanceof BitmapDrawable)) row = (View) row.getParent(); // the row's grey (odd rows)
        // The row's background is climbed to through parents until a BitmapDrawable turns up; its
        // top-left pixel stands for the grey.
        int grey = ((BitmapDrawable) row.getBackground()).getBitmap().getPixel(0, 0);
        // 4.5:1 is the WCAG minimum for normal text. Black on white, for comparison, measures
        // 21:1.
        assertTrue(Integer.toHexString(trace.getCurrentTextColor()) + " on " + Integer.toHexString(grey),
                ColorUtils.calculateContrast(trace.getCurrentTextColor(), grey) >= 4.5);
    }

    @Test
    public void olympicParksShowBothParks() throws Exception {
        // Row 5 is the parks row; its two descriptions are expected in tree order.
        List<View> parks = tapRow(5, R.id.txv_have_fun_park_description, 2);
        assertEquals("[Nine venues of the Games stand side by side in Barra. Barra Olympic Park, "
                + "Shooting, equestrian, hockey and more in the west zone. Deodoro Olympic Park]", texts(parks).toString());
    }

    @Test
    public void aParksLinkOpensAPageTitledWithTheLinksWords() throws Exception {
        TextView barra = (TextView) tapRow(5, R.id.txv_have_fun_park_description, 2).get(0);
        Spannable text = (Spannable) barra.getText();
        // The offset of the first link in the text.
        int at = text.getSpanStart(text.getSpans(0, text.length(), URLSpan.class)[0]);
        // Padding plus the layout's position of that character, nudged 1 px inward so the touch
        // lands on the link's first glyph.
        float x = barra.getTotalPaddingLeft() + barra.getLayout().getPrimaryHorizontal(at) + 1;
        float y = barra.getTotalPaddingTop() + barra.getLayout().getLineTop(barra.getLayout().getLineForOffset(at)) + 1;
        // A down and up at the same point, as one tap.
        barra.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        barra.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The page's title is the link's words in upper case.
        assertEquals("BARRA OLYMPIC PARK", sub.getToolbar().getTitle().getText().toString());
    }

    @Test
    public void theListTabShowsItsWordOnTheTabStrip() throws Exception {
        tapRow(1, R.id.event_item_name, 2);
        TextView list = null;
        // Tab labels carry no id, so find with NO_ID gathers every shown id-less view. The last
        // one reading "LIST" is kept.
        for (View tab : find(main.getWindow().getDecorView(), View.NO_ID)) {
            if (tab instanceof TextView && "LIST".contentEquals(((TextView) tab).getText())) list = (TextView) tab;
        }
        View strip = (View) list.getParent().getParent(); // the tabs' scroller, which draws their background
        // The tab must lie fully within the strip's visible width once its horizontal scroll is
        // taken off.
        assertTrue(list.getLeft() - strip.getScrollX() >= 0 && list.getRight() - strip.getScrollX() <= strip.getWidth());
        assertTrue(list.isSelected());
        // The tab's text colour must differ from the strip's background colour.
        assertNotEquals(((ColorDrawable) strip.getBackground()).getColor(), list.getCurrentTextColor());
    }

    /**
     * Moves the looper 100 ms and sleeps 20 ms per step; for example, 60 steps give 6 s of looper
     * time. It then lays the tree out 4000 px tall and returns the root, so a call can be nested
     * in find.
     */
    private static View settle(View root, int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        DetailScreens.layOut(root, 4000);
        return root;
    }

    /**
     * Pre-order walk, so results follow on-screen tree order. Empty TextViews are skipped, while
     * other views match on id and visibility alone.
     */
    static List<View> find(View view, int id) {
        List<View> found = new ArrayList<>();
        if (view.getId() == id && view.isShown() && !(view instanceof TextView && ((TextView) view).length() == 0)) found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) found.addAll(find(((ViewGroup) view).getChildAt(i), id));
        return found;
    }

    /**
     * Every view is cast to TextView, and its text is trimmed of surrounding white space.
     */
    static List<String> texts(List<View> views) {
        List<String> texts = new ArrayList<>();
        for (View view : views) texts.add(((TextView) view).getText().toString().trim());
        return texts;
    }
}
