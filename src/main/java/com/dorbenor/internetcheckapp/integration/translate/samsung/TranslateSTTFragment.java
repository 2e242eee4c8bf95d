/*
 * Records speech through the Samsung speech recognizer, sends the recognized text to a translation
 * task and hands the result back to the hosting activity. The fragment needs three arguments:
 * request type, source language and target language. It finishes the activity when the arguments
 * are absent or incomplete. After the views exist it builds the recognizer and starts listening if
 * the network is up; the button toggles listening by hand. Recognizer callbacks drive the button,
 * status title and progress indicator until onResults starts a TranslateAsyncTask. Its callback
 * puts the texts into an Intent, sets it as the activity result and finishes the activity.
 */
package com.dorbenor.internetcheckapp.integration.translate.samsung;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.translate.TranslateConst;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.samsung.vsf.RecognitionListener;
import com.samsung.vsf.SpeechRecognizer;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.Properties;

import unnamed.TranslateSTTDialogClickListener;

/**
 * One object receives three kinds of callbacks: button clicks, translation results, and recognizer
 * events. They share the recognizer, the button and the current translate task.
 */
public class TranslateSTTFragment extends BaseFragment implements View.OnClickListener, TranslateListener, RecognitionListener {
    private CustomTextView statusTitleView;
    private CustomVoiceRecordView voiceRecordButton;
    /**
     * Set only in onResults, trimmed, and later returned to the caller as the original_text extra.
     */
    private String recognizedText;
    private SpeechRecognizer speechRecognizer;
    private TranslateConst.RequestType requestType;
    private LangCode sourceLangCode;
    private LangCode targetLangCode;
    /**
     * Holds the latest translation; a newer recognition result or onDestroy cancels it if it is
     * still running.
     */
    private TranslateAsyncTask translateTask;
    /**
     * The button gets these as its bounds in onCreateView; onRmsChanged feeds it the current level
     * between them.
     */
    private final int minCount = 10;
    private final int maxCount = 90;
    private boolean isListening = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // All three keys must be present; if any is missing the fields stay null and the check
            // below finishes the activity.
            if (args.containsKey("request_type") && args.containsKey("language_code") && args.containsKey("target_language_code")) {
                this.requestType = (TranslateConst.RequestType) args.getSerializable("request_type");
                this.sourceLangCode = (LangCode) args.getSerializable("language_code");
                this.targetLangCode = (LangCode) args.getSerializable("target_language_code");
            }
            if (this.requestType == null || this.sourceLangCode == null || this.targetLangCode == null) {
                Activity activity = this.mActivity;
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            return;
        }
        Activity activity2 = this.mActivity;
        if (activity2 != null) {
            activity2.finish();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setVisibleCollapsingHeader(true);
        View rootView = inflater.inflate(R.layout.translate_stt_fragment, container, false);
        this.statusTitleView = (CustomTextView) rootView.findViewById(R.id.translate_stt_status_title);
        // These views must exist before onBaseViewCreated runs setupSpeechRecognizer, which
        // updates both of them.
        this.voiceRecordButton = (CustomVoiceRecordView) rootView.findViewById(R.id.translate_stt_button);
        this.voiceRecordButton.setOnClickListener(this);
        this.voiceRecordButton.setMinCount(minCount);
        this.voiceRecordButton.setMaxCount(maxCount);
        return rootView;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreate because the recognizer setup writes to the button and
        // status title inflated in onCreateView.
        setupSpeechRecognizer();
        hideToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops and cancels so the microphone is released in the background; onResume only calls
        // super, so listening does not restart by itself and the user must tap the button again.
        SpeechRecognizer speechRecognizer = this.speechRecognizer;
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
            this.speechRecognizer.cancelRecognition();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the recognizer and cancels a translation still running, so no result is handled
        // for a fragment that is gone.
        super.onDestroy();
        SpeechRecognizer speechRecognizer = this.speechRecognizer;
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        TranslateAsyncTask translateAsyncTask = this.translateTask;
        if (translateAsyncTask != null && translateAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.translateTask.cancel(true);
        }
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick() && view.getId() == R.id.translate_stt_button) {
            if (SBDeviceInfo.isNetworkConnected()) {
                CustomVoiceRecordView customVoiceRecordView = this.voiceRecordButton;
                if (customVoiceRecordView != null) {
                    // The button toggles: if it is recording, stop and wait for results; otherwise
                    // start listening and show the start title.
                    if (customVoiceRecordView.isVoiceOn()) {
                        this.voiceRecordButton.setVoiceState(false);
                        SpeechRecognizer speechRecognizer = this.speechRecognizer;
                        if (speechRecognizer != null) {
                            speechRecognizer.stopListening();
                        }
                        // The progress stays up until onResults, onError or a translate callback
                        // hides it.
                        showProgress();
                        return;
                    }
                    this.voiceRecordButton.setVoiceState(true);
                    SpeechRecognizer speechRecognizer2 = this.speechRecognizer;
                    if (speechRecognizer2 != null) {
                        speechRecognizer2.startListening();
                    }
                    updateStatusTitle(true);
                    return;
                }
                return;
            }
            Activity activity = this.mActivity;
            if (activity != null) {
                // When offline, a notice dialog opens instead of recording; touching outside
                // cannot dismiss it, so the user must press OK.
                Dialog dialog = DialogUtil.alert(activity, RioBaseApplication.getContext().getString(R.string.custom_popup_title_notice), RioBaseApplication.getContext().getString(R.string.network_disconnect_msg), RioBaseApplication.getContext().getString(R.string.custom_popup_btn_ok), new TranslateSTTDialogClickListener(this));
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(false);
                }
            }
            // Recording is also switched off here, so a tap while offline always leaves the button
            // idle.
            this.voiceRecordButton.setVoiceState(false);
            SpeechRecognizer speechRecognizer3 = this.speechRecognizer;
            if (speechRecognizer3 != null) {
                speechRecognizer3.stopListening();
            }
        }
    }

    // Creates the speech recognizer and starts listening when the network is available.
    private void setupSpeechRecognizer() {
        String locale;
        // RMS reporting is turned on so onRmsChanged receives levels for the button display.
        SpeechRecognizer.Config config = new SpeechRecognizer.Config().setIsRMSRequired(true).setIsRecordingRequired(TranslateConst.RECORDING_DONE_IN_SDK);
        // Portuguese is sent as the Brazilian locale; every other language uses its own translate
        // locale code.
        if (LangCode.POR.equals(this.sourceLangCode)) {
            locale = "pt-BR";
        } else {
            locale = this.sourceLangCode.getTranslateLocaleCode();
        }
        config.setLocale(locale);
        new SpeechRecognizer.Config().setUsePLM(false).setIsRMSRequired(true).setTOSAccepted(true, true).setIsPCMDumpRequired(true).setIsSPXDumpRequired(true).setASRDictationModel("dash").setSamplingRate(16000).setIsPartialResultsRequired(false).setIsNoiseSeparationRequired(true).setIsEncodingRequired(TranslateConst.ENCODING_DONE_IN_SDK).setLocale(this.sourceLangCode.getTranslateLocaleCode()).setIsRecordingRequired(TranslateConst.RECORDING_DONE_IN_SDK).setIsSpeechDetectionNotificationRequired(true).setIsSpeechDetectionRequired(TranslateConst.SPEECH_DETECTION_DONE_IN_SDK).setServerDetails("interaction-kr2.samsung-svoice.com", 443, TranslateConst.USE_TLS, TranslateConst.CERT_PATH).setEPDThresholdDuration(750);
        // Only the first config, which holds the RMS flag, recording flag and locale, goes to the
        // recognizer.
        this.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this.mActivity, config);
        this.speechRecognizer.setListener(this);
        if (SBDeviceInfo.isNetworkConnected()) {
            this.speechRecognizer.startListening();
            this.voiceRecordButton.setVoiceState(true);
            updateStatusTitle(true);
            return;
        }
        // Offline at start: the recognizer is stopped and cancelled and the no-detected title is
        // shown, so the user must tap to try again.
        this.speechRecognizer.stopListening();
        this.speechRecognizer.cancelRecognition();
        this.voiceRecordButton.setVoiceState(false);
        updateStatusTitle(false);
    }

    // Hides the toolbar.
    private void hideToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            // GONE, so the toolbar takes no layout space.
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the start title in one color; false shows the no-detected title in another. Both
     * fill in the display name of the source language.
     */
    private void updateStatusTitle(boolean flag) {
        if (flag) {
            this.statusTitleView.setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_62bb46));
            this.statusTitleView.setText(RioBaseApplication.getContext().getString(R.string.samsung_stt_start_title, this.sourceLangCode.getLocale().getDisplayLanguage()));
            return;
        }
        this.statusTitleView.setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_9a9a9a));
        this.statusTitleView.setText(RioBaseApplication.getContext().getString(R.string.samsung_stt_no_detected_title, this.sourceLangCode.getLocale().getDisplayLanguage()));
    }

    @Override
    public void onErrorString(String error) {
    }

    @Override
    public void onReadyForSpeech(Bundle bundle) {
        SBDebugLog.d(TAG, "onReadyForSpeech");
    }

    @Override
    public void onBeginningOfSpeech() {
        SBDebugLog.d(TAG, "onBeginningOfSpeech");
    }

    @Override
    public void onRmsChanged(float v) {
        SBDebugLog.d(TAG, "onRmsChanged::" + v + "dB");
        // The cast truncates, so a level of 42.7 is shown as 42.
        this.voiceRecordButton.setCurrentCount((int) v);
    }

    @Override
    public void onEndOfSpeech() {
        SBDebugLog.d(TAG, "onEndOfSpeech");
        // Same steps as a manual stop: switch the button off, stop listening and show progress
        // until results arrive.
        this.voiceRecordButton.setVoiceState(false);
        SpeechRecognizer speechRecognizer = this.speechRecognizer;
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
        }
        showProgress();
    }

    @Override
    public void onBufferReceived(short[] buffer) {
    }

    @Override
    public void onPartialResults(Properties results) {
        SBDebugLog.d(TAG, "onPartialResults");
    }

    @Override
    public void onResults(Properties results) {
        SBDebugLog.d(TAG, "onResults:::" + results.getProperty("utterance"));
        // A missing utterance falls back to "" and trim removes surrounding spaces, so "  hello "
        // becomes "hello" and text of only spaces counts as empty.
        this.recognizedText = results.getProperty("utterance", "").trim();
        if (!this.recognizedText.isEmpty()) {
            TranslateAsyncTask translateAsyncTask = this.translateTask;
            // Cancels a translation still running so only the newest text can produce a result.
            if (translateAsyncTask != null && translateAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
                this.translateTask.cancel(true);
            }
            this.translateTask = new TranslateAsyncTask(this);
            // Parameters go in the order text, source language, target language.
            this.translateTask.execute(this.recognizedText, this.sourceLangCode, this.targetLangCode);
            return;
        }
        // Nothing was recognized: clear the progress, reset the button and show the no-detected
        // title so the user can tap again.
        hideProgressImmediate();
        this.voiceRecordButton.setVoiceState(false);
        updateStatusTitle(false);
    }

    @Override
    public void onError(String error) {
        // Any recognizer error resets the fragment the same way as an empty result.
        hideProgressImmediate();
        SpeechRecognizer speechRecognizer = this.speechRecognizer;
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
            this.speechRecognizer.cancelRecognition();
        }
        this.voiceRecordButton.setVoiceState(false);
        updateStatusTitle(false);
    }

    @Override
    public void onTranslateResult(String translateText, String detectLangText, String errorText) {
        hideProgressImmediate();
        Intent intent = new Intent();
        // Each extra is added even when null; RESULT_OK is set whatever errorText holds, so the
        // caller must check error_text itself.
        intent.putExtra("request_type", this.requestType);
        intent.putExtra("original_text", this.recognizedText);
        intent.putExtra("translate_text", translateText);
        intent.putExtra("error_text", errorText);
        intent.putExtra("detect_lang_text", detectLangText);
        Activity activity = this.mActivity;
        if (activity != null) {
            // The caller reads the texts from these extras, including the text that was
            // recognized.
            activity.setResult(Activity.RESULT_OK, intent);
            this.mActivity.finish();
        }
    }

    @Override
    public void onTranslateCancel() {
        // Only the progress is hidden; the button and status title keep whatever state they had.
        hideProgressImmediate();
    }
}
