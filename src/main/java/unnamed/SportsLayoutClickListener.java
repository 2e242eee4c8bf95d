/*
 * Handles a click on the sports area of a country info item by opening SubActivity with the
 * country sports detail fragment name and the fragment's current NOC code. The activity is started
 * from the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesInfoFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class SportsLayoutClickListener implements View.OnClickListener {
    final CountriesInfoViewHolder holder;

    SportsLayoutClickListener(CountriesInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when ViewUtils.isCanClick returns false.
        if (ViewUtils.isCanClick()) {
            Intent intent = new Intent(holder.fragment.getActivity(), SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.COUNTRIES_DETAIL_SPORTS);
            intent.putExtra("noc_code", CountriesInfoFragment.getNocCode(holder.fragment));
            holder.fragment.startActivity(intent);
        }
    }
}
