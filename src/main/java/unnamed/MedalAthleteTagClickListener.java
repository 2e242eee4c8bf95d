/*
 * Click listener for a tag view in a medal athlete row. It forwards the athlete_code of the view's
 * MedalistsData tag to onItemClick on the adapter's medalist listener.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;
import com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters.TabletMedalAthleteRecyclerAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class MedalAthleteTagClickListener implements View.OnClickListener {

    final TabletMedalAthleteRecyclerAdapter adapter;

    public MedalAthleteTagClickListener(TabletMedalAthleteRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            if (TabletMedalAthleteRecyclerAdapter.getMedalistListener(adapter) != null) {
                // Nothing happens without a listener. The view tag has to be a MedalistsData, or
                // the cast throws a ClassCastException.
                TabletMedalAthleteRecyclerAdapter.getMedalistListener(adapter)
                        .onItemClick(((MedalistsData) v.getTag()).athlete_code);
            }
        }
    }
}
