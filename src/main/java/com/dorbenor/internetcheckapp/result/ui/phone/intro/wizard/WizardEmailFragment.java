/*
 * Email entry step shown in the wizard, on a settings sub-screen or as a tablet popup; the typed
 * address is validated, stored in preferences and posted to the server when it has changed.
 * onCreateView chooses the layout, and the header, label and toolbar setup, from the device type,
 * the popup argument and the host activity's type. It also prefills the stored email. The static
 * helpers give the listener classes access to the edit field, the delete button, keyboard hiding
 * and saving. Leaving goes through saveEmailAndFinish, either from the SubActivity back key
 * registered in onAttach or from those helpers, and the host is closed only when the address is
 * valid.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomEditText;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.ReqBaseBody;

import unnamed.WizardEmailNextClickListener;
import unnamed.WizardEmailEditorActionListener;
import unnamed.WizardEmailTextWatcher;
import unnamed.WizardEmailSubmitClickListener;

public class WizardEmailFragment extends BaseFragment implements View.OnClickListener, SubActivity.OnKeyBackPressedListener {

    private CustomEditText emailEditText;
    private RelativeLayout deleteButton;

    /**
     * Holds the typed text only while onConfigurationChanged swaps the layout.
     */
    private String savedEmail;

    private TextWatcher emailWatcher = new WizardEmailTextWatcher(this);

    // callback
    public static CustomEditText getEmailEditText(WizardEmailFragment instance) {
        return instance.emailEditText;
    }

    // callback
    public static RelativeLayout getDeleteButton(WizardEmailFragment instance) {
        return instance.deleteButton;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout;

        boolean isPopup = false;
        // The popup argument is read only on tablets, so on phones isPopup stays false and the
        // popup branch below can never run.
        if (BuildConst.IS_TABLET) {

            Bundle arguments = getArguments();
            isPopup = arguments != null && arguments.getBoolean("EXTRA_IS_POPUP");
            if (isPopup) {
                layout = inflater.inflate(R.layout.tablet_settings_email_fragment, container, false);
                setVisibleCollapsingHeader(true);
            } else {
                layout = inflater.inflate(R.layout.tablet_wizard_email_fragment, container, false);
            }
        } else {
            layout = inflater.inflate(R.layout.wizard_email_fragment, container, false);
        }

        WizardHeaderView headerView = (WizardHeaderView) layout.findViewById(R.id.wizard_header_view);
        CustomTextView emailLabel = (CustomTextView) layout.findViewById(R.id.email_label);

        layout.setOnClickListener(new WizardEmailNextClickListener(this));

        // Setup depends on the host: a WizardActivity shows the collapsing header with the email
        // title, a SubActivity hides the header, shows the label and sets up the toolbar, and a
        // popup on another host only shows the label.
        if (mActivity != null) {
            if (mActivity instanceof WizardActivity) {
                setVisibleCollapsingHeader(true);

                String title = getString(R.string.wizard_email_title);
                if (headerView != null) {
                    headerView.setTitleText(title, title);
                    headerView.setHeaderType(1);
                    headerView.setSubTitleText(getResources().getString(R.string.wizard_email_label));
                }

                if (emailLabel != null) {
                    emailLabel.setVisibility(View.GONE);
                }
            } else if (mActivity instanceof SubActivity) {
                if (headerView != null) {
                    headerView.setVisibility(View.GONE);
                }

                if (emailLabel != null) {
                    emailLabel.setVisibility(View.VISIBLE);
                }

                setupToolbar();
            } else if (isPopup) {
                if (emailLabel != null) {
                    emailLabel.setVisibility(View.VISIBLE);
                }
            }
        }

        deleteButton = (RelativeLayout) layout.findViewById(R.id.wizard_email_delete);
        deleteButton.setOnClickListener(this);

        emailEditText = (CustomEditText) layout.findViewById(R.id.wizard_email_edit_text);
        String email = PreferenceHelper.getInstance().getWizardEmail();
        // The delete button is shown only when a stored address is prefilled; for an empty field
        // it keeps the layout's own visibility.
        if (!TextUtils.isEmpty(email)) {
            emailEditText.setText(email);
            deleteButton.setVisibility(View.VISIBLE);
        }

        emailEditText.addTextChangedListener(emailWatcher);
        emailEditText.setOnEditorActionListener(new WizardEmailEditorActionListener(this));

        View emailArea = layout.findViewById(R.id.wizard_email_input_area);
        emailArea.setOnClickListener(this);

        return layout;
    }

    // callback
    public static void callHideKeyboard(WizardEmailFragment instance) {
        // hideSoftInput hides the soft keyboard for the email field.
        instance.hideSoftInput();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        ViewGroup container = (ViewGroup) getView();
        if (container != null && mActivity != null) {
            if (emailEditText != null) {
                // onCreateView replaces emailEditText with a new field, so the typed text is read
                // before the rebuild and written into the new field afterwards.
                savedEmail = emailEditText.getText().toString();
            }
            container.removeAllViewsInLayout();
            View view = onCreateView(mActivity.getLayoutInflater(), container, null);
            container.addView(view);
            if (emailEditText != null) {
                emailEditText.setText(savedEmail, TextView.BufferType.EDITABLE);
            }
        }
    }

    private void hideSoftInput() {
        if (mActivity != null && emailEditText != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);
        }
    }

    public String getEmail() {
        return emailEditText != null ? emailEditText.getText().toString().trim() : null;
    }

    public void onDelKeyEvent() {
        // Removes the last character, so "ab" (length 2) becomes "a" via delete(1, 2); an empty
        // field is left as it is.
        int emailTextLength = emailEditText.getText().length();
        if (emailTextLength > 0) {
            emailEditText.getText().delete(emailTextLength - 1, emailTextLength);
        }
    }

    // callback
    public static void callSaveEmail(WizardEmailFragment instance, boolean toBack) {
        instance.saveEmailAndFinish(toBack);
    }

    private void saveEmailAndFinish(boolean toBack) {
        if (mActivity != null) {
            String email = getEmail();

            // An invalid address shows a toast and leaves the screen open; a valid one always
            // closes it, whether or not the value changed.
            if (StringUtils.isValidEmailAddress(email)) {
                PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
                String preferenceEmail = preferenceHelper.getWizardEmail();

                // A missing stored value counts as "", so the first valid address entered is
                // always saved and submitted.
                if (TextUtils.isEmpty(preferenceEmail)) {
                    preferenceEmail = "";
                }

                if (TextUtils.isEmpty(email)) {
                    email = "";
                }

                if (!email.equals(preferenceEmail)) {
                    preferenceHelper.setWizardEmail(email);

                    submitEmail(email);
                }

                mActivity.setResult(ExtraConsts.EXTRA_RESULT_CODE_OK);
                if (toBack && mActivity instanceof SubActivity) {
                    SubActivity subActivity = (SubActivity) mActivity;
                    // The back listener is cleared before onBackPressed; otherwise the host would
                    // call onBack again, which would re-enter this method.
                    subActivity.setOnKeyBackPressedListener(null);
                    subActivity.onBackPressed();
                } else {
                    mActivity.finish();
                }
            } else {
                Toast.makeText(mActivity, R.string.wizard_email_invalid, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the address as JSON to the "/intro/emailReg" endpoint. No data listener is attached
     * and the disconnect and retry popups are suppressed, so nothing here reacts to the response.
     */
    private void submitEmail(String email) {

        PostRequestData postRequestData = new PostRequestData();
        postRequestData.uuid = "/intro/emailReg";
        postRequestData.activity = mActivity;
        postRequestData.onDataListener = null;
        postRequestData.isHideDisconnectPop = true;
        postRequestData.isHideTryAgain = true;
        postRequestData.isMultiListener = true;

        ReqBaseBody reqBaseBody = new ReqBaseBody();
        reqBaseBody.body.email = email;
        String body = new Gson().toJson(reqBaseBody, ReqBaseBody.class);
        postRequestData.body = body;

        RequestHelper.getInstance().requestPostData(postRequestData);
    }

    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        if (mActivity != null && mActivity instanceof SubActivity && toolbar != null) {

            // An alpha of 255 makes the toolbar background fully opaque.
            toolbar.getBackground().setAlpha(255);
            setToolbarDefaultBackgroundColor(toolbar);

            toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, getString(R.string.wizard_email_title)));

            toolbar.setLeftOnClickListener(new WizardEmailSubmitClickListener(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Registering here makes the SubActivity's back key route through onBack, which saves
        // before leaving.
        if (activity != null && activity instanceof SubActivity) {
            SubActivity subActivity = (SubActivity) activity;
            subActivity.setOnKeyBackPressedListener(this);
        }
    }

    @Override
    public void onBack() {
        saveEmailAndFinish(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.wizard_email_delete) {
            if (emailEditText != null) {
                emailEditText.setText("");
            }
        } else if (id == R.id.wizard_email_input_area) {
            if (emailEditText != null) {
                emailEditText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Focuses the field and requests the soft keyboard with flag 1,
                // InputMethodManager.SHOW_IMPLICIT.
                inputMethodManager.showSoftInput(emailEditText, 1);
            }
        }
    }
}
