package unnamed;

import com.lanleno.simba.android.framework.networks.http.SBHttpUtil;

/**
 * Keep-alive strategy of SBHttpUtil's GET client for https; the same rule as GetKeepAlive.
 */
public class SslGetKeepAlive extends GetKeepAlive {

    public SslGetKeepAlive(SBHttpUtil util) {
        super(util);
    }
}
