/*
 * Receives the response to a share request and turns it into a share popup. A 200 response body is
 * parsed with Gson into PostTask.ShortUrl, and its id goes to ShareUtils.showSharePopup with the
 * stored title, subject, text and image. Every path then clears the fragment's share task and
 * hides its progress. The raw body is logged in every case.
 */
package unnamed;

import android.graphics.Bitmap;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.utils.PostTask;
import com.dorbenor.internetcheckapp.integration.utils.ShareUtils;
import com.dorbenor.internetcheckapp.integration.utils.listener.IHTMLListener;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.net.HttpURLConnection;

public class ShareUrlResultListener implements IHTMLListener {

    final BaseFragment fragment;

    final String title;

    final String subject;

    final String text;

    final Bitmap image;

    public ShareUrlResultListener(BaseFragment fragment, String title, String subject, String text, Bitmap image) {
        this.fragment = fragment;
        this.title = title;
        this.subject = subject;
        this.text = text;
        this.image = image;
    }

    @Override
    public void onHTMLResult(int resultCode, String html) {
        if (resultCode == HttpURLConnection.HTTP_OK) {
            PostTask.ShortUrl typeUrl =
                    new Gson().fromJson(html, PostTask.ShortUrl.class);
            ShareUtils.showSharePopup(fragment.mActivity, title, subject, text, typeUrl.id, image);
            // With a view present, cleanup is posted through HideShareProgressRunnable to run 500
            // ms after the popup is requested; without a view there is nothing to post to, so
            // cleanup runs at once.
            if (fragment.getView() != null) {
                fragment.getView().postDelayed(new HideShareProgressRunnable(this), 500);
            } else {
                BaseFragment.setShareTask(fragment, null);
                fragment.hideProgress();
            }
        } else {
            // Any other status, such as 404 or 500, skips the popup and only clears the task and
            // hides the progress.
            BaseFragment.setShareTask(fragment, null);
            fragment.hideProgress();
        }
        SBDebugLog.d(fragment.TAG, html);
    }

}
