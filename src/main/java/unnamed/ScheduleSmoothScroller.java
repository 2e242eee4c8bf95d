/*
 * A RecyclerView smooth scroller that lines up the target row's top with the list's start edge,
 * shifted by a fixed pixel offset. RecyclerView asks computeScrollVectorForPosition for the
 * direction to travel, which is delegated to the given layout manager. It then asks
 * calculateDtToFit for the final distance once the row is laid out.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;

import android.support.v4.app.Fragment;

/**
 * An {@link LinearSmoothScroller} that snaps items to the start of the list and adds an extra offset
 * when fitting to the start.
 */
public class ScheduleSmoothScroller extends LinearSmoothScroller {

    final Fragment fragment;
    final LinearLayoutManager layoutManager;
    final int snapOffset;

    public ScheduleSmoothScroller(Fragment fragment, Context context, LinearLayoutManager linearLayoutManager, int offset) {
        super(context);
        this.fragment = fragment;
        this.layoutManager = linearLayoutManager;
        this.snapOffset = offset;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected int getVerticalSnapPreference() {
        // Vertical scrolls always ask for start alignment, so the SNAP_TO_START case below is the
        // one vertical lists use.
        return SNAP_TO_START;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (snapPreference) {
            case SNAP_TO_START:
                // Example: boxStart 0, viewStart 500, snapOffset 104 gives -396. The row moves up
                // until its top sits 104 px below the list's start.
                return boxStart - viewStart + snapOffset;

            case SNAP_TO_END:
                return boxEnd - viewEnd;
            case SNAP_TO_ANY:
                // A positive dtStart means the row begins above the box and must move down. A
                // negative dtEnd means it ends past the box and must move up. Otherwise it already
                // fits and 0 is returned.
                final int dtStart = boxStart - viewStart;
                if (dtStart > 0) {
                    return dtStart;
                }
                final int dtEnd = boxEnd - viewEnd;
                if (dtEnd < 0) {
                    return dtEnd;
                }
                break;
            default:
                throw new IllegalArgumentException("snap preference should be one of the"
                        + " constants defined in SmoothScroller, starting with SNAP_");
        }
        return 0;
    }
}
