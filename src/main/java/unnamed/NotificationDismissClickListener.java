/*
 * Dismisses a notification dialog when a click is permitted by ViewUtils.isCanClick().
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.common.NotificationDialogFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class NotificationDismissClickListener implements View.OnClickListener {
    final NotificationDialogFragment fragment;

    final Dialog dialog;

    public NotificationDismissClickListener(NotificationDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick())
            dialog.dismiss();
    }
}
