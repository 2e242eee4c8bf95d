/*
 * Finishes the hosting activity of a countries detail fragment on a click, but only when
 * ViewUtils.isCanClick() returns true at that moment.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.countries.TabletCountriesDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class BackClickListener implements View.OnClickListener {
    final TabletCountriesDetailFragment fragment;

    public BackClickListener(TabletCountriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick())
            fragment.mActivity.finish();
    }
}
