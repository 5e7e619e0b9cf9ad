/*
 * Stand-in for the app's backend (not reachable here): the in-memory data of stubs/server.
 * Collections of JSON objects loaded from stubs/server/data.json, plus sessions, verification
 * codes, uploaded files and chat messages.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

class Store {

    /** Every collection of data.json (users, shops, products, ...) and those made at run time. */
    final JsonObject db;
    /** token -> user id */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** account identifier (mail or country code + number, digits only) -> last code sent; shared by all servers */
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** uploaded file path -> bytes */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private long nextId = 1000;

    Store(String baseUrl) throws Exception {
        String text = readData();
        db = JsonParser.parseString(text.replace("$BASE/", baseUrl)).getAsJsonObject();
    }

    /** data.json from -Dadnur.stubData, stubs/server/data.json (from the project root) or the class path. */
    private static String readData() throws Exception {
        String given = System.getProperty("adnur.stubData");
        for (String candidate : new String[]{given, "stubs/server/data.json", "../stubs/server/data.json"}) {
            if (candidate != null) {
                Path path = Paths.get(candidate);
                if (Files.isRegularFile(path)) {
                    return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
                }
            }
        }
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/data.json")) {
            if (in == null) {
                throw new IllegalStateException("stubs/server/data.json not found");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    String newCode(String account) {
        String code = String.format("%04d", random.nextInt(10000)); // the app takes 4-digit codes
        codes.put(account, code);
        return code;
    }

    JsonArray list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    List<JsonObject> all(String name, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject find(String name, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    JsonObject byId(String name, String id) {
        return find(name, "id", id);
    }

    void add(String name, JsonObject o) {
        list(name).add(o);
    }

    void remove(String name, JsonObject o) {
        list(name).remove(o);
    }

    /** A user's own list of strings (favourites, follows, footprints, keywords), kept on the user. */
    static JsonArray userList(JsonObject user, String name) {
        if (!user.has(name) || !user.get(name).isJsonArray()) {
            user.add(name, new JsonArray());
        }
        return user.getAsJsonArray(name);
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
