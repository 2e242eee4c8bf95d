/*
 * Turns a finished KML download into map content for VenuesKMLMapFragment. A null path reports a
 * layer error to the fragment's KML controller. Otherwise, if the fragment is still attached to a
 * live activity, the file is streamed into VenuesKMLParser with the controller, map container and
 * map view. The fragment is then marked loaded and a KMLInfoWindowAdapter is set on the map. A
 * read or parse failure deletes the file and reports the same layer error.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.dorbenor.internetcheckapp.spectators.service.listener.KMLDownloadListener;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesKMLMapFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesKMLParser;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class VenuesKMLDownloadListener implements KMLDownloadListener {
    final VenuesKMLMapFragment fragment;

    public VenuesKMLDownloadListener(VenuesKMLMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void downloadKMLCompleted(String filePath) {
        if (filePath == null) {
            SBDebugLog.w(this.fragment.TAG, "DROPPED downloadKMLCompleted: No KML downloaded.");
            VenuesKMLMapFragment.getKMLController(this.fragment).onKMLLayerError();
        } else {
            final FragmentActivity activity = this.fragment.getActivity();
            // When the activity is gone or finishing, or the fragment is detached, the result is
            // dropped with only a log line and no error goes to the controller.
            if (activity == null || activity.isFinishing() || !this.fragment.isAdded()) {
                SBDebugLog.w(this.fragment.TAG, "DROPPED downloadKMLCompleted: No activity OR activity is finishing OR not added anymore");
                return;
            }
            InputStream stream = null;
            try {
                // The application context is taken while the activity is known to be valid, and
                // the info window adapter keeps it.
                Context appContext = activity.getApplicationContext();
                stream = new FileInputStream(new File(filePath));
                VenuesKMLParser parser = new VenuesKMLParser();
                parser.parse(stream, VenuesKMLMapFragment.getKMLController(this.fragment), VenuesKMLMapFragment.getMapContainer(this.fragment), VenuesKMLMapFragment.getMapView(this.fragment));
                // Set only after parse returns without throwing, so a failed parse leaves the
                // loaded flag and the adapter untouched.
                VenuesKMLMapFragment.setMapLoaded(this.fragment, true);

                VenuesKMLMapFragment.getMapView(this.fragment).getGoogleMapAPI().setInfoWindowAdapter(new KMLInfoWindowAdapter(this, appContext));

            } catch (IllegalStateException | IOException | ParserConfigurationException | SAXException e) {
                // Drop the unusable KML file and report the layer error
                File file = new File(filePath);
                // Removes the file that failed to parse so it is not left on disk; the delete
                // result is only logged.
                if (file != null && file.exists()) {
                    boolean result = file.delete();
                    SBDebugLog.d(this.fragment.TAG, "DownloadFileFromURL.buildKMLLayer file deleted - " + result);
                }
                VenuesKMLMapFragment.getKMLController(this.fragment).onKMLLayerError();
            } finally {
                try {
                    // The stream is closed on every path, including after a failure, and a close
                    // error is only logged.
                    if (stream != null) stream.close();
                } catch (IOException e) {
                    SBDebugLog.e("Error (OutdoorSportDetailsControllerImpl.buildKMLLayer): ", e.getMessage());
                }
            }

        }
    }
}
