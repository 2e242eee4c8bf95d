/*
 * Tells Apache HttpClient how long an idle connection may be kept for reuse. It walks the elements
 * of the response's Keep-Alive headers and returns the first timeout that parses, falling back to
 * SBHttpUtil.HTTP_TIMEOUT.
 */
package unnamed;

import com.lanleno.simba.android.framework.networks.http.SBHttpUtil;

import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

/**
 * Keep-alive strategy of SBHttpUtil's plain GET client: the server's "Keep-Alive: timeout=N" in
 * milliseconds, otherwise the SBHttpUtil timeout.
 */
public class GetKeepAlive implements ConnectionKeepAliveStrategy {
    final SBHttpUtil util;

    public GetKeepAlive(SBHttpUtil util) {
        this.util = util;
    }

    @Override
    public long getKeepAliveDuration(HttpResponse response, HttpContext context) {
        HeaderElementIterator it = new BasicHeaderElementIterator(response.headerIterator(HTTP.CONN_KEEP_ALIVE));
        // Elements are tried in order; a non-numeric timeout such as timeout=abc is ignored and
        // the loop moves on to the next element.
        while (it.hasNext()) {
            HeaderElement element = it.nextElement();
            // The name is matched without regard to case, and elements without a value are
            // skipped.
            if (element.getValue() != null && "timeout".equalsIgnoreCase(element.getName())) {
                try {
                    // Header seconds become milliseconds, so timeout=5 gives 5000.
                    return Long.parseLong(element.getValue()) * 1000;
                } catch (NumberFormatException ignore) {
                }
            }
        }
        // Returned when no element gives a usable timeout, including when there is no Keep-Alive
        // header at all.
        return SBHttpUtil.HTTP_TIMEOUT;
    }
}
