/*
 * Supplies the colors of the search result tab strip: every tab gets the same indicator color and
 * the same divider color, read from the application context's resources, whatever its position.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabLayout;
import com.dorbenor.internetcheckapp.result.R;
import android.support.v4.app.Fragment;

public class SearchResultTabColorizer implements SlidingTabLayout.TabColorizer {

    final Fragment fragment;

    public SearchResultTabColorizer(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getIndicatorColor(int position) {
        return RioBaseApplication.getContext().getResources().getColor(R.color.tabs_scroll_color);
    }

    @Override
    public int getDividerColor(int position) {
        return RioBaseApplication.getContext().getResources().getColor(R.color.color_primary_dark);
    }
}
