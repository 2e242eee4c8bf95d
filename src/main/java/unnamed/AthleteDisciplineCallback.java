/*
 * A database callback that turns the athlete-discipline rows of a response into list items and
 * appends them to the fragment's athlete list. It marks each item as favourite against the saved
 * wizard athletes string, then asks the fragment to filter the list with that same string. It
 * reaches the fragment's state only through the fragment's static helpers.
 */
package unnamed;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoAthleteListFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineJoinTable;

import java.util.ArrayList;

/**
 * Fills the fragment's athlete list from the athlete-discipline rows of one country and marks
 * each athlete as favourite against the saved wizard athletes string.
 */
public class AthleteDisciplineCallback implements OnDatabaseListener {
    final SportsDetailInfoAthleteListFragment fragment;

    public AthleteDisciplineCallback(SportsDetailInfoAthleteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDBResponse(BaseCmd cmd) {
        // A null command or null response ends here without touching the list.
        if (cmd == null || cmd.getResponseData() == null) {
            return;
        }
        // Read once before the loop, so every row is checked against the same saved string.
        String favoriteAthletes = PreferenceHelper.getInstance().getWizardAthletes();
        ArrayList<AthleteDisciplineJoinTable> rows = cmd.getResponseData().athleteDisciplineJoinTableList;
        if (rows != null) {
            for (AthleteDisciplineJoinTable row : rows) {
                AthleteListItem item = new AthleteListItem(row, this);
                // Items are appended to whatever the fragment's list already holds; nothing here
                // clears it first.
                SportsDetailInfoAthleteListFragment.getAthletes(this.fragment).add(item);
                // Rows with an empty athlete code keep the item's default isFavourite.
                if (!TextUtils.isEmpty(item.athlete_code)) {
                    item.isFavourite = FavouriteUtil.isFavourite(favoriteAthletes, item.athlete_code);
                }
            }
            // Runs only when rows came back; a null row list skips the filtering too.
            SportsDetailInfoAthleteListFragment.filterAthletes(this.fragment, favoriteAthletes);
        }
    }
}
