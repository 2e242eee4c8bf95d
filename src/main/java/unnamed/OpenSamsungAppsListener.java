/*
 * A dialog button handler that launches an external store page for a fixed package from the
 * fragment, whichever button was pressed.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dorbenor.internetcheckapp.integration.BaseFragment;

public class OpenSamsungAppsListener implements DialogInterface.OnClickListener {

    final BaseFragment fragment;

    public OpenSamsungAppsListener(BaseFragment fragment) {

        this.fragment = fragment;
    }

    // Opens the app page in Samsung Apps, falling back to the web page
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/com.samsung.SMT"));
            // Both attempts use the same flags: NEW_TASK with CLEAR_TOP, so the page opens in its
            // own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=com.samsung.SMT"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
        }
    }
}
