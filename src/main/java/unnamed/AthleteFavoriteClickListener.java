/*
 * Forwards a tap on an athlete row's favourite control to the medalist listener held by the
 * adapter. It passes the athlete code read from the tapped view's tag, which must be a
 * MedalistsData for the cast to succeed.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.AthleteRecyclerAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class AthleteFavoriteClickListener implements View.OnClickListener {
    final AthleteRecyclerAdapter adapter;

    public AthleteFavoriteClickListener(AthleteRecyclerAdapter athleteRecyclerAdapter) {
        this.adapter = athleteRecyclerAdapter;
    }

    @Override
    public void onClick(View v) {
        // The result of onFavoriteClick is not used here
        if (ViewUtils.isCanClick() && AthleteRecyclerAdapter.getMedalistListener(this.adapter) != null && AthleteRecyclerAdapter.getMedalistListener(this.adapter).onFavoriteClick(((MedalistsData) v.getTag()).athlete_code)) {
        }
    }
}
