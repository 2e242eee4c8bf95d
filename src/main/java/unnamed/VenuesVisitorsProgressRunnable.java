/*
 * Pushes a download progress value for the named guide to the visitors info fragment's guide
 * section through updateProgressByCurrentGuide.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesDetailsVisitorsInfoFragment;

public class VenuesVisitorsProgressRunnable implements Runnable {
    final VenuesDetailsVisitorsInfoFragment fragment;
    final String guideName;
    final int progress;

    public VenuesVisitorsProgressRunnable(VenuesDetailsVisitorsInfoFragment fragment, String guideName, int progress) {
        this.fragment = fragment;
        this.guideName = guideName;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Skipped when the section guide is null. Unlike the start, stop and finish runnables, it
        // does not check the guide name for null.
        if (VenuesDetailsVisitorsInfoFragment.getSectionGuide(this.fragment) != null) {
            VenuesDetailsVisitorsInfoFragment.getSectionGuide(this.fragment).updateProgressByCurrentGuide(this.guideName, this.progress);
        }
    }
}
