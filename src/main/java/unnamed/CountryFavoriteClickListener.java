/*
 * Toggles a country's favourite state when its icon is clicked, passing the row's code to
 * CountryViewHolder2.toggleFavourite once ViewUtils.isCanClick allows the click.
 * FavorLayoutClickListener does the same for the surrounding layout.
 */
package unnamed;

import android.view.View;

import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class CountryFavoriteClickListener implements View.OnClickListener {
    
    final CountryViewHolder2 holder;
    final NOCTable table;
    
    CountryFavoriteClickListener(CountryViewHolder2 holder, NOCTable table) {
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
