/*
 * Share button listener for the torch About screen. It builds the About page URL, appends it to
 * the share website address and passes the result, with the dialog title and torch menu title, to
 * the fragment's share helper.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.pages.RioTorchPageManager;
import com.dorbenor.internetcheckapp.integration.pages.consts.TorchPageConsts;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.about.TorchAboutFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Shares the link to the About screen.
 */
public class TorchAboutShareClickListener implements View.OnClickListener {
    final TorchAboutFragment fragment;

    public TorchAboutShareClickListener(TorchAboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // makeURL receives null as its extra argument for the About page.
            String url = new RioTorchPageManager().makeURL(TorchPageConsts.TORCH_ABOUT, null);
            String title = RioBaseApplication.getContext().getString(R.string.tc_menu_torch);
            // Uri.encode percent-encodes the page URL before it is appended, so its own ? and &
            // characters stay inside the share link. The torch menu string is passed twice, and
            // the last argument is null.
            TorchAboutFragment.shareToSns(this.fragment, ServerApiConst.RIO_SHARE_WEBSITE_URL + Uri.encode(url),
                    RioBaseApplication.getContext().getString(R.string.share_dialog_title), title, title, null);
        }
    }
}
