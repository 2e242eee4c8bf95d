package unnamed;

import com.lanleno.simba.android.framework.networks.http.SBHttpUtil;

/**
 * Keep-alive strategy of SBHttpUtil's plain string POST client; the same rule as GetKeepAlive.
 */
public class StringPostKeepAlive extends GetKeepAlive {

    public StringPostKeepAlive(SBHttpUtil util) {
        super(util);
    }
}
