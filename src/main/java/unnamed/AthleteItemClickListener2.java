/*
 * Sends a tap on an athlete row to the adapter's medalist listener as an item click, identified by
 * the athlete code of the MedalistsData stored as the tapped view's tag.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.AthleteRecyclerAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class AthleteItemClickListener2 implements View.OnClickListener {

    final AthleteRecyclerAdapter adapter;

    public AthleteItemClickListener2(final AthleteRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        // The tap is dropped when ViewUtils.isCanClick() is false or no medalist listener is set
        // on the adapter.
        if (ViewUtils.isCanClick() && AthleteRecyclerAdapter.getMedalistListener(this.adapter) != null) {
            AthleteRecyclerAdapter.getMedalistListener(this.adapter).onItemClick(((MedalistsData)view.getTag()).athlete_code);
        }
    }
}
