package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoAthleteListFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

class AthleteFavouriteSaveRunnable
  implements Runnable
{
  final AthleteFavouriteClickListener2 clickListener;

  AthleteFavouriteSaveRunnable(AthleteFavouriteClickListener2 clickListener)
  {
    this.clickListener = clickListener;
  }

  /**
   * Sends the favourite athletes with "013003", the same code used when
   * that string was built.
   */
  public void run() {
    FavouriteUtil.requestFavourite(this.clickListener.adapter.fragment.mActivity, SettingsConstants.REQUEST_TYPE_ATHLETES);
  }
}
