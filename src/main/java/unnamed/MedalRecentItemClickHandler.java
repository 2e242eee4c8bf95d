/*
 * Click listener bound to one MedalistsData entry of the tablet recent-medal adapter. A click
 * passes that entry's documentCode to the adapter's item click listener.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;
import com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters.TabletMedalRecentRecyclerAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class MedalRecentItemClickHandler implements View.OnClickListener {
  final TabletMedalRecentRecyclerAdapter adapter;
  final MedalistsData data;

  public MedalRecentItemClickHandler(TabletMedalRecentRecyclerAdapter adapter, MedalistsData data) {
    this.adapter = adapter;
    this.data = data;
  }

  @Override
  public void onClick(View view) {
    // The entry is fixed when the listener is built, not read from the view tag, so a rebound row
    // needs a new listener. Clicks are dropped when ViewUtils.isCanClick rejects them or no
    // listener is set.
    if(ViewUtils.isCanClick() && TabletMedalRecentRecyclerAdapter.getItemClickListener(this.adapter) != null) {
      TabletMedalRecentRecyclerAdapter.getItemClickListener(this.adapter).onItemClick(this.data.documentCode);
    }

  }
}
