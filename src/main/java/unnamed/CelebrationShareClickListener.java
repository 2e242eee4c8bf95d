/*
 * Builds a share link for the shown celebration and hands it to the fragment's share call. onClick
 * gathers the city id, city name and datetime from the fragment and has RioTorchPageManager turn
 * them into a celebration-detail page URL. It then places the encoded page URL after
 * RIO_SHARE_WEBSITE_URL.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.pages.RioTorchPageManager;
import com.dorbenor.internetcheckapp.integration.pages.consts.TorchPageConsts;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.celebration.TorchCelebrationDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares the link to this celebration (city and time).
 */
public class CelebrationShareClickListener implements View.OnClickListener {
    final TorchCelebrationDetailFragment fragment;

    public CelebrationShareClickListener(TorchCelebrationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            Map<String, String> params = new HashMap<>();
            params.put("city", TorchCelebrationDetailFragment.getCityId(this.fragment));
            params.put("cityname", TorchCelebrationDetailFragment.getCityName(this.fragment));
            params.put("datetime", TorchCelebrationDetailFragment.getDatetime(this.fragment));
            // The page URL is built from TORCH_CELEBRATION_DETAIL and the three params; a null
            // value from a getter goes into the map as null.
            String url = new RioTorchPageManager().makeURL(TorchPageConsts.TORCH_CELEBRATION_DETAIL, params);
            // Uri.encode escapes the whole page URL so it forms one piece after the share-site
            // address. The city name is passed twice, as both text arguments after the dialog
            // title, and the last argument is null.
            TorchCelebrationDetailFragment.shareToSns(this.fragment, ServerApiConst.RIO_SHARE_WEBSITE_URL + Uri.encode(url),
                    RioBaseApplication.getContext().getString(R.string.share_dialog_title),
                    TorchCelebrationDetailFragment.getCityName(this.fragment), TorchCelebrationDetailFragment.getCityName(this.fragment), null);
        }
    }
}
