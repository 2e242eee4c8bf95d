/*
 * Single-method sink that accepts a bitmap under a string key.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapStore {
	void save(String key, Bitmap bitmap);
}
