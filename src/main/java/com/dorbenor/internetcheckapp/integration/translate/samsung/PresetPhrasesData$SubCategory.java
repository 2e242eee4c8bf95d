package com.dorbenor.internetcheckapp.integration.translate.samsung;

import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

import java.util.ArrayList;

public class PresetPhrasesData$SubCategory extends BaseElement {
    public String subCategoryTitle;
    public ArrayList<PresetPhrasesData$PresetPhrases> presetPhrasesList;
}
