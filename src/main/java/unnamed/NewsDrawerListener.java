/*
 * Drawer listener for the tablet news screen that acts only when the drawer closes, by hiding the
 * soft keyboard of the fragment activity's focused window. Slide, open and state-change callbacks
 * do nothing.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorbenor.internetcheckapp.result.ui.tablet.news.TabletNewsFragment;

public class NewsDrawerListener implements DrawerLayout.DrawerListener {
  final TabletNewsFragment fragment;

  public NewsDrawerListener(TabletNewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDrawerStateChanged(int newState) {
  }

  @Override
  public void onDrawerSlide(View drawerView, float slideOffset) {
  }

  @Override
  public void onDrawerOpened(View drawerView) {
  }

  @Override
  public void onDrawerClosed(View drawerView) {
    // Nothing happens when the fragment has no activity. The hide call is skipped when no view has
    // focus or the focused view has no window token, which hideSoftInputFromWindow needs.
    if(this.fragment.mActivity != null) {
      InputMethodManager inputManager = (InputMethodManager)this.fragment.mActivity.getSystemService("input_method");
      if(this.fragment.mActivity.getCurrentFocus() != null && this.fragment.mActivity.getCurrentFocus().getWindowToken() != null) {
        inputManager.hideSoftInputFromWindow(this.fragment.mActivity.getCurrentFocus().getWindowToken(), 0);
      }
    }

  }
}
