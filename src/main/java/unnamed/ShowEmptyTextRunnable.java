/*
 * A posted Runnable that fills the fragment's mEmptyText with the stored text and makes
 * mEmptyContainer visible, but only while the fragment is added and the container exists.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.BaseFragment;

public class ShowEmptyTextRunnable implements Runnable {

    final BaseFragment fragment;

    final String text;

    final int textSize;

    public ShowEmptyTextRunnable(BaseFragment fragment, String text, int textSize) {

        this.fragment = fragment;
        this.text = text;
        this.textSize = textSize;

    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            if (fragment.mEmptyContainer != null) {
                fragment.mEmptyText.setText(text);
                // textSize is in pixels: 0 or a negative value keeps the current size, while 24
                // sets 24 px.
                if (textSize > 0) {
                    fragment.mEmptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                fragment.mEmptyContainer.setVisibility(View.VISIBLE);
            }
        }
    }

}
