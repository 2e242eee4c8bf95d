/*
 * Callback for loading the Google Tag Manager container that continues intro start-up when the
 * result arrives. A failed load is logged and start-up proceeds anyway. It either loads preset
 * phrases first or goes straight to a network check, which starts the broadcaster step or shows a
 * network error.
 */
package unnamed;

import android.os.Build;
import android.support.annotation.NonNull;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesXmlUtil;
import com.dorbenor.internetcheckapp.integration.utils.CalendarUtils;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.IntroActivity;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

public class IntroContainerResultCallback implements ResultCallback {
    final IntroActivity activity;

    public IntroContainerResultCallback(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(@NonNull Result result) {
        // The result is cast to ContainerHolder, so this callback must only be registered for a
        // container load; any other Result type would throw ClassCastException.
        handleContainer((ContainerHolder) result);
    }

    public void handleContainer(@NonNull ContainerHolder containerHolder) {
        // A failed status is only logged; the same steps follow as on success.
        if (!containerHolder.getStatus().isSuccess()) {
            SBDebugLog.e(IntroActivity.getTag(), "Google Tag Manager : failure loading container");
        }

        // Samsung phones load the preset phrases before continuing
        if (!BuildConst.IS_TABLET &&
                CalendarUtils.isSamsung() &&
                Build.VERSION_CODES.JELLY_BEAN < Build.VERSION.SDK_INT) {
            // This branch is taken only on non-tablet builds, Samsung devices and SDK levels above
            // Jelly Bean; the runnable handed over holds the same network check as the else
            // branch.
            PresetPhrasesXmlUtil.initPresetPhrases(new IntroNetworkRunnable(this));
        } else {
            if (SBDeviceInfo.isNetworkConnected()) {
                IntroActivity.startBroadcaster(activity);
            } else {
                IntroActivity.showNetworkError(activity);
            }
        }
    }
}
