/*
 * On a tap that ViewUtils.isCanClick() allows, calls saveAndExit on the favourites edit fragment
 * with false as its flag.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.setting.SettingFavouritesEditFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class FavouritesEditClickListener implements View.OnClickListener {

    final SettingFavouritesEditFragment fragment;

    public FavouritesEditClickListener(SettingFavouritesEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            SettingFavouritesEditFragment.saveAndExit(fragment, false);
        }
    }
}
