/*
 * Holds one sub-category row and looks up its title view and check button once at construction, so
 * onBindViewHolder and the click listener can reuse them. Both layouts must contain
 * listView_item_title and listView_item_check, or these fields stay null.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;

class SubCategoryViewHolder extends RecyclerView.ViewHolder {
    final SubCategoryListAdapter adapter;
    CustomCheckButton checkButton;
    CustomTextView titleView;

    public SubCategoryViewHolder(SubCategoryListAdapter adapter, View itemView) {
        super(itemView);
        
        this.adapter = adapter;
        this.titleView = (CustomTextView) itemView.findViewById(R.id.listView_item_title);
        this.checkButton = (CustomCheckButton) itemView.findViewById(R.id.listView_item_check);
    }
}
