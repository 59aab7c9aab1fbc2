// Stand-in for the app's shop API server (the real one cannot be had): a small working server on
// 127.0.0.1 with in-memory data seeded from stubs/stubserver/seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The shop API server. Areas add their routes in {@code static void register(StubServer s)} with
 * {@link #get} / {@link #post}; a handler gets a {@link Req} and returns the envelope's data
 * (see {@link Handler}). Every envelope is BaseResponseBean's {code, message, data}: code "OK" on
 * success, a {@link Refusal}'s code and message otherwise; any path under /api/u/ without a valid
 * "Authorization: Bearer &lt;token&gt;" answers code "Unauthorized", message "请登录".
 * <p>
 * Data: one JSON file (system property "yswb.stub.seed", default stubs/stubserver/seed.json, relative
 * to the working directory) with a section per area, held as a JsonObject ({@link #data()}).
 * Sessions: {@link #login(String)} makes a token for a seeded user's mobile.
 */
public class StubServer {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static volatile StubServer current;

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Raw> files = new HashMap<>();
    private JsonObject data;
    private int fileSeq;

    private StubServer(int port) throws IOException {
        data = loadSeed();
        HomeApi.register(this);
        HomeMoreApi.register(this);
        CommonApi.register(this);
        OrderApi.register(this);
        CartApi.register(this);
        AddressApi.register(this);
        BillApi.register(this);
        ProduceApi.register(this);
        LoginApi.register(this);
        WebApi.register(this);
        UserApi.register(this);
        UserQaApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port, see {@link #port()}). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            current = s;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (current == this) current = null;
    }

    /** Reseeds the data from the file and forgets sessions and uploaded files. */
    public synchronized void reset() {
        data = loadSeed();
        sessions.clear();
        files.clear();
        fileSeq = 0;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value for the "yswb.server" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Runs standalone on the port of the "yswb.server" setting (default http://127.0.0.1:8910/). */
    public static void main(String[] args) {
        URI uri = URI.create(System.getProperty("yswb.server", "http://127.0.0.1:8910/"));
        StubServer s = start(uri.getPort() == -1 ? 80 : uri.getPort());
        System.out.println("stub server on " + s.baseUrl() + " (seed " + seedPath() + ")");
    }

    // ---------------------------------------------------------------- routes

    public void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    public void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        final int params;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = split(path);
            this.handler = handler;
            int n = 0;
            for (String s : segments) if (s.startsWith("{")) n++;
            this.params = n;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) return null;
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    found.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return found;
        }
    }

    /** "/a//b/" and "a/b" both give [a, b] (paths without the leading '/' resolve the same). */
    private static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }

    // ---------------------------------------------------------------- sessions

    /**
     * Starts a session for the user with this mobile (login number) and returns its token (for
     * the "Authorization: Bearer" header). Refuses when no user has the mobile.
     */
    public synchronized String login(String phone) {
        JsonObject user = find("users", "mobile", phone);
        if (user == null) throw new Refusal("该手机号未注册");
        return login(user);
    }

    /** Starts a session for this users row (also one without a mobile, e.g. a new WeChat/QQ account). */
    public synchronized String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, str(user, "userId"));
        return token;
    }

    /** Ends the session of this token. */
    public synchronized void logout(String token) {
        sessions.remove(token);
    }

    /** The users row of a session token, or null. */
    public synchronized JsonObject userOf(String token) {
        String userId = token == null ? null : sessions.get(token);
        return userId == null ? null : find("users", "userId", userId);
    }

    // ---------------------------------------------------------------- data

    /** Test hook: the running server's data (the seed file's sections, as changed since). */
    public static JsonObject data() {
        return current.data;
    }

    /** Test hook: the running server. */
    public static StubServer current() {
        return current;
    }

    /** A section of the data; a missing section is created empty. */
    public JsonArray rows(String section) {
        JsonElement e = data.get(section);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            data.add(section, e);
        }
        return e.getAsJsonArray();
    }

    /** The rows of a section as a list of objects (a copy of the list, not of the rows). */
    public List<JsonObject> list(String section) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows(section)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The rows of a section that belong to the user. */
    public List<JsonObject> mine(String section, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(section)) if (userId.equals(str(o, "userId"))) out.add(o);
        return out;
    }

    /** The first row of a section whose key equals value (compared as text), or null. */
    public JsonObject find(String section, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : rows(section)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(str(o, key))) return o;
        }
        return null;
    }

    /** One past the largest numeric key in a section (1 for an empty one). */
    public long nextId(String section, String key) {
        long max = 0;
        for (JsonElement e : rows(section)) max = Math.max(max, num(e.getAsJsonObject(), key));
        return max + 1;
    }

    private static String seedPath() {
        return System.getProperty("yswb.stub.seed", "stubs/stubserver/seed.json");
    }

    private static JsonObject loadSeed() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(seedPath())), StandardCharsets.UTF_8);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stub seed not readable: " + Paths.get(seedPath()).toAbsolutePath(), e);
        }
    }

    // ---------------------------------------------------------------- files

    /**
     * Keeps an uploaded file in memory and returns its relative URL ("upload/image/N.ext"), which
     * GET serves (the app resolves relative image paths against the server root).
     */
    public synchronized String storeFile(String filename, String contentType, byte[] bytes) {
        String ext = filename != null && filename.lastIndexOf('.') >= 0 ? filename.substring(filename.lastIndexOf('.')) : ".jpg";
        String path = "upload/image/" + (++fileSeq) + ext;
        files.put(path, new Raw(200, contentType != null ? contentType : "application/octet-stream", bytes));
        return path;
    }

    /** A stored file by its relative URL, or null. */
    public synchronized Raw file(String path) {
        return files.get(path);
    }

    // ---------------------------------------------------------------- helpers for areas

    /** Success with a message of its own (the app shows some success messages, e.g. in a toast). */
    public static class Ok {
        public final Object data;
        public final String message;

        public Ok(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    public static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    public static boolean bool(JsonObject o, String key, boolean def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsBoolean();
    }

    /** A deep copy (to answer a row without changing it). */
    public static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** The rows sorted by a numeric key, largest first (newest first for ids and times). */
    public static List<JsonObject> newestFirst(List<JsonObject> rows, String key) {
        rows.sort((a, b) -> Long.compare(num(b, key), num(a, key)));
        return rows;
    }

    /** True when text contains keyword, ignoring case; an empty keyword matches everything. */
    public static boolean contains(String text, String keyword) {
        return keyword == null || keyword.isEmpty()
                || (text != null && text.toLowerCase().contains(keyword.toLowerCase()));
    }

    /** "1,2, 3" as a list of trimmed non-empty values. */
    public static List<String> csv(String value) {
        List<String> out = new ArrayList<>();
        if (value != null) for (String s : value.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    /**
     * One page of rows with the paging fields the list beans read (OrderListBean, ProductListBean:
     * pageIndex, pageSize, pageArray, firstPage, lastPage, totalPage, totalRecord, startRowIndex,
     * endRowIndex, hasNextPage, hasPrePage, nextPage, prevPage, list). The page comes from "page"
     * or "pageIndex" (default 1), its size from "size" or "pageSize" (default 10).
     */
    public static JsonObject page(List<? extends JsonElement> rows, Req req) {
        int pageIndex = Math.max(1, req.intParam("page", req.intParam("pageIndex", 1)));
        int pageSize = Math.max(1, req.intParam("size", req.intParam("pageSize", 10)));
        int total = rows.size();
        int totalPage = Math.max(1, (total + pageSize - 1) / pageSize);
        int from = Math.min(total, (pageIndex - 1) * pageSize);
        int to = Math.min(total, from + pageSize);
        JsonArray list = new JsonArray();
        for (JsonElement e : rows.subList(from, to)) list.add(e);
        JsonArray pageArray = new JsonArray();
        for (int i = 1; i <= totalPage; i++) pageArray.add(i);
        JsonObject o = new JsonObject();
        o.addProperty("pageIndex", pageIndex);
        o.addProperty("pageSize", pageSize);
        o.add("pageArray", pageArray);
        o.addProperty("firstPage", 1);
        o.addProperty("lastPage", totalPage);
        o.addProperty("totalPage", totalPage);
        o.addProperty("totalRecord", total);
        o.addProperty("startRowIndex", from);
        o.addProperty("endRowIndex", Math.max(from, to - 1));
        o.addProperty("hasNextPage", pageIndex < totalPage);
        o.addProperty("hasPrePage", pageIndex > 1);
        o.addProperty("nextPage", Math.min(pageIndex + 1, totalPage));
        o.addProperty("prevPage", Math.max(pageIndex - 1, 1));
        o.add("list", list);
        return o;
    }

    /** A plain HTML page: the title and one paragraph per line, all escaped. */
    public static Raw htmlPage(int status, String title, String... lines) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1>");
        for (String line : lines) if (line != null) b.append("<p>").append(escape(line)).append("</p>");
        return Raw.html(status, b.append("</body></html>").toString());
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A w x h PNG in one colour (0xRRGGBB). */
    public static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16 & 0xff);
                    raw.write(rgb >> 8 & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            DeflaterOutputStream d = new DeflaterOutputStream(z);
            d.write(raw.toByteArray());
            d.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        writeInt(out, body.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xff);
        out.write(v >>> 8 & 0xff);
        out.write(v & 0xff);
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange ex) throws IOException {
        Raw answer;
        try {
            answer = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            answer = new Raw(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", answer.contentType);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(answer.status, head || answer.bytes.length == 0 ? -1 : answer.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(answer.bytes);
        }
        ex.close();
    }

    private Raw dispatch(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod().equals("HEAD") ? "GET" : ex.getRequestMethod();
        String[] path = split(ex.getRequestURI().getRawPath());
        for (int i = 0; i < path.length; i++) path[i] = URLDecoder.decode(path[i], "UTF-8");
        String joined = "/" + String.join("/", path);
        byte[] body = readAll(ex.getRequestBody());

        synchronized (this) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            Req req = new Req(method, joined, ex.getRequestHeaders(), token, userOf(token));
            parseQuery(ex.getRequestURI().getRawQuery(), req.query);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), req.form);
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, req.parts);
            }

            if (joined.startsWith("/api/u/") && req.user == null) {
                return envelope(Refusal.unauthorized().code, "请登录", null);
            }
            Route best = null;
            Map<String, String> params = null;
            for (Route r : routes) {
                Map<String, String> m = r.match(method, path);
                if (m != null && (best == null || r.params < best.params)) {
                    best = r;
                    params = m;
                }
            }
            if (best == null) {
                System.err.println("stub server: no route for " + method + " " + joined);
                return Raw.notFound();
            }
            req.pathParams.putAll(params);
            try {
                Object result = best.handler.handle(req);
                if (result instanceof Raw) return (Raw) result;
                if (result instanceof Ok) return envelope("OK", ((Ok) result).message, ((Ok) result).data);
                return envelope("OK", "操作成功", result);
            } catch (Refusal r) {
                return envelope(r.code, r.getMessage(), null);
            }
        }
    }

    private static Raw envelope(String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return Raw.json(o);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Map<String, Req.Part> into) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = null, filename = null, type = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) into.put(name, new Req.Part(name, filename, type, content));
            pos = next;
        }
    }

    private static String attribute(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
