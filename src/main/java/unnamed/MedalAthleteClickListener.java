/*
 * Click listener for athlete rows in the tablet medal athlete adapter. It reads the MedalistsData
 * stored as the clicked view's tag and passes its documentCode to the adapter's listener.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;
import com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters.TabletMedalAthleteRecyclerAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class MedalAthleteClickListener implements View.OnClickListener {
  final TabletMedalAthleteRecyclerAdapter adapter;

  public MedalAthleteClickListener(TabletMedalAthleteRecyclerAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    // The click is dropped when ViewUtils.isCanClick rejects it or the adapter has no listener.
    // The view tag must be a MedalistsData, or the cast throws.
    if(ViewUtils.isCanClick() && TabletMedalAthleteRecyclerAdapter.getRecentListener(this.adapter) != null) {
      TabletMedalAthleteRecyclerAdapter.getRecentListener(this.adapter).onItemClick(((MedalistsData)view.getTag()).documentCode);
    }
  }
}
