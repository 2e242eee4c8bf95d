/*
 * Runnable base holding a tag and a cancel flag; each excute() call starts a new Thread that runs
 * run().
 */
package com.dorbenor.internetcheckapp.result.download;

public abstract class Task implements Runnable {
    public Object tag = null;
    public boolean isCancel = false;

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void excute() {
        new Thread(this).start();
    }
}
