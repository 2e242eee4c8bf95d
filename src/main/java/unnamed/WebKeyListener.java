/*
 * Lets the Back key step back through the web view's history before leaving the screen.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthleteHistoryFragment;

class WebKeyListener implements View.OnKeyListener {
    final WebViewHolder2 holder;
    final AthleteHistoryFragment fragment;

    WebKeyListener(WebViewHolder2 holder, AthleteHistoryFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled; Back is consumed when there is history to go back to, and
        // otherwise false lets the normal Back handling run, as it does for every other key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (WebViewHolder2.getWebView(holder).canGoBack()) {
                        WebViewHolder2.getWebView(holder).goBack();
                        return true;
                    }
                    break;
            }
        }
        return false;
    }
}
