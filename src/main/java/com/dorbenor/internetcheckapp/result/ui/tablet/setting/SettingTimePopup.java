/*
 * Shows a choice between two clock displays, the device's local time and the time in
 * TimeUtility.WOW_TIME_ZONE, and stores which one the user picks. refreshTimes fills the views.
 * Its first call, from onBaseViewCreated, also sets the Brazil flag, the WOW-zone time and the
 * highlight for the stored choice. The call from onResume refreshes only the local NOC label and
 * the local time. A click on either time writes 0 for local or 1 for WOW time through
 * PreferenceHelper and, when the host is a CustomDialogActivity, closes it through onFinish.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.setting;

import com.dorbenor.internetcheckapp.result.R;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogActivity;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class SettingTimePopup extends BaseFragment implements View.OnClickListener {

    private CustomTextView localNocNameText;

    private FlagImageView localFlagImage;

    private FlagImageView braFlagImage;

    private CustomTextView localTimeText;

    private CustomTextView rioTimeText;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tablet_setting_time, container, false);
        localNocNameText = (CustomTextView) view.findViewById(R.id.setting_time_local_noc_name);
        localFlagImage = (FlagImageView) view.findViewById(R.id.setting_time_local_flag);
        braFlagImage = (FlagImageView) view.findViewById(R.id.setting_time_bra_flag);
        localTimeText = (CustomTextView) view.findViewById(R.id.setting_time_local);
        rioTimeText = (CustomTextView) view.findViewById(R.id.setting_time_rio);
        // Both time views share this fragment as listener, and onClick tells them apart by view
        // id.
        localTimeText.setOnClickListener(this);
        rioTimeText.setOnClickListener(this);
        setVisibleCollapsingHeader(true);
        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        // Passing false makes this first pass also draw the Brazil flag, the WOW-zone time and the
        // highlight for the stored choice.
        refreshTimes(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Passing true limits the pass to the NOC label and local time, so the flag, WOW time and
        // highlight are not redrawn on each resume.
        refreshTimes(true);
    }

    /**
     * When onRefresh is false the pass fills every view; when true it updates only the NOC label
     * and local time. On a full pass both times are formatted from the same Calendar instant, so
     * they show one moment in two zones.
     */
    private void refreshTimes(boolean onRefresh) {
        //regarding local NOC
        if (TextUtils.isEmpty(RioBaseApplication.localeInterCode)) {
            localFlagImage.setVisibility(View.GONE);
            localNocNameText.setVisibility(View.GONE);
        } else {
            NOCCmd nocCmd = new NOCCmd();
            NOCTable localNocTable = nocCmd.getNOCDataFromInterCode(RioBaseApplication.localeInterCode);
            // A missing row or an empty nocCode hides both views, the same as an empty locale
            // code.
            if (localNocTable != null && !TextUtils.isEmpty(localNocTable.nocCode)) {
                localFlagImage.setFlagImage(localNocTable.nocCode);
                localNocNameText.setText(localNocTable.nocCode);
            } else {
                localFlagImage.setVisibility(View.GONE);
                localNocNameText.setVisibility(View.GONE);
            }
        }
        //regarding local time
        Calendar localtime = Calendar.getInstance();
        localTimeText.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_TIME.format(), localtime,
                TimeZone.getDefault()));
        if (!onRefresh) {
            // The Brazil code is read from mActivity's resources, so without an activity the
            // Brazil flag and WOW time are left unset.
            if (mActivity != null) {
                String braFlagInterCode = mActivity.getResources().getString(R.string.wizard_time_brazil_code);
                braFlagImage.setFlagImage(braFlagInterCode);
                //regarding WOW time
                rioTimeText.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_TIME.format(),
                        localtime, TimeUtility.WOW_TIME_ZONE));
            }
            // Here 0 means local and 1 means WOW time, the same values onClick passes to
            // saveWizardTime. Any other stored value leaves both views unhighlighted.
            int selectedTime = PreferenceHelper.getInstance().getWizardTime();
            if (selectedTime == 0) {
                localTimeText.setSelected(true);
                localTimeText.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(getActivity()
                        .getResources().getColor(R.color.color_62bb46)));
            } else if (selectedTime == 1) {
                rioTimeText.setSelected(true);
                rioTimeText.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(getActivity()
                        .getResources().getColor(R.color.color_62bb46)));
            }
        }
    }

    /**
     * Persists the choice first, then closes the host only when it is a CustomDialogActivity; in
     * any other host the fragment stays shown.
     */
    private void saveWizardTime(int time) {
        PreferenceHelper.getInstance().setWizardTime(time);
        if(mActivity != null && mActivity instanceof CustomDialogActivity){
            ((CustomDialogActivity)mActivity).onFinish();
        }
    }

    @Override
    public void onClick(View v) {
        // When ViewUtils.isCanClick reports false, the click is dropped and nothing is saved.
        if (!ViewUtils.isCanClick()) {
            return;
        }
        int id = v.getId();
        if (id == localTimeText.getId()) {
            saveWizardTime(0);
        } else if (id == rioTimeText.getId()) {
            saveWizardTime(1);
        }
    }

}
