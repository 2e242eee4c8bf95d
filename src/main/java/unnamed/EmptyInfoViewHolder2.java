/*
 * Shows the "no info" message in the sports detail list when it has no content to display.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoFragment;

public class EmptyInfoViewHolder2 extends BaseItemViewHolder {
    final SportsDetailInfoFragment fragment;
    CustomTextView emptyTextView;
    @Override
    public void setBindViewHolder(Object object, int position, Object ...subObject) {
        emptyTextView.setText(RioBaseApplication.getContext().getResources().getString(R.string.sports_detail_no_info));
    }

    public EmptyInfoViewHolder2(SportsDetailInfoFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        // The layout must contain empty_text, because setBindViewHolder uses the field without a
        // null check.
        emptyTextView = (CustomTextView) view.findViewById(R.id.empty_text);
    }
}
