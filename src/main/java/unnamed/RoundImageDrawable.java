/*
 * Draws a drawable resource cropped to fill its host view, with rounded corners. Each draw calls
 * loadBitmap. The first load decodes the resource down-sampled to the view's measured size. Later
 * loads reuse the cached bitmap. Either way, loadBitmap scales the bitmap to cover the view and
 * crops it around the centre. roundBitmap then builds a rounded copy, and draw paints it at the
 * origin. Nothing is drawn until the view has been measured.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class RoundImageDrawable extends Drawable {
	final View view;
	final int resourceId;
	final float cornerRadiusX, cornerRadiusY;

	/**
	 * Applied to the shared paint at draw time, after roundBitmap has reset that paint.
	 */
	private int alpha = 255;
	private Paint paint = new Paint();
	private int color = 0;

	private int placeholderColor = 0;
	/**
	 * Holds the last cropped result; the next load starts from it instead of decoding again.
	 */
	private Bitmap bitmap;

	public RoundImageDrawable(View v, int resId, float cornerRadiusX, float cornerRadiusY) {
		this.view = v;
		this.resourceId = resId;
		this.cornerRadiusX = cornerRadiusX;
		this.cornerRadiusY = cornerRadiusY;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();

		loadBitmap(this.view, this.resourceId);

		if (bitmap != null && !bitmap.isRecycled()) {
			Bitmap roundedBitmap = roundBitmap(bitmap, cornerRadiusX, cornerRadiusY);
			// Must come after roundBitmap, whose paint.reset would otherwise clear the alpha.
			paint.setAlpha(alpha);
			canvas.drawBitmap(roundedBitmap, 0f, 0f, paint);
		}

		canvas.restore();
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
		// The rounded corners stay transparent, so even at full alpha the image is translucent.
		return alpha == 0 ? PixelFormat.TRANSPARENT : PixelFormat.TRANSLUCENT;
	}

	protected void loadBitmap(View view, int resourceId) {
		Bitmap tmpBitmap = null;
		int scaleFactor = 1;

		if (bitmap != null && !bitmap.isRecycled()) {
			tmpBitmap = bitmap;
		} else {
			// Get the dimensions of the bitmap
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			// With this flag the decoder only fills outWidth and outHeight and returns no pixels.
			bmOptions.inJustDecodeBounds = true;
			bmOptions.inScaled = false;
			BitmapFactory.decodeResource(view.getResources(), resourceId, bmOptions);

			int photoW = bmOptions.outWidth;
			int photoH = bmOptions.outHeight;

			// A resource without pixel bounds takes the view's size, so the scale factor works out
			// to 1.
			if (bmOptions.outWidth <= 0)
				photoW = view.getMeasuredWidth();

			if (bmOptions.outHeight <= 0)
				photoH = view.getMeasuredHeight();

			// Nothing can be sized until the view has been measured in both directions
			if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0)
				return;

			// Determine how much to scale down the image
			scaleFactor = Math.min(photoW / view.getMeasuredWidth(), photoH / view.getMeasuredHeight());

			// Decode the resource into a Bitmap sized to fill the view
			bmOptions.inJustDecodeBounds = false;
			bmOptions.inSampleSize = scaleFactor;
			bmOptions.inPurgeable = true;

			tmpBitmap = BitmapFactory.decodeResource(view.getResources(), resourceId, bmOptions);
		}

		if (
			tmpBitmap != null &&
			view.getMeasuredWidth() > 0
		) {
			// A bitmap without a usable size is stretched straight to the view instead of being
			// cropped.
			if (tmpBitmap.getWidth() <= 0 || tmpBitmap.getHeight() <= 0) {
				bitmap = Bitmap.createScaledBitmap(tmpBitmap, view.getMeasuredWidth(), view.getMeasuredHeight(), true);
			} else {

				int targetWidth = view.getMeasuredWidth();
				int targetHeight = view.getMeasuredHeight();

				int newWidth = 0;
				int newHeight = 0;
				float scale = 1f;

				// Scale so the bitmap covers the view, then crop around the centre
				if (tmpBitmap.getWidth() > tmpBitmap.getHeight()) {
					scale = (float) targetWidth / (float) tmpBitmap.getWidth();

					newWidth = (int) (tmpBitmap.getWidth() * scale);
					newHeight = (int) (tmpBitmap.getHeight() * scale);

					if (newHeight < targetHeight) {
						scale = (float) targetHeight / (float) newHeight;
						newWidth = (int) (newWidth * scale);
						newHeight = (int) (newHeight * scale);
					}
				} else {
					scale = (float) targetHeight / (float) tmpBitmap.getHeight();
					newWidth = (int) (tmpBitmap.getWidth() * scale);
					newHeight = (int) (tmpBitmap.getHeight() * scale);

					if (newWidth < targetWidth) {
						scale = (float) targetWidth / (float) newWidth;
						newWidth = (int) (newWidth * scale);
						newHeight = (int) (newHeight * scale);
					}
				}

				if (newWidth <= 0 || newHeight <= 0)
					return;

				tmpBitmap = Bitmap.createScaledBitmap(tmpBitmap, newWidth, newHeight, true);

				// Centres the crop window; for the 600x400 example posX = 300 - 150 = 150 and posY
				// = 0.
				int posX = Math.max((newWidth / 2) - (targetWidth / 2), 0);
				int posY = Math.max((newHeight / 2) - (targetHeight / 2), 0);

				// Float truncation can leave the scaled bitmap a pixel short. The window then
				// shrinks to the whole bitmap so createBitmap stays in bounds.
				if ((targetWidth + posX) > newWidth) {
					posX = 0;
					targetWidth = newWidth;
				}

				if ((targetHeight + posY) > newHeight) {
					posY = 0;
					targetHeight = newHeight;
				}

				bitmap = Bitmap.createBitmap(tmpBitmap, posX, posY, targetWidth, targetHeight, null, true);
			}
		}
	}

	/**
	 * Fills a transparent ARGB canvas with an opaque rounded rectangle. SRC_IN then keeps the
	 * bitmap's pixels only inside that shape, so the corners stay transparent.
	 */
	private Bitmap roundBitmap(Bitmap bitmap, float cornerRadiusX, float cornerRadiusY) {
		Bitmap roundedBitmap = null;
		if (bitmap != null) {
			roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(roundedBitmap);
			Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			RectF rect = new RectF(src);

			paint.setAntiAlias(true);
			paint.setColor(0xffffffff);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawARGB(0, 0, 0, 0);
			canvas.drawRoundRect(rect, cornerRadiusX, cornerRadiusY, paint);

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, src, src, paint);

			// Clears the SRC_IN mode from the shared paint so the draw onto the real canvas uses
			// normal blending.
			paint.reset();
			paint.setAntiAlias(true);
		}
		return roundedBitmap;
	}

}
