/*
 * Lets the back key step back through the rules WebView's own history before the press is handled
 * anywhere else.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Rules key listener
 */
class RulesKeyListener implements View.OnKeyListener {

    private final SportsRulesViewHolder viewHolder;

    RulesKeyListener(SportsRulesViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only the key-down half is checked, so key-up events and every other key return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {

                    // The press is consumed with true only when the WebView has a page to go back
                    // to. With no history, false leaves the key to normal handling.
                    if (SportsRulesViewHolder.getWebView(viewHolder).canGoBack()) {
                        SportsRulesViewHolder.getWebView(viewHolder).goBack();
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
