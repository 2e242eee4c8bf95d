/*
 * Shows the installed app version and asks the server whether a newer one exists. onCreateView
 * fills the version text and, only for a non-empty version, calls requestVersionCheck. That call
 * shows progress and sends a GET request whose reply comes back to this fragment as the
 * OnDataListener. onDataCompleted passes a usable reply to handleVersionResponse, which keeps the
 * update URL and switches between the sub text and the download button. Tapping the download
 * button opens a confirm dialog whose MarketDialogClickListener reads the URL and host activity
 * through the static accessors.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.setting;

import android.app.Activity;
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
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.DeviceVerChkElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.MarketDialogClickListener;

public class SettingAppVersionFragment extends BaseFragment implements View.OnClickListener, OnDataListener {
	/**
	 * An update_type equal to this value, or an empty one, means no update is offered: the sub
	 * text shows and the download button hides.
	 */
	private final String noUpdateType = "001001";
	/**
	 * Set only when the reply reports an update type other than noUpdateType; otherwise it keeps
	 * its earlier value.
	 */
	private String updateUrl;
	private CustomTextView subTextView;
	private LinearLayout downloadButton;

	// Accessors used by the update dialog listener
	public static String getUpdateUrl(SettingAppVersionFragment fragment) {
		return fragment.updateUrl;
	}

	public static String setUpdateUrl(SettingAppVersionFragment fragment, String updateUrl) {
		fragment.updateUrl = updateUrl;
		return updateUrl;
	}

	public static Activity getHostActivity(SettingAppVersionFragment fragment) {
		return fragment.mActivity;
	}
	
	/**
	 * When the app version is empty, no request is sent and no progress is shown, so the sub text
	 * and download button keep the visibility given by the layout.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		View view;
		if (BuildConst.IS_TABLET) {
			view = inflater.inflate(R.layout.tablet_setting_appversion, container, false);
		} else {
			view = inflater.inflate(R.layout.setting_appversion, container, false);
		}

		if (BuildConst.IS_TABLET) {
			setVisibleCollapsingHeader(true);
		} else {
			Toolbar toolbar = getToolbar();
			if (toolbar != null) {
				toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, getString(R.string.settings_appversion)));
				toolbar.getBackground().setAlpha(0xFF);
				setToolbarDefaultBackgroundColor(toolbar);
			}
		}

		ImageView settingVersionOlympicLogo = (ImageView) view.findViewById(R.id.setting_version_olympic_logo);
		// getLogoDrawableId returns the logo drawable id for this image.
		settingVersionOlympicLogo.setBackgroundResource(getLogoDrawableId());

		CustomTextView versionText = (CustomTextView) view.findViewById(R.id.setting_version_text);

		subTextView = (CustomTextView) view.findViewById(R.id.setting_version_sub_text);
		downloadButton = (LinearLayout) view.findViewById(R.id.setting_version_download_button);
		downloadButton.setOnClickListener(this);
		downloadButton.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(
				RioBaseApplication.getContext().getResources().getColorStateList(R.color.text_color_nor_2a98df_sel_pre_cc2a98df_dim_662a98df)));

		String appVersion = RioBaseApplication.getAppVersion();
		if (!TextUtils.isEmpty(appVersion)) {
			String version = RioBaseApplication.getContext().getResources().getString(R.string.settings_app_version_version_text, appVersion);
			versionText.setText(version);

			requestVersionCheck(appVersion);
		}

		return view;
	}

	/**
	 * The competition code "OG2016" selects one logo. Any other code starts from the English logo
	 * and swaps in the Portuguese, French or Spanish one when the app language code matches. A
	 * null appLangCode or an empty code keeps English.
	 */
	private int getLogoDrawableId() {
		int drawableId ;
		if ("OG2016".equals(PreferenceHelper.getInstance().getCurCompCode())) {
			drawableId = R.drawable.rio_logo_setting_version;
		} else {
			drawableId = R.drawable.rio_logo_setting_version_p_eng;
			String appLang = null;
			if(RioBaseApplication.appLangCode != null){
				appLang = RioBaseApplication.appLangCode.getCode();
			}

			if (!TextUtils.isEmpty(appLang)) {
				if (LangCode.POR.getCode().equals(appLang)) {
					drawableId = R.drawable.rio_logo_setting_version_p_por;
				} else if (LangCode.FRA.getCode().equals(appLang)) {
					drawableId = R.drawable.rio_logo_setting_version_p_fra;
				} else if (LangCode.ESP.getCode().equals(appLang)) {
					drawableId = R.drawable.rio_logo_setting_version_p_spa;
				}
			}
		}
		return drawableId;
	}

	/**
	 * For a phone build with version "1.2.0", the parameter string is "appver=1.2.0&tablet=N". The
	 * progress shown here is hidden in both onDataCompleted and onDataFailed.
	 */
	private void requestVersionCheck(String appVersion) {
		showProgress();

		StringBuffer parameters = new StringBuffer();
		parameters.append("appver" + "=" + appVersion)
				.append("&")
				.append("tablet" + "=" + (BuildConst.IS_TABLET ? "Y" : "N"));

		GetRequestData getRequestData = new GetRequestData();
		getRequestData.uuid = "/intro/deviceVerChk";
		getRequestData.param  = parameters.toString();
		getRequestData.onDataListener = this;
		getRequestData.activity = mActivity;
		RequestHelper.getInstance().requestGetData(getRequestData);
	}

	/**
	 * The caller has already checked that deviceVerChk is not null. An empty or "no update" type
	 * passes true to updateButtonState; any other type stores the URL and passes false.
	 */
	private void handleVersionResponse(ProtocolBase protocol) {
        if (protocol != null) {
            DeviceVerChkElement mDeviceVersion = (DeviceVerChkElement) protocol;
            if (TextUtils.isEmpty(mDeviceVersion.body.deviceVerChk.update_type)
                    || mDeviceVersion.body.deviceVerChk.update_type.equals(noUpdateType)) {
                updateButtonState(true);
            } else {
                updateUrl = mDeviceVersion.body.deviceVerChk.update_url;
                updateButtonState(false);
            }
        }
	}

	/**
	 * Despite the parameter name, true means no update is offered: the download button hides and
	 * the sub text shows. False does the reverse.
	 */
	private void updateButtonState(boolean requestSuccess) {
		if(requestSuccess) {
			downloadButton.setVisibility(View.GONE);
			subTextView.setVisibility(View.VISIBLE);
		} else {
			downloadButton.setVisibility(View.VISIBLE);
			subTextView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks act only when ViewUtils.isCanClick() returns true. The download button opens the
		// dialog except in builds whose type equals APP_TYPE_CH, and a tap on the toolbar's right
		// icon finishes the activity.
		if (ViewUtils.isCanClick()) {
			if (v.getId() == R.id.setting_version_download_button) {
				if (!BuildConst.APP_BUILD_TYPE.equals(BuildConst.APP_TYPE_CH)) {
					showUpdateDialog();
				}
            } else if (mActivity != null) {
                if (getToolbar() != null && getToolbar().getRightIcon() != null && v.equals(getToolbar().getRightIcon())) {
                    mActivity.finish();
                }
            }
		}
	}

    /**
     * Progress is hidden before anything else. The reply is cast to DeviceVerChkElement, and the
     * views change only when its deviceVerChk part is present.
     */
    @Override
    public void onDataCompleted(RequestDataBase mainParams, ProtocolBase protocol) {
        SBDebugLog.d(TAG, "onDataCompleted(" + mainParams.uuid + ")");
        hideProgress();

        if (protocol != null && ((DeviceVerChkElement) protocol).body.deviceVerChk != null) {
            handleVersionResponse(protocol);
        }
    }

	/**
	 * Only hides the progress; the sub text and download button keep their current visibility.
	 */
	@Override
	public void onDataFailed(RequestDataBase mainParams, ProtocolBase errData) {
		SBDebugLog.d(TAG, "onDataFailed(" + mainParams.uuid + ")");
		hideProgress();
	}

	/**
	 * Skipped when the fragment has no activity. The dialog's listener gets this fragment and
	 * reaches updateUrl and the host activity through the static accessors.
	 */
	private void showUpdateDialog() {
        if (mActivity != null) {
            SBDebugLog.d(TAG, "showUpdateDialog()");
            DialogUtil.confirm(mActivity,
                    RioBaseApplication.getContext().getResources().getString(R.string.custom_popup_title_notice),
                    RioBaseApplication.getContext().getResources().getString(R.string.app_update_select_msg),
                    RioBaseApplication.getContext().getResources().getString(R.string.custom_popup_btn_ok),
                    RioBaseApplication.getContext().getResources().getString(R.string.custom_popup_btn_cancel),
                    new MarketDialogClickListener(this));
        }
    }

}
