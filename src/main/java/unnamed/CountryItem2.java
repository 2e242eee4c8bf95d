/*
 * A NOC table row extended with view state for the countries list: flags for selected,
 * preselected, locked, bottom margin and white background. The static accessors read and write the
 * private flags, and each setter returns the flag it was given.
 */
package unnamed;

import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

public class CountryItem2 extends NOCTable {
    private boolean selected = false;
    public boolean isPreselected = false;
    public boolean isLocked = false;
    boolean hasBottomMargin = false;
    private boolean isWhiteBackground = true;

    public static boolean isSelected(CountryItem2 item) {
        return item.selected;
    }

    public static boolean isWhiteBackground(CountryItem2 item) {
        return item.isWhiteBackground;
    }

    public static boolean setBottomMargin(CountryItem2 item, boolean flag) {
        item.hasBottomMargin = flag;
        return flag;
    }

    public static boolean setSelected(CountryItem2 item, boolean flag) {
        item.selected = flag;
        return flag;
    }

    public static boolean setWhiteBackground(CountryItem2 item, boolean flag) {
        item.isWhiteBackground = flag;
        return flag;
    }

    /**
     * Resets the flags to the same values as the field initialisers.
     */
    public CountryItem2() {
        selected = false;
        isPreselected = false;
        isLocked = false;
        isWhiteBackground = true;
    }

    /**
     * Copies the NOC columns field by field from a table row; the view flags keep their initial
     * values, so a new item is unselected, unlocked and on a white background.
     */
    CountryItem2(NOCTable nocTable) {
        competitionCode = nocTable.competitionCode;
        nocCode = nocTable.nocCode;
        interCode = nocTable.interCode;
        continentCode = nocTable.continentCode;
        nocOrder = nocTable.nocOrder;
        nocUrl = nocTable.nocUrl;
        nocUseYn = nocTable.nocUseYn;
        engNocShortDesc = nocTable.engNocShortDesc;
        fraNocShortDesc = nocTable.fraNocShortDesc;
        porNocShortDesc = nocTable.porNocShortDesc;
        spaNocShortDesc = nocTable.spaNocShortDesc;
        engNocLongDesc = nocTable.engNocLongDesc;
        fraNocLongDesc = nocTable.fraNocLongDesc;
        porNocLongDesc = nocTable.porNocLongDesc;
        spaNocLongDesc = nocTable.spaNocLongDesc;
    }
}
