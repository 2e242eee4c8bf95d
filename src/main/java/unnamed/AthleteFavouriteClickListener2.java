/*
 * Handles taps on a row's favourite star. The row's AthleteListItem is read from the view tag that
 * the adapter sets, and FavouriteUtil gives a save status for its athlete code. On SAVE_SUCCESS or
 * ALREADY_HAVE a favourite string is built, the fragment's list is filtered with it, and it is
 * stored through PreferenceHelper together with an AthleteFavouriteSaveRunnable. When the count
 * limit is reached, a toast is shown instead.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoAthleteListFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class AthleteFavouriteClickListener2
  implements View.OnClickListener
{
  final AthleteListAdapter adapter;

  AthleteFavouriteClickListener2(AthleteListAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void onClick(View view) {
    if (ViewUtils.isCanClick()) {
      AthleteListItem item = (AthleteListItem)view.getTag();
      // A row with no item or an empty athlete code is ignored, so the status lookup never gets an
      // empty code.
      if ((item == null) || (TextUtils.isEmpty(item.athlete_code)))
        return;
      String item_code = item.athlete_code;
      String status = FavouriteUtil.getWizardAthleteStatus(item_code);

      // Only these two statuses lead to a save. OVER_MAX_COUNT shows a toast only while the
      // fragment has a host activity, and any other status does nothing.
      if ((CommonConsts.FavouriteSaveStatus.SAVE_SUCCESS.getStatus().equals(status)) || (CommonConsts.FavouriteSaveStatus.ALREADY_HAVE.getStatus().equals(status)))
      {
        String result;
        // The flag passed to makeFavoriteBody is true for SAVE_SUCCESS and false for ALREADY_HAVE;
        // the type and athlete code are the same in both cases.
        if ((CommonConsts.FavouriteSaveStatus.SAVE_SUCCESS.getStatus().equals(status)))
          result = FavouriteUtil.makeFavoriteBody(SettingsConstants.REQUEST_TYPE_ATHLETES, true, item_code);
        else
          result = FavouriteUtil.makeFavoriteBody(SettingsConstants.REQUEST_TYPE_ATHLETES, false, item_code);

        SportsDetailInfoAthleteListFragment.filterAthletes(adapter.fragment, result);
        PreferenceHelper.getInstance().setWizardAthletes(result, new AthleteFavouriteSaveRunnable(this));
      }
      else if ((CommonConsts.FavouriteSaveStatus.OVER_MAX_COUNT.getStatus().equals(status)) && (SportsDetailInfoAthleteListFragment.getHostActivity(adapter.fragment) != null)) {
        Toast.makeText(adapter.fragment.mActivity, RioBaseApplication.getContext().getString(R.string.wizard_athletes_max_toast), Toast.LENGTH_SHORT).show();
      }
    }
  }
}
