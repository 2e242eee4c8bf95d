package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.IntroActivity;

/**
 * The "update" button of IntroActivity's update dialog: opens the app's page in the market.
 */
public class IntroUpdateDialogClickListener implements DialogInterface.OnClickListener {
    final IntroActivity activity;

    public IntroUpdateDialogClickListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
