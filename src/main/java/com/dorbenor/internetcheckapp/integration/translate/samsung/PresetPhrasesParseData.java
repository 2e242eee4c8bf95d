/*
 * Maps one row of the ORMLite table PresetPhrases. A row holds a database-generated integer id, a
 * type string, the main and sub-category titles, and one title column per language.
 */
package com.dorbenor.internetcheckapp.integration.translate.samsung;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

@DatabaseTable(tableName = "PresetPhrases")
public class PresetPhrasesParseData extends BaseElement {

    /**
     * generatedId lets the database assign the id on insert, so new rows leave it unset.
     */
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String type;

    @DatabaseField
    public String mainCategoryTitle;

    @DatabaseField
    public String subCategoryTitle;

    @DatabaseField
    public String korTitle;

    @DatabaseField
    public String engTitle;

    @DatabaseField
    public String jpnTitle;

    @DatabaseField
    public String chnTitle;

    @DatabaseField
    public String espTitle;

    @DatabaseField
    public String fraTitle;

    @DatabaseField
    public String gbrTitle;

    @DatabaseField
    public String gerTitle;

    @DatabaseField
    public String itaTitle;

    @DatabaseField
    public String porTitle;

    @DatabaseField
    public String rusTitle;

}
