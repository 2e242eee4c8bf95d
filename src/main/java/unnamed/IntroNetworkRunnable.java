/*
 * Runnable that the container callback hands to the preset phrase loader. When run, it starts the
 * broadcaster step if the device is online and shows the intro's network error otherwise.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.IntroActivity;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

class IntroNetworkRunnable implements Runnable {
    final IntroContainerResultCallback callback;
    IntroNetworkRunnable(IntroContainerResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (SBDeviceInfo.isNetworkConnected()) {
            IntroActivity.startBroadcaster(callback.activity);
        } else {
            IntroActivity.showNetworkError(callback.activity);
        }
    }
}
