/*
 * Thread that shows the news fragment's progress indicator, then requests three CMS lists in turn:
 * stories, photos and videos. The fragment is the callback for each request.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.result.ui.tablet.news.TabletNewsFragment;

public class NewsListLoadThread2 extends Thread {
  final TabletNewsFragment fragment;

  private NewsListLoadThread2(TabletNewsFragment fragment) {
    this.fragment = fragment;
  }

  public NewsListLoadThread2(TabletNewsFragment fragment, NewsCountryDataListener listener) {
    this(fragment);
  }

  @Override
  public void run() {
    super.run();
    this.fragment.showProgress();
    // Each URL is chosen by the ordinal of its CMSApiIndex constant, so the order of that enum
    // decides which API each call fetches.
    this.fragment.requestList(CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.NewsStoriesList.ordinal()), true, this.fragment);
    this.fragment.requestList(CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.NewsPhotoList.ordinal()), true, this.fragment);
    this.fragment.requestList(CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.NewsVideosList.ordinal()), true, this.fragment);
  }
}
