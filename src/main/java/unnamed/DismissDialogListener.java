/*
 * A dialog button handler that dismisses its dialog, whatever button index i holds.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.integration.BaseFragment;

public class DismissDialogListener implements DialogInterface.OnClickListener{

    final BaseFragment fragment;

    public DismissDialogListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
