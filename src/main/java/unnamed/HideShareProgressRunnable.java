/*
 * The delayed end of a share request: it clears the fragment's share task, then hides its
 * progress. These are the same two steps ShareUrlResultListener runs directly when it cannot post.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.BaseFragment;

class HideShareProgressRunnable implements Runnable {

    final ShareUrlResultListener listener;

    HideShareProgressRunnable(ShareUrlResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BaseFragment.setShareTask(listener.fragment, null);
        listener.fragment.hideProgress();
    }

}
