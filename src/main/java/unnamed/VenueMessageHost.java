/*
 * Process-wide queue where one venue message is current and at most one waits as pending, with
 * timeouts posted on the main looper. show either restarts the current message's timeout, or fills
 * the pending slot and asks the current target to dismiss with event 4. Dismissals and timeouts
 * only call onDismissed; a slot is freed by remove, which then promotes pending to current. All
 * slot changes happen under one lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class VenueMessageHost {
    private final Handler handler;
    private final Object lock = new Object();

    /**
     * current is the message being shown; pending is the single next one, and a later show for a
     * different target replaces it.
     */
    private VenueMessage current, pending;

    private static VenueMessageHost ourInstance;

    // Lets the handler callback deliver a timeout to this host
    static void handleTimeout(VenueMessageHost host, VenueMessage message) {
        host.onTimeout(message);
    }

    public static VenueMessageHost getInstance() {
        if (ourInstance == null) {
            ourInstance = new VenueMessageHost();
        }
        return ourInstance;
    }

    private VenueMessageHost() {
        // Built on the main looper, so delayed timeout messages are handled on the main thread.
        handler = new Handler(Looper.getMainLooper(), new VenueMessageHandlerCallback(this));
    }

    public void show(int duration, VenueMessageTarget target) {
        synchronized (lock) {
            if (isCurrentTarget(target)) {
                current.duration = duration;
                // Cleared here because scheduleTimeout skips removal for -2, so switching the
                // current message to -2 would otherwise leave its old timeout queued.
                handler.removeCallbacksAndMessages(current);
                scheduleTimeout(current);
            } else {
                if (isPendingTarget(target)) {
                    pending.duration = duration;
                } else {
                    pending = new VenueMessage(duration, target);
                }
                // If a live current target accepted the dismissal, pending waits for remove; with
                // no current message, or a target that is gone, pending is shown at once.
                if (current == null || !notifyTarget(current, 4)) {
                    current = null;
                    showNext();
                }
            }
        }
    }

    public void dismiss(VenueMessageTarget target, int event) {
        synchronized (lock) {
            if (isCurrentTarget(target)) {
                notifyTarget(current, event);
            } else if (isPendingTarget(target)) {
                notifyTarget(pending, event);
            }
        }
    }

    /**
     * Only the current target frees its slot; remove for a pending target leaves it queued.
     */
    public void remove(VenueMessageTarget target) {
        synchronized (lock) {
            if (isCurrentTarget(target)) {
                current = null;
                if (pending != null) {
                    showNext();
                }
            }
        }
    }

    public void refresh(VenueMessageTarget target) {
        synchronized (lock) {
            if (isCurrentTarget(target)) {
                scheduleTimeout(current);
            }
        }
    }

    /**
     * cancel and resume pause and restart the timeout; resume schedules a full new delay, not the
     * time that was left.
     */
    public void cancel(VenueMessageTarget target) {
        synchronized (lock) {
            if (isCurrentTarget(target)) {
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void resume(VenueMessageTarget target) {
        synchronized (lock) {
            if (isCurrentTarget(target)) {
                scheduleTimeout(current);
            }
        }
    }

    public boolean isCurrent(VenueMessageTarget target) {
        synchronized (lock) {
            return isCurrentTarget(target);
        }
    }

    public boolean isShowing(VenueMessageTarget target) {
        synchronized (lock) {
            return isCurrentTarget(target) || isPendingTarget(target);
        }
    }

    private void showNext() {
        if (pending != null) {
            current = pending;
            pending = null;
            // A target that is already gone leaves both slots empty, so the next show starts
            // fresh.
            VenueMessageTarget target = current.target.get();
            if (target != null) {
                target.show();
            } else {
                current = null;
            }
        }
    }

    private boolean notifyTarget(VenueMessage message, int event) {
        VenueMessageTarget target = message.target.get();
        if (target != null) {
            target.onDismissed(event);
            return true;
        }
        return false;
    }

    private boolean isCurrentTarget(VenueMessageTarget target) {
        return current != null && current.targetIs(target);
    }

    private boolean isPendingTarget(VenueMessageTarget target) {
        return pending != null && pending.targetIs(target);
    }

    // -2 never times out, -1 uses the short delay, positive values are explicit delays
    private void scheduleTimeout(VenueMessage message) {
        // Example: duration 3000 waits 3000 ms, while 0 or any negative value other than -1 and -2
        // falls back to 2750 ms.
        if (message.duration != -2) {
            int delay = 2750;
            if (message.duration > 0) {
                delay = message.duration;
            } else if (message.duration == -1) {
                delay = 1500;
            }
            handler.removeCallbacksAndMessages(message);
            handler.sendMessageDelayed(Message.obtain(handler, 0, message), delay);
        }
    }

    private void onTimeout(VenueMessage message) {
        synchronized (lock) {
            // A message no longer in either slot is ignored, so a late timeout for a removed
            // message has no effect.
            if (current == message || pending == message) {
                notifyTarget(message, 2);
            }
        }
    }
}
