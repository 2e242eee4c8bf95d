/*
 * Shows the phrase list of one sub-category from a preset-phrase category and speaks a phrase
 * aloud in its language. onCreate takes the category data and a sub-category index from the
 * fragment arguments, and it finishes the activity when the data is absent. onBaseViewCreated then
 * builds the adapter, the text-to-speech engine and the toolbar. Tapping the keyword bar opens a
 * sub-category picker, and its result swaps the list in place. Speech works only after the engine
 * reports success in onInit; it is stopped on pause and shut down on destroy.
 */
package com.dorbenor.internetcheckapp.integration.translate.samsung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.translate.TranslateConst;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.io.Serializable;
import java.util.Locale;

import unnamed.PresetPhrasesAdapter;

public class PresetPhrasesDetailFragment extends BaseFragment implements TextToSpeech.OnInitListener, View.OnClickListener {

    /**
     * The whole category received in the arguments, which is also passed unchanged to the
     * sub-category picker; subCategory is the entry at selectPosition in its subCategoryList.
     */
    private PresetPhrasesData data;

    private PresetPhrasesData.SubCategory subCategory;

    private String mainCategoryTitle;
    /**
     * Index into data.subCategoryList; it stays 0 unless the arguments or a picker result supply
     * another.
     */
    private int selectPosition = 0;

    private PresetPhrasesAdapter adapter;
    private RecyclerView recyclerView;
    private CustomTextView keywordText;
    private RelativeLayout keywordContainer;

