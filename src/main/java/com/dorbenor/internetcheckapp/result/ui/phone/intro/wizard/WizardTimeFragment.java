/*
 * Lets the user choose whether times are shown in the device's local zone (0) or in
 * TimeUtility.WOW_TIME_ZONE (1), showing the current time in both side by side. The stored choice
 * is read in onBaseViewCreated, drawn by selectZone and written back to PreferenceHelper on every
 * selection. showLocalCountry adds the flag and code of the country matching
 * RioBaseApplication.localeInterCode, and it is re-run with the local time on resume and after a
 * configuration change.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class WizardTimeFragment extends BaseFragment implements View.OnClickListener {

    private CustomTextView localTimeView;
    private CustomTextView rioTimeView;
    private CustomTextView localNocNameView;
    private FlagImageView localFlagView;
    /**
     * 0 selects the local zone and 1 the other zone; it is the in-memory copy of the stored wizard
     * time setting.
     */
    private int selectedZone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        if (BuildConst.IS_TABLET) {
            view = inflater.inflate(R.layout.tablet_wizard_time_fragment, container, false);
        } else {
            view = inflater.inflate(R.layout.wizard_time_fragment, container, false);
        }
        // Header type 1 is the time step's header.
        setVisibleCollapsingHeader(true);

        WizardHeaderView headerView = (WizardHeaderView) view.findViewById(R.id.wizard_header_view);
        headerView.setTitleText(getString(R.string.wizard_time_title), getString(R.string.wizard_time_title_accent_text));
        headerView.setSubTitleText(getString(R.string.wizard_time_sub_title));
        headerView.setHeaderType(1);

        localTimeView = (CustomTextView) view.findViewById(R.id.wizard_time_local);
        rioTimeView = (CustomTextView) view.findViewById(R.id.wizard_time_rio);
        localNocNameView = (CustomTextView) view.findViewById(R.id.wizard_time_local_noc_name);
        localFlagView = (FlagImageView) view.findViewById(R.id.wizard_time_local_flag);

        String braCode = mActivity.getResources().getString(R.string.wizard_time_brazil_code);
        FlagImageView braFlagView = (FlagImageView) view.findViewById(R.id.wizard_time_bra_flag);
        // The second flag always uses the code from the wizard_time_brazil_code string resource.
        braFlagView.setFlagImage(braCode);

        localTimeView.setOnClickListener(this);
        rioTimeView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);

        selectedZone = PreferenceHelper.getInstance().getWizardTime();

        showLocalCountry();

        updateTimeTexts(false);
        // selectZone writes the value it is given back to the preferences, so the stored value is
        // saved again unchanged here.
        selectZone(selectedZone);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the views for the new configuration and redraws them from the in-memory
        // selectedZone, so no preference read is needed.
        ViewGroup container = (ViewGroup) getView();
        if (container != null) {
            container.removeAllViewsInLayout();
            container.addView(onCreateView(getActivity().getLayoutInflater(), container, null));
            showLocalCountry();

            updateTimeTexts(false);
            selectZone(selectedZone);
        }
    }

    /**
     * Hides the flag and code when the locale code is empty or no NOC row matches it; otherwise
     * shows both, using the row's nocCode as both the flag key and the label text.
     */
    private void showLocalCountry() {
        if (TextUtils.isEmpty(RioBaseApplication.localeInterCode)) {
            localFlagView.setVisibility(View.GONE);
            localNocNameView.setVisibility(View.GONE);
        } else {
            NOCCmd nocCmd = new NOCCmd();
            NOCTable nocTable = nocCmd.getNOCDataFromInterCode(RioBaseApplication.localeInterCode);
            if (nocTable == null) {
                localFlagView.setVisibility(View.GONE);
                localNocNameView.setVisibility(View.GONE);
            } else {
                // A null or empty code becomes "" before it is passed to the flag and the text
                // view.
                nocTable.nocCode = TextUtils.isEmpty(nocTable.nocCode) ? "" : nocTable.nocCode;

                localFlagView.setVisibility(View.VISIBLE);
                localNocNameView.setVisibility(View.VISIBLE);
                localFlagView.setFlagImage(nocTable.nocCode);
                localNocNameView.setText(nocTable.nocCode);
            }
        }
    }

    /**
     * One Calendar instance feeds both labels, so both show the same instant. With textonly true
     * only the local label is refreshed.
     */
    private void updateTimeTexts(boolean textonly) {
        Calendar calendar = Calendar.getInstance();

        String format = TimeUtility.DateFormatType.DATE_FORMAT_TIME.format();

        // The zone is looked up again from the default zone's ID, which yields a separate TimeZone
        // object for the same zone.
        TimeZone localTimeZone = TimeZone.getTimeZone(TimeZone.getDefault().getID());

        String localDate = TimeUtility.formatDate(format, calendar, localTimeZone);
        localTimeView.setText(localDate);

        if (textonly) {
            return;
        }
        String rioDate = TimeUtility.formatDate(format, calendar, TimeUtility.WOW_TIME_ZONE);
        rioTimeView.setText(rioDate);
    }

    /**
     * Highlights the chosen label with a round colour background, orange when IS_TORCH_RELAY is
     * set and green otherwise, and clears the other label's background with resource 0. Values
     * other than 0 or 1 change no view but are still stored.
     */
    private void selectZone(int zone) {
        switch (zone) {
            case 0:
                localTimeView.setSelected(true);
                if (BuildConst.IS_TORCH_RELAY) {
                    localTimeView.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(RioBaseApplication.getContext().getResources().getColor(R.color.color_f58636)));
                } else {
                    localTimeView.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(RioBaseApplication.getContext().getResources().getColor(R.color.color_62bb46)));
                }
                rioTimeView.setSelected(false);
                rioTimeView.setBackgroundResource(0);
                break;
            case 1:
                rioTimeView.setSelected(true);
                if (BuildConst.IS_TORCH_RELAY) {
                    rioTimeView.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(RioBaseApplication.getContext().getResources().getColor(R.color.color_f58636)));
                } else {
                    rioTimeView.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(RioBaseApplication.getContext().getResources().getColor(R.color.color_62bb46)));
                }
                localTimeView.setSelected(false);
                localTimeView.setBackgroundResource(0);
                break;
        }
        this.selectedZone = zone;
        PreferenceHelper.getInstance().setWizardTime(selectedZone);
    }

    @Override
    public void onClick(View view) {
        // Taps are handled only when ViewUtils.isCanClick() returns true; tapping the zone already
        // chosen does nothing, so the preference is not rewritten.
        if (ViewUtils.isCanClick()) {
            int viewId = view.getId();
            if (viewId == R.id.wizard_time_local) {
                if (selectedZone != 0) {
                    selectZone(0);
                }
            } else if (viewId == R.id.wizard_time_rio) {
                if (selectedZone != 1) {
                    selectZone(1);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the country row and the local time are refreshed, but the second zone's label
        // keeps the time set by the last full update.
        showLocalCountry();
        updateTimeTexts(true);
    }
}
