/*
 * Runs commands one by one on a single background thread: request queues a Runnable and starts the
 * max-priority worker on first use; release stops it, drops pending commands and clears the static
 * instance, so the next getInstance builds a new manager.
 */
package com.lanleno.simba.android.framework.module.database;

import com.lanleno.simba.android.framework.module.database.command.BaseCmd;

import java.util.concurrent.LinkedBlockingQueue;

public class AsyncManager {

    private static AsyncManager mAsyncExecuteManager;
    private LinkedBlockingQueue<Runnable> mCmdQueue;
    private AsyncCommandQueueThread mCmdQueueThread;

    private AsyncManager() {
        mCmdQueue = new LinkedBlockingQueue<Runnable>();
    }

    public static AsyncManager getInstance() {
        if (mAsyncExecuteManager == null) mAsyncExecuteManager = new AsyncManager();
        return mAsyncExecuteManager;
    }

    public void release() {

        if (mCmdQueueThread != null) {
            mCmdQueueThread.cancel();
            mCmdQueueThread = null;
        }
        if (mCmdQueue != null) mCmdQueue.clear();
        mAsyncExecuteManager = null;

    }


    /**
     * Returns false for null or when the caller is interrupted while putting, else true even if
     * the command later fails.
     */
    public boolean request(Runnable cmd) {

        boolean bResult = false;

        if (cmd != null) {
            try {
                mCmdQueue.put(cmd);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return bResult;
            }
            if (mCmdQueueThread == null) {
                mCmdQueueThread = new AsyncCommandQueueThread(this, mCmdQueue);
                mCmdQueueThread.setPriority(Thread.MAX_PRIORITY);
                mCmdQueueThread.start();
            }

            bResult = true;
        }
        return bResult;
    }


    /**
     * Matches by reference and only while the command is still queued, so a running or finished
     * command yields false.
     */
    public boolean cancelRequest(BaseCmd cmd) {

        if (cmd != null) {
            for (Runnable iCmd : mCmdQueue) {
                if (iCmd == cmd) {
                    mCmdQueue.remove(iCmd);
                    return true;
                }
            }
        }
        return false;
    }
}
