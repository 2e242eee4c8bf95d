/*
 * Handles a click on a country row by opening SubActivity with the country detail fragment name
 * and the row's NOCTable as the noc_data extra. The activity is started from the owning list
 * adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class CountryDetailClickListener implements View.OnClickListener {
    final CountryViewHolder holder;
    final NOCTable table;

    CountryDetailClickListener(CountryViewHolder holder, NOCTable table) {
        this.holder = holder;
        this.table = table;
    }

    @Override
    public void onClick(View v) {
        // The launch is skipped when isCanClick returns false or the owning adapter has no
        // context.
        if (ViewUtils.isCanClick() && holder.owner.mContext != null) {
            Intent intent = new Intent(holder.owner.mContext, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.COUNTRIES_DETAIL);
            intent.putExtra("noc_data", table);
            holder.owner.mContext.startActivity(intent);
        }
    }
}
