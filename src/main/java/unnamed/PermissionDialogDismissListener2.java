/*
 * When the microphone-permission alert raised by TranslateDetailPermissionListener is dismissed,
 * this resumes the input fragment through proceedAfterPermission, the same call that is made after
 * a full grant.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.integration.translate.samsung.TranslateDetailInputFragment;

class PermissionDialogDismissListener2 implements DialogInterface.OnDismissListener {
    final TranslateDetailPermissionListener listener;

    PermissionDialogDismissListener2(TranslateDetailPermissionListener listener) {
        this.listener = listener;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        TranslateDetailInputFragment.proceedAfterPermission(this.listener.fragment);
    }
}
