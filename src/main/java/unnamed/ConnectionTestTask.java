/*
 * Sends one HEAD request to a URL off the main thread and reports whether the server answered with
 * a success or redirect status. The constructor stores the URL and callback. doInBackground makes
 * the request and records the outcome in the reachable flag. AsyncTask then runs onPostExecute on
 * the main thread, which hands that flag to the callback.
 */
package unnamed;

import android.os.AsyncTask;

import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks with a HEAD request whether the given URL is reachable.
 */
public final class ConnectionTestTask extends AsyncTask {
    final String url;

    final ConnectionUtil.OnConnectionTested listener;

    /**
     * Set only by the background step and read in onPostExecute; stays false unless one of the
     * listed status codes arrives, so any failure reports false.
     */
    boolean reachable = false;

    public ConnectionTestTask(String url, ConnectionUtil.OnConnectionTested listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        HttpURLConnection urlc = null;
        try {
            // This static setter changes redirect following for every HttpURLConnection in the
            // process, not only this one.
            HttpURLConnection.setFollowRedirects(true);
            urlc = (HttpURLConnection) (new URL(url).openConnection());
            // The no-cache and expiry headers ask caches along the way not to answer, so the check
            // reflects the live server.
            urlc.setRequestProperty("Cache-Control", "no-cache");
            urlc.setRequestProperty("Expires", "-1");
            urlc.setInstanceFollowRedirects(true);
            // HEAD asks only for status and headers, so no response body is downloaded.
            urlc.setRequestMethod("HEAD");
            int statusCode = urlc.getResponseCode();
            // Redirect codes also count as reachable, because a redirect the connection does not
            // follow (such as one to another protocol) still shows that the host answered.
            if(statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_ACCEPTED
                    || statusCode == HttpURLConnection.HTTP_MOVED_PERM || statusCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || statusCode == HttpURLConnection.HTTP_SEE_OTHER){
                reachable= true;
            }
        } catch (Exception e) {
            // Malformed URLs, I/O errors and timeouts all end here, leaving reachable false.
            SBDebugLog.e(ConnectionUtil.getClassName(), "doInBackground: "+e.getMessage());
        }finally {
            if(urlc != null) {
                urlc.disconnect();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Without a listener the result is dropped.
        if(listener != null){
            listener.connectionTested(reachable);
        }
    }
}
