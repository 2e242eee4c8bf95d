/*
 * Worker thread that takes Runnables from a shared blocking queue and runs them one at a time in
 * arrival order, blocking while the queue is empty.
 */
package com.lanleno.simba.android.framework.module.database;

import java.util.concurrent.LinkedBlockingQueue;

class AsyncCommandQueueThread extends Thread {
    private volatile boolean mCanceled = false;
    private LinkedBlockingQueue<Runnable> targetQueue;
    final AsyncManager manager;

    public AsyncCommandQueueThread(AsyncManager manager,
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
