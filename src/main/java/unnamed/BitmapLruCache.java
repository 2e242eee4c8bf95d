/*
 * An LruCache of bitmaps keyed by string whose capacity is counted in kilobytes, so maxSize is a
 * KB budget rather than an entry count.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.dorbenor.internetcheckapp.spectators.view.util.ImageCache;

public class BitmapLruCache extends LruCache<String, Bitmap> {

   final ImageCache imageCache;

   public BitmapLruCache(ImageCache cache, int maxSize) {
      super(maxSize);
      this.imageCache = cache;
   }

   protected int sizeOf(String key, Bitmap bitmap) {
      return sizeInKb(key, bitmap);
   }

   /**
    * Integer division rounds down: a 100x100 ARGB_8888 bitmap of 40000 bytes counts as 39 KB, and
    * one under 1024 bytes counts as 0.
    */
   protected int sizeInKb(String key, Bitmap bitmap) {
      return bitmap.getByteCount() / 1024;
   }
}
