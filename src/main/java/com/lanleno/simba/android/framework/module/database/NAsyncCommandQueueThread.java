/*
 * Background worker that pulls Runnables from the queue it is given and runs each in FIFO order,
 * waiting inside take while nothing is queued.
 */
package com.lanleno.simba.android.framework.module.database;

import java.util.concurrent.LinkedBlockingQueue;

class NAsyncCommandQueueThread extends Thread {
    private volatile boolean mCanceled = false;
    private LinkedBlockingQueue<Runnable> targetQueue;
    final NAsyncManager manager;

    public NAsyncCommandQueueThread(NAsyncManager manager,
                                   LinkedBlockingQueue targetQueue) {
        super();
        this.manager = manager;

        setName("CommandQueueThread");
        this.targetQueue = targetQueue;
    }

    @Override
    public void run() {
        while (true) {
            // wait for next request.
            // this will block if queue is empty
            if (mCanceled) break;

            Runnable runnable;
            try {
                runnable = targetQueue.take();
                if (runnable != null) runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void cancel() {
        mCanceled = true;
        interrupt();
    }

}
