package unnamed;

import com.dorbenor.internetcheckapp.spectators.controller.impl.FreeEntranceSportControllerImpl;
import com.dorbenor.internetcheckapp.spectators.model.FreeEntranceSport;

import java.util.Comparator;

public class FreeEntranceSportNameComparator implements Comparator
{
    final FreeEntranceSportControllerImpl controller;

    public FreeEntranceSportNameComparator(FreeEntranceSportControllerImpl controller)
    {
        this.controller = controller;
    }

    @Override
    public int compare(Object first, Object second)
    {
        // The raw Comparator takes Object, so both arguments must be FreeEntranceSport or the
        // casts throw ClassCastException.
        return compareBySportName((FreeEntranceSport)first, (FreeEntranceSport)second);
    }

    public int compareBySportName(FreeEntranceSport object1, FreeEntranceSport object2)
    {
        // Sports with no name sort before named ones and count as equal to each other;
        // otherwise names compare with String.compareTo, which is case-sensitive.
        int i;
        if (object1.getSportName() == null || object2.getSportName() == null)
        {
            i = Boolean.compare(object2.getSportName() == null, object1.getSportName() == null);
        } else
        {
            i = object1.getSportName().compareTo(object2.getSportName());
        }
        return i;
    }
}
