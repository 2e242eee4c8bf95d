/*
 * Fills a single-choice category list in which each row shows a string item and a checkbox that is
 * ticked only for the position the fragment reports as selected. Rows are recycled through a
 * CategoryViewHolder2 kept in the view's tag. When the selected row is bound, the adapter also
 * hands that row's view back to the fragment.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.news.category.CategoryListFragment;

public class CategoryListAdapter extends ArrayAdapter<String> {
    final CategoryListFragment fragment;

    public CategoryListAdapter(CategoryListFragment fragment) {
        super(fragment.getActivity(), R.layout.category_list_item);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder2 holder;
        // First use of a row: the parent is passed so layout params resolve, but the row is not
        // attached because the list adds it itself. The two child views are then cached in the tag
        // so later binds skip the lookups.
        if (convertView == null) {
            holder = new CategoryViewHolder2(this);
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item, parent,
                    false);
            holder.titleText = (CustomTextView) convertView.findViewById(R.id.category_title);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.category_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder2) convertView.getTag();
        }

        // Both branches set the checkbox because recycled rows keep their old state. A row reused
        // from position 3 at position 7 would otherwise stay ticked after the selection moved.
        if (CategoryListFragment.getSelectedPosition(fragment) == position) {
            holder.checkBox.setChecked(true);
            CategoryListFragment.setSelectedView(fragment, convertView);
        } else {
            holder.checkBox.setChecked(false);
        }

        // A null item is shown as an empty title instead of being passed to setText.
        final String title = getItem(position) != null ? getItem(position) : "";
        holder.titleText.setText(title);

        return convertView;
    }
}
