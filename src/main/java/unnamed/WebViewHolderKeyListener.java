/*
 * On a back-key press, asks the web view holder to go back in its history or otherwise leave the
 * page, and consumes the press.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class WebViewHolderKeyListener implements View.OnKeyListener {
	final WebViewHolder holder;

	WebViewHolderKeyListener(WebViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the press is consumed; the release and other keys return false.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					this.holder.goBack();
					result = true;
			}
		}
		return result;
	}
}
