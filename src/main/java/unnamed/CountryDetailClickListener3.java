/*
 * Opens the country detail screen for one row. On an allowed click it starts SubActivity with the
 * detail fragment name and the row's NOCTable as extras, using the adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class CountryDetailClickListener3 implements View.OnClickListener {

    final CountryViewHolder2 holder;
    final NOCTable table;
    
    CountryDetailClickListener3(CountryViewHolder2 holder, NOCTable table) {
        this.holder = holder;
        this.table = table;
    }

    @Override
    public void onClick(View v) {
        // Nothing starts when ViewUtils.isCanClick refuses the click or the adapter's context is
        // null.
        if (ViewUtils.isCanClick() && holder.adapter.mContext != null) {
            Intent intent = new Intent(holder.adapter.mContext, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.TABLET_COUNTRIES_DETAIL);
            intent.putExtra("noc_data", table);
            holder.adapter.mContext.startActivity(intent);
        }
    }
}
