/*
 * Shows preset-phrase categories as an expandable RecyclerView list. setCategories replaces the
 * adapter's own list and refreshes every row. onBindViewHolder draws each category as a title row
 * and, while its isCategoryOpen flag is set, fills the row's container with one tappable view per
 * subcategory through addSubItems. A tap on a title row goes to the ICategoryClickListener through
 * CategoryClickListener, and a tap on a subcategory opens the detail screen through
 * SubCategoryClickListener.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.translate.samsung.ICategoryClickListener;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesData;

import java.util.ArrayList;

public class PresetPhrasesCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Created in the constructor and only changed in place; setCategories copies elements into it,
     * so later changes to the caller's list do not show here.
     */
    private ArrayList<PresetPhrasesData> categories;
    private Context context;
    /**
     * Package-private so CategoryClickListener can read it; when it is null, category taps do
     * nothing.
     */
    ICategoryClickListener listener;

    public PresetPhrasesCategoryAdapter(@NonNull Context context, ICategoryClickListener listener) {
        this.context = context;
        this.listener = listener;
        categories = new ArrayList<>();
    }

    public void setCategories(ArrayList<PresetPhrasesData> list) {
        // A null list is ignored and the current categories stay; an empty list clears them.
        if (list != null) {
            categories.clear();
            categories.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(this, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.translate_preset_phrases_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (categories != null) {
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            PresetPhrasesData presetPhrasesData = categories.get(position);
            String title = presetPhrasesData.mainCategoryTitle != null ? presetPhrasesData.mainCategoryTitle : "";
            ArrayList<PresetPhrasesData.SubCategory> items = presetPhrasesData.subCategoryList != null ? presetPhrasesData.subCategoryList : new ArrayList<>();
            // Rows are recycled, so sub-item views from an earlier bind are removed first;
            // otherwise subcategories would pile up on each rebind.
            if (viewHolder.subItemContainer.getChildCount() > 0) {
                viewHolder.subItemContainer.removeAllViews();
            }
            if (presetPhrasesData.isCategoryOpen) {
                viewHolder.arrow.setSelected(true);
                viewHolder.line.setVisibility(View.GONE);
                viewHolder.subItemContainer.setVisibility(View.VISIBLE);
                // items only supplies the count; addSubItems rereads subCategoryList and skips
                // null entries, so three subcategories with a null second one add two views.
                for (int index = 0; index < items.size(); index++) {
                    addSubItems(presetPhrasesData, index, viewHolder.subItemContainer);
                }
            } else {
                viewHolder.arrow.setSelected(false);
                viewHolder.line.setVisibility(View.VISIBLE);
                viewHolder.subItemContainer.setVisibility(View.GONE);
            }
            viewHolder.title.setText(title);
            viewHolder.container.setTag(presetPhrasesData);
            // A new listener is made on every bind, so it always carries the position the row was
            // last bound at.
            viewHolder.container.setOnClickListener(new CategoryClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    /**
     * Inflates one sub-item view for the subcategory at this index, labels and tags it with that
     * subcategory, and attaches a listener that carries the index and the category. Null data, a
     * missing list, an out-of-range index or a null entry return without adding anything.
     */
    private void addSubItems(PresetPhrasesData data, int position, ViewGroup parent) {
        PresetPhrasesData.SubCategory subCategory;
        if (data == null || data.subCategoryList == null || data.subCategoryList.size() <= position ||
                (subCategory = data.subCategoryList.get(position)) == null) {
            return;
        }
        CustomTextView textView = (CustomTextView) LayoutInflater.from(context)
                .inflate(R.layout.translate_preset_phrases_list_sub_item, parent, false);
        textView.setText(subCategory.subCategoryTitle);
        textView.setTag(subCategory);
        parent.addView(textView);
        textView.setOnClickListener(new SubCategoryClickListener(this, position, data));
    }
}
