/*
 * Caches bitmaps under string keys in an LRU cache whose capacity is counted in kilobytes, not
 * entries, so maxsize is a KB budget.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.TeamsGridFragment;

public class BitmapSizeCache extends LruCache {
	final TeamsGridFragment fragment;

	public BitmapSizeCache(TeamsGridFragment fragment, int maxsize) {
		super(maxsize);
		this.fragment = fragment;
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		return getBitmapSizeKb((String)key, (Bitmap)value);
	}
	/**
	 * Integer division rounds down: a 3,000-byte bitmap counts as 2, one under 1,024 bytes as 0.
	 */
	protected int getBitmapSizeKb(String key, Bitmap bitmap) {
		return bitmap.getByteCount() / 1024;
	}
}
