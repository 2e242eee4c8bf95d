/*
 * Adapts VenueListFilterView events to the VenuesFilteringDialog's controller. A cancel click
 * calls onCancelOptionClick, and a filter choice passes the selected VenueFilteringType and its
 * text to onFilteringOptionClick. The controller is fetched from the dialog on each event.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.view.VenueListFilterView;
import com.dorbenor.internetcheckapp.spectators.view.dialog.VenuesFilteringDialog;

public class VenuesFilteringDialogListener implements VenueListFilterView.VenueListFilterListener {
    final VenuesFilteringDialog dialog;

    public VenuesFilteringDialogListener(VenuesFilteringDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNotifyCancelOptionClick()
    {
        VenuesFilteringDialog.controllerOf(dialog).onCancelOptionClick();
    }

    @Override
    public void onNotifyFilteringOptionClick(VenueFilteringType selectedOption, String text)
    {
        VenuesFilteringDialog.controllerOf(dialog).onFilteringOptionClick(selectedOption, text);
    }
}
