/*
 * Tab colorizer backed by two color arrays that repeat across tab positions.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabLayout.TabColorizer;

class SimpleTabColorizer implements TabColorizer {
  private int[] indicatorColors;
  private int[] dividerColors;

  @Override
  public final int getIndicatorColor(int position) {
    // Position wraps around the array: with colors {A, B}, position 3 gets B.
    return indicatorColors[position % indicatorColors.length];
  }

  @Override
  public final int getDividerColor(int position) {
    return dividerColors[position % dividerColors.length];
  }

  /**
   * Stores the varargs array as given; set it before any getter indexes it.
   */
  void setIndicatorColors(int... colors) {
    indicatorColors = colors;
  }

  void setDividerColors(int... colors) {
    dividerColors = colors;
  }
}
