/*
 * Handles a tap on a venue filter row, with the adapter's current holder as the state shared
 * between taps. Tapping a checked row re-sends its option. Tapping an unchecked row unchecks the
 * current holder, checks this row through an animated callback and makes it the new current
 * holder. The separator position ignores taps.
 */
package unnamed;

import android.content.res.Configuration;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueListFilterAdapter;
import com.dorbenor.internetcheckapp.spectators.view.adapter.viewholder.VenueListFilterViewHolder;
import com.dorbenor.internetcheckapp.spectators.view.component.CustomCheckboxView;

public class VenueListFilterClickListener implements View.OnClickListener {

    final VenueListFilterAdapter adapter;
    final View view;
    final int position;
    final VenueListFilterViewHolder holder;

    public VenueListFilterClickListener(VenueListFilterAdapter adapter, View view,
                                        int position, VenueListFilterViewHolder holder) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The check icon is taken from the view captured at construction, not from the clicked
        // view v.
        CustomCheckboxView checkIcon = (CustomCheckboxView) view.findViewById(R.id.filter_check_icon);
        // An already checked row sends its option text to the filtering callback at once, with no
        // visual change.
        if (position != VenueListFilterAdapter.getSeparatorPosition(adapter) && checkIcon.isSelected()) {
            VenueListFilterAdapter.getFilteringOptionCallback(adapter).onFilteringOptionClick(VenueListFilterAdapter
                    .getOptionTextAt(adapter, position));
        } else if (position != VenueListFilterAdapter.getSeparatorPosition(adapter) && !checkIcon.isSelected()) {
            // The previous holder is unchecked and its text set back to grey before this row is
            // marked, so its highlight is cleared first.
            if (VenueListFilterAdapter.getCurrentHolder(adapter) != null &&
                    VenueListFilterAdapter.getCurrentHolder(adapter).getCheckIcon().isSelected()) {
                VenueListFilterAdapter.getCurrentHolder(adapter)
                        .getCheckIcon()
                        .setSelected(false, VenueListFilterAdapter.getHandler(adapter), null);
                VenueListFilterAdapter.getCurrentHolder(adapter)
                        .getFilteringOption()
                        .setTextColor(ContextCompat.getColor(adapter.getContext(), R.color.color_555555));
            }
            // The callback is not called here; VenueListFilterSelectionListener sends the option
            // once the checkbox reports its selection change.
            checkIcon.setSelected(true, VenueListFilterAdapter.getHandler(adapter),
                    new VenueListFilterSelectionListener(this));
            // The chosen option's text turns green only in landscape; in portrait its colour is
            // left as it is.
            if (VenueListFilterAdapter.getAdapterContext(adapter).getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE) {
                holder.getFilteringOption().setTextColor(ContextCompat.getColor(adapter.getContext(), R.color.color_56a940));
            }
            // Recorded last so that the next tap on another row finds this holder and clears it.
            VenueListFilterAdapter.setCurrentHolder(adapter, holder);
        }
    }
}
