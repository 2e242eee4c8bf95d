package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * CacheManager's memory cache of bitmaps by URL. Sizes are in kilobytes, so maxSize is too.
 */
public class BitmapLruCache2 extends LruCache<String, Bitmap> {

   public BitmapLruCache2(int maxSize) {
      super(maxSize);
   }

   @Override
   protected int sizeOf(String key, Bitmap bitmap) {
      return bitmap.getByteCount() / 1024;
   }
}
