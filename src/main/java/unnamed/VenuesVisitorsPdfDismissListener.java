package unnamed;

import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesDetailsVisitorsInfoFragment;
import com.dorbenor.internetcheckapp.spectators.view.util.ViewUtility;

// Listener for pdf dialog dismiss event
public class VenuesVisitorsPdfDismissListener implements DialogInterface.OnClickListener {
    final VenuesDetailsVisitorsInfoFragment fragment;

    public VenuesVisitorsPdfDismissListener(VenuesDetailsVisitorsInfoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Resets ViewUtility's dialog-on-top value to NONE before notifying the controller; the plain
        // dismiss listener does not.
        ViewUtility.setDialogOnTop(ViewUtility.DialogType.NONE);

        this.fragment.getController().dismissDialogPdfNotify();
    }

}
