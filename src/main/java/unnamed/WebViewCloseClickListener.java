/*
 * Click handler that finishes the web view fragment's host activity, closing the whole screen
 * rather than going back a page, but only when ViewUtils.isCanClick allows the click.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.SpectatorsWebViewFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class WebViewCloseClickListener implements View.OnClickListener {
    final SpectatorsWebViewFragment fragment;

    public WebViewCloseClickListener(final SpectatorsWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        if (ViewUtils.isCanClick()) {
            SpectatorsWebViewFragment.getHostActivity(fragment).finish();
        }
    }

}
