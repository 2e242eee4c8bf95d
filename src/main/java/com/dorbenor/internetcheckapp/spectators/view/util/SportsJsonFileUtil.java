/*
 * Reads a JSON text from a stream and returns the strings held in one of two top-level arrays,
 * chosen by a boolean flag. A single lazily created instance keeps the last parsed list and the
 * flag that produced it, and later calls reuse that list. The stream is decoded as UTF-8 and its
 * lines are joined without separators. The result is then parsed with Gson and the selected array
 * is copied into a list.
 */
package com.dorbenor.internetcheckapp.spectators.view.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class SportsJsonFileUtil {

    private final Gson gson;
    private static final Charset charset = Charset.forName("UTF-8");
    /**
     * Null until the first extraction, after which it always holds a list, possibly empty.
     */
    private List<String> contentCache = null;
    private boolean cachedFlag;

    private static SportsJsonFileUtil instance;

    public static SportsJsonFileUtil getInstance() {
        if (instance == null) {
            instance = new SportsJsonFileUtil();
        }
        return instance;
    }

    private SportsJsonFileUtil() {
        gson = new Gson();
    }

    public List<String> extractContent(InputStream stream, boolean isOgFiled) {
        // A new stream is read only when nothing is cached or the flag differs from the one last
        // used. Otherwise the stream argument is ignored, and the same list instance is returned
        // to every caller.
        if (contentCache == null || isOgFiled != this.cachedFlag) {
            String jsonContent = readContent(stream);
            contentCache = parseEntries(jsonContent, isOgFiled);
            this.cachedFlag = isOgFiled;
        }
        return contentCache;
    }

    private String readContent(InputStream stream) {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset));
        final StringBuilder builder = new StringBuilder();
        String line;
        try {
            // readLine drops line terminators, so the lines are concatenated directly. On an
            // IOException the text read so far is still returned.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            SBDebugLog.e("FILE UTIL",
                    "File content does not extracted");
        }
        return builder.toString();
    }

    private List<String> parseEntries(String jsonContent, boolean toExtractOgContent) {
        List<String> entries = new ArrayList<>();
        // true selects the "OG2016" array, and false selects "PG2016".
        final String fieldName = toExtractOgContent ? "OG2016" : "PG2016";
        // Empty or null text yields an empty list rather than a parse error. That empty list is
        // still cached by extractContent.
        if (isNonEmpty(jsonContent)) {
            JsonObject obj = (JsonObject) new JsonParser().parse(jsonContent);
            JsonArray jsonArray = obj.getAsJsonArray(fieldName);
            // Raw ArrayList target: JSON string elements come back as Java strings.
            entries.addAll(gson.fromJson(jsonArray, ArrayList.class));
        }
        return entries;
    }

    private boolean isNonEmpty(String jsonContent) {
        return jsonContent != null && !jsonContent.isEmpty();
    }
}
