/*
 * Runs a two-pane translator screen: the top pane holds the source language and its text, the
 * bottom pane the target language and its translation. Taps open SubActivity hosting a text-input,
 * speech-input, language-select or expanded-view fragment, passing language codes and text as
 * extras. Results return through onActivityResult under two request codes, which update sourceItem
 * and targetItem, the pane texts and the language codes stored in PreferenceHelper. A TextToSpeech
 * engine, built in initTtsAndLanguages after the views exist, speaks either pane once onInit
 * reports success; it is stopped on pause and shut down on destroy.
 */
package com.dorbenor.internetcheckapp.integration.translate.samsung;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.integration.translate.TranslateConst;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.PermissionUtils;
import com.sec.voiceservice.translatelib.TransErrors;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.TtsProgressListener;
import unnamed.TranslateSubPermissionListener;

/**
 * One instance acts as the engine's init listener and as the click listener for every interactive
 * view, so onInit sets the readiness flag that onClick reads.
 */
public class TranslateSubFragment extends BaseFragment implements TextToSpeech.OnInitListener, View.OnClickListener {
    /**
     * Passed to PermissionUtils.requestPermissions when speech input finds the audio or
     * phone-state permission missing.
     */
    private final int permissionRequestCode = 200;
    /**
     * Utterance ids go into the speak parameters, so progress callbacks can tell whether the top
     * or bottom pane is being read aloud.
     */
    private final String topTtsUtteranceId = "top_tts_speaking";
    private final String bottomTtsUtteranceId = "bottom_tts_speaking";

    private View expandButton, bookmarkButton;
    private View topSttButton, bottomSttButton;
    private View topTtsButton, bottomTtsButton;
    private ScrollView topInputScroll, bottomInputScroll;
    private CustomTextView topInputText, bottomInputText;
    private CustomTextView topLangText, bottomLangText;
    private LinearLayout topLangContainer, bottomLangContainer;
    private Dialog networkDialog;

    /**
     * sourceItem is the top pane's language and targetItem the bottom's. Both are set in
     * initTtsAndLanguages and may later be swapped or replaced in onActivityResult. Most click
     * paths dereference them without a null check, so they must be resolved before the user can
     * tap.
     */
    private TranslateItem sourceItem, targetItem;

    private TextToSpeech tts;
    /**
     * True only after onInit reports SUCCESS for the current engine; reset whenever the engine is
     * rebuilt, and required by both speak buttons.
     */
    private boolean ttsReady = false;

    /**
     * Created with no Looper argument, so it posts to the thread that constructed the fragment.
     */
    private Handler handler = new Handler();

    /**
     * These static accessors give code that holds a fragment reference read access to its private
     * fields and activity.
     */
    public static Handler getHandler(TranslateSubFragment f) {
        return f.handler;
    }

    public static View getTopTtsButton(TranslateSubFragment f) {
        return f.topTtsButton;
    }

    public static View getBottomTtsButton(TranslateSubFragment f) {
        return f.bottomTtsButton;
    }

    public static Activity getParentActivity(TranslateSubFragment f) {
        return f.mActivity;
    }

    public static TranslateItem getSourceItem(TranslateSubFragment f) {
        return f.sourceItem;
    }

    public static TranslateItem getTargetItem(TranslateSubFragment f) {
        return f.targetItem;
    }

