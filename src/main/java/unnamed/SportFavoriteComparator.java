/*
 * Orders Sport objects so that those whose code is in the favorite code list come before the rest,
 * with collator name order inside each group. Each comparison also writes the computed favorite
 * flag onto both sports as a side effect.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.bo.SportBO;
import com.dorbenor.internetcheckapp.spectators.model.Sport;

import java.text.Collator;
import java.util.Comparator;
import java.util.List;

public class SportFavoriteComparator implements Comparator {
    final Collator collator;
    final List favoriteCodes;
    final SportBO sportBO;

    public SportFavoriteComparator(SportBO sportBO, List favoriteCodes, Collator collator) {
        this.sportBO = sportBO;
        this.favoriteCodes = favoriteCodes;
        this.collator = collator;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareFavoritesFirst((Sport) first, (Sport) second);
    }

    public int compareFavoritesFirst(Sport first, Sport second) {
        boolean firstFavorite = this.favoriteCodes.contains(first.getCode());
        boolean secondFavorite = this.favoriteCodes.contains(second.getCode());
        int result;
        // There are three outcomes. If only the first sport is a favorite, the result is -1; if
        // only the second is, the result is 1; if both or neither are, the collator decides. For
        // example, with favorite codes [A], comparing A with B returns -1.
        if ((!firstFavorite) || (secondFavorite)) {
            if ((firstFavorite) || (!secondFavorite)) {
                result = this.collator.compare(first.getName(), second.getName());
            } else {
                result = 1;
            }
        } else {
            result = -1;
        }
        first.setFavorite(firstFavorite);
        second.setFavorite(secondFavorite);
        return result;
    }
}
