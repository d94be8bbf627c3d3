/*
 * Stand-in for the chayns API server, which can't be had here (tests and example only): serves the
 * locations and users of a JSON data file and keeps saved push settings in memory.
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class ChaynsStubServer {

    private final JsonObject locations;
    private final JsonObject users;
    // Saved push settings by "locationId/deviceToken"
    private final Map<String, JsonElement> pushSettings = new HashMap<>();
    private final HttpServer server;

    public ChaynsStubServer(int _port, String _dataFile) throws IOException {
        JsonObject data;
        try (FileReader reader = new FileReader(_dataFile)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        locations = data.getAsJsonObject("locations");
        users = data.getAsJsonObject("users");
        server = HttpServer.create(new InetSocketAddress("localhost", _port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange _exchange) throws IOException {
        JsonObject ret;
        try {
            ret = answer(_exchange);
        } catch (Exception ex) {
            ret = error(400, "Bad request: " + ex);
        }
        byte[] body = ret.toString().getBytes(StandardCharsets.UTF_8);
        _exchange.sendResponseHeaders(ret.get("statusCode").getAsInt(), body.length);
        try (OutputStream out = _exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(HttpExchange _exchange) throws Exception {
        String[] path = _exchange.getRequestURI().getPath().split("/");
        if (path.length != 4 || !locations.has(path[2]))
            return error(404, "Unknown location or path: " + _exchange.getRequestURI().getPath());
        String locationId = path[2];
        JsonObject location = locations.getAsJsonObject(locationId);

        String userAgent = String.valueOf(_exchange.getRequestHeaders().getFirst("User-Agent"));
        String udid = userAgent.substring(userAgent.lastIndexOf(' ') + 1);
        if (!md5(udid + "-" + locationId).equals(_exchange.getRequestHeaders().getFirst("X-Api-Key")))
            return error(403, "Wrong X-Api-Key");

        JsonObject ret = new JsonObject();
        ret.addProperty("statusCode", 200);
        switch (path[3]) {
            case "Settings":
                ret.add("locationSettings", location.get("settings"));
                String query = "&" + _exchange.getRequestURI().getQuery();
                int at = query.indexOf("&deviceToken=");
                if (at >= 0)
                    ret.add("pushSettings", pushSettings.get(locationId + "/" + query.substring(at + 13).split("&")[0]));
                return ret;
            case "PushSettings":
                JsonObject request = new JsonParser().parse(new InputStreamReader(_exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (!request.has("deviceToken"))
                    return error(400, "deviceToken is missing");
                pushSettings.put(locationId + "/" + request.get("deviceToken").getAsString(), request.get("pushSettings"));
                ret.add("pushSettings", request.get("pushSettings"));
                return ret;
            case "Tapps":
                ret.add("tapps", location.get("tapps"));
                return ret;
            case "User":
                String authorization = String.valueOf(_exchange.getRequestHeaders().getFirst("Authorization"));
                String token = authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
                if (!users.has(token))
                    return error(401, "No valid access token");
                for (Map.Entry<String, JsonElement> field : users.getAsJsonObject(token).entrySet())
                    ret.add(field.getKey(), field.getValue());
                return ret;
            default:
                return error(404, "Unknown path: " + path[3]);
        }
    }

    private static String md5(String _text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(_text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static JsonObject error(int _statusCode, String _message) {
        JsonObject ret = new JsonObject();
        ret.addProperty("statusCode", _statusCode);
        ret.addProperty("message", _message);
        return ret;
    }
}
