/*
 * Tab colorizer that ignores the position: every tab gets the same indicator color and the same
 * divider color, both read from the pager's resources on each call.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabLayout;

public class SlidePagerTabColorizer implements SlidingTabLayout.TabColorizer {
  final SlideTabViewPager pager;
  public SlidePagerTabColorizer(SlideTabViewPager pager) {this.pager = pager;}
  @Override
  public int getIndicatorColor(int position) {
    return pager.getResources().getColor(R.color.orange_spectator_info);
  }
  
  @Override
  public int getDividerColor(int position) {
    return pager.getResources().getColor(R.color.transparency);
  }
}
