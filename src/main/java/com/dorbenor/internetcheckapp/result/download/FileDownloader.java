/*
 * Downloads one HTTP response body, either to a file or into memory, and reports progress,
 * completion and failure through optional listeners. It runs inside HttpRequest.run, which sets
 * statusCode and then calls onResponse. onResponse sends failures to the network-error listener.
 * For status 200 it streams the body with onResponseFile when a target file was given, or with
 * onResponseBytes otherwise. Listeners are plain fields, so set them before the task starts;
 * callbacks fire on the thread that runs the task.
 */
package com.dorbenor.internetcheckapp.result.download;

import android.content.Context;

import com.dorbenor.internetcheckapp.result.download.consts.NetErrorType;
import com.dorbenor.internetcheckapp.result.download.consts.NetworkError;
import com.dorbenor.internetcheckapp.result.download.listeners.OnFileDownloadedBytesListener;
import com.dorbenor.internetcheckapp.result.download.listeners.OnFileDownloadedListener;
import com.dorbenor.internetcheckapp.result.download.listeners.OnFileDownloadingListener;
import com.dorbenor.internetcheckapp.result.download.listeners.OnNetworkErrorListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.ByteArrayBuffer;

public class FileDownloader extends HttpRequest {

    public static final String TAG = FileDownloader.class.getSimpleName();
    OnFileDownloadedListener fileDownloadedListener = null;
    OnFileDownloadingListener fileDownloadingListener = null;
    OnFileDownloadedBytesListener fileBytesListener = null;
    OnNetworkErrorListener networkErrorListener = null;
    /**
     * A null target selects the in-memory path in onResponse.
     */
    File targetFile = null;
    /**
     * Each read fills this 262144-byte (256 KiB) chunk, reused for every read. BUFFER_UNIT_SIZE is
     * only the starting capacity of the in-memory ByteArrayBuffer, which grows as bytes are
     * appended.
     */
    public static final int BUFFER_SIZE = 262144;
    public static final int BUFFER_UNIT_SIZE = 1024;

    public FileDownloader(Context context, String reqUrl, File targetFile) {
        this.context = context;
        this.reqUrl = reqUrl;
        this.targetFile = targetFile;
    }

    public FileDownloader(Context context, String reqUrl, File targetFile,
        OnFileDownloadedListener listener) {
        this.context = context;
        this.reqUrl = reqUrl;
        this.targetFile = targetFile;
        fileDownloadedListener = listener;
    }

    public void setOnFileDownloadedListener(OnFileDownloadedListener listener) {
        fileDownloadedListener = listener;
    }

    public void setOnFileDownloadingListener(OnFileDownloadingListener listener) {
        fileDownloadingListener = listener;
    }

    public void setOnFileDownloadedBytesListener(OnFileDownloadedBytesListener listener) {
        fileBytesListener = listener;
    }

    public void setOnNetworkErrorListener(OnNetworkErrorListener listener) {
        networkErrorListener = listener;
    }

    @Override
    protected void onResponse(HttpResponse response, Exception e) {

        // A transport failure is reported only while isCancel is false, so errors after cancel()
        // has run are silent. The code slot of the error is 0.
        if (e != null) {
            if (!isCancel) {
                NetworkError error = new NetworkError(e.getMessage(), NetErrorType.NET_ERROR
                    .getType(), 0);
                error.setException(e);
                if (networkErrorListener != null) {
                    networkErrorListener.onError(error);
                }
            }
        } else if (statusCode != 200) {
            // Any status other than 200, including other 2xx codes, becomes an HTTP_ERROR carrying
            // that status, and no body is read.
            NetworkError error = new NetworkError("HTTP statusCode: " + statusCode,
                NetErrorType.HTTP_ERROR.getType(), statusCode);
            error.setException(e);
            if (networkErrorListener != null) {
                networkErrorListener.onError(error);
            }
        } else {
            if (targetFile == null) {
                onResponseBytes(response);
            } else {
                onResponseFile(response);
            }
        }
    }

