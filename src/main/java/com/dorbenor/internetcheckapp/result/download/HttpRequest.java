/*
 * Base class for background HTTP tasks. run() builds a GET or POST from method and reqUrl, adds
 * the header list and, for POST, the entity, and executes it with 20-second connect and read
 * timeouts. It stores the status code and passes the response, or the caught error, to onResponse,
 * which by default forwards to resListener. statusCode also marks state: -1 before any run, 0 from
 * the start of run until a response arrives, then the HTTP status. After each run the client is
 * shut down unless a tag is set. cancel() aborts a request in flight and makes later runs return
 * at once.
 */
package com.dorbenor.internetcheckapp.result.download;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.result.download.listeners.OnHttpResponse;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.Closeable;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import unnamed.ContextHttpRequest;
import unnamed.HttpToastRunnable;

public abstract class HttpRequest extends Task {
    public static final String TAG = HttpRequest.class.getSimpleName();

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    /**
     * The value is in milliseconds and is used for both the connection timeout and the socket read
     * timeout.
     */
    public static final int TIMEOUT = 20000;
    public static final boolean DEBUG_RES_TIME = false;

    public String method = METHOD_GET;
    HttpClient client = null;
    HttpRequestBase request = null;
    public String reqUrl = "";
    /**
     * -1 means the task has never run, and cancel() does nothing while it is -1.
     */
    public int statusCode = -1;
    public OnHttpResponse resListener = null;
    /**
     * run fills headers and entity from onSetHeaders and onSetEntity the first time it finds them
     * null, then reuses them on later runs.
     */
    protected List<NameValuePair> headers = null;
    protected HttpEntity entity = null;
    public boolean isRequest = false;
    public Context context = null;

    public static HttpRequest build(Context context, String url) {
        return new ContextHttpRequest(context, url);
    }

    public void setMethod(String method) {
        this.method = method;
    }

    protected List<NameValuePair> onSetHeaders() {
        return headers;
    }

    public void settHeaders(List<NameValuePair> headers) {
        this.headers = headers;
    }

    protected HttpEntity onSetEntity() {
        return entity;
    }

    protected void onResponse(HttpResponse response, Exception e) {
        if (resListener != null) {
            resListener.onResponse(response, e);
        }
    }

    public void setOnHttpResponse(OnHttpResponse l) {
        resListener = l;
    }

    public String url() {
        return reqUrl;
    }

    /**
     * Aborts the request, shuts down the client and sets isCancel, after which run() returns
     * immediately. Before the first run statusCode is -1, so this call has no effect and a task
     * cancelled before starting still runs.
     */
    public void cancel() {
        if (statusCode != -1) {
            try {
                abort();
                shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
            client = null;
            isRequest = false;
            isCancel = true;
        }
    }

    public void abort() {
        if (request != null) {
            request.abort();
        }
    }

    public boolean isRequest() {
        return isRequest;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Closes a stream that may be null and logs an IOException from close instead of throwing it.
     */
    public void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                SBDebugLog.d(TAG, "closeStream: " + stream);
            }
        }
    }

    @Override
    public void run() {
        if (!isCancel) {
            String url = null;
            HttpResponse response = null;
            // Marks the run as started, so cancel() takes effect from here on.
            statusCode = 0;
            long start = 0;
            long end = 0;
            try {
                // The client is reused across runs until shutdown() or cancel() sets it to null.
                if (client == null) {
                    client = new DefaultHttpClient();
                    HttpParams params = client.getParams();
                    HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
                    HttpConnectionParams.setSoTimeout(params, TIMEOUT);
                }
                url = url();
                // Only the exact string "POST" selects a POST; any other method value sends a GET.
                if (method.equals(METHOD_POST)) {
                    request = new HttpPost(url);
                } else {
                    request = new HttpGet(url);
                }
                if (headers == null) {
                    headers = onSetHeaders();
                }
                if (headers != null) {
                    for (int i = 0; i < headers.size(); i++) {
                        NameValuePair param = headers.get(i);
                        request.setHeader(param.getName(), param.getValue());
                    }
                }
                if (request instanceof HttpPost) {
                    if (entity == null) {
                        entity = onSetEntity();
                    }
                    if (entity != null) {
                        ((HttpPost) request).setEntity(entity);
                    }
                }
                SBDebugLog.d(TAG, "req url: " + url);
                start = System.currentTimeMillis();
                response = client.execute(request);
                statusCode = response.getStatusLine().getStatusCode();
                end = System.currentTimeMillis();
                // Subclasses read the body inside onResponse, before finally shuts the client
                // down, so the entity must be consumed in this call.
                onResponse(response, null);

            } catch (IllegalStateException e) {
                // Timeouts are reported without cancel(), so the task can run again; illegal-state
                // and other exceptions also cancel it. An exception thrown by onResponse itself is
                // caught here as well, which leads to a second onResponse call carrying that
                // exception.
                onResponse(response, e);
                e.printStackTrace();
                cancel();
            } catch (ConnectTimeoutException e) {
                onResponse(response, e);
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                onResponse(response, e);
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                onResponse(response, e);
                cancel();
            } catch (OutOfMemoryError e) {
                // Errors are wrapped in an Exception so that onResponse always receives an
                // Exception. In every catch, response is null if execute did not return.
                e.printStackTrace();
                onResponse(response, new Exception(e.getMessage()));
                cancel();
            } catch (AssertionError e) {
                e.printStackTrace();
                onResponse(response, new Exception(e.getMessage()));
                cancel();
            } finally {
                shutdown();
            }
        }
    }

    /**
     * Releases the connection manager and drops the client, so the next run builds a fresh one. A
     * task with a non-null tag keeps its client and connections open across runs.
     */
    public void shutdown() {
        if (getTag() == null && client != null) {
            ClientConnectionManager manager = client.getConnectionManager();
            manager.shutdown();
            client = null;
        }
    }

    /**
     * Does nothing for empty text or when context is not an Activity. Otherwise it posts an
     * HttpToastRunnable to the UI thread, because run() normally executes on a worker thread.
     */
    public void toast(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                act.runOnUiThread(new HttpToastRunnable(this, text));

            }
        }
    }
}
