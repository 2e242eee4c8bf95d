/*
 * Closes the tablet athlete-detail screen by finishing the fragment's host activity, but only when
 * the click passes the ViewUtils.isCanClick gate; a rejected click leaves the activity open.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class CloseClickListener implements View.OnClickListener {
    final TabletAthletesDetailFragment fragment;

    public CloseClickListener(TabletAthletesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            fragment.getActivity().finish();
        }
    }
}
