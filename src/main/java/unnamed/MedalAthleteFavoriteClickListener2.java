/*
 * Click listener for the favorite control on athlete rows. It passes the athlete_code of the
 * MedalistsData tagged on the clicked view to the adapter listener's onFavoriteClick.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;
import com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters.TabletMedalAthleteRecyclerAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class MedalAthleteFavoriteClickListener2 implements View.OnClickListener {
  final TabletMedalAthleteRecyclerAdapter adapter;

  public MedalAthleteFavoriteClickListener2(TabletMedalAthleteRecyclerAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    // The && chain stops at the first false term, so onFavoriteClick runs only when the click is
    // allowed and a listener exists. The call matters for its effect, since the if body is empty.
    if(ViewUtils.isCanClick() && TabletMedalAthleteRecyclerAdapter.getRecentListener(this.adapter) != null && TabletMedalAthleteRecyclerAdapter.getRecentListener(this.adapter).onFavoriteClick(((MedalistsData)view.getTag()).athlete_code)) {
      ;
    }

  }
}
