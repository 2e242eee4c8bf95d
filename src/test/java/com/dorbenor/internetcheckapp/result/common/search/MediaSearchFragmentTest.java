/*
 * Drives the news search screen as a user does: it types a word into the field, presses the
 * keyboard's search action and idles the main looper. It then reads the search history stored in
 * the local DB and counts the rows of the list the screen shows.
 */
package com.dorbenor.internetcheckapp.result.common.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.module.database.OlympicLocalDBManager;
import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaSearchFragmentTest {

    private SubActivity activity;

    @Before
    public void setUp() throws Exception {
        DetailScreens.start();
        activity = DetailScreens.open(SubMenuConsts.RIO_NEWS_SEARCH, new Intent());
    }

    /**
     * Fires IME_ACTION_SEARCH as the keyboard's search key would. Idling the main looper lets the
     * posted work finish before the next word is typed or the DB is read.
     */
    private void search(String word) {
        EditText input = activity.findViewById(R.id.input_text);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchesAreKeptNewestFirstOnceEachAndAtMostTen() {
        // Eleven searches, word0 to word10, exceed the ten-row cap, so word0 drops. Searching
        // word5 again moves its row to the top rather than adding a second one.
        for (int i = 0; i < 11; i++) {
            search("word" + i);
        }
        search("word5");

        ArrayList<SearchHistoryTable> history = OlympicLocalDBManager.getInstance().selectSearchHistoryAllFromScreenId(100);
        assertEquals(10, history.size());
        // Newest first: word5, then word10 down to word6 with word5 skipped, then word4 to word1,
        // which lands at index 9.
        assertEquals("word5", history.get(0).title);
        assertEquals("word10", history.get(1).title);
        assertEquals("word1", history.get(9).title);
        // the history rows and the delete-all row
        RecyclerView list = activity.findViewById(R.id.base_search_list);
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
