// Stand-in for the translator library's translation service, which is not reachable here; served on the LocalServer's port.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.LocalServer.m;

/**
 * Local stand-in for the translation service that com.sec.voiceservice.translatelib.Translate
 * calls (not reachable here), on the LocalServer's port; Translate finds it through
 * "translate.server" in config.properties. Three endpoints:
 * POST /dp/v1/user registers a device and gives it a refresh token; GET /stp/v1/getuserinfo trades
 * a refresh token for an access token and the address of the translate server (this one, as the
 * request reached it); POST /stp/v1/text/translate translates {"source_text"} for
 * language=source/target. The translation looks each line and sentence up in the preset phrases
 * (src/main/assets/translate_result.xml, one column per language) and keeps what it does not know
 * as it is. Tokens are kept per run; an unknown token gets the service's error codes (49055 for a
 * refresh token, 19008 for an access token, 19031 for a language it does not know).
 */
final class TranslateHandler {

    private static final String[] COLUMNS = {"eng", "gbr", "fra", "esp", "por", "kor", "jpn", "chn", "ger", "ita", "rus"};
    private static final String[] LOCALES = {"en-US", "en-UK", "fr-FR", "es-ES", "pt-PT", "ko-KR", "ja-JP", "zh-CN", "de-DE", "it-IT", "ru-RU"};

    /** refresh token -> device id; access token -> device id. */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    /** Per column: phrase key (see key()) -> phrase row. */
    private final Map<String, Map<String, String[]>> phrases = new HashMap<>();

    static void register(HttpServer http) throws IOException {
        TranslateHandler handler = new TranslateHandler();
        http.createContext("/dp/v1/", handler::handle);
        http.createContext("/stp/v1/", handler::handle);
    }

    private TranslateHandler() throws IOException {
        for (String column : COLUMNS) phrases.put(column, new HashMap<>());
        File file = new File("src/main/assets/translate_result.xml");
        if (!file.exists()) return;
        String xml;
        try (InputStream in = new FileInputStream(file)) {
            xml = new String(DataSet.readAll(in), StandardCharsets.UTF_8);
        }
        Matcher row = Pattern.compile("<maincategory>(.*?)</maincategory>", Pattern.DOTALL).matcher(xml);
        while (row.find()) {
            String[] texts = new String[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                Matcher m = Pattern.compile("<" + COLUMNS[i] + ">(.*?)</" + COLUMNS[i] + ">", Pattern.DOTALL).matcher(row.group(1));
                texts[i] = m.find() ? m.group(1).trim() : null;
            }
            for (int i = 0; i < COLUMNS.length; i++) {
                if (texts[i] != null) phrases.get(COLUMNS[i]).put(key(texts[i]), texts);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> q = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String body = new String(DataSet.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        JsonObject posted = body.trim().startsWith("{") ? new JsonParser().parse(body).getAsJsonObject() : new JsonObject();
        String host = exchange.getRequestHeaders().getFirst("Host");
        Object reply;
        int status = 200;
        if (path.equals("/dp/v1/user") && "POST".equals(exchange.getRequestMethod())) {
            reply = registerDevice(posted, exchange.getRequestHeaders().getFirst("User-Agent"));
        } else if (path.equals("/stp/v1/getuserinfo")) {
            reply = userInfo(q, host != null ? host : "127.0.0.1");
        } else if (path.equals("/stp/v1/text/translate") && "POST".equals(exchange.getRequestMethod())) {
            reply = translate(q, posted);
        } else {
            status = 404;
            reply = m("rmsg", "Not found", "rcode", "404");
        }
        LocalServer.sendJson(exchange, status, reply);
    }

    /** The device id is the one sent, or else one made from the user agent and the IMSI. */
    private Object registerDevice(JsonObject posted, String userAgent) {
        String deviceId = str(posted, "device_id");
        if (deviceId == null || deviceId.length() < 17) {
            deviceId = "04" + sha1(userAgent + "/" + str(posted, "imsi"));
        }
        String refreshToken = "rt" + sha1("refresh/" + deviceId + "/" + System.nanoTime());
        refreshTokens.put(refreshToken, deviceId);
        return m("duid", deviceId, "refresh_token", refreshToken);
    }

    private Object userInfo(Map<String, String> q, String host) {
        String deviceId = refreshTokens.get(q.getOrDefault("refresh_token", ""));
        if (deviceId == null || !deviceId.equals(q.get("uid"))) {
            return m("rmsg", "Invalid refresh token", "rcode", "49055");
        }
        String accessToken = "at" + sha1("access/" + deviceId + "/" + System.nanoTime());
        accessTokens.put(accessToken, deviceId);
        Object address = new Object[]{m("address", host)};
        return m("rmsg", "Success", "access_token", accessToken, "uid", "u" + deviceId.substring(0, 16),
                "gld_region", m("primary", address, "secondary", address));
    }

    private Object translate(Map<String, String> q, JsonObject posted) {
        if (!accessTokens.containsKey(q.getOrDefault("access_token", ""))) {
            return m("rmsg", "Invalid access token", "rcode", "19008");
        }
        String language = q.getOrDefault("language", "");
        String[] pair = language.split("/");
        int source = pair.length == 2 ? indexOf(LOCALES, pair[0]) : -1;
        int target = pair.length == 2 ? indexOf(LOCALES, pair[1]) : -1;
        if (source < 0 || target < 0) {
            return m("rmsg", "[" + language + " is not supported", "rcode", "19031");
        }
        String text = str(posted, "source_text");
        if (text == null) {
            return m("rmsg", "source_text is missing", "rcode", "19001");
        }
        // Translate sends line ends as " --\n"; each line is translated on its own.
        StringBuilder out = new StringBuilder();
        for (String line : text.split("\n", -1)) {
            if (out.length() > 0) out.append('\n');
            String mark = line.endsWith(" --") ? " --" : "";
            out.append(translateLine(line.substring(0, line.length() - mark.length()), source, target)).append(mark);
        }
        return m("rmsg", "Success", "source_text", text, "target_text", out.toString(), "language", language);
    }

    /** The whole line if it is a known phrase, else sentence by sentence; unknown text stays. */
    private String translateLine(String line, int source, int target) {
        String whole = lookup(line, source, target);
        if (whole != null) return whole;
        StringBuilder out = new StringBuilder();
        Matcher sentence = Pattern.compile("[^.!?。？！]+[.!?。？！]*\\s*").matcher(line);
        int end = 0;
        while (sentence.find()) {
            String s = sentence.group();
            String found = lookup(s, source, target);
            out.append(found != null ? found + s.substring(s.trim().length() + s.indexOf(s.trim())) : s);
            end = sentence.end();
        }
        return out.append(line.substring(end)).toString();
    }

    /** A phrase's translation, with the closing marks of the text sent ("Hello." gives "Bonjour.") unless it has its own. */
    private String lookup(String text, int source, int target) {
        if (key(text).isEmpty()) return null;
        String[] row = phrases.get(COLUMNS[source]).get(key(text));
        if (row == null || row[target] == null) return null;
        Matcher close = Pattern.compile("[.!?。？！]+$").matcher(text.trim());
        return close.find() && !row[target].matches(".*[.!?。？！]") ? row[target] + close.group() : row[target];
    }

    /** Case, surrounding blanks and closing punctuation do not matter. */
    private static String key(String text) {
        return text.trim().replaceAll("[\\s.!?。？！]+$", "").toLowerCase(Locale.ROOT);
    }

    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) if (values[i].equalsIgnoreCase(value)) return i;
        return -1;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
