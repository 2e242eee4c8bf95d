/*
 * Completes a place share once its image has been prepared. The image uri, when present, is
 * attached to the share intent, and a chooser opens only if no dialog is showing and a share was
 * requested. The share-request flag is cleared on both the normal and the
 * ActivityNotFoundException paths, and the latter shows an error alert.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.util.ImageUtil;
import com.dorbenor.internetcheckapp.spectators.view.activity.VenuesHeaderViewImpl;
import com.dorbenor.internetcheckapp.spectators.view.util.ViewUtility;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class VenuesHeaderShareDownloadListener implements ImageUtil.OnUriListener {

    final VenuesHeaderViewImpl headerView;
    final Intent shareIntent;
    final FragmentActivity activity;

    public VenuesHeaderShareDownloadListener(VenuesHeaderViewImpl headerView,
                                             Intent shareIntent,
                                             FragmentActivity activity) {
        this.headerView = headerView;
        this.shareIntent = shareIntent;
        this.activity = activity;
    }

    @Override
    public void onDownloadComplete(Uri uri) {
        // A null uri still leads to the chooser, with the intent carrying no image stream.
        if (uri != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        try {
            // SHARE_PLACE is recorded as the top dialog before the chooser is launched, so that
            // state is already set even if startActivityForResult throws.
            if (ViewUtility.hasNoDialog() && ViewUtility.isShareRequest()) {
                ViewUtility.setDialogOnTop(ViewUtility.DialogType.SHARE_PLACE);
                // 10001 is the request code returned with the result to the activity's result
                // callback.
                activity.startActivityForResult(Intent.createChooser(shareIntent, VenuesHeaderViewImpl
                                .contextOf(headerView)
                                .getString(R.string.choose_application_route)),
                        10001);
            }
            // Cleared even when no chooser was shown, so a stale request cannot pass the check
            // above on a later download.
            ViewUtility.setShareRequest(false);
        } catch (ActivityNotFoundException e) {
            ViewUtility.setShareRequest(false);
            SBDebugLog.e("Unable to start activity.", e.getLocalizedMessage());
            // All alert strings come from the header view's context, and the dialog is shown at
            // once.
            DialogUtil.alert(VenuesHeaderViewImpl.contextOf(headerView),
                    VenuesHeaderViewImpl.contextOf(headerView).getString(R.string.dialog_error_alert_title),
                    VenuesHeaderViewImpl.contextOf(headerView).getString(R.string.dialog_open_share_place_error_message),
                    VenuesHeaderViewImpl.contextOf(headerView).getString(R.string.dialog_error_btn_ok)).show();
        }
    }
}
