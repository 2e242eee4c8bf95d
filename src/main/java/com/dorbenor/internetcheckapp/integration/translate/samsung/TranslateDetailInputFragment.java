/*
 * A fragment with a text field and two buttons: one clears the field, the other translates. It
 * reads the side, both languages and any earlier text from its arguments. Translate may first ask
 * for phone-state permission through PermissionUtils; then startTranslate runs a
 * TranslateAsyncTask that is given this fragment as its TranslateListener. onTranslateResult packs
 * the original text, translation, detected language and error into the activity's result and
 * closes the activity, while onTranslateCancel only hides the progress. A new translate or
 * onDestroy cancels the last task if it is still running.
 */
package com.dorbenor.internetcheckapp.integration.translate.samsung;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.customview.CustomEditText;
import com.dorbenor.internetcheckapp.integration.translate.TranslateConst;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.PermissionUtils;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.TranslateDetailPermissionListener;

/**
 * Text input for one side of the translator. The typed text is translated into the other side's
 * language and handed back to the caller (request code 900) with the same extras as the voice
 * input screen.
 */
public class TranslateDetailInputFragment extends BaseFragment implements View.OnClickListener, TranslateListener {
    /**
     * The request code under which the permission listener waits in
     * PermissionUtils.PERMISSION_REQUEST_MAP; another request with 201 would replace it.
     */
    private final int permissionRequestCode = 201;

    private CustomEditText inputView;
    private TranslateConst.RequestType requestType;
    private LangCode sourceLangCode;
    private LangCode targetLangCode;
    /**
     * Starts as "" so onCreateView can put it into the field even without arguments;
     * startTranslate overwrites it with the trimmed input.
     */
    private String originalText = "";
    /**
     * The last task started, kept so a new translate or onDestroy can cancel it.
     */
    private TranslateAsyncTask translateTask;

    /**
     * Static accessors that hand out this fragment's input view and host activity; the three
     * activity getters all return the same mActivity.
     */
    public static CustomEditText getInputView(TranslateDetailInputFragment f) {
        return f.inputView;
    }

    public static Activity getHostActivity(TranslateDetailInputFragment f) {
        return f.mActivity;
    }

    public static Activity getActivityForFinishCheck(TranslateDetailInputFragment f) {
        return f.mActivity;
    }

    public static Activity getDialogActivity(TranslateDetailInputFragment f) {
        return f.mActivity;
    }

    /**
     * Runs once the permission answer is in: translates the text in the input field.
     */
    public static void proceedAfterPermission(TranslateDetailInputFragment f) {
        // Goes straight to startTranslate, so an empty field still sends nothing.
        f.startTranslate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            requestType = (TranslateConst.RequestType) args.getSerializable("request_type");
            sourceLangCode = (LangCode) args.getSerializable("language_code");
            targetLangCode = (LangCode) args.getSerializable("target_language_code");
            // The default "" keeps originalText non-null when the key is absent.
            originalText = args.getString("original_text", "");
        }
        // Without the side and both languages there is nothing to translate.
        if ((requestType == null || sourceLangCode == null || targetLangCode == null) && mActivity != null) {
            mActivity.finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setVisibleCollapsingHeader(true);
        View view = inflater.inflate(R.layout.translate_detail_input_fragment, container, false);
        inputView = (CustomEditText) view.findViewById(R.id.translate_input_text);
        inputView.setText(originalText);
        // Puts the cursor after the restored text.
        inputView.setSelection(inputView.getText().length());
        view.findViewById(R.id.translate_input_del).setOnClickListener(this);
        view.findViewById(R.id.translate).setOnClickListener(this);
        return view;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The screen's own bar (Clear, Translate) stands at the top in place of the toolbar, as on
        // the full-screen result.
        if (getToolbar() != null) {
            getToolbar().setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the task's thread, and a cancelled AsyncTask calls
        // onCancelled instead of onPostExecute.
        if (translateTask != null && translateTask.getStatus() == AsyncTask.Status.RUNNING) {
            translateTask.cancel(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores the tap when ViewUtils.isCanClick returns false.
        if (!ViewUtils.isCanClick())
            return;
        if (v.getId() == R.id.translate_input_del) {
            inputView.setText("");
        } else if (v.getId() == R.id.translate) {
            // The library reads the phone state for its device id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    !PermissionUtils.checkPermission(RioBaseApplication.getContext(), Manifest.permission.READ_PHONE_STATE)) {
                // The listener is stored under permissionRequestCode and is given this fragment,
                // so translating waits for the permission answer.
                PermissionUtils.requestPermissions(this, permissionRequestCode
                        , new String[]{Manifest.permission.READ_PHONE_STATE}
                        , new TranslateDetailPermissionListener(this));
            } else {
                // Reached below Android 6.0, where permissions are granted at install, or when the
                // permission is already held.
                startTranslate();
            }
        }
    }

    /**
     * An empty text is not sent.
     */
    private void startTranslate() {
        // Trims and stores the input, so the result's original_text is the text actually sent: "
        // hi " becomes "hi", and input made only of spaces becomes "" and returns here without
        // showing progress.
        originalText = inputView.getText().toString().trim();
        if (originalText.isEmpty()) {
            return;
        }
        // Cancels a running task first, so at most one task runs at a time.
        if (translateTask != null && translateTask.getStatus() == AsyncTask.Status.RUNNING) {
            translateTask.cancel(true);
        }
        // The progress is hidden again in onTranslateResult or onTranslateCancel.
        showProgress();
        translateTask = new TranslateAsyncTask(this);
        translateTask.execute(originalText, sourceLangCode, targetLangCode);
    }

    @Override
    public void onTranslateResult(String translateText, String detectLangText, String errorText) {
        // The result is RESULT_OK even when errorText is set; the caller reads the error from the
        // error_text extra.
        hideProgressImmediate();
        Intent intent = new Intent();
        intent.putExtra("request_type", requestType);
        intent.putExtra("original_text", originalText);
        intent.putExtra("translate_text", translateText);
        intent.putExtra("error_text", errorText);
        intent.putExtra("detect_lang_text", detectLangText);
        // When mActivity is null, no result is set and nothing is finished.
        if (mActivity != null) {
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
    }

    @Override
    public void onTranslateCancel() {
        hideProgressImmediate();
    }
}
