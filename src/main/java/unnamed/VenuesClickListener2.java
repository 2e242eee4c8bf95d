/*
 * Opens the list of all venues for a discipline as a dialog; SportsDetailInfoHolder attaches it to
 * the venue container when there are two or more venues. The venue list captured at bind time goes
 * into the dialog fragment's arguments, and the dialog is shown on the holder fragment's
 * FragmentManager.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoAthleteListFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoVenueListFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

class VenuesClickListener2 implements OnClickListener {
    final SportsDetailInfoHolder holder;
    final ArrayList venues;

    VenuesClickListener2(SportsDetailInfoHolder holder, ArrayList arrayList) {
        this.holder = holder;
        this.venues = arrayList;
    }

    @Override
    public void onClick(View view) {
        // Ignored unless ViewUtils.isCanClick() returns true.
        if (ViewUtils.isCanClick()) {
            TabletSportsDetailInfoVenueListFragment mTabletSportsDetailInfoVenueListFragment = new TabletSportsDetailInfoVenueListFragment();
            Bundle mBundle = new Bundle();
            // The raw ArrayList is stored under "venue_data" as a Serializable; it is the list
            // object held since the holder was bound, so the dialog shows the venues of that bind.
            mBundle.putSerializable("venue_data", this.venues);
            mTabletSportsDetailInfoVenueListFragment.setArguments(mBundle);
            CustomDialogFragment mCustomDialogFragment = new CustomDialogFragment();
            mCustomDialogFragment.setContentsFragment(mTabletSportsDetailInfoVenueListFragment);
            // Sizing matches the athlete and country dialogs: 520px dimension width in both
            // orientations, and top and bottom padding of the 40px dimension horizontally or the
            // 140px dimension vertically.
            mCustomDialogFragment.setHorizontalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            mCustomDialogFragment.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
            mCustomDialogFragment.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px));
            mCustomDialogFragment.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._140px));
            mCustomDialogFragment.show(this.holder.fragment.getFragmentManager(), TabletSportsDetailInfoAthleteListFragment.class.getSimpleName());
        }
    }
}
