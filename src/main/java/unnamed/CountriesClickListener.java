/*
 * Opens the countries screen for the sport shown in SportsDetailInfoViewHolder, which attaches
 * this listener to its countries container on each bind.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Countries click listener
 */
class CountriesClickListener implements View.OnClickListener {

    private final SportsDetailInfoViewHolder viewHolder;

    CountriesClickListener(SportsDetailInfoViewHolder viewHolder){
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        //Check multi click
        if (ViewUtils.isCanClick()) {
            // The intent is built the same way as in the athletes listener. Only the key under
            // fragmentName differs, and the sport again travels under sports_data taken from the
            // holder's fragment.
            Intent intent = new Intent(viewHolder.fragment.getActivity(), SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.SPORTS_EVENT_DETAIL_COUNTRIES);
            intent.putExtra("sports_data", SportsDetailInfoFragment.getSportsData(viewHolder.fragment));
            viewHolder.fragment.startActivity(intent);
        }
        }
}
