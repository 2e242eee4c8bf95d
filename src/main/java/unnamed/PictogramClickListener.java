/*
 * Click listener that shows the pictogram's text in a PictogramToolTip anchored above the clicked
 * view.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.component.SportPictogramView;

public class PictogramClickListener implements View.OnClickListener {
    final SportPictogramView pictogramView;
    final String text;

    public PictogramClickListener(SportPictogramView pictogramView, String text) {
        this.pictogramView = pictogramView;
        this.text = text;
    }

    @Override
    public void onClick(View v)
    {
        int xOffset = v.getMeasuredWidth() / 2;
        // The x offset is half the view width, centring the tooltip, e.g. 30 for a 60 px view; the
        // first pictogram in a header gets 0 instead.
        PictogramToolTip.show(v, SportPictogramView.isFirstPictogramOf(pictogramView, v) && SportPictogramView.isInHeader(pictogramView) ? 0 : xOffset, text);
    }
}
