package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Layout listener of ViewUtils that runs the runnable on each of the view's next retry global
 * layouts, then unregisters itself.
 */
public class OnGlobalLayoutRetryRunner implements ViewTreeObserver.OnGlobalLayoutListener {
    final int retry;
    final View view;
    final Runnable runnable;
    int count;

    public OnGlobalLayoutRetryRunner(int retry, View view, Runnable runnable) {
        this.retry = retry;
        this.view = view;
        this.runnable = runnable;
    }

    @Override
    public void onGlobalLayout() {
        if (++count >= retry) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        runnable.run();
    }
}