    public static Activity getFragmentActivity(TranslateSubFragment f) {
        return f.mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setVisibleCollapsingHeader(true);
        View view = inflater.inflate(R.layout.translate_sub_fragment, container, false);
        expandButton = view.findViewById(R.id.expand_bt);
        bookmarkButton = view.findViewById(R.id.bookmark_bt);
        topTtsButton = view.findViewById(R.id.top_tts_bt);
        bottomTtsButton = view.findViewById(R.id.bottom_tts_bt);
        // INVISIBLE keeps the bookmark button's layout space, and it gets no click listener below.
        bookmarkButton.setVisibility(View.INVISIBLE);
        topSttButton = view.findViewById(R.id.top_select_stt_bt);
        bottomSttButton = view.findViewById(R.id.bottom_select_stt_bt);
        topInputScroll = view.findViewById(R.id.top_select_input_text_scroll);
        bottomInputScroll = view.findViewById(R.id.bottom_select_input_text_scroll);
        topInputText = view.findViewById(R.id.top_select_input_text);
        bottomInputText = view.findViewById(R.id.bottom_select_input_text);
        topLangText = view.findViewById(R.id.top_select_lng_tv);
        bottomLangText = view.findViewById(R.id.bottom_select_lng_tv);
        topLangContainer = view.findViewById(R.id.top_select_lng_container);
        bottomLangContainer = view.findViewById(R.id.bottom_select_lng_container);

        // Every listener is this fragment, and onClick dispatches by view id.
        expandButton.setOnClickListener(this);
        topSttButton.setOnClickListener(this);
        bottomSttButton.setOnClickListener(this);
        topTtsButton.setOnClickListener(this);
        bottomTtsButton.setOnClickListener(this);
        topInputText.setOnClickListener(this);
        bottomInputText.setOnClickListener(this);
        topLangContainer.setOnClickListener(this);
        bottomLangContainer.setOnClickListener(this);

        return view;
    }

