/*
 * Drives the translator screens in SubActivity, each chosen by the fragmentName extra, while
 * translation requests go to the local server. Screens are opened through Robolectric, and results
 * pass between them by hand with receiveResult or onActivityResult. Background work is awaited by
 * idling the main looper between short sleeps. Language choices are set and read through the
 * shared PreferenceHelper, so each test first sets the codes it relies on. Speech comes from
 * Robolectric's speech recognizer shadow, and the preset phrases come from an import that must
 * finish before their screen opens.
 */
package com.dorbenor.internetcheckapp.integration.translate.samsung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.support.v4.graphics.ColorUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.translate.TranslateConst;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.LocalServer;

/** The translator screens, with the translation service on the local server. */
@RunWith(RobolectricTestRunner.class)
public class TranslateScreensTest {

    /**
     * Runs before every test. The static context, device info, the two permissions, the local
     * server's settings and the screen names are all put in place before any screen opens.
     */
    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        SBDeviceInfo.loadDeviceInfo(app);
        // Both permissions are granted up front, so screens that check them find them already held
        // and no request dialog gets in the way.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // The server settings are written into the app's files directory before any screen sends a
        // request.
        LocalServer.writeConfig(app.getFilesDir());
        // the names the application registers, which SubActivity's banner check reads
        ResultServiceFactory.getInstance().setMainActivityClassName("com.dorbenor.internetcheckapp.result.common.MainActivity");
        ResultServiceFactory.getInstance().setStoriesClassName("com.dorbenor.internetcheckapp.result.ui.phone.news.StoriesDetailFragment");
    }

    private static SubActivity open(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity has
        // its fragment attached and its window shown.
        return Robolectric.buildActivity(SubActivity.class, intent).setup().get();
    }

    /** Lets the main looper run until the screen closes (the translation runs on a background thread). */
    private static void waitUntilFinishing(Activity activity) throws InterruptedException {
        // At most 400 rounds of an idle and a 50 ms sleep, about 20 s, before the assert below
        // fails. Each idle runs the main-thread work that the background thread has posted by
        // then.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
    }

    /**
     * The speech screen, asked for the source side, hearing English and translating into Korean.
     */
    private static Intent sttIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .putExtra("fragmentName", TranslateSTTFragment.class.getCanonicalName())
                .putExtra("request_type", TranslateConst.RequestType.SOURCE)
                .putExtra("language_code", LangCode.ENG)
                .putExtra("target_language_code", LangCode.KOR);
    }

    /**
     * Wraps one text the way SpeechRecognizer hands results to its listener: an ArrayList under
     * RESULTS_RECOGNITION.
     */
    private static Bundle recognized(String text) {
        Bundle results = new Bundle();
        ArrayList<String> texts = new ArrayList<>();
        texts.add(text);
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, texts);
        return results;
    }

    @Test
    public void typedTextIsTranslatedAndShownUnderTheOtherLanguage() throws Exception {
        // Portuguese on top and English below. The helper is shared across tests, so both codes
        // are set here rather than left over from earlier tests.
        PreferenceHelper.getInstance().setSTranslatorSourceLanguageCode(LangCode.POR.getTranslateLocaleCode());
        PreferenceHelper.getInstance().setSTranslatorTargetLanguageCode(LangCode.ENG.getTranslateLocaleCode());
        SubActivity translator = open(new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .putExtra("fragmentName", TranslateSubFragment.class.getCanonicalName()));
        // Tapping the top text starts the input screen for a result. Robolectric only records that
        // intent, so it is taken from the shadow and opened by hand.
        translator.findViewById(R.id.top_select_input_text).performClick();
        Intent inputIntent = shadowOf(translator).getNextStartedActivityForResult().intent;
        assertEquals(TranslateDetailInputFragment.class.getCanonicalName(), inputIntent.getStringExtra("fragmentName"));

        SubActivity input = open(inputIntent);
        ((TextView) input.findViewById(R.id.translate_input_text)).setText("Olá. Onde fica o estádio?");
        input.findViewById(R.id.translate).performClick();
        // The translation runs off the main thread; the input screen closes itself once the reply
        // is in, with RESULT_OK.
        waitUntilFinishing(input);
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());

        // The input screen's result is handed back under the same request intent, so the
        // translator takes it as the reply to its own request.
        shadowOf(translator).receiveResult(inputIntent, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        // Both texts show in lower case, as in Olá becoming olá.
        assertEquals("olá. onde fica o estádio?", ((TextView) translator.findViewById(R.id.top_select_input_text)).getText().toString());
        // each sentence keeps its closing mark
        assertEquals("hello. where is the stadium?", ((TextView) translator.findViewById(R.id.bottom_select_input_text)).getText().toString());
    }

    @Test
    public void theTranslateButtonTakesATapOnTheInputScreen() throws Exception {
        SubActivity input = open(new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .putExtra("fragmentName", TranslateDetailInputFragment.class.getCanonicalName())
                .putExtra("request_type", TranslateConst.RequestType.SOURCE)
                .putExtra("language_code", LangCode.ENG)
                .putExtra("target_language_code", LangCode.KOR));
        ((TextView) input.findViewById(R.id.translate_input_text)).setText("Thank you");
        // The button's window position is where the touch will land; the toolbar's position is
        // taken to check that nothing covers it.
        View translate = input.findViewById(R.id.translate);
        int[] at = new int[2];
        translate.getLocationInWindow(at);
        Toolbar toolbar = input.getToolbar();
        int[] bar = new int[2];
        toolbar.getLocationInWindow(bar);
        // the button shows: no shown toolbar lies over it
        assertTrue(!toolbar.isShown() || bar[1] + toolbar.getHeight() <= at[1]);
        // a finger on the middle of the button
        float x = at[0] + translate.getWidth() / 2f, y = at[1] + translate.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at one point make a tap dispatched from the decor view. The
        // event therefore passes every view above the button, which performClick would skip.
        input.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        input.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitUntilFinishing(input);
        // Thank you, typed into the English to Korean screen, comes back translated in the
        // translate_text extra.
        assertEquals("감사합니다", shadowOf(input).getResultIntent().getStringExtra("translate_text"));
    }

    /** The texts of the shown views with this id, once laid out. */
    private static List<String> texts(Activity activity, int id) {
        View root = activity.getWindow().getDecorView();
        // A 1080 by 4000 px layout, so that lists bind their rows before they are searched.
        DetailScreens.layOut(root, 4000);
        List<String> texts = new ArrayList<>();
        for (View view : find(root, id, new ArrayList<>())) texts.add(((TextView) view).getText().toString());
        return texts;
    }

    private static List<View> find(View view, int id, List<View> found) {
        // Only shown views count, so rows inside a hidden or gone parent are left out. The walk is
        // depth first, so texts come in tree order.
        if (view.getId() == id && view.isShown()) found.add(view);
        // Recurses into each child of a ViewGroup; for a leaf view the instanceof test in the loop
        // condition ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, found);
        return found;
    }

    @Test
    public void presetPhrasesOfEachCategoryOpenWithTheirTranslation() throws Exception {
        ShadowBuild.setManufacturer("samsung"); // the translator's phone, whose local database holds the phrases
        PreferenceHelper.getInstance().setSTranslatorPresetSourceLanguageCode(LangCode.ENG.getTranslateLocaleCode());
        PreferenceHelper.getInstance().setSTranslatorPresetTargetLanguageCode(LangCode.POR.getTranslateLocaleCode());
        // The one-element array lets the lambda set a flag that the test can poll.
        // DetailScreens.await then idles until the import reports it is done, at most 30 s.
        boolean[] imported = new boolean[1];
        PresetPhrasesXmlUtil.initPresetPhrases(() -> imported[0] = true);
        DetailScreens.await(() -> imported[0]);
        SubActivity categories = open(new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .putExtra("fragmentName", PresetPhrasesSubFragment.class.getCanonicalName()));
        // The category rows are bound after the screen opens, so the test waits until at least one
        // title shows.
        DetailScreens.await(() -> !texts(categories, R.id.category_title).isEmpty());
        assertEquals("[Greetings, Getting around]", texts(categories, R.id.category_title).toString());

        // the second category's sub-category opens its phrases, each with its translation
        List<View> subCategories = find(categories.getWindow().getDecorView(), R.id.sub_item_container, new ArrayList<>());
        // Index 1 is the container of the second category, Getting around; its first child is the
        // Venues sub-category.
        View venues = ((ViewGroup) subCategories.get(1)).getChildAt(0);
        assertEquals("Venues", ((TextView) venues).getText().toString());
        venues.performClick();
        // The click only records the phrases screen's intent, so it is taken from the shadow and
        // opened.
        SubActivity phrases = open(shadowOf(categories).getNextStartedActivity());
        assertEquals("[Where is the stadium?, How much is the ticket?]", texts(phrases, R.id.source_title).toString());
        assertEquals("[Onde fica o estádio?, Quanto custa o ingresso?]", texts(phrases, R.id.target_title).toString());
        // each translation reads on its band's ground
        TextView translation = (TextView) find(phrases.getWindow().getDecorView(), R.id.target_title, new ArrayList<>()).get(0);
        // The band is the translation view's parent; its background is read as a solid
        // ColorDrawable colour.
        int ground = ((ColorDrawable) ((View) translation.getParent()).getBackground()).getColor();
        // 4.5 to 1 is the WCAG minimum contrast for normal-sized text.
        assertTrue(ColorUtils.calculateContrast(translation.getCurrentTextColor(), ground) >= 4.5);
    }

    @Test
    public void recognisedSpeechIsTranslatedAndHandedBack() throws Exception {
        SubActivity stt = open(sttIntent());
        // The shadow delivers the results to the listener the screen registered, as if the user
        // had said Thank you.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(recognized("Thank you"));
        waitUntilFinishing(stt);

        Intent result = shadowOf(stt).getResultIntent();
        // On success the result carries the heard text, its Korean translation and an empty error
        // text.
        assertEquals("Thank you", result.getStringExtra("original_text"));
        assertEquals("감사합니다", result.getStringExtra("translate_text"));
        assertEquals("", result.getStringExtra("error_text"));
    }

    @Test
    public void emptySpeechIsNotTranslated() {
        SubActivity stt = open(sttIntent());
        // Blank speech, only two spaces, must not start a translation.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(recognized("  "));
        // One idle runs what the results posted. Nothing is awaited, since no translation should
        // start.
        shadowOf(Looper.getMainLooper()).idle();

        // The screen stays open, and its status title fills the no-speech message with the source
        // language's name, English.
        assertFalse(stt.isFinishing());
        assertEquals(stt.getString(R.string.samsung_stt_no_detected_title, "English"),
                ((TextView) stt.findViewById(R.id.translate_stt_status_title)).getText().toString());
    }

    @Test
    public void inputFromTheTargetSideSwapsTheLanguages() {
        PreferenceHelper.getInstance().setSTranslatorSourceLanguageCode(LangCode.POR.getTranslateLocaleCode());
        PreferenceHelper.getInstance().setSTranslatorTargetLanguageCode(LangCode.ENG.getTranslateLocaleCode());
        SubActivity translator = open(new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .putExtra("fragmentName", TranslateSubFragment.class.getCanonicalName()));
        // A reply from the target side: English text with its Portuguese translation, the reverse
        // of the screen's Portuguese to English.
        Intent result = new Intent().putExtra("request_type", TranslateConst.RequestType.TARGET)
                .putExtra("original_text", "Thank you").putExtra("translate_text", "Obrigado");
        // Called straight on the first fragment in the activity's manager, with request code 900,
        // standing in for a finished input screen.
        translator.getSupportFragmentManager().getFragments().get(0).onActivityResult(900, Activity.RESULT_OK, result);

        // English now shows on top and Portuguese is stored as the target: the two sides have
        // swapped.
        assertEquals(LangCode.ENG.getLocale().getDisplayName(), ((TextView) translator.findViewById(R.id.top_select_lng_tv)).getText().toString());
        assertEquals("thank you", ((TextView) translator.findViewById(R.id.top_select_input_text)).getText().toString());
        assertEquals("obrigado", ((TextView) translator.findViewById(R.id.bottom_select_input_text)).getText().toString());
        assertEquals(LangCode.POR.getTranslateLocaleCode(), PreferenceHelper.getInstance().getSTranslatorTargetLanguageCode());
    }

    @Test
    public void aFirstStartInPortugueseTranslatesIntoEnglish() {
        // The app language is saved here and restored in finally, since the shared helper outlives
        // this test.
        String language = PreferenceHelper.getInstance().getLanguageInfo();
        PreferenceHelper.getInstance().setLanguageInfo(LangCode.POR.getCode(), null);
        // Both translator codes are cleared, as on a first start, so the screen has to choose them
        // from the app language.
        PreferenceHelper.getInstance().setSTranslatorSourceLanguageCode("");
        PreferenceHelper.getInstance().setSTranslatorTargetLanguageCode("");
        try {
            open(new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                    .putExtra("fragmentName", TranslateSubFragment.class.getCanonicalName()));
            // With the app in Portuguese, the screen stores Portuguese as the source and English
            // as the target.
            assertEquals(LangCode.POR.getTranslateLocaleCode(), PreferenceHelper.getInstance().getSTranslatorSourceLanguageCode());
            assertEquals(LangCode.ENG.getTranslateLocaleCode(), PreferenceHelper.getInstance().getSTranslatorTargetLanguageCode());
        } finally {
            PreferenceHelper.getInstance().setLanguageInfo(language, null);
        }
    }

    @Test
    public void aSavedPresetLanguageOfAnOlderFormStillOpensThePicker() {
        // pt-BR is saved as the preset source in its older form. The picker opened from the left
        // language must still stay open with it.
        PreferenceHelper.getInstance().setSTranslatorPresetSourceLanguageCode("pt-BR");
        PreferenceHelper.getInstance().setSTranslatorPresetTargetLanguageCode(LangCode.POR.getTranslateLocaleCode());
        SubActivity categories = open(new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .putExtra("fragmentName", PresetPhrasesSubFragment.class.getCanonicalName()));
        categories.findViewById(R.id.left_select_lng_tv).performClick();

        SubActivity languages = open(shadowOf(categories).getNextStartedActivityForResult().intent);
        // A picker that closed itself at once would show as finishing here.
        assertFalse(languages.isFinishing());
    }

    @Test
    public void anotherTargetLanguageTakesAwayTheOldTranslation() throws Exception {
        PreferenceHelper.getInstance().setSTranslatorSourceLanguageCode(LangCode.ENG.getTranslateLocaleCode());
        PreferenceHelper.getInstance().setSTranslatorTargetLanguageCode(LangCode.POR.getTranslateLocaleCode());
        SubActivity translator = open(new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .putExtra("fragmentName", TranslateSubFragment.class.getCanonicalName()));
        Intent result = new Intent().putExtra("request_type", TranslateConst.RequestType.SOURCE)
                .putExtra("original_text", "Thank you").putExtra("translate_text", "Obrigado");
        // A finished Thank you to Obrigado translation is put in place first, so that there is a
        // translation to take away.
        translator.getSupportFragmentManager().getFragments().get(0).onActivityResult(900, Activity.RESULT_OK, result);

        // the user picks French for the translation
        DetailScreens.tap(translator.findViewById(R.id.bottom_select_lng_tv));
        Intent picker = shadowOf(translator).getNextStartedActivityForResult().intent;
        SubActivity languages = open(picker);
        // The language list binds its rows only once laid out, so it is laid out 4000 px tall
        // before French is searched for by its display name.
        DetailScreens.layOut(languages.getWindow().getDecorView(), 4000);
        DetailScreens.tap(DetailScreens.find(languages.getWindow().getDecorView(), LangCode.FRA.getLocale().getDisplayName()));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the check's animation plays first
        // The picker's result code and intent are handed to the translator as the reply to its
        // picker request.
        shadowOf(translator).receiveResult(picker, shadowOf(languages).getResultCode(), shadowOf(languages).getResultIntent());

        assertEquals(LangCode.FRA.getLocale().getDisplayName(), ((TextView) translator.findViewById(R.id.bottom_select_lng_tv)).getText().toString());
        // With French as the target, the old Portuguese text is cleared rather than left under the
        // new language.
        assertEquals("", ((TextView) translator.findViewById(R.id.bottom_select_input_text)).getText().toString());
    }

    @Test
    public void anUnsupportedTargetFallsBackToTheFirstSupportedLanguage() throws Exception {
        // out holds the translation, the language and the error as the listener gets them; out[0]
        // staying null means no reply yet.
        final String[] out = new String[3];
        new TranslateAsyncTask(new TranslateListener() {
            @Override
            public void onTranslateResult(String translate, String language, String error) {
                out[0] = translate;
                out[1] = language;
                out[2] = error;
            }

            @Override
            public void onTranslateCancel() {
            }
        }).execute("감사합니다", LangCode.KOR, LangCode.POR);
        // The same wait as waitUntilFinishing, about 20 s at most, ending once the listener has
        // set the translation.
        for (int i = 0; i < 400 && out[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Korean pairs with English, Japanese and Chinese only: English comes first.
        assertEquals("Thank you", out[0]);
        assertEquals("ko-KR", out[1]);
        assertEquals("", out[2]);
    }
}
