/*
 * Shows a fixed empty-list message in a row whose layout holds an empty_text view. SubNewsAdapter
 * creates it for its empty marker item and binds it with a null item.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.news.SubNewsFragment;

public class EmptyViewHolder extends BaseItemViewHolder {
    final SubNewsFragment fragment;
    CustomTextView emptyText;

    public EmptyViewHolder(SubNewsFragment fragment,View view) {
        super(view);
        this.fragment = fragment;
        emptyText = (CustomTextView) view.findViewById(R.id.empty_text);
    }

    @Override
    public void setBindViewHolder(Object object, int position, Object... objects) {
        // The item and position are ignored and the text comes from the application context's
        // resources, so every bind sets the same string.
        emptyText.setText(RioBaseApplication.getContext().getResources().getString(R.string.empty_msg));
    }
}
