/*
 * Handles the search button on the news screen. If the fragment already has search text, the tap
 * finishes the host activity. Otherwise it starts SubActivity with the "fragmentName" extra set to
 * the news search menu constant.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.news.NewsFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class NewsSearchClickListener implements View.OnClickListener {

    final NewsFragment fragment;

    public NewsSearchClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // Null or empty search text, as judged by TextUtils.isEmpty, leads to the branch that
            // opens the search screen.
            if(!TextUtils.isEmpty(NewsFragment.getSearchText(fragment))) {
                this.fragment.getActivity().finish();
            } else {
                Intent intent = new Intent(v.getContext(), SubActivity.class);
                intent.putExtra("fragmentName", SubMenuConsts.RIO_NEWS_SEARCH);
                // The activity is started from the fragment, using the context of the tapped view
                // for the intent.
                this.fragment.startActivity(intent);
            }
        }
    }
}
