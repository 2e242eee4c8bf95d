/*
 * Click handler that calls the web view fragment's moveBack only when ViewUtils.isCanClick allows
 * the click, so clicks it rejects do nothing.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.SpectatorsWebViewFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class WebViewBackClickListener implements View.OnClickListener {
    final SpectatorsWebViewFragment fragment;

    public WebViewBackClickListener(final SpectatorsWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        if (ViewUtils.isCanClick()) {
            fragment.moveBack();
        }
    }

}
