package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.medals.TabletMedalTopView;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalListElement;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.Comparator;

/**
 * Raw Comparator that orders MedalListElement.Medal objects by ascending numeric sort_rank.
 */
public class MedalSortComparator implements Comparator {

    final TabletMedalTopView view;

    public MedalSortComparator(TabletMedalTopView view) {
        this.view = view;
    }

    @Override
    public int compare(Object a, Object b) {
        // Both arguments are cast to Medal, so sorting a collection holding any other type throws
        // a ClassCastException.
        return compareBySortRank((MedalListElement.Medal) a, (MedalListElement.Medal) b);
    }

    public int compareBySortRank(MedalListElement.Medal medal1, MedalListElement.Medal medal2) {
        int result = 0;

        // Each rank is parsed with SBString.stringToInteger, with 0 passed as the default. For
        // example, ranks "3" and "5" give 3 and 5, and the result is -1, so the first medal sorts
        // earlier; equal ranks return 0.
        int rank1 = SBString.stringToInteger(medal1.sort_rank, 0);
        int rank2 = SBString.stringToInteger(medal2.sort_rank, 0);

        if (rank2 > rank1) {
            result = -1;
        } else if (rank1 > rank2) {
            result = 1;
        }

        return result;
    }
}
