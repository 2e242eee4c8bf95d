/*
 * Asks FavouriteUtil to request the sports favourites for the activity of the fragment held by the
 * given FavouriteClickListener3. The fragment and its activity are read when run is called, not
 * when the runnable is built.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

class SportsFavouriteRunnable implements Runnable
{
  final FavouriteClickListener3 clickListener;

  SportsFavouriteRunnable(FavouriteClickListener3 clickListener)
  {
    this.clickListener = clickListener;
  }

  public void run()
  {
    FavouriteUtil.requestFavourite(this.clickListener.fragment.mActivity, SettingsConstants.REQUEST_TYPE_SPORTS);
  }
}
