/*
 * Handles the close and delete-key events of the dialog that holds the wizard email fragment on
 * the settings screen. On close it compares the entered address with the stored one, and a changed
 * value is validated, saved and submitted through the settings fragment. It then dismisses the
 * dialog and updates the settings email label. The delete-key event goes straight to the email
 * fragment.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardEmailFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.setting.SettingFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;

public class WizardEmailDialogListener implements CustomDialogFragment.CustomDialogFragmentEvent {

    final SettingFragment settingFragment;
    /**
     * Typed as BaseFragment but cast to WizardEmailFragment at each use, so it must be that type.
     */
    final BaseFragment wizardFragment;
    final CustomDialogFragment dialog;

    public WizardEmailDialogListener(SettingFragment settingFragment, BaseFragment wizardFragment, CustomDialogFragment dialog) {
        this.settingFragment = settingFragment;
        this.wizardFragment = wizardFragment;
        this.dialog = dialog;
    }

    @Override
    public void onDialogCloseEvent() {
        if (settingFragment.mActivity != null) {
            String email = PreferenceHelper.getInstance().getWizardEmail();
            String newEmail = ((WizardEmailFragment)wizardFragment).getEmail();

            // 메일이 없는 경우에 처리
            if (TextUtils.isEmpty(email)) {
                // Null is normalised to the empty string, so the comparison below treats null and
                // empty as equal and never calls equals on null.
                email = "";
            }
            if (TextUtils.isEmpty(newEmail)) {
                newEmail = "";
            }

            // email 입력 여부 확인
            if (!newEmail.equals(email)) {
                // email 입력에 대한 validation-check
                if (!StringUtils.isValidEmailAddress(newEmail)) {
                    Toast.makeText(settingFragment.mActivity
                            , R.string.wizard_email_invalid, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    PreferenceHelper.getInstance().setWizardEmail(newEmail);

                    SettingFragment.submitEmailFrom(settingFragment, newEmail);
                }
            }

            dialog.dismissAllowingStateLoss();

            // The label is hidden for an empty address; otherwise it shows the entered value.
            if (SettingFragment.getEmailValueView(settingFragment) != null) {
                if (TextUtils.isEmpty(newEmail)) {
                    SettingFragment.getEmailValueView(settingFragment).setVisibility(View.GONE);
                } else {
                    SettingFragment.getEmailValueView(settingFragment).setVisibility(View.VISIBLE);
                    SettingFragment.getEmailValueView(settingFragment).setText(newEmail);
                }
            }
        }
    }

    @Override
    public void onDelKeyEvent() {
        ((WizardEmailFragment)wizardFragment).onDelKeyEvent();
    }
}
