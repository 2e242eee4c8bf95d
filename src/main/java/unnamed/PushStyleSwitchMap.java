/*
 * Lookup table that turns an ordinal of enum c.a into a case number from 1 to 5 for five of its
 * constants, for switch statements over that enum.
 */
package unnamed;

import com.baidu.android.pushservice.a.b.c;

public class PushStyleSwitchMap {

    /**
     * Sized to the enum's constant count; any constant not assigned below keeps 0.
     */
    public static final int[] $SwitchMap$com$baidu$android$pushservice$a$b$c$a = new int[c.a.values().length];

    static {
        // Each assignment is guarded separately, so a constant missing at run time only leaves its
        // slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$baidu$android$pushservice$a$b$c$a[c.a.NORMAL_BLACK_BACKGROUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$android$pushservice$a$b$c$a[c.a.NORMAL_DARK_BACKGROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$android$pushservice$a$b$c$a[c.a.NORMAL_WHITE_BACKGROUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$android$pushservice$a$b$c$a[c.a.ADVANCED_BIGPIC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$android$pushservice$a$b$c$a[c.a.ADVANCED_DETAIL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
