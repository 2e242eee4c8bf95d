package unnamed;

import android.view.View;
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
        this.fragment = fragment;
    }

    @Override
    public
    void onGlobalLayout()
    {
        // The header may grow after the pages were made (its data came): the pages follow its height.
        if(fragment.mCollapsingContainer != null && fragment.mCollapsingContainer.getVisibility() == View.VISIBLE) {
            fragment.updateCollapsingHeight(fragment.mCollapsingContainer.getHeight());
        }
    }

    final BaseCollapsingMainFragment fragment;
}
