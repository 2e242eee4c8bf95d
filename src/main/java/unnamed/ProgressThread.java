/*
 * Waits 100 milliseconds on its own thread, then asks the detail fragment to request sports info,
 * sports events and sports dates in that order, and finally calls showProgress.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailFragment;

// 잠시 대기한 후 종목 정보를 다시 요청하는 Thread
public class ProgressThread extends Thread {

    final TabletSportsDetailFragment fragment;

    public ProgressThread(final TabletSportsDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();

        // An interrupt only prints the stack trace; the requests still run afterwards.
        try {
            sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        TabletSportsDetailFragment.callRequestSportsInfo(this.fragment);

        TabletSportsDetailFragment.callRequestSportsEvents(this.fragment);

        TabletSportsDetailFragment.requestSportsDateStatic(this.fragment);

        // showProgress is called from this thread, after the three requests have been started.
        this.fragment.showProgress();

    }
}
