/*
 * Web page showing one sport's rules. onCreate requires arguments with non-blank
 * "EXTRA_COMPETITION" and "discipline_code" values and throws IllegalArgumentException otherwise;
 * it then turns on refresh, inner progress and the HTML task flag in WebViewFragment.
 * onBaseViewCreated builds the rules URL from the torch base URL, the competition prefix and the
 * upper-cased discipline code, adds the app language as a query, and loads the result.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators;

import android.os.Bundle;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.customview.WebViewFragment;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.torchrelay.R;

public class TorchSportsDetailRulesFragment extends WebViewFragment {

    private String disciplineCode;
    private String competitionCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing bundle is reported with the discipline-code message, even though the
        // competition code is checked first.
        if (bundle == null) {
            throw new IllegalArgumentException("Can not found discipline code.");
        }

        if (!bundle.containsKey("EXTRA_COMPETITION")) {
            throw new IllegalArgumentException("Can not found competition code.");
        }

        competitionCode = bundle.getString("EXTRA_COMPETITION");
        // Blank values are rejected as well as missing keys, for example a competition of "  ".
        if (competitionCode == null || competitionCode.trim().isEmpty()) {
            throw new IllegalArgumentException("Can not found competition code.");
        }

        if (!bundle.containsKey("discipline_code")) {
            throw new IllegalArgumentException("Can not found discipline code.");
        }

        disciplineCode = bundle.getString("discipline_code");
        if (disciplineCode == null || disciplineCode.trim().isEmpty()) {
            throw new IllegalArgumentException("Can not found discipline code.");
        }

        // These three settings are made in onCreate, before the view is built.
        setRefreshListener(true);

        setInnerProgress(true);

        setHTMLTaskFlag(true);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_torch_rules_webview;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        // "OG2016" gives prefix "OG" and any other code gives "PG"; for example "PG2016" with
        // discipline "ath" gives base + "/contents/rules/PG/ATH.html".
        String prefix = competitionCode.equals("OG2016") ? "OG" : "PG";
        String format = "/contents/rules/%s/%s.html";
        String url = ServerApiConst.getTorchUrl() + String.format(format, prefix, disciplineCode.toUpperCase());

        LangCode langCode = RioBaseApplication.appLangCode;
        if (langCode != null) {
            String langStr = langCode.getLocale().getLanguage();
            if (langStr != null && !langStr.trim().isEmpty()) {
                // The language code is appended as a bare query, for example "?en", and only when
                // it is non-blank.
                url = url + "?" + langStr;
            }
        }

        loadURL(url);
    }

}
