/*
 * Called by the checkbox once its selection has changed. It sends the text of the row at the click
 * listener's position to the adapter's filtering callback, so the option is applied only after the
 * selection completes.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueListFilterAdapter;
import com.dorbenor.internetcheckapp.spectators.view.component.CustomCheckboxView;

class VenueListFilterSelectionListener implements CustomCheckboxView.CustomCheckboxViewListener {

    final VenueListFilterClickListener clickListener;

    VenueListFilterSelectionListener(VenueListFilterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSelectionChanged() {
        VenueListFilterAdapter.getFilteringOptionCallback(clickListener.adapter)
                .onFilteringOptionClick(VenueListFilterAdapter.getOptionTextAt(clickListener.adapter, clickListener.position));
    }
}
