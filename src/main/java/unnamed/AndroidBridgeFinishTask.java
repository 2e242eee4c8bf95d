/*
 * Runnable that finishes the activity hosting the bridge's fragment when it runs, for code that
 * posts its work as a Runnable.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.links.LinksDetailFragment;

public class AndroidBridgeFinishTask implements Runnable
{
	final LinksDetailFragment.AndroidBridge bridge;

	public AndroidBridgeFinishTask(LinksDetailFragment.AndroidBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		LinksDetailFragment.getHostActivityToClose(bridge.fragment).finish();
	}
}
