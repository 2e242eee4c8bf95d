package com.lanleno.simba.android.framework.networks.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;

import unnamed.SslStringPostKeepAlive;
import unnamed.StringPostKeepAlive;
import unnamed.SslGetKeepAlive;

import unnamed.GetKeepAlive;
import unnamed.MultipartPostKeepAlive;
import unnamed.SslMultipartPostKeepAlive;

public class SBHttpUtil {

  /**
   * Matched by the switch in the Connect methods; any other value falls into the empty default
   * branch and the call returns null.
   */
  public static final int HTTP_POST_METHOD = 1;
  public static final int HTTP_GET_METHOD = 2;
  public static final int HTTP_TIMEOUT = 60000;
  /**
   * Stored as the status code by createErrorResult, so callers can tell a transport or setup
   * failure apart from a real HTTP status, which is always positive.
   */
  public static final int NET_EXCEPTION_ERROR = -1;
  /**
   * Created eagerly, and the class has no other instance fields, so the shared instance carries no
   * per-request state; every call builds and owns its own client objects.
   */
  private static SBHttpUtil instance = new SBHttpUtil();

  public static SBHttpUtil getInstance() {
    return instance;
  }

  public SBHttpResult Connect(Context context, int method, String url, SBHttpHeader headers,
      String entity, int request_value, int timeout) {

    DefaultHttpClient client = new DefaultHttpClient();

    SBHttpResult result = null;

    switch (method) {
      case HTTP_POST_METHOD:
        if (url.contains("https://")) {
          result = postString(client, url, headers, entity, request_value, timeout);
        } else {
          result = postStringPlain(client, url, headers, entity, request_value, timeout);
        }
        break;
      case HTTP_GET_METHOD:
        if (url.contains("https://")) {
          result = getRequest(client, url, headers, request_value, timeout);
        } else {
          result = getRequestPlain(client, url, headers, request_value, timeout);
        }
        break;
      default:

    }

    return result;
  }

  /**
   * Same routing as Connect, but the HTTPS helpers receive isUniversalAuthenticated directly: true
   * builds the client through createSslClient, false through createHostnameTrustingClient.
   * Plain-HTTP URLs ignore the flag.
   */
  public SBHttpResult ConnectEx(Context context, int method, String url, SBHttpHeader headers,
      String entity, int request_value, int timeout, boolean isUniversalAuthenticated) {

    DefaultHttpClient client = new DefaultHttpClient();

    SBHttpResult result = null;

    switch (method) {
      case HTTP_POST_METHOD:
        if (url.contains("https://")) {
          result = postStringWithSsl(client, url, headers, entity, request_value, timeout,
              isUniversalAuthenticated);
        } else {
          result = postStringPlain(client, url, headers, entity, request_value, timeout);
        }
        break;
      case HTTP_GET_METHOD:
        if (url.contains("https://")) {
          result = getRequestWithSsl(client, url, headers, request_value, timeout,
              isUniversalAuthenticated);
        } else {
          result = getRequestPlain(client, url, headers, request_value, timeout);
        }
        break;
      default:

    }

    return result;
  }

  /**
   * Builds a fresh result that carries only the exception and status -1; the request value, stream
   * and clients are left unset, so callers can't match an error result to its request_value.
   */
  private SBHttpResult createErrorResult(Exception e) {
    SBHttpResult res = new SBHttpResult();
    res.setException(e);
    res.setStatusCode(NET_EXCEPTION_ERROR);
    return res;
  }

  /**
   * A null client is skipped. Shutting down the connection manager closes every connection it
   * holds, including one a response stream is still reading from.
   */
  private void shutdownClient(DefaultHttpClient client) {
    if (client != null) {
      client.getConnectionManager().shutdown();
    }
  }

  private SBHttpResult postString(DefaultHttpClient httpClient, String url, SBHttpHeader headers,
      String entity, int request_value, int timeout) {
    // Always passes false, so this path builds its HTTPS client with createHostnameTrustingClient.
    return postStringWithSsl(httpClient, url, headers, entity, request_value, timeout, false);
  }

