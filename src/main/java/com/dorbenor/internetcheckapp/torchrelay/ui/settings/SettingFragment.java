/*
 * Shows the settings screen: rows for language, timezone and app version, each with its current
 * value, and rows for terms, privacy policy and open-source license. onCreateView inflates the
 * layout and sets this fragment as both the click and the touch listener of every row.
 * onBaseViewCreated then sets up the toolbar and fills the value labels. A click opens SubActivity
 * with a fragment name and, for all rows except app version, a view type, which is kept in
 * selectedOption. When a sub screen returns EXTRA_RESULT_CODE_OK, onActivityResult rebuilds the
 * view if the language row was used and refreshes the labels.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.AnalyticsManager;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;

public class SettingFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    private CustomTextView languageValue;
    /**
     * The language row's inner view; this, not the row itself, is dimmed while the row is pressed.
     */
    private View languageChild;
    private CustomTextView timezoneValue;
    /**
     * The timezone row's inner view, dimmed while the timezone row is pressed.
     */
    private View timezoneChild;
    /**
     * The whole app-info row; it is both the touched view and the view that onTouch dims.
     */
    private View appInfo;
    private CustomTextView appInfoValue;

    /**
     * Set by every row launched for a result. onActivityResult rebuilds the whole view when it
     * equals VIEW_TYPE_LANGUAGE.
     */
    private int selectedOption;

    /**
     * View types sent to the sub screens as EXTRA_VIEW_TYPE. SettingGeneralFragment and
     * SettingLicenseFragment compare against these same constants, so the values must stay
     * distinct; 0 is also the value a sub screen ends up with when it is given no arguments.
     */
    public static final int VIEW_TYPE_LANGUAGE = 0;
    public static final int VIEW_TYPE_TIMEZONE = 1;
    public static final int VIEW_TYPE_TERMS = 2;
    public static final int VIEW_TYPE_PRIVACY_POLICY = 3;
    public static final int VIEW_TYPE_OPEN_SOURCE_LICENSE = 4;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the caller adds the returned view; onConfigurationChanged and
        // onActivityResult depend on this when they add the result to the existing root
        // themselves.
        View view = inflater.inflate(R.layout.tc_setting, container, false);

        // Every call reassigns these fields, so after a rebuild updateLabels and onTouch act on
        // the new views, not on the removed ones.
        languageValue = (CustomTextView) view.findViewById(R.id.setting_general_language_value);

        languageChild = view.findViewById(R.id.setting_general_language_child);
        View languageItem = view.findViewById(R.id.setting_general_language);
        // Each row gets both listeners. onTouch returns false, so the row's normal click handling
        // still runs and reaches onClick after the press feedback.
        languageItem.setOnTouchListener(this);
        languageItem.setOnClickListener(this);

        timezoneValue = (CustomTextView) view.findViewById(R.id.setting_general_timezone_value);
        timezoneChild = view.findViewById(R.id.setting_general_timezone_child);
        View timezoneItem = view.findViewById(R.id.setting_general_timezone);
        timezoneItem.setOnClickListener(this);
        timezoneItem.setOnTouchListener(this);

        appInfo = view.findViewById(R.id.setting_appinfo);
        appInfoValue = (CustomTextView) view.findViewById(R.id.setting_appinfo_value);
        appInfo.setOnClickListener(this);
        appInfo.setOnTouchListener(this);

        View licenseTerms = view.findViewById(R.id.setting_license_terms);
        licenseTerms.setOnClickListener(this);
        licenseTerms.setOnTouchListener(this);


        View licensePrivacy = view.findViewById(R.id.setting_license_policy);
        licensePrivacy.setOnClickListener(this);
        licensePrivacy.setOnTouchListener(this);


        View openSource = view.findViewById(R.id.setting_license_open_source);
        openSource.setOnClickListener(this);
        openSource.setOnTouchListener(this);

        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);


        // The toolbar and labels are set here, not in onCreateView, so any path that only calls
        // onCreateView again must also call updateLabels, as onConfigurationChanged and
        // onActivityResult do.
        initToolBar();
        updateLabels();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the screen name is sent again each time the user comes back
        // from a sub screen.
        AnalyticsManager.sendScreenName(AnalyticsManager.SETTING);
    }

    /**
     * Resets toolbar state: logo, right icon and both sub-icon sides are cleared, and title and
     * background are set back to full opacity. Only then is the upper-cased settings title set.
     * The method does nothing when there is no toolbar.
     */
    public void initToolBar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {

            toolbar.setType(Toolbar.Type.DEFAULT);
            toolbar.setTitle("");
            toolbar.setLogo(0);
            toolbar.setRightIcon(0);
            toolbar.clearLeftSubIcon();
            toolbar.clearRightSubIcon();
            toolbar.getTitleContainer().setAlpha(1.0f);

            toolbar.getBackground().setAlpha(255);
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));

            toolbar.setTitle(getString(R.string.tc_menu_setting).toUpperCase());
        }
    }

    /**
     * A pressed row is drawn at 0.7 alpha and a released one at 1. A null view is ignored.
     */
    private void setViewPressed(View view, boolean pressed) {
        if (view != null) {
            view.setAlpha(pressed ? 0.7f : 1f);
        }
    }

    /**
     * Each label is null-checked because the fields exist only after onCreateView. The language
     * name falls back to an empty string when getDisplayLanguage returns null.
     */
    private void updateLabels() {
        if (languageValue != null) {
            LangCode langCode = RioBaseApplication.appLangCode;
            String languageName = langCode.getDisplayLanguage();
            languageName = languageName != null ? languageName : "";

            languageValue.setText(languageName);
        }

        if (timezoneValue != null) {
            String timezoneName = getTimezoneName();
            timezoneValue.setText(timezoneName);
        }

        if (appInfoValue != null) {
            String versionText = getVersionText();
            appInfoValue.setText(versionText);
        }
    }

    /**
     * Only the exact value LOCAL_TIME gives the local-time name. Any other stored value, such as
     * RIO_TIME (1) or an unexpected 5, shows the Rio-time name. The method reads resources through
     * mActivity.
     */
    private String getTimezoneName() {
        return (PreferenceHelper.getInstance().getWizardTime() == SettingManager.LOCAL_TIME) ?
                mActivity.getResources().getString(R.string.settings_local_time_name) :
                mActivity.getResources().getString(R.string.settings_rio_time_name);
    }

    /**
     * The version is put into the settings_version_value format string; a null version is
     * formatted as an empty string.
     */
    private String getVersionText() {
        String appVersion = RioBaseApplication.getAppVersion();
        String versionName = appVersion != null ? appVersion : "";
        return mActivity.getResources().getString(R.string.settings_version_value, versionName);
    }

    /**
     * Sends the fragment name and view type as Intent extras. The sub screens read EXTRA_VIEW_TYPE
     * under this same key.
     */
    private void launchSubActivityForResult(String fragName, int viewType) {
        // Must match the case in onActivityResult, or the return is ignored.
        final int requestCode = ExtraConsts.EXTRA_REQUEST_CODE_SETTING;

        Intent intent = new Intent(mActivity, SubActivity.class);
        intent.putExtra("fragmentName", fragName);
        intent.putExtra("EXTRA_VIEW_TYPE", viewType);
        // There is a single request code for every row, so this field alone tells onActivityResult
        // which row the result belongs to.
        selectedOption = viewType;
        // The fragment's own startActivityForResult is used, so the result comes back to this
        // fragment's onActivityResult.
        SettingFragment.this.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the sub screen without asking for a result, so coming back from it does not refresh
     * the labels.
     */
    private void launchSubActivity(String fragName) {

        Intent intent = new Intent(mActivity, SubActivity.class);
        intent.putExtra("fragmentName", fragName);
        SettingFragment.this.startActivity(intent);
    }

    /**
     * Language and timezone open the general sub screen. Terms, privacy policy and open-source
     * license open the license sub screen. App info opens the version screen with no result.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.setting_general_language) {
            selectedOption = VIEW_TYPE_LANGUAGE;
            launchSubActivityForResult(SubMenuConsts.SETTING_GENERAL, VIEW_TYPE_LANGUAGE);

        } else if (id == R.id.setting_general_timezone) {
            selectedOption = VIEW_TYPE_TIMEZONE;
            launchSubActivityForResult(SubMenuConsts.SETTING_GENERAL, VIEW_TYPE_TIMEZONE);
        } else if (id == R.id.setting_appinfo) {

            launchSubActivity(SubMenuConsts.SETTING_APP_VERSION);
        } else if (id == R.id.setting_license_terms) {

            launchSubActivityForResult(SubMenuConsts.SETTING_LICENSE, VIEW_TYPE_TERMS);
        } else if (id == R.id.setting_license_policy) {

            launchSubActivityForResult(SubMenuConsts.SETTING_LICENSE, VIEW_TYPE_PRIVACY_POLICY);
        } else if (id == R.id.setting_license_open_source) {

            launchSubActivityForResult(SubMenuConsts.SETTING_LICENSE, VIEW_TYPE_OPEN_SOURCE_LICENSE);
        }
    }

    /**
     * The content is inflated again inside the existing root, so resources for the new
     * configuration are used. The order matters: old children are removed, the new tree is added,
     * and then updateLabels runs, because onBaseViewCreated is not run again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup vg = (ViewGroup)getView();
        if(vg != null) {
            vg.removeAllViewsInLayout();
            vg.addView(onCreateView(getActivity().getLayoutInflater(), vg, null));
        }
        updateLabels();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // EXTRA_RESULT_CODE_OK is the result set by the sub screen when it is left via back
        if(resultCode == ExtraConsts.EXTRA_RESULT_CODE_OK) {
            // Only the shared settings request code is handled; any other request code is ignored.
            switch (requestCode){
                case ExtraConsts.EXTRA_REQUEST_CODE_SETTING:{
                    // A language change has already switched the app locale, so the layout is
                    // inflated again to pick up strings in the new language. A timezone change
                    // only needs its label refreshed.
                    if(selectedOption == VIEW_TYPE_LANGUAGE){
                        ViewGroup vg = (ViewGroup) getView();
                        if(vg != null) {
                            vg.removeAllViewsInLayout();
                            vg.addView(onCreateView(getActivity().getLayoutInflater(), vg, null));
                        }
                    }
                    // The title is read again here because initToolBar is not rerun, so this keeps
                    // it in the current language.
                    if(getToolbar() != null)
                        getToolbar().setTitle(getString(R.string.tc_menu_setting).toUpperCase());
                    updateLabels();
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        // ACTION_DOWN dims the row and ACTION_UP or ACTION_CANCEL restores it. Without the CANCEL
        // case, a press that turns into a scroll would leave the row dimmed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (id == R.id.setting_general_language) {
                    setViewPressed(languageChild, true);
                } else if (id == R.id.setting_general_timezone) {
                    setViewPressed(timezoneChild, true);
                } else if (id == R.id.setting_appinfo) {
                    setViewPressed(appInfo, true);
                } else {
                    setViewPressed(v, true);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (id == R.id.setting_general_language) {
                    setViewPressed(languageChild, false);
                } else if (id == R.id.setting_general_timezone) {
                    setViewPressed(timezoneChild, false);
                } else if (id == R.id.setting_appinfo) {
                    setViewPressed(appInfo, false);
                } else {
                    setViewPressed(v, false);
                }
                break;



        }

        // Returning false leaves the event unconsumed, so the row's click handling still runs.
        return false;
    }
}
