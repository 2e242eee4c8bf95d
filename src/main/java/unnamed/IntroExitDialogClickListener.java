/*
 * Dialog button handler that dismisses the dialog, then either finishes the intro activity for one
 * fixed page code or calls IntroActivity.startDatabaseInit.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.IntroActivity;

public class IntroExitDialogClickListener implements DialogInterface.OnClickListener {
    final IntroActivity activity;
    final String pageCode;

    public IntroExitDialogClickListener(IntroActivity activity, String pageCode) {
        this.activity = activity;
        this.pageCode = pageCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // pageCode must not be null, since equals is called on it.
        if (pageCode.equals("001003"))
            activity.finish();
        else IntroActivity.startDatabaseInit(activity);
    }
}
