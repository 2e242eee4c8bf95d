/*
 * Tablet setting popup with two auto-refresh choices, 20000 or 0, where 0 means manual refresh,
 * stored through PreferenceHelper. Once the base view is created, the button for the stored value
 * is highlighted. Tapping either choice saves it and, when the host is a CustomDialogActivity,
 * calls its onFinish.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogActivity;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class SettingAutoRefreshPopup extends BaseFragment implements View.OnClickListener {
    private CustomTextView twentyButton;
    private CustomTextView manualButton;

    public SettingAutoRefreshPopup() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tablet_setting_auto_refresh, container, false);
        twentyButton = view.findViewById(R.id.setting_auto_refresh_twenty);
        manualButton = view.findViewById(R.id.setting_auto_refresh_manual);

        twentyButton.setOnClickListener(this);
        manualButton.setOnClickListener(this);

        // The collapsing header is made visible during view creation, before onBaseViewCreated
        // marks the stored choice.
        setVisibleCollapsingHeader(true);

        return view;
    }

    @Override
    public void onBaseViewCreated(@Nullable final View view, @Nullable Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);

        markStoredFrequency();
    }

    /**
     * Any stored value other than 0 highlights the twenty button, so an unexpected value such as
     * 5000 still shows twenty as chosen. Highlighting sets both the selected state and a rounded
     * color_62bb46 background.
     */
    private void markStoredFrequency() {
        int frenquncy = PreferenceHelper.getInstance().getAutoRefreshFrequency();

        switch (frenquncy) {
            // 0 stands for manual refresh
            case 0:
                if (manualButton != null) {
                    manualButton.setSelected(true);
                    manualButton.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(getActivity().getResources().getColor(R.color.color_62bb46)));
                }
                break;
            default:
                if (twentyButton != null) {
                    twentyButton.setSelected(true);
                    twentyButton.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(getActivity().getResources().getColor(R.color.color_62bb46)));
                }
                break;
        }
    }

    /**
     * The value is stored before onFinish is called, so it is already saved when the host
     * finishes; with any other host the popup stays open.
     */
    private void saveFrequency(int frequency) {
        PreferenceHelper.getInstance().setAutoRefreshFrequency(frequency);
        if (mActivity != null && mActivity instanceof CustomDialogActivity) {
            ((CustomDialogActivity) mActivity).onFinish();
        }
    }

    @Override
    public void onClick(View v) {

        // Taps are ignored when ViewUtils.isCanClick() returns false.
        if (ViewUtils.isCanClick()) {
            int id = v.getId();
            if (id == R.id.setting_auto_refresh_twenty) {
                saveFrequency(20000);
            } else if (id == R.id.setting_auto_refresh_manual) {
                saveFrequency(0);
            }
        }
    }
}
