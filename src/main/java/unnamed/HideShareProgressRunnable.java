package unnamed;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.utils.PostTask;

/**
 * Delayed cleanup after sharing: clears the share task, then hides progress.
 */
class HideShareProgressRunnable implements Runnable {

    final ShareUrlResultListener outer;

    HideShareProgressRunnable(ShareUrlResultListener outer1) {
        outer = outer1;
    }

    @Override
    public void run() {
        BaseFragment.setShareTask(outer.fragment, (PostTask) null);
        outer.fragment.hideProgress();
    }

}
