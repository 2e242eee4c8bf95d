/*
 * Background thread that sends the intro activity's app version request for the given CMS value,
 * off the calling thread.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.IntroActivity;

public class IntroLoadThread extends Thread {
    final IntroActivity activity;
    private String cmsValue;

    public IntroLoadThread(IntroActivity activity, String cmsValue) {
        this.activity = activity;
        this.cmsValue = cmsValue;
    }

    @Override
    public void run() {
        super.run();
        IntroActivity.sendTorchAppVersionRequest(activity, cmsValue);
    }
}
