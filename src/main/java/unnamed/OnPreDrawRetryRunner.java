package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Pre-draw listener of ViewUtils that runs the runnable before each of the view's next retry
 * draws, then unregisters itself; the draws go ahead.
 */
public class OnPreDrawRetryRunner implements ViewTreeObserver.OnPreDrawListener {
    final int retry;
    final View view;
    final Runnable runnable;
    int count;

    public OnPreDrawRetryRunner(int retry, View view, Runnable runnable) {
        this.retry = retry;
        this.view = view;
        this.runnable = runnable;
    }

    @Override
    public boolean onPreDraw() {
        if (++count >= retry) {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        runnable.run();
        return true;
    }
}
