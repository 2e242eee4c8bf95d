/*
 * Share button listener for a competition schedule. The fragment's competition code picks the
 * olympic or paralympic schedule page and title. The encoded link, the dialog title and a sport
 * picture for that competition then go to the fragment's share helper.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.pages.RioTorchPageManager;
import com.dorbenor.internetcheckapp.integration.pages.consts.TorchPageConsts;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchBriefFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Shares the link to this competition schedule with the picture of one of its sports.
 */
public class TorchBriefShareClickListener implements View.OnClickListener {
    final TorchBriefFragment fragment;

    public TorchBriefShareClickListener(TorchBriefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            String competition = TorchBriefFragment.getCompetition(this.fragment);
            // Only the exact code "OG2016" counts as olympic; any other value, null included,
            // shares the paralympic page and title.
            boolean olympic = "OG2016".equals(competition);
            String url = new RioTorchPageManager().makeURL(olympic ? TorchPageConsts.TORCH_OLYMPIC_SCHEDULE : TorchPageConsts.TORCH_PARALYMPIC_SCHEDULE, null);
            String title = RioBaseApplication.getContext().getString(olympic ? R.string.tc_brief_olympic : R.string.tc_brief_paralympic);
            // The page URL is percent-encoded and appended to the share website address. The title
            // string is passed twice, and the bitmap comes from getSportBitmap for the same
            // competition.
            TorchBriefFragment.shareSNS(this.fragment, ServerApiConst.RIO_SHARE_WEBSITE_URL + Uri.encode(url),
                    RioBaseApplication.getContext().getString(R.string.share_dialog_title), title, title,
                    TorchBriefFragment.getSportBitmap(this.fragment, competition));
        }
    }
}
