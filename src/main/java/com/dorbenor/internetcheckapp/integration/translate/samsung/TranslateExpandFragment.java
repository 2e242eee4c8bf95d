/*
 * Shows one translated text full screen and can read it aloud with Android TextToSpeech. The
 * arguments supply the text and a TranslateItem whose LangCode gives the speech locale, and a
 * missing bundle or item makes onCreate throw. The engine is created once the view exists, and
 * onInit marks it ready; the speak button works only after that. Speech stops on pause, the engine
 * is shut down on destroy, and the collapse button finishes the host activity.
 */
package com.dorbenor.internetcheckapp.integration.translate.samsung;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * 번역된 결과 풀 스크린 화면
 */
public class TranslateExpandFragment extends BaseFragment implements TextToSpeech.OnInitListener, View.OnClickListener {
    // View Info.
    private CustomTextView translateTextView;
    private View collapseButton;
    private View bookmarkButton;
    private View ttsButton;

    // TTS Info.
    private TextToSpeech tts;
    /**
     * Set only by onInit, and false until the engine reports SUCCESS, so an early tap on the speak
     * button shows a toast instead.
     */
    private boolean ttsReady = false;

    // Intent Info.
    private String translateText;
    private TranslateItem translateItem;

    public TranslateExpandFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 데이터 받아 옴.
        Bundle bundle = getArguments();
        if (bundle == null) {
            throw new IllegalArgumentException("Can not found translateItem.");
        }
        // The text is optional; without this key translateText stays null, and the speak button
        // then does nothing.
        if (bundle.containsKey("translate_text")) {
            translateText = bundle.getString("translate_text", "");
        }
        if (bundle.containsKey("language_code")) {
            // Required: the TranslateItem is read from the "language_code" key, and if the key is
            // absent an IllegalArgumentException is thrown.
            translateItem = (TranslateItem) bundle.getSerializable("language_code");
        } else {
            throw new IllegalArgumentException("Can not found translateItem.");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setVisibleCollapsingHeader(true);

        // 뷰 설정 작업.
        View view = inflater.inflate(R.layout.translate_expand_fragment, container, false);
        translateTextView = (CustomTextView) view.findViewById(R.id.translate_text);
        collapseButton = view.findViewById(R.id.collapse_bt);
        bookmarkButton = view.findViewById(R.id.bookmark_bt);
        ttsButton = view.findViewById(R.id.tts_bt);
        collapseButton.setOnClickListener(this);
        bookmarkButton.setOnClickListener(this);
        ttsButton.setOnClickListener(this);
        // The bookmark button is given this listener but is hidden, and onClick has no branch for
        // it.
        bookmarkButton.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The engine is created before the toolbar is hidden; onInit reports back later, so
        // ttsReady is still false right after this call.
        initTtsAndText();
        hideToolbar();
    }

    @Override
    public void onPause() {
        // Stops any speech when the screen leaves the foreground; the engine itself lives on until
        // onDestroy.
        if (tts != null) {
            tts.stop();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop() ends any speech and shutdown() releases the engine that was created in
        // initTtsAndText().
        if (tts != null) {
            //종료
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public void onClick(View v) {
        // 싱글클릭에 사용되는 기능 설정.
        if (ViewUtils.isCanClick()) {
            if (v.getId() == R.id.tts_bt) {
                if (ttsReady && translateItem != null && tts != null) {
                    // Blank text, such as "   ", is skipped, because trim() leaves it empty.
                    if (translateText != null && !translateText.trim().isEmpty()) {
                        int ttsResult = tts.isLanguageAvailable(translateItem.langCode.getLocale());
                        // LANG_AVAILABLE, LANG_COUNTRY_AVAILABLE and LANG_COUNTRY_VAR_AVAILABLE
                        // speak. Missing data or an unsupported language goes to updateTTS().
                        if (ttsResult < TextToSpeech.LANG_AVAILABLE) {
                            updateTTS();
                        } else {
                            // Any speech already playing is stopped, the locale is set from the
                            // item, and QUEUE_FLUSH replaces anything still queued with this text.
                            if (tts.isSpeaking()) tts.stop();
                            if (translateItem.langCode != null) {
                                tts.setLanguage(translateItem.langCode.getLocale());
                                tts.speak(translateText, TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }
                    }
                } else {
                    // Shown when the engine is not ready, either because it is still starting or
                    // because it failed, or when the item or the engine is missing.
                    Toast.makeText(RioBaseApplication.getContext()
                            , getString(R.string.samsung_tts_initialize), Toast.LENGTH_LONG).show();
                }
            } else if (v.getId() == R.id.collapse_bt) {
                // Collapse closes the whole host activity rather than just this fragment.
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        }
    }

    private void initTtsAndText() {
        // TTS Class instance 생성
        tts = new TextToSpeech(mActivity, this);

        // Translate Result 설정.
        translateTextView.setText(translateText);
    }

    private void hideToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInit(int status) {
        // Any status other than SUCCESS leaves ttsReady false, so the speak button keeps showing
        // the toast.
        if (status == TextToSpeech.SUCCESS) {
            ttsReady = true;
        } else {
            ttsReady = false;
        }
    }
}
