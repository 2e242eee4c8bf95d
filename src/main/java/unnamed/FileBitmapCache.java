/*
 * Disk-backed bitmap store that writes each bitmap as a PNG named after its key in one directory
 * and reads it back with downsampling. It counts loads per key in memory; once a key's count
 * reaches the threshold, the loaded bitmap is also passed to the delegate store and the count is
 * dropped. save starts a key's count at 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileBitmapCache implements BitmapStore {
	private String directory;
	private int threshold;
	private int sampleSize;
	/**
	 * Counts live only in memory, so files already on disk start from no count.
	 */
	private Map<String, Integer> loadCounts = new HashMap<String, Integer>();
	private BitmapStore delegate;
	public FileBitmapCache(String directory, int threshold, int sampleSize, BitmapStore delegate){
		this.directory = directory;
		this.threshold = threshold;
		this.sampleSize = sampleSize;
		this.delegate = delegate;
	}
	public Bitmap load(String key){
		Bitmap retValue = null;
		if(exists2(key)){
            BitmapFactory.Options options = new BitmapFactory.Options();
			// The bounds-only decode fills in the image size, which the sample-size helper reads
			// together with this.sampleSize before the real decode.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath(key), options);
			options.inSampleSize = com.baidu.android.pushservice.a.a.a.a(options, -1, this.sampleSize);
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(filePath(key), options);
			if(bitmap != null){
				// Example with threshold 3: after save the count is 1, the next load stores 2, and
				// the one after reaches 3, goes to the delegate and removes the count. With a null
				// delegate the count only grows.
				Integer count = this.loadCounts.get(key);
				if(count == null){
					count = Integer.valueOf(0);
				}
				// after enough loads the bitmap is handed to the delegate store
				if(count + 1 >= this.threshold && this.delegate != null){
					this.delegate.save(key, bitmap);
					this.loadCounts.remove(key);
					retValue = bitmap;
				} else {
					this.loadCounts.put(key, count + 1);
					retValue = bitmap;
				}
			}
		}
		// Null when the file is missing or cannot be decoded.
		return retValue;
	}
	@Override public void save(String key, Bitmap bitmap) {
		FileOutputStream fos = null;
		File file = new File(filePath(key));
		File parent = file.getParentFile();
		if(parent != null && !parent.exists()){
			parent.mkdirs();
		}
		try {
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			// The count is set only after a successful write; any failure is swallowed and leaves
			// the count as it was.
			this.loadCounts.put(key, 1);
		} catch (Exception e) {
		} finally {
			if(fos != null){
				try {
					fos.close();
				} catch (IOException e2) {				
				}
			}
		}
	}
	public boolean exists2(String key){
		File file = new File(filePath(key));
		return file.exists();
	}
    String filePath(String key){
		// Keys go into the path verbatim, so a key containing a slash lands in a subdirectory,
		// which save creates.
		return directory + "/" + key + ".png";
	}
}
