/*
 * Runnable that asks the push service to stop, calls v.b(), then may also call onDestroy on it
 * directly.
 */
package unnamed;

import com.baidu.android.pushservice.PushService;

public class PushServiceStopTask implements Runnable {

	final PushService service; 
	
	public PushServiceStopTask(PushService s) {
		this.service = s;
	}
	@Override
	public void run() {
        service.stopSelf();
        com.baidu.android.pushservice.v.b();
        int count = PushService.a(service);

        boolean iskeepalive = (count > 0) ;
        boolean intopactive = !service.getPackageName().equals(com.baidu.android.pushservice.util.q.v(service.getApplicationContext()));

        // onDestroy is called only when PushService.a returned a positive count and the service's
        // package name differs from the string q.v returns.
        if ((iskeepalive) & (intopactive))
            service.onDestroy();
	}

}
