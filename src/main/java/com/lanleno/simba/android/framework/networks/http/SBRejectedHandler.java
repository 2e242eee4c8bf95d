/*
 * Handles tasks the pool refuses by waiting one second and submitting them again; once the pool is
 * shut down, it drops them at once.
 */
package com.lanleno.simba.android.framework.networks.http;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class SBRejectedHandler implements RejectedExecutionHandler {

	@Override
	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		if (executor.isShutdown()) {
			return;
		}
		try {
			// The sleep runs on the thread that called execute, so the submitter is blocked for
			// that second.
			Thread.sleep(1000);
		} catch (InterruptedException e) { 
			e.printStackTrace();
		}
		
		try {
			// If the pool is still full, this call comes back into the handler, once per second. A
			// StackOverflowError from that chain is caught, and the task is then lost.
			executor.execute(r);
		} catch(StackOverflowError error) {
			error.printStackTrace();
		}
	}
}
