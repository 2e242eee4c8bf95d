/*
 * Drawable that fills its bounds with a rounded rectangle and can outline it with an inset stroke,
 * taking fill and stroke colors from ColorStateLists. onStateChange caches the colors for the
 * current state in fillColor and strokeColor. draw falls back to each list's default color while
 * the cached value is 0. setAlpha scales the fill's own alpha, and getOpacity reports based on the
 * fill color's alpha byte.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public final class RoundColorDrawable extends Drawable {
	/**
	 * A radius of 0 or less means half the bounds' height, which gives fully rounded ends.
	 */
	final float cornerRadiusX, cornerRadiusY;
	final ColorStateList fillColors;
	final float strokeWidth;
	final ColorStateList strokeColors;
	
	private int alpha = 255;
	private Paint paint = new Paint();
	private int fillColor = 0;
	private int strokeColor = 0;

	public RoundColorDrawable(ColorStateList fill, float cornerRadiusX, float cornerRadiusY, ColorStateList strokeColors, float strokeWidth) {
		this.fillColors = fill;
		this.cornerRadiusX = cornerRadiusX;
		this.cornerRadiusY = cornerRadiusY;
		this.strokeColors = strokeColors;
		this.strokeWidth = strokeWidth;
	}

	@Override
	public boolean isStateful() {
		// Only the fill list decides this; a stroke list alone does not make the drawable
		// stateful.
		return fillColors.isStateful();
	}

	@Override
	public void draw(Canvas canvas) {
		// the drawable's own bounds (a view's background: the view's size), not the whole canvas it is drawn on
		int canvasWidth = getBounds().width();
		int canvasHeight = getBounds().height();

		float rx = 0f, ry = 0f;
		if (this.cornerRadiusX > 0f) {
			rx = this.cornerRadiusX;
		} else {
			// This is integer division, so a height of 25 gives a radius of 12, not 12.5.
			rx = canvasHeight / 2;
		}

		if (this.cornerRadiusY > 0f) {
			ry = this.cornerRadiusY;
		} else {
			ry = canvasHeight / 2;
		}

		RectF contentBounds = new RectF(0f, 0f, canvasWidth, canvasHeight);
		
		// 0 is also fully transparent black, so a state color of 0 cannot be kept; draw replaces
		// it with the default color.
		if(fillColor == 0) {
			fillColor = fillColors.getDefaultColor();
		}
		
		SBDebugLog.d("draw", " ::::selectColor::::::" + fillColor);
		
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(fillColor);
		// With setAlpha(128) and a fill alpha of 255, this gives 255 * 128 / 255 = 128.
		paint.setAlpha(Color.alpha(fillColor) * alpha / 255);

		canvas.drawRoundRect(contentBounds, rx, ry, paint);
		// setColor below replaces the paint alpha with the stroke color's own alpha, so setAlpha
		// does not scale the outline.
		if(strokeColors != null) {
			if(strokeColor == 0) {
				strokeColor = strokeColors.getDefaultColor();
			}
			
			// Inset by half the stroke so the outline stays inside the bounds
			float stokeHalf = 0f;
			if (this.strokeWidth > 0f) {
				// For a width of 4 the rectangle is inset by 2 on every side; a width of 0 or less
				// leaves no inset.
				stokeHalf = this.strokeWidth / 2;
			} 
			RectF strokeBounds = new RectF(0f + stokeHalf, 0f + stokeHalf, canvasWidth - stokeHalf, canvasHeight - stokeHalf);

			paint.setAntiAlias(true);
			paint.setColor(strokeColor);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(strokeWidth);
			canvas.drawRoundRect(strokeBounds, rx, ry, paint);
			
			// draw sets style, color, alpha and anti-aliasing again on every call, so the next
			// fill does not depend on what reset clears.
			paint.reset();
		}
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		// >>> 24 yields the alpha byte, 0 to 255. Only fully opaque and fully clear values map to
		// OPAQUE and TRANSPARENT; everything else is TRANSLUCENT.
		switch ((fillColor != 0 ? fillColor : fillColors.getDefaultColor()) >>> 24) {
		case 255:
			return PixelFormat.OPAQUE;
		case 0:
			return PixelFormat.TRANSPARENT;
		}

		return PixelFormat.TRANSLUCENT;
	}

	@Override
	protected boolean onStateChange(int[] states) {
		boolean stateful = false;
		boolean isState = false;
		SBDebugLog.d("makeRoundColorDrawable", " ::::onStateChange:::START:::");
		for (int i : states) {
			// A positive state id counts as set and a negative one as unset; this loop only logs
			// and does not affect the colors.
			isState = i > 0 ? true : false;
			
			if(Math.abs(i) == android.R.attr.state_enabled) {
				SBDebugLog.d("makeRoundColorDrawable", "onStateChange:::state_enabled state::"+isState);
			} else if(Math.abs(i) == android.R.attr.state_pressed) {
				SBDebugLog.d("makeRoundColorDrawable", "onStateChange:::state_pressed state::"+isState);
			} else if(Math.abs(i) == android.R.attr.state_selected) {
				SBDebugLog.d("makeRoundColorDrawable", "onStateChange:::state_selected state::"+isState);
			} else if(Math.abs(i) == android.R.attr.state_checked) {
				SBDebugLog.d("makeRoundColorDrawable", "onStateChange:::state_checked state::"+isState);
			}
		}
		SBDebugLog.d("makeRoundColorDrawable", " ::::onStateChange:::END:::");

		// setState passes this result on as whether the drawable changed. It is true whenever a
		// fill list exists, even if the picked colors are the same as before.
		if (fillColors != null) {
			if(strokeColors != null) {
				strokeColor = strokeColors.getColorForState(states, strokeColors.getDefaultColor());
			}
			
			fillColor = fillColors.getColorForState(states, fillColors.getDefaultColor());
			invalidateSelf();

			SBDebugLog.d("makeRoundColorDrawable", " ::::selectColor::::::" + fillColor);
			SBDebugLog.d("makeRoundColorDrawable", " ::::Line selectColor::::::" + strokeColor);
			
			stateful = true;
		}

		return stateful;
	}
	
}
