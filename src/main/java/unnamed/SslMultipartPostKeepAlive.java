package unnamed;

import com.lanleno.simba.android.framework.networks.http.SBHttpUtil;

/**
 * Keep-alive strategy of SBHttpUtil's multipart POST client for https; the same rule as GetKeepAlive.
 */
public class SslMultipartPostKeepAlive extends GetKeepAlive {

    public SslMultipartPostKeepAlive(SBHttpUtil util) {
        super(util);
    }
}
