package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoAthleteListFragment;

/**
 * Deferred favourite request for the athlete list. The host activity is looked up only when this
 * runs, not at construction.
 */
class AthleteFavouriteRunnable implements Runnable {
    final AthleteFavouriteClickListener3 holder;

    AthleteFavouriteRunnable(AthleteFavouriteClickListener3 listener) {
        holder = listener;
    }

    @Override
    public void run() {
        FavouriteUtil.requestFavourite(holder.adapter.fragment.mActivity, "013003");
    }
}
