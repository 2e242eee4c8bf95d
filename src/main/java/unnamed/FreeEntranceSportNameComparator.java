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
        // When the second sport has no name the pair counts as equal, whatever the first name is;
        // otherwise names compare with String.compareTo, which is case-sensitive.
        int i;
        if (object2.getSportName() == null)
        {
            i = 0;
        } else
        {
            i = object1.getSportName().compareTo(object2.getSportName());
        }
        return i;
    }
}
