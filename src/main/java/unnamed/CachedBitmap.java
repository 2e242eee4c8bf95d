/*
 * Plain mutable holder pairing a bitmap with a hit count and expiry time.
 */
package unnamed;

import android.graphics.Bitmap;

public class CachedBitmap
{
    public Bitmap bitmap;
    public int hits;
    public long expireTime;
}
