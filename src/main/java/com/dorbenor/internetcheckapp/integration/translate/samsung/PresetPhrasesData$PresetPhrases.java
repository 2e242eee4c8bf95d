package com.dorbenor.internetcheckapp.integration.translate.samsung;

import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

public class PresetPhrasesData$PresetPhrases extends BaseElement {
    public String sourceTranslateDesc;
    public TranslateItem sourceTranslateItem;

    public String targetTranslateDesc;
    public TranslateItem targetTranslateItem;
}
