/*
 * Builds a share link for the current result document and passes it to the fragment's share
 * request. The page manager makes a "result" URL from the document code and the current
 * competition code. That URL is URI-encoded and appended to the share website base URL, so the
 * whole page URL travels as one encoded component. The title and message texts come from string
 * resources.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.pages.RioPageManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.HashMap;

public class TabletResultsShareListener implements View.OnClickListener {
    final TabletResultsDetailFragment fragment;

    public TabletResultsShareListener(TabletResultsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick()) {
            RioPageManager pageManager = new RioPageManager();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("documentcode", TabletResultsDetailFragment.getDocumentCode(fragment));
            params.put("competitionCode", PreferenceHelper.getInstance().getCurCompCode());
            String url = pageManager.makeURL("result", params);
            TabletResultsDetailFragment.requestShare(fragment, ServerApiConst.RIO_SHARE_WEBSITE_URL + Uri.encode(url), fragment.getString(R.string.share_dialog_title), fragment.getString(R.string.competition_sns_share_title), fragment.getString(R.string.competition_sns_share_msg), null);
        }
    }
}
