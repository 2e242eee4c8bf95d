/*
 * On a tap that ViewUtils.isCanClick() allows, starts SubActivity with an Intent that names
 * PresetPhrasesDetailFragment as the fragment to show. The Intent also carries the tapped
 * subcategory's index and the whole category it belongs to.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesData;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class SubCategoryClickListener implements View.OnClickListener {

    final PresetPhrasesCategoryAdapter adapter;
    final int position;
    final PresetPhrasesData data;

    SubCategoryClickListener(PresetPhrasesCategoryAdapter adapter, int position, PresetPhrasesData data) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick()) {
            Intent intent = new Intent(view.getContext(), SubActivity.class);
            intent.putExtra("fragmentName", PresetPhrasesDetailFragment.class.getCanonicalName());
            intent.putExtra("select_position_data", position);
            // position here is the index in data.subCategoryList given by addSubItems, not an
            // adapter row.
            intent.putExtra("translate_data", data);
            view.getContext().startActivity(intent);
        }
    }
}
