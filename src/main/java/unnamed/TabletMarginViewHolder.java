/*
 * Holds a row with nothing to bind. On tablet builds it sets 25-pixel left and right margins once,
 * at creation.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;

public class TabletMarginViewHolder extends BaseItemViewHolder {

    public TabletMarginViewHolder(View itemView) {
        super(itemView);

        if(BuildConst.IS_TABLET) {
            setMargins(itemView, 25, 0, 25, 0);
        }
    }

    private void setMargins(View v, int l, int t, int r, int b) {
        // Margins change only when the view already has MarginLayoutParams; with other or null
        // params nothing happens. requestLayout makes the new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public void setBindViewHolder(Object data, int position, Object... obj) {
    }
}
