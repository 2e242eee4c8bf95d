/*
 * Runnable that calls DateScrollView.accessScrollToSelected with false for its scroll view, so the
 * call can be posted to run later.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.customview.DateScrollView;

public class DateScrollRunnable implements Runnable {
    final DateScrollView dateScrollView;

    public DateScrollRunnable(DateScrollView dateScrollView) {
        this.dateScrollView = dateScrollView;
    }

    @Override
    public void run() {
        DateScrollView.accessScrollToSelected(dateScrollView, false);
    }
}
