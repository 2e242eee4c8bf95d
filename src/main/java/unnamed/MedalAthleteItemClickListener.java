/*
 * Click listener for a medal athlete row. After the isCanClick() check, it passes the athlete_code
 * of the view's MedalistsData tag to onItemClick on the adapter's medalist listener.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;
import com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters.TabletMedalAthleteRecyclerAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class MedalAthleteItemClickListener implements View.OnClickListener {

    final TabletMedalAthleteRecyclerAdapter adapter;

    public MedalAthleteItemClickListener(TabletMedalAthleteRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            if (TabletMedalAthleteRecyclerAdapter.getMedalistListener(adapter) != null) {
                // Skipped when no listener is set. A tag that is not a MedalistsData throws a
                // ClassCastException here.
                TabletMedalAthleteRecyclerAdapter.getMedalistListener(adapter)
                        .onItemClick(((MedalistsData) v.getTag()).athlete_code);
            }
        }
    }
}
