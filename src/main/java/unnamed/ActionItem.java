/*
 * Holds the data for one action entry: title, icon, resource id, click handler and text colors.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ActionItem {
  public String title;
  public Drawable icon;
  public int resId;
  public View.OnClickListener clickListener;
  public ColorStateList textColor;
  
  private ActionItem() {
  
  }
  
  /**
   * The argument is ignored; this only delegates to the private no-argument constructor.
   */
  public ActionItem(Object access) {
    this();
  }
}
