/*
 * Shows the app's version on a settings screen and asks the server for version information, then
 * shows either a download button or a sub text depending on the answer. onCreateView builds the
 * view and, when the app version is known, starts one GET request. The network layer answers
 * through onDataCompleted or onDataFailed, and both hide the progress shown when the request was
 * sent. onDataCompleted routes by request uuid to handleDeviceVerChk or handleTorchVersion; the
 * latter compares versions part by part through AppVersionCompare, and both toggle the two views
 * through showUpdateInfo. Tapping the download button opens a confirm dialog whose answer goes to
 * an UpdateConfirmListener.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.integration.intro.AppState;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.DeviceVerChkElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchVerChkElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import unnamed.UpdateConfirmListener;

public class SettingAppInfoFragment extends BaseFragment implements View.OnClickListener, OnDataListener {
    private CustomTextView subText;
    private LinearLayout downloadButton;
    /**
     * Set only by handleDeviceVerChk or setUpdateUrl; stays null until one of them runs.
     */
    private String updateUrl;
    /**
     * update_type value that handleDeviceVerChk treats the same way as an empty update_type.
     */
    private final String noUpdateType = "001001";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tc_setting_appversion, container, false);

        int logoIoc = R.drawable.rio_tr_logo_setting_version;
        ImageView logoImageView = (ImageView) view.findViewById(R.id.setting_version_olympic_logo);
        logoImageView.setBackgroundResource(logoIoc);


        getToolbar().setTitle(getString(R.string.settings_appversion));
        // Alpha 255 makes the toolbar's background drawable fully opaque before its color is set.
        getToolbar().getBackground().setAlpha(255);
        getToolbar().setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));

        CustomTextView versionText = (CustomTextView) view.findViewById(R.id.setting_version_text);
        subText = (CustomTextView) view.findViewById(R.id.setting_version_sub_text);
        downloadButton = (LinearLayout) view.findViewById(R.id.setting_version_download_button);
        downloadButton.setOnClickListener(this);
        // The background is built from a color state list, so its color can follow the button's
        // state; both radius arguments use the same _9px dimension.
        downloadButton.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(RioBaseApplication.getContext().getResources().getColorStateList(R.color.text_color_def_a21984_sel_pre_cca21984_dim_66a21984),RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._9px),RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._9px)));

        String version = RioBaseApplication.getAppVersion();
        // The version request is sent only when the app version is non-empty; otherwise the button
        // and sub text keep their layout defaults.
        if (!TextUtils.isEmpty(version)) {
            versionText.setText(RioBaseApplication.getContext().getResources().getString(R.string.settings_app_version_version_text, version));
            requestVersionInfo("/intro/deviceVerChk");
        }
        return view;
    }

    /**
     * The url argument is only tested for emptiness; the uuid sent is always the APPVERSION prefix
     * followed by its postfix, and onDataCompleted matches responses on that.
     */
    private void requestVersionInfo(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The progress shown here is hidden again in both onDataCompleted and onDataFailed.
            showProgress();

            GetRequestData getRequestData = new GetRequestData();
            getRequestData.uuid = CommonConsts.TorchServerAPI.APPVERSION.getPrefix() + CommonConsts.TorchServerAPI.APPVERSION.getPostfix();
            getRequestData.reserve = this.getClass().getSimpleName();
            // Results come back to this fragment through its OnDataListener methods.
            getRequestData.onDataListener = this;
            getRequestData.activity = getActivity();
            getRequestData.isHideTryAgain = true;
            getRequestData.isHideDisconnectPop = true;
            RequestHelper.getInstance().requestGetTorchData(getRequestData);
        }
    }

    /**
     * Reached only when the response's deviceVerChk is non-null. An empty update_type or the
     * noUpdateType value calls showUpdateInfo(false); any other value calls showUpdateInfo(true).
     */
    private void handleDeviceVerChk(ProtocolBase protocolBase) {
        if (protocolBase != null) {
            DeviceVerChkElement response = (DeviceVerChkElement) protocolBase;
            if (TextUtils.isEmpty(response.body.deviceVerChk.update_type) || response.body.deviceVerChk.update_type.equals(noUpdateType)) {
                showUpdateInfo(false);
            } else {
                // an update is available: keep its url for the download dialog
                updateUrl = response.body.deviceVerChk.update_url;
                showUpdateInfo(true);
            }
        }
    }


    /**
     * Static accessors let code that holds the fragment read or replace updateUrl; setUpdateUrl
     * returns the value it stored.
     */
    public static String getUpdateUrl(SettingAppInfoFragment settingAppInfoFragment) {
        return settingAppInfoFragment.updateUrl;
    }

    public static String setUpdateUrl(SettingAppInfoFragment settingAppInfoFragment, String string) {
        settingAppInfoFragment.updateUrl = string;
        return string;
    }


    /**
     * true hides the download button and shows the sub text; false does the opposite. No other
     * views change.
     */
    private void showUpdateInfo(boolean hasUpdate) {
        if (hasUpdate) {
            downloadButton.setVisibility(View.GONE);
            subText.setVisibility(View.VISIBLE);
        } else {
            downloadButton.setVisibility(View.VISIBLE);
            subText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The download button opens the confirm dialog; any other click closes the activity only
        // if it came from the toolbar's right icon, when that icon exists.
        if (v.getId() == R.id.setting_version_download_button) {
            showUpdateDialog();
        } else {
            if (getToolbar() != null && getToolbar().getRightIcon() != null) {
                if (v.equals(getToolbar().getRightIcon())) {
                    getActivity().finish();
                }
            }
        }
    }


    @Override
    public void onDataCompleted(RequestDataBase requestDataBase, ProtocolBase protocolBase) {
        SBDebugLog.d(TAG, "onDataCompleted(" + requestDataBase.uuid + ")");
        hideProgress();

        // Routes by uuid: the literal deviceVerChk path goes to handleDeviceVerChk, while a uuid
        // that starts with the APPVERSION prefix and ends with its postfix, as built in
        // requestVersionInfo, goes to handleTorchVersion.
        if ("/intro/deviceVerChk".equals(requestDataBase.uuid)) {
            if (protocolBase != null) {
                DeviceVerChkElement response = (DeviceVerChkElement) protocolBase;
                if (response.body.deviceVerChk != null) {
                    handleDeviceVerChk(protocolBase);
                }
            }
        }else if (requestDataBase.uuid.startsWith(CommonConsts.TorchServerAPI.APPVERSION.getPrefix())
                && requestDataBase.uuid.endsWith(CommonConsts.TorchServerAPI.APPVERSION.getPostfix())) {
            // Every matching response marks the version check as finished before its content is
            // looked at, even when protocolBase is null.
            RioBaseApplication.appState = AppState.VERSION_CHECK_FINISH;
            handleTorchVersion(protocolBase);
        }
    }

    /**
     * A null response or a null body leaves the views unchanged; a body with neither body.version
     * nor body.android.version only logs.
     */
    private void handleTorchVersion(ProtocolBase protocolBase) {
        if (protocolBase != null) {
            TorchVerChkElement response = (TorchVerChkElement) protocolBase;
            if(response.body == null){
                SBDebugLog.e(TAG, "Error processVersionCheck() : deviceVerChk is null");
                return;
            }

            if ((response.body != null && response.body.version != null ) ||
                    (response.body.android != null && response.body.android.version != null)) {

                String serverVersion;
                // body.version takes precedence over android.version when both are present.
                if(response.body.version != null){
                    serverVersion = response.body.version;
                } else if(response.body.android.version != null){
                    serverVersion = response.body.android.version;
                } else {
                    return;
                }
                // Example: server 1.2.10 against app 1.2.9 compares 10 > 9 at the third part, so
                // compareTorchVersion returns true and showUpdateInfo(false) shows the download
                // button; an equal or older server version shows the sub text.
                if (compareTorchVersion(serverVersion)) {
                    showUpdateInfo(false);
                } else {
                    showUpdateInfo(true);
                }

            } else {
                SBDebugLog.e(TAG, "Error processVersionCheck() : deviceVerChk is null");
            }
        }
    }

    /**
     * Wraps the app version and the server version in AppVersionCompare and returns true only when
     * the server's version is strictly greater; equal versions give false.
     */
    public boolean compareTorchVersion(String serverVersion) {
        SettingAppInfoFragment.AppVersionCompare curVer = new SettingAppInfoFragment.AppVersionCompare(this,RioBaseApplication.getAppVersion());
        SettingAppInfoFragment.AppVersionCompare dstVer = new SettingAppInfoFragment.AppVersionCompare(this,serverVersion);

        if(dstVer.compareTo(curVer) > 0) {
            // Update necessary
            return true;
        }
        else {
            // Update unnecessary
            return false;
        }
    }


    @Override
    public void onDataFailed(RequestDataBase requestDataBase, ProtocolBase protocolBase) {
        SBDebugLog.d(TAG, "onDataFailed(" + requestDataBase.uuid + ")");
        hideProgress();
    }


    /* asks the user whether to update the app */
    private void showUpdateDialog() {
        SBDebugLog.d(TAG, "showUpdateDialog()");
        // Title, message and button texts come from string resources; the user's answer is handled
        // by an UpdateConfirmListener built with this fragment.
        DialogUtil.confirm(
                mActivity,
                RioBaseApplication.getContext().getResources().getString(R.string.custom_popup_title_notice),
                RioBaseApplication.getContext().getResources().getString(R.string.app_update_select_msg),
                RioBaseApplication.getContext().getResources().getString(R.string.custom_popup_btn_ok),
                RioBaseApplication.getContext().getResources().getString(R.string.custom_popup_btn_cancel),
                new UpdateConfirmListener(this)
        );
    }

/**
 * Orders dotted version strings numerically part by part rather than as text, so 1.10 ranks above
 * 1.9.
 */
public static class AppVersionCompare implements Comparable<SettingAppInfoFragment.AppVersionCompare> {
    final SettingAppInfoFragment fragment;
    private String version;
    public final String getVer() {
        return version;
    }
    public AppVersionCompare(SettingAppInfoFragment settingAppInfoFragment, String version) {
        this.fragment = settingAppInfoFragment;
        this.version = version;
    }

    public int compareTo(SettingAppInfoFragment.AppVersionCompare that)
    {
        // A version always ranks above null.
        if(that == null)
            return 1;
        // Splits on literal dots; a part that is not an integer makes Integer.parseInt throw
        // NumberFormatException.
        String[] thisParts = this.getVer().split("\\.");
        String[] thatParts = that.getVer().split("\\.");
        // Missing trailing parts count as 0, so 1.2 against 1.2.0 gives 0 for both at i = 2 and
        // the loop ends returning 0.
        int length = Math.max(thisParts.length, thatParts.length);
        for(int i = 0; i < length; i++)
        {
            int thisPart = i < thisParts.length ?
                    Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ?
                    Integer.parseInt(thatParts[i]) : 0;
            // The first differing part decides: 2.0 against 1.9 returns 1 at i = 0 without looking
            // at later parts.
            if(thisPart < thatPart)
                return -1;
            if(thisPart > thatPart)
                return 1;
        }
        return 0;
    }

    /**
     * Two instances are equal when compareTo returns 0, so 1.2 equals 1.2.0 although the strings
     * differ; null and other classes are never equal.
     */
    @Override
    public boolean equals(Object that)
    {
        if(this == that)
            return true;
        if(that == null)
            return false;
        if(this.getClass() != that.getClass())
            return false;
        return this.compareTo((SettingAppInfoFragment.AppVersionCompare) that) == 0;
    }
}
}
