/*
 * Comparator for sorting city elements by their startDate strings.
 */
package unnamed;

import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchScheduleFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCityListElement;

import java.util.Comparator;

/**
 * Orders the cities by start date (yyyyMMdd), earliest first; a city without a date goes last.
 */
public class CityStartDateComparator implements Comparator<TorchCityListElement.CityElem> {
    final TorchScheduleFragment fragment;

    public CityStartDateComparator(TorchScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(TorchCityListElement.CityElem lhs, TorchCityListElement.CityElem rhs) {
        if (lhs.startDate == null || rhs.startDate == null) {
            // Null dates sort after any date and two nulls tie: a null lhs gives 1 and a null rhs
            // gives -1.
            return lhs.startDate == null ? (rhs.startDate == null ? 0 : 1) : -1;
        }
        // String order matches date order for yyyyMMdd text of equal length; for example, 20160503
        // sorts before 20160512.
        return lhs.startDate.compareTo(rhs.startDate);
    }
}
