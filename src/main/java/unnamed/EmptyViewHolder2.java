/*
 * Row shown in the sports event list when there is nothing to list: it finds its text view once at
 * construction and, on every bind, fills it with the no-events string.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailEventFragment;

public class EmptyViewHolder2 extends BaseItemViewHolder {
    CustomTextView emptyText;
    final SportsDetailEventFragment fragment;

    public EmptyViewHolder2(SportsDetailEventFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.emptyText = (CustomTextView) itemView.findViewById(R.id.empty_text);
    }

    /**
     * Ignores data, position and extras; the text comes from the application context's resources,
     * so the stored fragment is not used here.
     */
    @Override
    public void setBindViewHolder(Object data, int position, Object... datas) {
        this.emptyText.setText(RioBaseApplication.getContext().getResources().getString(R.string.sports_detail_no_events));
    }
}
