/*
 * Callbacks for the three kinds of selection on the schedule tab.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators.listener;

public interface TorchScheduleTabClickListener {
    public void onSportsCategoryClick();
    public void onAllSportsClick();
    public void onFavoriteSportsClick();
}
