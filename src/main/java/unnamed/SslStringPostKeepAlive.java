package unnamed;

import com.lanleno.simba.android.framework.networks.http.SBHttpUtil;

/**
 * Keep-alive strategy of SBHttpUtil's string POST client for https; the same rule as GetKeepAlive.
 */
public class SslStringPostKeepAlive extends GetKeepAlive {

    public SslStringPostKeepAlive(SBHttpUtil util) {
        super(util);
    }
}
