/*
 * Runs whenever the storage permission dialog closes, however it closes, and shares the owner's
 * title, subject, text and link through BaseFragment.shareWithFragment with a null image.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.integration.BaseFragment;

class PermissionDialogDismissListener implements DialogInterface.OnDismissListener {

    final StoragePermissionResultListener owner;

    PermissionDialogDismissListener(StoragePermissionResultListener listener) {

        owner = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        //share without image now
        BaseFragment.shareWithFragment(owner.fragment, owner.title, owner.subject, owner.text, owner.link, null);

    }

}
