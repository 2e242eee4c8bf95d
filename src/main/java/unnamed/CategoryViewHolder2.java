/*
 * Caches a category row's checkbox and title view so the adapter finds them once per inflated row,
 * not on every bind.
 */
package unnamed;

import android.widget.CheckBox;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;

class CategoryViewHolder2 {
    final CategoryListAdapter adapter;
    CheckBox checkBox;
    CustomTextView titleText;

    CategoryViewHolder2(CategoryListAdapter adapter) {
        this.adapter = adapter;
    }
}
