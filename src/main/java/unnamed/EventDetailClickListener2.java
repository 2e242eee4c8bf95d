/*
 * Click listener that asks the given tablet event-detail fragment to share its event. The click
 * does nothing when ViewUtils.isCanClick rejects it.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletEventDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class EventDetailClickListener2 implements View.OnClickListener {
  final TabletEventDetailFragment fragment;

  public EventDetailClickListener2(TabletEventDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if(ViewUtils.isCanClick()) {
      TabletEventDetailFragment.shareEvent(this.fragment);
    }

  }
}
