package com.dorbenor.internetcheckapp.spectators.util;

import android.graphics.drawable.Drawable;

import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.spectators.model.FreeEntranceSport;

import java.util.List;

/**
 * Sport pictograms of the free entrance list.
 */
public final class SpectatorsSportsUtil {

    private SpectatorsSportsUtil() {
    }

    public static int getSportsImgResource(String code, String type) {
        return SportsUtil.getSportsImgResource(code, type);
    }

    /**
     * The pictogram in the colour of the discipline of the sport with that name in the list.
     */
    public static Drawable getDisciplineImgSelectorDrawable(int res, String sportName, List<FreeEntranceSport> sports) {
        String code = null;
        String competition = "OG2016";
        if (sports != null) {
            for (FreeEntranceSport sport : sports) {
                if (sport.getSportName() != null && sport.getSportName().equals(sportName)) {
                    code = sport.getSportCode();
                    competition = sport.isOlympic() ? "OG2016" : "PG2016";
                    break;
                }
            }
        }
        return SportsUtil.getDisciplineImgSelectorDrawable(res, code, competition);
    }
}
