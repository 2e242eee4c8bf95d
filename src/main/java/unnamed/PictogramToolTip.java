/*
 * Static helper that keeps at most one pictogram tooltip on screen and can split a label into two
 * balanced lines. show reads the anchor's screen position and dismisses the previous tooltip held
 * in the shared static field. showTooltip then inflates the layout, sizes it and places it above
 * the view. The enabled flag is kept apart for callers to set and query.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.component.SpectatorsToolTip;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;

import java.util.Map;
import java.util.TreeMap;

public class PictogramToolTip  {
/**
 * Tooltip currently on screen; replaced whenever showTooltip builds a new one and set to null by
 * dismiss.
 */
private static SpectatorsToolTip currentTooltip;
private static boolean enabled = true;

// Breaks the text into two lines at the space that gives the shortest longest line.
public static String balanceLines(String fullText)
{
  String balancedText = null;
  
  if (fullText != null)
  {
    String[] words = fullText.split(" ");
    int wordsCount = words.length;
    // A single word, including any text without spaces, is returned unchanged; null input returns
    // null.
    if (wordsCount != 1)
    {
      int breakingSpaces = wordsCount - 1;
      Map<Integer, String> optimalMap = new TreeMap<Integer, String>();
      
      // Each candidate puts the line break after word breakSpaceIndex and keeps single spaces
      // between all other words.
      for (int breakSpaceIndex = 0; breakSpaceIndex < breakingSpaces; ++breakSpaceIndex)
      {
        StringBuilder sb = new StringBuilder();
        for (int wordIndex = 0; wordIndex < wordsCount; ++wordIndex)
        {
          sb.append(words[wordIndex]);
          if (breakSpaceIndex == wordIndex)
          {
            sb.append("\n");
          }
          else if (wordIndex < breakingSpaces)
          {
            sb.append(" ");
          }
        }
        
        String optional = sb.toString();
        String[] lines = optional.split("\n");
        int lenght1 = lines[0].length();
        int length2 = lines[1].length();
        // The score is the longer line; the TreeMap sorts by score, so its first value is the best
        // split, and on equal scores the later candidate replaces the earlier. Example: "Beach
        // Volley Ball" scores 11 for "Beach" / "Volley Ball" and 12 for "Beach Volley" / "Ball",
        // so the first split is returned.
        int optimalKey = Math.max(lenght1, length2);
        
        optimalMap.put(optimalKey, optional);
      }
      
      balancedText = optimalMap.values().iterator().next();
    }
    else
    {
      balancedText = fullText;
    }
  }
  
  return balancedText;
}

public static void show(View v, int xCenter, String tooltipText)
{
  int[] location = new int[2];
  // getLocationOnScreen fills the view's top-left corner in screen pixels.
  v.getLocationOnScreen(location);
  int x = location[0];
  int y = location[1];
  dismiss();
  // The popup is aimed at the view's top edge moved up by the view's own height, with x shifted
  // right by xCenter.
  showTooltip(v, tooltipText, x + xCenter, y - v.getMeasuredHeight(), xCenter);
}

public static void dismiss() {
  if (currentTooltip != null) {
    currentTooltip.cancel();
    currentTooltip = null;
  }
}

private static void showTooltip(View v, String text, int offsetX, int offsetY, int xCenter) {
  Context context = v.getContext();
  LayoutInflater inflater = LayoutInflater.from(context);

  View layout = inflater.inflate(R.layout.sport_pictogram_layout,
          (ViewGroup) v.findViewById(R.id.toast_layout_root));

  if (layout != null) {
    layout.setLayoutParams(new ViewGroup.LayoutParams(0, 0));

    DeviceUtil deviceUtil = DeviceUtil.getInstance(context);

    int mPictogramHeight;
    double mOffset;
    boolean isMultiline = text.contains("\n");
    // Vertical nudge: on phones a third of the _66px dimension; on other devices -4 for multi-line
    // text, otherwise half the _34px dimension. E.g. if the dimension resolves to 66 px, the phone
    // offset is 22.
    if (deviceUtil.isSmartPhone()) {
      mPictogramHeight = context.getResources().getDimensionPixelSize(R.dimen._66px);
      mOffset = mPictogramHeight / 3.0;
    }
    else {
      mPictogramHeight = context.getResources().getDimensionPixelSize(R.dimen._34px);
      if (isMultiline)
      {
        mOffset = -4;
      }
      else
      {
        mOffset = mPictogramHeight / 2.0;
      }
    }

    TextView textView = (TextView) layout.findViewById(R.id.toast_pictogram_text_view);
    textView.setText(text);

    currentTooltip = new SpectatorsToolTip(context);
    currentTooltip.setContentView(layout);

    // Measured before showing, so its width is known for the horizontal placement below.
    currentTooltip.getContentView().measure(View.MeasureSpec.UNSPECIFIED, mPictogramHeight);

    int itemWidth = layout.getMeasuredWidth();
    // show the popup window

    int itemOffset = xCenter != 0 ? itemWidth / 2 : 0;

    // With a nonzero xCenter the popup shifts left by half its width to centre on the target
    // point; with 0 its left edge sits at offsetX.
    currentTooltip.showAtLocation(v, Gravity.TOP | Gravity.START, offsetX  - itemOffset, offsetY + (int) mOffset);
  }
}

public static void disableTooltips()
{
  enabled = false;
}

public static boolean isEnabled()
{
  return enabled;
}

public static void enableTooltips() 
{
  enabled = true;
}
}
