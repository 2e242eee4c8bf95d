/*
 * Downloads the body of an HTTP URL as text off the main thread and hands the HTTP status and text
 * to an IHTMLListener. execute takes the URL as its first argument; getHTML records the status
 * code in a field on the worker thread, and onPostExecute reads it to decide whether the listener
 * is called. The Context given to the constructor is needed in onPreExecute to obtain the wake
 * lock.
 */
package com.dorbenor.internetcheckapp.integration.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import com.dorbenor.internetcheckapp.integration.utils.listener.IHTMLListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the text at a URL in the background. A partial wake lock is held from onPreExecute until
 * onPostExecute or onCancelled.
 */
public class HTMLTask extends AsyncTask<String, Integer, String> {

    private IHTMLListener listener = null;
    private PowerManager.WakeLock wakeLock;
    /**
     * Stays 0 when no response was received, such as for a malformed URL or connection error,
     * which suppresses the listener callback.
     */
    private int responseCode = 0;
    private Context context;

    private HTMLTask() {

    }

    public HTMLTask(Context ctx, IHTMLListener listener) {
        this.context = ctx;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... input) {
        // Only the first URL is used; with no argument the result is null and, responseCode still
        // being 0, the listener is skipped.
        if (input != null && input.length > 0) {
            return getHTML(input[0]);
        } else {
            return null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());

        wakeLock.acquire();
    }

    @Override
    protected void onCancelled(String result) {
        super.onCancelled(result);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String result) {
        wakeLock.release();
        // A non-200 status still reaches the listener, paired with a null result.
        if (listener != null && responseCode != 0) {
            listener.onHTMLResult(responseCode, result);
        }

    }

    /**
     * Returns the response text with every line ending normalised to '\n', including after the
     * last line, or null for a non-200 status, any exception, a read error or cancellation
     * mid-read. Decoding uses the platform default charset.
     */
    public String getHTML(String param) {
        String result = null;

        final URL url;
        HttpURLConnection conn = null;

        final StringBuilder builder = new StringBuilder();
        OutputStream fos = null;
        InputStream is = null;

        try {
            url = new URL(param);
            conn = (HttpURLConnection) url.openConnection();

            conn.connect();

            responseCode = conn.getResponseCode();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                conn.getContentLength();
                is = conn.getInputStream();

                final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String oneLine;
                try {
                    while ((oneLine = reader.readLine()) != null) {
                        // Checking isCancelled per line lets cancel() stop a long download;
                        // onCancelled then releases the wake lock in place of onPostExecute.
                        if (isCancelled()) {
                            is.close();
                            return null;
                        }
                        builder.append(oneLine + "\n");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                return result;
            }
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }

                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }

            if (conn != null) {
                conn.disconnect();
            }
        }
        result = builder.toString();
        return result;
    }

}
