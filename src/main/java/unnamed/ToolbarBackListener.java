package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.settings.SettingGeneralFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * The toolbar's back icon leaves the picker the way the back key does: the choice is saved.
 */
public class ToolbarBackListener implements View.OnClickListener {
    final SettingGeneralFragment fragment;

    public ToolbarBackListener(SettingGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            this.fragment.onBack();
        }
    }
}
