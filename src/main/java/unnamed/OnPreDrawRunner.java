package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * One-shot pre-draw listener of ViewUtils: before the view's next draw it unregisters itself and
 * runs the runnable; the draw goes ahead.
 */
public class OnPreDrawRunner implements ViewTreeObserver.OnPreDrawListener {
    final View view;
    final Runnable runnable;

    public OnPreDrawRunner(View view, Runnable runnable) {
        this.view = view;
        this.runnable = runnable;
    }

    @Override
    public boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        runnable.run();
        return true;
    }
}
