/*
 * Shows the wizard's language picker, with one selectable text button per supported language;
 * torch-relay builds leave out French and Spanish. onCreateView inflates a build-specific layout
 * and fills languageItems so that each list position matches the index constants at the bottom of
 * the class. onBaseViewCreated then marks the saved language, or English if none is saved. Every
 * selection runs through selectLanguage, which switches the app locale, tells the listener,
 * re-reads the header strings and restyles the old and new buttons. On a configuration change the
 * view is rebuilt and the current selectedIndex is applied again.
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
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

import unnamed.TextItem;

public class WizardLanguageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Receives the language code of every applied selection, including the first one and the one
     * re-applied after a configuration change; it may be null, and selectLanguage checks for that.
     */
    private WizardLanguageListener listener;
    private WizardHeaderView header;
    /**
     * Language buttons paired with their language codes, positioned by the index fields: 7 entries
     * normally and 5 in torch-relay builds.
     */
    private ArrayList<TextItem> languageItems;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // The tablet layout takes precedence over the torch-relay layout when both flags are set.
        if (BuildConst.IS_TABLET) {
            view = inflater.inflate(R.layout.tablet_wizard_language_fragment, container, false);
        } else if (BuildConst.IS_TORCH_RELAY) {
            view = inflater.inflate(R.layout.tc_wizard_language_fragment, container, false);
        } else {
            view = inflater.inflate(R.layout.wizard_language_fragment, container, false);
        }
        setVisibleCollapsingHeader(true);
        header = (WizardHeaderView) view.findViewById(R.id.wizard_header_view);
        header.setHeaderType(1);
        setHeaderTexts();

        // Entries are added in ascending index order, so each add(index, ...) appends to the end.
        // In torch relay, French and Spanish are skipped and Korean, Chinese and Japanese fill
        // positions 2 to 4, matching the shifted constants. Adding out of order would throw
        // IndexOutOfBoundsException once an index exceeded the list size.
        languageItems = new ArrayList<>();
        languageItems.add(englishIndex, new TextItem((CustomTextView) view.findViewById(R.id.wizard_language_btn_english), LangCode.ENG.getCode()));
        languageItems.add(portugueseIndex, new TextItem((CustomTextView) view.findViewById(R.id.wizard_language_btn_portugal), LangCode.POR.getCode()));
        if (!BuildConst.IS_TORCH_RELAY) {
            languageItems.add(frenchIndex, new TextItem((CustomTextView) view.findViewById(R.id.wizard_language_btn_france), LangCode.FRA.getCode()));
            languageItems.add(spanishIndex, new TextItem((CustomTextView) view.findViewById(R.id.wizard_language_btn_spanish), LangCode.ESP.getCode()));
        }
        languageItems.add(koreanIndex, new TextItem((CustomTextView) view.findViewById(R.id.wizard_language_btn_korean), LangCode.KOR.getCode()));
        languageItems.add(chineseIndex, new TextItem((CustomTextView) view.findViewById(R.id.wizard_language_btn_chinese), LangCode.CHN.getCode()));
        languageItems.add(japaneseIndex, new TextItem((CustomTextView) view.findViewById(R.id.wizard_language_btn_japanese), LangCode.JPN.getCode()));

        languageItems.get(englishIndex).getTextView().setText(LangCode.ENG.getDisplayLanguage());
        languageItems.get(portugueseIndex).getTextView().setText(LangCode.POR.getDisplayLanguage());
        if (!BuildConst.IS_TORCH_RELAY) {
            languageItems.get(frenchIndex).getTextView().setText(LangCode.FRA.getDisplayLanguage());
            languageItems.get(spanishIndex).getTextView().setText(LangCode.ESP.getDisplayLanguage());
        }
        languageItems.get(koreanIndex).getTextView().setText(LangCode.KOR.getDisplayLanguage());
        languageItems.get(chineseIndex).getTextView().setText(LangCode.CHN.getDisplayLanguage());
        languageItems.get(japaneseIndex).getTextView().setText(LangCode.JPN.getDisplayLanguage());

        // Only buttons in the list get the click listener, so in torch-relay builds the French and
        // Spanish ids never reach onClick.
        for (TextItem languageItem : languageItems) {
            languageItem.getTextView().setOnClickListener(this);
        }
        return view;
    }

    private void setHeaderTexts() {
        String title = getString(R.string.wizard_language_title);
        header.setTitleText(title, title);
        if (BuildConst.IS_TORCH_RELAY) {
            header.setSubTitleText(getString(R.string.wizard_language_sub_title_tr));
        } else {
            header.setSubTitleText(getString(R.string.wizard_language_sub_title));
        }
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        // An empty saved value falls back to English. If no entry's code matches, selectedIndex
        // keeps its previous value, which is 0 (English) on a fresh fragment.
        String langCode = PreferenceHelper.getInstance().getLanguageInfo();
        if (TextUtils.isEmpty(langCode)) {
            langCode = LangCode.ENG.getCode();
        }
        for (int i = 0; i < languageItems.size(); i++) {
            if (languageItems.get(i).getLabel().equals(langCode)) {
                selectedIndex = i;
                break;
            }
        }
        // first is true because the freshly built buttons have no earlier selection to clear.
        selectLanguage(true, selectedIndex);
    }

    /**
     * Position of the applied language in languageItems; unlike the buttons themselves, it
     * survives view rebuilds.
     */
    private int selectedIndex;
    /**
     * first skips clearing the old button, for use when the buttons were just created. The guard
     * tests the old selectedIndex, not index, so it stops the work only when the stored position
     * lies outside the current list.
     */
    private void selectLanguage(boolean first, int index) {
        if (selectedIndex < languageItems.size()) {
            if (!first) {
                // Clearing the checked flag, the selected state and the background together leaves
                // only one button highlighted; setBackgroundResource(0) removes the drawable.
                languageItems.get(selectedIndex).setChecked(false);
                languageItems.get(selectedIndex).getTextView().setSelected(false);
                languageItems.get(selectedIndex).getTextView().setBackgroundResource(0);
            }
            selectedIndex = index;
            // The locale is switched before setHeaderTexts so the re-fetched header strings
            // are in the new language.
            RioBaseApplication.appLangCode = LangCode.getCode(languageItems.get(selectedIndex).getLabel());
            RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
            if (listener != null) {
                listener.onChangeFavouriteLanguage(languageItems.get(selectedIndex).getLabel());
            }
            setHeaderTexts();
            // onClick reads this checked flag to ignore taps on the language that is already
            // chosen.
            languageItems.get(selectedIndex).setChecked(true);
            languageItems.get(selectedIndex).getTextView().setSelected(true);
            // The highlight is a rounded drawable filled with a build-specific color resource.
            if (BuildConst.IS_TORCH_RELAY) {
                languageItems.get(selectedIndex).getTextView().setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(RioBaseApplication.getContext().getResources().getColor((R.color.color_f58636))));
            } else {
                languageItems.get(selectedIndex).getTextView().setBackground(RoundRectDrawableUtil.makeRoundColorDrawable(RioBaseApplication.getContext().getResources().getColor((R.color.color_62bb46))));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isCanClick()) {
            return;
        }
        // Each branch maps the button id to its list index and skips the call if that entry is
        // already checked, so tapping the current language neither switches the locale again nor
        // notifies the listener.
        int id = v.getId();
        if (id == R.id.wizard_language_btn_english) {
            if (!languageItems.get(englishIndex).isChecked()) {
                selectLanguage(false, englishIndex);
            }
        } else if (id == R.id.wizard_language_btn_france) {
            if (!languageItems.get(frenchIndex).isChecked()) {
                selectLanguage(false, frenchIndex);
            }
        } else if (id == R.id.wizard_language_btn_portugal) {
            if (!languageItems.get(portugueseIndex).isChecked()) {
                selectLanguage(false, portugueseIndex);
            }
        } else if (id == R.id.wizard_language_btn_spanish) {
            if (!languageItems.get(spanishIndex).isChecked()) {
                selectLanguage(false, spanishIndex);
            }
        } else if (id == R.id.wizard_language_btn_korean) {
            if (!languageItems.get(koreanIndex).isChecked()) {
                selectLanguage(false, koreanIndex);
            }
        } else if (id == R.id.wizard_language_btn_chinese) {
            if (!languageItems.get(chineseIndex).isChecked()) {
                selectLanguage(false, chineseIndex);
            }
        } else if (id == R.id.wizard_language_btn_japanese) {
            if (!languageItems.get(japaneseIndex).isChecked()) {
                selectLanguage(false, japaneseIndex);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The rebuilt view is added into the existing root, which recreates languageItems with
        // unchecked buttons. selectLanguage with first true then restores the highlight, locale
        // and header for selectedIndex and notifies the listener again.
        ViewGroup viewRoot = (ViewGroup) getView();
        if (viewRoot != null) {
            viewRoot.removeAllViewsInLayout();
            viewRoot.addView(onCreateView(getActivity().getLayoutInflater(), viewRoot, null));
            selectLanguage(true, selectedIndex);
        }
    }

    /**
     * The listener must be set before onBaseViewCreated to hear the initial selection.
     */
    public void setOnChangeFavouriteLanguageListener(WizardLanguageListener listener) {
        this.listener = listener;
    }

    /**
     * These fields are declared after their use but initialized at construction, before any view
     * callback reads them. The last three shift down by two in torch-relay builds because French
     * and Spanish are absent, so Korean is 2 instead of 4.
     */
    private final int englishIndex = 0;
    private final int portugueseIndex = 1;
    private final int frenchIndex = 2;
    private final int spanishIndex = 3;
    private final int koreanIndex = BuildConst.IS_TORCH_RELAY ? 2 : 4;
    private final int chineseIndex = BuildConst.IS_TORCH_RELAY ? 3 : 5;
    private final int japaneseIndex = BuildConst.IS_TORCH_RELAY ? 4 : 6;

    public interface WizardLanguageListener {
        void onChangeFavouriteLanguage(String langCode);
    }
}
