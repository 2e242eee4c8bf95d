package com.samsung.vsf.recognition;

/**
 * Subclasses do their work through the handler passed to execute; this class only ever sets the
 * clear flag and never resets it.
 */
public abstract class Cmd {

    // Require ASR to clear the queue of items waiting to be processed
    protected boolean shouldClear = false;

    /**
     * Set this to TRUE when this command requires ASR to clear items from
     * the queue
     */
    public void setClearQueue() {
        shouldClear = true;
    }

    /**
     * @return Does this command require ASR to clear items from the queue
     */
    public boolean shouldClearQueue() {
        return shouldClear;
    }

    public abstract void execute(Recognizer.CmdHandler mHandler);
}
