/*
 * Click listener for one discipline pictogram in a HorizontalVenuesSportsList. It looks up the
 * discipline name for the stored competition and discipline code, then asks the list to show that
 * name as a toast anchored at the tapped view.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.torchrelay.common.customview.HorizontalVenuesSportsList;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * A tap on a pictogram shows the discipline's name in a toast above it.
 */
public class SportItemClickListener implements View.OnClickListener {
    final HorizontalVenuesSportsList list;
    final boolean isOlympic;
    final String competition;
    final String disciplineCode;
    final boolean isPositionIndicator;

    public SportItemClickListener(HorizontalVenuesSportsList list, boolean isOlympic, String competition, String disciplineCode, boolean isPositionIndicator) {
        this.list = list;
        this.isOlympic = isOlympic;
        this.competition = competition;
        this.disciplineCode = disciplineCode;
        this.isPositionIndicator = isPositionIndicator;
    }

    @Override
    public void onClick(View v) {
        // Taps rejected by ViewUtils.isCanClick() are dropped.
        if (ViewUtils.isCanClick()) {
            // The tapped view v is the anchor, not the list, so the toast appears at whichever
            // pictogram was pressed. The competition and isPositionIndicator are forwarded
            // unchanged for the list to use.
            HorizontalVenuesSportsList.callShowToastAtView(this.list, v, SportsUtil.getDisciplineName(this.competition, this.disciplineCode), this.competition, this.isPositionIndicator);
        }
    }
}
