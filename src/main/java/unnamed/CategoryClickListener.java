/*
 * Handles a tap on a category row: when ViewUtils.isCanClick() allows it and the adapter has a
 * listener, it reports the row's category and adapter position to onCategoryClick.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesData;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class CategoryClickListener implements View.OnClickListener {

    final PresetPhrasesCategoryAdapter adapter;
    final int position;

    CategoryClickListener(PresetPhrasesCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick() && adapter.listener != null) {
            // The view's tag is the PresetPhrasesData that onBindViewHolder set on the row
            // container, so the cast holds.
            adapter.listener.onCategoryClick((PresetPhrasesData) view.getTag(), position);
        }
    }
}
