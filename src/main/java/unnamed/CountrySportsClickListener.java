/*
 * Handles a tap on a country info row by opening a dialog that lists sports for the noc_code of
 * the holder's fragment. If ViewUtils.isCanClick() allows the tap, it builds the sports list
 * fragment and gives it its arguments. It then wraps the fragment in a CustomDialogFragment sized
 * from dimension resources and shows it with the holder fragment's FragmentManager.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesDetailInfoSportsListFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesInfoFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoAthleteListFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class CountrySportsClickListener implements View.OnClickListener {
    final CountriesInfoViewHolder2 holder;
    CountrySportsClickListener(CountriesInfoViewHolder2 holder)
    {
        this.holder=holder;
    }
    @Override
    public void onClick(View v) {
        // A false result from isCanClick() skips the whole block, so no dialog is created.
        if (ViewUtils.isCanClick()) {

            // open sports list dialog
            TabletCountriesDetailInfoSportsListFragment sportsListFragment
                    = new TabletCountriesDetailInfoSportsListFragment();

            Bundle bundle = new Bundle();
            // The code goes in as a String with putString under the key noc_code, before the
            // fragment is set as the dialog contents.
            bundle.putString("noc_code", TabletCountriesInfoFragment.getNocCode(holder.fragment));
            sportsListFragment.setArguments(bundle);

            CustomDialogFragment dialogFragment = new CustomDialogFragment();
            dialogFragment.setContentsFragment(sportsListFragment);
            // Width uses the 520px resource in both orientations. Top/bottom padding is 40px for
            // horizontal and 140px for vertical.
            dialogFragment.setHorizontalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            dialogFragment.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            dialogFragment.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px));
            dialogFragment.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._140px));

            // The tag passed is the simple name of TabletSportsDetailInfoAthleteListFragment, so
            // any lookup of this dialog by tag must use that name.
            dialogFragment.show(holder.fragment.getFragmentManager(), TabletSportsDetailInfoAthleteListFragment.class.getSimpleName());
        }
    }
}
