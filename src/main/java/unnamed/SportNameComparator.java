/*
 * Orders Sport objects by name using the supplied Collator, following its locale rules. compare
 * casts both arguments to Sport, so any other element type throws ClassCastException.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.bo.SportBO;
import com.dorbenor.internetcheckapp.spectators.model.Sport;

import java.text.Collator;
import java.util.Comparator;

public class SportNameComparator implements Comparator {
    final Collator collator;
    final SportBO sportBO;

    public SportNameComparator(SportBO sportBO, Collator collator) {
        this.sportBO = sportBO;
        this.collator = collator;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByName((Sport) first, (Sport) second);
    }

    public int compareByName(Sport first, Sport second) {
        return this.collator.compare(first.getName(), second.getName());
    }
}
