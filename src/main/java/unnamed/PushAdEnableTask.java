/*
 * Runnable that passes the value of com.baidu.android.pushservice.util.a.a(context) to
 * ADPushManager.setPushADMsgEnable for the same context.
 */
package unnamed;

import android.content.Context;

import com.baidu.android.pushservice.ADPushManager;

public final class PushAdEnableTask implements Runnable {
    final Context context;

    public PushAdEnableTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ADPushManager.setPushADMsgEnable(context, com.baidu.android.pushservice.util.a.a(context));
    }
}
