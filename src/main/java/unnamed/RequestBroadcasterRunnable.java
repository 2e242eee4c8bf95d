/*
 * When run, registers the device through the settings fragment and then calls
 * RequestBroadcaster.requestBroadcaster with the fragment's activity and null.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.RequestBroadcaster;
import com.dorbenor.internetcheckapp.result.ui.phone.setting.SettingGeneralFragment;

public class RequestBroadcasterRunnable implements Runnable {

    final SettingGeneralFragment fragment;

    public RequestBroadcasterRunnable(SettingGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        SettingGeneralFragment.registerDevice(fragment);
        RequestBroadcaster.requestBroadcaster(fragment.mActivity, null);
    }
}
