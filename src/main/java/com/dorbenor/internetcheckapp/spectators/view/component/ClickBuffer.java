/*
 * Throttles touches: once an ACTION_UP is accepted, every event in the next 700 ms is rejected.
 * lastClickTime starts at 0, so the first event passes; a negative gap, from the clock moving
 * back, also passes.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.view.MotionEvent;
import android.view.View;

public class ClickBuffer {

    private final long bufferMillis = 700;
    private long lastClickTime;

    public ClickBuffer() {
    }

    public boolean checkIfAvailable(MotionEvent event, View fragment) {
        boolean notHandled = true;
        long clickTime = System.currentTimeMillis() - lastClickTime;
        if (!(clickTime <= bufferMillis && clickTime >= 0)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                lastClickTime = System.currentTimeMillis();
            }
        } else {
            notHandled = false;
        }
        return notHandled;
    }

}
