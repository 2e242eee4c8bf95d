/*
 * Builds a share link for the current result document and opens the fragment's share dialog. After
 * the click check, and only when the fragment has an activity and is added, it makes a "result"
 * page URL from the document code and the stored competition code. That URL is percent-encoded and
 * appended to the share site's base URL.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.pages.RioPageManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.results.ResultsDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.HashMap;

public class ResultsDetailShareListener implements android.view.View.OnClickListener {
    public ResultsDetailShareListener(ResultsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(ViewUtils.isCanClick()) {
            if(fragment.mActivity != null && fragment.isAdded()) {
                RioPageManager pageManager = new RioPageManager();
                HashMap<String, String> params = new HashMap<>();
                params.put("documentcode", ResultsDetailFragment.getDocumentCode(fragment));
                params.put("competitionCode", PreferenceHelper.getInstance().getCurCompCode());
                // Uri.encode escapes characters such as '/', '?' and '=' so the whole page URL
                // sits inside the base URL as one component. For example, "a/b?x=1" becomes
                // "a%2Fb%3Fx%3D1".
                String encodedPage = Uri.encode(pageManager.makeURL("result", params));
                String shareUrl = (new StringBuilder()).append(ServerApiConst.RIO_SHARE_WEBSITE_URL).append(encodedPage).toString();
                // The three resource strings are the dialog title, the share title and the share
                // message, read from the activity. The last argument is passed as null.
                fragment.requestShareSNS(shareUrl, fragment.mActivity.getString(R.string.share_dialog_title), fragment.mActivity.getString(R.string.competition_sns_share_title), fragment.mActivity.getString(R.string.competition_sns_share_msg), null);
            }
        }
    }

    final ResultsDetailFragment fragment;
}
