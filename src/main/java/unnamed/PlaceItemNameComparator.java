/*
 * Orders PlaceItem objects by name using the supplied Collator, so the order follows that
 * collator's locale rules rather than raw char values. compare casts both arguments, so the
 * comparator accepts only PlaceItem instances.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.bo.PlacesBO;
import com.dorbenor.internetcheckapp.spectators.model.PlaceItem;

import java.text.Collator;
import java.util.Comparator;

public class PlaceItemNameComparator implements Comparator {
    final Collator collator;
    final PlacesBO placesBO;

    public PlaceItemNameComparator(PlacesBO placesBO, Collator collator) {
        this.placesBO = placesBO;
        this.collator = collator;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByName((PlaceItem) first, (PlaceItem) second);
    }

    public int compareByName(PlaceItem first, PlaceItem second) {
        return this.collator.compare(first.getName(), second.getName());
    }
}
