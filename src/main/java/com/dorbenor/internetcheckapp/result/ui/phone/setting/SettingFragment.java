/*
 * Shows the settings screen: it fills value labels from preferences and app state, and opens an
 * editor for each row that is tapped. onCreateView inflates a phone or tablet layout, and
 * bindViews keeps the value labels and makes this fragment the click listener of each row;
 * refreshValueTexts then fills those labels. onClick stores the tapped row in selectedItem. On
 * tablets it then shows a sized dialog activity or the email dialog fragment; on phones it starts
 * SubActivity with a fragment name and, for some rows, a view type. onActivityResult and
 * onConfigurationChanged rebuild the views where needed and refill the labels, and submitEmail
 * posts an address on behalf of the email dialog helpers.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.setting;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardEmailFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogActivity;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.ReqBaseBody;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.WizardEmailDialogListener;

public class SettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Row codes kept in selectedItem and sent as the EXTRA_VIEW_TYPE extra; showDialogActivity and
     * onActivityResult branch on them.
     */
    public static final int VIEW_TYPE_LANGUAGE = 0;
    public static final int VIEW_TYPE_TIMEZONE = 1;
    public static final int VIEW_TYPE_SYNC = 2;
    public static final int VIEW_TYPE_TERMS = 3;
    public static final int VIEW_TYPE_OPEN_SOURCE_LICENSE = 4;
    /**
     * Though it is an instance field, it is final and set from a constant, so it is still a
     * constant expression and can serve as a case label in showDialogActivity.
     */
    public final int VIEW_TYPE_APP_VERSION = 5;

    /**
     * Key under which a row code goes to SubActivity or CustomDialogActivity, so terms and open
     * source can share one screen.
     */
    private static final String EXTRA_VIEW_TYPE = "EXTRA_VIEW_TYPE";

    private CustomTextView languageValue;
    private CustomTextView timezoneValue;
    private CustomTextView syncValue;
    private CustomTextView emailValue;
    private CustomTextView appInfoValue;

    /**
     * Last row handled by onClick, read again when the launched screen returns. It starts at 0,
     * which equals VIEW_TYPE_LANGUAGE. Rows that don't set it (favourites, and email or app info
     * on phones) leave the previous value in place for onActivityResult.
     */
    private int selectedItem;
    /**
     * Set when showDialogActivity launches a dialog activity and cleared in onActivityResult;
     * while it is set, further dialog taps are ignored.
     */
    private boolean dialogShowing;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView;
        // Both layouts must contain every id that bindViews looks up, because the click-listener
        // lookups there are not null-checked.
        if (BuildConst.IS_TABLET) {
            mainView = inflater.inflate(R.layout.tablet_setting, container, false);
        } else {
            mainView = inflater.inflate(R.layout.setting, container, false);
        }
        // This also runs on a configuration change and after a language result, so the value
        // fields always point at the most recently inflated views.
        bindViews(mainView);

        return mainView;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);

        setupToolbar();
        // By this point onCreateView has bound the fields, so the labels can be filled right after
        // the toolbar is set up.
        refreshValueTexts();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sent on every start, so returning from a sub screen counts as another opening of this
        // page.
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.SETTINGS.getPageName());
    }

    private void bindViews(View mainView) {
        // On null the fields stay unset. refreshValueTexts null-checks each one.
        if (mainView == null) return;

        languageValue = (CustomTextView) mainView.findViewById(R.id.setting_general_language_value);
        mainView.findViewById(R.id.setting_general_language).setOnClickListener(this);

        timezoneValue = (CustomTextView) mainView.findViewById(R.id.setting_general_timezone_value);
        mainView.findViewById(R.id.setting_general_timezone).setOnClickListener(this);

        syncValue = (CustomTextView) mainView.findViewById(R.id.setting_general_sync_value);
        mainView.findViewById(R.id.setting_general_sync).setOnClickListener(this);

        mainView.findViewById(R.id.setting_user_info_myfavourites).setOnClickListener(this);

        emailValue = (CustomTextView) mainView.findViewById(R.id.setting_user_info_email_value);
        mainView.findViewById(R.id.setting_user_info_email).setOnClickListener(this);

        appInfoValue = (CustomTextView) mainView.findViewById(R.id.setting_appinfo_value);
        mainView.findViewById(R.id.setting_appinfo).setOnClickListener(this);

        mainView.findViewById(R.id.setting_license_terms).setOnClickListener(this);
        mainView.findViewById(R.id.setting_license_open_source).setOnClickListener(this);
    }

    private void setupToolbar() {
        initBaseToolbar();
        Toolbar toolbar = getToolbar();
        // The same title call is repeated in onActivityResult, so a language change also updates
        // the title.
        toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, RioBaseApplication.getContext().getResources().getString(R.string.menu_setting)));
        setToolbarDefaultBackgroundColor(toolbar);
    }

    private void refreshValueTexts() {
        if (languageValue != null) {
            // A null display language is turned into empty text, so setText always gets a string.
            String language = RioBaseApplication.appLangCode.getDisplayLanguage();
            if (language == null) {
                language = "";
            }
            languageValue.setText(language);
        }

        if (timezoneValue != null) {
            timezoneValue.setText(getTimezoneSummary());
        }

        if (syncValue != null) {
            syncValue.setText(getRefreshSummary());
        }

        if (appInfoValue != null) {
            appInfoValue.setText(getVersionSummary());
        }

        if (emailValue != null) {
            String emailWizard = PreferenceHelper.getInstance().getWizardEmail();
            // Both null and empty stored emails hide the label instead of showing it blank.
            if (TextUtils.isEmpty(emailWizard)) {
                emailValue.setVisibility(View.GONE);
            } else {
                emailValue.setVisibility(View.VISIBLE);
                emailValue.setText(emailWizard);
            }
        }
    }

    private String getTimezoneSummary() {
        // A stored value of 0 picks the local time label; any other value picks the other label.
        if (PreferenceHelper.getInstance().getWizardTime() == 0) {
            return mActivity.getResources().getString(R.string.settings_local_time_name);
        } else {
            return mActivity.getResources().getString(R.string.settings_rio_time_name);
        }
    }

    private String getRefreshSummary() {
        String summary;
        // 0 gives the manual label; 1 and any other stored value reach the default branch, so for
        // example 5 shows the same text as 1.
        switch (PreferenceHelper.getInstance().getAutoRefreshFrequency()) {
            case 0:
                summary = mActivity.getResources().getString(R.string.settings_auto_refresh_manual);
                break;
            case 1:
            default:
                summary = mActivity.getResources().getString(R.string.settings_auto_refresh_twenty);
                break;
        }
        return summary;
    }

    private String getVersionSummary() {
        String appVer = RioBaseApplication.getAppVersion();
        if (appVer == null) {
            appVer = "";
        }

        // Tablets show the bare version string, while phones format it into
        // settings_version_value. A null version becomes "" in both cases.
        return BuildConst.IS_TABLET ? appVer : mActivity.getResources().getString(R.string.settings_version_value, appVer);
    }

    /**
     * SubActivity 호출하기
     * @param subMenu
     */
    private void startSubActivityWithType(String subMenu, int type) {
        // SubActivity를 가동한다.
        Intent intent = new Intent(mActivity, SubActivity.class);
        // This is the same "fragmentName" key that startSubActivity and showDialogActivity use.
        intent.putExtra("fragmentName", subMenu);
        intent.putExtra(EXTRA_VIEW_TYPE, type);
        // Both sub-activity launchers use EXTRA_REQUEST_CODE_SETTING, and onActivityResult handles
        // it by refreshing the labels.
        startActivityForResult(intent, ExtraConsts.EXTRA_REQUEST_CODE_SETTING);
    }

    /**
     * SubActivity 호출하기
     * @param subMenu
     */
    private void startSubActivity(String subMenu) {
        // SubActivity를 가동한다.
        Intent intent = new Intent(mActivity, SubActivity.class);
        // Like startSubActivityWithType, but with no view type, for rows that lead to a single
        // screen.
        intent.putExtra("fragmentName", subMenu);
        startActivityForResult(intent, ExtraConsts.EXTRA_REQUEST_CODE_SETTING);
    }

    private void showDialogActivity() {
        // Stops a second dialog activity from stacking on top of one that is already open.
        if (dialogShowing) {
            return;
        }

        // These local tags only steer the second switch. They must differ from each other and from
        // the starting 0, which matches no case and adds no size extras.
        final int DIALOG_SIZE_730 = 223;
        final int DIALOG_SIZE_TERMS_OSL = 224;
        final int DIALOG_SIZE_520 = 222;
        int dialogSize = 0;

        String subMenu = null;
        Intent intent = new Intent(mActivity, CustomDialogActivity.class);

        // Only the six row codes lead to a dialog. Any other value leaves subMenu null, so the
        // check below launches nothing.
        switch (selectedItem) {
            case VIEW_TYPE_LANGUAGE:
                subMenu = SubMenuConsts.SETTING_LANGUAGE_POPUP;
                dialogSize = DIALOG_SIZE_730;
                break;
            case VIEW_TYPE_TIMEZONE:
                subMenu = SubMenuConsts.SETTING_TIME_POPUP;
                dialogSize = DIALOG_SIZE_730;
                break;
            case VIEW_TYPE_SYNC:
                subMenu = SubMenuConsts.SETTING_AUTO_REFRESH_POPUP;
                dialogSize = DIALOG_SIZE_730;
                break;
            case VIEW_TYPE_TERMS:
                subMenu = SubMenuConsts.SETTING_LICENSE_POPUP;
                // Terms and open source open the same popup, so this extra is the only thing that
                // tells them apart.
                intent.putExtra(EXTRA_VIEW_TYPE, VIEW_TYPE_TERMS);
                dialogSize = DIALOG_SIZE_TERMS_OSL;
                break;
            case VIEW_TYPE_OPEN_SOURCE_LICENSE:
                subMenu = SubMenuConsts.SETTING_LICENSE_POPUP;
                intent.putExtra(EXTRA_VIEW_TYPE, VIEW_TYPE_OPEN_SOURCE_LICENSE);
                dialogSize = DIALOG_SIZE_TERMS_OSL;
                break;
            case VIEW_TYPE_APP_VERSION:
                subMenu = SubMenuConsts.SETTING_APP_VERSION;
                dialogSize = DIALOG_SIZE_520;
                break;
        }

        switch (dialogSize) {
            case DIALOG_SIZE_730:
                intent.putExtra("EXTRA_DIALOG_HORIZONTAL_WIDTH", mActivity.getResources().getDimensionPixelSize(R.dimen._730px));
                intent.putExtra("EXTRA_DIALOG_HORIZONTAL_HEIGHT", mActivity.getResources().getDimensionPixelSize(R.dimen._720px));
                intent.putExtra("EXTRA_DIALOG_VERTICAL_WIDTH", mActivity.getResources().getDimensionPixelSize(R.dimen._730px));
                intent.putExtra("EXTRA_DIALOG_VERTICAL_HEIGHT", mActivity.getResources().getDimensionPixelSize(R.dimen._720px));
                break;
            // Terms and licenses get width and padding extras but no height extras, unlike the
            // other two sizes.
            case DIALOG_SIZE_TERMS_OSL:
                intent.putExtra("EXTRA_DIALOG_HORIZONTAL_WIDTH", mActivity.getResources().getDimensionPixelSize(R.dimen._730px));
                intent.putExtra("EXTRA_DIALOG_VERTICAL_WIDTH", mActivity.getResources().getDimensionPixelSize(R.dimen._730px));

                intent.putExtra("EXTRA_DIALOG_HORIZONTAL_PADDING", mActivity.getResources().getDimensionPixelSize(R.dimen._40px));
                intent.putExtra("EXTRA_DIALOG_VERTICAL_PADDING", mActivity.getResources().getDimensionPixelSize(R.dimen._110px));
                break;
            case DIALOG_SIZE_520:
                intent.putExtra("EXTRA_DIALOG_HORIZONTAL_WIDTH", mActivity.getResources().getDimensionPixelSize(R.dimen._520px));
                intent.putExtra("EXTRA_DIALOG_HORIZONTAL_HEIGHT", mActivity.getResources().getDimensionPixelSize(R.dimen._720px));
                intent.putExtra("EXTRA_DIALOG_VERTICAL_WIDTH", mActivity.getResources().getDimensionPixelSize(R.dimen._520px));
                intent.putExtra("EXTRA_DIALOG_VERTICAL_HEIGHT", mActivity.getResources().getDimensionPixelSize(R.dimen._720px));
                break;
        }

        // dialogShowing is set only when a dialog is actually launched, so an unmatched row never
        // blocks later taps.
        if (!TextUtils.isEmpty(subMenu)) {
            dialogShowing = true;
            intent.putExtra("fragmentName", subMenu);
            startActivityForResult(intent, ExtraConsts.EXTRA_REQUEST_CODE_DIALOG);
            
            if (mActivity != null) {
                // Called right after the launch, so the fade animations replace the default
                // transition for this launch.
                mActivity.overridePendingTransition(R.anim.dialog_fade_in, R.anim.dialog_fade_out);
            }
        }
    }

    private void showEmailDialog() {
        BaseFragment wizardFragment = new WizardEmailFragment();
        Bundle args = new Bundle();
        // The flag goes in as a boxed Boolean through putSerializable.
        args.putSerializable("EXTRA_IS_POPUP", true);
        wizardFragment.setArguments(args);
        CustomDialogFragment dialog = new CustomDialogFragment();
        dialog.setContentsFragment(wizardFragment);
        dialog.setHorizontalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._730px));
        dialog.setHorizontalDialogHeight(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._720px));
        dialog.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._730px));
        dialog.setVerticalDialogHeight(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._720px));
        // Shown through the fragment manager rather than CustomDialogActivity, so it brings no
        // onActivityResult call and doesn't touch dialogShowing.
        dialog.show(getFragmentManager(), wizardFragment.TAG);

        // Closing is handled by this listener, which holds this fragment, the wizard fragment and
        // the dialog. The listener reads and submits the email through the static accessors below.
        dialog.setDialogCloseListener(new WizardEmailDialogListener(this, wizardFragment, dialog));
    }

    private void submitEmail(String email) {
        PostRequestData requestData = new PostRequestData();
        // The uuid field carries the request path here.
        requestData.uuid = "/intro/emailReg";
        requestData.activity = mActivity;
        requestData.onDataListener = null;

        requestData.isHideDisconnectPop = true;
        requestData.isHideTryAgain = true;
        requestData.isMultiListener = true;

        ReqBaseBody json = new ReqBaseBody();
        json.body.email = email;
        Gson gson = new Gson();
        // The body is serialized by Gson as a ReqBaseBody, with the email nested inside its body
        // object.
        requestData.body = gson.toJson(json, ReqBaseBody.class);

        RequestHelper.getInstance().requestPostData(requestData);
    }

    @Override
    public void onClick(View v) {

        // Taps that ViewUtils.isCanClick rejects are dropped without any action.
        if (ViewUtils.isCanClick()) {
            int id = v.getId();
            // Each branch sets selectedItem before it launches anything, because
            // showDialogActivity and the later result handling both read it.
            if (id == R.id.setting_general_language) {
                selectedItem = VIEW_TYPE_LANGUAGE;
                if (BuildConst.IS_TABLET) {
                    showDialogActivity();
                } else {
                    startSubActivityWithType(SubMenuConsts.SETTING_GENERAL, selectedItem);
                }
            } else if (id == R.id.setting_general_timezone) {
                selectedItem = VIEW_TYPE_TIMEZONE;
                if (BuildConst.IS_TABLET) {
                    showDialogActivity();
                } else {
                    startSubActivityWithType(SubMenuConsts.SETTING_GENERAL, selectedItem);
                }
            } else if (id == R.id.setting_general_sync) {
                selectedItem = VIEW_TYPE_SYNC;
                if (BuildConst.IS_TABLET) {
                    showDialogActivity();
                } else {
                    startSubActivityWithType(SubMenuConsts.SETTING_GENERAL, selectedItem);
                }

            } else if (id == R.id.setting_user_info_myfavourites) {
                // Favourites opens the same sub-activity on both device types and leaves
                // selectedItem unchanged.
                startSubActivity(SubMenuConsts.SETTING_FAVOURITE);
            } else if (id == R.id.setting_user_info_email) {
                if (BuildConst.IS_TABLET) {
                    showEmailDialog();
                } else {
                    startSubActivity(SubMenuConsts.SETTINGS_EMAIL);
                }

            } else if (id == R.id.setting_appinfo) {
                // Only tablets set VIEW_TYPE_APP_VERSION. The phone path starts a plain
                // sub-activity and leaves selectedItem as it was.
                if (BuildConst.IS_TABLET) {
                    selectedItem = VIEW_TYPE_APP_VERSION;
                    showDialogActivity();
                } else {
                    startSubActivity(SubMenuConsts.SETTING_APP_VERSION);
                }
            } else if (id == R.id.setting_license_terms) {
                selectedItem = VIEW_TYPE_TERMS;
                if (BuildConst.IS_TABLET) {
                    showDialogActivity();
                } else {
                    startSubActivityWithType(SubMenuConsts.SETTING_LICENSE, selectedItem);
                }
            } else if (id == R.id.setting_license_open_source) {
                selectedItem = VIEW_TYPE_OPEN_SOURCE_LICENSE;
                if (BuildConst.IS_TABLET) {
                    showDialogActivity();
                } else {
                    startSubActivityWithType(SubMenuConsts.SETTING_LICENSE, selectedItem);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds in place: it drops the old children and inflates the current layout again
        // through onCreateView, which rebinds every field. The null savedInstanceState means
        // nothing is restored into the new views.
        ViewGroup view = (ViewGroup) getView();
        if (view != null) {
            view.removeAllViewsInLayout();
            view.addView(onCreateView(getActivity().getLayoutInflater(), view, null));
        }

        // Without this call the newly inflated labels would only show the values set in the
        // layout.
        refreshValueTexts();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than OK change nothing, not even dialogShowing.
        if (resultCode == ExtraConsts.EXTRA_RESULT_CODE_OK) {
            // 서브메뉴 선택하기
            switch (requestCode) {
                case ExtraConsts.EXTRA_REQUEST_CODE_DIALOG:
                    // There is no break here on purpose. A dialog result clears the flag and then
                    // runs the same refresh as a sub-activity result.
                    dialogShowing = false;
                case ExtraConsts.EXTRA_REQUEST_CODE_SETTING:
                    // Only a language change rebuilds the layout, so the layout's own strings are
                    // inflated again from resources.
                    if (selectedItem == VIEW_TYPE_LANGUAGE) {
                        // This rebuild must come before refreshValueTexts. bindViews repoints
                        // the value fields at the new views, which that call then fills.
                        ViewGroup view = (ViewGroup) getView();
                        if (view != null) {
                            view.removeAllViewsInLayout();
                            view.addView(onCreateView(getActivity().getLayoutInflater(), view, null));
                        }
                    }
                    // The toolbar may be gone. The title is recomputed because its string resource
                    // can change along with the language.
                    if (getToolbar() != null) {
                        getToolbar().setTitle(StringUtils.getToolbarTitle(mActivity, RioBaseApplication.getContext().getResources().getString(R.string.menu_setting)));
                    }
                    refreshValueTexts();
                    break;
            }
        }
    }

    // Accessors used by the helpers in package unnamed
    public static CustomTextView getEmailValueView(SettingFragment owner) {
        return owner.emailValue;
    }
    /**
     * A static bridge to the private submitEmail, for the email dialog listener.
     */
    public static void submitEmailFrom(SettingFragment owner, String email) {
        owner.submitEmail(email);
    }
}
