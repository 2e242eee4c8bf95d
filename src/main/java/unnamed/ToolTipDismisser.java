/*
 * Runnable that cancels the given SpectatorsToolTip when run, so a tooltip can be closed after a
 * posted delay.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.component.SpectatorsToolTip;

public class ToolTipDismisser implements Runnable {
    final SpectatorsToolTip tip;

    public ToolTipDismisser(SpectatorsToolTip tip) {
        this.tip = tip;
    }

    @Override
    public void run()
    {
        tip.cancel();
    }
}