    /**
     * Languages are resolved here rather than in onCreateView's caller chain because
     * showSourceLanguage and showTargetLanguage write into the label views bound there.
     */
    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        initTtsAndLanguages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TranslateConst.RequestType type = null;
        // 900: text or speech input result, 902: language selection result
        if (requestCode == TranslateConst.EXTRA_TEXT_RESULT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.containsKey("request_type")) {
                        type = (TranslateConst.RequestType) bundle.getSerializable("request_type");
                    }
                    if (type != null) {
                        // Each extra falls back to an empty string, so the code below treats a
                        // missing key and an empty value alike.
                        String originalText = "";
                        if (bundle.containsKey("original_text"))
                            originalText = bundle.getString("original_text", "");
                        String translateText = "";
                        if (bundle.containsKey("translate_text"))
                            translateText = bundle.getString("translate_text", "");
                        String errorCode = "";
                        if (bundle.containsKey("error_text"))
                            errorCode = bundle.getString("error_text", "");
                        String detectedLanguageCode = "";
                        if (bundle.containsKey("detect_lang_text"))
                            detectedLanguageCode = bundle.getString("detect_lang_text", "");

                        // Text typed or spoken in the bottom pane is in the target language, so
                        // the pair is reordered before the texts are placed. For example, with
                        // source KOR and target ENG, if KOR is among ENG's supported partners the
                        // items swap: the top becomes ENG holding the input and the bottom becomes
                        // KOR holding the translation. If KOR is not supported, the top becomes
                        // ENG and the bottom becomes ENG's first supported language, with a toast.
                        // An empty list leaves the pair unchanged.
                        if (!TranslateConst.RequestType.SOURCE.equals(type)) {
                            // Input came from the target side: swap the languages if the pair is supported
                            boolean needChange = false;
                            LangCode pairLanguage = targetItem.langCode;
                            LangCode[] languages = TranslateConst.getSupportedLanguage(pairLanguage);
                            if (languages.length > 0) {
                                for (LangCode temp : languages) {
                                    if (temp.equals(sourceItem.langCode)) {
                                        needChange = true;
                                    }
                                }
                                if (needChange) {
                                    TranslateItem temp = sourceItem;
                                    sourceItem = targetItem;
                                    targetItem = temp;
                                } else {
                                    sourceItem = targetItem;
                                    targetItem = new TranslateItem(languages[0].getLocale().getDisplayName(), languages[0]);
                                    Toast.makeText(RioBaseApplication.getContext(), R.string.samsung_translate_change_support_language_message, Toast.LENGTH_LONG).show();
                                }
                                topLangText.setText(sourceItem.langName);
                                bottomLangText.setText(targetItem.langName);
                                // Both codes are stored so the reordered pair is restored the next
                                // time initTtsAndLanguages runs.
                                PreferenceHelper.getInstance().setSTranslatorSourceLanguageCode(sourceItem.langCode.getTranslateLocaleCode());
                                PreferenceHelper.getInstance().setSTranslatorTargetLanguageCode(targetItem.langCode.getTranslateLocaleCode());
                            }
                        }

                        // Lower-casing uses each pane's own locale after any swap, so
                        // locale-specific casing rules apply to the right language.
                        topInputText.setText(originalText.toLowerCase(sourceItem.langCode.getLocale()));
                        bottomInputText.setText(translateText.toLowerCase(targetItem.langCode.getLocale()));
                        // A code matching a TransErrors entry is shown as that entry's message; an
                        // unmatched code is shown as the raw string. An IllegalArgumentException
                        // is logged, and the raw code is shown as well.
                        if (!errorCode.isEmpty()) {
                            String error = errorCode;
                            try {
                                for (TransErrors temp : TransErrors.values()) {
                                    if (temp.getCode().equals(error)) {
                                        error = temp.getMessage();
                                        break;
                                    }
                                }
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(mActivity, error, Toast.LENGTH_LONG).show();
                        }
                        if (!detectedLanguageCode.isEmpty()) {
                        }
                    }
                }
            }
        } else if (requestCode == TranslateConst.EXTRA_LANGUAGE_SELECT_RESULT && resultCode == Activity.RESULT_OK) {
            // The language picker's result replaces one side of the pair; it is ignored unless
            // both the request type and the chosen item are present.
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.containsKey("request_type")) {
                        type = (TranslateConst.RequestType) bundle.getSerializable("request_type");
                    }
                    TranslateItem item = null;
                    if (bundle.containsKey("language_code"))
                        item = (TranslateItem) bundle.getSerializable("language_code");
                    if (item != null && type != null) {
                        if (TranslateConst.RequestType.SOURCE.equals(type)) {
                            sourceItem = item;
                            showSourceLanguage(sourceItem);
                            PreferenceHelper.getInstance().setSTranslatorSourceLanguageCode(sourceItem.langCode.getTranslateLocaleCode());
                            // needChange starts true and is cleared only if the current target is
                            // among the new source's supported languages. When it stays true, the
                            // target becomes the first supported language and the bottom text is
                            // cleared. An empty supported list skips this, leaving the target as
                            // it was.
                            boolean needChange = true;
                            LangCode pairLanguage = sourceItem.langCode;
                            LangCode[] languages = TranslateConst.getSupportedLanguage(pairLanguage);
                            if (languages.length > 0) {
                                for (LangCode temp : languages) {
                                    if (temp.equals(targetItem.langCode)) {
                                        needChange = false;
                                    }
                                }
                                if (needChange) {
                                    targetItem = new TranslateItem(languages[0].getLocale().getDisplayName(), languages[0]);
                                    Toast.makeText(RioBaseApplication.getContext(), R.string.samsung_translate_change_support_language_message, Toast.LENGTH_LONG).show();
                                    showTargetLanguage(targetItem);
                                    PreferenceHelper.getInstance().setSTranslatorTargetLanguageCode(targetItem.langCode.getTranslateLocaleCode());
                                    bottomInputText.setText("");
                                }
                            }
                        } else if (TranslateConst.RequestType.TARGET.equals(type)) {
                            // As above, the old translation is not left under another language's label.
                            if (!item.langCode.equals(targetItem.langCode)) bottomInputText.setText("");
                            // The new target is not checked against the source's supported list
                            // here, because openLanguageSelect offers only supported targets when
                            // that list is non-empty.
                            targetItem = item;
                            showTargetLanguage(targetItem);
                            PreferenceHelper.getInstance().setSTranslatorTargetLanguageCode(targetItem.langCode.getTranslateLocaleCode());
                        }
                    }
                }
            }
        } else {
            // Other request codes, including those this fragment did not start, go to
            // BaseFragment.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        // Speech stops when the fragment leaves the foreground, but the engine is kept for reuse
        // after resume.
        if (tts != null) tts.stop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // shutdown releases the engine, after which it cannot speak again. Dismissing a showing
        // dialog keeps it from outliving the activity window it was built on.
        super.onDestroy();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (networkDialog != null && networkDialog.isShowing()) networkDialog.dismiss();
    }


    @Override
    public void onInit(int status) {
        // The engine calls this asynchronously after construction. Any non-SUCCESS status leaves
        // both speak buttons showing the initialize toast until initTtsAndLanguages builds a new
        // engine.
        if (status == TextToSpeech.SUCCESS) {
            ttsReady = true;
        } else {
            ttsReady = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isCanClick())
            return;
        // Top-pane ids act on the SOURCE side and bottom-pane ids on the TARGET side; each helper
        // uses the request type to choose which language goes first in its extras.
        int id = v.getId();
        if (id == R.id.top_select_stt_bt) {
            startSttInput(TranslateConst.RequestType.SOURCE);
        } else if (id == R.id.bottom_select_stt_bt) {
            startSttInput(TranslateConst.RequestType.TARGET);
        } else if (id == R.id.top_select_lng_container) {
            openLanguageSelect(TranslateConst.RequestType.SOURCE);
        } else if (id == R.id.bottom_select_lng_container) {
            openLanguageSelect(TranslateConst.RequestType.TARGET);
        } else if (id == R.id.top_select_input_text) {
            openTextInput(TranslateConst.RequestType.SOURCE);
        } else if (id == R.id.bottom_select_input_text) {
            openTextInput(TranslateConst.RequestType.TARGET);
        } else if (id == R.id.expand_bt) {
            openExpandedTranslation();
        } else if (id == R.id.bookmark_bt) {

        } else if (id == R.id.top_tts_bt) {
            // Speaking needs a ready engine and a resolved language, and the user is told when
            // either is missing. Blank pane text is ignored without a message.
            if (!ttsReady || sourceItem == null || tts == null) {
                Toast.makeText(RioBaseApplication.getContext(), getString(R.string.samsung_tts_initialize), Toast.LENGTH_LONG).show();
                return;
            }
            if (topInputText == null || topInputText.getText().toString().trim().isEmpty()) return;
            // Any language, country or variant level match lets speech go ahead. Missing data or
            // an unsupported language goes to updateTTS() instead of speaking.
            if (tts.isLanguageAvailable(sourceItem.langCode.getLocale()) < TextToSpeech.LANG_AVAILABLE) {
                updateTTS();
                return;
            }
            // Stopping first ends the other pane's utterance; QUEUE_FLUSH below also drops
            // anything still queued.
            if (tts.isSpeaking()) {
                tts.stop();
            }
            if (sourceItem.langCode != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, topTtsUtteranceId);


                // One engine serves both panes, so its language is reset on every tap before
                // speaking.
                tts.setLanguage(sourceItem.langCode.getLocale());
                tts.speak(topInputText.getText().toString().trim(), TextToSpeech.QUEUE_FLUSH, params);
            }
        } else if (id == R.id.bottom_tts_bt) {
            // Mirrors the top branch, using the target language, the bottom text and the bottom
            // utterance id.
            if (!ttsReady || targetItem == null || tts == null) {
                Toast.makeText(RioBaseApplication.getContext(), getString(R.string.samsung_tts_initialize), Toast.LENGTH_LONG).show();
                return;
            }
            if (bottomInputText == null || bottomInputText.getText().toString().trim().isEmpty())
                return;
            if (tts.isLanguageAvailable(targetItem.langCode.getLocale()) < TextToSpeech.LANG_AVAILABLE) {
                updateTTS();
                return;
            }
            if (tts.isSpeaking()) {
                tts.stop();
            }
            if (targetItem.langCode != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, bottomTtsUtteranceId);

                tts.setLanguage(targetItem.langCode.getLocale());
                tts.speak(bottomInputText.getText().toString().trim(), TextToSpeech.QUEUE_FLUSH, params);
            }
        }
    }

    private void initTtsAndLanguages() {
        // Any earlier engine is stopped and shut down before a new one is created, and the
        // readiness flag is cleared until the new engine's onInit arrives.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            ttsReady = false;
        }
        tts = new TextToSpeech(mActivity, this);
        // The progress listener is given this fragment, and the utterance ids set in onClick come
        // back to it.
        tts.setOnUtteranceProgressListener(new TtsProgressListener(this));
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
        String preferSourceCode = preferenceHelper.getSTranslatorSourceLanguageCode();
        String preferTargetCode = preferenceHelper.getSTranslatorTargetLanguageCode();
        // With no stored source, or one that names no language, the app language is used only if it
        // is ENG, FRA, ESP, KOR, JPN or CHN. Any other language gives POR. The chosen source is
        // stored at once.
        if (preferSourceCode.isEmpty() || TranslateConst.getTranslateItemFromTranslateCode(preferSourceCode) == null) {
            String code = preferenceHelper.getLanguageInfo();
            if (!LangCode.ENG.getCode().equals(code) && !LangCode.FRA.getCode().equals(code) && !LangCode.ESP.getCode().equals(code) && !LangCode.KOR.getCode().equals(code) && !LangCode.JPN.getCode().equals(code) && !LangCode.CHN.getCode().equals(code)) {
                sourceItem = TranslateConst.getTranslateItemFromLangCode(LangCode.POR.getCode());
            } else {
                // Example: with nothing stored and app language KOR, the source becomes KOR; with
                // an app language outside the six, it becomes POR, and the target rule below then
                // yields ENG.
                sourceItem = TranslateConst.getTranslateItemFromLangCode(code);
            }
            preferenceHelper.setSTranslatorSourceLanguageCode(sourceItem.langCode.getTranslateLocaleCode());
        } else {
            // A stored source code that resolves to an item is used as is, without re-storing it.
            sourceItem = TranslateConst.getTranslateItemFromTranslateCode(preferSourceCode);
        }
        // When no target is stored, it becomes ENG if the resolved source has the POR translate
        // code, and POR otherwise.
        if (preferTargetCode.isEmpty()) {
            if (sourceItem != null && LangCode.POR.getTranslateLocaleCode().equals(sourceItem.langCode.getTranslateLocaleCode())) {
                targetItem = TranslateConst.getTranslateItemFromLangCode(LangCode.ENG.getCode());
            } else {
                targetItem = TranslateConst.getTranslateItemFromLangCode(LangCode.POR.getCode());
            }
            preferenceHelper.setSTranslatorTargetLanguageCode(targetItem.langCode.getTranslateLocaleCode());
        } else {
            // A stored target code that names no language falls back to the source's first
            // supported language, which is then stored. If that list is empty, targetItem stays
            // null and the bottom label is blanked.
            targetItem = TranslateConst.getTranslateItemFromTranslateCode(preferTargetCode);
            if (targetItem == null) {
                LangCode[] languages = TranslateConst.getSupportedLanguage(sourceItem.langCode);
                if (languages.length > 0) {
                    targetItem = new TranslateItem(languages[0].getLocale().getDisplayName(), languages[0]);
                    preferenceHelper.setSTranslatorTargetLanguageCode(targetItem.langCode.getTranslateLocaleCode());
                }
            }
        }
        // Both labels are refreshed at the end, so a null item shows as an empty label instead of
        // throwing.
        showSourceLanguage(sourceItem);
        showTargetLanguage(targetItem);
    }

    /**
     * The null branch exists because initialization can leave an item unresolved.
     */
    private void showSourceLanguage(TranslateItem sourceLng) {
        if (sourceLng != null) {
            topLangText.setText(sourceLng.langName);
        } else {
            topLangText.setText("");
        }
    }

    private void showTargetLanguage(TranslateItem targetLng) {
        if (targetLng != null) {
            bottomLangText.setText(targetLng.langName);
        } else {
            bottomLangText.setText("");
        }
    }

    /**
     * Text entry needs the network; without it only the shared notice dialog appears.
     * language_code is always the tapped pane's language and target_language_code is the other
     * pane's. original_text carries that pane's current trimmed text. The result returns under
     * EXTRA_TEXT_RESULT.
     */
    private void openTextInput(TranslateConst.RequestType type) {
        if (SBDeviceInfo.isNetworkConnected()) {
            Intent intent = new Intent(mActivity, SubActivity.class);
            intent.putExtra("fragmentName", TranslateDetailInputFragment.class.getCanonicalName());
            intent.putExtra("request_type", type);
            if (TranslateConst.RequestType.SOURCE.equals(type)) {
                intent.putExtra("language_code", sourceItem.langCode);
                intent.putExtra("target_language_code", targetItem.langCode);
                intent.putExtra("original_text", topInputText.getText().toString().trim());
            } else {
                intent.putExtra("language_code", targetItem.langCode);
                intent.putExtra("target_language_code", sourceItem.langCode);
                intent.putExtra("original_text", bottomInputText.getText().toString().trim());
            }
            mActivity.startActivityForResult(intent, TranslateConst.EXTRA_TEXT_RESULT);
        } else {
            showNetworkDialog();
        }
    }

    /**
     * Language selection works offline. For the source side no list is sent, so any language can
     * be picked and onActivityResult then repairs the target if needed.
     */
    private void openLanguageSelect(TranslateConst.RequestType type) {
        Intent intent = new Intent(mActivity, SubActivity.class);
        intent.putExtra("fragmentName", LanguagesSelectFragment.class.getCanonicalName());
        intent.putExtra("request_type", type);
        if (TranslateConst.RequestType.SOURCE.equals(type)) {
            intent.putExtra("language_code", sourceItem.langCode);
        } else {
            intent.putExtra("language_code", targetItem.langCode);
        }
        if (TranslateConst.RequestType.TARGET.equals(type)) {
            // The list follows the order of getSupportedLanguage and takes the first
            // LANGUAGE_CODE_LIST entry for each code. Codes with no entry are skipped, and the
            // extra is omitted when nothing matched.
            ArrayList<TranslateItem> supportList = new ArrayList<TranslateItem>();
            LangCode[] languages = TranslateConst.getSupportedLanguage(sourceItem.langCode);
            if (languages.length > 0) {
                for (LangCode temp : languages) {
                    for (int i = 0; i < TranslateConst.LANGUAGE_CODE_LIST.size(); i++) {
                        TranslateItem item = TranslateConst.LANGUAGE_CODE_LIST.get(i);
                        if (item.langCode.equals(temp)) {
                            supportList.add(item);
                            break;
                        }
                    }
                }
            }
            if (supportList.size() > 0)
                intent.putExtra("support_language_list", supportList);
        }

        mActivity.startActivityForResult(intent, TranslateConst.EXTRA_LANGUAGE_SELECT_RESULT);
    }

    private void startSttInput(TranslateConst.RequestType type) {
        if (SBDeviceInfo.isNetworkConnected()) {
            // From Android M onward both permissions are runtime permissions. If either is
            // missing, both are requested and the request type is handed to
            // TranslateSubPermissionListener, and this call opens no screen. Below M the
            // permission check is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    (!PermissionUtils.checkPermission(RioBaseApplication.getContext(), Manifest.permission.RECORD_AUDIO)
                            || !PermissionUtils.checkPermission(RioBaseApplication.getContext(), Manifest.permission.READ_PHONE_STATE))) {
                PermissionUtils.requestPermissions(this, permissionRequestCode
                        , new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE}
                        , new TranslateSubPermissionListener(this, type));
            } else {
                // Speech input uses the same extras convention and the same result code as text
                // input, so onActivityResult handles both alike.
                Intent intent = new Intent(mActivity, SubActivity.class);
                intent.putExtra("fragmentName", TranslateSTTFragment.class.getCanonicalName());
                intent.putExtra("request_type", type);
                if (TranslateConst.RequestType.SOURCE.equals(type)) {
                    intent.putExtra("language_code", sourceItem.langCode);
                    intent.putExtra("target_language_code", targetItem.langCode);
                } else {
                    intent.putExtra("language_code", targetItem.langCode);
                    intent.putExtra("target_language_code", sourceItem.langCode);
                }
                mActivity.startActivityForResult(intent, TranslateConst.EXTRA_TEXT_RESULT);
            }
        } else {
            showNetworkDialog();
        }
    }

    /**
     * Unlike the other screens, this one gets the whole TranslateItem under language_code and the
     * untrimmed translation. It is started without a result, so nothing returns to
     * onActivityResult.
     */
    private void openExpandedTranslation() {
        Intent intent = new Intent(mActivity, SubActivity.class);
        intent.putExtra("fragmentName", TranslateExpandFragment.class.getCanonicalName());
        intent.putExtra("language_code", targetItem);
        intent.putExtra("translate_text", bottomInputText.getText().toString());
        mActivity.startActivity(intent);
    }

    /**
     * The dialog is built once and reused, and the isShowing check keeps repeated offline taps
     * from stacking it; nothing happens while no activity is attached.
     */
    private void showNetworkDialog() {
        if (mActivity != null) {
            if (networkDialog == null) {
                networkDialog = DialogUtil.alert(mActivity, RioBaseApplication.getContext().getString(R.string.custom_popup_title_notice), RioBaseApplication.getContext().getString(R.string.network_disconnect_msg), RioBaseApplication.getContext().getString(R.string.custom_popup_btn_ok));
            }
            if (!networkDialog.isShowing()) networkDialog.show();
        }
    }
}
