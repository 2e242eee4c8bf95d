/*
 * A dialog click handler whose onClick does nothing. It only keeps a reference to the unit list
 * fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.UnitListFragment;

public class UnitListDismissListener implements android.content.DialogInterface.OnClickListener {
    public UnitListDismissListener(UnitListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    final UnitListFragment fragment;
}
