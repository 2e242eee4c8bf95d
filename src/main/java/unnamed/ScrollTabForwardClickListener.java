/*
 * Relays an accepted click to the listener the ScrollTab holds, read through getScrollTabListener
 * at click time. A listener set after construction is therefore used, and with none set the click
 * is dropped.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.ScrollTab;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class ScrollTabForwardClickListener implements View.OnClickListener {
    public ScrollTabForwardClickListener(ScrollTab scrollTab) {
        super();
        this.scrollTab = scrollTab;
    }

    final ScrollTab scrollTab;

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            if (ScrollTab.getScrollTabListener(scrollTab) != null) {
                ScrollTab.getScrollTabListener(scrollTab).onClick(v);
            }
        }
    }
}
