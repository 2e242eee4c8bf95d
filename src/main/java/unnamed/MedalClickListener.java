/*
 * Handles a click on a medal row. It derives the discipline, event and gender codes from the row's
 * document code and opens the event detail screen on its rank and brackets tab; a tablet build
 * uses a tablet-specific fragment name. The launch is skipped unless clicks are allowed and the
 * item view context, adapter context, medals list and country code are all present.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesMedalsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters.CountriesMedalsAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.EventDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class MedalClickListener implements View.OnClickListener {
    final CountriesMedalsAdapter.MedalsViewHolder holder;
    final CountriesMedalsFragment.CountriesMedalsData data;

    public MedalClickListener(CountriesMedalsAdapter.MedalsViewHolder holder, CountriesMedalsFragment.CountriesMedalsData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick() && holder.itemView.getContext() != null
                && holder.adapter.getAdapterContext() != null
                && holder.adapter.getMedals() != null && !TextUtils.isEmpty(holder.adapter.getCountryCode())) {
            // All three codes sent below come from this one document code through SportsUtil.
            String documentCode = data.documentCode;
            Intent intent = new Intent(holder.adapter.getAdapterContext(), SubActivity.class);
            // BuildConst.IS_TABLET only picks the fragment name; the other extras are the same on
            // both kinds of device.
            if (BuildConst.IS_TABLET) {
                intent.putExtra("fragmentName", SubMenuConsts.TABLET_SPORTS_EVENT_DETAIL);
            } else {
                intent.putExtra("fragmentName", SubMenuConsts.SPORTS_EVENT_DETAIL);
            }
            intent.putExtra("tab_type", EventDetailFragment.TabType.RANK_BRACKETS);
            intent.putExtra("discipline_code", SportsUtil.getDisciplineCode(documentCode));
            intent.putExtra("event_code", SportsUtil.getEventCode(documentCode));
            intent.putExtra("gender_code", SportsUtil.getGenderCode(documentCode));
            // The activity starts from the adapter's context, not the view's, although both must
            // be non-null above.
            holder.adapter.getAdapterContext().startActivity(intent);
        }
    }
}
