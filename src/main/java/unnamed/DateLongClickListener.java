/*
 * Long-pressing the watched view calls DateScrollView.accessReset on the scroll view given at
 * construction.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.DateScrollView;

// 롱클릭 이벤트 처리
public class DateLongClickListener implements View.OnLongClickListener {

    final DateScrollView dateScrollView;

    public DateLongClickListener(DateScrollView dateScrollView) {
        this.dateScrollView = dateScrollView;
    }

    @Override
    public boolean onLongClick(View v) {
        DateScrollView.accessReset(dateScrollView);
        // Returning false leaves the long click unconsumed, so other long-click handling can still
        // run.
        return false;
    }
}
