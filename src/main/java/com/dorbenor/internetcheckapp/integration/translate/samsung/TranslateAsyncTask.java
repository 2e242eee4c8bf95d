/*
 * Runs one translation off the UI thread with the Translate library and reports the outcome to a
 * TranslateListener. execute() takes three arguments in order: the source text, the source
 * LangCode and the target LangCode. The result array is read by index: 0 is the translated text, 1
 * is the detected language and 2 is an error message.
 */
package com.dorbenor.internetcheckapp.integration.translate.samsung;

import android.os.AsyncTask;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.translate.TranslateConst;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.sec.voiceservice.translatelib.Translate;

/**
 * translate 라이브러리와 연동해서 번역 결과값을 읽어들임.
 */
public class TranslateAsyncTask extends AsyncTask<Object, Void, String[]> {
    private Translate translator;
    private TranslateListener listener;

    public TranslateAsyncTask(TranslateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        // Created on the UI thread before doInBackground runs, so doInBackground and onCancelled
        // share the same instance.
        this.translator = new Translate(true);
    }

    @Override
    protected String[] doInBackground(Object... param) {
        // 번역시 사용될 데이터 전달 받음.
        String textOriginal = "";
        // Each argument is cast without a type check, so a value of another type in any slot
        // throws ClassCastException.
        if (param[0] != null) {
            textOriginal = (String) param[0];
        }
        LangCode ln1 = null;
        if (param[1] != null) {
            ln1 = (LangCode) param[1];
        }
        LangCode ln2 = null;
        if (param[2] != null) {
            ln2 = (LangCode) param[2];
        }

        // 번역시 사용될 데이터 정상 여부 체크.
        String[] params = new String[3];
        if (ln1 != null && ln2 != null) {
            LangCode[] supportedLn = TranslateConst.getSupportedLanguage(ln1);
            // If the source has no supported targets, none of the slots of params are filled, and
            // the listener later receives three empty strings.
            if (supportedLn.length > 0) {
                boolean contain = false;
                for (LangCode supportedLnCodes : supportedLn) {
                    if (supportedLnCodes.equals(ln2)) {
                        contain = true;
                        break;
                    }
                }

                // When the requested target is not among the languages supported for the source,
                // the first supported language replaces it, so a translation is still attempted.
                if (!contain) {
                    ln2 = supportedLn[0];
                }

                return translator.execute(textOriginal, ln1.getTranslateLocaleCode()
                        , ln2.getTranslateLocaleCode(), "YOUR_TRANSLATE_CP_ID", "1"
                        , RioBaseApplication.getContext());
            }
        } else {
            // If either language is missing, the original text goes back in slot 0 and a fixed
            // error text in slot 2, with slot 1 left null.
            params[0] = textOriginal;
            params[2] = "에러발생";
        }

        return params;
    }

    @Override
    protected void onPostExecute(String[] translateResults) {
        // 번역 성공 및 에러 발생에 따른 콜백 전달.
        String translateText = "";
        String detectLangText = "";
        String errorText = "";
        // Each null slot becomes an empty string, so the listener never receives null.
        if (translateResults[0] != null) {
            translateText = translateResults[0];
        }

        if (translateResults[1] != null) {
            detectLangText = translateResults[1];
        }

        if (translateResults[2] != null) {
            errorText = translateResults[2];
        }

        if (listener != null) {
            listener.onTranslateResult(translateText, detectLangText, errorText);
        }
        // The reference is dropped once the result is delivered, so a later onCancelled finds
        // nothing to cancel.
        translator = null;
    }

    @Override
    protected void onCancelled() {
        // 번역 취소됨.
        if (listener != null) {
            listener.onTranslateCancel();
        }
        // The listener is told first, and the library call is cancelled only while isExecuting()
        // reports true.
        if (translator != null && translator.isExecuting()) {
            translator.cancel();
            translator = null;
        }
    }
}
