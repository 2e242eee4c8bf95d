/*
 * Opens the list of countries taking part in the current discipline as a dialog when the holder's
 * countries container is tapped. The click creates a TabletSportsDetailInfoCountriesListFragment,
 * gives it the sports data read from the holder's fragment, and wraps it in a CustomDialogFragment
 * whose size comes from dimension resources.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoCountriesListFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class CountriesClickListener2 implements OnClickListener {
    final SportsDetailInfoHolder holder;

    CountriesClickListener2(SportsDetailInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Only acts when ViewUtils.isCanClick() returns true; otherwise the tap is dropped.
        if (ViewUtils.isCanClick()) {
            TabletSportsDetailInfoCountriesListFragment mTabletSportsDetailInfoCountriesListFragment = new TabletSportsDetailInfoCountriesListFragment();
            Bundle mBundle = new Bundle();
            // Sports data is looked up at click time, not at bind time, and is stored as a
            // Serializable under "sports_data"; it may be null.
            mBundle.putSerializable("sports_data", TabletSportsDetailInfoFragment.getSportsData(this.holder.fragment));
            mTabletSportsDetailInfoCountriesListFragment.setArguments(mBundle);
            CustomDialogFragment mCustomDialogFragment = new CustomDialogFragment();
            mCustomDialogFragment.setContentsFragment(mTabletSportsDetailInfoCountriesListFragment);
            // Sized like the athlete dialog: 520px dimension width in either orientation, and top
            // and bottom padding of the 40px dimension horizontally or the 140px dimension
            // vertically.
            mCustomDialogFragment.setHorizontalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            mCustomDialogFragment.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            mCustomDialogFragment.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px));
            mCustomDialogFragment.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._140px));
            // Shown on the holder fragment's FragmentManager with the countries list fragment's
            // simple class name as tag.
            mCustomDialogFragment.show(this.holder.fragment.getFragmentManager(), TabletSportsDetailInfoCountriesListFragment.class.getSimpleName());
        }
    }
}
