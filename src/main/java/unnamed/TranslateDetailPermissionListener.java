/*
 * Handles a permission result for the translate detail input screen, whatever the request code. A
 * full grant resumes the fragment through proceedAfterPermission. A denial that includes
 * RECORD_AUDIO shows the microphone alert, and dismissing that alert also calls
 * proceedAfterPermission through PermissionDialogDismissListener2. Denials of other permissions
 * only, or an empty result array, end with no action.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.integration.translate.samsung.TranslateDetailInputFragment;
import com.dorbenor.internetcheckapp.integration.utils.listener.RequestPermissionListener;

import java.util.ArrayList;

public class TranslateDetailPermissionListener implements RequestPermissionListener {
    final TranslateDetailInputFragment fragment;

    public TranslateDetailPermissionListener(TranslateDetailInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.dorbenor.internetcheckapp.integration.utils.listener.RequestPermissionListener
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        TranslateDetailInputFragment.getInputView(this.fragment).getText().toString();
        // Denied permission names, collected by matching index across permissions and
        // grantResults.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                arrayList.add(permissions[i]);
            }
        }
        // Empty result arrays (a cancelled request) are not a grant.
        if (grantResults.length > 0 && arrayList.size() <= 0) {
            TranslateDetailInputFragment.proceedAfterPermission(this.fragment);
            return;
        }
        if (arrayList.contains(Manifest.permission.RECORD_AUDIO)) {
            Resources resources = RioBaseApplication.getContext().getResources();
            // The alert is skipped when the host activity is missing or finishing, so
            // proceedAfterPermission is then not called either.
            if (TranslateDetailInputFragment.getHostActivity(this.fragment) == null || TranslateDetailInputFragment.getActivityForFinishCheck(this.fragment).isFinishing()) {
                return;
            }
            DialogUtil.alertDismiss(TranslateDetailInputFragment.getDialogActivity(this.fragment), resources.getString(R.string.permission_mic_title), resources.getString(R.string.permission_mic_message), resources.getString(R.string.custom_popup_btn_ok), new PermissionDialogDismissListener2(this));
        }
    }
}
