/*
 * Tablet setting popup listing seven languages, with labels taken from LangCode display names. On
 * base-view creation the stored language code is compared with each LangCode code and the matching
 * button is highlighted. A tap maps the button to a fixed index, then the index to a LangCode
 * code, which goes to PreferenceHelper.setLanguageInfo together with a
 * SettingLanguageFinishRunnable bound to this popup. The static applyLanguage runs the private
 * registerDevice on a given popup, which sends a device registration POST through RequestHelper.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.ReqBaseBody;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.SettingLanguageFinishRunnable;

public class SettingLanguagePopup extends BaseFragment implements View.OnClickListener {
    private CustomTextView englishButton;
    private CustomTextView franceButton;
    private CustomTextView portugalButton;
    private CustomTextView spanishButton;
    private CustomTextView  koreanButton;
    private CustomTextView chineseButton;
    private CustomTextView japaneseButton;
    /**
     * The indexes must stay distinct compile-time constants because saveLanguage uses them as
     * switch case labels.
     */
    private final int englishIndex = 0;
    private final int franceIndex = 1;
    private final int portugalIndex = 2;
    private final int spanishIndex = 3;
    private final int koreanIndex = 4;
    private final int chineseIndex = 5;
    private final int japaneseIndex = 6;

    public SettingLanguagePopup() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tablet_setting_language, container, false);
        englishButton = view.findViewById(R.id.setting_language_btn_english);
        franceButton = view.findViewById(R.id.setting_language_btn_france);
        portugalButton = view.findViewById(R.id.setting_language_btn_portugal);
        spanishButton = view.findViewById(R.id.setting_language_btn_spanish);
        koreanButton = view.findViewById(R.id.setting_language_btn_korean);
        chineseButton = view.findViewById(R.id.setting_language_btn_chinese);
        japaneseButton = view.findViewById(R.id.setting_language_btn_japanese);

        // Button text comes from LangCode display names, replacing any text set in the layout.
        englishButton.setText(LangCode.ENG.getDisplayLanguage());
        franceButton.setText(LangCode.FRA.getDisplayLanguage());
        portugalButton.setText(LangCode.POR.getDisplayLanguage());
        spanishButton.setText(LangCode.ESP.getDisplayLanguage());
        koreanButton.setText(LangCode.KOR.getDisplayLanguage());
        chineseButton.setText(LangCode.CHN.getDisplayLanguage());
        japaneseButton.setText(LangCode.JPN.getDisplayLanguage());

        englishButton.setOnClickListener(this);
        franceButton.setOnClickListener(this);
        portugalButton.setOnClickListener(this);
        spanishButton.setOnClickListener(this);
        koreanButton.setOnClickListener(this);
        chineseButton.setOnClickListener(this);
        japaneseButton.setOnClickListener(this);

        setVisibleCollapsingHeader(true);

        return view;
    }

    @Override
    public void onBaseViewCreated(@Nullable final View view, @Nullable Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);

        markStoredLanguage();
    }

    /**
     * A null or empty stored value, or one matching none of the seven codes, leaves every button
     * unhighlighted. The else-if chain highlights at most one button, with the selected state and
     * a rounded color_62bb46 background.
     */
    private void markStoredLanguage() {
        String language = PreferenceHelper.getInstance().getLanguageInfo();

        if (!TextUtils.isEmpty(language)) {
            if (language.equals(LangCode.ENG.getCode())) {
                englishButton.setSelected(true);
                englishButton.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(getActivity().getResources().getColor(R.color.color_62bb46)));
            } else if (language.equals(LangCode.FRA.getCode())) {
                franceButton.setSelected(true);
                franceButton.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(getActivity().getResources().getColor(R.color.color_62bb46)));
            } else if (language.equals(LangCode.POR.getCode())) {
                portugalButton.setSelected(true);
                portugalButton.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(getActivity().getResources().getColor(R.color.color_62bb46)));
            } else if (language.equals(LangCode.ESP.getCode())) {
                spanishButton.setSelected(true);
                spanishButton.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(getActivity().getResources().getColor(R.color.color_62bb46)));
            } else if (language.equals(LangCode.KOR.getCode())) {
                koreanButton.setSelected(true);
                koreanButton.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(getActivity().getResources().getColor(R.color.color_62bb46)));
            } else if (language.equals(LangCode.CHN.getCode())) {
                chineseButton.setSelected(true);
                chineseButton.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(getActivity().getResources().getColor(R.color.color_62bb46)));
            } else if (language.equals(LangCode.JPN.getCode())) {
                japaneseButton.setSelected(true);
                japaneseButton.setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(getActivity().getResources().getColor(R.color.color_62bb46)));
            }
        }
    }

    /**
     * Turns a button index into its LangCode code; for example, index 4 (koreanIndex) yields
     * LangCode.KOR.getCode(). The only callers, in onClick, pass one of the seven index constants.
     */
    private void saveLanguage(int index) {
        String langCode = null;
        switch (index) {
            case englishIndex:
                langCode = LangCode.ENG.getCode();
                break;
            case franceIndex:
                langCode = LangCode.FRA.getCode();
                break;
            case portugalIndex:
                langCode = LangCode.POR.getCode();
                break;
            case spanishIndex:
                langCode = LangCode.ESP.getCode();
                break;
            case koreanIndex:
                langCode = LangCode.KOR.getCode();
                break;
            case chineseIndex:
                langCode = LangCode.CHN.getCode();
                break;
            case japaneseIndex:
                langCode = LangCode.JPN.getCode();
                break;
        }

        // The runnable gets this popup; what happens once the language is stored is decided by
        // setLanguageInfo and that runnable.
        PreferenceHelper.getInstance().setLanguageInfo(langCode, new SettingLanguageFinishRunnable(this));
    }

    /**
     * Builds a POST to "/intro/deviceReg" with the current activity attached and a newly built
     * ReqBaseBody, serialised by Gson, as its body.
     */
    private void registerDevice() {
        final PostRequestData requestData = new PostRequestData();
        ReqBaseBody reqBaseBody = new ReqBaseBody();

        requestData.uuid = "/intro/deviceReg";
        requestData.activity = mActivity;
        requestData.body = new Gson().toJson(reqBaseBody, ReqBaseBody.class);
        // 디바이스 등록시 에러 발생하면 무시
        requestData.isHideTryAgain = true;
        requestData.isHideDisconnectPop = true;

        RequestHelper.getInstance().requestPostData(requestData);
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            int id = v.getId();

            // Buttons are matched by the ids of the view fields assigned in onCreateView, read at
            // click time, so each branch depends on those fields being set.
            if (id == englishButton.getId()) {
                // 영문
                saveLanguage(englishIndex);
            } else if (id == franceButton.getId()) {
                saveLanguage(franceIndex);
            } else if (id == portugalButton.getId()) {
                saveLanguage(portugalIndex);
            } else if (id == spanishButton.getId()) {
                saveLanguage(spanishIndex);
            } else if (id == koreanButton.getId()) {
                saveLanguage(koreanIndex);
            } else if (id == chineseButton.getId()) {
                saveLanguage(chineseIndex);
            } else if (id == japaneseButton.getId()) {
                saveLanguage(japaneseIndex);
            }
        }
    }

    /**
     * Static so that code outside this fragment can run the private registerDevice on a particular
     * popup; a null owner throws NullPointerException.
     */
    public static void applyLanguage(SettingLanguagePopup owner) {
        owner.registerDevice();
    }
}
