/*
 * Lets the user pick a source and a target language for preset phrases and shows the phrase
 * categories in a list. initLanguages runs once the view exists. It restores both languages from
 * preferences, falls back to defaults that it saves at once, displays their names and starts a
 * background load. Tapping either language name opens a language picker, whose result replaces
 * that side, saves it and reloads. Each load cancels any running one, onDestroy cancels the last,
 * and category rows toggle open through onCategoryClick.
 */
package com.dorbenor.internetcheckapp.integration.translate.samsung;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.translate.TranslateConst;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.PresetPhrasesCategoryAdapter;
import unnamed.PresetPhrasesLoadTask;

/**
 * Also serves as the category-click listener of the adapter built in initLanguages.
 */
public class PresetPhrasesSubFragment extends BaseFragment implements View.OnClickListener, ICategoryClickListener {

    private RecyclerView recyclerView;
    private PresetPhrasesCategoryAdapter categoryAdapter;

    /**
     * Current languages, set by initLanguages and onActivityResult and read by openLanguageSelect
     * and the static getters.
     */
    private TranslateItem sourceItem;
    private TranslateItem targetItem;

    private CustomTextView sourceLangText;
    private CustomTextView targetLangText;

    /**
     * Latest category load; loadCategories replaces it after cancelling one that is still running.
     */
    private PresetPhrasesLoadTask loadTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setVisibleCollapsingHeader(true);

        View rootView = inflater.inflate(R.layout.translate_preset_phrases_layout, container, false);

