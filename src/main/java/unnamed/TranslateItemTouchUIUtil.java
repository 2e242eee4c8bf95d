/*
 * An ItemTouchUIUtil that moves the item view through its translation properties instead of
 * drawing it. onDraw sets the translation to dX and dY on each call, clearView puts both back to
 * 0, and onSelected and onDrawOver do nothing. Because the view moves itself, no canvas drawing is
 * needed.
 */
package unnamed;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;

public class TranslateItemTouchUIUtil implements ItemTouchUIUtil {
    @Override
    public void clearView(View view) {
        ViewCompat.setTranslationX(view, 0f);
        ViewCompat.setTranslationY(view, 0f);
    }

    @Override
    public void onSelected(View view) {
        //no implementation
    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                       float dX, float dY, int actionState, boolean isCurrentlyActive) {
        ViewCompat.setTranslationX(view, dX);
        ViewCompat.setTranslationY(view, dY);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View view,
                           float dX, float dY, int actionState, boolean isCurrentlyActive) {
        //no implementation
    }
}
