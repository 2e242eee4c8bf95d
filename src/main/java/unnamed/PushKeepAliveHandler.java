/*
 * Handler that calls finish on a PushKeepAlive when message 0 arrives, holding the instance weakly
 * so a queued message does not keep it alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.android.pushservice.PushKeepAlive;

import java.lang.ref.WeakReference;

public class PushKeepAliveHandler extends Handler{

    private final WeakReference<PushKeepAlive> aliveRef;

    public PushKeepAliveHandler(PushKeepAlive instance) {
        aliveRef = new WeakReference<PushKeepAlive>(instance);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                PushKeepAlive alive = aliveRef.get();
                // If the instance was already collected, the message is dropped; other message
                // codes are ignored as well.
                if (alive != null) {
                    alive.finish();
                }
                break;
        }
    }

}
