/*
 * Horizontal layout of tab title views that draws a bar under the selected tab. The bar is sized
 * to the title's text width plus a margin. setScrollPosition stores the current tab and scroll
 * offset. onDraw uses them to slide the bar toward the next tab and blend its color. Colors come
 * from a custom TabColorizer when one is set, else from the built-in SimpleTabColorizer, and the
 * color setters drop the custom one. Children must be CustomTextView, since onDraw casts them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabLayout.TabColorizer;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabLayout.Type;

public class SlidingTabStrip extends LinearLayout{
    /**
     * Index of the tab the bar starts from; the bar moves toward selectedPosition + 1.
     */
    private int selectedPosition;
    /**
     * Fraction of the way from the selected tab to the next one, as reported by the pager scroll.
     */
    private float positionOffset;
    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private RectF indicatorRect;
    private final SimpleTabColorizer defaultColorizer;
    /**
     * Height of the indicator bar in pixels, from a dimension resource.
     */
    private final int stripHeight;
    private final Paint indicatorPaint;
    private final int indicatorThickness;
    private final Paint dividerPaint;
    private final int dividerColor;
    /**
     * When false, onDraw draws nothing.
     */
    private boolean showIndicator = true;
    /**
     * Takes precedence over defaultColorizer while non-null.
     */
    private TabColorizer customTabColorizer;
    private Type tabType = Type.FirstLevel;

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);

        // LinearLayout skips onDraw by default; enabling drawing lets the indicator appear.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        // The theme foreground color is the base for the translucent divider colors.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;
        // Alpha 38 of 255 is about 15% opacity.
        dividerColor = withAlpha(themeForegroundColor, (byte)38);
        defaultColorizer = new SimpleTabColorizer();
        // The indicator is plain white until other colors or a custom colorizer are set.
        defaultColorizer.setIndicatorColors(Color.WHITE);
        defaultColorizer.setDividerColors(withAlpha(themeForegroundColor, (byte)32));
        // 2 dp converted to pixels, so density 3.0 gives 6.
        indicatorThickness = (int)(2 * density);
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
        stripHeight =getResources().getDimensionPixelSize(R.dimen.sliding_tab_strip_height);
        indicatorPaint = new Paint();
        indicatorRect= new RectF();
    }

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    /**
     * Overrides the default colors until a color setter clears it, then requests a redraw.
     */
    public void setCustomTabColorizer(TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * Clears any custom colorizer so that these colors take effect.
     */
    public void setSelectedIndicatorColors(int... colors) {
        customTabColorizer = null;
        defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }

    public void setDividerColors(int... colors) {
        customTabColorizer = null;
        defaultColorizer.setDividerColors(colors);
        invalidate();
    }

    /**
     * Position 1 with offset 0.25 draws the bar a quarter of the way from tab 1 to tab 2.
     */
    void setScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * GONE and INVISIBLE hide the bar and any other value shows it. No redraw is requested, so the
     * change appears at the next draw.
     */
    public void setIndicatorVisibility(int visibility) {
        switch (visibility) {
            case GONE:
            case INVISIBLE:
                showIndicator = false;
                break;
            default:
                showIndicator = true;
                break;
        }
    }

    /**
     * Allowed only when BuildConst.IS_TABLET is true; otherwise it throws IllegalStateException.
     */
    public void setTabType(Type type) {
        if (!BuildConst.IS_TABLET) {
            throw new IllegalStateException("You must set true buildConst in \"IS_TABLET\" ");
        }
        tabType = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final CustomTextView selectedTitle;
        final int height = getMeasuredHeight();
        final int childCount = getChildCount();
        final TabColorizer tabColorizer = customTabColorizer != null ? customTabColorizer : defaultColorizer;

        if (showIndicator && childCount > 0) {

            final int indicatorOffsetMargin;

            // The margin added on each side of the text comes from a different dimension on tablet
            // builds.
            if (BuildConst.IS_TABLET) {
                indicatorOffsetMargin = getResources().getDimensionPixelSize(R.dimen._8px);
            }else{
                indicatorOffsetMargin= getResources().getDimensionPixelSize(R.dimen._21px);
            }

            // selectedPosition must be a valid child index, and the child must be a
            // CustomTextView.
            selectedTitle = (CustomTextView) getChildAt(selectedPosition);

            int selectedTitleWidth = measureTextWidth(selectedTitle);

            // The bar spans the text centered in the tab, widened by the margin on each side and
            // shifted by the left-minus-right padding. Tab left 100, width 200, text 80, margin 10
            // and equal padding give left 150 and right 250.
            int left = selectedTitle.getLeft() + (selectedTitle.getMeasuredWidth() / 2) - selectedTitleWidth / 2 - indicatorOffsetMargin- (selectedTitle.getPaddingLeft()-selectedTitle.getPaddingRight());
            int right = selectedTitle.getLeft() + (selectedTitle.getMeasuredWidth() / 2) + selectedTitleWidth / 2 + indicatorOffsetMargin- (selectedTitle.getPaddingLeft()-selectedTitle.getPaddingRight());
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Runs only while moving toward a next tab that exists; on the last tab the bar stays
            // in place.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // blendColors weights its first argument by the ratio, so offset 0.25 mixes in
                    // 25% of the next color.
                    color = blendColors(nextColor, color, positionOffset);
                }

                final CustomTextView nextTitle = (CustomTextView) getChildAt(selectedPosition + 1);
                int nextTitleWidth = measureTextWidth(nextTitle);

                int nextLeft = nextTitle.getLeft() + (nextTitle.getMeasuredWidth() / 2) - nextTitleWidth / 2 - indicatorOffsetMargin- (nextTitle.getPaddingLeft()-nextTitle.getPaddingRight());
                int nextRight = nextTitle.getLeft() + (nextTitle.getMeasuredWidth() / 2) + nextTitleWidth / 2 + indicatorOffsetMargin- (nextTitle.getPaddingLeft()-nextTitle.getPaddingRight());

                // Each edge is linearly interpolated: left 150, nextLeft 350 and offset 0.25 give
                // 200.
                left = (int) (positionOffset * nextLeft + (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextRight + (1.0f - positionOffset) * right);
            }

            indicatorPaint.setColor(color);
            // The bar fills the bottom stripHeight pixels of the strip.
            indicatorRect.set(left, 0+height-stripHeight, right, height);
            // Zero corner radii make this a plain rectangle.
            canvas.drawRoundRect(indicatorRect,0f,0f,indicatorPaint);

        }

    }

    /**
     * Width of the text as drawn with the view's own paint; a null view gives 0.
     */
    private int measureTextWidth(CustomTextView tv) {
        int width = 0;
        if (tv != null) {
            Paint paint = tv.getPaint();
            width = (int) paint.measureText(tv.getText().toString());
        }
        return width;
    }

    /**
     * Keeps the RGB channels and replaces only the alpha.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Each channel is color1 * ratio + color2 * (1 - ratio), truncated, and the result is opaque.
     * Red 200 and 100 at ratio 0.25 give 125.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

}
