/*
 * Holds the views of one category row inflated from translate_preset_phrases_list_item. They are
 * looked up once here so that PresetPhrasesCategoryAdapter.onBindViewHolder can flip the arrow,
 * divider line and sub-item container and set the title on every bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.R.id;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;

class CategoryViewHolder extends RecyclerView.ViewHolder {

    final PresetPhrasesCategoryAdapter adapter;
    RelativeLayout container;
    View line;
    View arrow;
    CustomTextView title;
    LinearLayout subItemContainer;

    public CategoryViewHolder(PresetPhrasesCategoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // container carries the category tag and click listener; subItemContainer gets one
        // inflated view per subcategory while the category is open.
        container = (RelativeLayout) view.findViewById(id.category_root);
        line = view.findViewById(id.category_line);
        arrow = view.findViewById(id.category_title_arrow);
        title = (CustomTextView) view.findViewById(id.category_title);
        subItemContainer = (LinearLayout) view.findViewById(id.sub_item_container);
    }
}
