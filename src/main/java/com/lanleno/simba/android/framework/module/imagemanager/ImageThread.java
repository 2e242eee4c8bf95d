/*
 * A worker thread takes image requests from its ImageManager until the queue is empty, and serves
 * each one from the disk cache when it can. Otherwise it downloads the image over HTTP into a
 * temporary cache file and renames that file into place once it is fully written. When the manager
 * reports a URL as already being fetched, the request is parked with the manager instead. When the
 * first download ends, each parked request is completed or failed from the same cache entry.
 * cancel() may be called from another thread: it sets a volatile flag that is checked between
 * steps and shuts down the live client's connections.
 */
package com.lanleno.simba.android.framework.module.imagemanager;

import android.graphics.Bitmap;

import com.dorbenor.internetcheckapp.integration.R;
import com.lanleno.simba.android.framework.networks.http.SBSSLSocketFactory;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ImageThread extends Thread {
	private final ImageManager imageManager;
	/**
	 * Written under the lock but also read directly in download and writeStreamToFile, which the
	 * volatile keyword permits.
	 */
	private volatile boolean canceled;
	private ImageRequest currentRequest;
	private HttpPost httpPost;
	/**
	 * Set just before execute so cancel() can shut down its connections; cleared by
	 * shutdownClient.
	 */
	private volatile HttpClient httpClient;

	ImageThread(ImageManager imageManager) {
		this.imageManager = imageManager;
	}

	public boolean isCanceled() {
		synchronized (this) {
			return canceled;
		}
	}

	/**
	 * A request bound to a view stays valid only while the view's tag holds a request with the
	 * same URL, so a view reused for another image makes the older request stale; a request
	 * without a view is valid only when it asks for the image alone.
	 */
	public boolean isValid(ImageRequest request) {
		if (request == null) {
			return false;
		} else if (request.imageView != null) {
			ImageRequest tag = (ImageRequest) request.imageView.getTag(R.id.image_request_tag);
			if (tag != null) {
				if (request.strURL != null && request.strURL.equals(tag.strURL)) {
					return true;
				}
			}
		} else if (request.strURL != null && request.isOnlyImage) {
			return true;
		}
		return false;
	}

	/**
	 * The flag is set first, then the client is shut down so that a download blocked in execute or
	 * read fails and the loops see the flag.
	 */
	public void cancel() {
		synchronized (this) {
			canceled = true;
		}
		HttpClient liveClient = httpClient;
		if (liveClient != null) {
			if (httpPost != null) {
				httpPost.abort();
			}
			liveClient.getConnectionManager().shutdown();
		}
	}

	@Override
	public void run() {
		synchronized (this) {
			canceled = false;
		}

		try {
			// Short pause before the first poll; an interrupt is ignored.
			Thread.sleep(100);
		} catch (Exception e) {
		}

		while (true) {
			// A null poll means the queue is empty and ends the thread.
			ImageRequest request = imageManager.pollRequest();
			if (request == null) break;

			if (!isValid(request)) {
				SBDebugLog.d("###########", "INVALID CHECK1: " + request.strURL);
				continue;
			}

			currentRequest = request;
			Bitmap cacheImage = null;
			if (request.isIgnoreCache == false) {
				cacheImage = CacheManager.readFromCache(request);
			}
			if (null != cacheImage) {
				request.setBitmap(cacheImage);
				imageManager.onDownloadComplete(request);
			} else {
				if (isCanceled()) {
					continue;
				}
				// Checked again after the cache miss because the view may have been given another
				// URL in the meantime.
				if (!isValid(request)) {
					SBDebugLog.d("###########", "INVALID CHECK2: " + request.strURL);
					continue;
				}
				download(request);
			}
		}

		imageManager.removeThread(this);
	}

	/**
	 * Returns true on success, when the request is handed to a download already in progress, or
	 * after a caught exception has been reported; it returns false on other failures and on
	 * cancel, and the listener callbacks carry the outcome.
	 */
	private boolean download(ImageRequest request) {
		if (request == null)
			return false;
		boolean isSuccess = false;
		// Holds the (space-encoded) URL that is written back to the request when done
		String strRealUrl = request.strURL;

		// Another download of this URL is running, so the request waits to be finished along with
		// it.
		if (imageManager.IsProcessing(request)) {
			imageManager.addImageRequest(request);
			isSuccess = true;
		} else {
			imageManager.setFirstImageRequest(request);

			try {
				URL url = new URL(request.strURL);
				String strPath = url.getPath();

				if (strPath != null && strPath.contains(" ")) {
					String strpaths = strPath.replace(" ", "%20");
					strRealUrl = url.getProtocol() + "://" + url.getAuthority() + strpaths
							+ (url.getQuery() != null ? "?" + url.getQuery() : "");
				} else {
					strRealUrl = request.strURL;
				}

				HttpGet req = new HttpGet(strRealUrl);
				HttpClient client = new DefaultHttpClient();

				if (req == null || client == null) {
					imageManager.onDownloadFail(request);
					return false;
				}
				if (canceled) {
					return false;
				}

				HttpParams params = client.getParams();
				// 30 second connect and read timeouts.
				HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
				HttpConnectionParams.setSoTimeout(params, 30 * 1000);

				if (strRealUrl.contains("https://")) {
					client = toHttpsClient(client);
				}
				httpClient = client;
				HttpResponse resp = client.execute(req);

				InputStream is = null;
				int serverContentLength = -1;
				if (resp != null) {
					int statusCode = resp.getStatusLine().getStatusCode();
					// Only a 302 is followed: the first Location header replaces request.strURL
					// and download recurses with a new client, then this frame's finally sets
					// request.strURL back to its own strRealUrl.
					if (302 == statusCode) { // 302 REDIRECTION
						Header[] responseHeaders = resp.getHeaders("Location");
						if (responseHeaders != null && responseHeaders.length > 0) {
							String redirectionUrl = responseHeaders[0].getValue();
							if (redirectionUrl != null) {
								SBDebugLog.d("#########", " REDIRECTION : " + request.strURL
										+ " location " + redirectionUrl);
								request.strURL = redirectionUrl;
								shutdownClient();
								return download(request);
							}
						}
					}
					HttpEntity entity = resp.getEntity();
					// A stream is opened only for a 200 with a body; any other status falls
					// through to onDownloadFail.
					if (entity != null && statusCode == HttpStatus.SC_OK) {
						is = new BufferedInputStream(entity.getContent());
						serverContentLength = (int) entity.getContentLength();
						// An unknown length (-1) or 0 is treated as 0, so no length check is made
						// when writing.
						if (serverContentLength <= 0) {
							serverContentLength = 0;
						}
					}
				}

				if (is == null) {
					imageManager.onDownloadFail(request);
					return false;
				}

				if (canceled) {
					return false;
				}

				// The image is written to a temp file and renamed only after saveStream reports a
				// complete write, so a partial download never appears under the final cache name.
				File cacheFile = CacheManager.cachedTempFile(request.strURL, request);
				if (cacheFile != null) {
					CacheManager.checkToCache(serverContentLength);
					boolean resultStream = saveStream(is, serverContentLength, cacheFile) == 1;
					if (resultStream) {
						if (cacheFile.exists()) {
							cacheFile.renameTo(CacheManager.cachedFile(request.strURL, request));
						}
					}
				}
				is.close();

				if (canceled) {
					// On cancel the parked list is fetched, but none of its requests gets a
					// callback.
					if (imageManager.IsProcessing(request)) {
						imageManager.getImageRequestList(request.strURL);
					}
					return false;
				}

				// Success is judged by reading the cache back, so a failed write or rename shows
				// up here as a null bitmap.
				Bitmap cacheImage = CacheManager.readFromCache(request);
				if (cacheImage != null) {
					request.setBitmap(cacheImage);
					if (imageManager.IsProcessing(request)) {
						List<ImageRequest> requestlist = imageManager
								.getImageRequestList(request.strURL);
						if (requestlist != null) {
							for (Iterator<ImageRequest> i = requestlist.iterator(); i.hasNext();) {
								ImageRequest req1 = i.next();
								// Each parked request reads the cache through its own request.
								req1.setBitmap(CacheManager.readFromCache(req1));
								imageManager.onDownloadComplete(req1);
							}
						}
					}
					imageManager.onDownloadComplete(request);
					return true;
				} else {
					if (imageManager.IsProcessing(request)) {
						List<ImageRequest> requestlist = imageManager
								.getImageRequestList(request.strURL);
						if (requestlist != null) {
							for (Iterator<ImageRequest> i = requestlist.iterator(); i.hasNext();) {
								ImageRequest req1 = i.next();
								imageManager.onDownloadFail(req1);
							}
						}
					}
					imageManager.onDownloadFail(request);
					return false;
				}
			} catch (FileNotFoundException e) {
				isSuccess = true;
				e.printStackTrace();
				if (imageManager.IsProcessing(request)) {
					List<ImageRequest> requestlist = imageManager.getImageRequestList(request.strURL);
					if (requestlist != null) {
						for (Iterator<ImageRequest> i = requestlist.iterator(); i.hasNext();) {
							ImageRequest req1 = i.next();
							imageManager.onDownloadFail(req1);
						}
					}
				}
				imageManager.onDownloadFail(request);
			} catch (OutOfMemoryError e) {
				isSuccess = true;
				e.printStackTrace();
				if (imageManager.IsProcessing(request)) {
					List<ImageRequest> requestlist = imageManager.getImageRequestList(request.strURL);
					if (requestlist != null) {
						for (Iterator<ImageRequest> i = requestlist.iterator(); i.hasNext();) {
							ImageRequest req1 = i.next();
							// After a cancel, failure callbacks are withheld for parked requests
							// and for this one.
							if (canceled) {
								continue;
							}
							imageManager.onDownloadFail(req1);
						}
					}
				}
				if (!canceled) {
					imageManager.onDownloadFail(request);
				}
			} catch (Exception e) {
				isSuccess = true;
				e.printStackTrace();
				if (imageManager.IsProcessing(request)) {
					List<ImageRequest> requestlist = imageManager.getImageRequestList(request.strURL);
					if (requestlist != null) {
						for (Iterator<ImageRequest> i = requestlist.iterator(); i.hasNext();) {
							ImageRequest req1 = i.next();
							if (canceled) {
								continue;
							}
							imageManager.onDownloadFail(req1);
						}
					}
				}
				if (!canceled) {
					imageManager.onDownloadFail(request);
				}
			} finally {
				// Runs on every path, including early returns and the redirect return: it restores
				// the encoded URL, removes the request from the manager and releases the client.
				request.strURL = strRealUrl;
				imageManager.deleteImageRequest(request);
				shutdownClient();
			}
		}
		return isSuccess;
	}

	private void shutdownClient() {
		if (httpClient != null) {
			httpClient.getConnectionManager().shutdown();
			httpClient = null;
		}
	}

	/**
	 * The format comes from the path's last dot plus up to three characters, lowercased:
	 * "a/pic.JPG" gives ".jpg" and JPEG at quality 90, ".png" gives PNG, and any other suffix such
	 * as ".gif" compresses nothing and returns an empty array.
	 */
	public byte[] bitmapToBytes(Bitmap image, String path) {
		String extension = "png";
		String tmpStr = path;
		int dotPos = tmpStr.lastIndexOf(".");

		if (0 <= dotPos) {
			extension = tmpStr.substring(dotPos, Math.min(dotPos + 4, tmpStr.length())).toLowerCase();
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		if (extension.equals(".jpg")) {
			image.compress(Bitmap.CompressFormat.JPEG, 90, baos);
		} else if (extension.equals(".png")) {
			image.compress(Bitmap.CompressFormat.PNG, 100, baos);
		}
		return baos.toByteArray();
	}

	/**
	 * Returns 1 for a complete write and -1 for any failure, in which case the temp file is
	 * deleted.
	 */
	private int saveStream(InputStream is, long length, File cacheFile) {
		boolean errorOccurred = false;
		try {
			if (!writeStreamToFile(is, length, cacheFile)) {
				errorOccurred = true;
			}
			if (!errorOccurred) {
				return 1;
			} else {
				return -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (cacheFile != null) {
				cacheFile.delete();
			}
			return -1;
		} finally {
			if (errorOccurred) {
				if (cacheFile != null) {
					cacheFile.delete();
				}
			}
		}
	}

	/**
	 * Copies in 1 KB chunks until the stream ends or the thread is canceled, and closes both
	 * streams itself.
	 */
	private boolean writeStreamToFile(InputStream is, long length, File file) {
		FileOutputStream fos = null;
		try {

			int len = 0;
			byte[] data = new byte[1024];
			long readLength = 0;
			fos = new FileOutputStream(file);

			while (true) {
				len = is.read(data);
				if (len == -1 || canceled) {
					fos.flush();
					fos.close();
					break;
				}

				readLength += len;
				fos.write(data, 0, len);
			}
			SBDebugLog.d("ImageThread", "cacheFile : " + file.getName() + "    :::: Read total length:::"
					+ readLength);

			// A length of 0 or -1 means the size is unknown, so only a cancel fails; otherwise the
			// bytes read must match exactly, e.g. a header of 5000 with 4096 read returns false.
			if (length == 0 || length == -1) {
				if (canceled) {
					return false;
				}
				return true;

			} else {
				if (length != readLength) {
					return false;
				} else {
					if (canceled) {
						return false;
					}
					return true;
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return false;
		} finally {

			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}

	}

	/**
	 * Registers https on port 443 in the existing client's scheme registry, using a default TLS
	 * context with the project socket factory and browser-compatible hostname checks, then builds
	 * a new client on the same connection manager and params; any exception returns null.
	 */
	private HttpClient toHttpsClient(HttpClient client) {
		HttpClient httpsClient = null;
		try {
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(null, null, null);
			SSLSocketFactory ssf = new SBSSLSocketFactory(ctx);
			ssf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			ClientConnectionManager ccm = client.getConnectionManager();
			SchemeRegistry sr = ccm.getSchemeRegistry();
			sr.register(new Scheme("https", ssf, 443));
			httpsClient = new DefaultHttpClient(ccm, client.getParams());
		} catch (Exception e) {
		}
		return httpsClient;
	}
}
