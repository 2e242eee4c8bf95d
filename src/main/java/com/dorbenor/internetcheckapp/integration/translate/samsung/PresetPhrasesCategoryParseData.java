/*
 * Maps one preset-phrase category row to the ORMLite table PresetPhrasesCategory. Each row has a
 * generated integer id and main and sub category titles for seven language prefixes.
 */
package com.dorbenor.internetcheckapp.integration.translate.samsung;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

@DatabaseTable(tableName = "PresetPhrasesCategory")
public class PresetPhrasesCategoryParseData extends BaseElement {
    /**
     * ORMLite assigns this id on insert, so a new object should leave it at 0.
     */
    @DatabaseField(generatedId = true)
    public int id;

    /**
     * Each language has a main and sub title pair: eng, kor, chn, fra, esp, por and jpn. Any of
     * them may be null when that language has no text.
     */
    @DatabaseField
    public String engMainCategoryTitle;
    @DatabaseField
    public String engSubCategoryTitle;
    @DatabaseField
    public String korMainCategoryTitle;
    @DatabaseField
    public String korSubCategoryTitle;
    @DatabaseField
    public String chnMainCategoryTitle;
    @DatabaseField
    public String chnSubCategoryTitle;
    @DatabaseField
    public String fraMainCategoryTitle;
    @DatabaseField
    public String fraSubCategoryTitle;
    @DatabaseField
    public String espMainCategoryTitle;
    @DatabaseField
    public String espSubCategoryTitle;
    @DatabaseField
    public String porMainCategoryTitle;
    @DatabaseField
    public String porSubCategoryTitle;
    @DatabaseField
    public String jpnMainCategoryTitle;
    @DatabaseField
    public String jpnSubCategoryTitle;
}