  /**
   * Steps run in a fixed order: configure the base client, derive the HTTPS client from it, add
   * headers, attach the UTF-8 body, execute, then wrap the response. Every early return in this
   * method shuts down both clients. On success both are stored on the result, because the returned
   * stream reads from a connection those clients own.
   */
  private SBHttpResult postStringWithSsl(DefaultHttpClient httpClient, String url, SBHttpHeader headers,
      String entity, int request_value, int timeout, boolean isUniversalAuthenticated) {

    SBHttpResult result = new SBHttpResult();

    httpClient.setKeepAliveStrategy(new SslStringPostKeepAlive(this));

    // SO_TIMEOUT bounds each socket read and CONNECTION_TIMEOUT bounds the connect; both are in
    // milliseconds, so a timeout of 30000 allows 30 s for each. The connection-manager wait is
    // read as a long, which is why it is boxed as Long.
    httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(timeout));
    httpClient.getParams()
        .setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, new Integer(timeout));
    httpClient.getParams().setParameter("http.connection-manager.timeout", new Long(timeout));
    // Disabling Nagle's algorithm sends small request packets at once instead of holding them to
    // coalesce.
    httpClient.getParams().setParameter(CoreConnectionPNames.TCP_NODELAY, true);

    HttpPost httpRequest = new HttpPost(url);

    DefaultHttpClient httpsClient = null;

    // Both builders reuse the base client's params object, so the timeouts set above also apply to
    // httpsClient. createSslClient additionally shares the base client's connection manager.
    if (isUniversalAuthenticated) {
      httpsClient = (DefaultHttpClient) createSslClient(httpClient);
    } else {
      httpsClient = createHostnameTrustingClient(httpClient);
    }
    try {
      addHeadersToPost(headers, httpRequest);
    } catch (Exception e) {
      result = createErrorResult(e);
      shutdownClient(httpsClient);
      shutdownClient(httpClient);
      e.printStackTrace();
      return result;
    }

    StringEntity httpEntity = null;
    try {
      // The body is encoded as UTF-8; this StringEntity constructor also labels the entity
      // text/plain with that charset.
      httpEntity = new StringEntity(entity, HTTP.UTF_8);
    } catch (UnsupportedEncodingException e) {
      result = createErrorResult(e);
      e.printStackTrace();
      shutdownClient(httpsClient);
      shutdownClient(httpClient);
      return result;
    }

    httpRequest.setEntity(httpEntity);

    HttpResponse httpResponse = null;
    try {
      // IllegalArgumentException is caught here as well, which covers a request the client rejects
      // before sending, such as a URL it can't resolve to a target host.
      httpResponse = httpsClient.execute(httpRequest);
    } catch (ClientProtocolException e) {
      result = createErrorResult(e);
      e.printStackTrace();
      shutdownClient(httpsClient);
      shutdownClient(httpClient);
      return result;
    } catch (IOException e) {
      result = createErrorResult(e);
      e.printStackTrace();
      shutdownClient(httpsClient);
      shutdownClient(httpClient);
      return result;
    } catch (IllegalArgumentException e) {
      result = createErrorResult(e);
      e.printStackTrace();
      shutdownClient(httpsClient);
      shutdownClient(httpClient);
      return result;
    }

    HttpEntity resEntity = httpResponse.getEntity();
    // The caller's request_value is echoed back so an asynchronous caller can match this response
    // to its request; the status is recorded before the body is touched.
    result.setRequestValue(request_value);
    result.setStatusCode(httpResponse.getStatusLine().getStatusCode());
    if (resEntity != null) {
      try {
        InputStream responseStream = httpResponse.getEntity().getContent();
        Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
        // Only the first Content-Encoding header is checked, case-insensitively. GZIPInputStream
        // reads the gzip header in its constructor, so a body that isn't really gzip throws an
        // IOException here and lands in the handler below.
        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
          responseStream = new GZIPInputStream(responseStream);
        }
        result.setInputStream(responseStream);
      } catch (IllegalStateException e) {
        // The raw content is closed before shutdown so the connection is released; failures while
        // closing are only logged, because the original exception is what gets reported.
        try {
          httpResponse.getEntity().getContent().close();
        } catch (IllegalStateException e1) {
          e1.printStackTrace();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
        result = createErrorResult(e);
        e.printStackTrace();
        shutdownClient(httpsClient);
        shutdownClient(httpClient);
        return result;
      } catch (IOException e) {
        try {
          httpResponse.getEntity().getContent().close();
        } catch (IllegalStateException e1) {
          e1.printStackTrace();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
        e.printStackTrace();
        result = createErrorResult(e);
        shutdownClient(httpsClient);
        shutdownClient(httpClient);
        return result;
      }

    }

    // Storing both clients lets the holder of the result keep the connection alive while it reads
    // the stream and shut it down afterwards.
    result.setHttpClient(httpClient);
    result.setHttpsClient(httpsClient);

    return result;
  }

  /**
   * Plain-HTTP twin of postStringWithSsl with a single client: same timeouts, headers and UTF-8
   * body, and the same gzip handling of the response.
   */
  private SBHttpResult postStringPlain(DefaultHttpClient httpClient, String url, SBHttpHeader headers,
      String entity, int request_value, int timeout) {
    SBHttpResult result = new SBHttpResult();

    // The keep-alive strategy is set on the one client that actually executes here, unlike the
    // HTTPS helpers where execution goes through the derived client.
    httpClient.setKeepAliveStrategy(new StringPostKeepAlive(this));

    httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(timeout));
    httpClient.getParams()
        .setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, new Integer(timeout));
    httpClient.getParams().setParameter("http.connection-manager.timeout", new Long(timeout));
    httpClient.getParams().setParameter(CoreConnectionPNames.TCP_NODELAY, true);

    HttpPost httpRequest = new HttpPost(url);

    try {
      addHeadersToPost(headers, httpRequest);
    } catch (Exception e) {
      result = createErrorResult(e);
      e.printStackTrace();
      shutdownClient(httpClient);
      return result;
    }

    StringEntity httpEntity = null;
    try {
      httpEntity = new StringEntity(entity, HTTP.UTF_8);
    } catch (UnsupportedEncodingException e) {
      result = createErrorResult(e);
      e.printStackTrace();
      shutdownClient(httpClient);
      return result;
    }

    httpRequest.setEntity(httpEntity);

    HttpResponse httpResponse = null;
    try {
      httpResponse = httpClient.execute(httpRequest);
    } catch (ClientProtocolException e) {
      result = createErrorResult(e);
      e.printStackTrace();
      shutdownClient(httpClient);
      return result;
    } catch (IOException e) {
      result = createErrorResult(e);
      e.printStackTrace();
      shutdownClient(httpClient);
      return result;
    }

    HttpEntity resEntity = httpResponse.getEntity();
    result.setRequestValue(request_value);
    result.setStatusCode(httpResponse.getStatusLine().getStatusCode());
    if (resEntity != null) {
      try {
        InputStream responseStream = httpResponse.getEntity().getContent();
        Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
          responseStream = new GZIPInputStream(responseStream);
        }
        result.setInputStream(responseStream);
      } catch (IllegalStateException e) {
        try {
          httpResponse.getEntity().getContent().close();

        } catch (IllegalStateException e1) {
          e1.printStackTrace();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
        e.printStackTrace();
        result = createErrorResult(e);
        shutdownClient(httpClient);
        return result;

      } catch (IOException e) {
        try {
          httpResponse.getEntity().getContent().close();
        } catch (IllegalStateException e1) {
          e1.printStackTrace();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
        e.printStackTrace();
        result = createErrorResult(e);
        shutdownClient(httpClient);
      }
    }

    // Only the one client exists on this path, so only setHttpClient is filled.
    result.setHttpClient(httpClient);

    return result;
  }

  private SBHttpResult getRequest(DefaultHttpClient client, String url, SBHttpHeader headers,
      int request_value, int timeout) {
    // Always passes false, so the HTTPS client comes from createHostnameTrustingClient.
    return getRequestWithSsl(client, url, headers, request_value, timeout, false);
  }

  /**
   * Unlike the POST helpers, header failures are only logged and the request is still sent. The
   * result object is created only after execute returns, so every exception path yields an
   * exception result from createErrorResult.
   */
  private SBHttpResult getRequestWithSsl(DefaultHttpClient client, String url, SBHttpHeader headers,
      int request_value, int timeout, boolean isUniversalAuthenticated) {

    HttpGet httpRequest = new HttpGet(url);

    client.setKeepAliveStrategy(new SslGetKeepAlive(this));

    client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(timeout));
    client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, new Integer(timeout));
    client.getParams().setParameter("http.connection-manager.timeout", new Long(timeout));
    client.getParams().setParameter(CoreConnectionPNames.TCP_NODELAY, true);

    DefaultHttpClient httpsClient = null;

    if (isUniversalAuthenticated) {
      httpsClient = (DefaultHttpClient) createSslClient(client);
    } else {
      httpsClient = createHostnameTrustingClient(client);
    }

    try {
      // Adds "Connection: keep-alive" plus the caller's headers; an exception here leaves whatever
      // headers were already added.
      addHeadersToGet(headers, httpRequest);
    } catch (Exception e) {

      e.printStackTrace();
    }

    HttpResponse httpResponse = null;
    HttpEntity resEntity = null;

    SBHttpResult result = null;

    try {
      httpResponse = httpsClient.execute(httpRequest);
      resEntity = httpResponse.getEntity();
      result = new SBHttpResult();
      result.setRequestValue(request_value);
      result.setStatusCode(httpResponse.getStatusLine().getStatusCode());
      if (resEntity != null) {
        InputStream responseStream = httpResponse.getEntity().getContent();
        // Cache-Control is parsed only when there is a response entity, and only the GET helpers
        // do this, so POST results never carry a max-age.
        parseCacheControl(httpResponse, result);
        Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
          responseStream = new GZIPInputStream(responseStream);
        }
        result.setInputStream(responseStream);
      }
    } catch (ClientProtocolException e) {
      result = createErrorResult(e);
      e.printStackTrace();
      shutdownClient(httpsClient);
      shutdownClient(client);
      return result;
    } catch (IOException e) {
      result = createErrorResult(e);
      e.printStackTrace();
      shutdownClient(httpsClient);
      shutdownClient(client);
      return result;
    } catch (IllegalStateException e) {
      result = createErrorResult(e);
      e.printStackTrace();
      shutdownClient(httpsClient);
      shutdownClient(client);
      return result;
    }

    // Both clients go onto the result so the stream stays readable; the derived client performs
    // the reads.
    result.setHttpsClient(httpsClient);
    result.setHttpClient(client);

    return result;
  }

  private DefaultHttpClient createHostnameTrustingClient(DefaultHttpClient base) {
    DefaultHttpClient client = null;

    SchemeRegistry schemeRegistry = new SchemeRegistry();

    SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
    final Scheme https = new Scheme("https", sf, 443);
    schemeRegistry.register(https);

    SingleClientConnManager connMgr = new SingleClientConnManager(base.getParams(), schemeRegistry);
    client = new DefaultHttpClient(connMgr, base.getParams());


    return client;
  }

  /**
   * Initialising the TLS context with three nulls uses the JSSE defaults for key managers, trust
   * managers and randomness. The browser-compatible hostname verifier lets a wildcard certificate
   * such as *.a.com match any depth of subdomain. The https scheme is registered into the base
   * client's own registry, so the base and the returned client share one connection manager. Any
   * failure during setup returns null instead of throwing.
   */
  private HttpClient createSslClient(HttpClient base) {
    HttpClient client = null;

    try {
      SSLContext ctx = SSLContext.getInstance("TLS");
      ctx.init(null, null, null);

      SBSSLSocketFactory factory = new SBSSLSocketFactory(ctx);
      factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
      ClientConnectionManager ccm = base.getConnectionManager();
      SchemeRegistry sr = ccm.getSchemeRegistry();
      sr.register(new Scheme("https", factory, 443));

      client = new DefaultHttpClient(ccm, base.getParams());

    } catch (Exception ex) {
      client = null;
    }

    return client;
  }

  /**
   * Sends a GET over the base client alone. Header errors are logged and the request still goes
   * out, and the cache max-age is parsed as in getRequestWithSsl. On a protocol or I/O failure the
   * client is shut down and the exception result is returned after the catch blocks.
   */
  private SBHttpResult getRequestPlain(DefaultHttpClient client, String url, SBHttpHeader headers,
      int request_value, int timeout) {
    HttpGet httpRequest = new HttpGet(url);

    // Plain GETs get their own keep-alive strategy object, separate from the SSL GET one.
    client.setKeepAliveStrategy(new GetKeepAlive(this));

    client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(timeout));
    client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, new Integer(timeout));
    client.getParams().setParameter("http.connection-manager.timeout", new Long(timeout));
    client.getParams().setParameter(CoreConnectionPNames.TCP_NODELAY, true);

    try {
      addHeadersToGet(headers, httpRequest);
    } catch (Exception e) {

      e.printStackTrace();
    }

    HttpResponse httpResponse = null;
    HttpEntity resEntity = null;

    SBHttpResult result = null;

    try {
      httpResponse = client.execute(httpRequest);
      resEntity = httpResponse.getEntity();
      result = new SBHttpResult();
      result.setRequestValue(request_value);
      result.setStatusCode(httpResponse.getStatusLine().getStatusCode());
      if (resEntity != null) {
        InputStream responseStream = httpResponse.getEntity().getContent();
        parseCacheControl(httpResponse, result);
        Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
          responseStream = new GZIPInputStream(responseStream);
        }
        result.setInputStream(responseStream);
      }

    } catch (ClientProtocolException e) {
      try {
        result = createErrorResult(e);
      } catch (IllegalStateException e1) {
        e1.printStackTrace();
      }
      e.printStackTrace();
      shutdownClient(client);
    } catch (IOException e) {
      try {
        result = createErrorResult(e);
      } catch (IllegalStateException e1) {
        e1.printStackTrace();
      }
      e.printStackTrace();
      shutdownClient(client);
    }

    return result;
  }

  /**
   * Reads line by line and appends "\n" after every line, so "a\r\nb" becomes "a\nb\n", and an
   * empty stream or a null stream gives "". Decoding uses the platform default charset. The stream
   * is closed in the finally block even after a read error, in which case the text read so far is
   * returned.
   */
  public static String convertStramToString(InputStream inputStream) {
    if (inputStream != null) {
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
      StringBuilder sb = new StringBuilder();
      String line = null;
      try {
        while ((line = reader.readLine()) != null) {
          sb.append(line).append("\n");
        }
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      return sb.toString();
    } else {
      return "";
    }
  }

  /**
   * "Connection: keep-alive" goes first, then each caller header is added with addHeader, which
   * appends. A caller-supplied Connection header therefore produces a second header rather than
   * replacing the first. Each entry's failure is logged and skipped so the remaining headers are
   * still added.
   */
  private void addHeadersToPost(SBHttpHeader headers, HttpPost httpRequest) {
    httpRequest.addHeader("Connection", "keep-alive");
    if (headers != null && headers.getHeaderSize() > 0) {
      Set<Entry<String, String>> headerEntries = headers.getObject().entrySet();
      try {
        Iterator<Entry<String, String>> iterator = headerEntries.iterator();
        while (iterator.hasNext()) {
          Map.Entry<String, String> entry = iterator
              .next();
          String key = entry.getKey();
          String value = entry.getValue();
          try {
            httpRequest.addHeader(key, value);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
  }

  /**
   * Same header rules as addHeadersToPost, applied to a GET request.
   */
  private void addHeadersToGet(SBHttpHeader headers, HttpGet httpRequest) {
    httpRequest.addHeader("Connection", "keep-alive");
    if (headers != null && headers.getHeaderSize() > 0) {
      Set<Entry<String, String>> headerEntries = headers.getObject().entrySet();
      try {
        Iterator<Entry<String, String>> iterator = headerEntries.iterator();
        while (iterator.hasNext()) {
          Map.Entry<String, String> entry = iterator.next();
          String key = entry.getKey();
          String value = entry.getValue();
          try {
            httpRequest.addHeader(key, value);

          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Stores the raw text after "max-age=" up to the first comma. For "no-cache, max-age=3600,
   * must-revalidate", indexOf gives 10, adding 8 gives 18, and the substring "3600,
   * must-revalidate" is cut at the comma to "3600". Both branches add the prefix length, so a
   * match at 0 also starts at 8. The value isn't trimmed or parsed into a number. With no
   * Cache-Control header the max-age stays untouched, and a header without max-age sets it to "".
   */
  private void parseCacheControl(HttpResponse response, SBHttpResult result) {
    if (response != null && result != null) {
      Header cacheHeader = response.getFirstHeader("Cache-Control");
      if (cacheHeader != null) {
        String cacheControl = cacheHeader.getValue();
        if (!TextUtils.isEmpty(cacheControl) && cacheControl.contains("max-age")) {
          int position = cacheControl.indexOf("max-age=");
          if (position == 0) {
            position = "max-age=".length();
          } else {
            position += "max-age=".length();
          }
          String temp = cacheControl.substring(position);
          if (temp.contains(",")) {
            temp = temp.substring(0, temp.indexOf(","));
          }
          result.setCacheMaxAge(temp);
        } else {
          result.setCacheMaxAge("");
        }
      }
    }
  }

  public SBHttpResult ConnectMultipart(Context context, int method, String url,
      SBHttpHeader headers, HttpEntity entity, int request_value, int timeout, String boundary) {

    DefaultHttpClient client = new DefaultHttpClient();

    SBHttpResult result = null;

    try {
      switch (method) {
        case HTTP_POST_METHOD:
          if (url.contains("https://")) {
            result = postEntityPlain(client, url, headers, entity, request_value, timeout);
          } else {
            result = postEntity(client, url, headers, entity, request_value, timeout);
          }
          break;
        default:

      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }

  /**
   * Same dispatch as ConnectMultipart, except HTTPS URLs call postEntityWithSsl with the caller's
   * isUniversalAuthenticated flag.
   */
  public SBHttpResult ConnectMultipartEx(Context context, int method, String url,
      SBHttpHeader headers, HttpEntity entity, int request_value, int timeout, String boundary,
      boolean isUniversalAuthenticated) {

    DefaultHttpClient client = new DefaultHttpClient();

    SBHttpResult result = null;

    try {
      switch (method) {
        case HTTP_POST_METHOD:
          if (url.contains("https://")) {
            result = postEntityWithSsl(client, url, headers, entity, request_value, timeout,
                isUniversalAuthenticated);
          } else {
            result = postEntity(client, url, headers, entity, request_value, timeout);
          }
          break;
        default:

      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }

  /**
   * Posts a caller-built HttpEntity over the base client as is, so its content type and length
   * come from that entity rather than being set here. The response handling matches
   * postStringPlain.
   */
  private SBHttpResult postEntity(DefaultHttpClient httpClient, String url, SBHttpHeader headers,
      HttpEntity entity, int request_value, int timeout) {
    SBHttpResult result = new SBHttpResult();

    httpClient.setKeepAliveStrategy(new MultipartPostKeepAlive(this));

    httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(timeout));
    httpClient.getParams()
        .setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, new Integer(timeout));
    httpClient.getParams().setParameter("http.connection-manager.timeout", new Long(timeout));
    httpClient.getParams().setParameter(CoreConnectionPNames.TCP_NODELAY, true);

    HttpPost httpRequest = new HttpPost(url);

    try {
      addHeadersToPost(headers, httpRequest);
    } catch (Exception e) {
      result = createErrorResult(e);
      e.printStackTrace();
      shutdownClient(httpClient);
      return result;
    }

    httpRequest.setEntity(entity);

    HttpResponse httpResponse = null;
    try {
      httpResponse = httpClient.execute(httpRequest);
    } catch (ClientProtocolException e) {
      result = createErrorResult(e);
      e.printStackTrace();
      shutdownClient(httpClient);
      return result;
    } catch (IOException e) {
      result = createErrorResult(e);
      e.printStackTrace();
      shutdownClient(httpClient);
      return result;
    }

    HttpEntity resEntity = httpResponse.getEntity();
    result.setRequestValue(request_value);
    result.setStatusCode(httpResponse.getStatusLine().getStatusCode());
    if (resEntity != null) {
      try {
        InputStream responseStream = httpResponse.getEntity().getContent();
        Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
          responseStream = new GZIPInputStream(responseStream);
        }
        result.setInputStream(responseStream);
      } catch (IllegalStateException e) {
        try {
          httpResponse.getEntity().getContent().close();
        } catch (IllegalStateException e1) {
          e1.printStackTrace();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
        e.printStackTrace();
        result = createErrorResult(e);
        shutdownClient(httpClient);
        return result;
      } catch (IOException e) {
        try {
          httpResponse.getEntity().getContent().close();
        } catch (IllegalStateException e1) {
          e1.printStackTrace();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
        e.printStackTrace();
        result = createErrorResult(e);
        shutdownClient(httpClient);
      }

    }

    result.setHttpClient(httpClient);

    return result;
  }

  private SBHttpResult postEntityPlain(DefaultHttpClient httpClient, String url, SBHttpHeader headers,
      HttpEntity entity, int request_value, int timeout) {
    // Always passes false, so the HTTPS client comes from createHostnameTrustingClient.
    return postEntityWithSsl(httpClient, url, headers, entity, request_value, timeout, false);
  }

  /**
   * Mirrors postStringWithSsl but sends the caller's prebuilt entity. An IllegalArgumentException
   * from execute isn't caught in this method; it propagates to the ConnectMultipart catch, which
   * logs it and returns null.
   */
  private SBHttpResult postEntityWithSsl(DefaultHttpClient httpClient, String url, SBHttpHeader headers,
      HttpEntity entity, int request_value, int timeout, boolean isUniversalAuthenticated) {
    SBHttpResult result = new SBHttpResult();

    httpClient.setKeepAliveStrategy(new SslMultipartPostKeepAlive(this));

    httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(timeout));
    httpClient.getParams()
        .setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, new Integer(timeout));
    httpClient.getParams().setParameter("http.connection-manager.timeout", new Long(timeout));
    httpClient.getParams().setParameter(CoreConnectionPNames.TCP_NODELAY, true);

    HttpPost httpRequest = new HttpPost(url);

    DefaultHttpClient httpsClient = null;

    if (isUniversalAuthenticated) {
      httpsClient = (DefaultHttpClient) createSslClient(httpClient);
    } else {
      httpsClient = createHostnameTrustingClient(httpClient);
    }

    try {
      addHeadersToPost(headers, httpRequest);
    } catch (Exception e) {
      result = createErrorResult(e);
      shutdownClient(httpsClient);
      shutdownClient(httpClient);
      e.printStackTrace();
      return result;
    }

    // The entity is attached after the headers, so any content type it carries travels with the
    // entity rather than through the header map.
    httpRequest.setEntity(entity);

    HttpResponse httpResponse = null;
    try {
      httpResponse = httpsClient.execute(httpRequest);
    } catch (ClientProtocolException e) {
      result = createErrorResult(e);
      e.printStackTrace();
      shutdownClient(httpsClient);
      shutdownClient(httpClient);
      return result;
    } catch (IOException e) {
      result = createErrorResult(e);
      e.printStackTrace();
      shutdownClient(httpsClient);
      shutdownClient(httpClient);
      return result;
    }

    HttpEntity resEntity = httpResponse.getEntity();
    result.setRequestValue(request_value);
    result.setStatusCode(httpResponse.getStatusLine().getStatusCode());
    if (resEntity != null) {
      try {
        InputStream responseStream = httpResponse.getEntity().getContent();
        Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
          responseStream = new GZIPInputStream(responseStream);
        }
        result.setInputStream(responseStream);
      } catch (IllegalStateException e) {
        try {
          httpResponse.getEntity().getContent().close();
        } catch (IllegalStateException e1) {
          e1.printStackTrace();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
        result = createErrorResult(e);
        e.printStackTrace();
        shutdownClient(httpsClient);
        shutdownClient(httpClient);
        return result;
      } catch (IOException e) {
        try {
          httpResponse.getEntity().getContent().close();
        } catch (IllegalStateException e1) {
          e1.printStackTrace();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
        e.printStackTrace();
        result = createErrorResult(e);
        shutdownClient(httpsClient);
        shutdownClient(httpClient);
        return result;
      }

    }

    // Both clients are kept on the result so the caller can finish reading the stream before
    // shutting them down.
    result.setHttpClient(httpClient);
    result.setHttpsClient(httpsClient);

    return result;
  }
}
