/*
 * Orders medal entries by sort_rank, ascending by its int value, for use with raw Comparator
 * sorting.
 */
package unnamed;

import com.lanleno.simba.android.framework.module.network.protocol.element.MedalListElement;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.Comparator;

public final class MedalSortRankComparator implements Comparator {
    public MedalSortRankComparator() {
    }

    @Override
    public int compare(Object medal1, Object medal2) {
        // This is a raw Comparator, so any non-Medal argument fails the cast with
        // ClassCastException.
        return this.compareSortRank((MedalListElement.Medal) medal1, (MedalListElement.Medal) medal2);
    }

    public int compareSortRank(MedalListElement.Medal model1, MedalListElement.Medal model2) {
        int result = 0;
        // Both ranks go through SBString.stringToInteger with a fallback of 0. They are compared
        // with branches rather than subtraction, so no int overflow can occur. For example, "3" vs
        // "10" yields -1.
        int rank1 = SBString.stringToInteger(model1.sort_rank, 0);
        int rank2 = SBString.stringToInteger(model2.sort_rank, 0);
        if (rank2 > rank1) {
            result = -1;
        } else if (rank1 > rank2) {
            result = 1;
        }
        return result;
    }
}
