/*
 * Base runnable for queued work: the tag holds the enqueue time as a Long, and isCancel makes
 * workers drop the task.
 */
package com.lanleno.simba.android.framework.module.network.refresh;

public abstract class Task implements Runnable {

    public Object tag = null;

    public boolean isCancel = false;

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
