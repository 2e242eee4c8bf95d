/*
 * View holder for the empty state of the sports detail info list. Binding ignores its item,
 * position and extra arguments and always sets the no-info message, which it loads through the
 * application context rather than the fragment.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoFragment;

public class EmptyViewHolder3 extends BaseItemViewHolder {
    final TabletSportsDetailInfoFragment fragment;
    CustomTextView emptyTextView;

    public EmptyViewHolder3(TabletSportsDetailInfoFragment infoFragment, View view) {
        super(view);
        fragment = infoFragment;
        emptyTextView = (CustomTextView) view.findViewById(R.id.empty_text);
    }

    @Override
    public void setBindViewHolder(Object item, int i, Object... args) {
        emptyTextView.setText(RioBaseApplication.getContext().getResources().getString(R.string.sports_detail_no_info));
    }
}
