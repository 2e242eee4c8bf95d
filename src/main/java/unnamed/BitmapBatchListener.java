/*
 * Receives a batch of bitmaps, writes each non-null one into the two objects returned by
 * d.a(decoder) and d.b(decoder) under a key from e.a over its URI string, then hands d.a(decoder,
 * uriArray) to the wrapped callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.baidu.android.pushservice.a.a.a;
import com.baidu.android.pushservice.a.a.d;
import com.baidu.android.pushservice.j.e;

import java.util.List;

public class BitmapBatchListener implements a.a {
    final d decoder;
    final List uriList;
    final a.a callback;
    final Uri[] uriArray;

    public BitmapBatchListener(d decoder, List uriList, a.a callback, Uri[] uriArray) {
        this.decoder = decoder;
        this.uriList = uriList;
        this.callback = callback;
        this.uriArray = uriArray;
    }

    @Override
    public void a(Bitmap... bitmaps) {
        if (bitmaps != null) {
            // Bitmap i pairs with uriList entry i, so uriList must hold at least as many entries
            // as the batch or get(i) throws.
            for (int i = 0; i < bitmaps.length; i++) {
                if (bitmaps[i] != null) {
                    String key = e.a(((Uri) uriList.get(i)).toString().getBytes(), false);
                    d.a(decoder).a(key, bitmaps[i]);
                    d.b(decoder).a(key, bitmaps[i]);
                }
            }
        }
        // Reached even when the array is null or every entry is null.
        callback.a(d.a(decoder, uriArray));
    }
}
