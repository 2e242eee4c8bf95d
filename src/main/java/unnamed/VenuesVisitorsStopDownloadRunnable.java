/*
 * Updates the guide section of the visitors info fragment to show that a given guide's download
 * has stopped.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.model.Guide;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesDetailsVisitorsInfoFragment;

public class VenuesVisitorsStopDownloadRunnable implements Runnable {
    final VenuesDetailsVisitorsInfoFragment fragment;
    final Guide guide;

    public VenuesVisitorsStopDownloadRunnable(VenuesDetailsVisitorsInfoFragment fragment, Guide guide) {
        this.fragment = fragment;
        this.guide = guide;
    }

    @Override
    public void run() {
        // Does nothing when the section guide is null or no guide was given, so the update is
        // dropped rather than failing.
        if (VenuesDetailsVisitorsInfoFragment.getSectionGuide(this.fragment) != null && this.guide != null) {
            VenuesDetailsVisitorsInfoFragment.getSectionGuide(this.fragment).updateViewStopDownloadByGuide(this.guide);
        }
    }
}
