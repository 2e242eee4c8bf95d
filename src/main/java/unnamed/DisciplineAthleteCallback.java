/*
 * Receives a database reply of athlete-discipline rows and turns each row into an AthleteItem that
 * is appended to the fragment's list. Each item's favourite flag is set from the favourite
 * athletes string kept in preferences, and the same string is then passed to the fragment's filter
 * step. A null command, null response data or null row list leaves the fragment untouched.
 */
package unnamed;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoAthleteListFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineJoinTable;

import java.util.ArrayList;

/**
 * Database callback that fills the fragment's athlete list from the athlete-discipline rows of one
 * country and marks each athlete found in the stored favourite athletes.
 */
public class DisciplineAthleteCallback implements OnDatabaseListener {

    final TabletSportsDetailInfoAthleteListFragment fragment;

    public DisciplineAthleteCallback(final TabletSportsDetailInfoAthleteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDBResponse(final BaseCmd cmd) {
        if (cmd != null && cmd.getResponseData() != null) {
            // Read once before the loop so that every row is checked against the same stored
            // string that filterAthletes later receives.
            final String favoriteAthletes = PreferenceHelper.getInstance().getWizardAthletes();
            final ArrayList<AthleteDisciplineJoinTable> rows = cmd.getResponseData().athleteDisciplineJoinTableList;
            if (rows != null) {
                for (AthleteDisciplineJoinTable row : rows) {
                    AthleteItem item = new AthleteItem(row, this);
                    // Rows are appended to the fragment's existing list; nothing here clears it
                    // beforehand.
                    TabletSportsDetailInfoAthleteListFragment.getFavouriteAthletes(this.fragment).add(item);
                    // An item with a null or empty athlete code keeps whatever favourite value
                    // AthleteItem gave it, because FavouriteUtil is not consulted for it.
                    if (!TextUtils.isEmpty(item.athlete_code)) {
                        item.favourite = FavouriteUtil.isFavourite(favoriteAthletes, item.athlete_code);
                    }
                }
                // Runs once, after all rows are added, and only when the row list was non-null.
                TabletSportsDetailInfoAthleteListFragment.filterAthletes(this.fragment, favoriteAthletes);
            }
        }
    }
}
