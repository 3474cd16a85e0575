/*
 * Stand-in for the search service, which can't be had here: a small HTTP server on the JDK's
 * HttpServer for ExportResultsReader's tests and tries. It is no copy of the real service.
 *
 * Start: java -cp <org.json jar> stubs/SearchServiceStub.java <port> <data file>
 * The data file is a JSON object of entries per path: {"/services/datamodel/model": [{...}, ...]}.
 * It listens on 127.0.0.1 and answers, from the data:
 *   GET <path>?offset=O&count=C      {"entry": [the entries O to O+C]} (C 0 or absent: all)
 *   GET <path>/export?...            CSV: a header of every entry's flattened field names
 *                                    (nested keys joined with "_"), then one row an entry
 * Any other path: 404.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchServiceStub {
    public static void main(String[] args) throws IOException {
        JSONObject data = new JSONObject(Files.readString(Paths.get(args[1])));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
        System.out.println("search service stub listening on 127.0.0.1:" + args[0]);
    }

    private static void answer(HttpExchange exchange, JSONObject data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        boolean export = path.endsWith("/export");
        JSONArray entries = data.optJSONArray(export ? path.substring(0, path.length() - "/export".length()) : path);
        String body;
        if (entries == null) {
            send(exchange, 404, "{\"messages\": [{\"type\": \"ERROR\", \"text\": \"Not Found\"}]}");
            return;
        } else if (export) {
            body = csv(entries);
        } else {
            int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
            int count = Integer.parseInt(query.getOrDefault("count", "0"));
            JSONArray page = new JSONArray();
            for (int i = offset; i < entries.length() && (count <= 0 || i < offset + count); i++) {
                page.put(entries.get(i));
            }
            body = new JSONObject().put("entry", page).toString();
        }
        send(exchange, 200, body);
    }

    private static void flatten(String prefix, JSONObject entry, Map<String, String> row) {
        for (String key : entry.keySet()) {
            Object value = entry.get(key);
            if (value instanceof JSONObject) {
                flatten(prefix + key + "_", (JSONObject) value, row);
            } else {
                row.put(prefix + key, value == JSONObject.NULL ? "" : value.toString());
            }
        }
    }

    private static String csv(JSONArray entries) {
        List<Map<String, String>> rows = new ArrayList<>();
        Map<String, Boolean> header = new LinkedHashMap<>();
        for (int i = 0; i < entries.length(); i++) {
            Map<String, String> row = new LinkedHashMap<>();
            flatten("", entries.getJSONObject(i), row);
            row.keySet().forEach(name -> header.put(name, true));
            rows.add(row);
        }
        StringBuilder text = new StringBuilder(String.join(",", header.keySet())).append('\n');
        for (Map<String, String> row : rows) {
            List<String> cells = new ArrayList<>();
            for (String name : header.keySet()) {
                cells.add('"' + row.getOrDefault(name, "").replace("\"", "\"\"") + '"');
            }
            text.append(String.join(",", cells)).append('\n');
        }
        return text.toString();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
