/*
 * Fixed pool of PoolWorker threads over three task lists that all share LOCK. Pending tasks wait
 * until their tag time plus refreshTime has passed; a worker then moves the due task to the
 * running list while it runs and afterwards parks it in the waiting list. Adding or clearing
 * notifies LOCK to wake a sleeping worker, and stopWorkers ends the workers' loops.
 */
package com.lanleno.simba.android.framework.module.network.refresh;

import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.Iterator;
import java.util.LinkedList;

public class WorkRefreshQueue {

    private final int     mNumWorkers;
    private final PoolWorker[] mWorkers;
    private final LinkedList<Task> mQueue;
    private final LinkedList<Task> mRunningQueue;
    private final LinkedList<Task> mWaitingQueue;
    final Object LOCK = new Object();
    /**
     * In milliseconds, this is both the delay before a pending task becomes due and the length of
     * a worker's timed wait.
     */
    protected long refreshTime = 10000;// default 10 s

    public WorkRefreshQueue(int numWorkers) {
        mNumWorkers = numWorkers;
        mWorkers = new PoolWorker[mNumWorkers];

        mQueue = new LinkedList<Task>();
        mRunningQueue = new LinkedList<Task>();
        mWaitingQueue = new LinkedList<Task>();

        // Workers start inside the constructor, so they begin polling as soon as the queue exists.
        for (int i = 0; i < mNumWorkers; i++) {
            mWorkers[i] = new PoolWorker(this);
            mWorkers[i].start();
        }
    }

    public void addTask(Task r) {
        synchronized (LOCK) {
            SBDebugLog.d("WorkRefreshQueue", "mQueue.addLast: " + r);
            mQueue.addLast(r);
            // notify wakes one waiting worker, which then rechecks for a due task.
            LOCK.notify();
        }
    }

    public void addTaskToFront(Task r) {
        synchronized (LOCK) {
            // getNextTask scans from the head, so a task added at the front is chosen first among
            // those already due.
            mQueue.addFirst(r);
            LOCK.notify();
        }
    }

    /**
     * The task is removed from all three lists, but the returned value reflects only the
     * pending-list removal, since each assignment overwrites the last.
     */
    public boolean removeTask(Runnable r) {
        boolean result = false;
        synchronized (LOCK) {

            result = mRunningQueue.remove(r);
            SBDebugLog.d("WorkRefreshQueue", "mRunningQueue.remove: " + r + " "
                    + result);

            result = mWaitingQueue.remove(r);
            SBDebugLog.d("WorkRefreshQueue", "mWatingQueue.remove: " + r + " "
                    + result);

            result = mQueue.remove(r);
            SBDebugLog.d("WorkRefreshQueue", "mQueue.remove: " + r + " "
                    + result);
        }
        return result;
    }

    /**
     * PoolWorker treats false as a sign that clearQueue removed the task while it ran.
     */
    public boolean removeRunningTask(Runnable r) {
        synchronized (LOCK) {
            return mRunningQueue.remove(r);
        }
    }

    public void clearQueue() {
        synchronized (LOCK) {
            mRunningQueue.clear();
            mWaitingQueue.clear();
            mQueue.clear();
            // Wakes one waiting worker so it recomputes whether to sleep or poll.
            LOCK.notify();
        }
    }

    public void clearWaitQueue() {
        synchronized (LOCK) {
            mWaitingQueue.clear();
        }
    }

    /**
     * Workers exit when they next check isRunning. notify wakes only one waiting worker, while a
     * worker in a timed wait exits when its timeout ends.
     */
    public void stopWorkers() {
        synchronized (LOCK) {
            for (int i = 0; i < mNumWorkers; i++) {
                if (mWorkers[i] != null) {
                    mWorkers[i].isRunning = false;
                }
            }
            LOCK.notify();
        }
    }

    public int getNumTasksInQueue() {
        synchronized (LOCK) {
            return mQueue.size();
        }
    }

    public int getNumTasksInRunningQueue() {
        synchronized (LOCK) {
            return mRunningQueue.size();
        }
    }

    public int getNumTasksInWaitingQueue() {
        synchronized (LOCK) {
            return mWaitingQueue.size();
        }
    }

    /**
     * Returns, without removing it, the first pending task whose tag plus refreshTime is not after
     * now; with tag 1000 and refreshTime 10000, for example, it is due from 11000. Every pending
     * tag must be a non-null Long, or the cast or unboxing throws. Returns null when nothing is
     * due, including when the list is empty.
     */
    protected Task getNextTask() {
        Task t = null;
        synchronized (LOCK) {
            for (Iterator iterator = mQueue.iterator(); iterator.hasNext();) {
                Task task = (Task) iterator.next();
                long workTime = ((Long)task.getTag()).longValue();
                if (System.currentTimeMillis() >= workTime + refreshTime) {
                    t = task;
                    break;
                }
            }
        }
        return t;
    }

    /**
     * Applies the same due-time rule as getNextTask to the waiting list.
     */
    protected Task getNextWaitingTask() {
        Task t = null;
        synchronized (LOCK) {
            for (Iterator iterator = mWaitingQueue.iterator(); iterator.hasNext();) {
                Task task = (Task) iterator.next();
                long workTime = ((Long)task.getTag()).longValue();
                if (System.currentTimeMillis() >= workTime + refreshTime) {
                    t = task;
                    break;
                }
            }
        }
        return t;
    }

    /**
     * Removes the task from the pending list only.
     */
    protected boolean removeSingleTask(Task task) {
        boolean isRemove = false;
        synchronized (LOCK) {
            isRemove = mQueue.remove(task);
        }
        return isRemove;
    }

    protected boolean isQueueEmpty() {
        boolean isEmpty = false;
        synchronized (LOCK) {
            isEmpty = mQueue.isEmpty();
        }
        return isEmpty;
    }

    protected boolean isRunningQueueEmpty() {
        boolean isEmpty = false;
        synchronized (LOCK) {
            isEmpty = mRunningQueue.isEmpty();
        }
        return isEmpty;
    }

    protected boolean isWaitingQueueEmpty() {
        boolean isEmpty = false;
        synchronized (LOCK) {
            isEmpty = mWaitingQueue.isEmpty();
        }
        return isEmpty;
    }

    protected boolean isContainsQueue(Task task) {
        boolean isContains = false;
        synchronized (LOCK) {
            isContains = mQueue.contains(task);
        }
        return isContains;
    }

    protected boolean isContainsWaitingQueue(Task task) {
        boolean isContains = false;
        synchronized (LOCK) {
            isContains = mWaitingQueue.contains(task);
        }
        return isContains;
    }

    protected boolean isContainsRunningQueue(Task task) {
        boolean isContains = false;
        synchronized (LOCK) {
            isContains = mRunningQueue.contains(task);
        }
        return isContains;
    }

    /**
     * Appends without notifying LOCK, unlike addTask.
     */
    protected boolean addQueue(Task task) {
        synchronized (LOCK) {
            return mQueue.add(task);
        }
    }

    protected boolean addWaitingQueue(Task task) {
        synchronized (LOCK) {
            return mWaitingQueue.add(task);
        }
    }

    protected boolean addRunningQueue(Task task) {
        synchronized (LOCK) {
            return mRunningQueue.add(task);
        }
    }
}
