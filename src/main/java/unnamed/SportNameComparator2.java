/*
 * Raw Comparator that orders FreeEntranceSport objects by sport name using the default-locale
 * Collator at PRIMARY strength. Objects of any other type fail the cast with ClassCastException.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.model.FreeEntranceSport;

import java.text.Collator;
import java.util.Comparator;

class SportNameComparator2 implements Comparator
{
  final SportsDataListener owner;

  SportNameComparator2(SportsDataListener owner) {
    this.owner = owner;
  }

  @Override
  public int compare(Object sport1, Object sport2)
  {
    return compareSportNames((FreeEntranceSport) sport1, (FreeEntranceSport) sport2);
  }

  public int compareSportNames(FreeEntranceSport sport1, FreeEntranceSport sport2)
  {
    Collator collator = Collator.getInstance();
    // PRIMARY strength ignores case and accents, so e.g. "Judo" and "judo" compare equal.
    collator.setStrength(Collator.PRIMARY);

    String sport1Name = sport1.getSportName();
    String sport2Name = sport2.getSportName();

    return collator.compare(sport1Name, sport2Name);
  }
}
