package com.dorbenor.internetcheckapp.spectators.view.adapter;

import android.os.AsyncTask;

import com.dorbenor.internetcheckapp.spectators.cache.VenuesAndMapsPropertiesCache;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerInfo.TextMarkerAlignment;
import com.google.android.gms.maps.Projection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * An Async Task of calculating venue markers overlapping.
 */
public class VenueMarkerOverlappingTask extends AsyncTask<Void, Void, Void> {

    /**
     * Filled on the main thread in onPreExecute, then reordered and changed in the background. Map
     * markers are touched only after that.
     */
    final List<VenueMarkerHandler> handlers = new ArrayList<>();

    // Determine whether a text should be hidden or offset. If true,
    // then hide the text, otherwise, offset to another direction to escape
    // the collision.
    boolean hideOnOverlap;

    /**
     * Checked between steps in every phase. Once it is set, the remaining markers are not updated
     * and the listener is not called.
     */
    private volatile boolean cancelled = false;

    private boolean running = false;

    private Collection<VenueMarkerHandler> sourceHandlers;

    private OverlappingTaskListener overlappingTaskListener;

    private Projection projection;


    public VenueMarkerOverlappingTask(boolean hideOnOverlap, Projection projection,
                                      Collection<VenueMarkerHandler> handlers,
                                      OverlappingTaskListener overlappingTaskListener) {
        this.hideOnOverlap = hideOnOverlap;
        this.projection = projection;
        this.sourceHandlers = handlers;
        this.overlappingTaskListener = overlappingTaskListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        cancelled = false;
        running = true;

        // Initialize Handlers.
        Iterator<VenueMarkerHandler> iterator = sourceHandlers.iterator();
        while (!cancelled && iterator.hasNext()) {
            VenueMarkerHandler handler = iterator.next();
            handlers.add(handler);
            // Every handler is reset to CENTER and visible, so results from an earlier run do not
            // carry over.
            handler.restoreToDefaultState();
            // The projection and marker positions are read here on the main thread, not in
            // doInBackground.
            handler.updateScreenPosition(projection);
            handler.updateRect();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Works only on cached rectangles and alignments, never on Marker objects.
        resolveAllOverlaps();
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);

        Iterator<VenueMarkerHandler> iterator = handlers.iterator();
        while (!cancelled && iterator.hasNext()) {
            // Map markers are updated only here, on the main thread.
            iterator.next().updateMarker();
        }
        running = false;
        if (overlappingTaskListener != null && !cancelled) {
            overlappingTaskListener.onOverlapCheckingFinished();
        }
    }

    public void cancel() {
        super.cancel(true);
        cancelled = true;
    }

    public boolean isTaskRunning() {
        return running;
    }

    private void resolveAllOverlaps() {
        // Sort by screen position from left to right.
        Collections.sort(handlers, new Comparator<VenueMarkerHandler>() {
            @Override
            public int compare(VenueMarkerHandler lhs, VenueMarkerHandler rhs) {
                // Ascending x, so in the inner loop each handler is compared only with handlers at
                // or to its right.
                return Integer.compare(lhs.getScreenPosition().x, rhs.getScreenPosition().x);
            }
        });
        // Determines whether changes to VenueMarkerHandler objects were made (so algorithm should be rerun)
        boolean wasIconMove;
        // Terminates because every reported change either hides a text or advances it from CENTER
        // to RIGHT_SIDE to LEFT_SIDE. Each text can therefore change at most three times.
        int i = 0;
        // Goes through each handler to check if it overlaps with another one in the list. Whenever a handler
        // was changed, checking starts over.
        while (!cancelled && i < handlers.size()) {
            VenueMarkerHandler currentHandler = handlers.get(i);
            wasIconMove = false;
            // Compare rectangle of current marker text with the others and try to separate / hide
            int j = i + 1;
            // A hidden current text is skipped entirely.
            while (!cancelled && currentHandler.isVisible() && j < handlers.size()) {
                wasIconMove = checkOverlap(currentHandler, handlers.get(j));
                if (wasIconMove) {
                    break;
                }
                j++;
            }
            if (wasIconMove) {
                // Start again with first marker
                i = 0;
            } else {
                // Continue with next marker
                i++;
            }
        }
    }

    private boolean checkOverlap(VenueMarkerHandler currentHandler, VenueMarkerHandler nextHandler) {
        boolean isOverlapping = checkIconOverlap(currentHandler, nextHandler);
        // The text check is placed first so that it runs even when the icon check already found an
        // overlap.
        isOverlapping = checkTextOverlap(currentHandler, nextHandler) || isOverlapping;
        return isOverlapping;
    }

