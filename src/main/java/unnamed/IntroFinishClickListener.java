/*
 * Dialog button handler that dismisses the dialog and then finishes the intro activity, whichever
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.IntroActivity;

public class IntroFinishClickListener implements DialogInterface.OnClickListener {
    final IntroActivity activity;

    public IntroFinishClickListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
