/*
 * Click handler that opens a category list in a dialog. The categories passed to the constructor
 * go into the list fragment's arguments under "sports_data". The detail fragment is registered as
 * the list's category click listener, so a choice in the dialog is reported back to it. The dialog
 * is then sized and shown through the detail fragment's fragment manager.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.InfoDisciplineCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthleteInfoFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

public class CategoryClickListener2 implements View.OnClickListener {
    final TabletAthletesDetailFragment fragment;
    final ArrayList categories;

    public CategoryClickListener2(TabletAthletesDetailFragment fragment, ArrayList categories) {
        this.fragment = fragment;
        this.categories = categories;
    }

    @Override
    public void onClick(View view) {
        // All of the work happens only when ViewUtils.isCanClick() returns true. Otherwise the
        // click does nothing.
        if (ViewUtils.isCanClick()) {
            InfoDisciplineCategoryFragment listFragment = new InfoDisciplineCategoryFragment();
            Bundle arg = new Bundle();
            // The raw ArrayList is stored with putSerializable, which compiles because ArrayList
            // implements Serializable. Each element must also be serializable for the bundle to be
            // saved.
            arg.putSerializable("sports_data", categories);
            listFragment.setCategoryClickListener(fragment);
            listFragment.setArguments(arg);

            CustomDialogFragment dialogFragment = new CustomDialogFragment();
            dialogFragment.setContentsFragment(listFragment);
            // Sets the dialog's config-changed dismiss flag to true.
            dialogFragment.setConfigChangedDismissFlag(true);
            // The same dimension, _520px, is used for both the horizontal and vertical widths.
            // Only the top and bottom padding differ, _40px horizontally and _140px vertically.
            dialogFragment.setHorizontalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            dialogFragment.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            dialogFragment.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px));
            dialogFragment.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._140px));
            // The dialog is tagged with TabletAthleteInfoFragment's simple name even though the
            // detail fragment's manager shows it.
            dialogFragment.show(fragment.getFragmentManager(), TabletAthleteInfoFragment.class.getSimpleName());
        }
    }
}
