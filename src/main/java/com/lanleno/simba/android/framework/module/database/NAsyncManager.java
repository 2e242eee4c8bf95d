/*
 * Serializes submitted Runnables onto one max-priority NAsyncCommandQueueThread, created lazily by
 * the first request. release cancels that worker, empties the queue and detaches the static
 * instance, so a later getInstance starts over with a fresh queue.
 */
package com.lanleno.simba.android.framework.module.database;

import com.lanleno.simba.android.framework.module.database.command.BaseCmd;

import java.util.concurrent.LinkedBlockingQueue;

public class NAsyncManager {

    private static NAsyncManager mNAsyncExecuteManager;
    private LinkedBlockingQueue<Runnable> mCmdQueue;
    private NAsyncCommandQueueThread mCmdQueueThread;

    private NAsyncManager() {
        mCmdQueue = new LinkedBlockingQueue<Runnable>();
    }

    public static NAsyncManager getInstance() {
        if (mNAsyncExecuteManager == null) mNAsyncExecuteManager = new NAsyncManager();
        return mNAsyncExecuteManager;
    }

    public void release() {

        if (mCmdQueueThread != null) {
            mCmdQueueThread.cancel();
            mCmdQueueThread = null;
        }
        if (mCmdQueue != null) mCmdQueue.clear();
        mNAsyncExecuteManager = null;

    }


    /**
     * False means the command was null or the calling thread was interrupted during put; true only
     * means it was queued, not that it succeeded.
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
                mCmdQueueThread = new NAsyncCommandQueueThread(this, mCmdQueue);
                mCmdQueueThread.setPriority(Thread.MAX_PRIORITY);
                mCmdQueueThread.start();
            }

            bResult = true;
        }
        return bResult;
    }


    /**
     * Identity comparison finds only that exact object still waiting in the queue; a command
     * already taken by the worker cannot be cancelled and gives false.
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
