/*
 * View holder for the sports detail list's empty state, showing a fixed no-events message in its
 * empty_text view.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailEventFragment;

public class SportsDetailEmptyViewHolder extends BaseItemViewHolder {
  final TabletSportsDetailEventFragment fragment;
  CustomTextView emptyText;

  public SportsDetailEmptyViewHolder(TabletSportsDetailEventFragment fragment, View view) {
    super(view);
    this.fragment = fragment;
    // The adapter builds this holder on the tablet_empty_layout view, and binding needs empty_text
    // to be found there.
    this.emptyText = (CustomTextView)view.findViewById(R.id.empty_text);
  }

  @Override
  public void setBindViewHolder(Object data, int position, Object... extras) {
    // Data, position and extras are ignored; the same string resource is set on every bind.
    this.emptyText.setText(RioBaseApplication.getContext().getResources().getString(R.string.sports_detail_no_events));
  }
}
