/*
 * Holds one main category of preset phrases as a three-level tree. The tree is a main title, its
 * sub-categories, and each sub-category's phrase pairs, where each pair carries source and target
 * text plus a translate item for each side.
 */
package com.dorbenor.internetcheckapp.integration.translate.samsung;

import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

import java.util.ArrayList;

public class PresetPhrasesData extends BaseElement {

    public String mainCategoryTitle;
    public ArrayList<PresetPhrasesData.SubCategory> subCategoryList;
    /**
     * Starts true, and onCategoryClick in the category list fragment flips it on each tap.
     */
    public boolean isCategoryOpen = true;

    public static class PresetPhrases extends BaseElement {
        public String sourceTranslateDesc;
        public TranslateItem sourceTranslateItem;

        public String targetTranslateDesc;
        public TranslateItem targetTranslateItem;
    }

    public static class SubCategory extends BaseElement {
        public String subCategoryTitle;
        public ArrayList<PresetPhrasesData.PresetPhrases> presetPhrasesList;
    }
}
