package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * One-shot layout listener of ViewUtils: on the view's next global layout it unregisters itself
 * and runs the runnable.
 */
public class OnGlobalLayoutRunner implements ViewTreeObserver.OnGlobalLayoutListener {
    final View view;
    final Runnable runnable;

    public OnGlobalLayoutRunner(View view, Runnable runnable) {
        this.view = view;
        this.runnable = runnable;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        runnable.run();
    }
}
