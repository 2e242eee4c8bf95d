/*
 * Calls the visitors info controller's dismissDialogNotify when any dialog button is pressed.
 * Unlike the PDF dismiss listener, it leaves ViewUtility's dialog-on-top value unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesDetailsVisitorsInfoFragment;

// Listener for dialog dismiss event
public class VenuesVisitorsDismissDialogListener implements DialogInterface.OnClickListener {
    final VenuesDetailsVisitorsInfoFragment fragment;

    public VenuesVisitorsDismissDialogListener(VenuesDetailsVisitorsInfoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.getController().dismissDialogNotify();
    }

}
