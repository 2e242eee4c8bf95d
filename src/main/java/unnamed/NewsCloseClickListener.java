/*
 * Click listener that finishes the activity hosting the tablet news fragment once
 * ViewUtils.isCanClick allows the click. getActivity must not return null at that moment.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.news.TabletNewsFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class NewsCloseClickListener implements View.OnClickListener {
  final TabletNewsFragment fragment;

  public NewsCloseClickListener(TabletNewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if(ViewUtils.isCanClick()) {
      this.fragment.getActivity().finish();
    }

  }
}
