/*
 * One option row in the general settings list: either a language, shown by its LangCode, or a
 * string resource, with hasLanguageCode telling which constructor made it and a checked flag for
 * the current choice.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.LangCode;

public class SettingItem {
    int textResId;
    boolean hasLanguageCode;
    private LangCode languageCode;
    private boolean checked;

    public static LangCode getLanguageCode(SettingItem item) {
        return item.languageCode;
    }

    /**
     * Returns the value just stored, so the call can be used inline.
     */
    public static boolean setChecked(SettingItem item, boolean checked) {
        item.checked = checked;
        return checked;
    }

    public static boolean isChecked(SettingItem item) {
        return item.checked;
    }

    public SettingItem(LangCode languageCode, boolean checked) {
        this.languageCode = languageCode;
        this.checked = checked;
        this.hasLanguageCode = true;
    }

    public SettingItem(int textResid, boolean checked) {
        textResId = textResid;
        this.checked = checked;
        this.hasLanguageCode = false;
    }
}
