package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueListFilterAdapter;
import com.dorbenor.internetcheckapp.spectators.view.component.CustomCheckboxView;

class VenueListFilterSelectionListener implements CustomCheckboxView.CustomCheckboxViewListener {

    final VenueListFilterClickListener outer;

    VenueListFilterSelectionListener(VenueListFilterClickListener listener) {
        this.outer = listener;
    }

    @Override
    public void onSelectionChanged() {
        // Reports the option of the clicked row once its checkbox selection changes.
        VenueListFilterAdapter.getFilteringOptionCallback(outer.adapter)
                .onFilteringOptionClick(VenueListFilterAdapter.getOptionTextAt(outer.adapter, outer.position));
    }
}
