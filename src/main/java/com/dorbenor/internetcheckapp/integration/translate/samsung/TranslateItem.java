/*
 * Pairs a language's display name with its LangCode, plus an isChecked flag that starts false;
 * TranslateExpandFragment uses the LangCode's locale for speech.
 */
package com.dorbenor.internetcheckapp.integration.translate.samsung;

import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

public class TranslateItem extends BaseElement {
    public String langName;
    public LangCode langCode;
    public boolean isChecked = false;

    public TranslateItem(String langName, LangCode langCode) {
        this.langName = langName;
        this.langCode = langCode;
    }
}
