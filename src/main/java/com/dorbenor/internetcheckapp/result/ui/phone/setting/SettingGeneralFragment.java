/*
 * Shows one of three settings choice lists (app language, time display, or auto-refresh), picked
 * by the EXTRA_VIEW_TYPE argument 0, 1 or 2, and writes the chosen option to PreferenceHelper when
 * the user goes back. onCreate reads the view type, onCreateView finds the views and sets up the
 * toolbar, and onBaseViewCreated builds optionItems with the current setting checked. Taps in
 * onItemClick move the check mark and record selectedPosition. onBack, registered through
 * SubActivity in onAttach, calls saveSelection and then closes. Static accessors at the end let
 * helper classes in package unnamed read the items, set the position, save, or send the device
 * registration request.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.ReqBaseBody;

import java.util.ArrayList;

import unnamed.SettingGeneralClickListener;
import unnamed.RequestBroadcasterRunnable;
import unnamed.SettingItem;
import unnamed.SettingSubItemAdapter;

public class SettingGeneralFragment extends BaseFragment implements AdapterView.OnItemClickListener, SubActivity.OnKeyBackPressedListener {
    /**
     * Selects which list this screen shows. It stays 0 (language) when there are no arguments, and
     * getInt also returns 0 for a missing key.
     */
    private int viewType;
    private ListView optionListView;

    private ArrayList<SettingItem> optionItems;
    private SettingSubItemAdapter optionAdapter;
    private CustomTextView guideText;

    /**
     * Index of the row last tapped in onItemClick, which saveSelection reads on back. It starts at
     * 0 until a tap or setSelectedPosition changes it.
     */
    private int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.viewType = arguments.getInt("EXTRA_VIEW_TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.settings_general, container, false);
        optionListView = (ListView) v.findViewById(R.id.list_view);
        guideText = (CustomTextView) v.findViewById(R.id.settings_general_guide_text);

        // setupToolbar runs after guideText is assigned because it hides guideText for view types
        // 0 and 1. Calling it earlier would dereference a null field.
        setupToolbar();

        return v;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);

        // The list order sets the meaning of each position. onItemClick and
        // saveSelection treat selectedPosition as an index into this list or as the
        // stored value itself.
        optionItems = buildOptionItems();
        optionAdapter = new SettingSubItemAdapter(this);

        optionListView.setOnItemClickListener(this);
        optionListView.setAdapter(optionAdapter);
    }

    /**
     * 화면 종류에 따른 툴바 제목 및 배경 설정
     */
    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            // 0: 언어, 1: 시간대, 2: 자동 새로고침
            switch (viewType) {
                // Only the auto-refresh view (2) leaves guideText visible. Any other viewType
                // keeps the current title but still gets the opaque background and the left-button
                // listener below.
                case 0:
                    toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, getString(R.string.settings_language_name)));
                    guideText.setVisibility(View.GONE);
                    break;
                case 1:
                    toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, getString(R.string.settings_timezone_name)));
                    guideText.setVisibility(View.GONE);
                    break;
                case 2:
                    toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, getString(R.string.settings_auto_refresh)));
                    break;
            }
            // Alpha 255 makes the toolbar background fully opaque.
            toolbar.getBackground().setAlpha(255);
            setToolbarDefaultBackgroundColor(toolbar);

            toolbar.setLeftOnClickListener(new SettingGeneralClickListener(this));
        }
    }

    /**
     * 화면 종류에 따른 설정 항목 목록 생성 (현재 설정값은 선택 상태로 표시)
     *
     * @return 설정 항목 목록
     */
    private ArrayList<SettingItem> buildOptionItems() {
        ArrayList<SettingItem> settingItems = new ArrayList<>();

        // Each list checks the row whose value matches the stored setting. The row order must stay
        // in step with the index mapping in saveSelection.
        if (viewType == 0) {
            LangCode appLangCode = RioBaseApplication.appLangCode;
            // Languages are compared by code string, so only an entry whose code equals
            // RioBaseApplication.appLangCode starts checked.
            settingItems.add(new SettingItem(LangCode.ENG, LangCode.ENG.getCode().equals(appLangCode.getCode())));
            settingItems.add(new SettingItem(LangCode.POR, LangCode.POR.getCode().equals(appLangCode.getCode())));
            settingItems.add(new SettingItem(LangCode.ESP, LangCode.ESP.getCode().equals(appLangCode.getCode())));
            settingItems.add(new SettingItem(LangCode.FRA, LangCode.FRA.getCode().equals(appLangCode.getCode())));
            settingItems.add(new SettingItem(LangCode.KOR, LangCode.KOR.getCode().equals(appLangCode.getCode())));
            settingItems.add(new SettingItem(LangCode.CHN, LangCode.CHN.getCode().equals(appLangCode.getCode())));
            settingItems.add(new SettingItem(LangCode.JPN, LangCode.JPN.getCode().equals(appLangCode.getCode())));

        } else if (viewType == 1) {
            int wizardTime = PreferenceHelper.getInstance().getWizardTime();
            // Row 0 matches stored wizard time 0 and row 1 matches 1, which lets saveSelection
            // store the position directly.
            settingItems.add(new SettingItem(R.string.settings_local_time_name, wizardTime == 0));
            settingItems.add(new SettingItem(R.string.settings_rio_time_name, wizardTime == 1));

        } else if (viewType == 2) {
            int frequency = PreferenceHelper.getInstance().getAutoRefreshFrequency();
            // A stored frequency of 20000 checks the first row and 0 checks the second. Any other
            // stored value leaves both rows unchecked.
            settingItems.add(new SettingItem(R.string.settings_auto_refresh_twenty, frequency == 20000));
            settingItems.add(new SettingItem(R.string.settings_auto_refresh_manual, frequency == 0));
        }

        return settingItems;
    }

    /**
     * Turns selectedPosition into a stored value according to viewType.
     */
    private void saveSelection() {
        if (viewType == 0) {
            // The size check skips saving when selectedPosition is past the end of the list.
            if (optionItems.size() > selectedPosition) {
                String before = PreferenceHelper.getInstance().getLanguageInfo();
                String after = SettingItem.getLanguageCode(optionItems.get(selectedPosition)).getCode();
                // A language is written only when a previous value exists and differs. An empty
                // stored value, or picking the language already stored, writes nothing. The
                // RequestBroadcasterRunnable built on this fragment is handed to setLanguageInfo.
                if (!TextUtils.isEmpty(before) && !before.equals(after)) {
                    PreferenceHelper.getInstance().setLanguageInfo(after, new RequestBroadcasterRunnable(this));
                }
            }
        } else if (viewType == 1) {
            // The position maps straight to the stored value: row 0 saves 0 and row 1 saves 1.
            PreferenceHelper.getInstance().setWizardTime(selectedPosition);
        } else if (viewType == 2) {
            int freq;
            // Row 1 (manual) saves 0. Row 0 and any other position save 20000; for example,
            // position 0 gives freq 20000.
            switch (selectedPosition) {
                case 1:
                    freq = 0;
                    break;
                default:
                    freq = 20000;
                    break;
            }
            PreferenceHelper.getInstance().setAutoRefreshFrequency(freq);
        }
    }


    /**
     * Posts an empty ReqBaseBody, serialized with Gson, to the /intro/deviceReg path, with the
     * try-again and disconnect popups hidden.
     */
    private void registerDevice() {
        PostRequestData postRequestData = new PostRequestData();
        ReqBaseBody reqBaseBody = new ReqBaseBody();

        postRequestData.uuid = "/intro/deviceReg";
        postRequestData.activity = mActivity;
        postRequestData.body = new Gson().toJson(reqBaseBody, ReqBaseBody.class);
        postRequestData.isHideTryAgain = true;
        postRequestData.isHideDisconnectPop = true;

        RequestHelper.getInstance().requestPostData(postRequestData);
    }

    /**
     * Handles selection of an option in the list
     *
     * @param parent   the adapterview for which a listener is registered
     * @param view     view in the listview
     * @param position index of selected item
     * @param id       row id of selected item
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns early when the tapped row has no check button or the adapter is not set yet.
        CustomCheckButton checkBox = (CustomCheckButton) view.findViewById(R.id.settings_sub_item_check);
        if (checkBox == null || optionAdapter == null) {
            return;
        }

        SettingItem item = (SettingItem) checkBox.getTag();
        SettingItem selectedItem = null;

        // 현재 선택되어 있는 항목 찾기
        CustomCheckButton selectedBox = null;
        // Only rows currently attached to the list are scanned. The first one whose item is
        // checked is taken as the previous selection.
        for (int i = 0; i < parent.getChildCount(); i++) {
            CustomCheckButton childBox = (CustomCheckButton) parent.getChildAt(i).findViewById(R.id.settings_sub_item_check);
            if (childBox != null) {
                SettingItem childItem = (SettingItem) childBox.getTag();
                if (SettingItem.isChecked(childItem)) {
                    selectedBox = childBox;
                    selectedItem = childItem;
                    break;
                }
            }
        }

        // Tapping the row that is already checked changes nothing, so selectedPosition keeps its
        // earlier value.
        if (item != null && !SettingItem.isChecked(item)) {
            selectedPosition = position;

            SettingItem.setChecked(item, true);
            checkBox.setSelectedAnimation(true);

            if (selectedBox != null) {
                SettingItem.setChecked(selectedItem, false);
                selectedBox.setSelectedAnimation(false);
            }

            // For languages the locale is applied immediately, before any save, and the toolbar
            // title is reloaded so it shows in the new language.
            if (viewType == 0) {
                if (optionItems != null && optionItems.size() > position) {
                    LangCode code = SettingItem.getLanguageCode(optionItems.get(position));
                    if (code != null) {
                        RioBaseApplication.appLangCode = code;
                        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
                    }
                }

                if (getToolbar() != null) {
                    getToolbar().setTitle(StringUtils.getToolbarTitle(mActivity, getString(R.string.settings_language_name)));
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Registers for back presses only when the host is a SubActivity.
        if (activity != null && activity instanceof SubActivity) {
            ((SubActivity) activity).setOnKeyBackPressedListener(this);
        }
    }

    @Override
    public void onBack() {
        // Saving happens first, so the preference is written before the result is set and the
        // screen closes.
        saveSelection();

        if (this.mActivity != null) {
            this.mActivity.setResult(ExtraConsts.EXTRA_RESULT_CODE_OK);
            if (this.mActivity instanceof SubActivity) {
                SubActivity activity = (SubActivity) this.mActivity;
                // The listener is cleared before onBackPressed, so this fragment is detached from
                // the back key it is now handling.
                activity.setOnKeyBackPressedListener(null);
                activity.onBackPressed();
            }
        }
    }

    // Accessors used by the helpers in package unnamed
    public static ArrayList<SettingItem> getOptionItems(SettingGeneralFragment owner) {
        return owner.optionItems;
    }
    /**
     * Lets a helper set the position that saveSelection will store.
     */
    public static void setSelectedPosition(SettingGeneralFragment owner, int value) {
        owner.selectedPosition = value;
    }
    public static void registerDevice(SettingGeneralFragment owner) {
        owner.registerDevice();
    }
    /**
     * Saves like onBack does, but without setting a result or closing the screen.
     */
    public static void applyPreference(SettingGeneralFragment owner) {
        owner.saveSelection();
    }
}
