/*
 * Click listener that shares either the Olympic or the Paralympic sports page. The fragment's
 * competition code chooses the page constant and the lowercase title string, and the fragment's
 * createRandomSportsBitmap supplies a bitmap for that competition.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.pages.RioTorchPageManager;
import com.dorbenor.internetcheckapp.integration.pages.consts.TorchPageConsts;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchSportsFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Shares the link to this sports list with the picture of one of its sports.
 */
public class ShareClickListener4 implements View.OnClickListener {
    final TorchSportsFragment fragment;

    public ShareClickListener4(TorchSportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            String competition = TorchSportsFragment.getCompetition(this.fragment);
            // Only the exact code OG2016 counts as Olympic; any other value, null included, picks
            // the Paralympic page and title.
            boolean olympic = "OG2016".equals(competition);
            String url = new RioTorchPageManager().makeURL(olympic ? TorchPageConsts.TORCH_OLYMPIC_SPORTS : TorchPageConsts.TORCH_PARALYMPIC_SPORTS, null);
            String title = RioBaseApplication.getContext().getString(olympic ? R.string.tc_spec_olympic_sports_low_case : R.string.tc_spec_paralympic_sports_low_case);
            // The encoded page address is appended to the share website address, and the same
            // title fills both text slots after the dialog title.
            TorchSportsFragment.shareToSns(this.fragment, ServerApiConst.RIO_SHARE_WEBSITE_URL + Uri.encode(url),
                    RioBaseApplication.getContext().getString(R.string.share_dialog_title), title, title,
                    TorchSportsFragment.createRandomSportsBitmap(this.fragment, competition));
        }
    }
}