    private boolean checkIconOverlap(VenueMarkerHandler currentHandler, VenueMarkerHandler nextHandler) {
        boolean isOverlapping = resolveIconOverlap(currentHandler, nextHandler);
        // Checks both directions: each text against the other's icon.
        isOverlapping = resolveIconOverlap(nextHandler, currentHandler) || isOverlapping;
        return isOverlapping;
    }

    private boolean resolveIconOverlap(VenueMarkerHandler currentHandler, VenueMarkerHandler nextHandler) {
        boolean isOverlapping = false;
        // Each pass either hides the text, which ends the overlap, or moves its alignment forward.
        // Texts already on the left side are hidden.
        while (currentHandler.isOverlappedWithIcon(nextHandler)) {
            isOverlapping = true;

            // If parameter "hideOnOverlap" is true, then hide the text, otherwise offset it to another direction to escape the
            // collision. The order is: CENTER, RIGHT, LEFT; if LEFT overlaps too, the text is hidden.

            if (hideOnOverlap || currentHandler.getAlignment() == TextMarkerAlignment.LEFT_SIDE) {
                currentHandler.setVisible(false);
            } else if (currentHandler.getAlignment() == TextMarkerAlignment.CENTER) {
                currentHandler.setAlignment(TextMarkerAlignment.RIGHT_SIDE);
                currentHandler.updateRect();
            } else if (currentHandler.getAlignment() == TextMarkerAlignment.RIGHT_SIDE) {
                currentHandler.setAlignment(TextMarkerAlignment.LEFT_SIDE);
                currentHandler.updateRect();
            }
        }
        return isOverlapping;
    }

    private boolean checkTextOverlap(VenueMarkerHandler currentHandler, VenueMarkerHandler nextHandler) {
        boolean isOverlapping = resolveTextOverlap(currentHandler, nextHandler);
        isOverlapping = resolveTextOverlap(nextHandler, currentHandler) || isOverlapping;
        return isOverlapping;
    }

    private boolean resolveTextOverlap(VenueMarkerHandler currentHandler, VenueMarkerHandler nextHandler) {
        // Current handler is on the left side of the other.
        boolean isPriorityLeft = (currentHandler.getScreenPosition().x < nextHandler.getScreenPosition().x);

        boolean isOverlapping = false;
        while (currentHandler.isOverlappedWithText(nextHandler)) {
            isOverlapping = true;

            // If parameter "hideOnOverlap" is true or one of the texts is already on the left side, then hide
            // the text with the lower priority. Otherwise offset it to another direction to escape the collision.
            if (     hideOnOverlap
                    || currentHandler.getAlignment() == TextMarkerAlignment.LEFT_SIDE
                    || nextHandler.getAlignment() == TextMarkerAlignment.LEFT_SIDE) {
                // The next text is also hidden when either venue is missing from the priority
                // list.
                int priority = comparePriority(currentHandler, nextHandler);
                // if priority <= 0 then hide the nextHandler
                if (priority <= 0) {
                    nextHandler.setVisible(false);
                } else {
                    currentHandler.setVisible(false);
                }
            } else if (isPriorityLeft && (currentHandler.getAlignment() == TextMarkerAlignment.CENTER
                    || currentHandler.getAlignment() == TextMarkerAlignment.RIGHT_SIDE)) {
                currentHandler.setAlignment(TextMarkerAlignment.LEFT_SIDE);
                currentHandler.updateRect();
            } else if (currentHandler.getAlignment() == TextMarkerAlignment.CENTER) {
                currentHandler.setAlignment(TextMarkerAlignment.RIGHT_SIDE);
                currentHandler.updateRect();
            } else if (currentHandler.getAlignment() == TextMarkerAlignment.RIGHT_SIDE) {
                currentHandler.setAlignment(TextMarkerAlignment.LEFT_SIDE);
                currentHandler.updateRect();
            }
        }
        return isOverlapping;
    }

    private int comparePriority(VenueMarkerHandler currentHandler, VenueMarkerHandler nextHandler) {
        // A lower index in the priority list means a higher priority; venues missing from the list compare equal.
        int priority;

        List<String> priorities = VenuesAndMapsPropertiesCache.getInstance().getVenuesPriorities();

        int currentMarkerPriority = priorities.indexOf(currentHandler.getTextMarkerInfo().getMarkerCode());
        int nextMarkerPriority = priorities.indexOf(nextHandler.getTextMarkerInfo().getMarkerCode());
        if (currentMarkerPriority == -1 || nextMarkerPriority == -1) {
            priority = 0;
        } else{
            // With priorities [A, B], comparing A with B gives -1, so B is hidden. B with A gives
            // 1, so B is hidden.
            priority = (currentMarkerPriority < nextMarkerPriority) ? -1 : 1;
        }
        return priority;
    }

    public interface OverlappingTaskListener {
        void onOverlapCheckingFinished();
    }
}
