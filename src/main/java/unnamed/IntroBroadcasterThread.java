/*
 * Background thread that picks the intro's next network request from the given CMS value. If the
 * value equals the configured broadcaster entry, it sends the broadcaster request; otherwise it
 * sends the activity's general request for that value.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.RequestBroadcaster;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.IntroActivity;

public class IntroBroadcasterThread extends Thread {
    final IntroActivity activity;
    private String cmsValue;

    public IntroBroadcasterThread(IntroActivity activity, String cmsValue) {
        this.activity = activity;
        this.cmsValue = cmsValue;
    }

    @Override
    public void run() {
        super.run();
        if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.Broadcaster.ordinal()).equals(cmsValue)) {
            RequestBroadcaster.requestBroadcaster(activity, activity);
        } else {
            IntroActivity.sendRequest(activity, cmsValue);
        }
    }
}