    private TextToSpeech textToSpeech;
    /**
     * Set only by onInit, and speakPhrase refuses to speak while it is false.
     */
    private boolean ttsReady = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each missing piece finishes the host activity: no arguments, no translate_data key, or a
        // null value under that key. The index is read first so the sub-category can be chosen as
        // soon as data is set.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("select_position_data")) {
                selectPosition = arguments.getInt("select_position_data", selectPosition);
            }

            if (arguments.containsKey("translate_data")) {
                Serializable serializableExtra = arguments.getSerializable("translate_data");
                if (serializableExtra != null) {
                    data = (PresetPhrasesData) serializableExtra;

                    mainCategoryTitle = data.mainCategoryTitle;

                    if (data.subCategoryList != null && data.subCategoryList.size() > 0) {
                        // selectPosition must be a valid index of the list. With an empty or null
                        // list, subCategory stays null, and initPhrasesAndTts later returns
                        // without building the adapter or the speech engine.
                        subCategory = data.subCategoryList.get(selectPosition);
                    }
                } else {
                    mActivity.finish();
                }
            } else {
                mActivity.finish();
            }
        } else {
            mActivity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setVisibleCollapsingHeader(false);

        View rootView = inflater.inflate(R.layout.translate_preset_phrases_detail_layout, container, false);

        keywordContainer = (RelativeLayout) rootView.findViewById(R.id.select_keyword_container);
        keywordText = (CustomTextView) rootView.findViewById(R.id.select_keyword_tv);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        keywordContainer.setOnClickListener(this);
        keywordContainer.setSelected(true);

        return rootView;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        // initPhrasesAndTts builds the adapter and the keyword title from subCategory, and
        // setToolbarTitleAndColor then sets the toolbar.
        initPhrasesAndTts();

        setToolbarTitleAndColor();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the picker opened in onClick; any other request code or a cancelled result is
        // ignored.
        if (requestCode == TranslateConst.EXTRA_SUB_CATEGORY_SELECT_RESULT && resultCode == Activity.RESULT_OK) {

            // The data parameter here is the result Intent and shadows the field, so the category
            // is read through this.data below.
            Bundle extras = data.getExtras();
            if (extras != null && extras.containsKey("select_position_data")) {
                selectPosition = extras.getInt("select_position_data", selectPosition);

                if (this.data != null && this.data.subCategoryList != null) {
                    // Same index rule as in onCreate: the returned position must lie within
                    // subCategoryList.
                    subCategory = this.data.subCategoryList.get(selectPosition);

                    if (keywordText != null) {
                        keywordText.setText(subCategory.subCategoryTitle);
                    }

                    if (adapter != null) {
                        // The existing adapter gets the new phrase list instead of being rebuilt,
                        // and the list scrolls back to its first row so the new sub-category does
                        // not open at the old offset. If no adapter was built, only the title
                        // changes.
                        adapter.setPhrases(subCategory.presetPhrasesList);
                        adapter.notifyDataSetChanged();

                        if (recyclerView != null) {
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            if (layoutManager != null) {
                                layoutManager.scrollToPosition(0);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Stops speech when the fragment leaves the foreground; the engine itself is kept until
        // onDestroy.
        if (textToSpeech != null) {
            textToSpeech.stop();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (textToSpeech != null) {
            textToSpeech.stop();
            // shutdown releases the engine. Only initPhrasesAndTts creates a new one.
            textToSpeech.shutdown();
        }
    }

    /**
     * Returning early leaves adapter and textToSpeech null, which the null checks in
     * onActivityResult, onPause and onDestroy account for.
     */
    private void initPhrasesAndTts() {
        if (subCategory == null) {
            return;
        }
        adapter = new PresetPhrasesAdapter(this, subCategory.presetPhrasesList);
        // The engine initialises asynchronously and reports to onInit on this fragment, and
        // ttsReady is false until then.
        textToSpeech = new TextToSpeech(mActivity, this);

        recyclerView.setAdapter(adapter);
        keywordText.setText(subCategory.subCategoryTitle);
    }

    private void setToolbarTitleAndColor() {
        Toolbar toolbar = getToolbar();

        if (toolbar != null) {
            if (mainCategoryTitle != null) {
                toolbar.setTitle(getCapitalizedCategoryTitle());
            }
            // The color is applied whenever a toolbar exists, even when no title was set.
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_f57923));
        }
    }


    @Override
    public void onClick(View view) {
        // ViewUtils.isCanClick gates the handler, so a rejected tap starts nothing.
        if (ViewUtils.isCanClick()) {
            int id = view.getId();

            if (id == R.id.select_keyword_container) {
                // The picker gets the current position, the whole category and its title. The
                // chosen position comes back under TranslateConst.EXTRA_SUB_CATEGORY_SELECT_RESULT
                // and is read in onActivityResult.
                Intent subCategorySelect = new Intent(mActivity, SubActivity.class);
                subCategorySelect.putExtra("fragmentName", SubCategorySelectFragment.class.getCanonicalName());
                subCategorySelect.putExtra("select_position_data", selectPosition);
                subCategorySelect.putExtra("translate_data", data);
                subCategorySelect.putExtra("category_title", mainCategoryTitle);
                mActivity.startActivityForResult(subCategorySelect, TranslateConst.EXTRA_SUB_CATEGORY_SELECT_RESULT);
            }
        }
    }

    @Override
    public void onInit(int status) {
        // Any status other than SUCCESS leaves speech disabled.
        if (status == TextToSpeech.SUCCESS) {
            ttsReady = true;
        } else {
            ttsReady = false;
        }
    }

    /**
     * Speaks the source or target side of a phrase in that side's locale. A language, country or
     * variant level match counts as usable; missing data or an unsupported language goes to
     * updateTTS.
     */
    private void speakPhrase(PresetPhrasesData.PresetPhrases phrase, boolean isSource) {
        if (ttsReady && phrase != null) {
            Locale locale;
            String phrasesString;

            if (isSource) {
                // The chosen side's translate item must be set, because its langCode supplies the
                // locale.
                locale = phrase.sourceTranslateItem.langCode.getLocale();
                phrasesString = phrase.sourceTranslateDesc;
            } else {
                locale = phrase.targetTranslateItem.langCode.getLocale();
                phrasesString = phrase.targetTranslateDesc;
            }

            // isLanguageAvailable returns LANG_AVAILABLE (0) or higher for usable locales and
            // negative values for missing data or unsupported languages, so this comparison splits
            // on the sign.
            if (textToSpeech.isLanguageAvailable(locale) < TextToSpeech.LANG_AVAILABLE) {
                updateTTS();
            } else {
                // Speech already playing is stopped first, and QUEUE_FLUSH also discards anything
                // queued, so only the newest phrase is heard.
                if (textToSpeech.isSpeaking()) {
                    textToSpeech.stop();
                }

                textToSpeech.setLanguage(locale);
                textToSpeech.speak(phrasesString, TextToSpeech.QUEUE_FLUSH, null);
            }
        } else {
            // Reached when the engine is not ready or failed to start, and also when phrase is
            // null.
            Toast.makeText(RioBaseApplication.getContext(), getString(R.string.samsung_tts_initialize), Toast.LENGTH_LONG).show();
        }
    }

    // Capitalizes the first letter of each word of the main category title.
    private String getCapitalizedCategoryTitle() {
        String capitalizedName = null;

        if (!TextUtils.isEmpty(mainCategoryTitle)) {
            StringBuilder nameBuilder = new StringBuilder();
            boolean capitalizeNext = true;
            for (char c : mainCategoryTitle.toCharArray()) {
                c = capitalizeNext ? Character.toUpperCase(c) : Character.toLowerCase(c);
                nameBuilder.append(c);
                // The flag is computed from the character just appended, so the letter after a
                // space, apostrophe, hyphen or slash is raised and every other letter lowered.
                // Example: "eat-OUT menu" becomes "Eat-Out Menu".
                capitalizeNext = (" '-/".indexOf(c) >= 0);
            }

            capitalizedName = nameBuilder.toString();
        }

        // A null or empty title yields an empty string, never null.
        return TextUtils.isEmpty(capitalizedName) ? "" : capitalizedName;
    }

    /**
     * Static entry point that lets code holding a fragment reference call the private speakPhrase.
     */
    public static void speakFor(PresetPhrasesDetailFragment fragment, PresetPhrasesData.PresetPhrases phrasesItem, boolean isSource) {
        fragment.speakPhrase(phrasesItem, isSource);
    }
}
