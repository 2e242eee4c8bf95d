/*
 * Shows four auto-refresh buttons and keeps exactly one highlighted, writing its value to
 * preferences whenever the choice is made. Each option pairs a button label with a value: 5000,
 * 10000, 15000, or 0 for manual. That value is read back through getIndex, both to find the saved
 * choice and to store a new one. After the view is built, onBaseViewCreated highlights the saved
 * option. A configuration change rebuilds the view and highlights the same option again.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

import unnamed.WizardCountryItemState;

/**
 * Auto Refresh 시간을 설정한다.
 */
public class WizardAutoRefreshFragment extends BaseFragment implements View.OnClickListener {

    private WizardHeaderView headerView;
    /**
     * 현재 선택된 Auto Refresh 버튼의 index
     */
    private int selectedIndex;
    private ArrayList<WizardCountryItemState> refreshOptions;

    /**
     * These positions must match the order in which onCreateView inserts the options, since
     * onClick and selectOption index the list with them.
     */
    private final int fiveIndex = 0;
    private final int tenIndex = 1;
    private final int fifteenIndex = 2;
    private final int manualIndex = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	    @Nullable Bundle savedInstanceState) {
	View v = null;
	if (BuildConst.IS_TABLET) {
	    v = inflater.inflate(R.layout.tablet_wizard_auto_refresh_fragment, container, false);
	} else {
	    v = inflater.inflate(R.layout.wizard_auto_refresh_fragment, container, false);
	}

	setVisibleCollapsingHeader(true);
	headerView = (WizardHeaderView) v.findViewById(R.id.wizard_header_view);
	headerView.setHeaderType(1);
	setHeaderTexts();

	refreshOptions = new ArrayList<WizardCountryItemState>();
	// The second argument is the value saved to preferences, and the same value is matched against
	// the stored preference on creation.
	refreshOptions.add(fiveIndex, new WizardCountryItemState(
	        (CustomTextView) v.findViewById(R.id.wizard_auto_refresh_btn_five), 5000));
	refreshOptions.add(tenIndex, new WizardCountryItemState(
	        (CustomTextView) v.findViewById(R.id.wizard_auto_refresh_btn_ten), 10000));
	refreshOptions.add(fifteenIndex, new WizardCountryItemState(
	        (CustomTextView) v.findViewById(R.id.wizard_auto_refresh_btn_fifteen), 15000));
	refreshOptions.add(manualIndex, new WizardCountryItemState(
	        (CustomTextView) v.findViewById(R.id.wizard_auto_refresh_btn_manual), 0));

	for (WizardCountryItemState cio : refreshOptions) {
	    cio.getLabel().setOnClickListener(this);
	}

	return v;
    }

    private void setHeaderTexts() {
	String title = getString(R.string.settings_auto_refresh);
	headerView.setTitleText(title, title);
	headerView.setSubTitleText(getString(R.string.settings_auto_refresh_guide_text));
    }

    @Override public void onBaseViewCreated(View view, Bundle savedInstanceState) {
    super.onBaseViewCreated(view, savedInstanceState);

    // For example, a stored 15000 selects position 2. If no option matches, selectedIndex keeps
    // its old value, which is 0 on first creation. That means 5000 is shown and written back.
    int preferenceValue = PreferenceHelper.getInstance().getAutoRefreshFrequency();

    for (int i = 0; i < refreshOptions.size(); i++) {
	if (refreshOptions.get(i).getIndex() == preferenceValue) {
	    selectedIndex = i;
	    break;
	}
    }
    selectOption(true, selectedIndex);
    }

    /**
     * With isCreate true the previous option is not cleared, because freshly built labels carry no
     * highlight yet.
     */
    private void selectOption(boolean isCreate, int newIndex) {
	if (refreshOptions != null && selectedIndex < refreshOptions.size()) {
	    if (!isCreate) {
		refreshOptions.get(selectedIndex).setChecked(false);
		refreshOptions.get(selectedIndex).getLabel().setSelected(false);
		refreshOptions.get(selectedIndex).getLabel().setBackgroundResource(0);
	    }

	    selectedIndex = newIndex;
	    setHeaderTexts();

	    refreshOptions.get(selectedIndex).setChecked(true);
	    refreshOptions.get(selectedIndex).getLabel().setSelected(true);
	    // The highlight colour depends on the build flag.
	    if (BuildConst.IS_TORCH_RELAY) {
		refreshOptions.get(selectedIndex).getLabel().setBackground(
		        RoundRectDrawableUtil.makeRoundColorDrawable(
		                RioBaseApplication.getContext().getResources().getColor(R.color.color_f58636)));
	    } else {
		refreshOptions.get(selectedIndex).getLabel().setBackground(
		        RoundRectDrawableUtil.makeRoundColorDrawable(
		                RioBaseApplication.getContext().getResources().getColor(R.color.color_62bb46)));
	    }

	    int newRefresh = refreshOptions.get(selectedIndex).getIndex();
	    // The choice is saved at once, including on creation, so a stored value that matches no
	    // option is overwritten.
	    PreferenceHelper.getInstance().setAutoRefreshFrequency(newRefresh);
	}
    }

    @Override
    public void onClick(View v) {
	if (ViewUtils.isCanClick()) {
	    int id = v.getId();
	    if (id == R.id.wizard_auto_refresh_btn_five) {
		// Tapping the option already checked does nothing.
		if (!refreshOptions.get(fiveIndex).isChecked()) {
		    selectOption(false, fiveIndex);
		}
	    } else if (id == R.id.wizard_auto_refresh_btn_ten) {
		if (!refreshOptions.get(tenIndex).isChecked()) {
		    selectOption(false, tenIndex);
		}
	    } else if (id == R.id.wizard_auto_refresh_btn_fifteen) {
		if (!refreshOptions.get(fifteenIndex).isChecked()) {
		    selectOption(false, fifteenIndex);
		}
	    } else if (id == R.id.wizard_auto_refresh_btn_manual) {
		if (!refreshOptions.get(manualIndex).isChecked()) {
		    selectOption(false, manualIndex);
		}
	    }
	}
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    ViewGroup container = (ViewGroup) getView();
    if (container != null) {
    container.removeAllViewsInLayout();
    // selectedIndex lives in the fragment, so it survives the rebuild and is reapplied with
    // isCreate true to the new, unstyled labels.
    View view = onCreateView(getActivity().getLayoutInflater(), container, null);
    container.addView(view);

    selectOption(true, selectedIndex);
    }
    }
}