        sourceLangText = (CustomTextView) rootView.findViewById(R.id.left_select_lng_tv);
        targetLangText = (CustomTextView) rootView.findViewById(R.id.right_select_lng_tv);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(false);
        sourceLangText.setOnClickListener(this);
        targetLangText.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        // initLanguages needs recyclerView and both text views, so it runs only after onCreateView
        // has bound them.
        initLanguages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running load is cancelled with interruption allowed, and the reference is dropped so
        // this field no longer holds the task.
        if (loadTask != null) {
            if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                loadTask.cancel(true);
            }
            loadTask = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the picker opened by openLanguageSelect; other request codes or a cancelled
        // result are ignored.
        if (requestCode == TranslateConst.EXTRA_LANGUAGE_SELECT_RESULT && resultCode == Activity.RESULT_OK) {

            if (data != null) {

                Bundle bundle = data.getExtras();

                if (bundle != null) {

                    // Both the side and the chosen item must be present to change a language.
                    // Otherwise nothing is stored, but categories are still reloaded below.
                    TranslateConst.RequestType requestType = null;
                    if (bundle.containsKey("request_type")) {
                        requestType = (TranslateConst.RequestType) bundle.getSerializable("request_type");
                    }

                    TranslateItem languageItem = null;
                    if (bundle.containsKey("language_code")) {
                        languageItem = (TranslateItem) bundle.getSerializable("language_code");
                    }

                    if (languageItem != null && requestType != null) {
                        // Only SOURCE and TARGET are handled. For the chosen side, the field, its
                        // label and its saved preference are updated together so the three stay in
                        // step.
                        if (TranslateConst.RequestType.SOURCE.equals(requestType)) {
                            sourceItem = languageItem;

                            showSourceLanguage(languageItem);
                            // The translate locale code is stored, and initLanguages reads
                            // it back through getTranslateItemFromTranslateCode.
                            PreferenceHelper.getInstance().setSTranslatorPresetSourceLanguageCode(languageItem.langCode.getTranslateLocaleCode());
                        } else if (TranslateConst.RequestType.TARGET.equals(requestType)) {
                            targetItem = languageItem;

                            showTargetLanguage(languageItem);
                            PreferenceHelper.getInstance().setSTranslatorPresetTargetLanguageCode(languageItem.langCode.getTranslateLocaleCode());
                        }
                    }

                    // Reloads for every OK result that carries extras, whether or not a language
                    // changed.
                    loadCategories();
                }
            }
        }
    }

    private void initLanguages() {
        // The adapter starts empty and receives this fragment as its category-click listener.
        categoryAdapter = new PresetPhrasesCategoryAdapter(mActivity, this);
        recyclerView.setAdapter(categoryAdapter);

        String sourceLangCode = PreferenceHelper.getInstance().getSTranslatorPresetSourceLanguageCode();
        String targetLangCode = PreferenceHelper.getInstance().getSTranslatorPresetTargetLanguageCode();

        // An empty code means nothing is saved yet, and a code that names no language counts the
        // same. The app language is used if it is one of the six listed, otherwise Portuguese,
        // and the default is saved at once.
        if (sourceLangCode.isEmpty() || TranslateConst.getTranslateItemFromTranslateCode(sourceLangCode) == null) {
            String presetLangCode = PreferenceHelper.getInstance().getLanguageInfo();

            if (LangCode.ENG.getCode().equals(presetLangCode)
                    || LangCode.FRA.getCode().equals(presetLangCode)
                    || LangCode.ESP.getCode().equals(presetLangCode)
                    || LangCode.KOR.getCode().equals(presetLangCode)
                    || LangCode.JPN.getCode().equals(presetLangCode)
                    || LangCode.CHN.getCode().equals(presetLangCode)) {
                // Example: an app language equal to LangCode.FRA's code gives a French source,
                // while an app language outside the six gives Portuguese.
                sourceItem = TranslateConst.getTranslateItemFromLangCode(presetLangCode);
            } else {
                sourceItem = TranslateConst.getTranslateItemFromLangCode(LangCode.POR.getCode());
            }

            // Saving at once means the next run reads this code back through the else branch
            // instead of recomputing a default.
            PreferenceHelper.getInstance().setSTranslatorPresetSourceLanguageCode(sourceItem.langCode.getTranslateLocaleCode());
        } else {
            sourceItem = TranslateConst.getTranslateItemFromTranslateCode(sourceLangCode);
        }

        if (targetLangCode.isEmpty() || TranslateConst.getTranslateItemFromTranslateCode(targetLangCode) == null) {
            // Default target is English when the source is Portuguese, otherwise Portuguese.
            if (sourceItem != null && LangCode.POR.getTranslateLocaleCode().equals(sourceItem.langCode.getTranslateLocaleCode())) {
                // With a Portuguese source this keeps both sides from being Portuguese. Example: a
                // first run with an unlisted app language gives source Portuguese and target
                // English, while French gives French and Portuguese.
                targetItem = TranslateConst.getTranslateItemFromLangCode(LangCode.ENG.getCode());
            } else {
                targetItem = TranslateConst.getTranslateItemFromLangCode(LangCode.POR.getCode());
            }

            PreferenceHelper.getInstance().setSTranslatorPresetTargetLanguageCode(targetItem.langCode.getTranslateLocaleCode());
        } else {
            targetItem = TranslateConst.getTranslateItemFromTranslateCode(targetLangCode);
        }

        // A null item shows an empty label.
        showSourceLanguage(sourceItem);
        showTargetLanguage(targetItem);

        loadCategories();
    }

    private void showSourceLanguage(TranslateItem item) {
        if (item != null) {
            sourceLangText.setText(item.langName);
        } else {
            sourceLangText.setText("");
        }
    }

    private void showTargetLanguage(TranslateItem item) {
        if (item != null) {
            targetLangText.setText(item.langName);
        } else {
            targetLangText.setText("");
        }
    }

    private void loadCategories() {
        // Only one load runs at a time: a running task is cancelled before a fresh one starts, and
        // a new instance is needed because an AsyncTask can execute only once.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }

        loadTask = new PresetPhrasesLoadTask(this, null);
        loadTask.execute();
    }

    private void openLanguageSelect(TranslateConst.RequestType requestType) {
        Intent languageIntent = new Intent(mActivity, SubActivity.class);
        languageIntent.putExtra("fragmentName", LanguagesSelectFragment.class.getCanonicalName());
        // The picker is told that it serves preset phrases and which side it is choosing for.
        // request_type is then read back from its result in onActivityResult.
        languageIntent.putExtra("is_preset_phrases", true);
        languageIntent.putExtra("request_type", requestType);

        if (TranslateConst.RequestType.SOURCE.equals(requestType)) {
            // Sends the side's current LangCode, relying on initLanguages having set the item.
            languageIntent.putExtra("language_code", sourceItem.langCode);
        } else {
            languageIntent.putExtra("language_code", targetItem.langCode);
        }

        // The result arrives in onActivityResult under
        // TranslateConst.EXTRA_LANGUAGE_SELECT_RESULT.
        mActivity.startActivityForResult(languageIntent, TranslateConst.EXTRA_LANGUAGE_SELECT_RESULT);
    }

    @Override
    public void onClick(View view) {
        // ViewUtils.isCanClick gates both language labels, so a rejected tap opens nothing.
        if (ViewUtils.isCanClick()) {
            int id = view.getId();

            if (id == R.id.left_select_lng_tv) {
                openLanguageSelect(TranslateConst.RequestType.SOURCE);
            } else if (id == R.id.right_select_lng_tv) {
                openLanguageSelect(TranslateConst.RequestType.TARGET);
            }
        }
    }

    @Override
    public void onCategoryClick(PresetPhrasesData data, int position) {
        if (categoryAdapter != null) {
            // Flips the open flag on the category object passed in, then rebinds just the row at
            // position; before initLanguages builds the adapter, nothing happens. Example: a
            // category, open by default, becomes closed on the first tap.
            data.isCategoryOpen = !data.isCategoryOpen;

            categoryAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Static accessors expose these private fields to code that holds a fragment reference.
     */
    public static TranslateItem getSourceItem(PresetPhrasesSubFragment fragment) {
        return fragment.sourceItem;
    }

    public static TranslateItem getTargetItem(PresetPhrasesSubFragment fragment) {
        return fragment.targetItem;
    }

    public static PresetPhrasesCategoryAdapter getCategoryAdapter(PresetPhrasesSubFragment fragment) {
        return fragment.categoryAdapter;
    }

    public static RecyclerView getRecyclerView(PresetPhrasesSubFragment fragment) {
        return fragment.recyclerView;
    }
}
