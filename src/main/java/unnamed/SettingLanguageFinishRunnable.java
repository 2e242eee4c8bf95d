/*
 * Runnable that closes the language setting popup. It applies the chosen language, sends a request
 * through RequestBroadcaster, then calls onFinish on the hosting CustomDialogActivity.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.RequestBroadcaster;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogActivity;
import com.dorbenor.internetcheckapp.result.ui.tablet.setting.SettingLanguagePopup;

public class SettingLanguageFinishRunnable implements Runnable {
  final SettingLanguagePopup popup;

  public SettingLanguageFinishRunnable(SettingLanguagePopup popup) {
    this.popup = popup;
  }

  @Override
  public void run() {
    // All three steps are skipped unless the popup's activity is a CustomDialogActivity, which the
    // final cast requires.
    if(this.popup.mActivity != null && this.popup.mActivity instanceof CustomDialogActivity) {
      SettingLanguagePopup.applyLanguage(this.popup);
      RequestBroadcaster.requestBroadcaster(this.popup.mActivity, null);
      ((CustomDialogActivity)this.popup.mActivity).onFinish();
    }

  }
}
