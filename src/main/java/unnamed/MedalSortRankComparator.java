package unnamed;

import com.lanleno.simba.android.framework.module.network.protocol.element.MedalListElement;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.Comparator;

/**
 * Orders medals by sort_rank in ascending order as integers, so "2" sorts before "10", unlike a
 * string comparison.
 */
public final class MedalSortRankComparator implements Comparator {
    public MedalSortRankComparator() {
    }

    @Override
    public int compare(Object medal1, Object medal2) {
        return this.compareSortRank((MedalListElement.Medal) medal1, (MedalListElement.Medal) medal2);
    }

    public int compareSortRank(MedalListElement.Medal model1, MedalListElement.Medal model2) {
        int vs = 0;
        // 0 is passed as the fallback for a rank string that does not parse.
        int compareSortRank1 = SBString.stringToInteger(model1.sort_rank, 0);
        int compareSortRank2 = SBString.stringToInteger(model2.sort_rank, 0);
        // Returns -1, 0 or 1 by comparing instead of subtracting, so extreme values cannot
        // overflow the result.
        if (compareSortRank2 > compareSortRank1) {
            vs = -1;
        } else if (compareSortRank1 > compareSortRank2) {
            vs = 1;
        }
        return vs;
    }
}