    /**
     * Streams the body to targetFile and calls the progress listener after every chunk with the
     * bytes so far and the Content-Length total. If the Content-Length header is missing
     * (headers[0] is out of range) or not a number, the generic catch reports a NET_ERROR. The
     * completion listener fires only on an exact byte match. With Content-Length 1000, reading
     * 1000 bytes calls onFileDownloaded; a stream ending at 900 bytes calls no listener at all.
     */
    protected void onResponseFile(HttpResponse response) {
        InputStream input = null;
        BufferedOutputStream bos = null;
        try {
            HttpEntity entity = response.getEntity();
            Header[] headers = response.getHeaders("Content-Length");
            // The length is parsed as an int, so a Content-Length of 2 GiB or more throws here and
            // is reported as a NET_ERROR.
            int totalSize = Integer.parseInt(headers[0].getValue());
            if (entity == null) {
                return;
            }
            input = entity.getContent();
            byte[] buffer = new byte[BUFFER_SIZE];
            bos = new BufferedOutputStream(new FileOutputStream(targetFile));
            int readSize = 0;
            int sumFileSize = 0;
            // read returns -1 at end of stream, which ends the loop; a return of 0 would also end
            // it.
            do {
                readSize = input.read(buffer);
                if (readSize > 0) {
                    bos.write(buffer, 0, readSize);
                    sumFileSize += readSize;
                    if (fileDownloadingListener != null) {
                        fileDownloadingListener.onFileDownloading(sumFileSize, totalSize);
                    }
                }
            } while (readSize > 0);

            if (bos != null) {
                // The stream is flushed before the callback so that the file holds every byte when
                // the listener opens it.
                bos.flush();
            }
            if (fileDownloadedListener != null && totalSize == sumFileSize) {
                fileDownloadedListener.onFileDownloaded(targetFile);
            }

        } catch (IOException e) {
            NetworkError error = new NetworkError(e.getMessage(), NetErrorType.NET_ERROR.getType
                (), 0);
            error.setException(e);
            if (networkErrorListener != null) {
                networkErrorListener.onError(error);
            }
            e.printStackTrace();
        } catch (Exception e) {
            NetworkError error = new NetworkError(e.getMessage(), NetErrorType.NET_ERROR.getType
                (), 0);
            error.setException(e);
            if (networkErrorListener != null) {
                networkErrorListener.onError(error);
            }
            e.printStackTrace();
        } finally {
            // The output is closed before the input. Each close is skipped when its stream is
            // null, and an IOException from closing is only logged.
            closeStream(bos);
            closeStream(input);
        }
    }

    /**
     * Uses the same read loop and exact-length rule as onResponseFile, but collects the body in
     * memory and passes the whole array to fileBytesListener. The full body must fit in memory
     * alongside the 256 KiB read buffer.
     */
    protected void onResponseBytes(HttpResponse response) {
        InputStream input = null;
        try {
            HttpEntity entity = response.getEntity();
            Header[] headers = response.getHeaders("Content-Length");
            int totalSize = Integer.parseInt(headers[0].getValue());
            if (entity == null) {
                return;
            }
            input = entity.getContent();
            byte[] buffer = new byte[BUFFER_SIZE];
            ByteArrayBuffer baf = new ByteArrayBuffer(BUFFER_UNIT_SIZE);

            int readSize = 0;
            int sumFileSize = 0;
            do {
                readSize = input.read(buffer);
                if (readSize > 0) {
                    baf.append(buffer, 0, readSize);
                    sumFileSize += readSize;
                    if (fileDownloadingListener != null) {
                        fileDownloadingListener.onFileDownloading(sumFileSize, totalSize);
                    }
                }
            } while (readSize > 0);
            if (fileBytesListener != null && totalSize == sumFileSize) {
                fileBytesListener.onFileDownloaded(baf.toByteArray());
            }

        } catch (IOException e) {
            NetworkError error = new NetworkError(e.getMessage(), NetErrorType.NET_ERROR.getType
                (), 0);
            error.setException(e);
            if (networkErrorListener != null) {
                networkErrorListener.onError(error);
            }
            e.printStackTrace();
        } catch (Exception e) {
            NetworkError error = new NetworkError(e.getMessage(), NetErrorType.NET_ERROR.getType
                (), 0);
            error.setException(e);
            if (networkErrorListener != null) {
                networkErrorListener.onError(error);
            }
            e.printStackTrace();
        } finally {
            closeStream(input);
        }
    }
}
