/*
 * Android Handler base that keeps its Context only weakly, so subclasses reading contextRef can
 * get null once the context is collected.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class ContextHandler extends Handler {
	
    protected final WeakReference<Context> contextRef;
    
    public ContextHandler(Context context) {
        contextRef = new WeakReference<Context>(context);
    }
}
