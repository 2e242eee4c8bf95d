package unnamed;

import android.app.Activity;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.torchrelay.R;

/**
 * The photo posts of a route detail tab: the post list with picture rows.
 */
public class PostImageListAdapter extends PostListAdapter {

    public PostImageListAdapter(BaseFragment fragment, Activity activity, View headerView, View.OnClickListener listener) {
        super(fragment, activity, headerView, listener);
    }

    @Override
    protected int getRowLayout() {
        return R.layout.tc_post_image_item;
    }
}
