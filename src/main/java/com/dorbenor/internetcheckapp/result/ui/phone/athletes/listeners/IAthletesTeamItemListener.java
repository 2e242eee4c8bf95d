/*
 * Callbacks for item and favorite taps, each receiving a medalNocCode string.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners;

public interface IAthletesTeamItemListener {
    void onItemClick(String medalNocCode);

    boolean onFavoriteClick(String medalNocCode);
}
