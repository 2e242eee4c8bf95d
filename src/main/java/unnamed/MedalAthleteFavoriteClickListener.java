/*
 * Click listener for the favourite control on a medal athlete row. It reads the MedalistsData tag
 * of the clicked view and passes its athlete_code to onFavoriteClick on the adapter's medalist
 * listener, if one is set.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;
import com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters.TabletMedalAthleteRecyclerAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class MedalAthleteFavoriteClickListener implements View.OnClickListener {

    final TabletMedalAthleteRecyclerAdapter adapter;

    public MedalAthleteFavoriteClickListener(TabletMedalAthleteRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            if (TabletMedalAthleteRecyclerAdapter.getMedalistListener(adapter) != null) {
                // The tag must be a MedalistsData: any other type throws a ClassCastException, and
                // a null tag throws a NullPointerException.
                if (TabletMedalAthleteRecyclerAdapter.getMedalistListener(adapter)
                        .onFavoriteClick(((MedalistsData) v.getTag()).athlete_code)) {
                }
            }
        }
    }
}
