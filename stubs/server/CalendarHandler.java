// Stand-in for the Google Calendar API v3, which is not reachable here; served on the LocalServer's port.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import static server.LocalServer.m;

/**
 * Local stand-in for the Google Calendar API v3 (not reachable here) that the app's
 * GoogleCalendarManager calls through the google-api-services-calendar client, on the LocalServer's
 * port; the client's root URL comes from "server.calendar" in config.properties. Two endpoints:
 * POST /calendar/v3/calendars/{calendarId}/events inserts the event sent (JSON, gzip as the client
 * sends it) and answers it with its new id; GET on the same path lists that calendar's events in the
 * order they were inserted (at most maxResults). Each request needs a bearer token (the sign-in
 * stand-in's token for the picked account): the calendars are kept per token, and "primary" is the
 * token's own calendar. No token gives the API's 401 error.
 */
final class CalendarHandler {

    private static final String PREFIX = "/calendar/v3/calendars/";

    /** token -> calendar id -> events, kept per run. */
    private final Map<String, Map<String, List<JsonObject>>> calendars = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    static void register(HttpServer http) {
        http.createContext("/calendar/v3/", new CalendarHandler()::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String[] parts = path.startsWith(PREFIX) ? path.substring(PREFIX.length()).split("/") : new String[0];
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
            LocalServer.sendJson(exchange, 401, error(401, "Login Required"));
        } else if (parts.length != 2 || !"events".equals(parts[1])) {
            LocalServer.sendJson(exchange, 404, error(404, "Not Found"));
        } else {
            List<JsonObject> events = calendars.computeIfAbsent(auth.substring(7), k -> new ConcurrentHashMap<>())
                    .computeIfAbsent(parts[0], k -> new CopyOnWriteArrayList<>());
            if ("POST".equals(exchange.getRequestMethod())) {
                InputStream in = exchange.getRequestBody();
                if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
                JsonElement sent = new JsonParser().parse(new String(DataSet.readAll(in), StandardCharsets.UTF_8));
                JsonObject event = sent.isJsonObject() ? sent.getAsJsonObject() : null;
                if (event == null || !event.has("start") || !event.has("end")) {
                    LocalServer.sendJson(exchange, 400, error(400, "Missing time"));
                    return;
                }
                event.addProperty("kind", "calendar#event");
                event.addProperty("id", "event" + ids.incrementAndGet());
                event.addProperty("status", "confirmed");
                events.add(event);
                LocalServer.sendJson(exchange, 200, event);
            } else {
                String max = query(exchange, "maxResults");
                int limit = max != null ? Integer.parseInt(max) : 250;
                JsonArray items = new JsonArray();
                for (JsonObject event : events) {
                    if (items.size() < limit) items.add(event);
                }
                LocalServer.sendJson(exchange, 200, m("kind", "calendar#events", "summary", parts[0], "items", items));
            }
        }
    }

    private static String query(HttpExchange exchange, String name) {
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return null;
    }

    private static Object error(int code, String message) {
        return m("error", m("code", code, "message", message));
    }
}
