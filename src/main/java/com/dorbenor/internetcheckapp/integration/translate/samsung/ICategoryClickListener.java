/*
 * Callback interface for a tap on a preset-phrase category, given its data and list position.
 */
package com.dorbenor.internetcheckapp.integration.translate.samsung;

public interface ICategoryClickListener {
    public void onCategoryClick(PresetPhrasesData itemData, final int position);
}
