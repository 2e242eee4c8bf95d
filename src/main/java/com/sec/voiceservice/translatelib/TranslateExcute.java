/*
 * Posts one text as JSON to the URL given at construction, using Apache HttpClient, and turns the
 * JSON reply into a string array. translate resets the shared error field, builds the headers and
 * the {"source_text": ...} body, reads the response body, and passes it to parseResponse.
 * parseResponse fills the text and language slots and may set error. Whatever error is set by the
 * end of translate has its code placed in result[2]. Each call creates its own client and shuts it
 * down on the normal path.
 */
package com.sec.voiceservice.translatelib;

import android.os.StrictMode;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslateExcute extends Constants {

    /**
     * Failure of the current translate call; set to null at its start, and written both by
     * translate's status and exception handling and by parseResponse.
     */
    private TransErrors error = null;
    private String token = null;
    private String url = null;
    /**
     * Device model captured once per instance and used as the first part of the User-Agent header.
     */
    private final String userAgent = TransDesciption.DESC_MODEL.getValue();

    /**
     * url is the complete POST target; token is only logged as masked or "null", and briefly
     * assigned before the body is decoded.
     */
    TranslateExcute(String token, String url) {
        this.token = token;
        this.url = url;
    }

    /**
     * For a translation, returns [0] the text and [1] the part of "language" before "/", leaving
     * [2] for translate. For a detection, the array is replaced by one language per entry, so its
     * length follows the server's reply.
     */
    private String[] parseResponse(String json_text, boolean is_detected) {
        String[] result = new String[3];

        try {
            JSONObject jsonobject = new JSONObject(json_text);

            // getString throws JSONException when a key is absent, which lands in the catch below
            // as ERROR_Json unless an error was already set.
            String rmsg = jsonobject.getString("rmsg");

            if (rmsg != null && rmsg.equals("Success")) {
                if (!is_detected) {
                    String trans_source_text = jsonobject.getString("source_text");

                    String trans_target_text = jsonobject.getString("target_text");
                    String result_lang_array = jsonobject.getString("language");
                    // "en/ko".split("/")[0] gives "en".
                    String result_lang = result_lang_array.split("/")[0];

                    Log.e("TransLib", "[result_lang: " + result_lang_array + "]");

                    // An empty target_text falls back to the source text, so the caller still
                    // receives readable text.
                    if (trans_target_text != null) {
                        if (trans_target_text.equals("")) {
                            result[0] = trans_source_text;
                        } else {
                            result[0] = trans_target_text;
                        }
                    }

                    result[1] = result_lang;

                    int trans_source_text_len = trans_source_text.length();
                    int trans_target_text_len = trans_target_text.length();
                    // Texts longer than one character are logged in two halves; for length 5 the
                    // halves are substring(0, 2) and substring(2).
                    if (trans_source_text_len > 1) {
                        Log.e("TransLib", "Source first: " + trans_source_text.substring(0, (trans_source_text_len / 2)));
                        Log.e("TransLib", "Source second: " + trans_source_text.substring((trans_source_text_len / 2)) + "\n");
                    }

                    if (trans_target_text_len > 1) {
                        Log.e("TransLib", "Target first: " + trans_target_text.substring(0, (trans_target_text_len / 2)));
                        Log.e("TransLib", "Target second: " + trans_target_text.substring((trans_target_text_len / 2)) + "\n");
                    }
                } else {
                    // getString returns the detections array as JSON text, which is parsed again
                    // as a JSONArray.
                    String not_processed = jsonobject.getString("detections");
                    JSONArray dds = new JSONArray(not_processed);
                    result = new String[dds.length()];
                    for (int i = 0; i < dds.length(); i++) {
                        result[i] = dds.getJSONObject(i).getString("language");
                        Log.e("TransLib", result[i]);
                    }
                }

            } else {
                Log.e("TransLib", "[rmsg: " + rmsg + "]");

                String rcode = jsonobject.getString("rcode");
                // rcode 19008 maps to ERROR_BadToken and 19031 to ERROR_Language; any other code
                // maps to ERROR_Server.
                if (rcode != null && rcode.equals("19008")) {
                    Log.e("TransLib", "Bad access token - rcode: " + rcode);
                    error = TransErrors.ERROR_BadToken;
                } else if (rcode != null && rcode.equals("19031")) {
                    Log.e("TransLib", "The selected language is not supported");
                    error = TransErrors.ERROR_Language;
                    // Takes the part of rmsg before the first "/" and drops its first character:
                    // "Xab/cd" gives "ab", which is returned as the language with empty text.
                    String l = rmsg.split("/")[0];
                    if (l != null) {
                        l = l.substring(1);
                    }
                    result[0] = "";
                    result[1] = l;
                } else {
                    error = TransErrors.ERROR_Server;
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
            Log.e("TransLib", "JSONException:" + je.getMessage());
            // Recorded only if no error is set yet, so a server error already chosen by translate
            // from the HTTP status is kept.
            if (error == null) error = TransErrors.ERROR_Json;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TransLib", "Exception:" + e.getMessage());
            if (error == null) error = TransErrors.ERROR_Exception;
        }
        return result;
    }

    /**
     * Returns [0] text, [1] language and [2] an error code, which stays null on success; null or
     * empty input returns two empty strings and makes no request.
     */
    public final String[] translate(String sTans, boolean is_detected) {
        String[] result = new String[3];

        HttpClient class_client = new DefaultHttpClient();

        error = null;

        if (sTans == null || sTans.equals("")) {
            Log.e("TransLib", "Text is null");
            result[0] = "";
            result[1] = "";
        } else {

            // Replaces the calling thread's whole StrictMode policy with one that permits network
            // access, so the blocking request can run on any thread; the change stays in effect
            // after the call.
            StrictMode.ThreadPolicy policy =
                    new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
            StrictMode.setThreadPolicy(policy);

            String json_text = "";
            final List<NameValuePair> headerPairs = new ArrayList<NameValuePair>();
            // For example, model "M1" and display "B2" give "M1; B2; Translate=4.0.05".
            String UseAgent = userAgent + "; " + android.os.Build.DISPLAY + "; Translate=4.0.05";
            int UseAgentLen = UseAgent.length();
            // The user agent must stay below 512 characters
            if (UseAgentLen >= 512) {
                // error was reset above, so it is always null here and becomes ERROR_Exception;
                // the method returns before any request is made.
                Log.e("TransLib", "UserAgent: " + UseAgent);
                if (error == null)
                    error = TransErrors.ERROR_Exception;

                result[0] = "";
                result[1] = "";
                result[2] = error.getCode();
                return result;
            } else {
                headerPairs.add(new BasicNameValuePair("User-Agent", UseAgent));
                // Accept and Content-Type both use DESC_AUTH_QUERY_ACCEPT_TEMP, so both headers
                // say "application/json".
                headerPairs.add(new BasicNameValuePair("Accept", TransDesciption.DESC_AUTH_QUERY_ACCEPT_TEMP
                        .getValue()));
                headerPairs.add(new BasicNameValuePair("Content-Type",
                        TransDesciption.DESC_AUTH_QUERY_ACCEPT_TEMP.getValue()));
            }
            try {

                HttpPost class_post = new HttpPost(url);

                for (NameValuePair nvp : headerPairs) {
                    class_post.addHeader(nvp.getName(), nvp.getValue());
                }

                // JSONObject escapes quotes and control characters in the text while building the
                // body.
                JSONObject jsonobjet = new JSONObject();
                jsonobjet.put("source_text", sTans);

                byte[] buffer = toUtf8Bytes(jsonobjet.toString());

                ByteArrayInputStream instream = new ByteArrayInputStream(buffer);

                // The entity length is the UTF-8 byte count, not the character count; "é" is 1
                // character but 2 bytes.
                class_post.setEntity(new InputStreamEntity(instream, (long) buffer.length));

                Log.e("TransLib", "Token: " + (token == null ? "null" : "***"));

                final HttpParams httpParams = class_client.getParams();
                // Allows 10 seconds to connect and 30 seconds between received packets.
                HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                HttpConnectionParams.setSoTimeout(httpParams, 30000);

				int txtLen = sTans.length();
				String sTmp = null;
				// The log shows the first four characters only for texts longer than five
				// characters; "hello!" logs "hell", and shorter texts log "null".
				if (txtLen > 5) sTmp = sTans.substring(0, 4);
                Log.i("TransLib", "TransExecute start! - " + sTmp);

                HttpResponse class_response = class_client.execute(class_post);

                Log.i("TransLib", "TransExecute end! - " + sTmp);

                Log.e("TransLib", class_response.getStatusLine().toString());

                int responseCode = class_response.getStatusLine().getStatusCode();
                Log.w("TransLib", "responseCode: " + responseCode);

                HttpEntity httpEntity = class_response.getEntity();

                if (httpEntity != null) {

                    InputStream jsonIs = httpEntity.getContent();

                    if (responseCode == HttpStatus.SC_OK) {

                        int read = 0;
                        // The buffer holds the content length, but at least 2048, plus 4. An
                        // unknown length (-1) gives 2052 bytes, and the loop reads until end of
                        // stream whatever the size.
                        long size = httpEntity.getContentLength();
                        Log.i("TransLib", "streamSize: " + size);
                        if (size < 2048) {
                            size = 2048;
                        }
                        byte[] tempBuff = new byte[(int) size + 4];
                        ByteArrayOutputStream out = new ByteArrayOutputStream();

                        while ((read = jsonIs.read(tempBuff, 0, tempBuff.length)) != -1) {
                            out.write(tempBuff, 0, read);
                        }
                        out.flush();

                        byte[] outArray = out.toByteArray();
                        try {
                            // If decoding fails, the method returns at once with ERROR_BadToken's
                            // code, so the stream and client are closed here because the shared
                            // cleanup below is skipped.
                            json_text = token;
                            json_text = bytesToString(outArray);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("TransLib", "Exception:" + e.getMessage());
                            error = TransErrors.ERROR_BadToken;
                            result[2] = error.getCode();
                            jsonIs.close();
                            class_client.getConnectionManager().shutdown();
                            return result;
                        }
                    } else {
                        // Bodies of non-200 replies are read as text, with each line ending in
                        // "\n".
                        json_text = readStream(jsonIs);
                    }

                    Log.e("TransLib", json_text);

                    // Statuses 400, 404, 408, 500 and 502 mark a server error, but the body is
                    // still parsed, and a failed rmsg in it can replace this error.
                    if (responseCode == HttpStatus.SC_BAD_REQUEST || responseCode == HttpStatus.SC_NOT_FOUND || responseCode == HttpStatus.SC_REQUEST_TIMEOUT || responseCode == HttpStatus.SC_INTERNAL_SERVER_ERROR || responseCode == HttpStatus.SC_BAD_GATEWAY) {
                        // 400 Bad Request
                        // 404 Page Not Found
                        // 500 Internal Server Error
                        // 502 Bad Gateway
                        Log.e("TransLib", json_text);
                        error = TransErrors.ERROR_Server;
                    }

                    // An empty body is treated as a general failure and not parsed.
                    if (!json_text.equals("")) {
                        result = parseResponse(json_text, is_detected);
                    } else {
                        Log.e("TransLib", "json_text is null : " + jsonIs);
                        error = TransErrors.ERROR_Exception;
                    }
                    jsonIs.close();
                } else {
                    Log.e("TransLib", "Entity is null");
                    if (error == null)
                        error = TransErrors.ERROR_Exception;
                }
            } catch (ClientProtocolException ce) {
                ce.printStackTrace();
                Log.e("TransLib", "ClientProtocolException:" + ce.getMessage());
                if (error == null) error = TransErrors.ERROR_Protocol;

            } catch (IOException ie) {
                ie.printStackTrace();
                String h = Translate.serverUrl.replace("http://", "").replace("/", "");
                String msg = ie.getMessage() == null ? "" : ie.getMessage();
                Log.e("TransLib", "IOException:" + msg.replace(h, ""));
                // Connection failures and timeouts become ERROR_Server and an unresolved host
                // becomes ERROR_Network, overriding any earlier error; any other I/O failure
                // becomes ERROR_IO only if no error is set.
                if (msg.matches(".*Connection to http.*")) {
                    error = TransErrors.ERROR_Server;
                } else if (msg.matches(".*timed out.*")) {
                    error = TransErrors.ERROR_Server;
                } else if (msg.matches(".*Unable to resolve host.*")) {
                    error = TransErrors.ERROR_Network;
                } else if (error == null) {
                    error = TransErrors.ERROR_IO;
                }

            } catch (JSONException je) {
                je.printStackTrace();
                Log.e("TransLib", "JSONException:" + je.getMessage());
                if (error == null) {
                    error = TransErrors.ERROR_Json;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TransLib", "Exception:" + e.getMessage());
                if (error == null) {
                    error = TransErrors.ERROR_Exception;
                }

            }

            // Reached after a request on every path except the early decode-failure return, which
            // shuts the client down itself.
            class_client.getConnectionManager().shutdown();

            // The code of the chosen error goes into result[2] alongside any partial text and
            // language.
            if (error != null) {
                Log.e("TransLib", "ThreadException: " + error.getMessage());
                result[2] = error.getCode();
            }
        }
        return result;
    }

}
