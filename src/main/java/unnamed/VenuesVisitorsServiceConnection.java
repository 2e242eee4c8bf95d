package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorbenor.internetcheckapp.spectators.service.DownloadService;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesDetailsVisitorsInfoFragment;

public class VenuesVisitorsServiceConnection implements ServiceConnection {
    final VenuesDetailsVisitorsInfoFragment fragment;

    public VenuesVisitorsServiceConnection(VenuesDetailsVisitorsInfoFragment fragment) {
        this.fragment = fragment;
    }

    // Called when the connection is made
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // Bound to DownloadService: cast the IBinder and get the service instance
        DownloadService.LocalBinder binder = (DownloadService.LocalBinder) service;
        // The cast requires the bound service to return a DownloadService.LocalBinder; any other
        // binder throws ClassCastException.
        VenuesDetailsVisitorsInfoFragment.getVisitorsInfoController(this.fragment).onBindService(binder.getService());
    }

    // Called when the connection with the service disconnects unexpectedly
    @Override
    public void onServiceDisconnected(ComponentName className) {
        // Null tells the controller the service is gone, so the controller must accept a null
        // service.
        VenuesDetailsVisitorsInfoFragment.getVisitorsInfoController(this.fragment).onBindService(null);
    }
}
