/*
 * Row model for the sports detail list, holding optional men's, women's and mixed events and flags
 * that say which columns the row shows.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailEventFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;

public class SportsEventRow {
  final TabletSportsDetailEventFragment fragment;
  public SportsEventElement.Event menEvent;
  public SportsEventElement.Event womenEvent;
  public SportsEventElement.Event mixEvent;
  public boolean hasMen;
  public boolean hasWomen;
  public boolean hasMix;
  /**
   * Set by SportsDetailAdapter.setItems, true at even indices, and read by the item holder to
   * choose the row background.
   */
  boolean alternate;

  private SportsEventRow(TabletSportsDetailEventFragment fragment) {
    this.fragment = fragment;
  }

  public SportsEventRow(TabletSportsDetailEventFragment fragment, SportsDetailEventRunnable runnable) {
    this(fragment);
  }
}
