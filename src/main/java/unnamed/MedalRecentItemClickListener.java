/*
 * Click listener tied to one MedalistsData entry of the tablet recent-medal adapter. On a click it
 * sends that entry's documentCode to the adapter's item click listener.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;
import com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters.TabletMedalRecentRecyclerAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class MedalRecentItemClickListener implements View.OnClickListener {
  final TabletMedalRecentRecyclerAdapter adapter;
  final MedalistsData data;

  public MedalRecentItemClickListener(TabletMedalRecentRecyclerAdapter adapter, MedalistsData data) {
    this.adapter = adapter;
    this.data = data;
  }

  @Override
  public void onClick(View view) {
    // The documentCode comes from the data given to the constructor, not from the clicked view.
    // Nothing happens without an allowed click and a non-null adapter listener.
    if(ViewUtils.isCanClick() && TabletMedalRecentRecyclerAdapter.getItemClickListener(this.adapter) != null) {
      TabletMedalRecentRecyclerAdapter.getItemClickListener(this.adapter).onItemClick(this.data.documentCode);
    }

  }
}
