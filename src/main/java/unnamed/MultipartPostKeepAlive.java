package unnamed;

import com.lanleno.simba.android.framework.networks.http.SBHttpUtil;

/**
 * Keep-alive strategy of SBHttpUtil's plain multipart POST client; the same rule as GetKeepAlive.
 */
public class MultipartPostKeepAlive extends GetKeepAlive {

    public MultipartPostKeepAlive(SBHttpUtil util) {
        super(util);
    }
}
