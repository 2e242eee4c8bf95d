/*
 * Click listener for one medal row. It passes the medal's noc_code to
 * MedalsRecyclerAdapter.openCountryDetail.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.medals.adapters.MedalsRecyclerAdapter;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class MedalItemClickListener implements View.OnClickListener {
    final MedalsRecyclerAdapter adapter;

    final MedalListElement.Medal medal;

    public MedalItemClickListener(MedalsRecyclerAdapter adapter, MedalListElement.Medal medal) {
        this.adapter = adapter;
        this.medal = medal;
    }

    @Override
    public void onClick(View v) {
        // The country detail opens only when ViewUtils.isCanClick returns true. The medal must be
        // non-null, since its noc_code is read.
        if (ViewUtils.isCanClick()) {
            MedalsRecyclerAdapter.openCountryDetail( this.adapter, this.medal.noc_code);
        }

    }
}
