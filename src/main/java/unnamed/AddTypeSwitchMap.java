/*
 * Builds a table from each AddInfoView.AddType constant's ordinal to a fixed case number from 1 to
 * 6, so a switch over an AddType can run on a plain int. The static initializer fills the array
 * once, and an ordinal with no entry keeps the default 0.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.common.customview.addinfo.AddInfoView;

// Ordinal lookup used by switches over AddInfoView.AddType
public class AddTypeSwitchMap {
    /**
     * Sized by values().length, so every ordinal of the enum at run time is a valid index, and any
     * constant not listed below maps to 0.
     */
    public static final int[] $SwitchMap$com$ajay$internetcheckapp$result$common$customview$addinfo$AddInfoView$AddType = new int[AddInfoView.AddType.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time
        // (NoSuchFieldError) skips only that entry and the rest still get their numbers.
        try {
            $SwitchMap$com$ajay$internetcheckapp$result$common$customview$addinfo$AddInfoView$AddType[AddInfoView.AddType.RECORDS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ajay$internetcheckapp$result$common$customview$addinfo$AddInfoView$AddType[AddInfoView.AddType.SAND_TEMP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ajay$internetcheckapp$result$common$customview$addinfo$AddInfoView$AddType[AddInfoView.AddType.WINDS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ajay$internetcheckapp$result$common$customview$addinfo$AddInfoView$AddType[AddInfoView.AddType.HUMIDITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ajay$internetcheckapp$result$common$customview$addinfo$AddInfoView$AddType[AddInfoView.AddType.BARO_PRES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ajay$internetcheckapp$result$common$customview$addinfo$AddInfoView$AddType[AddInfoView.AddType.CHAN_OF_PREC.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
