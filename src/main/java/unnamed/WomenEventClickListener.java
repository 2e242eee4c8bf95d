/*
 * Click listener for the women's event title in a sports detail row. It opens that event's detail
 * through the fragment kept by the row's view holder.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailEventFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class WomenEventClickListener implements View.OnClickListener {
  final SportsDetailItemViewHolder itemHolder;
  final SportsEventElement.Event event;

  WomenEventClickListener(SportsDetailItemViewHolder itemHolder, SportsEventElement.Event event) {
    this.itemHolder = itemHolder;
    this.event = event;
  }

  @Override
  public void onClick(View view) {
    // The event is passed on as given, which is null when the row had no women's event at bind
    // time.
    if(ViewUtils.isCanClick()) {
      TabletSportsDetailEventFragment.openEventDetail(this.itemHolder.fragment, this.event);
    }

  }
}
