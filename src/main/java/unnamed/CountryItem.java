/*
 * A NOC table row extended with list display state: selection, disabled and locked flags, a
 * last-item marker and a favourite background flag. The adapter reads these flags to paint each
 * row, and the selection flag decides which row counts as the chosen wizard country.
 */
package unnamed;

import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

public class CountryItem extends NOCTable {
    private boolean selected = false;
    public boolean disabled = false;
    public boolean locked = false;

    public boolean lastItem = false;

    /**
     * Defaults to true, which gives a row the white background unless the flag is cleared.
     */
    private boolean showFavourite = true;

    public static boolean getSelected(CountryItem item){
        return item.selected;
    }

    /**
     * The static accessors take the item explicitly, and the setters return the value they stored
     * so that a call can be used inline.
     */
    public static boolean setSelected(CountryItem item, boolean selected){
        item.selected = selected;

        return selected;
    }

    public static boolean getShowFavourite(CountryItem item) { return item.showFavourite; }

    public static boolean setShowFavourite(CountryItem item, boolean showFavourite){
        item.showFavourite = showFavourite;
        return showFavourite;
    }

    public CountryItem(){

    }

    /**
     * Copies the NOC columns one field at a time from the database row, while the display flags
     * keep their defaults. A column not listed here stays at its field default in the copy.
     */
    CountryItem(NOCTable table){
        competitionCode = table.competitionCode;
        nocCode = table.nocCode;
        interCode = table.interCode;
        continentCode = table.continentCode;
        nocOrder = table.nocOrder;
        nocUrl = table.nocUrl;
        nocUseYn = table.nocUseYn;
        engNocShortDesc = table.engNocShortDesc;
        fraNocShortDesc = table.fraNocShortDesc;
        porNocShortDesc = table.porNocShortDesc;
        spaNocShortDesc = table.spaNocShortDesc;
        engNocLongDesc = table.engNocLongDesc;
        fraNocLongDesc = table.fraNocLongDesc;
        porNocLongDesc = table.porNocLongDesc;
        spaNocLongDesc = table.spaNocLongDesc;
    }
}
