/*
 * Thread that requests three news lists from the CMS in a fixed order: stories, then photos, then
 * videos. Each request goes through fragment.requestList with the API that CMSApi returns for the
 * list's index ordinal, the flag true, and the fragment itself as the third argument.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.result.ui.phone.news.NewsFragment;

public class NewsListLoadThread extends Thread {

    final NewsFragment fragment;

    /**
     * Only the fragment is kept; the title listener argument is accepted and not stored.
     */
    public NewsListLoadThread(NewsFragment fragment , NewsToolbarTitleListener titleListener) {
        this(fragment);
    }

    private NewsListLoadThread(NewsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        // The three requests are issued one after another on this thread, not on the UI thread.
        fragment.requestList(CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.NewsStoriesList.ordinal()), true, this.fragment);
        fragment.requestList(CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.NewsPhotoList.ordinal()), true, this.fragment);
        fragment.requestList(CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.NewsVideosList.ordinal()), true, this.fragment);
    }
}
