/*
 * Task that refreshes the medals screen. It first recalculates the footer from the fragment's
 * medal list. It then shows the empty view with the medal_empty_msg string, or hides it, depending
 * on the pure medal list.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.medals.MedalsFragment;

public class MedalsEmptyStateRunnable implements Runnable {

    final MedalsFragment fragment;

    public MedalsEmptyStateRunnable(MedalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.calculateFooterView(MedalsFragment.getMedalList(this.fragment), true, null, new Object[0]);
        // A null or empty pure list counts as empty, even when the list passed to the footer has
        // entries.
        if (MedalsFragment.getPureMedalList(this.fragment) != null && MedalsFragment.getPureMedalList(this.fragment).size() > 0) {
            this.fragment.hideEmptyView();
        } else {
            this.fragment.showEmptyView(RioBaseApplication.getContext().getString(R.string.medal_empty_msg));
        }
    }
}
