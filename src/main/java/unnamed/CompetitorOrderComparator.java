/*
 * Orders competitor entries ascending by start_order parsed as an integer. A null or non-numeric
 * start_order counts as Integer.MAX_VALUE, so such entries sort after every numbered one and tie
 * with each other. Example: "3" against null compares 3 with MAX_VALUE and returns -1.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.viewholder.ScheduleListViewHolder;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventScheduleElement.CompetitorList;

import java.util.Comparator;

public class CompetitorOrderComparator implements Comparator {

    final ScheduleListViewHolder holder;

    public CompetitorOrderComparator(ScheduleListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public int compare(Object lhs, Object rhs) {

        // Both raw arguments are cast, so the sorted collection must hold only CompetitorList
        // items, or a ClassCastException is thrown.
        return compareStartOrder((CompetitorList) lhs, (CompetitorList) rhs);
    }

    public int compareStartOrder(CompetitorList lhs, CompetitorList rhs) {
        final int MAX_ORDER = Integer.MAX_VALUE;
        int lhsOrder = MAX_ORDER;
        int rhsOrder = MAX_ORDER;

        try {
            if (lhs.start_order != null) { lhsOrder = Integer.valueOf(lhs.start_order); }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            if (rhs.start_order != null) { rhsOrder = Integer.valueOf(rhs.start_order); }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (lhsOrder < rhsOrder) {
            return -1;
        } else if (lhsOrder == rhsOrder) {
            return 0;
        } else {
            return 1;
        }
    }
}
