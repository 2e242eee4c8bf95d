/*
 * Handles a click on the favourite area of a country row the same way as the icon handler: when
 * isCanClick allows it, the holder toggles the favourite for the row's NOC code.
 */
package unnamed;

import android.view.View;

import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class FavoriteLayoutClickListener implements View.OnClickListener {
    final CountryViewHolder holder;
    final NOCTable table;

    FavoriteLayoutClickListener(CountryViewHolder holder, NOCTable table) {
        this.holder = holder;
        this.table = table;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            holder.toggleFavorite(table.nocCode);
        }
    }
}
