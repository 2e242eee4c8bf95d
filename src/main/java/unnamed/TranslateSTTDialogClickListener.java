/*
 * Dialog button handler for the speech-to-text screen: it dismisses the dialog and, if the
 * fragment's activity is still attached, finishes it with RESULT_CANCELED so the caller sees the
 * request as cancelled.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.integration.translate.samsung.TranslateSTTFragment;

public class TranslateSTTDialogClickListener implements DialogInterface.OnClickListener {
    final TranslateSTTFragment fragment;

    public TranslateSTTDialogClickListener(TranslateSTTFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        
        if (this.fragment.mActivity != null) {
            this.fragment.mActivity.setResult(Activity.RESULT_CANCELED);
            this.fragment.mActivity.finish();
        }
    }
}
