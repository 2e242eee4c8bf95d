/*
 * Shows a confirm dialog from TestActivity on every click, with the same fixed text twice and a
 * new TestConfirmDialogListener bound to this listener as the callback. It has no
 * ViewUtils.isCanClick gate.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.result.ui.common.test.TestActivity;

public class TestConfirmClickListener implements View.OnClickListener {
    public TestConfirmClickListener(TestActivity activity) {
        super();
        this.activity = activity;
    }

    final TestActivity activity;

    @Override
    public void onClick(View v) {
        DialogUtil.confirm(activity, "테스트 테스트", "테스트 테스트", new TestConfirmDialogListener(this));
    }
}
