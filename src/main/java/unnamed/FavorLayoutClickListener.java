/*
 * Toggles a country's favourite when the layout around the favourite icon is clicked, sending the
 * row's code to CountryViewHolder2.toggleFavourite once ViewUtils.isCanClick allows it. It behaves
 * the same as CountryFavoriteClickListener, so both areas lead to one toggle.
 */
package unnamed;

import android.view.View;

import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class FavorLayoutClickListener implements View.OnClickListener {

    final CountryViewHolder2 holder;
    final NOCTable table;
    
    FavorLayoutClickListener(CountryViewHolder2 holder, NOCTable table) {
        this.holder = holder;
        this.table = table;

    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            holder.toggleFavourite(table.nocCode);
        }
    }
}
