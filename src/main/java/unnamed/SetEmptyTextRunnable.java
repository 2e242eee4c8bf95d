/*
 * Shows the fragment's empty-state container with the given message, optionally resizing the text,
 * but only while the fragment is added and the container exists.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSingleMainFragment;

public class SetEmptyTextRunnable implements Runnable {
    final BaseCollapsingSingleMainFragment fragment;
    final String text;
    /**
     * Size in raw pixels; zero or less keeps the current text size.
     */
    final int textSize;

    public SetEmptyTextRunnable(BaseCollapsingSingleMainFragment fragment, String text, int textSize) {
        this.fragment = fragment;
        this.text = text;
        this.textSize = textSize;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.mInnerEmptyContainer != null) {
            BaseCollapsingSingleMainFragment.getEmptyTextView(fragment).setText(text);
            if (textSize > 0) {
                // COMPLEX_UNIT_PX applies no sp or dp scaling: 42 gives exactly 42 pixels.
                BaseCollapsingSingleMainFragment.getEmptyTextView(fragment).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // The container is shown even when its text size is left unchanged.
            fragment.mInnerEmptyContainer.setVisibility(View.VISIBLE);
        }
    }
}
