/*
 * Confirms the general settings screen: when ViewUtils.isCanClick() allows the click, it applies
 * the fragment's preferences, sets the OK result code on the host activity and finishes it, so the
 * caller receives that result.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.setting.SettingGeneralFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class SettingGeneralClickListener implements View.OnClickListener {

    final SettingGeneralFragment fragment;

    public SettingGeneralClickListener(SettingGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            SettingGeneralFragment.applyPreference(fragment);

            fragment.mActivity.setResult(ExtraConsts.EXTRA_RESULT_CODE_OK);
            fragment.mActivity.finish();
        }
    }
}
