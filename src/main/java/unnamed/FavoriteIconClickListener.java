/*
 * Handles a click on the favourite icon of a country row; when isCanClick allows it, the row's
 * holder toggles the favourite for the row's NOC code.
 */
package unnamed;

import android.view.View;

import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class FavoriteIconClickListener implements View.OnClickListener {
    final CountryViewHolder holder;
    final NOCTable table;

    FavoriteIconClickListener(CountryViewHolder holder, NOCTable table) {
        this.holder = holder;
        this.table = table;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // The code comes from the table captured when the row was bound.
            holder.toggleFavorite(table.nocCode);
        }
    }
}
