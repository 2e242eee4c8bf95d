/*
 * Forwards a back-key press on a view to the owning web view fragment's moveBack.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.WebViewFragment;

public class BackKeyListener implements View.OnKeyListener {
	final WebViewFragment fragment;

	public BackKeyListener(WebViewFragment webViewFragment) {
		this.fragment = webViewFragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result = false;
		// Only ACTION_DOWN is checked, so the matching release returns false; the press is
		// consumed only when moveBack returns true.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					result = this.fragment.moveBack();
					break;
			}
		}
		return result;
	}
}
