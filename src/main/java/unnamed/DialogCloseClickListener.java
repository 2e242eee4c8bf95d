/*
 * Closes a custom dialog activity through its onFinish when a click is permitted by
 * ViewUtils.isCanClick().
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogActivity;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class DialogCloseClickListener implements View.OnClickListener {
    final CustomDialogActivity activity;

    public DialogCloseClickListener(CustomDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            activity.onFinish();
        }
    }
}
