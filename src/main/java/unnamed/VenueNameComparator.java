/*
 * Orders Venue objects by name using the supplied Collator and its locale rules. compare casts
 * both arguments to Venue, so any other element type throws ClassCastException.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.bo.VenueBO;
import com.dorbenor.internetcheckapp.spectators.model.Venue;

import java.text.Collator;
import java.util.Comparator;

public class VenueNameComparator implements Comparator {
    final Collator collator;
    final VenueBO venueBO;

    public VenueNameComparator(VenueBO venueBO, Collator collator) {
        this.venueBO = venueBO;
        this.collator = collator;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByName((Venue) first, (Venue) second);
    }

    public int compareByName(Venue first, Venue second) {
        return this.collator.compare(first.getName(), second.getName());
    }
}
