/*
 * Click handler that asks StoriesDetailFragment to share the story by calling its static
 * requestShare, but only when ViewUtils.isCanClick allows the tap.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.news.StoriesDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class StoriesDetailActionClickListener implements View.OnClickListener {

    final StoriesDetailFragment fragment;

    public StoriesDetailActionClickListener(StoriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(ViewUtils.isCanClick()) {
            StoriesDetailFragment.requestShare(fragment);
        }
    }
}
