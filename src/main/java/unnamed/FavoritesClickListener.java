/*
 * Opens the sub favorites screen in a NotificationDialogFragment when the tablet favorites control
 * is tapped and ViewUtils.isCanClick() allows it. The dialog is given its content fragment, its
 * config-changed flag and fixed sizes from dimension resources, then shown through the favorites
 * fragment's FragmentManager.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.favorites.SubFavoritesFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.NotificationDialogFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.favorites.TabletFavoritesFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class FavoritesClickListener implements View.OnClickListener {

    final TabletFavoritesFragment fragment;

    public FavoritesClickListener(TabletFavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {

            // open dialog
            SubFavoritesFragment subFavoritesFragment = new SubFavoritesFragment();

            NotificationDialogFragment dialogFragment = new NotificationDialogFragment();
            dialogFragment.setContentsFragment(subFavoritesFragment);
            // Unlike the country dialogs, this one sets the config-changed dismiss flag to true
            // before it is shown.
            dialogFragment.setConfigChangedDismissFlag(true);
            // Width is the 426px resource and padding the 44px resource in both orientations, so
            // sizing does not change with orientation.
            dialogFragment.setHorizontalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._426px));
            dialogFragment.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._426px));
            dialogFragment.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._44px));
            dialogFragment.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._44px));

            // Tagged with the simple name of TabletFavoritesFragment.
            dialogFragment.show(fragment.getFragmentManager(), TabletFavoritesFragment.class.getSimpleName());
        }
    }
}
