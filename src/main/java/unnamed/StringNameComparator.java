/*
 * Raw Comparator that casts both arguments to String and orders them with String.compareTo, which
 * is case-sensitive and compares by UTF-16 code unit.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.controller.impl.VenueListFilterControllerImpl;

import java.util.Comparator;

/**
 * Compares strings lexicographically.
 */
public class StringNameComparator implements Comparator {

    final VenueListFilterControllerImpl controller;

    public StringNameComparator(VenueListFilterControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public int compare(Object first, Object second) {
        // A non-String argument throws ClassCastException here.
        return compareStrings((String) first, (String) second);
    }

    public int compareStrings(String first, String second) {
        return first.compareTo(second);
    }

}
