/*
 * Shows an alert dialog from TestActivity on every click, passing the same fixed text for both
 * text arguments. Unlike most listeners here, it has no ViewUtils.isCanClick gate.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.result.ui.common.test.TestActivity;

public class TestAlertClickListener implements View.OnClickListener {
    public TestAlertClickListener(TestActivity activity) {
        super();
        this.activity = activity;
    }

    final TestActivity activity;

    @Override
    public void onClick(View v) {
        DialogUtil.alert(activity, "테스트 테스트", "테스트 테스트");
    }
}
