/*
 * Runs Translate.execute against LocalServer, whose config setUp writes into the app's files
 * directory after granting READ_PHONE_STATE, and checks the three-element result: translated text,
 * a language code, and an error code that is null on success.
 */
package com.sec.voiceservice.translatelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.LocalServer;

/** The translator library against the local stand-in of the translation service. */
@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    private Application context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LocalServer.writeConfig(context.getFilesDir());
    }

    @Test
    public void registersThenTranslatesEachLine() {
        String[] result = new Translate(true).execute("Thank you\nWhere is the stadium?", "en-US", "fr-FR",
                "YOUR_TRANSLATE_CP_ID", "1", context);
        // Line ends travel as " --\n" and come back as " \n".
        assertEquals("Merci \nOù est le stade ?", result[0]);
        assertEquals("en-US", result[1]);
        assertNull(result[2]);
    }

    @Test
    public void longTextIsSplitIntoSentencesAndJoinedInOrder() {
        StringBuilder text = new StringBuilder();
        StringBuilder expected = new StringBuilder();
        // Eighty sentences alternate between two questions, and the expected German follows the
        // same order, so a match shows the pieces were joined back in sequence; both sides are
        // trimmed so a leading or trailing space doesn't count.
        for (int i = 0; i < 80; i++) {
            text.append(i % 2 == 0 ? "Where is the stadium? " : "How much is the ticket? ");
            expected.append(i % 2 == 0 ? "Wo ist das Stadion? " : "Wie viel kostet die Karte? ");
        }
        String[] result = new Translate(true).execute(text.toString(), "en-US", "de-DE", "YOUR_TRANSLATE_CP_ID", "1", context);
        assertEquals(expected.toString().trim(), result[0].trim());
        assertNull(result[2]);
    }

    @Test
    public void unsupportedLanguageComesBackAsLanguageError() {
        // An unsupported target gives an empty string, not null, in result[0], and the language
        // error code in result[2].
        String[] result = new Translate(true).execute("Hello", "en-US", "xx-XX", "YOUR_TRANSLATE_CP_ID", "1", context);
        assertEquals("", result[0]);
        assertEquals(TransErrors.ERROR_Language.getCode(), result[2]);
    }
}
