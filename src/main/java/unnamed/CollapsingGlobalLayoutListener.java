package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingMainFragment;

public
class CollapsingGlobalLayoutListener
implements ViewTreeObserver.OnGlobalLayoutListener
{
    public
    CollapsingGlobalLayoutListener(
            final BaseCollapsingMainFragment fragment
    )
    {
        // -1 means no height has been recorded yet.
        lastHeight = -1;
        this.fragment = fragment;
    }

    @Override
    public
    void onGlobalLayout()
    {
        if(fragment.mCollapsingContainer != null) {
            // The first pass records the height. The listener removes itself on the first later
            // pass where the height differs from that record.
            if(lastHeight < 0) {
                lastHeight = fragment.mCollapsingContainer.getHeight();
            }
            if(lastHeight != fragment.mCollapsingContainer.getHeight()) {
                // Before Jelly Bean only the older removeGlobalOnLayoutListener name exists.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.mCollapsingContainer.getViewTreeObserver()
                                                 .removeGlobalOnLayoutListener(this);
                } else {
                    fragment.mCollapsingContainer.getViewTreeObserver()
                                                 .removeOnGlobalLayoutListener(this);
                }
            }
        }
    }

    private int lastHeight;
    final BaseCollapsingMainFragment fragment;
}
