/*
 * Handler callback that drives the intro splash sequence. Each message with what 6325 moves the
 * activity's splash mode on one step and starts the splash for that step. At the last step it
 * marks the network ready and, if the activity can proceed, resets to the first splash.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.IntroActivity;

public class IntroMessageHandler implements Handler.Callback {
    final IntroActivity activity;
    public IntroMessageHandler(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 6325:
                // Steps through the splash stages 0 -> 1 -> 2, then proceeds when ready
                if (IntroActivity.getSplashMode(activity) == 0) {
                    IntroActivity.setSplashMode(activity, 1);
                    IntroActivity.startClaroSplash(activity);
                } else if (IntroActivity.getSplashMode(activity) == 1) {
                    IntroActivity.setSplashMode(activity, 2);
                    IntroActivity.startNissanSplash(activity);
                } else if (IntroActivity.getSplashMode(activity) == 2) {
                    IntroActivity.setNetworkReady(activity, true);
                    // When tryProceed returns false the mode stays at 2, so the next 6325 message
                    // marks the network ready again and retries.
                    if (IntroActivity.tryProceed(activity)) {
                        IntroActivity.setSplashMode(activity, 0);
                        IntroActivity.startSamsungSplash(activity);
                    }
                }
                break;
        }
        // Returning false reports the message as not handled, so the Handler's own handleMessage
        // still runs afterwards.
        return false;
    }
}
