/*
 * Handles a tap on a country info row by opening a dialog that lists athletes for the noc_code of
 * the holder's fragment. If ViewUtils.isCanClick() allows the tap, it builds the list fragment and
 * gives it its arguments. It then wraps the fragment in a CustomDialogFragment sized from
 * dimension resources and shows it through the holder fragment's FragmentManager.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesInfoFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoAthleteListFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class CountryAthletesClickListener implements View.OnClickListener {
    final CountriesInfoViewHolder2 holder;
    CountryAthletesClickListener(CountriesInfoViewHolder2 holder)
    {
        this.holder=holder;
    }
    @Override
    public void onClick(View v) {
        // When isCanClick() returns false, the tap does nothing: no fragment is created and no
        // dialog is shown.
        if (ViewUtils.isCanClick()) {

            // open athlete list dialog
            TabletSportsDetailInfoAthleteListFragment athleteListFragment
                    = new TabletSportsDetailInfoAthleteListFragment();

            Bundle bundle = new Bundle();
            // Arguments are attached before the fragment is handed to the dialog. The code is
            // stored with putSerializable under the key noc_code.
            bundle.putSerializable("noc_code", TabletCountriesInfoFragment.getNocCode(holder.fragment));
            athleteListFragment.setArguments(bundle);

            CustomDialogFragment dialogFragment = new CustomDialogFragment();
            dialogFragment.setContentsFragment(athleteListFragment);
            // Both orientations use the same 520px width resource. Only the top/bottom padding
            // differs: the 40px resource for horizontal and the 140px resource for vertical.
            dialogFragment.setHorizontalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            dialogFragment.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            dialogFragment.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px));
            dialogFragment.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._140px));

            // The dialog is added under the simple class name of the athlete list fragment as its
            // tag.
            dialogFragment.show(holder.fragment.getFragmentManager(), TabletSportsDetailInfoAthleteListFragment.class.getSimpleName());
        }
    }
}
