// Stand-in for the app's servers (accounts, notify, version/update, solar terms, Google sync request and the
// note sync of the SyncML library stand-in in stubs/com/funambol): one HTTP server on 127.0.0.1 with its data
// in memory. The app reaches it through the http.proxyHost/http.proxyPort system properties, so requests arrive
// with absolute URLs and are routed by path alone.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {
    private static final String UPDATE_URL = "http://mapi.calendar-service.example/download/planner.apk";
    /** Minutes the notify poll waits before asking again. */
    private static final int POLL_MINUTES = 60;

    /** A user; the password is kept plain, the app sends its md5. */
    private static class User {
        long id;
        long calendarId;
        String name;
        String password;
        String email;
        String uuid = UUID.randomUUID().toString();
        String calendarName = "待办";
        /** Notes by server id. */
        final Map<String, Note> notes = new HashMap<String, Note>();
        /** Per client (device id): the client's key of each note it knows, to the server id. */
        final Map<String, Map<String, String>> clients = new HashMap<String, Map<String, String>>();
        /** When a note last changed. */
        long notesChanged;
    }

    /** A note's bytes (null once deleted), when and by which client it last changed. */
    private static class Note {
        byte[] data;
        long time;
        String device;
    }

    private final Map<Long, User> users = new HashMap<Long, User>();
    private final Map<String, String> widgetVersions = new HashMap<String, String>();
    private long lastId;
    private long lastTime;
    private String appVersion;
    private String appDescription = "";
    private long appVersionTime;
    private long widgetVersionTime;
    private long solarTermsTime;
    private String solarTerms = "[]";
    private byte[] updateFile = new byte[0];
    private HttpServer server;

    /** A server started on a free port. */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        stub.start(0);
        return stub;
    }

    /** Starts on this port of 127.0.0.1 (0 for a free one). */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The app version offered, and its description; null offers none (the client's own). */
    public synchronized void setAppVersion(String version, String description) {
        appVersion = version;
        appDescription = description;
        appVersionTime = tick();
    }

    /** The version offered for a widget type; null offers none. */
    public synchronized void setWidgetVersion(int type, String version) {
        widgetVersions.put(String.valueOf(type), version);
        widgetVersionTime = tick();
    }

    /** The solar-terms exception list, as JSON text. */
    public synchronized void setSolarTerms(String text) {
        solarTerms = text;
        solarTermsTime = tick();
    }

    /** The bytes of the update download. */
    public synchronized void setUpdateFile(byte[] bytes) {
        updateFile = bytes;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            User user = authorized(exchange);
            Object reply;
            switch (path) {
                case "/account/autoreg.do":
                    reply = autoreg();
                    break;
                case "/account/signup4clientV2.do":
                case "/account/check.do":
                    reply = login(params(body));
                    break;
                case "/account/m-register.do":
                    reply = register(user, params(body));
                    break;
                case "/account/modifyUser.do":
                    reply = modifyUser(params(body));
                    break;
                case "/q.do":
                    reply = user == null ? state("wrongpass") : poll(user, Long.parseLong(query.get("ts")));
                    break;
                case "/syncGoogleAsync.do":
                    reply = state("ok");
                    break;
                case "/version/check.do":
                    reply = new JSONObject().put("update", offers(appVersion, query.get("version")))
                            .put("desc", appDescription).put("url", UPDATE_URL);
                    break;
                case "/version/widget.do":
                    reply = new JSONObject().put("update",
                            offers(widgetVersions.get(query.get("type")), query.get("version")));
                    break;
                case "/solarterms.do":
                    reply = solarTerms;
                    break;
                case "/download/planner.apk":
                    reply = updateFile;
                    break;
                case "/sync/note.do":
                    if (user == null) {
                        send(exchange, 401, new byte[0]);
                        return;
                    }
                    reply = sync(user, new JSONObject(body));
                    break;
                default:
                    send(exchange, 404, new byte[0]);
                    return;
            }
            send(exchange, 200, reply instanceof byte[] ? (byte[]) reply
                    : reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, new byte[0]);
        }
    }

    /** A new guest with a generated name and password; the reply carries the plain password. */
    private JSONObject autoreg() throws JSONException {
        User user = new User();
        user.id = ++lastId;
        user.calendarId = ++lastId;
        user.name = "guest" + user.id;
        user.password = UUID.randomUUID().toString().substring(0, 8);
        users.put(user.id, user);
        return fields(user).put("username", user.name).put("password", user.password);
    }

    /** Login and account check by name and md5 password. */
    private JSONObject login(Map<String, String> form) throws JSONException {
        User user = byName(form.get("username"));
        if (user == null)
            return state("nouser");
        if (!md5(user.password).equals(form.get("password")))
            return state("wrongpass");
        return fields(user).put("username", user.name);
    }

    /** Registers the authorized guest under the name, plain password and email sent. */
    private JSONObject register(User guest, Map<String, String> form) throws JSONException {
        String name = form.get("username");
        String email = form.get("email");
        if (guest == null)
            return state("wrongpass");
        if (name.length() < 4)
            return state("invalid_username");
        User other = byName(name);
        if (other != null && other != guest)
            return state("exist_username");
        for (User user : users.values())
            if (user != guest && email.equals(user.email))
                return state("exist_email");
        guest.name = name;
        guest.password = form.get("password");
        guest.email = email;
        return state("ok");
    }

    /** Renames the user and, when a new one is sent, sets the password; the old one is sent md5 or plain. */
    private JSONObject modifyUser(Map<String, String> form) throws JSONException {
        User user = users.get(Long.parseLong(form.get("userid")));
        String old = form.get("oldpassword");
        if (user == null || !(user.password.equals(old) || md5(user.password).equals(old)))
            return state("wrongpass");
        User other = byName(form.get("username"));
        if (other != null && other != user)
            return state("exist");
        user.name = form.get("username");
        String password = form.get("newpassword");
        if (password != null && password.length() > 0)
            user.password = password;
        return state("ok");
    }

    /** What changed for the user after ts: its notes, the offered app or widget version, the solar terms. */
    private JSONObject poll(User user, long ts) throws JSONException {
        JSONArray updates = new JSONArray();
        if (user.notesChanged > ts)
            updates.put("note");
        if (appVersionTime > ts)
            updates.put("client_update");
        if (widgetVersionTime > ts)
            updates.put("widget_update");
        if (solarTermsTime > ts)
            updates.put("solar_terms_exception");
        return new JSONObject().put("w", POLL_MINUTES).put("t", tick()).put("u", updates);
    }

    /**
     * One sync exchange (see com.funambol.a.a.b): takes the client's maps of the items it added last time, applies
     * the items sent and answers each with a status, then returns what other clients changed after the client's
     * anchor, by the client's key where it has one, else as an Add by server id.
     */
    private JSONObject sync(User user, JSONObject request) throws JSONException {
        String device = request.getString("device");
        Map<String, String> keys = user.clients.computeIfAbsent(device, d -> new HashMap<String, String>());
        JSONObject maps = request.getJSONObject("maps");
        for (Iterator<String> it = maps.keys(); it.hasNext();) {
            String serverId = it.next();
            keys.put(maps.getString(serverId), serverId);
        }
        JSONArray items = request.getJSONArray("items");
        JSONArray statuses = new JSONArray();
        for (int n = 0; n < items.length(); n++) {
            JSONObject item = items.getJSONObject(n);
            String key = item.getString("key");
            String command = item.getString("cmd");
            String serverId = keys.get(key);
            Note note = serverId == null ? null : user.notes.get(serverId);
            int code = 200;
            if (command.equals("Delete")) {
                if (note != null)
                    change(user, note, device, null);
            } else {
                if (note == null) {
                    serverId = String.valueOf(++lastId);
                    keys.put(key, serverId);
                    note = new Note();
                    user.notes.put(serverId, note);
                    code = 201;
                }
                change(user, note, device, Base64.getDecoder().decode(item.getString("data")));
            }
            statuses.put(new JSONObject().put("key", key).put("cmd", command).put("code", code));
        }

        Map<String, String> clientKeys = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : keys.entrySet())
            clientKeys.put(entry.getValue(), entry.getKey());
        long anchor = request.getLong("anchor");
        JSONArray changes = new JSONArray();
        for (Map.Entry<String, Note> entry : user.notes.entrySet()) {
            Note note = entry.getValue();
            String key = clientKeys.get(entry.getKey());
            if (note.time <= anchor || device.equals(note.device) || (note.data == null && key == null))
                continue;
            JSONObject change = new JSONObject();
            if (note.data == null) {
                change.put("cmd", "Delete").put("key", key);
            } else {
                change.put("cmd", key == null ? "Add" : "Replace").put("key", key == null ? entry.getKey() : key)
                        .put("data", Base64.getEncoder().encodeToString(note.data));
            }
            changes.put(change);
        }
        return new JSONObject().put("status", statuses).put("items", changes).put("anchor", tick());
    }

    private void change(User user, Note note, String device, byte[] data) {
        note.data = data;
        note.device = device;
        note.time = tick();
        user.notesChanged = note.time;
    }

    private JSONObject fields(User user) throws JSONException {
        return state("ok").put("uuid", user.uuid).put("userid", user.id).put("calendarName", user.calendarName)
                .put("calendarID", user.calendarId);
    }

    private static JSONObject state(String state) throws JSONException {
        return new JSONObject().put("state", state);
    }

    /** An update when a version is offered and it is not the client's. */
    private static boolean offers(String offered, String version) {
        return offered != null && !offered.equals(version);
    }

    private User byName(String name) {
        for (User user : users.values())
            if (user.name.equals(name))
                return user;
        return null;
    }

    /** The user of a valid "Basic base64(userId:md5)" Authorization, else null. */
    private User authorized(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic "))
            return null;
        try {
            String[] credentials = new String(Base64.getDecoder().decode(header.substring(6)),
                    StandardCharsets.UTF_8).split(":", 2);
            User user = users.get(Long.parseLong(credentials[0]));
            return user != null && credentials.length == 2 && md5(user.password).equals(credentials[1]) ? user : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A time after every earlier one, so changes and anchors never share one. */
    private long tick() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<String, String>();
        if (encoded == null || encoded.isEmpty())
            return params;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
