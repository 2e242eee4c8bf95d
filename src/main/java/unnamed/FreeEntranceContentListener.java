/*
 * Tracks the loading state of the two content panes of a FreeEntranceFragment, schedule and
 * sports, through static flag accessors on the fragment. Each loaded callback sets flags on the
 * fragment and then calls hideProgress. Each try-again callback clears one pane's flags and then
 * either reloads the whole fragment through triggerRetry or asks the matching child fragment to
 * retry. Every override calls the superclass first.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.FreeEntranceFragment;
import com.dorbenor.internetcheckapp.spectators.view.listener.OnSpectatorsContentLoaded;

public class FreeEntranceContentListener extends OnSpectatorsContentLoaded {
    final FreeEntranceFragment fragment;

    public FreeEntranceContentListener(FreeEntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScheduleLoaded(boolean success)
    {
        super.onScheduleLoaded(success);
        FreeEntranceFragment.setSportsFailed(fragment, success);
        FreeEntranceFragment.setSportsLoaded(fragment, true);
        fragment.hideProgress();
    }

    @Override
    public void onSportsLoaded(boolean success)
    {
        super.onSportsLoaded(success);
        FreeEntranceFragment.setScheduleFailed(fragment, success);
        FreeEntranceFragment.setScheduleLoaded(fragment, true);

        fragment.hideProgress();
    }

    @Override
    public void onScheduleTryAgainCalled()
    {
        super.onScheduleTryAgainCalled();
        FreeEntranceFragment.setSportsLoaded(fragment, false);
        FreeEntranceFragment.setSportsFailed(fragment, false);

        // When the flag read here is false, both of its flags are reset and the whole fragment is
        // reloaded through triggerRetry; otherwise only the schedule child fragment is asked to
        // try again.
        if (!FreeEntranceFragment.isScheduleFailed(fragment))
        {
            FreeEntranceFragment.setScheduleLoaded(fragment, false);
            FreeEntranceFragment.setScheduleFailed(fragment, false);
            FreeEntranceFragment.triggerRetry(fragment);
        }
        else
        {
            FreeEntranceFragment.getScheduleFragment(fragment).tryAgainClicked();
        }
    }

    @Override
    public void onSportsTryAgainCalled()
    {
        super.onSportsTryAgainCalled();
        FreeEntranceFragment.setScheduleLoaded(fragment, false);
        FreeEntranceFragment.setScheduleFailed(fragment, false);

        // Same choice for the other pane: a false flag resets both of its flags and calls
        // triggerRetry; otherwise the sport child fragment re-requests circuit maps.
        if (!FreeEntranceFragment.isSportsFailed(fragment))
        {
            FreeEntranceFragment.setSportsLoaded(fragment, false);
            FreeEntranceFragment.setSportsFailed(fragment, false);
            FreeEntranceFragment.triggerRetry(fragment);
        }
        else
        {
            FreeEntranceFragment.getSportFragment(fragment).requestCircuitMaps();
        }
    }

    @Override
    public void onShowProgress()
    {
        super.onShowProgress();
        // The dialog is shown only when it exists and is not already visible, so repeated calls do
        // not show it twice; a null dialog means nothing is shown.
        if (FreeEntranceFragment.getProgressDialog(fragment) != null && !FreeEntranceFragment.getProgressDialog(fragment).isShowing())
        {
            fragment.showProgress();
        }
    }
}
