/*
 * Stores a reminder through AlarmReminderManager before MainActivity is built, then opens the
 * favourites' alert tab. It finds the AlertFragment among FavoritesFragment's child fragments to
 * reach its list. One test deletes a past reminder and checks that both the row and the stored
 * reminder go, and that the empty text appears. The other, with native graphics on a small screen,
 * checks that an upcoming reminder shows its alarm button and a description that fits its column.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.alarm.AlarmReminderManager;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** The favourites' alert tab (menu 209) lists the stored reminders; a past one's Delete button removes it. */
@RunWith(RobolectricTestRunner.class)
public class AlertFragmentTest {

    @Test
    public void alertsListTheRemindersAndDeleteOne() throws Exception {
        DetailScreens.start();
        // The arguments are the schedule id, sport code, time in the protocol's yyyyMMddHHmmssSSS
        // form and status. A fixed past time makes the row show the Delete button used below.
        AlarmReminderManager.setAlarmReminderSports(RuntimeEnvironment.getApplication(),
                AlarmReminderManager.makeSchedule("ATM001901", "AT", "20160814223500000", "SCHEDULED"), 0, null, null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectItem(209);
        // Idling runs the fragment transaction that selectItem started.
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        // findFirst().get() throws if no AlertFragment is attached, which fails the test early.
        View alerts = ((FavoritesFragment) main.getCurrentFragment()).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AlertFragment).findFirst().get().getView();
        // The layout is redone on each round, because rows are bound only once the list has a
        // size.
        DetailScreens.await(() -> {
            DetailScreens.layOut(root, 1920);
            return alerts.findViewById(R.id.schedule_item_sports_desc_title) != null;
        });
        // the alert tab's list, the schedule list's adapter in its alert form
        View row = alerts.findViewById(R.id.schedule_item_sports_desc_title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Walking up from a row's title until the parent is a RecyclerView finds the list that
        // holds the rows.
        RecyclerView list = (RecyclerView) row.getParent();
        assertEquals("Men's 100m, Men's 100m Final", ((TextView) list.findViewById(R.id.schedule_item_sports_desc_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tab counts the reminders a second after it opens
        // GONE shows that the stored reminder was counted once that second had passed.
        assertEquals(View.GONE, alerts.findViewById(R.id.empty_text).getVisibility());

        DetailScreens.tap(DetailScreens.find(list, "Delete")); // the past alert's button, by its word
        // Deleting must also unregister the reminder in the manager, not just drop its row.
        assertFalse(AlarmReminderManager.isReminderSportsRegistered("ATM001901"));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, alerts.findViewById(R.id.empty_text).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anUpcomingAlertShowsItsWholeDescriptionBesideItsButtons() throws Exception {
        DetailScreens.start();
        // Uses the same pattern as the protocol's times, in the app's zone, so that the stored
        // time reads back as the intended instant.
        SimpleDateFormat protocol = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        protocol.setTimeZone(TimeUtility.WOW_TIME_ZONE);
        // 2 * 24 * 3600 * 1000 = 172,800,000 ms, two days ahead, makes the reminder upcoming, so
        // its row shows the alarm button.
        AlarmReminderManager.setAlarmReminderSports(RuntimeEnvironment.getApplication(), AlarmReminderManager.makeSchedule("FBW001801", "FB",
                protocol.format(new Date(System.currentTimeMillis() + 2 * 24 * 3600 * 1000L)), "9"), 0, null, null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectItem(209);
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        DetailScreens.await(() -> {
            // 540 x 960 pixels is the 360dp x 640dp screen of the qualifiers at hdpi's factor of
            // 1.5. Layout is repeated until a row is bound.
            root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 540, 960);
            return root.findViewById(R.id.schedule_item_sports_desc_title) != null;
        });
        TextView desc = root.findViewById(R.id.schedule_item_sports_desc_title);
        assertEquals("Women, Women's Football Bronze Medal Match", desc.getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.schedule_item_sports_alarm).getVisibility());
        // each line of the description stands within the row's text column, none cut at its edge
        for (int i = 0; i < desc.getLineCount(); i++) {
            // The room for text is the width less the total left and right padding; a line wider
            // than that would be cut.
            assertTrue(desc.getLayout().getLineWidth(i) <= desc.getWidth() - desc.getTotalPaddingLeft() - desc.getTotalPaddingRight());
        }
    }
}
