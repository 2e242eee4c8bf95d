package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoAthleteListFragment;

class AthleteFavouriteSaveRunnable
  implements Runnable
{
  final AthleteFavouriteClickListener2 clickListener;

  AthleteFavouriteSaveRunnable(AthleteFavouriteClickListener2 clickListener)
  {
    this.clickListener = clickListener;
  }

  /**
   * Sends the fragment's current wizard athletes string with "013003", the same code used when
   * that string was built.
   */
  public void run() {
    FavouriteUtil.requestFavourite(SportsDetailInfoAthleteListFragment.getWizardAthletes(this.clickListener.adapter.fragment), "013003");
  }
}
