/*
 * Click listener that builds a route-detail page address from the fragment's city id, city name
 * and date. It appends that address, URL-encoded, to the share website address and passes it to
 * the fragment's shareSns with the share dialog title. The city name fills both of the next two
 * text arguments, and no bitmap is passed.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.pages.RioTorchPageManager;
import com.dorbenor.internetcheckapp.integration.pages.consts.TorchPageConsts;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchScheduleDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares the link to this route day (city and date).
 */
public class ShareClickListener3 implements View.OnClickListener {
    final TorchScheduleDetailFragment fragment;

    public ShareClickListener3(TorchScheduleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // The keys city, cityname and date go to makeURL together with TORCH_ROUTE_DETAIL.
            Map<String, String> params = new HashMap<>();
            params.put("city", TorchScheduleDetailFragment.getCityId(this.fragment));
            params.put("cityname", TorchScheduleDetailFragment.getCityName(this.fragment));
            params.put("date", TorchScheduleDetailFragment.getDate(this.fragment));
            String url = new RioTorchPageManager().makeURL(TorchPageConsts.TORCH_ROUTE_DETAIL, params);
            // Uri.encode escapes the whole page address, separators included, so it stays one
            // value appended to the share website address.
            TorchScheduleDetailFragment.shareSns(this.fragment, ServerApiConst.RIO_SHARE_WEBSITE_URL + Uri.encode(url),
                    RioBaseApplication.getContext().getString(R.string.share_dialog_title),
                    TorchScheduleDetailFragment.getCityName(this.fragment), TorchScheduleDetailFragment.getCityName(this.fragment), null);
        }
    }
}
