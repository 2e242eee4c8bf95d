// Stand-in data set of the local server (LocalServer): the master tables and games of stubs/server/data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The data set of the local stand-in server (LocalServer): the master tables read from
 * stubs/server/data/master.sql (the same text the build turns into the app's master DB asset), with
 * the rows of the patches in games.json applied, and the rest of games.json (units with results,
 * news, venues ...). build/android.sh copies the data folder and the built .db to the class path
 * under server/data; when that copy is missing the files are read from stubs/server/data.
 */
final class DataSet {

    final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    final JsonObject games;
    /** Version and file name of the master DB the app ships (config.properties db.masterVer, db.fileName). */
    final String baseVer;
    final String dbFileName;

    DataSet() throws IOException {
        Properties config = new Properties();
        try (InputStream in = DataSet.class.getClassLoader().getResourceAsStream("config.properties")) {
            config.load(in);
        }
        baseVer = config.getProperty("db.masterVer");
        dbFileName = config.getProperty("db.fileName");
        parseSql(new String(read("master.sql"), StandardCharsets.UTF_8));
        games = new JsonParser().parse(new String(read("games.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement patch : games.getAsJsonArray("patches")) {
            apply(patch.getAsJsonObject(), "athleteList", "ATHLETE");
            apply(patch.getAsJsonObject(), "athleteDisciplineList", "ATHLETE_DISCIPLINE");
            apply(patch.getAsJsonObject(), "teamList", "TEAM");
        }
    }

    static byte[] read(String name) throws IOException {
        InputStream in = DataSet.class.getResourceAsStream("/server/data/" + name);
        if (in == null) {
            in = new FileInputStream(new File("stubs/server/data", name));
        }
        try (InputStream stream = in) {
            return readAll(stream);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** The newest master DB version: the last patch, else the shipped one. */
    String latestVer() {
        String ver = baseVer;
        for (JsonElement patch : games.getAsJsonArray("patches")) {
            String v = patch.getAsJsonObject().get("ver").getAsString();
            if (v.compareTo(ver) > 0) ver = v;
        }
        return ver;
    }

    /** Patch rows carry the Java field names of tb/*Table, which are the column names in lower case. */
    private void apply(JsonObject patch, String list, String table) {
        if (!patch.has(list)) return;
        for (JsonElement row : patch.getAsJsonArray(list)) {
            Map<String, String> values = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : row.getAsJsonObject().entrySet()) {
                values.put(e.getKey().toUpperCase(), e.getValue().getAsString());
            }
            tables.computeIfAbsent(table, k -> new ArrayList<>()).add(values);
        }
    }

    // --- master.sql: CREATE TABLE gives the column order, INSERT the rows; other statements are the build's only.

    private void parseSql(String sql) {
        sql = sql.replaceAll("(?m)^--.*$", "");
        Map<String, List<String>> columns = new HashMap<>();
        Matcher create = Pattern.compile("CREATE TABLE (\\w+)\\s*\\((.*?)\\);", Pattern.DOTALL).matcher(sql);
        while (create.find()) {
            List<String> names = new ArrayList<>();
            for (String col : create.group(2).split("PRIMARY KEY")[0].split(",")) {
                if (!col.trim().isEmpty()) names.add(col.trim().split("\\s+")[0]);
            }
            columns.put(create.group(1), names);
        }
        Matcher insert = Pattern.compile("INSERT INTO (\\w+)\\s*(\\(([^)]*)\\))?\\s*VALUES").matcher(sql);
        int from = 0;
        while (insert.find(from)) {
            String table = insert.group(1);
            List<String> names = insert.group(3) != null
                    ? Arrays.asList(insert.group(3).replace(" ", "").split(",")) : columns.get(table);
            List<Map<String, String>> rows = tables.computeIfAbsent(table, k -> new ArrayList<>());
            int i = insert.end();
            List<String> values = null;
            StringBuilder token = new StringBuilder();
            boolean quoted = false;
            for (; i < sql.length(); i++) {
                char c = sql.charAt(i);
                if (quoted) {
                    if (c == '\'' && i + 1 < sql.length() && sql.charAt(i + 1) == '\'') {
                        token.append('\'');
                        i++;
                    } else if (c == '\'') {
                        quoted = false;
                    } else {
                        token.append(c);
                    }
                } else if (c == '\'') {
                    quoted = true;
                } else if (c == '(') {
                    values = new ArrayList<>();
                    token.setLength(0);
                } else if (c == ',' && values != null || c == ')') {
                    String v = token.toString().trim();
                    values.add("NULL".equals(v) ? null : v);
                    token.setLength(0);
                    if (c == ')') {
                        Map<String, String> row = new LinkedHashMap<>();
                        for (int k = 0; k < names.size(); k++) row.put(names.get(k), values.get(k));
                        rows.add(row);
                        values = null;
                    }
                } else if (c == ';') {
                    break;
                } else if (values != null) {
                    token.append(c);
                }
            }
            from = i;
        }
    }

    // --- look-ups

    List<Map<String, String>> rows(String table, String... keyValues) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : tables.getOrDefault(table, new ArrayList<>())) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                match &= keyValues[i + 1].equals(row.get(keyValues[i]));
            }
            if (match) found.add(row);
        }
        return found;
    }

    Map<String, String> row(String table, String... keyValues) {
        List<Map<String, String>> found = rows(table, keyValues);
        return found.isEmpty() ? new HashMap<>() : found.get(0);
    }

    /** A description column in the language prefix (ENG, FRA, POR, SPA), falling back to English. */
    static String desc(Map<String, String> row, String lang, String column) {
        String v = row.get(lang + "_" + column);
        return v != null ? v : row.get("ENG_" + column);
    }

    JsonArray array(String name) {
        return games.getAsJsonArray(name);
    }
}
