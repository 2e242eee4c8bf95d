/*
 * Runnable that, when run, hands a stored MotionEvent to the container ViewGroup's
 * dispatchTouchEvent. The event is passed exactly as stored, so its coordinates are not mapped
 * into the container's space.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.customview.CollapsingRecyclerView;

// RecyclerView 의 터치 이벤트를 container 에 전달
public class DispatchTouchTask implements Runnable {

    final CollapsingRecyclerView view;
    final ViewGroup container;
    final MotionEvent e;

    public DispatchTouchTask(CollapsingRecyclerView view, ViewGroup container, MotionEvent e) {
        this.view = view;
        this.container = container;
        this.e = e;
    }

    @Override
    public void run() {
        container.dispatchTouchEvent(e);
    }
}
