/*
 * Holds the category-title text view of a row in AthleteRecyclerAdapter. The view is looked up
 * once by id when the holder is created, so binding reaches it through getCategoryTitle without
 * searching the row again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.AthleteRecyclerAdapter;

public class CategoryTitleViewHolder extends RecyclerView.ViewHolder {
    private final CustomTextView categoryTitle;
    final AthleteRecyclerAdapter adapter;

    public CategoryTitleViewHolder(final AthleteRecyclerAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        // If the inflated row has no category_title view, findViewById returns null and
        // getCategoryTitle returns null.
        this.categoryTitle = (CustomTextView)view.findViewById(R.id.category_title);
    }

    public CustomTextView getCategoryTitle() {
        return this.categoryTitle;
    }
}
