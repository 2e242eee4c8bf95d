/*
 * Sends an HTTP POST with a JSON body on a background thread and hands the status code and
 * response text to an IHTMLListener. execute takes the URL first and then the body. onPreExecute
 * acquires a partial wake lock, doInBackground runs getHTML, and onPostExecute releases the lock
 * and reports. The worker and the UI callback share responseCode: it is 0 when no response arrives
 * or reading fails, and then the listener is not called.
 */
package com.dorbenor.internetcheckapp.integration.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import com.dorbenor.internetcheckapp.integration.utils.listener.IHTMLListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class PostTask extends AsyncTask<String, Integer, String> {
    private Context context;
    private PowerManager.WakeLock wakeLock;
    private IHTMLListener listener = null;
    /**
     * Set by getHTML; 0 means there is no status to report.
     */
    private int responseCode = 0;

    @SuppressWarnings("unused")
    private PostTask() {
    }

    public PostTask(Context c, IHTMLListener l) {
        context = c;
        listener = l;
    }

    public static class ShortUrl {
        public String kind;
        public String id;
        public String longUrl;
    }

    public static class LongUrl {
        public String longUrl;
    }


    @Override
    protected String doInBackground(String... sUrl) {

        String response = null;
        // Index 0 is read as the URL and index 1 as the request body.
        if (sUrl != null && sUrl.length > 0) {
            response = getHTML(sUrl[0], sUrl[1]);
        }

        return response;
    }

    protected void onPreExecute() {
        super.onPreExecute();

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        // Released in onPostExecute or onCancelled.
        wakeLock.acquire();
    }

    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }

    protected void onPostExecute(String buffer) {
        wakeLock.release();
        if (listener != null) {
            // A non-200 status still reaches the listener, with a null buffer, because getHTML
            // records the code before returning null.
            if (responseCode != 0) {
                listener.onHTMLResult(responseCode, buffer);
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // On a cancelled task onCancelled runs instead of onPostExecute, so this is the lock's
        // only release. The isHeld check avoids releasing a lock that is not held, which throws.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }


    public String getHTML(String urlString, String requestBody) {
        URL url;
        OutputStream output = null;
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        StringBuilder sb = new StringBuilder();

        try {
            url = new URL(urlString);

            urlConnection = (HttpURLConnection) url.openConnection();
            // Read timeout 10 s, connect timeout 15 s. A timeout before the status arrives ends in
            // the outer catch, returning null with responseCode still 0.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("POST");

            urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");

            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            // SEND
            OutputStream os = urlConnection.getOutputStream();
            // The body is written as UTF-8, matching the declared charset, and the writer is
            // closed before the response is requested.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(requestBody);
            writer.flush();
            writer.close();
            // END
            urlConnection.connect();
            responseCode = urlConnection.getResponseCode();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                urlConnection.getContentLength();
                in = urlConnection.getInputStream();

                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;

                try {
                    while ((line = reader.readLine()) != null) {
                        // Cancellation is checked once per line, so a cancelled task stops within
                        // one line and returns null.
                        if (isCancelled()) {
                            in.close();
                            return null;
                        }

                        // Each line gets a newline, so a non-empty result always ends with "\n"
                        // whatever the server sent.
                        sb.append(line + "\n");
                    }
                } catch (IOException e) {
                    // A read error discards the lines read so far, and no result is delivered.
                    e.printStackTrace();
                    responseCode = 0;
                    return null;
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return sb.toString();
    }
}
