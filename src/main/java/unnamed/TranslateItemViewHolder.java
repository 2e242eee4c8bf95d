/*
 * Row holder for the language list that keeps the title text and check button found in the
 * inflated row. Both item layouts used by the adapter must contain these two ids.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;

class TranslateItemViewHolder extends RecyclerView.ViewHolder {
  final TranslateListAdapter adapter;
  CustomTextView titleView;
  CustomCheckButton checkButton;
  public TranslateItemViewHolder(TranslateListAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    titleView = (CustomTextView) itemView.findViewById(R.id.listView_item_title);
    checkButton = (CustomCheckButton) itemView.findViewById(R.id.listView_item_check);
  }
}
