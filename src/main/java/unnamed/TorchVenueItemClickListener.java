/*
 * One is built for each venue row. When ViewUtils.isCanClick() allows the tap, it starts
 * SubActivity from the adapter's context, naming the venues detail fragment and passing only the
 * code of the venue at the row's position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters.TorchVenuesListAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * A tap on a venue row opens the venue's detail by its code.
 */
public class TorchVenueItemClickListener implements View.OnClickListener {
    final TorchVenuesListAdapter adapter;
    /**
     * Index into the adapter's venues list, fixed when the listener is made.
     */
    final int position;

    public TorchVenueItemClickListener(TorchVenuesListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            Intent intent = new Intent(TorchVenuesListAdapter.getContext(this.adapter), SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.TORCH_VENUES_DETAIL);
            intent.putExtra("fragmentTag", SubMenuConsts.TORCH_VENUES_DETAIL);
            // The venue is looked up at tap time, so the code comes from whatever list the adapter
            // holds then, at this position.
            intent.putExtra("venue_code", TorchVenuesListAdapter.getVenues(this.adapter).get(this.position).code);
            TorchVenuesListAdapter.getContext(this.adapter).startActivity(intent);
        }
    }
}
