/*
 * Click listener for the news screen that launches SubActivity with TORCH_NEWS_SEARCH as both the
 * fragmentName and fragmentTag extras, using the fragment's activity as the context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.news.TorchNewsFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * The toolbar's search icon on the news opens the news search.
 */
public class SearchClickListener2 implements View.OnClickListener {
    final TorchNewsFragment fragment;

    public SearchClickListener2(TorchNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when isCanClick refuses the click or the fragment's mActivity is null,
        // since the Intent needs that activity as its context.
        if (ViewUtils.isCanClick() && this.fragment.mActivity != null) {
            Intent intent = new Intent(this.fragment.mActivity, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.TORCH_NEWS_SEARCH);
            intent.putExtra("fragmentTag", SubMenuConsts.TORCH_NEWS_SEARCH);
            this.fragment.mActivity.startActivity(intent);
        }
    }
}
