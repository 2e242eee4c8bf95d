/*
 * Turns a database response into athlete rows. Each AthleteTable in the response becomes an
 * AthleteListItem appended to the fragment's athlete list, marked as favourite when its code is
 * found in the stored favourite string. The fragment then filters its list with that same string.
 * A null command, null response data or null table list leaves the list unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoAthleteListFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;

import java.util.ArrayList;
import java.util.Iterator;

public class AthleteListDbListener
  implements OnDatabaseListener
{
  final SportsDetailInfoAthleteListFragment fragment;

  public AthleteListDbListener(SportsDetailInfoAthleteListFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onDBResponse(BaseCmd cmd)
  {
    if ((cmd == null) || (cmd.getResponseData() == null))
      return;
    String favoriteAthletes = PreferenceHelper.getInstance().getWizardAthletes();
    ArrayList athleteTableList = cmd.getResponseData().athleteTableList;
    if (athleteTableList != null)
    {
      Iterator iterator = athleteTableList.iterator();

      while (iterator.hasNext())
      {
        AthleteTable athleteTable = (AthleteTable)iterator.next();
        AthleteListItem item = new AthleteListItem(athleteTable, null);
        // Items are appended to whatever the fragment's list already holds.
        SportsDetailInfoAthleteListFragment.getAthletes(this.fragment).add(item);
        // Items with an empty code are still added but keep the default of not favourite.
        if (!TextUtils.isEmpty(item.athlete_code)) {
          item.isFavourite = FavouriteUtil.isFavourite(favoriteAthletes, item.athlete_code);
        }
      }
      SportsDetailInfoAthleteListFragment.filterAthletes(this.fragment, favoriteAthletes);
    }
  }
}
