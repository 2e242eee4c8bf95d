/*
 * Stores the index of the tapped dialog item in the fragment; the open-detail listener later reads
 * it to choose the page.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.UnitListFragment;

public class UnitListSelectListener implements android.content.DialogInterface.OnClickListener {
    public UnitListSelectListener(UnitListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index is stored without a range check.
        UnitListFragment.setSelectedIndex(fragment, which);
    }

    final UnitListFragment fragment;
}
