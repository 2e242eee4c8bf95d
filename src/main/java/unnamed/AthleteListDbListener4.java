/*
 * Receives the database response for the fragment's athlete query and wraps each AthleteTable row
 * in an AthleteItem. Every item is added to the fragment's favourite athlete list and is marked
 * favourite when its code appears in the stored wizard athletes string. After the loop, it filters
 * the fragment's athletes with that same string. A null command, response or table list leaves the
 * fragment untouched.
 */
package unnamed;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoAthleteListFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;

import java.util.ArrayList;

public class AthleteListDbListener4 implements OnDatabaseListener {

    final TabletSportsDetailInfoAthleteListFragment fragment;

    public AthleteListDbListener4(final TabletSportsDetailInfoAthleteListFragment tabletSportsDetailInfoAthleteListFragment) {
        this.fragment = tabletSportsDetailInfoAthleteListFragment;
    }

    @Override
    public void onDBResponse(final BaseCmd cmd) {
        if (cmd != null && cmd.getResponseData() != null) {
            // Read once before the loop, so every item and the final filter use the same stored
            // value.
            final String favoriteAthletes = PreferenceHelper.getInstance().getWizardAthletes();
            final ArrayList<AthleteTable> athleteTables = cmd.getResponseData().athleteTableList;
            if (athleteTables != null) {
                AthleteItem item;
                for (AthleteTable table : athleteTables) {
                    // AthleteItem does not keep the listener argument, so null is passed.
                    item = new AthleteItem(table, null);
                    // Each row is added whatever its favourite state; the fragment's list must
                    // already exist.
                    TabletSportsDetailInfoAthleteListFragment.getFavouriteAthletes(this.fragment).add(item);
                    // Items without an athlete code keep favourite false.
                    if (!TextUtils.isEmpty(item.athlete_code)) {
                        item.favourite = FavouriteUtil.isFavourite(favoriteAthletes, item.athlete_code);
                    }
                }
                TabletSportsDetailInfoAthleteListFragment.filterAthletes(this.fragment, favoriteAthletes);
            }
        }
    }
}
