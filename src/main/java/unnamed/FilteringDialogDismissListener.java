/*
 * Click listener that closes a VenuesFilteringDialog with dismissAllowingStateLoss, which does not
 * throw if the fragment state has already been saved.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.dialog.VenuesFilteringDialog;

public class FilteringDialogDismissListener implements View.OnClickListener {
    final VenuesFilteringDialog dialog;

    public FilteringDialogDismissListener(VenuesFilteringDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismissAllowingStateLoss();
    }
}
