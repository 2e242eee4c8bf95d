/*
 * Worker thread that drains a WorkRefreshQueue. It takes the first pending task whose delay has
 * elapsed, records it as running and runs it. On success it parks the task in the waiting list;
 * after a RuntimeException it puts the task back in the pending list. When nothing is due it waits
 * on the queue's LOCK, either until notified or for refreshTime, depending on what is still
 * queued, and the loop ends once stopWorkers clears isRunning.
 */
package com.lanleno.simba.android.framework.module.network.refresh;

import com.lanleno.simba.android.framework.utilities.SBDebugLog;

class PoolWorker extends Thread {
    private WorkRefreshQueue workRefreshQueue;
    /**
     * True means wait until notified; false means wake every refreshTime milliseconds to recheck
     * pending tasks whose delay has not yet run out.
     */
    private boolean goToSleep = true;
    boolean isRunning = true;

    public PoolWorker(WorkRefreshQueue workRefreshQueue) {
        this.workRefreshQueue = workRefreshQueue;
        setPriority(Thread.MIN_PRIORITY);
    }

    public void run() {
        Task r = null;
        while (isRunning) {

            // Look for Task to execute
            while (isRunning) {
                r = workRefreshQueue.getNextTask();
                if (r == null) {
                    try {
                        SBDebugLog.d("", "PoolWorker: wait, no jobs : sleep -> "
                                + goToSleep);
                        SBDebugLog.d(
                                "",
                                "PoolWorker: Tasks -> "
                                        + workRefreshQueue
                                                .getNumTasksInQueue()
                                        + ", "
                                        + workRefreshQueue
                                                .getNumTasksInRunningQueue()
                                        + ", "
                                        + workRefreshQueue.getNumTasksInWaitingQueue());
                        if (goToSleep) {
                            synchronized (workRefreshQueue.LOCK) {
                                // Rechecking under LOCK before waiting means a task added between
                                // the first check and the wait is not missed, since addTask
                                // notifies only while holding the same lock.
                                if (workRefreshQueue.getNextTask() == null) {
                                    workRefreshQueue.LOCK.wait();
                                }
                            }
                        } else {
                            synchronized (workRefreshQueue.LOCK) {
                                if (workRefreshQueue.getNextTask() == null) {
                                    workRefreshQueue.LOCK
                                            .wait(workRefreshQueue.refreshTime);
                                }
                            }
                        }

                        // The worker sleeps indefinitely only when all three lists are empty. When
                        // only the waiting list is empty but something is pending or running, it
                        // polls on a timer so a delayed task is picked up when due; otherwise the
                        // flag keeps its last value.
                        if (workRefreshQueue.isQueueEmpty()
                                && workRefreshQueue.isRunningQueueEmpty()
                                && workRefreshQueue.isWaitingQueueEmpty()) {
                            goToSleep = true;
                        } else if (workRefreshQueue.isWaitingQueueEmpty()) {
                            goToSleep = false;
                        }

                    } catch (InterruptedException ignored) {
                        // An interrupt switches the worker to timed waits so it keeps polling.
                        goToSleep = false;
                        SBDebugLog.d("",
                                "PoolWorker: InterruptedException ignored");
                    }
                } else {
                    // The task leaves the pending list before it runs, so a later scan cannot
                    // return it again.
                    workRefreshQueue.removeSingleTask(r);
                    break;
                }
            }

            if (r != null) {

                if (!workRefreshQueue.isContainsRunningQueue(r)) {
                    workRefreshQueue.addRunningQueue(r);
                }

                try {
                    SBDebugLog.d("", "PoolWorker: run task");
                    if (r.isCancel) {
                        workRefreshQueue.removeTask(r);
                    } else {
                        r.run();
                        // A false result means clearQueue emptied the running list during run, so
                        // the task is dropped instead of parked.
                        if (workRefreshQueue.removeRunningTask(r)) {
                            r.setTag(System.currentTimeMillis());
                            if (!workRefreshQueue.isContainsWaitingQueue(r)) {
                                workRefreshQueue.addWaitingQueue(r);
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    // The restamped task goes back to the pending list and runs again after
                    // refreshTime.
                    if (workRefreshQueue.removeRunningTask(r)) {
                        r.setTag(System.currentTimeMillis());
                        if (!workRefreshQueue.isContainsQueue(r)) {
                            workRefreshQueue.addQueue(r);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    workRefreshQueue.removeTask(r);
                }
            }
        }

        workRefreshQueue = null;
    }
}
