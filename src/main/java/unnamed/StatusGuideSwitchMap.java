/*
 * Holds a static int table, indexed by Guide.StatusGuide ordinal, that maps the five statuses to
 * case numbers 1 through 5 so a switch can branch on them.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.model.Guide;

/**
 * Lookup table from Guide.StatusGuide ordinals to switch case numbers.
 */
public class StatusGuideSwitchMap
{
    /**
     * Sized to the enum's constant count at class load; any ordinal not assigned below keeps the
     * value 0.
     */
    public static final int[] $SwitchMap$com$ajay$internetcheckapp$spectators$model$Guide$StatusGuide = new int[Guide.StatusGuide.values().length];

    static
    {
        // Each assignment has its own try, so a constant missing at runtime (NoSuchFieldError)
        // leaves only that entry at 0 while the others still load.
        try
        {
            $SwitchMap$com$ajay$internetcheckapp$spectators$model$Guide$StatusGuide[Guide.StatusGuide.DOWNLOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$ajay$internetcheckapp$spectators$model$Guide$StatusGuide[Guide.StatusGuide.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$ajay$internetcheckapp$spectators$model$Guide$StatusGuide[Guide.StatusGuide.TO_DOWNLOAD.ordinal()] = 3;
        } catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$ajay$internetcheckapp$spectators$model$Guide$StatusGuide[Guide.StatusGuide.DOWNLOADED.ordinal()] = 4;
        } catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$ajay$internetcheckapp$spectators$model$Guide$StatusGuide[Guide.StatusGuide.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e)
        {
        }
    }
}
