/*
 * Holds the service endpoints, path fragments and header values in one enum, plus static UTF-8 and
 * Base64 helpers that subclasses such as TranslateExcute use to build request bodies and read
 * replies. The byte, string and Base64 helpers log a failure and rethrow it as a plain Exception
 * that carries only the original message. readStream instead logs its errors and returns whatever
 * text it read before failing.
 */
package com.sec.voiceservice.translatelib;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Constants {
    private static String LOG_TAG = "TransLib";

    private int port;
    private String text;
    private int retryCount;
    private int timeout;
    private boolean enabled;
    private int limit;
    private int maxLength;

    /**
     * Each constant wraps one string read through getValue: base URLs, path fragments ending in
     * "?" or "option=" so that query text can be appended, and header values; DESC_MODEL takes the
     * device model when the enum is initialised.
     */
    public static enum TransDesciption {
        DESC_DA_SERVER("https://account-api.example/"),
        DESC_DA_SERVER_STG("https://account-api-test.example/"),

        DESC_AUTH_SERVER("https://gateway-main.example/"),
        DESC_AUTH_SERVER_CHINA("https://gateway-region.example/"),

        DESC_AUTH_SERVER_STG("http://gateway-main-test.example/"),
        DESC_AUTH_SERVER_CHINA_STG("https://gateway-region-test.example/"),

        DESC_AUTH_SERVER_AUTHORIZATION(""),
        DESC_AUTH_SERVER_AUTHORIZATION_STG("http://token-test.example/"),

        DESC_DA_GET_REFRESHTOKEN("dp/v1/user"),
        DESC_STP_GETUSER("stp/v1/getuserinfo?"),
        DESC_STP_TRAN("stp/v1/text/translate?option="),
        DESC_STP_LANG("stp/v1/text/languages?"),
        DESC_STP_DETECT("stp/v1/text/detect?option="),
        DESC_KEY("KEY_PLACEHOLDER"),
        DESC_MODEL(android.os.Build.MODEL),
        DESC_FILEPATH("/.translator.dat"),
        DESC_AUTH_QUERY_ACCEPT_TEMP("application/json"),
        DESC_AUTH_QUERY_ACCEPT("application/json;text/xml"),
        DESC_AUTH_QUERY_TYPE("application/json;charset=UTF-8"),

        DESC_QUERY_ACCEPT("application/octet-stream, application/json"),
        DESC_QUERY_TYPE("application/octet-stream");

		private String value;

        private TransDesciption(String value) {this.value = value;}
        protected final String getValue(){return value;}
    }

    /**
     * Reads the stream line by line and ends every line with "\n", so "a\r\nb" becomes "a\nb\n".
     * The stream is closed in finally even after a read error, and the text read so far is
     * returned.
     */
    protected static String readStream(InputStream inputStream) {
        BufferedReader buffer = null;
        try {
            buffer = new BufferedReader(new InputStreamReader(inputStream, "UTF8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();
        String line;
        try {
            while ((line = buffer.readLine()) != null) {
                builder.append(line + "\n");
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
        return builder.toString();
    }

    /**
     * Decodes the bytes as UTF-8; malformed sequences are replaced rather than thrown, so the
     * catch only handles charset lookup failures.
     */
    protected static String bytesToString(byte[] buffer) throws Exception {
        String string = null;
        try {
            string = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Callers see only a plain Exception with the message, not the original exception
            // type.
            throw new Exception(e.getMessage()); // Rethrow
        }
        return string;

    }

    /**
     * Encodes as UTF-8; a null str raises inside the try and reaches the caller as a plain
     * Exception.
     */
    protected static byte[] toUtf8Bytes(String str) throws Exception {
        byte[] data = null;
        try {
            data = str.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
        return data;
    }

    /**
     * Decodes Base64 input with NO_WRAP and reads the bytes as UTF-8; input that is not valid
     * Base64 makes Base64.decode throw, and that is rethrown here.
     */
    protected static String decodeBase64(String answer) throws Exception {
        String data = null;
        try {
            byte[] utf8 = Base64.decode(answer, Base64.NO_WRAP);
            data = new String(utf8, "UTF-8");
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage()); // Rethrow
        }
        return data;
    }
}
