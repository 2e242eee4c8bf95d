package unnamed;

import android.text.TextUtils;

import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

import java.text.Normalizer;
import java.util.Comparator;

/**
 * Orders NOCTable rows by localized short or long name. The names are compared case-insensitively
 * after diacritics are removed.
 */
public final class NocTableComparator implements Comparator {
    final boolean sortByShortName;

    public NocTableComparator(boolean sortByShortName) {
        this.sortByShortName = sortByShortName;
    }

    @Override // java.util.Comparator
    public int compare(Object obj1, Object obj2) {
        return compareTables((NOCTable) obj1, (NOCTable) obj2);
    }

    public int compareTables(NOCTable table1, NOCTable table2) {
        // Null rows, or an empty short name on the first row, compare as equal. This check uses
        // the short name even when sorting by long name.
        if (table1 == null || table2 == null || TextUtils.isEmpty(table1.getNocShortCurrentLanguageName())) {
            return 0;
        }
        String name1, name2;
        if (this.sortByShortName) {
            name1 = table1.getNocShortCurrentLanguageName();
            name2 = table2.getNocShortCurrentLanguageName();
        } else {
            name1 = table1.getNocLongCurrentLanguageName();
            name2 = table2.getNocLongCurrentLanguageName();
        }
        
        // Strip diacritics so accented names sort next to their plain forms
        String cleanName1 = Normalizer.normalize(name1 == null ? "" : name1, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
        // NFD splits "É" into "E" plus a combining accent, which the pattern removes, so "Égypte"
        // becomes "Egypte". Non-ASCII letters with no Latin base are dropped entirely. A null name
        // is treated as empty.
        String cleanName2 = Normalizer.normalize(name2 == null ? "" : name2, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
        
        // Every comparison overwrites convertShortName on both rows with the cleaned name, also in
        // long-name mode.
        table1.convertShortName = cleanName1;
        table2.convertShortName = cleanName2;
        
        return table1.convertShortName.compareToIgnoreCase(table2.convertShortName);
    }
}
